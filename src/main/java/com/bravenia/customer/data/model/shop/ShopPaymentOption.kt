/*
 * Holds one selectable payment option, filled by Gson from id and type or by the five-argument
 * constructor, and passed between Android components as a Parcelable whose write and read steps
 * must stay in the same order: int, string, then a byte for selected.
 */
package com.bravenia.customer.data.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShopPaymentOption() : Parcelable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("type")
    var type: String = ""

    var optionText: String? = ""
    var optionSubText: String = ""
    var selected: Boolean = false

    constructor(id: Int, type: String, selected: Boolean, optionText: String, optionSubText: String) : this() {
        this.id = id
        this.type = type
        this.selected = selected
        this.optionText = optionText
        this.optionSubText = optionSubText
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        type = parcel.readString() ?: ""
        selected = parcel.readByte() != 0.toByte()
        // Only id, type and selected are parceled, so a restored option shows type as its text and
        // has no sub text.
        optionText = type
        optionSubText = ""
    }

    fun isSubTextAvailable(): Boolean = optionSubText.isNotEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShopPaymentOption> {
        override fun createFromParcel(parcel: Parcel): ShopPaymentOption = ShopPaymentOption(parcel)

        override fun newArray(size: Int): Array<ShopPaymentOption?> = arrayOfNulls(size)
    }
}
