/*
 * A payment choice can be built empty, from all five values, or from a Parcel so it can travel
 * between Android components. Gson maps only type and id by their annotated names.
 */
package com.bravenia.customer.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PaymentOption() : Parcelable {
    @SerializedName("type")
    var type: String = ""
    var optionText: String? = ""
    var optionSubText: String = ""
    @SerializedName("id")
    var id: Int = 0
    var selected: Boolean = false

    constructor(
        id: Int,
        type: String,
        selected: Boolean,
        optionText: String,
        optionSubText: String
    ) : this() {
        this.id = id
        this.type = type
        this.selected = selected
        this.optionText = optionText
        this.optionSubText = optionSubText
    }

    // Only id, type and selected are parcelled; the texts are rebuilt from type.
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A null string read back becomes an empty type.
        type = parcel.readString() ?: ""
        selected = parcel.readByte() != 0.toByte()
        // optionText is set to the raw type value, and the sub-text is reset to empty.
        optionText = type
        optionSubText = ""
    }

    /**
     * The write order (id, type, selected) must match the read order in the Parcel constructor, or
     * every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        // One byte encodes selected: 1 for true, 0 for false. Any nonzero byte reads back as true.
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks this creator up by the name CREATOR when it rebuilds the object
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PaymentOption> {
        override fun createFromParcel(parcel: Parcel): PaymentOption {
            return PaymentOption(parcel)
        }

        override fun newArray(size: Int): Array<PaymentOption?> {
            return arrayOfNulls(size)
        }
    }
}
