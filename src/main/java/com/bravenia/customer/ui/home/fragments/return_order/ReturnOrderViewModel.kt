/*
 * Holds the return options and the current selection for the return screen, and sends the return
 * request for an order. getReturnOptions fills a fixed two-item list and preselects one entry, and
 * selectReturnOption moves the selection within that list. returnOrder reports progress and errors
 * through returnOrderAPIStatus, while a successful response is published on returnOrderLiveData.
 * The selected id is kept in a plain field beside the list, so both must be updated together.
 */
package com.bravenia.customer.ui.home.fragments.return_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.ReturnOption
import com.bravenia.customer.data.model.ReturnOrderRequest
import com.bravenia.customer.data.model.ReturnOrderResponse
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

class ReturnOrderViewModel: ViewModel() {

    val reurnOptionsLiveData: MutableLiveData<ArrayList<ReturnOption>> =   MutableLiveData()
    private var returnOrderResponse: MutableLiveData<ReturnOrderResponse> =   MutableLiveData()
    /**
     * Read-only view of returnOrderResponse for observers; only this class posts to it.
     */
    var returnOrderLiveData:LiveData<ReturnOrderResponse> =   returnOrderResponse
    var returnOrderAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    /**
     * 0 means nothing is selected, which the fragment checks before submitting.
     */
    private var selectedReturnId = 0

    fun getSelectedReturnTypeId():Int{
        return selectedReturnId
    }

    // Fetch return options
    fun getReturnOptions() {
        val returnList: ArrayList<ReturnOption> = ArrayList()
        returnList.add(ReturnOption(8, "Return to self", true))
        // Set at once while the list is posted later, so a submit made before the list appears
        // still sends id 8.
        selectedReturnId = 8
        returnList.add(ReturnOption(7, "Return to warehouse"))
        reurnOptionsLiveData.postValue(returnList)
    }

    // Select Return option - updates the array list
    fun selectReturnOption(item: ReturnOption) {
        // The current value is null until the posted list has been delivered. In that case the
        // call changes neither the list nor the selection.
        var tempArr = reurnOptionsLiveData.value
        if(tempArr != null){

            // Updates the selected Return option id
            selectedReturnId = item.id!!
            for(un in tempArr){
                if(un == null)continue
                // Marks only the matching entry. Choosing id 7 from the default list turns 8 off
                // and 7 on, and selectedReturnId becomes 7. The same list instance is then
                // reposted.
                un.isSelected = un.id == item.id
            }
            // Updates LiveData
            reurnOptionsLiveData.postValue(tempArr)
        }
    }

    // Return order API
    fun returnOrder(orderId: Int, type: Int, timeZoneId: String) {
        // Connectivity is checked first, so an offline submit goes straight to nonetwork with no
        // loading state. Status is set through value, which LiveData accepts only on the main
        // thread, so the repository callback must run there as well.
        if(CommonUtils().isInternetConnected(BRAVENIAApp.instance)){
            returnOrderAPIStatus.value = ResourceStatus.loading()

            OrdersRepository.returnOrder(orderId, ReturnOrderRequest(null, type, timeZoneId))
            { status, timedOut, authFailed, response ->
                if(!timedOut){
                    if(!authFailed){
                        if(status && response != null && response.isSuccess == true){

                            returnOrderAPIStatus.value = ResourceStatus.success(response.message ?: "")
                            // Updates Return order response LiveData
                            returnOrderResponse.postValue(response)

                        }else{
                            // Prefers the server's own message; an absent or empty one falls back
                            // to a fixed connection text.
                            if(response?.message != null && response.message.isNotEmpty()){
                                returnOrderAPIStatus.value = ResourceStatus.error(response.message)
                            }else{
                                returnOrderAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    }else{
                        // Session Expired
                        returnOrderAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                }else{
                    // Timed Out
                    returnOrderAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }else{
            // No Internet
            returnOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }
}
