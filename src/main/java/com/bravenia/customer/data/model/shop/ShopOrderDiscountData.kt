/*
 * Gson model listing the discount campaigns for an order, with the server's campaign count.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class ShopOrderDiscountData(
    @SerializedName("data")
    val data: List<ShopDiscountData>,
    @SerializedName("total_campaigns")
    val totalCampaigns: Int
)
