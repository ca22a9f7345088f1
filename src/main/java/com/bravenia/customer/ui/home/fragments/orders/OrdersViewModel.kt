/*
 * Fetches a customer's regular orders and shop orders from repositories and publishes each result
 * through a pair of LiveData fields: one carries a ResourceStatus and the other carries the data.
 * Most request methods follow one path: check connectivity, mark the status loading, call a
 * repository with a callback, then branch on timeout, session expiry, transport success and the
 * response's own success flag. The status is set with setValue before the data is sent with
 * postValue. Paginated list methods take a 1-based page number, clear their accumulated list on
 * page 1 and append later pages; regular order lists are then rebuilt as date headers followed by
 * orders. Because setValue throws off the main thread, the repository callbacks that write
 * statuses must run on the main thread, and observers see a status change before the matching data
 * arrives.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.enums.OrderStatusHighLevel
import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.CancelOrderRequest
import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.model.DateItem
import com.bravenia.customer.data.model.NewOrderRequest
import com.bravenia.customer.data.model.NewOrderResponse
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.Order
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.data.model.OrderFeedbackRequest
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.data.model.OrderParent
import com.bravenia.customer.data.model.PaymentStatusRequest
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.UpdateOrderRequest
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.shop.CancelShopOrderRequest
import com.bravenia.customer.data.model.shop.CreateOrderResponse
import com.bravenia.customer.data.model.shop.ShopCancelOrderReasonResponse
import com.bravenia.customer.data.model.shop.ShopOrder
import com.bravenia.customer.data.model.shop.ShopOrderDetailsResponse
import com.bravenia.customer.data.model.shop.ShopPaymentCFStatusResponse
import com.bravenia.customer.data.repository.HomeRepository
import com.bravenia.customer.data.repository.OrdersRepository
import com.bravenia.customer.data.repository.StoreRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils
import java.util.TimeZone
import okhttp3.ResponseBody

/**
 * ViewModel scope keeps the accumulated pages and the last responses across configuration changes.
 * Within this class, only page-1 loads and clearNewOrdersList empty the lists.
 */
class OrdersViewModel : ViewModel() {

    companion object
    {
        // Tag for the Log calls on the region-validation path; the list methods log under their
        // own literal tag instead.
        private const val TAG = "HomeViewModel"
    }

    /**
     * Page size sent as the limit with every paginated request, regular and shop alike. The same
     * limit is used whether the page number is sent 1-based or 0-based.
     */
    val itemLimitPerPage : Int =10
    /**
     * Status of the new-order list request: loading for page 1 and loadingmore for later pages,
     * then success, empty, error, sessionexpired, timeout or nonetwork as the callback decides.
     */
    var newOrderListAPItatus = MutableLiveData<ResourceStatus>()
    /**
     * Raw orders accumulated over all pages loaded so far. Later pages are appended to the same
     * ArrayList in place, which does not notify this LiveData's observers, so the grouped field
     * below is what signals a change.
     */
    var newOrderListLiveData = MutableLiveData<ArrayList<Order>>()
    /**
     * Display list of OrderParent items, with DateItem headers interleaved with orders. It is
     * rebuilt from the whole raw list after every successful page rather than extended page by
     * page.
     */
    var groupedNewOrderListLiveData = MutableLiveData<ArrayList<OrderParent>>()
    /**
     * The in-progress and completed triples below have the same roles as the new-order triple
     * (status, raw list and grouped list), and each is filled by its own fetch method.
     */
    var inProgressOrderListAPItatus = MutableLiveData<ResourceStatus>()
    var inProgressOrderListLiveData = MutableLiveData<ArrayList<Order>>()
    var groupedInprogressOrderListLiveData = MutableLiveData<ArrayList<OrderParent>>()
    var completedOrderListAPItatus = MutableLiveData<ResourceStatus>()
    var completedOrderListLiveData = MutableLiveData<ArrayList<Order>>()
    var groupedCompletedOrderListLiveData = MutableLiveData<ArrayList<OrderParent>>()
    /**
     * Invoice download status and body; the ResponseBody from the repository is passed on to
     * observers without being read here.
     */
    var downloadInvoiceAPIStatus = MutableLiveData<ResourceStatus>()
    var downloadInvoiceResponse = MutableLiveData<ResponseBody>()

    /**
     * Region validation result, written only by invokeValidateAddressAPI on success.
     */
    val validateRegionResponse = MutableLiveData<ValidateRegionResponse>()
    var validateRegionAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Shop invoice and shop summary downloads each keep their own status and body pair, so one
     * request's result does not overwrite the other's.
     */
    var downloadShopInvoiceAPIStatus = MutableLiveData<ResourceStatus>()
    var downloadShopInvoiceResponse = MutableLiveData<ResponseBody>()

    var downloadShopSummaryAPIStatus = MutableLiveData<ResourceStatus>()
    var downloadShopSummaryResponse = MutableLiveData<ResponseBody>()

    /**
     * Status for the "All" shop order list, set with the same loading and loadingmore split as the
     * regular lists.
     */
    var allShopOrderListAPIStatus = MutableLiveData<ResourceStatus>()
    /**
     * After the first successful page, this LiveData's value is the same ArrayList instance as
     * allShopOrderList below. Reassigning the value after each append is what notifies observers.
     */
    var allShopOrderListLiveData = MutableLiveData<ArrayList<ShopOrder>>()
    /**
     * Backing list that the "All" shop pages are appended to. Clearing the LiveData value on page
     * 1 clears this list too whenever both refer to the same instance.
     */
    var allShopOrderList =  ArrayList<ShopOrder>()

    /**
     * The in-progress and completed shop lists repeat the arrangement of the "All" shop list
     * (status, LiveData and backing list), each under its own filter string.
     */
    var inProgressShopOrderListAPIStatus = MutableLiveData<ResourceStatus>()
    var inProgressShopOrderListLiveData = MutableLiveData<ArrayList<ShopOrder>>()
    var inProgressShopOrderList =  ArrayList<ShopOrder>()

    var completeShopOrderListAPIStatus = MutableLiveData<ResourceStatus>()
    var completeShopOrderListLiveData = MutableLiveData<ArrayList<ShopOrder>>()
    var completeShopOrderList =  ArrayList<ShopOrder>()

