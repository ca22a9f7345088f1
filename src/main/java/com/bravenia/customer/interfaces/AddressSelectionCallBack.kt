/*
 * Address-picking listener with three methods. One receives a saved Address, and one receives an
 * option string with nullable coordinates, place, locality and postal code. The third reports
 * session expiry.
 */
package com.bravenia.customer.interfaces

import com.google.android.gms.maps.model.LatLng
import com.bravenia.customer.data.model.Address

interface AddressSelectionCallBack {
    fun onSavedAddressSelected(address: Address)
    fun onAddressSelectionOptionClicked(
        option: String,
        latLng: LatLng?,
        place: String?,
        locality: String?,
        postalCode: String?
    )
    fun onSessionExpired()
}
