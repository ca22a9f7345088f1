/*
 * Drives the reset-password and set-password calls. Each call checks connectivity, marks
 * aPICallStatus as loading, and hands LoginRepository a callback that turns its (isSuccess,
 * isTimeout, response) result into a ResourceStatus. Both operations share aPICallStatus, so
 * observers see the state of whichever call last reported. A successful response goes to its own
 * LiveData.
 */
package com.bravenia.partner.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.SetPasswordResponse
import com.bravenia.customer.data.repository.LoginRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.partner.data.model.ResetPasswordResponse

class ResetPasswordViewModel : ViewModel(){
    var resetResponseLiveData = MutableLiveData<ResetPasswordResponse>()
    var setResponseLiveData = MutableLiveData<SetPasswordResponse>()
    var aPICallStatus = MutableLiveData<ResourceStatus>()

    fun resetPassword(token: String, password: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            aPICallStatus.value = ResourceStatus.loading()
            // A timeout wins over isSuccess. Any failure that is not a timeout gets the same fixed
            // message, whatever the response holds.
            LoginRepository.resetPassword(token, password, { isSuccess, isTimeout, response ->
                if (!isTimeout) {
                    if (isSuccess) {
                        // Status is set with value, which LiveData only allows on the main thread,
                        // while the response is posted later. Observers therefore see success
                        // before the response arrives. A null response or message gives an empty
                        // success message.
                        aPICallStatus.value = ResourceStatus.success(response?.message ?: "")
                        resetResponseLiveData.postValue(response)
                    } else{
                        aPICallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                } else aPICallStatus.value = ResourceStatus.timeout()
            })
        } else {
            // Without a connection the repository is never called and no loading state is emitted.
            aPICallStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Follows the same status flow as resetPassword, keyed by username instead of a token.
     */
    fun setPassword(username: String, password: String){
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            aPICallStatus.value = ResourceStatus.loading()
            LoginRepository.setPassword(username, password, { isSuccess, isTimeout, response ->
                if (!isTimeout) {
                    if (isSuccess) {
                        aPICallStatus.value = ResourceStatus.success(response?.message ?: "")
                        setResponseLiveData.postValue(response)
                    } else{
                        aPICallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                } else aPICallStatus.value = ResourceStatus.timeout()
            })
        } else {
            aPICallStatus.value = ResourceStatus.nonetwork()
        }

    }
}
