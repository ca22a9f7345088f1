/*
 * Runs the OTP screens' network calls and publishes their outcome as LiveData. Each public method
 * first checks connectivity and, if online, sets a loading status and calls a LoginRepository
 * method. The repository's (isSuccess, isTimeout, response) callback is then mapped to a
 * ResourceStatus, and on success the response is posted to a response field. Password-reset
 * verification reports on apiCallStatusReset, while every other call shares apiCallStatus. Status
 * is assigned with .value but responses with postValue, which is queued to the main thread, so
 * status observers see success before the response observer fires.
 */
package com.bravenia.customer.ui.otpverificaiton

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.GenerateOTPResponse
import com.bravenia.customer.data.model.OTPLoginResponse
import com.bravenia.customer.data.model.SendOTPResponse
import com.bravenia.customer.data.model.VerifyOTPResponse
import com.bravenia.customer.data.repository.LoginRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

class OTPViewModel : ViewModel() {
    /**
     * Status for every call except verifyPasswordResetOTP, so overlapping calls overwrite each
     * other's status here.
     */
    var apiCallStatus = MutableLiveData<ResourceStatus>();
    /**
     * Status only for verifyPasswordResetOTP, letting a reset screen observe that call apart from
     * the others.
     */
    var apiCallStatusReset = MutableLiveData<ResourceStatus>();
    /**
     * Filled only by generateLoginOTP, both on success and in its unregistered-user failure case.
     */
    var generateOTPResponseLiveData = MutableLiveData<SendOTPResponse>();
    /**
     * Shared by generateOTP and generatePasswordResetOTP, so an observer cannot tell which of the
     * two produced a value.
     */
    var generateSignupOTPResponseLiveData = MutableLiveData<GenerateOTPResponse>();
    /**
     * Shared by verifyOTP and verifyPasswordResetOTP.
     */
    var verifyOTPResponseLiveData = MutableLiveData<VerifyOTPResponse>();
    var loginOTPResponseLiveData = MutableLiveData<OTPLoginResponse>();

    /**
     * Requests an OTP for the mobile number and posts the GenerateOTPResponse on success.
     */
    fun generateOTP(mobile: String) {

        // When offline the repository is never called and only the nonetwork status is set.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance() as Context)) {
            // The .value assignments here and inside the callback are only valid on the main
            // thread.
            apiCallStatus.value = ResourceStatus.loading()
            LoginRepository.generateOTP(
                mobile
            ) { isSuccess, isTimeout, generateOTPResponse ->
                if (!isTimeout) {
                    // Timeout is checked first, so a timed-out call reports timeout whatever
                    // isSuccess says.
                    if (isSuccess) {
                        apiCallStatus.value = ResourceStatus.success("")
                        generateSignupOTPResponseLiveData.postValue(generateOTPResponse)
                    } else {
                        // On failure the response is discarded and the error message is empty.
                        apiCallStatus.value = ResourceStatus.error("")
                    }
                } else {
                    apiCallStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            apiCallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Same flow as generateOTP but through the password-reset endpoint, writing to the same status
     * and response fields.
     */
    fun generatePasswordResetOTP(mobile: String) {

        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance() as Context)) {
            apiCallStatus.value = ResourceStatus.loading()
            LoginRepository.generatePasswordResetOTP(
                mobile
            ) { isSuccess, isTimeout, generateOTPResponse ->
                if (!isTimeout) {
                    if (isSuccess) {
                        apiCallStatus.value = ResourceStatus.success("")
                        generateSignupOTPResponseLiveData.postValue(generateOTPResponse)
                    } else {
                        apiCallStatus.value = ResourceStatus.error("")
                    }
                } else {
                    apiCallStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            apiCallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Posts the VerifyOTPResponse on success; unlike verifyPasswordResetOTP, the response's own
     * isSuccess flag is not checked.
     */
    fun verifyOTP(mobile: String, otp: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance() as Context)) {
            apiCallStatus.value = ResourceStatus.loading()
            LoginRepository.verifyOtp(
                mobile, otp
            ) { isSuccess, isTimeout, verifyOTPResponse ->
                if (!isTimeout) {
                    if (isSuccess) {
                        apiCallStatus.value = ResourceStatus.success("")
                        verifyOTPResponseLiveData.postValue(verifyOTPResponse)
                    } else {
                        apiCallStatus.value = ResourceStatus.error("")
                    }
                } else {
                    apiCallStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            apiCallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Takes a token rather than a mobile number and reports through apiCallStatusReset.
     */
    fun verifyPasswordResetOTP(token: String, otp: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance() as Context)) {
            apiCallStatusReset.value = ResourceStatus.loading()
            LoginRepository.verifyPasswordResetOtp(
                token, otp
            ) { isSuccess, isTimeout, verifyOTPResponse ->
                if (!isTimeout) {
                    // Success needs both the transport flag and the response's isSuccess to be
                    // exactly true; for example, isSuccess true with a null response or
                    // response.isSuccess false gives error "failed to verify otp".
                    if (isSuccess && verifyOTPResponse?.isSuccess == true) {
                        apiCallStatusReset.value = ResourceStatus.success("")
                        verifyOTPResponseLiveData.postValue(verifyOTPResponse)
                    } else {
                        apiCallStatusReset.value = ResourceStatus.error("failed to verify otp")
                    }
                } else {
                    apiCallStatusReset.value = ResourceStatus.timeout()

                }
            }
        } else {
            apiCallStatusReset.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Requests a login OTP; a failure can still post the response when the account's registration
     * is incomplete.
     */
    fun generateLoginOTP(mobile: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance() as Context)) {
            apiCallStatus.value = ResourceStatus.loading()
            LoginRepository.generateLoginOTP(
                mobile,
            ) { isSuccess, isTimeout, sendOTPResponse ->
                if (!isTimeout) {
                    if (isSuccess) {
                        apiCallStatus.value = ResourceStatus.success("")
                        generateOTPResponseLiveData.postValue(sendOTPResponse)
                    } else {
                        // A failed request for a user whose registration isn't completed still delivers the response
                        val isVerified = sendOTPResponse?.data?.registrationCompleted != null
                                && sendOTPResponse?.data?.registrationCompleted == false
                        // True only when data.registrationCompleted is exactly false; a null
                        // response, null data or true leads to the error status. In the true case
                        // no status is set, so apiCallStatus keeps the loading value set before
                        // the request.
                        if (isVerified) {
                            generateOTPResponseLiveData.postValue(sendOTPResponse)
                        } else {
                            apiCallStatus.value = ResourceStatus.error("")
                        }
                    }
                } else {
                    apiCallStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            apiCallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Sends the mobile and OTP to the login endpoint and, on success, posts the OTPLoginResponse
     * to loginOTPResponseLiveData.
     */
    fun verifyOTPAndLogin(mobile: String, otp: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance() as Context)) {
            apiCallStatus.value = ResourceStatus.loading()
            LoginRepository.loginUserWithOTP(
                mobile, otp
            ) { isSuccess, isTimeout, otpLoginResponse ->
                if (!isTimeout) {
                    if (isSuccess) {
                        apiCallStatus.value = ResourceStatus.success("")
                        loginOTPResponseLiveData.postValue(otpLoginResponse)
                    } else {
                        apiCallStatus.value = ResourceStatus.error("")
                    }
                } else {
                    apiCallStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            apiCallStatus.value = ResourceStatus.nonetwork()
        }
    }

}
