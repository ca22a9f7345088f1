/*
 * Wraps the profile screen's server calls as LiveData: loading the profile and its deletion
 * status, updating the profile, changing the password, deleting the account, listing and deleting
 * addresses, and uploading a profile image. Every public method follows one pattern: it checks
 * connectivity, sets its own status to loading, calls a repository with a callback, then maps the
 * callback's timeout, session-expired and success flags to one final status. The response is
 * posted to that operation's data stream only in the success branch. Each operation touches only
 * its own pair of streams, so the methods share no state and may be called in any order.
 */
package com.bravenia.customer.ui.home.fragments.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.AddressListResponse
import com.bravenia.customer.data.model.ChangePasswordRequest
import com.bravenia.customer.data.model.CustomerDeleteStatusResponse
import com.bravenia.customer.data.model.CustomerProfileRequest
import com.bravenia.customer.data.model.CustomerProfileResponse
import com.bravenia.customer.data.model.DataCustomerImageUploadResponse
import com.bravenia.customer.data.model.DeleteAddressRequest
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.ProfileRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import java.io.File

class ProfileViewModel : ViewModel() {

    /**
     * Each operation keeps a private MutableLiveData for its result and exposes a read-only
     * LiveData view, so results are written only here. The matching status field is public and
     * mutable, so anything holding the view model can also write it.
     */
    private val customerProfileResponseLiveData: MutableLiveData<CustomerProfileResponse> = MutableLiveData<CustomerProfileResponse>()
    var customerProfileLiveData: LiveData<CustomerProfileResponse> = customerProfileResponseLiveData
    var customerProfileAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()


    private val customerDeleteResponseLiveData: MutableLiveData<CustomerDeleteStatusResponse> = MutableLiveData<CustomerDeleteStatusResponse>()
    var customerDeleteLiveData: LiveData<CustomerDeleteStatusResponse> = customerDeleteResponseLiveData
    var customerDeleteAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()


    /**
     * Update, password change, account deletion and address deletion all deliver a NormalResponse,
     * each on its own stream, so one operation's result is never delivered to another's observers.
     */
    private val updateProfileResponseLiveData: MutableLiveData<NormalResponse> = MutableLiveData<NormalResponse>()
    var updateProfileLiveData: LiveData<NormalResponse> = updateProfileResponseLiveData
    var updateProfileAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()

    private val changePasswordResponseLiveData: MutableLiveData<NormalResponse> = MutableLiveData<NormalResponse>()
    var changePasswordLiveData: LiveData<NormalResponse> = changePasswordResponseLiveData
    var changePasswordAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()

    private val deleteAccountResponseLiveData: MutableLiveData<NormalResponse> = MutableLiveData<NormalResponse>()
    var deleteAccountLiveData: LiveData<NormalResponse> = deleteAccountResponseLiveData
    var deleteAccountAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()

    private val addressListResponse: MutableLiveData<AddressListResponse> = MutableLiveData<AddressListResponse>()
    var addressListResponseLiveData: LiveData<AddressListResponse> = addressListResponse
    var addressListAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()

    private val deleteAddressResponseLiveData: MutableLiveData<NormalResponse> = MutableLiveData<NormalResponse>()
    var deleteAddressLiveData: LiveData<NormalResponse> = deleteAddressResponseLiveData
    var deleteAddressAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()

    /**
     * The image upload's public data view is a val while the other public views are var, so this
     * is the only view that cannot be reassigned from outside.
     */
    var customerImageUploadAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData<ResourceStatus>()

    private val customerImageUploadResponseLiveData: MutableLiveData<DataCustomerImageUploadResponse> = MutableLiveData<DataCustomerImageUploadResponse>()
    val customerImageUploadLiveData: LiveData<DataCustomerImageUploadResponse> = customerImageUploadResponseLiveData


