/*
 * Parcelable holder of one image string, which Gson reads from the img key and which CREATOR
 * rebuilds from a Parcel.
 */
package com.bravenia.customer.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Image() : Parcelable {

    @SerializedName("img")
    var img: String? = null

    /**
     * Reads back the one string that writeToParcel wrote, so a null img comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        img = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
