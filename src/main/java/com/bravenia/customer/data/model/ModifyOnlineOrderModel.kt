/*
 * Holds an online order's editable fields for the modify-order flow, filled from JSON through Gson
 * field names, from an OrderData through copyFrom, or from a Parcel. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order and types, so any new field has to be
 * added at the same position in both. Reading from a Parcel rounds distance and totalAmount to two
 * decimals, so a round trip can change them. The remaining methods format addresses, the total,
 * pickup time and instructions for display.
 */
package com.bravenia.customer.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bravenia.customer.utils.CommonUtils
import java.util.Locale

class ModifyOnlineOrderModel() : Parcelable {

    @SerializedName("order_key") @Expose
    var orderKey: String = ""

    @SerializedName("peak_pricing") @Expose
    var peakPricing: Boolean = false

    @SerializedName("time") @Expose
    var time: String = ""

    @SerializedName("discount_percentage") @Expose
    var discountPercentage: Double = 0.0

    @SerializedName("image_list") @Expose
    var imageList: ArrayList<Image>? = null

    @SerializedName("peak_price_percentage") @Expose
    var peakPricePercentage: Double = 0.0

    @SerializedName("to_address") @Expose
    var toAddress: ToAddress?=null

    @SerializedName("item_type_comment") @Expose
    var itemCategoryComment: String = ""

    @SerializedName("cash_limit") @Expose
    var cashLimit: Boolean = false

    @SerializedName("distance") @Expose
    var distance: Double = 0.0

    @SerializedName("amount") @Expose
    var amount: Double = 0.0

    @SerializedName("item_type") @Expose
    var itemCategory: String = ""

    @SerializedName("order_id") @Expose
    var orderId: Int = 0

    @SerializedName("previous_amount") @Expose
    var previousAmount: Double = 0.0

    @SerializedName("order_payment_key") @Expose
    var orderPaymentKey: String = ""

    @SerializedName("special_instruction") @Expose
    var specialInstruction: String = ""

    @SerializedName("from_address") @Expose
    var fromAddress: FromAddress?=null

    @SerializedName("payment_mode")@Expose
    var paymentMode: String = ""

    @SerializedName("total_amount") @Expose
    var totalAmount: Double = 0.0

    @SerializedName("item_desc") @Expose
    var itemDesc: String = ""

    @SerializedName("payment_options") @Expose
    var paymentOptions: ArrayList<PaymentOption>?=null

    @SerializedName("weight") @Expose
    var weight: String = ""

    @SerializedName("discount_amount") @Expose
    var discountAmount: Double = 0.0

    @SerializedName("modification_fee") @Expose
    var modificationFee: Double = 0.0

    @SerializedName("order_amount") @Expose
    var orderAmount: Double = 0.0

    @SerializedName("amount_charged") @Expose
    var amountCharged: Boolean = false

    @SerializedName("is_scheduled") @Expose
    var isScheduled: Boolean = false

    @SerializedName("pickup_time") @Expose
    var pickupTime: String? = ""


    /**
     * Unlike every other field it has no Gson annotations, but it still travels through the Parcel
     * as the last string.
     */
    var reasonForModify: String? = null

    /**
     * Reads values in the same order writeToParcel writes them; a null string becomes an empty
     * one, so a null pickupTime or reasonForModify comes back as "" rather than null.
     */
    constructor(parcel: Parcel) : this() {
        orderKey = parcel.readString() ?: ""
        peakPricing = parcel.readByte() != 0.toByte()
        time = parcel.readString() ?: ""
        discountPercentage = parcel.readDouble()
        // The list is created before readList fills it, so imageList is non-null after unparceling
        // even if it was null when written.
        imageList = ArrayList()
        parcel.readList(imageList!!, Image::class.java.classLoader)

        peakPricePercentage = parcel.readDouble()
        toAddress = parcel.readParcelable(ToAddress::class.java.classLoader)
        itemCategoryComment = parcel.readString() ?: ""
        cashLimit = parcel.readByte() != 0.toByte()
        // Rounded to two decimals; a fixed locale keeps the text parseable
        distance = String.format(Locale.ROOT, "%.2f", parcel.readDouble()).toDouble()
        amount = parcel.readDouble()
        itemCategory = parcel.readString() ?: ""
        orderId = parcel.readInt()
        previousAmount = parcel.readDouble()
        orderPaymentKey = parcel.readString() ?: ""
        specialInstruction = parcel.readString() ?: ""
        fromAddress = parcel.readParcelable(FromAddress::class.java.classLoader)
        paymentMode = parcel.readString() ?: ""
        // Same two-decimal rounding as distance, for example 7.4567 becomes 7.46.
        totalAmount = String.format(Locale.ROOT, "%.2f", parcel.readDouble()).toDouble()
        itemDesc = parcel.readString() ?: ""
        paymentOptions = ArrayList()
        parcel.readList(paymentOptions!!, PaymentOption::class.java.classLoader)
        weight = parcel.readString() ?: ""
        discountAmount = parcel.readDouble()
        modificationFee = parcel.readDouble()
        orderAmount = parcel.readDouble()
        amountCharged = parcel.readByte() != 0.toByte()
        isScheduled = parcel.readByte() != 0.toByte()
        pickupTime = parcel.readString() ?: ""
        reasonForModify = parcel.readString() ?: ""
    }


