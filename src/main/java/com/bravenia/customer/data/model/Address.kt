/*
 * Holds an address that Gson maps from snake_case JSON keys and that Android can pass between
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the eleven
 * fields in the same order and with paired calls, readString with writeString and readValue with
 * writeValue, or every later field would shift. getFullAddress joins house number, address and
 * postal code for display, and the validity checks each test one field for non-blank text.
 */
package com.bravenia.customer.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Address() : Parcelable {

    @SerializedName("address")
    var address: String? = ""

    @SerializedName("house_number")
    var houseNumber: String? = ""

    @SerializedName("landmark")
    var landmark: String? = ""

    /**
     * Nullable with a 0.0 default, so a missing JSON key keeps 0.0 while an explicit null or a
     * parcelled null stays null.
     */
    @SerializedName("latitude")
    var latitude: Double? = 0.0

    @SerializedName("longitude")
    var longitude: Double? = 0.0

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("phone")
    var phone: String? = ""

    @SerializedName("id")
    var id: Int? = 0

    @SerializedName("region_id")
    var regionId: Int? = 0

    /**
     * The JSON key locality lands in subLocality.
     */
    @SerializedName("locality")
    var subLocality: String? = ""

    @SerializedName("postal_code")
    var postalCode: String? = ""

    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        houseNumber = parcel.readString()
        landmark = parcel.readString()
        // readValue pairs with writeValue, which stores a type marker, so a null Double comes back
        // as null; the safe cast also yields null for any other type.
        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        name = parcel.readString()
        phone = parcel.readString()
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        regionId = parcel.readValue(Int::class.java.classLoader) as? Int
        subLocality = parcel.readString()
        postalCode = parcel.readString()
    }

    /**
     * Unlike the properties, address and regionId are non-null parameters here, so callers must
     * supply both.
     */
    constructor(
        address: String,
        houseNumber: String?,
        landmark: String?,
        latitude: Double?,
        longitude: Double?,
        name: String?,
        phone: String?,
        id: Int?,
        regionId: Int,
        subLocality: String?,
        postalCode: String?
    ) : this() {
        this.address = address
        this.houseNumber = houseNumber
        this.landmark = landmark
        this.latitude = latitude
        this.longitude = longitude
        this.name = name
        this.phone = phone
        this.id = id
        this.regionId = regionId
        this.subLocality = subLocality
        this.postalCode = postalCode
    }

    /**
     * Blank parts are skipped: houseNumber "12", address "Main St", postalCode "560001" gives "12,
     * Main St\n560001"; with only a house number the result ends in ", ", and all blank gives an
     * empty string.
     */
    fun getFullAddress(): String {
        var fullAddress = ""
        if (!houseNumber.isNullOrBlank())
            fullAddress += houseNumber + ", "

        if (!address.isNullOrBlank())
            fullAddress += address

        if (!postalCode.isNullOrBlank())
            fullAddress += "\n" + this.postalCode
        return fullAddress
    }

    fun isHouseNumberValid(): Boolean {
        return !houseNumber.isNullOrBlank()
    }

    /**
     * Exposed as a property, so callers read isAddressValid without parentheses, unlike the other
     * checks.
     */
    val isAddressValid: Boolean
        get() {
        return !address.isNullOrBlank()
    }

    fun isLandmarkValid(): Boolean {
        return !landmark.isNullOrBlank()
    }

    fun isPostalCodeValid(): Boolean {
        return !postalCode.isNullOrBlank()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(houseNumber)
        parcel.writeString(landmark)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeValue(id)
        parcel.writeValue(regionId)
        parcel.writeString(subLocality)
        parcel.writeString(postalCode)
    }

    /**
     * Returns 0 since no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the static field Parcelable requires to rebuild instances through the parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
