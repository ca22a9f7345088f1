/*
 * Wraps three notification calls to ProfileRepository behind LiveData for the home screen's
 * notifications fragment: a paged list, a status update for one notification, and the details of
 * one notification. Each call first checks connectivity, then publishes a loading state. Its
 * callback maps the outcome onto a ResourceStatus, in order: unauthorized, timeout, success,
 * error. Data arrives in a separate LiveData paired with each status. The list call keeps state
 * across calls: the pages loaded so far and the unread count from the latest non-empty page.
 */
package com.bravenia.customer.ui.home.fragments.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.NotificationDetailsResponse
import com.bravenia.customer.data.model.NotificationResponse
import com.bravenia.customer.data.model.NotificationUpdateRequest
import com.bravenia.customer.data.model.NotificationUpdateResponse
import com.bravenia.customer.data.repository.ProfileRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class NotificationsViewModel : ViewModel() {

    companion object {
        private const val TAG: String = "NotificationsViewModel"
    }

    /**
     * Sent as the page size on every list request, so page N is expected to hold items (N-1)*10+1
     * to N*10.
     */
    public val itemLimitPerPage: Int = 10
    /**
     * Refreshed only when a page comes back with at least one result; empty pages keep the
     * previous count.
     */
    var unReadNotificationCount: Int = 0

    /*
    Getting notifications to list
    * */
    var notificationsListAPIStatus = MutableLiveData<ResourceStatus>()
    var notificationsListLiveData: MutableLiveData<ArrayList<NotificationResponse>> = MutableLiveData()
    /**
     * Backing list for paging. Once published, the LiveData holds this same instance, so later
     * pages are appended in place and then re-published.
     */
    var notificationsList: ArrayList<NotificationResponse> =  ArrayList()

    fun getCustomerNotificationList(pageNo: Int, id: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            // Page 1 shows a full loading state, while any later page shows a load-more state so
            // the existing list stays visible.
            notificationsListAPIStatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            ProfileRepository.getCustomerNotificationList(itemLimitPerPage, pageNo, id) { success, unauthorizedAccess, timeout, response ->
                if (unauthorizedAccess){
                    notificationsListAPIStatus.value = ResourceStatus.sessionexpired()
                }else{
                    if (timeout) {
                        notificationsListAPIStatus.value = ResourceStatus.timeout()
                    } else {
                        if (success && response != null) {
                            if (response.isSuccess == true) {
                                if (response.data?.results != null && response.data?.results?.isNotEmpty() == true) {
                                    unReadNotificationCount = response.data?.unreadCount!!
                                    notificationsListAPIStatus.value = ResourceStatus.success("")
                                    // A fresh first page empties the list already published before
                                    // the new results are added, so pull-to-refresh doesn't
                                    // duplicate items.
                                    if (pageNo == 1){
                                        if (notificationsListLiveData.value != null){
                                            notificationsListLiveData.value!!.clear()
                                        }
                                    }
                                    // A null value means nothing has been published yet. In that
                                    // case the backing list is replaced by a copy of the results
                                    // rather than appended to.
                                    if (notificationsListLiveData.value != null){
                                        this@NotificationsViewModel.notificationsList.addAll(ArrayList(response.data?.results))
                                        notificationsListLiveData.value = this@NotificationsViewModel.notificationsList
                                    }else {
                                        this@NotificationsViewModel.notificationsList =  ArrayList(response.data?.results)
                                        notificationsListLiveData.value = this@NotificationsViewModel.notificationsList
                                    }
                                }else {
                                    // An empty later page changes neither the status nor the list,
                                    // so reaching the end looks like no new data.
                                    if (pageNo == 1){
                                        notificationsListAPIStatus.value = ResourceStatus.empty("")
                                        if (notificationsListLiveData.value != null){
                                            notificationsListLiveData.value!!.clear()
                                        }
                                        // Publishes a new empty list asynchronously. From this
                                        // point the LiveData no longer shares its instance with
                                        // the backing list.
                                        notificationsListLiveData.postValue(ArrayList())
                                    }
                                }
                            } else {
                                // A server error whose message contains "Invalid Page" (any case)
                                // is not reported, so paging past the last page doesn't show an
                                // error.
                                if (response.message?.contains("Invalid Page", true) != true){
                                    notificationsListAPIStatus.value = ResourceStatus.error(
                                        response.message ?: "Failed to connect to the server. Try again later")
                                }

                            }
                        } else {
                            // A failed call or a missing response reports the fixed
                            // message "Invalid Page".
                            notificationsListAPIStatus.value = ResourceStatus.error("Invalid Page")
                        }
                    }
                }
            }
        } else {
            notificationsListAPIStatus.value = ResourceStatus.nonetwork();
        }
    }

    /**
     * Counts the items currently published, or 0 before the first successful load. It is not the
     * server's total.
     */
    val notificationCount: Int get() {
        return if (notificationsListLiveData.value != null) notificationsListLiveData.value!!.size else 0
    }


    /*
    Update Notification Status
    * */
    var updateNotificationAPICallStatus = MutableLiveData<ResourceStatus>()
    var updateNotificationResponseLiveData: MutableLiveData<NotificationUpdateResponse> = MutableLiveData()
    /**
     * Sends the current local time with the notification id. The server's message, or an empty
     * string, becomes the success status, and the full response is posted separately.
     */
    fun updateCustomerNotificationStatus(notificationId: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            updateNotificationAPICallStatus.value = ResourceStatus.loading()
            ProfileRepository.updateCustomerNotificationStatus(notificationId, NotificationUpdateRequest(getCurrentDateTime())) { success, unauthorizedAccess, timeout, response ->
                if (unauthorizedAccess){
                    updateNotificationAPICallStatus.value = ResourceStatus.sessionexpired()
                }else{
                    if (timeout) {
                        updateNotificationAPICallStatus.value = ResourceStatus.timeout()
                    } else {
                        // Success needs the transport to succeed, a response to be present and its
                        // isSuccess flag to be true. Any other case falls to the error branch.
                        if (success && response != null && response.isSuccess == true) {
                            updateNotificationAPICallStatus.value = ResourceStatus.success(response.message ?: "")
                            updateNotificationResponseLiveData.postValue(response)
                        } else {
                            // The server's message is shown when it is non-blank. Otherwise a null
                            // response or an empty message produces the generic connection text.
                            if (response?.message != null && response.message!!.isNotEmpty()) {
                                updateNotificationAPICallStatus.value = ResourceStatus.error(response.message)
                            } else {
                                updateNotificationAPICallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    }
                }
            }
        } else {
            updateNotificationAPICallStatus.value = ResourceStatus.nonetwork();
        }
    }

    /**
     * Formats now in the time zone CommonUtils reports. Fields are zero-padded and the hour runs
     * 00–23, so 9:05:03 in the evening of day 7, month 4 gives "07/04/yyyy, 21:05:03".
     */
    private fun getCurrentDateTime(): String {
        val localDateFormat = SimpleDateFormat("dd/MM/yyyy, HH:mm:ss")
        localDateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        return localDateFormat.format(Date())
    }

    /*
Getting Notification Details
* */

    var notificationDetailsAPICallStatus = MutableLiveData<ResourceStatus>()
    var notificationDetailsResponseLiveData: MutableLiveData<NotificationDetailsResponse> = MutableLiveData()
    /**
     * Follows the same flow as the status update. The null check sits in the safe call: a null
     * response makes isSuccess compare unequal to true, which leads to the generic error message.
     */
    fun getNotificationDetails(notificationId: Int) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            notificationDetailsAPICallStatus.value = ResourceStatus.loading()
            ProfileRepository.getCustomerNotificationDetails(notificationId) { success, unauthorizedAccess, timeout, response ->
                if (unauthorizedAccess){
                    notificationDetailsAPICallStatus.value = ResourceStatus.sessionexpired()
                }else{
                    if (timeout) {
                        notificationDetailsAPICallStatus.value = ResourceStatus.timeout()
                    } else {
                        // Here the message falls back to an empty string when absent, so observers
                        // must not rely on a non-empty success text.
                        if (success && response?.isSuccess == true) {
                            notificationDetailsAPICallStatus.value = ResourceStatus.success(response.message ?: "")
                            notificationDetailsResponseLiveData.postValue(response)
                        } else {
                            if (response?.message != null && response.message!!.isNotEmpty()) {
                                notificationDetailsAPICallStatus.value = ResourceStatus.error(response.message)
                            } else {
                                notificationDetailsAPICallStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    }
                }
            }
        } else {
            notificationDetailsAPICallStatus.value = ResourceStatus.nonetwork();
        }
    }

}
