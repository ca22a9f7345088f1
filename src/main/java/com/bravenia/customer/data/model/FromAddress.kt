/*
 * Holds an address record that Gson maps to and from JSON and that Android passes between
 * components as a Parcelable. It can be filled from explicit values or from a Parcel, and
 * writeToParcel with CREATOR completes the parcel round trip. Helper methods check required text
 * fields and build phone strings prefixed with the locally configured country code.
 */
package com.bravenia.customer.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bravenia.customer.utils.CommonUtils

class FromAddress() :Parcelable {

    /**
     * Every field is nullable, so a JSON key that is absent leaves its field null.
     */
    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("phone")
    var phone: String? = null

    @Expose
    @SerializedName("address")
    var address: String? = null

    @Expose
    @SerializedName("landmark")
    var landmark: String? = null

    @Expose
    @SerializedName("latitude")
    var latitude: Double? = null

    @Expose
    @SerializedName("regionId")
    var regionId: Int? = null

    @Expose
    @SerializedName("longitude")
    var longitude: Double? = null

    /**
     * This JSON key is snake case, unlike the other keys, so a rename must keep "house_number".
     */
    @Expose
    @SerializedName("house_number")
    var houseNumber: String? = null

    /**
     * Assigns every field from its argument, storing nulls as given.
     */
    constructor(
        id: Int?,
        name: String?,
        phone: String?,
        address: String?,
        landmark: String?,
        latitude: Double?,
        regionId: Int?,
        longitude: Double?,
        houseNumber: String?
    ) : this(){
        this.address = address
        this.houseNumber = houseNumber
        this.landmark = landmark
        this.latitude = latitude
        this.longitude = longitude
        this.name = name
        this.phone = phone
        this.id = id
        this.regionId = regionId
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        // Paired with writeValue, a null id reads back as null, and the safe cast yields null
        // instead of throwing on another type.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        // The stored phone is kept without its country code
        phone = CommonUtils().getCountryCodeTrimmedFromPhone(parcel.readString())
        address = parcel.readString()
        landmark = parcel.readString()
        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
        regionId = parcel.readValue(Int::class.java.classLoader) as? Int
        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        houseNumber = parcel.readString()
    }

    /**
     * Nullable numbers use writeValue so that null survives the round trip; regionId sits between
     * latitude and longitude and must stay in that slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeString(landmark)
        parcel.writeValue(latitude)
        parcel.writeValue(regionId)
        parcel.writeValue(longitude)
        parcel.writeString(houseNumber)
    }

    /**
     * Each validity check returns false for null, empty or whitespace-only text, so "  " counts as
     * missing.
     */
    fun isHouseNumberValid(): Boolean{
        return !houseNumber.isNullOrBlank()
    }
    fun isAddressValid(): Boolean{
        return !address.isNullOrBlank()
    }
    fun isLandmarkValid(): Boolean{
        return !landmark.isNullOrBlank()
    }
    fun getFormattedPhone(): String{
        // The prefix comes from the locally stored config, or "+91" when none is stored; a
        // countryCode of "+1" with phone "5550100" gives "+15550100".
        return "${CommonUtils().getDMSConfigFromLocal()?.countryCode ?: "+91"}$phone"
    }

    fun getPhonePlaceHolder(): String{
        // Uses the same prefix rule as getFormattedPhone, followed by a fixed ten-digit sample
        // number.
        return "${CommonUtils().getDMSConfigFromLocal()?.countryCode ?: "+91"}9000000000"
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * Android finds this object through the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FromAddress> {
        override fun createFromParcel(parcel: Parcel): FromAddress {
            return FromAddress(parcel)
        }

        override fun newArray(size: Int): Array<FromAddress?> {
            return arrayOfNulls(size)
        }
    }
}
