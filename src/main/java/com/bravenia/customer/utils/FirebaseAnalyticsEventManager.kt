/*
 * Sends app events to Firebase Analytics: screen views, add-to-cart, payment info, purchase,
 * sign-up and events with any name. Each send method checks isGAEnabled, stores the
 * FirebaseAnalytics instance for the given context in the shared field, fills a Bundle with
 * standard and custom params, then logs it. Every method assigns the field before reading it, so
 * the methods can be called in any order. Money events always carry the currency INR. Payment ids
 * are turned into readable labels by getPaymentOptionFromId.
 */
package com.bravenia.customer.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.bravenia.customer.data.enums.ShopPaymentOptions

class FirebaseAnalyticsEventManager {

    /**
     * This field is set at the start of each send method and read only inside that same method.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun sendScreenLog(context: Context, activity: Activity, screenName: String, screenClass: String) {
        if (!isGAEnabled()) {
            return
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context) //Calling the getInstance method and passing the required context over here
        // This records the activity as the current screen, using the given name and class in place
        // of the defaults.
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClass)
    }

    fun sendAddToCartLog(
        context: Context,
        itemId: String,
        itemName: String,
        price: Double,
        qty: Int
    ) {
        if (!isGAEnabled()) {
            return
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        // Adding the data/values to the Bundle object
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.CURRENCY, "INR")
        // The unit price is sent as VALUE, with quantity as a separate param. VALUE is not
        // multiplied by qty.
        params.putDouble(FirebaseAnalytics.Param.VALUE, price)
        params.putInt(FirebaseAnalytics.Param.QUANTITY, qty)

        // Referencing to the Firebase Analytics class variable and logging the event
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
    }

    fun sendAddPaymentLog(
        context: Context,
        value: Double,
        shopGmv: Double = 0.0,
        discountCode: String,
        paymentId: Int?
    ) {
        if (!isGAEnabled()) {
            return
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        // Adding the data/values to the Bundle object
        params.putString(FirebaseAnalytics.Param.COUPON, discountCode)
        params.putString(FirebaseAnalytics.Param.CURRENCY, "INR")
        // A null or unmatched id becomes "COD".
        params.putString("payment_type", getPaymentOptionFromId(paymentId))
        params.putDouble("gmv", shopGmv)
        params.putDouble(FirebaseAnalytics.Param.VALUE, value)

        // Referencing to the Firebase Analytics class variable and logging the event
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, params)
    }

    fun sendPurchaseLog(
        context: Context,
        value: Double,
        shopGmv: Double,
        transactionId: String,
        regionName: String,
        type: String
    ) {
        if (!isGAEnabled()) {
            return
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // If the customer_id pref is missing, an empty string is used instead.
        val customerId =
            if (PrefsHelper().isPrefExists("customer_id")) {
                PrefsHelper().getPref<Any>("customer_id")
            } else {
                ""
            }

        val params = Bundle()
        // Adding the data/values to the Bundle object
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        params.putString(FirebaseAnalytics.Param.AFFILIATION, "BRAVENIA")
        params.putString(FirebaseAnalytics.Param.CURRENCY, "INR")
        params.putDouble(FirebaseAnalytics.Param.VALUE, value)
        params.putDouble("gmv", shopGmv)
        params.putString("bravenia_region", regionName)
        params.putString("order_type", type)
        // The value is cast here, so a stored customer_id that is not a String fails at this line.
        params.putString("customer_id", customerId as String)

        // Referencing to the Firebase Analytics class variable and logging the event
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }

    fun sendUserSignupLog(context: Context, customerDisplayId: String, regionName: String) {
        if (!isGAEnabled()) {
            return
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        // Adding the data/values to the Bundle object
        params.putString("customer_id", customerDisplayId)
        params.putString("bravenia_region", regionName)

        // Referencing to the Firebase Analytics class variable and logging the event
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params)
    }

    fun sendDataLog(context: Context, data: Bundle, type: String) {
        if (!isGAEnabled()) {
            return
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The type string is used as the event name exactly as given, and the caller's Bundle is
        // sent unchanged.
        firebaseAnalytics.logEvent(type, data)
    }

    fun getPaymentOptionFromId(typeId: Int?): String {
        // Each known ShopPaymentOptions value gets its own label. Any other id falls through to
        // "COD", which is a different label from the "Cash on Delivery" one.
        return when (typeId) {
            ShopPaymentOptions.CASH_ON_DELIVERY.value -> {
                "Cash on Delivery"
            }

            ShopPaymentOptions.ONLINE.value -> {
                "Online"
            }

            ShopPaymentOptions.ONLINE_UPI.value -> {
                "UPI"
            }


            ShopPaymentOptions.WALLET.value -> {
                "Prepaid"
            }

            else -> {
                "COD"
            }
        }
    }

    fun isGAEnabled(): Boolean {
        // This is a fixed true, so every send method goes ahead and logs.
        return true
    }
}
