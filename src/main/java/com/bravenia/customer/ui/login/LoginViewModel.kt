/*
 * Runs the login request and reports it through two LiveData fields: loginAPICallStatus carries
 * loading, success, error, timeout or no-network, and loginResponseLiveData carries the response
 * body. Connectivity is checked first, so no-network is reported without a loading state.
 */
package com.bravenia.customer.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.LoginResponse
import com.bravenia.customer.data.repository.LoginRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

class LoginViewModel : ViewModel() {
    var loginAPICallStatus = MutableLiveData<ResourceStatus>()
    var loginResponseLiveData = MutableLiveData<LoginResponse>()

    fun login(username: String, password : String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            loginAPICallStatus.value = ResourceStatus.loading()
            LoginRepository.loginUser(username, password) { status, isTimeout, response ->
                if (!isTimeout) {
                    if (status) {
                        // The status is set at once while the response is posted, so observers see
                        // the status change before the response arrives.
                        loginAPICallStatus.value = ResourceStatus.success(response?.message.orEmpty())
                        loginResponseLiveData.postValue(response)
                    }
                    else {
                        // On failure, the body is forwarded only when registrationCompleted is
                        // explicitly false, so the screen can continue an unfinished registration.
                        // The error status is set either way, with a fixed message when the server
                        // sends none.
                        if (response?.data?.registrationCompleted != null) {
                            if (response?.data?.registrationCompleted == false){
                                loginResponseLiveData.postValue(response)
                            }
                        }

                        val message = if (response?.message.isNullOrEmpty()) "Failed to connect to the server. Try again later" else response?.message!!
                        loginAPICallStatus.value = ResourceStatus.error(message)
                    }
                } else {
                    loginAPICallStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            loginAPICallStatus.value = ResourceStatus.nonetwork()
        }
    }
}