    /**
     * Last successful regular order detail response. The status field next to it carries the
     * error, session and network states.
     */
    var orderDetailsResponseLiveData = MutableLiveData<OrderDetailsResponse>()
    var orderDetailsAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Last successful shop order detail response, filled by getShopOrderDetails.
     */
    var shopOrderDetailsResponseLiveData = MutableLiveData<ShopOrderDetailsResponse>()
    var shopOrderDetailsAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Holds the response of cancelShopOrder, whose repository callback yields a
     * CreateOrderResponse.
     */
    var shopcancelOrderResponseLiveData = MutableLiveData<CreateOrderResponse>()
    var shopcancelOrderAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Last successful feedback submission response, paired with its status below.
     */
    var orderFeedbackResponseLiveData = MutableLiveData<OrderFeedbackResponse>()
    var orderFeedbackAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Result of user-initiated cancels. cancelFailedOrder uses the same repository call but writes
     * to its own pair, so observers of one do not see the other's outcome.
     */
    var cancelOrderResponseLiveData = MutableLiveData<NormalResponse>()
    var cancelOrderAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Regular payment status data. Unlike most data fields, it can also receive a response that
     * did not succeed, as the payment status method below shows.
     */
    var paymentStatusMutableLiveData = MutableLiveData<PaymentStatusResponse>()
    var paymentStatusAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Shop payment status data. The status field next to it is not set to success anywhere in the
     * code below, so success reaches observers through this data field alone.
     */
    var shopPaymentStatusMutableLiveData = MutableLiveData<ShopPaymentCFStatusResponse>()
    var shopPaymentStatusAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Pair written only by cancelFailedOrder.
     */
    var cancelFailedOrderResponseLiveData = MutableLiveData<NormalResponse>()
    var cancelFailedOrderAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Pair written only by createNewOrder.
     */
    var createNewOrderResponseLiveData = MutableLiveData<NewOrderResponse>()
    var createNewOrderAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Reasons for cancelling a regular order, with the status of that request.
     */
    var reasonsForOderCancelResponse = MutableLiveData<CancelOrderReasonResponse>()
    var reasonsOderCancelAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Mutable source for feedback choices, exposed read-only through the alias on the next line.
     */
    val customerFeedbackChoicesResponse = MutableLiveData<CustomerFeedbackChoices>()
    /**
     * Read-only view over customerFeedbackChoicesResponse; both names observe the same data.
     */
    val addressListResponseLiveData: LiveData<CustomerFeedbackChoices> = customerFeedbackChoicesResponse
    var customerFeedbackChoicesAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Private, so only updateOrder can write it; outside code observes updateOrderResponseLiveData
     * instead.
     */
    private val updateOrderResponse = MutableLiveData<NormalResponse>()
    val updateOrderResponseLiveData: LiveData<NormalResponse> = updateOrderResponse
    var updateOrderAPIStatus = MutableLiveData<ResourceStatus>()

    /**
     * Shop cancel reasons. Its status is not set to loading before the request is sent.
     */
    var reasonsForShopOderCancelResponse = MutableLiveData<ShopCancelOrderReasonResponse>()
    var reasonsShopOrderCancelAPIStatus = MutableLiveData<ResourceStatus>()


