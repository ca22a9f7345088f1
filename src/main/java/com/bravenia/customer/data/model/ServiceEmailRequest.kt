/*
 * Mutable service-mail body. mailContent is sent under the content key, and the other property
 * names match their keys.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

class ServiceEmailRequest {
    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("subject")
    var subject: String? = null

    @SerializedName("content")
    var mailContent: String? = null
}