    /**
     * Success needs all three of these: the transport flag, a non-null body, and the body's
     * isSuccess equal to true. Because the check compares with == true, a null isSuccess counts as
     * failure.
     */
    fun getCustomerProfile() {
        // With no connection the repository is never called, and the status goes straight to
        // nonetwork without passing through loading.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            customerProfileAPIStatus.value = ResourceStatus.loading()
            // The callback assigns value rather than calling postValue, and LiveData requires
            // setValue on the main thread, so the repository must invoke this callback there.
            ProfileRepository.getCustomerProfile { isSuccess, isTimeout, isSessionExpired, customerProfileResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess && customerProfileResponse != null && customerProfileResponse.isSuccess == true) {
                            // The status is set synchronously but the body goes through postValue,
                            // so status observers see success before the data stream delivers the
                            // response.
                            customerProfileAPIStatus.value = ResourceStatus.success(customerProfileResponse.message ?: "")
                            customerProfileResponseLiveData.postValue(customerProfileResponse)
                        } else {
                            // Example: a body with isSuccess false and message "Invalid code"
                            // gives error("Invalid code"), while a null body or a null or empty
                            // message gives the generic text. The !! below cannot throw, because
                            // isNullOrEmpty returning false means the message is non-null.
                            if (customerProfileResponse?.message.isNullOrEmpty()) customerProfileAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else customerProfileAPIStatus.value = ResourceStatus.error(customerProfileResponse?.message!!)
                        }
                    } else {
                        customerProfileAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    customerProfileAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            customerProfileAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Follows the same flow and success rule as getCustomerProfile, but the request goes through
     * HomeRepository and the results land on the delete-status streams.
     */
    fun getCustomerDeleteStatus() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            customerDeleteAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getCustomerDeleteStatus { isSuccess, isTimeout, isSessionExpired, customerDeleteResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess && customerDeleteResponse != null && customerDeleteResponse.isSuccess == true) {
                            customerDeleteAPIStatus.value = ResourceStatus.success(customerDeleteResponse.message ?: "")
                            customerDeleteResponseLiveData.postValue(customerDeleteResponse)
                        } else {
                            if (customerDeleteResponse?.message.isNullOrEmpty()) customerDeleteAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else customerDeleteAPIStatus.value = ResourceStatus.error(customerDeleteResponse?.message!!)
                        }
                    } else {
                        customerDeleteAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    customerDeleteAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            customerDeleteAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Success here requires the transport flag and a non-null body, but no flag inside the body is
     * consulted. A body that describes a failure therefore still produces a success status and is
     * posted.
     */
    fun updateProfile(customerProfileRequest: CustomerProfileRequest) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            updateProfileAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.updateCustomerProfile(customerProfileRequest) { isSuccess, isTimeout, isSessionExpired, customerProfileUpdateResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess && customerProfileUpdateResponse != null) {
                            updateProfileAPIStatus.value = ResourceStatus.success(customerProfileUpdateResponse.message.orEmpty())
                            updateProfileResponseLiveData.postValue(customerProfileUpdateResponse)
                        } else {
                            if (customerProfileUpdateResponse?.message.isNullOrEmpty()) updateProfileAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else updateProfileAPIStatus.value = ResourceStatus.error(customerProfileUpdateResponse?.message!!)
                        }
                    } else {
                        updateProfileAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    updateProfileAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            updateProfileAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Only the transport flag decides success here. The body may be null, in which case the
     * success message is empty and null is posted to changePasswordLiveData, so observers must
     * accept a null value.
     */
    fun changePassword(changePasswordRequest: ChangePasswordRequest) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            changePasswordAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.changePassword(changePasswordRequest) { isSuccess, isTimeout, isSessionExpired, changePasswordResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess) {
                            changePasswordAPIStatus.value = ResourceStatus.success(changePasswordResponse?.message ?: "")
                            changePasswordResponseLiveData.postValue(changePasswordResponse)
                        } else {
                            if (changePasswordResponse?.message.isNullOrEmpty()) changePasswordAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else changePasswordAPIStatus.value = ResourceStatus.error(changePasswordResponse?.message!!)
                        }
                    } else {
                        changePasswordAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    changePasswordAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            changePasswordAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Uses the same decision rule as changePassword: transport success alone yields success, and a
     * null body is posted as null with an empty message.
     */
    fun accountDelete() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            deleteAccountAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.deleteAccount() { isSuccess, isTimeout, isSessionExpired, deleteAccountResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess) {
                            deleteAccountAPIStatus.value = ResourceStatus.success(deleteAccountResponse?.message ?: "")
                            deleteAccountResponseLiveData.postValue(deleteAccountResponse)
                        } else {
                            if (deleteAccountResponse?.message.isNullOrEmpty()) deleteAccountAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else deleteAccountAPIStatus.value = ResourceStatus.error(deleteAccountResponse?.message!!)
                        }
                    } else {
                        deleteAccountAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    deleteAccountAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            deleteAccountAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Transport failure and body failure are checked separately here, but both failure branches
     * map the message in the same way. An observer therefore sees the same error text whichever
     * cause applies.
     */
    fun getAddressList() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            addressListAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.getAddressList() { isSuccess, isTimeout, isSessionExpired, addressListResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess) {
                            // When the transport succeeds but the body reports failure, this
                            // branch uses the response's message as the error. It falls back to
                            // the generic text when the message is missing.
                            if (addressListResponse != null && addressListResponse.isSuccess == true) {
                                addressListAPIStatus.value = ResourceStatus.success(addressListResponse.message ?: "")
                                // The this. qualifier is needed because the callback parameter
                                // addressListResponse shadows the private field of the same name.
                                // Without it the call would resolve to the parameter, which has no
                                // postValue.
                                this.addressListResponse.postValue(addressListResponse)
                            } else {
                                if (addressListResponse?.message.isNullOrEmpty()) addressListAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                                else addressListAPIStatus.value = ResourceStatus.error(addressListResponse?.message!!)
                            }
                        } else {
                            // This is reached when the transport flag is false. Any body the
                            // repository still supplies is used only for its message.
                            if (addressListResponse?.message.isNullOrEmpty()) addressListAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else addressListAPIStatus.value = ResourceStatus.error(addressListResponse?.message!!)
                        }
                    } else {
                        addressListAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    addressListAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            addressListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Follows changePassword's rule: only the transport flag is checked, so a null body leads to a
     * success status with an empty message and null posted to deleteAddressLiveData.
     */
    fun deleteAddress(deleteAddressRequest: DeleteAddressRequest) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            deleteAddressAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.deleteAddress(deleteAddressRequest) { isSuccess, isTimeout, isSessionExpired, deleteAddressResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess) {
                            deleteAddressAPIStatus.value = ResourceStatus.success(deleteAddressResponse?.message ?: "")
                            deleteAddressResponseLiveData.postValue(deleteAddressResponse)
                        } else {
                            if (deleteAddressResponse?.message.isNullOrEmpty()) deleteAddressAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else deleteAddressAPIStatus.value = ResourceStatus.error(deleteAddressResponse?.message!!)
                        }
                    } else {
                        deleteAddressAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    deleteAddressAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            deleteAddressAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * The file is handed to the repository unchanged. Success uses the same three-part rule as
     * getCustomerProfile: transport flag, non-null body and isSuccess == true.
     */
    fun uploadCustomerImage(imageFile: File) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            customerImageUploadAPIStatus.value = ResourceStatus.loading()
            ProfileRepository.uploadCustomerImage(imageFile) { isSuccess, isTimeout, isSessionExpired, customerImageUploadResponse ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess && customerImageUploadResponse != null && customerImageUploadResponse.isSuccess == true) {
                            customerImageUploadAPIStatus.value = ResourceStatus.success(customerImageUploadResponse.message ?: "")
                            // postValue delivers the upload response after the success status has
                            // already been set synchronously above.
                            customerImageUploadResponseLiveData.postValue(customerImageUploadResponse)
                        } else {
                            if (customerImageUploadResponse?.message.isNullOrEmpty()) customerImageUploadAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            else customerImageUploadAPIStatus.value = ResourceStatus.error(customerImageUploadResponse?.message!!)
                        }
                    } else {
                        customerImageUploadAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    customerImageUploadAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            // As in every method here, a missing connection produces nonetwork without a preceding
            // loading state, so observers can get a final status without ever seeing loading.
            customerImageUploadAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

}
