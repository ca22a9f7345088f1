/*
 * Drives the splash screen's two startup checks and exposes their results as LiveData for the
 * screen to observe. loadAppVersion asks SplashRepository for the server's version info, reports
 * the request state in getAppVersionAPICallStatus and, only on success, posts an update code to
 * isNewVersionAvailable. getDMSConfig checks connectivity, then asks HomeRepository for
 * configuration, reporting the state in getDMSConfigAPICallStatus and the payload in
 * getDMSConfigResponseLiveData. The two calls share no state.
 */
package com.bravenia.customer.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.enums.UpdateType
import com.bravenia.customer.data.model.DMSConfigResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.SplashRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

class SplashViewModel : ViewModel() {
    /**
     * Holds the update code: 0 when no update is needed, otherwise a value from UpdateType. It is
     * written only after a successful version request, so timeouts and errors leave the previous
     * value in place.
     */
    private val appVersionChanged: MutableLiveData<Int> = MutableLiveData()
    val isNewVersionAvailable: LiveData<Int>
        get() = appVersionChanged

    var getAppVersionAPICallStatus = MutableLiveData<ResourceStatus>()
    var getDMSConfigAPICallStatus = MutableLiveData<ResourceStatus>()
    var getDMSConfigResponseLiveData = MutableLiveData<DMSConfigResponse>()

    fun loadAppVersion(currentVersion: String) {
        getAppVersionAPICallStatus.value = ResourceStatus.loading()
        // Status is set with value, which dispatches at once, while update codes go through
        // postValue, so observers see the success status before the matching update code arrives.
        SplashRepository.getAppVersion { isSuccessful, isTimeout, response ->
            if(isTimeout){
                getAppVersionAPICallStatus.value = ResourceStatus.timeout()
            } else if (isSuccessful && response?.isSuccess == true) {
                getAppVersionAPICallStatus.value = ResourceStatus.success("")
                if( response?.data?.appVersion != null){
                    if (CommonUtils().checkForUpdate(
                            currentVersion,
                            response?.data?.appVersion!!
                        )) {
                        // An update counts as mandatory only when the current version also fails
                        // checkForUpdate against appVersionMandatory; if that field is null, any
                        // needed update falls back to Normal.
                        if (response?.data?.appVersionMandatory != null && CommonUtils().checkForUpdate(currentVersion,response?.data?.appVersionMandatory!!)) {
                            appVersionChanged.postValue(UpdateType.Mandatory.value)
                        } else {
                            appVersionChanged.postValue(UpdateType.Normal.value)
                        }
                    } else {
                        appVersionChanged.postValue(0)
                    }
                }else {
                    appVersionChanged.postValue(0)
                }
            } else {
                getAppVersionAPICallStatus.value =
                    ResourceStatus.error("Something went wrong")
            }
        }
    }

    fun getDMSConfig() {
        // With no connection, the status goes straight to nonetwork and the repository is never
        // called.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            getDMSConfigAPICallStatus.value = ResourceStatus.loading()
            HomeRepository.getDMSConfig {
                    isSuccessful, isSessionExpired, isTimeout, response ->
                if(isSessionExpired){
                    getDMSConfigAPICallStatus.value = ResourceStatus.sessionexpired()
                } else if(isTimeout){
                    getDMSConfigAPICallStatus.value = ResourceStatus.timeout()
                } else if (isSuccessful && response?.isSuccess == true) {
                    getDMSConfigAPICallStatus.value = ResourceStatus.success(response?.message ?: "")
                    getDMSConfigResponseLiveData.postValue(response)
                } else if (response?.message != null && response.message!!.isNotEmpty()) {
                    getDMSConfigAPICallStatus.value = ResourceStatus.error(response.message!!)
                }else {
                    getDMSConfigAPICallStatus.value =
                        ResourceStatus.error("Failed to connect to the server. Try again later")
                }
            }
        } else {
            getDMSConfigAPICallStatus.value = ResourceStatus.nonetwork()
        }
    }
}
