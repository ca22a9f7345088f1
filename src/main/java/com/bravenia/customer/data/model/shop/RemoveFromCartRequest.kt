/*
 * Gson body that carries only an integer under the "id" key.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class RemoveFromCartRequest(
    @SerializedName("id") val id : Int

)
