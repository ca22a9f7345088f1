/*
 * Gson maps a payment JSON object onto this immutable data class, matching each snake_case key to
 * its camelCase property through @SerializedName. The payment_method field nests PaymentMethod,
 * which in turn holds the upi object, so one parse fills the whole tree.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any accept whatever JSON shape arrives, and Gson then yields a map, list, String,
 * Double or Boolean, so callers must check the runtime type. Amounts are read as Double, and
 * cfPaymentId must fit in an Int.
 */
data class ShopPaymentCFResponse (

    @SerializedName("auth_id"                 ) val authId               : Any              ,
    @SerializedName("authorization"           ) val authorization        : Any              ,
    @SerializedName("bank_reference"          ) val bankReference        : String           ,
    @SerializedName("cf_payment_id"           ) val cfPaymentId          : Int              ,
    @SerializedName("entity"                  ) val entity               : String           ,
    @SerializedName("error_details"           ) val errorDetails         : Any              ,
    @SerializedName("is_captured"             ) val isCaptured           : Boolean          ,
    @SerializedName("order_amount"            ) val orderAmount          : Double           ,
    @SerializedName("order_id"                ) val orderId              : String           ,
    @SerializedName("payment_amount"          ) val paymentAmount        : Double           ,
    @SerializedName("payment_completion_time" ) val paymentCompletionTime: String           ,
    @SerializedName("payment_currency"        ) val paymentCurrency      : String           ,
    @SerializedName("payment_group"           ) val paymentGroup         : String           ,
    @SerializedName("payment_message"         ) val paymentMessage       : String           ,
    @SerializedName("payment_method"          ) val paymentMethod        : PaymentMethod    ,
    @SerializedName("payment_status"          ) val paymentStatus         : String           ,
    @SerializedName("payment_time"            ) val paymentTime          : String

)
