/*
 * Merchant permission flags as Gson reads them, bound to snake_case keys; each flag is a nullable
 * Boolean, so an absent key yields null rather than false.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class DataMerchantPermissions(
        @SerializedName("api")
        var api: Boolean?,
        @SerializedName("on_credit")
        var on_credit: Boolean?,
        @SerializedName("bulk_upload")
        var bulk_upload:Boolean?,
        @SerializedName("one_to_many")
        var one_to_many:Boolean?,
        @SerializedName("long_distance_order")
        var long_distance_order: Boolean?,
        @SerializedName("disable_otp")
        var disable_otp: Boolean?
)