    /**
     * Kotlin's toString on a nullable value yields the text "null" when toAddress or its address
     * is null, so this never returns null.
     */
    fun getToAddressAsString():String{
        return toAddress?.address.toString()
    }

    /**
     * As with the to-address, a missing fromAddress or address gives the text "null".
     */
    fun getFromAddressAsString():String{
        return fromAddress?.address.toString()
    }

    /**
     * Uses the default locale with a leading space, so 5.0 gives " 5.00", and some locales print a
     * comma separator instead of a point.
     */
    fun gettotalAmount():String{
        return String.format(" %.2f", totalAmount)
    }

    /**
     * Booleans are written as bytes 1 or 0, and the constructor treats any non-zero byte as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderKey)
        parcel.writeByte(if (peakPricing) 1 else 0)
        parcel.writeString(time)
        parcel.writeDouble(discountPercentage)
        parcel.writeList(imageList)
        parcel.writeDouble(peakPricePercentage)
        parcel.writeParcelable(toAddress, flags)
        parcel.writeString(itemCategoryComment)
        parcel.writeByte(if (cashLimit) 1 else 0)
        parcel.writeDouble(distance)
        parcel.writeDouble(amount)
        parcel.writeString(itemCategory)
        parcel.writeInt(orderId)
        parcel.writeDouble(previousAmount)
        parcel.writeString(orderPaymentKey)
        parcel.writeString(specialInstruction)
        parcel.writeParcelable(fromAddress, flags)
        parcel.writeString(paymentMode)
        parcel.writeDouble(totalAmount)
        parcel.writeString(itemDesc)
        parcel.writeList(paymentOptions)
        parcel.writeString(weight)
        parcel.writeDouble(discountAmount)
        parcel.writeDouble(modificationFee)
        parcel.writeDouble(orderAmount)
        parcel.writeByte(if (amountCharged) 1 else 0)
        parcel.writeByte(if (isScheduled) 1 else 0)
        parcel.writeString(pickupTime)
        parcel.writeString(reasonForModify)
    }


    /**
     * Overwrites this instance and returns it for chaining. The !! reads throw
     * NullPointerException when orderKey, discountPercentage, peakPricePercentange, distance,
     * orderAmount, paymentDetails or paymentModeTxt, or weight is null. It resets peakPricing,
     * totalAmount and amountCharged, and it leaves orderId, previousAmount, orderPaymentKey,
     * paymentOptions, discountAmount, modificationFee, orderAmount, cashLimit, itemCategoryComment
     * and reasonForModify as they were.
     */
    fun copyFrom(orderData: OrderData): ModifyOnlineOrderModel {
        orderKey = orderData.orderKey!!
        peakPricing = false
        time = orderData.estimatedTime ?: ""
        discountPercentage = orderData.discountPercentage!!
        imageList = orderData.imageList
        peakPricePercentage = orderData.peakPricePercentange!!
        // An address object is built even when orderData.toAddress is null, and in that case all
        // its fields come from null values.
        toAddress = ToAddress(orderData.toAddress?.address, orderData.toAddress?.houseNumber,
                orderData.toAddress?.landmark, orderData.toAddress?.latitude,
                orderData.toAddress?.longitude, orderData.toAddress?.name,
                CommonUtils().getCountryCodeTrimmedFromPhone(orderData.toAddress?.phone).toString())
        itemCategory = CommonUtils().getValidString(orderData.itemCategory)
        distance = orderData.distance!!
        // The source orderAmount goes into amount, while this model's own orderAmount field is not
        // touched.
        amount = orderData.orderAmount!!
        specialInstruction = CommonUtils().getValidString(orderData.specialInstruction)
        fromAddress = FromAddress(orderData.fromAddress?.id, orderData.fromAddress?.name,
                CommonUtils().getCountryCodeTrimmedFromPhone(orderData.fromAddress?.phone).toString(), orderData.fromAddress?.address,
                orderData.fromAddress?.landmark, orderData.fromAddress?.latitude,
                orderData.fromAddress?.regionId, orderData.fromAddress?.longitude,
                orderData.fromAddress?.houseNumber)
        paymentMode = orderData.paymentDetails?.paymentModeTxt!!
        totalAmount = 0.0
        itemDesc = CommonUtils().getValidString(orderData.description)
        weight = orderData.weight!!
        amountCharged = false
        isScheduled = orderData.is_scheduled
        pickupTime = orderData.pickup_time
        return this
    }


    /**
     * Only null returns "", and an empty pickupTime, which is what the Parcel constructor
     * produces, is still passed to the formatter.
     */
    fun getPickupDateAndTime(): String {
        return if (pickupTime != null){
            CommonUtils().getFormattedDateAndTime(pickupTime!!)
        }else{
            ""
        }

    }

    /**
     * A blank value, including one made only of spaces, is shown as "NA".
     */
    fun getSpecialInstructionText(): String{
        return specialInstruction.ifBlank {
            "NA"
        }
    }



    /**
     * Returns 0 because no field is a file descriptor or another special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable reading looks for.
     */
    companion object CREATOR : Parcelable.Creator<ModifyOnlineOrderModel> {
        override fun createFromParcel(parcel: Parcel): ModifyOnlineOrderModel {
            return ModifyOnlineOrderModel(parcel)
        }

        override fun newArray(size: Int): Array<ModifyOnlineOrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
