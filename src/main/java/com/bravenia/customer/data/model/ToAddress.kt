/*
 * Carries a delivery address with contact details, filled by Gson from snake_case JSON keys or by
 * hand through the full constructor, and passed between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so the two lists
 * must change together. Small checks report whether the text fields hold content, and
 * getFormattedPhone rebuilds a full number by putting a country code in front of the stored phone.
 */
package com.bravenia.customer.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bravenia.customer.utils.CommonUtils

class ToAddress() : Parcelable {
    @SerializedName("address")
    var address: String? = ""

    @SerializedName("house_number")
    var houseNumber: String? = ""

    @SerializedName("landmark")
    var landmark: String? = ""

    /**
     * Nullable so that a missing coordinate can stay null, while the 0.0 default covers objects
     * built with no arguments.
     */
    @SerializedName("latitude")
    var latitude: Double? = 0.0

    @SerializedName("longitude")
    var longitude: Double? = 0.0

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("phone")
    var phone: String? = ""

    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        houseNumber = parcel.readString()
        landmark = parcel.readString()
        // readValue pairs with writeValue, which stores a type marker, so a null coordinate comes
        // back as null.
        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        name = parcel.readString()
        // The stored phone is kept without its country code
        phone = CommonUtils().getCountryCodeTrimmedFromPhone(parcel.readString())
    }

    constructor(
        address: String?,
        houseNumber: String?,
        landmark: String?,
        latitude: Double?,
        longitude: Double?,
        name: String?,
        phone: String?
    ) : this() {
        this.address = address
        this.houseNumber = houseNumber
        this.landmark = landmark
        this.latitude = latitude
        this.longitude = longitude
        this.name = name
        this.phone = phone
    }

    /**
     * True only for non-null text with at least one non-whitespace character, so for example "  "
     * yields false.
     */
    fun isHouseNumberValid(): Boolean = !this.houseNumber.isNullOrBlank()

    fun isAddressValid(): Boolean = !this.address.isNullOrBlank()

    fun isLandmarkValid(): Boolean = !this.landmark.isNullOrBlank()

    /**
     * The prefix comes from the locally stored config and falls back to the literal +91 when none
     * is stored, so phone "12345" with no config gives "+9112345".
     */
    fun getFormattedPhone(): String =
        "${CommonUtils().getDMSConfigFromLocal().let { if (it != null) it.countryCode else "+91" }}${phone}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(houseNumber)
        dest.writeString(landmark)
        dest.writeValue(latitude)
        dest.writeValue(longitude)
        dest.writeString(name)
        // Phone is written as stored, so reading it back sends it through the country-code
        // trimming again.
        dest.writeString(phone)
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild single instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ToAddress> {
        override fun createFromParcel(parcel: Parcel): ToAddress {
            return ToAddress(parcel)
        }

        override fun newArray(size: Int): Array<ToAddress?> {
            return arrayOfNulls(size)
        }
    }
}
