/*
 * Runs two backend calls for the support screen, sending a service e-mail and fetching
 * customer-care contacts. Each call reports through a pair of LiveData fields: a ResourceStatus
 * for loading, success, error, session-expired, timeout or no-network, and the response body. Both
 * read the HomeRepository callback flags in the same order, so a timeout beats an expired session
 * and either beats the response content. Only the contact request checks connectivity first.
 */
package com.bravenia.customer.ui.home.fragments.customersupport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.CustomerCareContactResponse
import com.bravenia.customer.data.model.ServiceEmailRequest
import com.bravenia.customer.data.model.ServiceMailResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

class CustomerSupportViewModel : ViewModel() {

    /**
     * Bindable form inputs. Nothing in this class reads them, so the caller builds the
     * ServiceEmailRequest from them.
     */
    var subject = MutableLiveData<String>()
    var content = MutableLiveData<String>()

    val serviceMailResponse = MutableLiveData<ServiceMailResponse>()
    var serviceMailAPIStatus = MutableLiveData<ResourceStatus>()
    fun sendServiceEmail(serviceEmailRequest: ServiceEmailRequest) {
        // Loading is set synchronously before the request starts, so observers see it before any
        // outcome of this call.
        serviceMailAPIStatus.value = ResourceStatus.loading()
        HomeRepository.sendServiceMail(serviceEmailRequest) { isSuccess, isTimeout, isSessionExpired, it ->
            if (!isTimeout) {
                if (!isSessionExpired) {
                    // Both the transport flag and the body's own isSuccess must be true. A null
                    // body or isSuccess false falls to the error branch. The status uses setValue,
                    // which must run on the main thread, while the body goes through postValue, so
                    // status observers hear of success before the response is delivered.
                    if (isSuccess && it?.isSuccess == true) {
                        serviceMailAPIStatus.value = ResourceStatus.success(it.message ?: "")
                        serviceMailResponse.postValue(it!!)
                    } else {
                        // A missing or empty server message is replaced by a generic connection
                        // text, so an ERROR status always carries a message.
                        if (it?.message.isNullOrEmpty()) {
                            serviceMailAPIStatus.value =
                                ResourceStatus.error("Failed to connect to the server. Try again later")
                        } else {
                            serviceMailAPIStatus.value = ResourceStatus.error(it?.message!!)
                        }
                    }
                } else {
                    serviceMailAPIStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                serviceMailAPIStatus.value = ResourceStatus.timeout()
            }
        }
    }

    val customerCareContactResponse = MutableLiveData<CustomerCareContactResponse>()
    var customerCareContactAPIStatus = MutableLiveData<ResourceStatus>()
    fun getCustomerCareContact() {
        // With no connection the status goes straight to nonetwork, and no loading state is
        // emitted.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            customerCareContactAPIStatus.value = ResourceStatus.loading()
            // The region comes from the region_id preference, which the home map saves from the
            // pickup region; 0 is sent if it was never stored.
            val regionId = PrefsHelper().getPref<Int>("region_id", 0)
            HomeRepository.getCustomerCareContact(regionId) { isSuccess, isTimeout, isSessionExpired, it ->
                if (!isTimeout) {
                    if (!isSessionExpired) {
                        if (isSuccess && it?.isSuccess == true) {
                            customerCareContactAPIStatus.value =
                                ResourceStatus.success(it?.message ?: "")
                            customerCareContactResponse.postValue(it!!)
                        } else {
                            if (it?.message.isNullOrEmpty()) {
                                customerCareContactAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            } else {
                                customerCareContactAPIStatus.value =
                                    ResourceStatus.error(it?.message!!)
                            }
                        }
                    } else {
                        customerCareContactAPIStatus.value = ResourceStatus.sessionexpired()
                    }

                } else {
                    customerCareContactAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            customerCareContactAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

}
