/*
 * Runs the sign-up request for SignupActivity and reports the outcome through two LiveData fields.
 * signUpAPICallStatus carries the loading, success, error, timeout and no-network states, and
 * signUpResponseLiveData carries the server response that the screen acts on. signup checks
 * connectivity first, emits loading, then passes the request to LoginRepository and maps the
 * callback's timeout and success flags onto those states.
 */
package com.bravenia.customer.ui.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.SendOTPResponse
import com.bravenia.customer.data.model.SignupRequest
import com.bravenia.customer.data.model.SignupResponse
import com.bravenia.customer.data.repository.LoginRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

class SignUpViewModel : ViewModel() {
    var signUpAPICallStatus = MutableLiveData<ResourceStatus>()
    var generateOTPResponseLiveData = MutableLiveData<SendOTPResponse>()
    var signUpResponseLiveData = MutableLiveData<SignupResponse>()
    fun signup(request: SignupRequest) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            signUpAPICallStatus.setValue(ResourceStatus.loading())
            LoginRepository.signup(
                request
            ) { isSuccess, isTimeOut, response->
                if (!isTimeOut) {
                    if (isSuccess) {
                        // A transport success still counts as a failure unless the body's own
                        // isSuccess is true.
                        if (response?.isSuccess==true) {
                            signUpAPICallStatus.setValue(ResourceStatus.success(response.message ?: ""))
                            signUpResponseLiveData.postValue(response)
                        } else {
                            // A rejected response whose data marks registration as not completed
                            // is still posted as a response, with no error status, so
                            // SignupActivity's observer stores it and navigates on as it would
                            // after a success.
                            if(response?.data?.registrationCompleted !=null && response?.data?.registrationCompleted==false){
                                signUpResponseLiveData.postValue(response)
                            }else{
                                signUpAPICallStatus.setValue(ResourceStatus.error(response?.message ?: "Failed to connect to the server. Try again later"))
                            }

                        }
                    } else if (!response?.message.isNullOrEmpty()) {
                        // The !! holds because this branch is entered only when the message is
                        // non-null and non-empty.
                        signUpAPICallStatus.setValue(ResourceStatus.error(response?.message!!))
                    } else {
                        signUpAPICallStatus.setValue(ResourceStatus.error("Failed to connect to the server. Try again later"))
                    }
                } else {
                    signUpAPICallStatus.setValue(ResourceStatus.timeout())
                }
            }
        } else {
            // No loading status comes before this one, so no progress dialog has been opened.
            signUpAPICallStatus.setValue(ResourceStatus.nonetwork())
        }
    }
}