    /**
     * Loads one page of orders in the NEW high-level status, filtered by keyToSearch, and merges
     * it into newOrderListLiveData and the grouped list. pageNo is 1-based and reaches the
     * repository unchanged, unlike in the shop list methods. Page 1 replaces earlier results, but
     * a later page always appends: calling with a new search term and page 2 adds its orders after
     * the previous term's results.
     */
    fun getNewOrderList(pageNo:Int,keyToSearch:String)
    {
        val cu = CommonUtils()
        // Connectivity is checked before any status change, so the no-network branch is reached
        // without passing through loading.
        if(cu.isInternetConnected(BRAVENIAApp.getInstance()))
        {
            // The first page reports loading and later pages report loadingmore, which lets
            // observers tell an initial load from an appended page.
            newOrderListAPItatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            // The callback flags are checked in a fixed order: timeout first, then session expiry,
            // then transport success, then the response's isSuccess. A timed-out call is therefore
            // reported as a timeout whatever the other flags say.
            OrdersRepository.getOrderList(itemLimitPerPage, pageNo,OrderStatusHighLevel.NEW.value,keyToSearch)
            { isCommunicationSuccessfull, isTimeOut, isSessionExpired, orderListResponse ->
                if (!(isTimeOut)) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull) {
                            // Comparing with true treats both a null response and a null flag as
                            // failure.
                            val isResponseSuccess = orderListResponse?.isSuccess == true
                            if (isResponseSuccess) {
                                val ordersList = orderListResponse?.data?.orders
                                // A null or empty order list counts as no data. On page 1 that is
                                // the empty state. On later pages nothing is written, so the
                                // status stays loadingmore and the lists keep what was loaded.
                                if (ordersList != null && ordersList.isNotEmpty()) {
                                    // Success is set before the lists change, so status observers
                                    // run before the grouped list is posted.
                                    newOrderListAPItatus.value = ResourceStatus.success("")
                                    if (pageNo == 1) {
                                        // Page 1 empties the accumulated list in place before
                                        // appending; otherwise a reload would add page 1 after the
                                        // old results. For example, if 25 orders were loaded over
                                        // three pages and page 1 is reloaded with 10 orders, 10
                                        // remain, not 35.
                                        newOrderListLiveData.value?.clear()
                                    }
                                    // The value is null only before the first successful page; in
                                    // that case the else branch creates the list.
                                    if(newOrderListLiveData.value != null) {

                                        // addAll puts a copy of the page's elements into the
                                        // existing list. Mutating the list this way does not
                                        // notify observers of the raw LiveData.
                                        newOrderListLiveData.value!!.addAll(ArrayList(ordersList))
                                        // The grouped list is rebuilt from all accumulated orders,
                                        // not just this page, so a date that spans two pages gets
                                        // one header. For example, if page 1 ends with two orders
                                        // on date A and page 2 starts with one more on A, the
                                        // rebuilt list shows DateItem(A) once, followed by all
                                        // three.
                                        groupedNewOrderListLiveData.postValue(preparedGroupedNewOrdersData(newOrderListLiveData.value!!))
                                    }else{
                                        // On the first successful page, a new list built from the
                                        // page becomes the value, which does notify observers of
                                        // the raw list.
                                        newOrderListLiveData.value  = ArrayList(ordersList)
                                        groupedNewOrderListLiveData.postValue(preparedGroupedNewOrdersData(newOrderListLiveData.value!!))
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        // Page 1 with no orders sets the empty state, clears the
                                        // previous results and posts an empty grouped list so the
                                        // display matches.
                                        newOrderListAPItatus.value = ResourceStatus.empty("")
                                        newOrderListLiveData.value?.clear()
                                        groupedNewOrderListLiveData.postValue(ArrayList())
                                    }
                                }
                            } else {
                                // A failed response with no message produces an error with an
                                // empty message.
                                val msg = orderListResponse?.message ?: ""
                                // A message containing "Invalid Page", in any letter case, sets no
                                // status, so the status stays at loading or loadingmore from the
                                // start of the call.
                                if (!msg.contains("Invalid Page", true)) {
                                    newOrderListAPItatus.value = ResourceStatus.error(msg)
                                }
                            }
                        } else {
                            // Transport failure is logged and then reported with an empty error
                            // message.
                            Log.e("ORders", "observe new orders")
                            newOrderListAPItatus.value = ResourceStatus.error("")
                            // The grouped list is emptied but the raw list keeps its orders.
                            // newOrdersCount therefore still returns the earlier count.
                            groupedNewOrderListLiveData.postValue(ArrayList())
                        }
                    } else {
                        // Session expiry leaves both lists untouched and only changes the status.
                        newOrderListAPItatus.value = ResourceStatus.sessionexpired()
                    }
                }
                else
                {
                    // A timeout also leaves both lists as they were.
                    newOrderListAPItatus.value = ResourceStatus.timeout()
                }
            }
        }
        else
        {
            // Without a network nothing is requested. The display list is emptied, but the raw
            // list keeps its orders.
            newOrderListAPItatus.value = ResourceStatus.nonetwork()
            groupedNewOrderListLiveData.postValue(ArrayList())
        }
    }

    /**
     * Counts raw orders, so date headers are excluded: three orders across two dates give 3 here,
     * while the grouped list holds 5 items. Returns 0 before the first successful page.
     */
    val newOrdersCount: Int get()
    {
        val count = if(newOrderListLiveData.value!=null) newOrderListLiveData.value!!.count() else 0
        return count
    }

    /**
     * Shop counts read the current LiveData value and return 0 while it is null. A value sent with
     * postValue is counted only after it has been delivered on the main thread.
     */
    val allShoppingOrdersCount: Int get()
    {
        return if(allShopOrderListLiveData.value!=null) allShopOrderListLiveData.value!!.count() else 0
    }

    val inProgressShoppingOrdersCount: Int get()
    {
        return if(inProgressShopOrderListLiveData.value!=null) inProgressShopOrderListLiveData.value!!.count() else 0
    }

    val completeShoppingOrdersCount: Int get()
    {
        return if(completeShopOrderListLiveData.value!=null) completeShopOrderListLiveData.value!!.count() else 0
    }

    /**
     * Empties both new-order lists in place. Neither LiveData gets a new value, so no observer is
     * notified, but newOrdersCount reads 0 right after.
     */
    fun clearNewOrdersList()
    {
        groupedNewOrderListLiveData.value?.clear()
        newOrderListLiveData.value?.clear()
    }

    /**
     * Loads one page of all shop orders with the "All" filter string. pageNo is 1-based like the
     * regular lists and is converted before the call: pageNo 1 sends 0 and pageNo 3 sends 2.
     */
    fun getShopOrderListAll(pageNo:Int)
    {
        val cu = CommonUtils()
        if(cu.isInternetConnected(BRAVENIAApp.getInstance()))
        {
            // The loading or loadingmore choice uses the 1-based pageNo, before the conversion.
            allShopOrderListAPIStatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            // The shop order API pages from zero
            OrdersRepository.getShopOrderList(itemLimitPerPage, pageNo-1, "All")
            { isCommunicationSuccessfull, isTimeOut, isSessionExpired, orderListResponse ->
                if (!(isTimeOut)) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull) {
                            val isResponseSuccess = orderListResponse?.status!!
                            // Success here is the response's status flag, not an isSuccess flag as
                            // in the regular lists.
                            if (isResponseSuccess) {
                                val ordersList = orderListResponse.data.orders
                                if (ordersList.isNotEmpty()) {
                                    allShopOrderListAPIStatus.value = ResourceStatus.success("")
                                    if (pageNo == 1) {
                                        // Clearing the value also clears allShopOrderList once
                                        // both refer to the same instance, which holds after any
                                        // earlier successful page. For example, if 20 orders are
                                        // held and page 1 is reloaded with 10, the list ends with
                                        // 10.
                                        allShopOrderListLiveData.value?.clear()
                                    }
                                    if(allShopOrderListLiveData.value != null) {
                                            // Appends go into the backing field, not the current
                                            // value. Reassigning the value then notifies observers
                                            // even when the instance is unchanged.
                                            allShopOrderList.addAll(ArrayList(ordersList))
                                            allShopOrderListLiveData.value = allShopOrderList
                                    }else{
                                        // If the value is still null, the backing field is
                                        // replaced by a copy of the page, and any orders it held
                                        // before are dropped.
                                        allShopOrderList = ArrayList(ordersList)
                                        allShopOrderListLiveData.value = allShopOrderList
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        // Page 1 with nothing to show sets the empty state, clears
                                        // the current list and posts a new empty list. From then
                                        // on, the value and allShopOrderList are different
                                        // instances until the next successful page reassigns the
                                        // value.
                                        allShopOrderListAPIStatus.value = ResourceStatus.empty("")
                                        allShopOrderListLiveData.value?.clear()
                                        allShopOrderListLiveData.postValue(ArrayList())
                                    }
                                }
                            } else {
                                // A message containing "Invalid Page", in any case, sets no status
                                // and leaves it at loading or loadingmore; any other message
                                // becomes the error text.
                                val msg = orderListResponse.msg!!
                                if (!msg.contains("Invalid Page", true)) {
                                    allShopOrderListAPIStatus.value = ResourceStatus.error(msg)
                                }
                            }
                        } else {
                            Log.e("ORders", "observe new orders")
                            // Transport failure reports an error with an empty message. The shop
                            // list and its backing field stay as they were.
                            allShopOrderListAPIStatus.value = ResourceStatus.error("")
                            groupedNewOrderListLiveData.postValue(ArrayList())
                        }
                    } else {
                        // Session expiry is reported here as an error with a fixed message, not as
                        // the sessionexpired status the regular lists use. Observers that react to
                        // sessionexpired therefore get nothing from this call.
                        allShopOrderListAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                    }
                }
                else
                {
                    allShopOrderListAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }
        else
        {
            allShopOrderListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Same flow as getShopOrderListAll but with the "Inprogress" filter, writing to
     * inProgressShopOrderList and its LiveData; pageNo 2 sends page 1 to the repository.
     */
    fun getShopOrderListInProgress(pageNo:Int)
    {
        val cu = CommonUtils()
        if(cu.isInternetConnected(BRAVENIAApp.getInstance()))
        {
            inProgressShopOrderListAPIStatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            OrdersRepository.getShopOrderList(itemLimitPerPage, pageNo-1, "Inprogress")
            { isCommunicationSuccessfull, isTimeOut, isSessionExpired, orderListResponse ->
                if (!(isTimeOut)) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull) {
                            val isResponseSuccess = orderListResponse?.status!!
                            if (isResponseSuccess) {
                                val ordersList = orderListResponse.data.orders
                                if (ordersList.isNotEmpty()) {
                                    inProgressShopOrderListAPIStatus.value = ResourceStatus.success("")
                                    if (pageNo == 1) {
                                        // Once the backing list has been set as the value,
                                        // clearing the value also clears inProgressShopOrderList,
                                        // as in the "All" list.
                                        inProgressShopOrderListLiveData.value?.clear()
                                    }
                                    if(inProgressShopOrderListLiveData.value != null) {
                                        // Appends into the backing list, then reassigns it so
                                        // observers are notified.
                                        inProgressShopOrderList.addAll(ArrayList(ordersList))
                                        inProgressShopOrderListLiveData.value = inProgressShopOrderList
                                    }else{
                                        inProgressShopOrderList = ArrayList(ordersList)
                                        inProgressShopOrderListLiveData.value = inProgressShopOrderList
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        inProgressShopOrderListAPIStatus.value = ResourceStatus.empty("")
                                        inProgressShopOrderListLiveData.value?.clear()
                                        // Page 1 with no orders clears the list and posts a fresh
                                        // empty one; a later empty page writes nothing.
                                        inProgressShopOrderListLiveData.postValue(ArrayList())
                                    }
                                }
                            } else {
                                val msg = orderListResponse.msg!!
                                if (!msg.contains("Invalid Page", true)) {
                                    inProgressShopOrderListAPIStatus.value = ResourceStatus.error(msg)
                                }
                            }
                        } else {
                            Log.e("ORders", "observe new orders")
                            inProgressShopOrderListAPIStatus.value = ResourceStatus.error("")
                            groupedNewOrderListLiveData.postValue(ArrayList())
                        }
                    } else {
                        // Session expiry becomes a fixed error message here as well, not the
                        // sessionexpired status.
                        inProgressShopOrderListAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                    }
                }
                else
                {
                    inProgressShopOrderListAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }
        else
        {
            inProgressShopOrderListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }


    /**
     * Same flow as the other shop lists but with the "Completed" filter, writing to
     * completeShopOrderList and its LiveData; pageNo is converted to 0-based before the call.
     */
    fun getShopOrderListCompleted(pageNo:Int)
    {
        val cu = CommonUtils()
        if(cu.isInternetConnected(BRAVENIAApp.getInstance()))
        {
            completeShopOrderListAPIStatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            OrdersRepository.getShopOrderList(itemLimitPerPage, pageNo-1, "Completed")
            { isCommunicationSuccessfull, isTimeOut, isSessionExpired, orderListResponse ->
                if (!(isTimeOut)) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull) {
                            val isResponseSuccess = orderListResponse?.status!!
                            if (isResponseSuccess) {
                                val ordersList = orderListResponse.data.orders
                                if (ordersList.isNotEmpty()) {
                                    completeShopOrderListAPIStatus.value = ResourceStatus.success("")
                                    if (pageNo == 1) {
                                        // Clears completeShopOrderList too whenever it is the
                                        // current value, so a page-1 reload replaces earlier
                                        // results.
                                        completeShopOrderListLiveData.value?.clear()
                                    }
                                    if(completeShopOrderListLiveData.value != null) {
                                        // Appends to the backing list, then reassigns it to notify
                                        // observers.
                                        completeShopOrderList.addAll(ArrayList(ordersList))
                                        completeShopOrderListLiveData.value = completeShopOrderList
                                    }else{
                                        completeShopOrderList = ArrayList(ordersList)
                                        completeShopOrderListLiveData.value  = completeShopOrderList
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        completeShopOrderListAPIStatus.value = ResourceStatus.empty("")
                                        completeShopOrderListLiveData.value?.clear()
                                        completeShopOrderListLiveData.postValue(ArrayList())
                                    }
                                }
                            } else {
                                val msg = orderListResponse.msg!!
                                if (!msg.contains("Invalid Page", true)) {
                                    completeShopOrderListAPIStatus.value = ResourceStatus.error(msg)
                                }
                            }
                        } else {
                            Log.e("ORders", "observe new orders")
                            // Transport failure only sets an error with an empty message; no list
                            // is touched.
                            completeShopOrderListAPIStatus.value = ResourceStatus.error("")
                        }
                    } else {
                        completeShopOrderListAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                    }
                }
                else
                {
                    completeShopOrderListAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }
        else
        {
            completeShopOrderListAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Downloads a shop order invoice without a connectivity check, so an offline device goes
     * straight to loading and then to whatever the repository reports. A non-null body alone
     * counts as success; isCommunicationSuccessfull is not read.
     */
    fun downloadShopOrderInvoice(orderId: String) {
        downloadShopInvoiceAPIStatus.value = ResourceStatus.loading()
        OrdersRepository.downloadShopOrderInvoice(orderId) { isCommunicationSuccessfull,
                                                             isTimeOut,
                                                             isSessionExpired,
                                                             responseBody ->
            if (!isTimeOut) {
                if (!isSessionExpired) {
                    if (responseBody!=null) {
                        // Status is set before the body is posted, so observers of the status run
                        // first.
                        downloadShopInvoiceAPIStatus.value = ResourceStatus.success("Success")
                        downloadShopInvoiceResponse.postValue(responseBody!!)
                    } else {
                        downloadShopInvoiceAPIStatus.value = ResourceStatus.error("Failed to download invoice")
                    }
                } else {
                    downloadShopInvoiceAPIStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                downloadShopInvoiceAPIStatus.value = ResourceStatus.timeout()
            }
        }
    }

    /**
     * Same flow as the shop invoice download, but for the order summary, with its own status and
     * body pair. Its failure text is the same one the invoice download uses.
     */
    fun downloadShopOrderSummary(orderId: String) {
        downloadShopSummaryAPIStatus.value = ResourceStatus.loading()
        OrdersRepository.downloadShopOrderSummary(orderId) { isCommunicationSuccessfull,
                                                             isTimeOut,
                                                             isSessionExpired,
                                                             responseBody ->
            if (!isTimeOut) {
                if (!isSessionExpired) {
                    if (responseBody!=null) {
                        downloadShopSummaryAPIStatus.value = ResourceStatus.success("Success")
                        downloadShopSummaryResponse.postValue(responseBody!!)
                    } else {
                        downloadShopSummaryAPIStatus.value = ResourceStatus.error("Failed to download invoice")
                    }
                } else {
                    downloadShopSummaryAPIStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                downloadShopSummaryAPIStatus.value = ResourceStatus.timeout()
            }
        }
    }


    // Builds a flat list with a date header followed by the orders of that date
    private fun preparedGroupedNewOrdersData(ordersList: ArrayList<Order>): ArrayList<OrderParent>
    {
        // Output order follows the LinkedHashMap key order, which is the order in which each date
        // first appears in the input; orders keep their input order within a date. For example,
        // o1(A), o2(B), o3(A) give [DateItem(A), o1, o3, DateItem(B), o2].
        val parentObjectArrayList: ArrayList<OrderParent> = ArrayList<OrderParent>()
        // Used by the new, in-progress and completed fetchers alike.
        val groupedHashMap = groupDataIntoHashMap(ordersList)
        for (date in groupedHashMap.keys)
        {
            parentObjectArrayList.add(DateItem(date))
            // The lookup uses a key taken from keys, so the entry is present.
            for (order in groupedHashMap[date]!!)
            {
                parentObjectArrayList.add(order)
            }
        }
        return parentObjectArrayList
    }


    /**
     * Buckets orders by the string from getDateFromString. Keys are compared as strings, so two
     * orders fall together only if their strings match exactly, and orders with the same key need
     * not be adjacent in the input.
     */
    private fun groupDataIntoHashMap(listOfNewOrders: ArrayList<Order>): LinkedHashMap<String, ArrayList<Order>> {

        // LinkedHashMap keeps keys in insertion order, which gives the headers a stable order in
        // the display list; a plain HashMap could return them in any order.
        val groupedHashMap = LinkedHashMap<String, ArrayList<Order>>()
        for (order in listOfNewOrders)
        {
            // The date key is computed once per order and used for both the lookup and the insert.
            val dateKey = order.getDateFromString()
            if (groupedHashMap.containsKey(dateKey))
            {
                // The key is already in the HashMap; add the pojo object
                // against the existing key.
                groupedHashMap[dateKey]?.add(order)
            }
            else
            {
                // The key is not there in the HashMap; create a new key-value pair
                val list = ArrayList<Order>()
                // The first order seen for a date starts that date's bucket.
                list.add(order)
                groupedHashMap[dateKey!!] = list

            }
        }
        return groupedHashMap
    }


    // In progress orders

    fun getInprogressOrderList(pageNo:Int,keyToSearch: String)
    {
        // Same flow as getNewOrderList for the INPROGRESS status, writing to the in-progress
        // status, raw and grouped fields. pageNo is 1-based and sent unchanged, and page 1
        // replaces earlier results.
        val cu = CommonUtils()
        if(cu.isInternetConnected(BRAVENIAApp.getInstance()))
        {
            inProgressOrderListAPItatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            OrdersRepository.getOrderList(itemLimitPerPage, pageNo,OrderStatusHighLevel.INPROGRESS.value,keyToSearch)
            { isCommunicationSuccessfull, isTimeOut, isSessionExpired, orderListResponse ->
                if (!(isTimeOut)) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull) {
                            // A null response or a null flag counts as failure.
                            val isResponseSuccess = orderListResponse?.isSuccess == true
                            if (isResponseSuccess) {
                                val ordersList = orderListResponse?.data?.orders
                                if (ordersList != null && ordersList.isNotEmpty()) {
                                    inProgressOrderListAPItatus.value = ResourceStatus.success("")
                                    if (pageNo == 1) {
                                        // Page 1 empties the accumulated in-progress list before
                                        // the new page is added.
                                        inProgressOrderListLiveData.value?.clear()
                                    }
                                    if(inProgressOrderListLiveData.value != null) {
                                        // Appends in place, then rebuilds the whole grouped list
                                        // so dates spanning pages share one header.
                                        inProgressOrderListLiveData.value!!.addAll(ArrayList(ordersList))
                                        groupedInprogressOrderListLiveData.postValue(preparedGroupedNewOrdersData(inProgressOrderListLiveData.value!!))
                                    }else{
                                        inProgressOrderListLiveData.value  = ArrayList(ordersList)
                                        groupedInprogressOrderListLiveData.postValue(preparedGroupedNewOrdersData(inProgressOrderListLiveData.value!!))
                                    }
                                } else {
                                    // A later page with no orders writes nothing, so the status
                                    // stays loadingmore.
                                    if (pageNo == 1) {
                                        inProgressOrderListAPItatus.value = ResourceStatus.empty("")
                                        inProgressOrderListLiveData.value?.clear()
                                        groupedInprogressOrderListLiveData.postValue(ArrayList())
                                    }
                                }
                            } else {

                                // Messages containing "Invalid Page", in any case, set no status;
                                // other messages become the error text.
                                val msg = orderListResponse?.message ?: ""
                                if (!msg.contains("Invalid Page", true)) {
                                    inProgressOrderListAPItatus.value = ResourceStatus.error(msg)
                                }
                            }
                        } else {
                            // Transport failure empties the grouped list, but the raw list and
                            // inProgressOrdersCount keep their earlier content.
                            inProgressOrderListAPItatus.value = ResourceStatus.error("")
                            groupedInprogressOrderListLiveData.postValue(ArrayList())
                        }
                    } else {
                        inProgressOrderListAPItatus.value = ResourceStatus.sessionexpired()
                    }
                }
                else
                {
                    inProgressOrderListAPItatus.value = ResourceStatus.timeout()
                }
            }
        }
        else
        {
            // Without a network, the status is nonetwork and the display list is emptied; the raw
            // list is unchanged.
            inProgressOrderListAPItatus.value = ResourceStatus.nonetwork()
            groupedInprogressOrderListLiveData.postValue(ArrayList())
        }
    }

    /**
     * Counts raw in-progress orders, excluding date headers; 0 before the first successful page.
     */
    val inProgressOrdersCount: Int get() {
        return if(inProgressOrderListLiveData.value!=null) inProgressOrderListLiveData.value!!.count() else 0
    }





    ///////////End InPorgress orders




    ///////////////Start Completed order section//////////////////

    fun getCompletedOrderList(pageNo:Int,keyToSearch:String)
    {
        // Same flow as getNewOrderList for the COMPLETED status, writing to the completed status,
        // raw and grouped fields.
        val cu = CommonUtils()
        if(cu.isInternetConnected(BRAVENIAApp.getInstance()))
        {
            completedOrderListAPItatus.value = if (pageNo == 1) ResourceStatus.loading() else ResourceStatus.loadingmore()
            // pageNo is sent 1-based along with the search key and the COMPLETED status value.
            OrdersRepository.getOrderList(itemLimitPerPage, pageNo,OrderStatusHighLevel.COMPLETED.value,keyToSearch)
            { isCommunicationSuccessfull, isTimeOut, isSessionExpired, orderListResponse ->
                if (!(isTimeOut)) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull) {
                            val isResponseSuccess = orderListResponse?.isSuccess == true
                            if (isResponseSuccess) {
                                val ordersList = orderListResponse?.data?.orders
                                if (ordersList != null && ordersList.isNotEmpty()) {
                                    completedOrderListAPItatus.value = ResourceStatus.success("")
                                    if (pageNo == 1) {
                                        // Page 1 replaces earlier completed results instead of
                                        // appending to them.
                                        completedOrderListLiveData.value?.clear()
                                    }
                                    if(completedOrderListLiveData.value != null) {
                                        // Appends in place, then rebuilds the grouped list from
                                        // all accumulated completed orders.
                                        completedOrderListLiveData.value!!.addAll(ArrayList(ordersList))
                                        groupedCompletedOrderListLiveData.postValue(preparedGroupedNewOrdersData(completedOrderListLiveData.value!!))
                                    }else{
                                        completedOrderListLiveData.value  = ArrayList(ordersList)
                                        groupedCompletedOrderListLiveData.postValue(preparedGroupedNewOrdersData(completedOrderListLiveData.value!!))
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        completedOrderListAPItatus.value = ResourceStatus.empty("")
                                        // Page 1 with no orders clears both lists, the grouped one
                                        // by posting an empty list.
                                        completedOrderListLiveData.value?.clear()
                                        groupedCompletedOrderListLiveData.postValue(ArrayList())
                                    }
                                }
                            } else {

                                // Messages containing "Invalid Page", in any case, leave the
                                // status at loading or loadingmore.
                                val msg = orderListResponse?.message ?: ""
                                if (!msg.contains("Invalid Page", true)) {
                                    completedOrderListAPItatus.value = ResourceStatus.error(msg)
                                }
                            }
                        } else {
                            // Transport failure empties the display list and leaves the raw list
                            // as it was.
                            completedOrderListAPItatus.value = ResourceStatus.error("")
                            groupedCompletedOrderListLiveData.postValue(ArrayList())
                        }
                    } else {
                        completedOrderListAPItatus.value = ResourceStatus.sessionexpired()
                    }
                }
                else
                {
                    completedOrderListAPItatus.value = ResourceStatus.timeout()
                }
            }
        }
        else
        {
            // With no network, nothing is requested, and only the display list is emptied.
            completedOrderListAPItatus.value = ResourceStatus.nonetwork()
            groupedCompletedOrderListLiveData.postValue(ArrayList())
        }
    }

    /**
     * Counts raw completed orders, excluding headers; 0 before any successful page.
     */
    val completedOrdersCount: Int get() {
        return if(completedOrderListLiveData.value!=null) completedOrderListLiveData.value!!.count() else 0
    }


    ///////////////// Start Order Details section//////////////////

    fun getOrderDetails( orderID: Int) {
        // Fetches one regular order's details by numeric ID; supportAvailable holds the
        // connectivity result.
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            orderDetailsAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.getOrderDetails(orderID) { isCommunicationSuccessfull,
                                                        isTimeOut,
                                                        isSessionExpired,
                                                        orderResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // Success needs both transport success and isSuccess equal to true; a null
                        // response fails this test.
                        if (isCommunicationSuccessfull && orderResponse?.isSuccess == true) {
                            orderDetailsAPIStatus.value =
                                ResourceStatus.success(orderResponse?.message ?: "")
                            // The response is non-null here because isSuccess was true.
                            orderDetailsResponseLiveData.postValue(orderResponse!!)
                        } else {
                            // A non-empty server message becomes the error text; a null or empty
                            // message falls back to the fixed text, so a message of "" gives the
                            // fallback.
                            val msg = orderResponse?.message
                            if (msg!=null && msg.isNotEmpty()) {
                                orderDetailsAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                orderDetailsAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        // Session expiry sets the sessionexpired status and posts no data.
                        orderDetailsAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    // A timeout sets the timeout status; the last detail response stays in its
                    // LiveData.
                    orderDetailsAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            orderDetailsAPIStatus.value = ResourceStatus.nonetwork()
        }
    }
    //////////////////////End order details//////////////////////////

    ///////////////// Start Shop Order Details section//////////////////
    fun getShopOrderDetails( orderID: String) {
        // Fetches shop order details by a String ID, whereas regular details take an Int.
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            // Loading is posted rather than set, so it reaches observers through the main-thread
            // queue instead of at once.
            shopOrderDetailsAPIStatus.postValue(ResourceStatus.loading())
            OrdersRepository.getShopOrderDetails(orderID) { isCommunicationSuccessfull,
                                                        isTimeOut,
                                                        isSessionExpired,
                                                        orderResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // Success needs a non-null response whose status is true, and the
                        // response is posted as received.
                        if (isCommunicationSuccessfull && orderResponse != null && orderResponse.status) {
                            shopOrderDetailsAPIStatus.value =
                                ResourceStatus.success(orderResponse.msg ?: "")
                            shopOrderDetailsResponseLiveData.postValue(orderResponse)
                        } else {
                            val msg = orderResponse?.msg
                            if (msg!=null && msg.isNotEmpty()) {
                                shopOrderDetailsAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                shopOrderDetailsAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        // Session expiry is reported as an error with a fixed message, not as
                        // sessionexpired.
                        shopOrderDetailsAPIStatus.value = ResourceStatus.error("Something went wrong! Try again later!")
                    }
                } else {
                    // A timeout leaves the last detail response in place.
                    shopOrderDetailsAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            shopOrderDetailsAPIStatus.value = ResourceStatus.nonetwork()
        }
    }
    //////////////////////End shop order details//////////////////////////

    fun cancelShopOrder(orderID: Int, reason: Int?, comment: String?) {
        // Cancels a shop order. reason and comment are both optional and go into
        // CancelShopOrderRequest as given, nulls included.
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            shopcancelOrderAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.cancelShopOrder(
                orderID,
                CancelShopOrderRequest(reason,comment))
            {
                    isCommunicationSuccessfull,
                    isTimeOut,
                    isSessionExpired,
                    CancelResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // Success needs a non-null response whose status is true.
                        if (isCommunicationSuccessfull && CancelResponse != null && CancelResponse.status) {
                            shopcancelOrderAPIStatus.value =
                                ResourceStatus.success(CancelResponse.msg ?: "")
                            // The received response is posted after the success status.
                            shopcancelOrderResponseLiveData.postValue(CancelResponse!!)
                        } else {
                            val msg = CancelResponse?.msg
                            if (msg!=null && msg.isNotEmpty()) {
                                shopcancelOrderAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                shopcancelOrderAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        // Unlike shop details, shop cancel reports session expiry with the
                        // sessionexpired status.
                        shopcancelOrderAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    shopcancelOrderAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            shopcancelOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    ///////////////Start Order Delivery Feedback section////////
    fun submitFeedback( orderID: Int, rating:Int, feedback:Int, feedbackReason: String) {
        // Submits delivery feedback. OrderFeedbackRequest receives the values in the order
        // feedback, feedbackReason, orderID, rating, which differs from this method's parameter
        // order. Because feedback, orderID and rating are all Int, swapping any of them on either
        // side still compiles.
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            orderFeedbackAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.submitFeedback(OrderFeedbackRequest(feedback, feedbackReason,orderID,rating)) { isCommunicationSuccessfull,
                                                                                    isTimeOut,
                                                                                    isSessionExpired,
                                                                                    FeedbackResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // Success needs transport success and isSuccess equal to true.
                        if (isCommunicationSuccessfull && FeedbackResponse?.isSuccess == true) {
                            orderFeedbackAPIStatus.value =
                                ResourceStatus.success(FeedbackResponse?.message ?: "")
                            // The response is posted after the success status.
                            orderFeedbackResponseLiveData.postValue(FeedbackResponse!!)
                        } else {
                            val msg = FeedbackResponse?.message
                            if (msg!=null && msg.isNotEmpty()) {
                                orderFeedbackAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                orderFeedbackAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        // Session expiry posts no feedback response.
                        orderFeedbackAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    orderFeedbackAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            orderFeedbackAPIStatus.value = ResourceStatus.nonetwork()
        }
    }
    //////////////end Order Delivery Feedback section //////////////

    ///////////// Start Cancel Order section/////////////////////
    fun cancelOrder(orderID: Int, reasonId:Int,comment:String?) {
        // Cancels a regular order with a required reason ID and an optional comment, both placed
        // in CancelOrderRequest.
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            cancelOrderAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.cancelOrder(
                orderID,
                CancelOrderRequest(reasonId,comment))
            {
                isCommunicationSuccessfull,
                isTimeOut,
                isSessionExpired,
                CancelResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // A null response or isSuccess other than true is treated as failure.
                        if (isCommunicationSuccessfull && CancelResponse?.isSuccess == true) {
                            cancelOrderAPIStatus.value =
                                ResourceStatus.success(CancelResponse?.message ?: "")
                            // The result goes to cancelOrderResponseLiveData, separate from the
                            // failed-order cancel result.
                            cancelOrderResponseLiveData.postValue(CancelResponse!!)
                        } else {
                            val msg = CancelResponse?.message
                            if (msg!=null && msg.isNotEmpty()) {
                                cancelOrderAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                cancelOrderAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        cancelOrderAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    cancelOrderAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            cancelOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }
    /////////////end Order Cancel Section/////////////////////////

    ///////////////Payment Status Section///////////////////
    fun getOrderPaymentStatusFromCashFree(orderKey: String ) {
        // Requests the payment status of a regular order by wrapping orderKey in a
        // PaymentStatusRequest.
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            paymentStatusAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.getOrderPayStatus(PaymentStatusRequest(orderKey)) { isCommunicationSuccessfull,
                                                                                    isTimeOut,
                                                                                    isSessionExpired,
                                                                                    cashFreeResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // On success, the status becomes success with the server message, and then
                        // the response is posted.
                        if (isCommunicationSuccessfull && cashFreeResponse != null && cashFreeResponse.isSuccess) {
                            paymentStatusAPIStatus.value =
                                ResourceStatus.success(cashFreeResponse.message ?: "")
                            paymentStatusMutableLiveData.postValue(cashFreeResponse!!)
                        } else {
                            // A failed response that carries a non-empty message is posted to the
                            // data field like a success, and the status is not changed, so it
                            // stays loading. Observers then learn the outcome from the response's
                            // own fields; only a missing or empty message sets an error status.
                            val msg = cashFreeResponse?.message
                            if (msg != null && msg.isNotEmpty()) {
                                paymentStatusMutableLiveData.postValue(cashFreeResponse!!)
                            } else {
                                paymentStatusAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        paymentStatusAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    paymentStatusAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            paymentStatusAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    fun getOrderPaymentStatusForShopOrder(orderKey: String ) {
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            shopPaymentStatusAPIStatus.value = ResourceStatus.loading()
            // Requests the shop payment status, passing the order key directly, without a request
            // wrapper.
            OrdersRepository.getShopOrderPayCFStatus(orderKey) { isCommunicationSuccessfull,
                                                                                    isTimeOut,
                                                                                    isSessionExpired,
                                                                                    paymentStatusCFResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // Success only posts the response; shopPaymentStatusAPIStatus stays at
                        // loading afterwards.
                        if (isCommunicationSuccessfull && paymentStatusCFResponse != null && paymentStatusCFResponse!!.status) {
                            shopPaymentStatusMutableLiveData.postValue(paymentStatusCFResponse!!)
                        } else {
                            val msg = paymentStatusCFResponse?.msg
                            if (msg != null && msg.isNotEmpty()) {
                                // Failures set an error status with the server message, or the
                                // fixed text when the message is missing or empty.
                                shopPaymentStatusAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                shopPaymentStatusAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        shopPaymentStatusAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    shopPaymentStatusAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            shopPaymentStatusAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Cancels an order with a request holding a null reason and a null comment.
     */
    fun cancelFailedOrder(orderID: Int) {
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            cancelFailedOrderAPIStatus.value = ResourceStatus.loading()
            // This is the same repository call as cancelOrder, but the result is reported into the
            // cancelFailedOrder pair.
            OrdersRepository.cancelOrder(
                orderID,
                CancelOrderRequest(null,null))
            {
                    isCommunicationSuccessfull,
                    isTimeOut,
                    isSessionExpired,
                    CancelResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull && CancelResponse?.isSuccess == true) {
                            cancelFailedOrderAPIStatus.value =
                                ResourceStatus.success(CancelResponse?.message ?: "")
                            // Posts only after success, so this field holds the last successful
                            // cancel of this kind.
                            cancelFailedOrderResponseLiveData.postValue(CancelResponse!!)
                        } else {
                            val msg = CancelResponse?.message
                            if (msg!=null && msg!!.isNotEmpty()) {
                                cancelFailedOrderAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                cancelFailedOrderAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        cancelFailedOrderAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    cancelFailedOrderAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            cancelFailedOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Sends a NewOrderRequest built from orderID alone and reports into the createNewOrder pair.
     */
    fun createNewOrder(orderID: Int) {
        val supportAvailable = CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())
        if (supportAvailable) {
            createNewOrderAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.createNewOrder(
                NewOrderRequest(orderID))
            {
                    isCommunicationSuccessfull,
                    isTimeOut,
                    isSessionExpired,
                    newOrderResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull && newOrderResponse?.isSuccess == true) {
                            createNewOrderAPIStatus.value =
                                ResourceStatus.success(newOrderResponse?.message ?: "")
                            // The response is non-null here because isSuccess was true.
                            createNewOrderResponseLiveData.postValue(newOrderResponse!!)
                        } else {
                            val msg = newOrderResponse?.message
                            if (msg!=null && msg!!.isNotEmpty()) {
                                // A non-empty server message becomes the error text; otherwise the
                                // fixed fallback is used.
                                createNewOrderAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                createNewOrderAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        createNewOrderAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    createNewOrderAPIStatus.value = ResourceStatus.timeout()
                }
            }
        } else {
            createNewOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Loads the reasons for cancelling a regular order. Connectivity is read from the
     * application's isConnected property rather than from a fresh CommonUtils check.
     */
    fun getReasonForCancelOrder()
    {
        if (BRAVENIAApp.getInstance()!!.isConnected!!)
        {
            reasonsOderCancelAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.getReasonsForOrderCancel(
            ) { isCommunicationSuccessfull,
                    isTimeOut,
                    isSessionExpired,
                    cancelReasonResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull && cancelReasonResponse?.isSuccess == true) {
                            reasonsOderCancelAPIStatus.value =
                                ResourceStatus.success(cancelReasonResponse?.message ?: "")
                            // Reasons are posted only after the success status is set.
                            reasonsForOderCancelResponse.postValue(cancelReasonResponse!!)
                        } else {
                            val msg = cancelReasonResponse?.message
                            if (msg!=null && msg!!.isNotEmpty()) {
                                reasonsOderCancelAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                reasonsOderCancelAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        reasonsOderCancelAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    reasonsOderCancelAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }else
        {
            // With no connection, no request is made and the status becomes nonetwork.
            reasonsOderCancelAPIStatus.value = ResourceStatus.nonetwork()
        }
    }


    /**
     * Downloads a regular order invoice without a connectivity check. A non-null body is success
     * whatever isCommunicationSuccessfull says.
     */
    fun downloadInvoice(orderId: String) {
        downloadInvoiceAPIStatus.value = ResourceStatus.loading()
        OrdersRepository.downloadInvoice(orderId) { isCommunicationSuccessfull,
                                                    isTimeOut,
                                                    isSessionExpired,
                                                    responseBody ->
            if (!isTimeOut) {
                if (!isSessionExpired) {
                    if (responseBody!=null) {
                        downloadInvoiceAPIStatus.value = ResourceStatus.success("Success")
                        // The body is posted after the status is set.
                        downloadInvoiceResponse.postValue(responseBody!!)
                    } else {
                        downloadInvoiceAPIStatus.value = ResourceStatus.error("Failed to download invoice")
                    }
                } else {
                    downloadInvoiceAPIStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                downloadInvoiceAPIStatus.value = ResourceStatus.timeout()
            }
        }
    }

    /**
     * Loads feedback choices through HomeRepository, with connectivity read from the application's
     * isConnected property.
     */
    fun getCustomerFeedbackChoicesList()
    {
        if (BRAVENIAApp.getInstance()!!.isConnected!!)
        {
            customerFeedbackChoicesAPIStatus.value = ResourceStatus.loading()
            HomeRepository.getCustomerFeedbackChoices(
            ) { isCommunicationSuccessfull,
                    isTimeOut,
                    isSessionExpired,
                    customerFeedbackChoices ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        if (isCommunicationSuccessfull && customerFeedbackChoices?.isSuccess == true) {
                            customerFeedbackChoicesAPIStatus.value =
                                ResourceStatus.success(customerFeedbackChoices?.message ?: "")
                            customerFeedbackChoicesResponse.postValue(customerFeedbackChoices!!)
                        } else {
                            val msg = customerFeedbackChoices?.message
                            // Checks the fallback case first, the reverse of the other methods,
                            // with the same effect: a missing or empty message gives the fixed
                            // text.
                            if (msg==null || msg!!.isEmpty()) {
                                customerFeedbackChoicesAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            } else {
                                customerFeedbackChoicesAPIStatus.value = ResourceStatus.error(msg!!)
                            }
                        }
                    } else {
                        customerFeedbackChoicesAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    customerFeedbackChoicesAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }else
        {
            customerFeedbackChoicesAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Builds a region validation request from the coordinates and sends it when connected.
     * Latitude and longitude may be null and are passed on as they are.
     */
    fun validateAddressRegion(latitude: Double?, longitude: Double?,isLongDistance: Boolean) {
        // The device's default time zone ID, such as "Europe/London", is sent with the
        // coordinates. The false and "" arguments are the same for every call from here.
        val validateAddressRequest = ValidateRegionRequest(latitude,longitude,
            TimeZone.getDefault().id,false,"",isLongDistance)
        Log.i(TAG, "HomeViewModel::validateAddressRegion")

        if (CommonUtils().isInternetConnected(BRAVENIAApp.getInstance())) {
            Log.i(TAG, "HomeViewModel::validateAddressRegion::Network available")
            validateRegionAPIStatus.value = ResourceStatus.loading()
            // Loading is set before delegating, and invokeValidateAddressAPI does not set it
            // again.
            invokeValidateAddressAPI(validateAddressRequest)
        }
        else
        {
            // Without a network, only a log line is written. validateRegionAPIStatus keeps its
            // previous value, so observers get no nonetwork state from this call.
            Log.e(TAG, "HomeViewModel::validateAddressRegion::Network not available")

        }
    }

    /**
     * Sends an order update with an optional collection amount, an optional special instruction
     * and an Int type, passed in that order inside UpdateOrderRequest.
     */
    fun updateOrder(orderID: Int, collectionAmount:Double?,specialInstruction:String?,type:Int)
    {
        if (BRAVENIAApp.getInstance()!!.isConnected!!)
        {
            updateOrderAPIStatus.value = ResourceStatus.loading()
            OrdersRepository.updateOrder(UpdateOrderRequest(orderID, collectionAmount,specialInstruction,type),
            ){ isCommunicationSuccessfull,
                    isTimeOut,
                    isSessionExpired,
                    updateOrderResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // Success needs transport success and isSuccess equal to true.
                        if (isCommunicationSuccessfull && updateOrderResponse?.isSuccess == true) {
                            updateOrderAPIStatus.value =
                                ResourceStatus.success(updateOrderResponse?.message ?: "")
                            // "this." is needed because the lambda parameter has the same name as
                            // the private field; without it, the call would resolve to the
                            // nullable NormalResponse parameter, which has no postValue.
                            this.updateOrderResponse.postValue(updateOrderResponse!!)
                        } else {
                            val msg = updateOrderResponse?.message
                            if (msg!=null && msg.isNotEmpty()) {
                                // A non-empty server message becomes the error text; a null or
                                // empty one gives the fixed fallback.
                                updateOrderAPIStatus.value = ResourceStatus.error(msg!!)
                            } else {
                                updateOrderAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        updateOrderAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    updateOrderAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }else
        {
            updateOrderAPIStatus.value = ResourceStatus.nonetwork()
        }
    }


    /**
     * Loads the shop cancel reasons from StoreRepository. No loading status is set before the
     * request, unlike the regular cancel reasons.
     */
    fun getReasonForCancelShopOrder()
    {
        if (BRAVENIAApp.getInstance()!!.isConnected!!)
        {
            StoreRepository.getShopOrderCancelReasons(
            ) { isCommunicationSuccessfull,
                    isTimeOut,
                    isSessionExpired,
                    cancelShopOrderReasonResponse ->
                if (!isTimeOut) {
                    if (!isSessionExpired) {
                        // Success needs a non-null response whose status is true.
                        if (isCommunicationSuccessfull && cancelShopOrderReasonResponse != null && cancelShopOrderReasonResponse.status ) {
                            reasonsShopOrderCancelAPIStatus.value =
                                ResourceStatus.success(cancelShopOrderReasonResponse.msg ?: "")
                            // The response is posted as received after the success status.
                            reasonsForShopOderCancelResponse.postValue(cancelShopOrderReasonResponse)
                        } else {
                            val msg = cancelShopOrderReasonResponse?.msg
                            if (msg!=null && msg.isNotEmpty()) {
                                reasonsShopOrderCancelAPIStatus.value = ResourceStatus.error(msg)
                            } else {
                                reasonsShopOrderCancelAPIStatus.value =
                                    ResourceStatus.error("Failed to connect to the server. Try again later")
                            }
                        }
                    } else {
                        reasonsShopOrderCancelAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                } else {
                    reasonsShopOrderCancelAPIStatus.value = ResourceStatus.timeout()
                }
            }
        }else
        {
            reasonsShopOrderCancelAPIStatus.value = ResourceStatus.nonetwork()
        }
    }


    /**
     * Sends the prepared region request. It is called only from validateAddressRegion, after the
     * status has been set to loading.
     */
    private fun invokeValidateAddressAPI(validateAddressRequest: ValidateRegionRequest)
    {
        Log.i(TAG, "HomeViewModel::invokeValidateAddressAPI")

        HomeRepository.validateLocation(
            validateAddressRequest)
        { isCommunicationSuccessfull, isTimeOut, isSessionExpired, validateRegionResponseLocal ->
            if (!isTimeOut) {
                if (!isSessionExpired) {
                    // Success needs transport success and isSuccess equal to true; the server
                    // message, or an empty string, becomes the success text.
                    if (isCommunicationSuccessfull && validateRegionResponseLocal?.isSuccess == true) {
                        validateRegionAPIStatus.value = ResourceStatus.success(validateRegionResponseLocal?.message ?: "")
                        // The response is posted after the status, so status observers run first.
                        validateRegionResponse.postValue(validateRegionResponseLocal)
                    } else {
                        val msg = validateRegionResponseLocal?.message
                        // A missing or empty server message gives the fixed fallback error text.
                        if (msg==null || msg.isEmpty()) {
                            validateRegionAPIStatus.value = ResourceStatus.error("Failed to connect to the server. Try again later")
                        } else {
                            validateRegionAPIStatus.value = ResourceStatus.error(msg)
                        }
                    }
                } else {
                    validateRegionAPIStatus.value = ResourceStatus.sessionexpired()
                }
            } else {
                validateRegionAPIStatus.value = ResourceStatus.timeout()
            }
        }
    }
}
