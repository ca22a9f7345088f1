/*
 * Mutable request that Gson serialises and that can also travel in a Parcel; both paths carry the
 * same four fields.
 */
package com.bravenia.customer.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UpdateCashOrderRequest() : Parcelable {

    @SerializedName("order_id")
    var orderId: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("modification_reason")
    var modificationReason: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue pairs with the writeValue below, so a null orderId comes back as null. The
        // four reads must keep the write order, or the values shift into the wrong fields.
        orderId = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        phone = parcel.readString()
        modificationReason = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used rather than writeInt because writeInt cannot carry a null Int.
        parcel.writeValue(orderId)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(modificationReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateCashOrderRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateCashOrderRequest {
            return UpdateCashOrderRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateCashOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
