/*
 * Runs three place lookups for address selection: a location for a place id, suggestions for
 * search text, and details for a place id. Each lookup pairs a response LiveData with a status
 * LiveData. Each method checks the connection, sets the status to loading and calls
 * HomeRepository. Its callback then tests timeout first, then session expiry, then the outcome.
 * Only a successful outcome posts data, so any failure leaves the last response in place. The
 * status is set with value, which applies at once, while the response goes through postValue and
 * lands on a later main-thread pass, so status observers see success before the new response
 * arrives.
 */
package com.bravenia.customer.ui.home.fragments.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.PlaceDetailsResponse
import com.bravenia.customer.data.model.PlaceLocation
import com.bravenia.customer.data.model.PlaceSuggestionResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import java.io.Serializable

/**
 * Each lookup keeps its response and its status apart, so a screen can show loading or error
 * states without losing the last good data.
 */
class AddressSelectionViewModel : ViewModel(), Serializable {
    val addressLocationResponse = MutableLiveData<PlaceLocation>()
    var addressLocationAPIStatus = MutableLiveData<ResourceStatus>()

    val placeSuggestionResponse = MutableLiveData<PlaceSuggestionResponse>()
    var placeSuggestionAPIStatus = MutableLiveData<ResourceStatus>()

    val placeDetailsResponse = MutableLiveData<PlaceDetailsResponse>()
    var placeDetailsAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Function to get the location of a place
     */
    fun getAddressLocation(placeId: String ,apiKey: String) {
        // Without a connection no request is made, and the status goes straight to nonetwork.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            addressLocationAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getLocationFromPlaceId(
                placeId, apiKey,
                103
            ) { status: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, data: PlaceLocation? ->
                if (isTimeout) {
                    addressLocationAPIStatus.value = ResourceStatus.timeout()
                } else {
                    if (isSessionExpired) {
                        addressLocationAPIStatus.value = ResourceStatus.sessionexpired()
                    } else {
                        if (status) {
                            // Success needs both a reachable server and a place status of exactly
                            // "OK", compared case-sensitively; a null result fails this comparison
                            // and reports the location error.
                            if (data?.status.equals("OK",false)) {
                                addressLocationAPIStatus.value = ResourceStatus.success("Success")
                                addressLocationResponse.postValue(data)
                            } else {
                                addressLocationAPIStatus.value = ResourceStatus.error("Unable to get location details"
                                )
                            }
                        } else {
                            // A false status reaches here whatever the body holds, and the generic
                            // connection message is used.
                            addressLocationAPIStatus.value = ResourceStatus.error(
                                "Failed to connect to the server. Try again later"
                            )
                        }
                    }
                }
            }
        } else {
            addressLocationAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Function to get the PlaceSuggestion data
     */
    fun getPlaceSuggestion(search: String,channel: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            placeSuggestionAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getPlaceSuggestionList(
                search,channel
            ) { status: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, data: PlaceSuggestionResponse? ->
                if (isTimeout) {
                    placeSuggestionAPIStatus.value = ResourceStatus.timeout()
                } else {
                    if (isSessionExpired) {
                        placeSuggestionAPIStatus.value = ResourceStatus.sessionexpired()
                    } else {
                        if (status) {
                            // Here the transport status alone decides success; the body is not
                            // inspected and may be posted as null.
                            placeSuggestionAPIStatus.value = ResourceStatus.success("Success")
                            placeSuggestionResponse.postValue(data)
                        } else {
                            // A message in the failed body is shown as it is; a null body or a
                            // null or empty message falls back to the generic text, so a message
                            // "No results" becomes the error text but "" does not.
                            if (data?.message.isNullOrEmpty()){
                                placeSuggestionAPIStatus.value = ResourceStatus.error(
                                    "Failed to connect to the server. Try again later"
                                )
                            } else {
                                placeSuggestionAPIStatus.value = ResourceStatus.error(
                                    data?.message!!
                                )
                            }
                        }
                    }
                }
            }
        } else {
            placeSuggestionAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Function to get the PlaceDetails data
     */
    fun getPlaceDetailsFromPlaceID(placeID: String,channel: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            placeDetailsAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getPlaceDetails(
                placeID,channel
            ) { status: Boolean, isTimeout: Boolean, isSessionExpired: Boolean, data: PlaceDetailsResponse? ->
                if (isTimeout) {
                    placeDetailsAPIStatus.value = ResourceStatus.timeout()
                } else {
                    if (isSessionExpired) {
                        placeDetailsAPIStatus.value = ResourceStatus.sessionexpired()
                    } else {
                        // Unlike suggestions, details also need isSuccess to be true in the body;
                        // a null body, or isSuccess false or null, takes the error branch even
                        // when the call itself went through.
                        if (status && data?.isSuccess == true) {
                            placeDetailsAPIStatus.value = ResourceStatus.success("Success")
                            placeDetailsResponse.postValue(data)
                        } else {
                            if (data?.message.isNullOrEmpty()){
                                placeDetailsAPIStatus.value = ResourceStatus.error(
                                    "Failed to connect to the server. Try again later"
                                )
                            } else {
                                placeDetailsAPIStatus.value = ResourceStatus.error(
                                    data?.message!!
                                )
                            }
                        }
                    }
                }
            }
        } else {
            placeDetailsAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

}
