/*
 * Gson writes this as a body with string client_id and topic keys.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class RegisterTopicRequest(
    @SerializedName("client_id") val clientId : String,
    @SerializedName("topic") val topic : String
){
}
