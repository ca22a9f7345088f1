/*
 * Gson model of a draft order's weight, description, instructions, images and payment options,
 * with a helper that turns the raw pickup time into display text through CommonUtils.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName
import com.bravenia.customer.utils.CommonUtils

data class DraftOrderInfo(
    @SerializedName("order_id")
    var orderId: Int?,
    @SerializedName("weight_value")
    var weight: String?,
    @SerializedName("item_description")
    var itemDescription: String?,
    @SerializedName("special_instruction")
    var specialInstruction: String?,
    @SerializedName("images")
    var imagesList: ArrayList<DataUploadedImage>?,
    @SerializedName("payment_options")
    var paymentOptions: ArrayList<PaymentOption>?,
    @SerializedName("item_type")
    var itemCategory: String,
    @SerializedName("merchant_amount")
    var merchantAmount: String,
    @SerializedName("is_scheduled")
    var isScheduled: Boolean = false,
    @SerializedName("pickup_time")
    var pickupTime: String? = ""
) {
    fun getPickupDateAndTime():String{
        // An empty pickupTime is not null, so it still goes to the formatter; only null yields an
        // empty string.
        return  if(pickupTime!=null){
            CommonUtils().getFormattedDateAndTime(pickupTime!!)
        }
        else ""
    }

}
