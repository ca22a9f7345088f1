/*
 * Request body that holds one product id, which is sent under the JSON key id rather than
 * product_id.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class GetProductDetailsRequest(
    @SerializedName("id")
    val productId: Int,
)
