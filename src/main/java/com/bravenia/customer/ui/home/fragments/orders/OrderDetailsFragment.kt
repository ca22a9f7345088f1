/*
 * Displays one delivery order fetched by id and offers the actions its status allows, such as
 * cancelling with a reason, rating, paying, modifying, repeating, returning, tracking, calling the
 * rider and downloading an invoice. onViewCreated reads the id, requests the details, loads the
 * feedback and cancel-reason lists from PrefsHelper or fetches them, then wires listeners and
 * LiveData observers. Results return through setupObservers: details go to displayData, which
 * picks the visible buttons by status, and API statuses drive the progress dialog through
 * processApiStatus. An "order_changed" local broadcast and the activity-wide refresh flag both
 * trigger a refetch, while fields such as orderData, orderKey and the selected ids carry state
 * between flows.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.CancelOrderReason
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentOrderDetailsBinding
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.adapters.CancelOrderReasonsAdapter
import com.bravenia.customer.ui.adapters.ImagesListAdapter
import com.bravenia.customer.ui.adapters.OrderDetailsSKUAdapter
import com.bravenia.customer.ui.adapters.WaypointListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeActivityViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureFragment
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.ModifyOnlineOrderModel
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.ui.home.fragments.modify_order_confirmation.ModifyOrderConfirmFragment
import com.bravenia.customer.ui.modifyorder.ModifyOrderActivity
import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.databinding.RateDeliveryDialogBinding
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.return_order.ReturnOrderFragment
import com.bravenia.customer.utils.PermissionUtil
import androidx.lifecycle.Lifecycle
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.bravenia.customer.data.model.DataDraftOrder
import com.bravenia.customer.data.model.DataUploadedImage
import com.bravenia.customer.data.model.Discount
import com.bravenia.customer.data.model.DraftOrderInfo
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.databinding.RetryBottomSheetLayoutBinding
import com.bravenia.customer.ui.home.fragments.order_confirmation.OrderConfirmFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.data.enums.PaymentStatus
import com.bravenia.customer.data.model.DMSLoginConfigData
import com.bravenia.customer.data.model.DeliverySKUItem
import com.bravenia.customer.data.model.Image
import java.util.ArrayList
import java.util.Locale

/**
 * Shows one order's details, with retry and address-reset callbacks; the order comes from the
 * "order_id" argument set by newInstance.
 *
 * Reacts to the view-model results for cancelling, feedback, payment status, retry after a failed
 * payment, invoice download and order updates.
 */
class OrderDetailsFragment : BaseFragment(), OrderRetryCallBack, ResetAddressCallback {

    /**
     * Inflated in onCreateView. Every view access in this class goes through it, so any method
     * touching it must run after onCreateView. Inside showFeedbackDialog a local of the same name
     * shadows it.
     */
    private lateinit var binding: FragmentOrderDetailsBinding

    /**
     * Assigned in onViewCreated. displayData reads the DMS login config through it, which is safe
     * to rely on only because the details observer is registered after this assignment.
     */
    private lateinit var commonUtils: CommonUtils

    /**
     * Read from the "order_id" argument in onViewCreated and 0 before that. It is sent with every
     * view-model request and compared against broadcast ids in updateOrdersList.
     */
    private var orderId = 0
    /**
     * Copied from the last displayed order in displayData. The status branches there compare it
     * against OrderStatus values to decide which buttons are shown.
     */
    private var orderStatus = 0

    /**
     * Kept as a field so the createNewOrder response observer can dismiss the sheet after a new
     * order is created. It is null until loadRetryBottomSheet runs for the first time.
     */
    private var retryBottomSheet: BottomSheetDialog? = null

    private lateinit var waypointsAdapter: WaypointListAdapter
    private lateinit var waypointsManager: LinearLayoutManager

    private lateinit var orderDetailsSKUAdapter: OrderDetailsSKUAdapter
    private lateinit var viewManagerSKU: LinearLayoutManager

    // uploaded images list
    private lateinit var viewManagerImages: LinearLayoutManager
    private lateinit var uploadedImagesListAdapter: ImagesListAdapter

    /**
     * Rebuilt each time the cancel dialog opens. The spinner listener reads the type and id of the
     * selected reason from it.
     */
    private lateinit var cancelReasonAdapter: CancelOrderReasonsAdapter

    /**
     * Filled from PrefsHelper in setCancelOrderReasons or from the fetched response in
     * handleOrderCancelReasons. showReasonForCancelDialog checks isInitialized before use and may
     * insert the placeholder into this same list object.
     */
    private lateinit var orderCancelReasonChoices: ArrayList<CancelOrderReason>
    /**
     * Set only by the details observer, so it stays null until the first response arrives. Several
     * click handlers use !! on its members and therefore assume the details have already loaded.
     */
    private var orderData: OrderData? = null
    /**
     * Holds the trimmed free text only when the "Others" reason is chosen and is null for every
     * other reason. It is passed unchanged to cancelOrder.
     */
    private var orderCancelReason: String? = null
    /**
     * Set by processRegionResponse as the pickup check and then the delivery check pass. Both
     * flags are cleared together once both are true, or when showOutOfServiceTimeError runs.
     */
    private var isValidPickupAddress = false
    private var isValidDeliveryAddress = false

    val viewModel: OrdersViewModel by viewModels()
    /**
     * Activity-scoped, so other screens sharing the activity can set its refresh flag and make
     * this screen reload the order.
     */
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()
    /**
     * The order's display key from the last details response. It appears in the invoice file name,
     * the retry message, the success screen and the modify-order model.
     */
    var orderKey = ""
    /**
     * Stored before callPhone runs because the call may be deferred until the permission result
     * arrives in onRequestPermissionsResult.
     */
    private var currentCallNumber = ""
    /**
     * Absolute path of the last invoice written. It is set before the content-type check, and
     * onDestroy deletes whatever file it names.
     */
    private var currentInvoiceFile = ""
    /**
     * Selects which of the two region checks comes next: true means pickup and false means
     * delivery. processRegionResponse flips it after each response.
     */
    private var isPickupLocation = true
    /**
     * Until it is assigned, showFeedbackDialog requests the choices instead of opening.
     */
    private lateinit var feedbackChoices: ArrayList<FeedbackChoices>
    /**
     * Trimmed comment text, read again at submit time so that edits made after choosing a reason
     * are included.
     */
    private var feedbackReason = ""
    /**
     * Id of the chosen feedback choice. It is reset to 0 when the rating is 4 or more, because no
     * choice is needed in that case.
     */
    private var selectedResponseId = 0
    /**
     * Type of the chosen feedback choice. The value "Others" makes a comment mandatory on submit.
     */
    private var selectedChoiceType = ""
    /**
     * Id and type of the chosen cancel reason, written by the spinner listener and read by the
     * dialog's done button.
     */
    private var selectedCancelReasonResponseId = 0
    private var selectedCancelReasonResponseType = ""
    /**
     * Name of the newest back stack entry at the time the view was created.
     */
    var sourceFragmentTag: String = ""
    /**
     * Copied from the loaded order in ValidateRegionAndMoveToHomeMap. toAddress supplies the
     * coordinates for the delivery-side region check in processRegionResponse.
     */
    private var fromAddress: Address? = null
    private var toAddress: Address? = null

    // Refreshes the orders list; a replaced order's old id takes precedence over the new one
    private val orderStatusChangedBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // When "oldOrderId" is absent or empty, the "orderid" extra must be present, because
            // the !! below throws on a null value.
            val updatedOrderId = intent.getStringExtra("orderid")
            val oldOrderId = if (intent.hasExtra("oldOrderId")) intent.getStringExtra("oldOrderId")!! else ""
            // The chosen id string must parse as an integer, since updateOrdersList converts it
            // with toInt before comparing it with this order's id.
            updateOrdersList(if (oldOrderId.isNotEmpty()) oldOrderId else updatedOrderId!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderDetailsBinding.inflate(inflater, container, false)

        // Registered here and unregistered in onDestroyView, so the receiver is live only while
        // this view exists and the view model it calls is in use.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            orderStatusChangedBroadCaseReceiver,
            IntentFilter("order_changed")
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonUtils = CommonUtils()
        // Arguments must be set, as newInstance does. The !! throws on null arguments, whereas a
        // missing key makes getInt return 0.
        orderId = arguments?.getInt("order_id")!!

        // Assumes this fragment was added with addToBackStack. For example, a count of 3 gives
        // index 2, the newest entry; a count of 0 would give index -1 and getBackStackEntryAt
        // would throw.
        val lastEntryIndex = activity?.supportFragmentManager?.backStackEntryCount!! - 1
        sourceFragmentTag = activity?.supportFragmentManager?.getBackStackEntryAt(lastEntryIndex)?.name!!

        // The request starts before the observers are registered below. LiveData hands the latest
        // value to an observer when it starts observing, so a fast response is still received.
        viewModel.getOrderDetails(orderId)

        // The lists are loaded before the observers are attached. With a cached list, its lateinit
        // field is ready at once; otherwise the fetched list arrives later through setupObservers.
        setFeedbackChoices()
        setupAdapter()
        setCancelOrderReasons()
        setListeners()
        setupObservers()
    }

    private fun setFeedbackChoices() {
        // Uses the cached list when it has entries. Otherwise it starts a fetch and leaves
        // feedbackChoices uninitialized until handleFeedbackChoicesResponse assigns it.
        val items = PrefsHelper().getInstance().getFeedbackChoices()
        if (items.isNotEmpty()) {
            feedbackChoices = items
        } else {
            viewModel.getCustomerFeedbackChoicesList()
        }
    }

    private fun handleFeedbackChoicesResponse() {
        // Reads the current LiveData value rather than taking a parameter, so it always works on
        // the latest fetched list.
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleFeedbackChoicesResponse::items = ${viewModel.customerFeedbackChoicesResponse.value}")
        val items = viewModel.customerFeedbackChoicesResponse.value?.data
        if (!items.isNullOrEmpty()) {
            Log.i(
                "OrderDetailsFragment",
                "OrderDetailsFragment::handleFeedbackChoicesResponse::Valid list found",
            )
            feedbackChoices = ArrayList(items)
            // feedbackChoices is a copy, so only it gets the placeholder: 3 server
            // choices become 4, with id -1 at position 0.
            feedbackChoices.add(0, FeedbackChoices(-1, "Select a feedback choice"))
            // The saved list already contains the placeholder, so a later setFeedbackChoices loads
            // all 4 entries with id -1 first, and the dialog adds nothing more.
            PrefsHelper().saveFeedbackChoices(feedbackChoices)
        } else {
            Log.e(
                "OrderDetailsFragment",
                "OrderDetailsFragment::handleFeedbackChoicesResponse::list null or empty",
            )
        }
    }

    /**
     * Builds the images, waypoints and SKU lists. The adapters are kept in fields so that
     * displayData and the details observer can push data through updateList.
     */
    private fun setupAdapter() {
        // images list
        uploadedImagesListAdapter = ImagesListAdapter()
        // The uploaded images scroll horizontally in a single row.
        viewManagerImages = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.detailsRecyclerviewImages.apply {
            layoutManager = viewManagerImages
            adapter = uploadedImagesListAdapter
        }

        //Waypoints Adapter
        waypointsAdapter = WaypointListAdapter()
        waypointsManager = LinearLayoutManager(context)
        binding.rvAddressList.apply {
            layoutManager = waypointsManager
            adapter = waypointsAdapter
        }

        // SKU Adapter
        orderDetailsSKUAdapter = OrderDetailsSKUAdapter()
        viewManagerSKU = LinearLayoutManager(activity)
        binding.orderDetailsSkuRecyclerView.apply {
            adapter = orderDetailsSKUAdapter
            layoutManager = viewManagerSKU
            // The divider takes its orientation from viewManagerSKU, which is vertical by default.
            addItemDecoration(
                DividerItemDecoration(
                    this@OrderDetailsFragment.context,
                    viewManagerSKU.orientation,
                )
            )
        }
    }

    private fun setListeners() {

        // Only wiring happens here. Each handler reads orderData at click time, so the clicks
        // assume the details have already loaded.
        binding.detailsButtonReturnOrder.setOnClickListener {
            loadReturnOrder()
        }

        binding.detailsButtonTrackOrder.setOnClickListener {
            // The tracking screen depends on the configured map type: "google" opens
            // TrackOrderFragment, and any other value opens TrackOrderFragmentMMI.
            if(CommonUtils().getTrackScreenMapType()!="google"){
                loadOrderTrackingMMI()
            }else{
                loadOrderTracking()
            }

        }

        binding.detailsImageviewBackArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.detailsImagviewCallDriver.setOnClickListener {
            // The !! throws if the order or its rider has not loaded. The number is stored first
            // because callPhone may have to wait for the permission result.
            this.currentCallNumber=orderData?.rider?.phone!!
            callPhone()
        }

        binding.detailsTextviewViewMore.setOnClickListener {

            // Toggles between the full waypoint list and the short address summary, and swaps the
            // link text to match.
            if (binding.rvAddressList.visibility == View.VISIBLE) {
                binding.rvAddressList.visibility = View.GONE
                binding.detailsContainerAddressAbstract.visibility = View.VISIBLE
                binding.detailsTextviewViewMore.text = "View more details"
            } else {
                binding.rvAddressList.visibility = View.VISIBLE
                binding.detailsContainerAddressAbstract.visibility = View.GONE
                binding.detailsTextviewViewMore.text = "View less details"
            }


        }

        binding.detailsButtonRateDelivery.setOnClickListener {
            showFeedbackDialog()
        }

        binding.btDownloadInvoice.setOnClickListener {
            handleDownloadInvoiceButtonClicked()
        }

        binding.detailsButtonCancelOrder.setOnClickListener {
            showReasonForCancelDialog()
        }


        binding.detailsButtonMakePayment.setOnClickListener {
            // The progress dialog and this fragment are handed to PaymentStatusCountDownTimer,
            // which starts immediately.
            val pd = CommonUtils().showProgressWithText(requireContext(), "Checking last payment status. Please wait..")
            PaymentStatusCountDownTimer(pd, this@OrderDetailsFragment).start()
        }

        binding.btModifyOrder.setOnClickListener {
            handleModifyOrderButtonClicked()
        }

        binding.buttonRepeatOrder.setOnClickListener {

            ValidateRegionAndMoveToHomeMap()
        }

        binding.ivEditSpecialInstruction.setOnClickListener {
            // Passes the order id, the current instruction text (or "" when null), the view model,
            // a title and the value 2. The collection-amount edit below passes 1 instead. On a
            // successful update, the updateOrderResponseLiveData observer refetches the details.
            EditOrderDialog.show(context,orderData?.id!!,orderData?.specialInstruction?:"",viewModel,getString(R.string.special_instruction),2,viewLifecycleOwner)
        }

        binding.ivEditCollectonAmt.setOnClickListener {
            // A null amount becomes "" and an amount such as 250.0 becomes "250.0" after toString
            // below.
            val merchantAmount=orderData?.merchantAmount?:""
            EditOrderDialog.show(context,orderData?.id!!,merchantAmount.toString(),viewModel,getString(R.string.product_collection_amount),
                1,viewLifecycleOwner)
        }

        binding.orderDetailsSkuExpandView.setOnClickListener {
            // Collapses or expands the SKU list and swaps the arrow icon to match.
            if (binding.orderDetailsSkuRecyclerView.visibility == View.VISIBLE) {
                binding.orderDetailsSkuRecyclerView.visibility = View.GONE
                binding.orderDetailsSkuExpandArrow.setImageResource(R.drawable.ic_dropdown)
            } else {
                binding.orderDetailsSkuRecyclerView.visibility = View.VISIBLE
                binding.orderDetailsSkuExpandArrow.setImageResource(R.drawable.ic_up_arrow)
            }
        }
    }

    //show option to edit products collection amount if product_collection_amount>0
    // && order is new, accepted or scheduled
    private fun productCollectionAmountEditOption() {
        // For example, an amount of 0.0 on a NEW order hides the icon, 120.0 on an ACCEPTED order
        // shows it, and 120.0 on an IN_TRANSIT order hides it.
        if(orderData?.merchantAmount != null && (orderData?.merchantAmount!!>0.0)){
            if(orderData?.orderStatus == OrderStatus.NEW.value ||
                orderData?.orderStatus == OrderStatus.ACCEPTED.value|| orderData?.orderStatus == OrderStatus.SCHEDULED.value){
                binding.ivEditCollectonAmt.visibility=View.VISIBLE
            }else{
                binding.ivEditCollectonAmt.visibility=View.GONE
            }
        }else{
           binding.ivEditCollectonAmt.visibility=View.GONE
        }
    }

    /**
     * Replaces the content frame with a new HomeMapFragment built from the given addresses. The
     * transaction goes onto the back stack as "Q", so pressing back returns to this screen.
     */
    private fun moveToHomeMapFragment(fromAddress: Address, toAddress: Address, wayPointsAddresses:ArrayList<Address>) {
        var homeFrgmt: HomeMapFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("HomeMapFragment") as HomeMapFragment?
        var fragmentTemp = HomeMapFragment.newInstance(fromAddress,toAddress,wayPointsAddresses,true,false)

        activity?.supportFragmentManager?.let {
            it.beginTransaction()
                .replace(R.id.content_frame, fragmentTemp!!, "HomeMapFragment")
                .addToBackStack("Q")
                .commit()
        }
    }
    private fun loadOrderDetailCapture() {
        // Opens the order capture screen as a repeat order only when it is not already visible,
        // and passes this fragment as the callback.
        val orderDetailCaptureFragment: OrderDetailCaptureFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("OrderDetailCaptureFragment") as OrderDetailCaptureFragment?
        if (orderDetailCaptureFragment == null || !orderDetailCaptureFragment.isVisible) {
            activity?.supportFragmentManager?.let {
                it.beginTransaction()
                    .replace(
                        R.id.content_frame,
                        OrderDetailCaptureFragment.newInstance(isRepeatOrder = true,
                            false,
                            this), "OrderDetailCaptureFragment"
                    )
                    .addToBackStack("Q")
                    .commit()
            }
        }

    }


    /**
     * Copies the order's addresses and non-destination waypoints, stores them in PrefsHelper, and
     * opens the map screen. It has no region request of its own.
     */
    private fun ValidateRegionAndMoveToHomeMap() {

        var wayPointsAddresses = ArrayList<Address>()
        fromAddress =orderData?.fromAddress
        toAddress =orderData?.toAddress

        // fromAddress is the same object as orderData.fromAddress, so this assignment also changes
        // the loaded order's pickup address.
        fromAddress?.regionId=orderData?.regionId
        // The !! throws if the order has not loaded. Only waypoints whose isToAddress equals false
        // are kept. For example, A(false), B(true) and C(null) yield only A.
        if(orderData?.has_waypoints!!){
            if( orderData?.waypoints?.size!!>0){
                for (waypoint in orderData?.waypoints!!) {
                    if (waypoint.isToAddress == false) {
                        wayPointsAddresses.add(
                            Address(
                                waypoint.address!!,
                                waypoint.houseNumber, waypoint.landmark,
                                waypoint.latitude, waypoint.longitude,
                                waypoint.name, waypoint.phone,
                                waypoint.id, waypoint.id!!,
                                waypoint.locality,waypoint.postalCode
                            )
                        )
                    }

                }

            }
        }

        // Clears any stored distance and duration, then writes the addresses, waypoint list and
        // region as JSON before navigating.
        PrefsHelper().delete("distance")
        PrefsHelper().delete("duration")
        PrefsHelper().savePref("from_address", Gson().toJson(fromAddress))
        PrefsHelper().savePref("to_address", Gson().toJson(toAddress))
        PrefsHelper().savePref("waypoints_address_list", Gson().toJson(wayPointsAddresses))
        PrefsHelper().savePref("region_id", orderData?.regionId)
        moveToHomeMapFragment(fromAddress!!, toAddress!!, wayPointsAddresses)
    }

    private fun setCancelOrderReasons() {
        // Uses the cached reasons when there are any. Otherwise it fetches them, and
        // orderCancelReasonChoices stays uninitialized until handleOrderCancelReasons runs.
        val orderCancelReasons =
            PrefsHelper().getInstance().getOrderCancelReasons()
        if (orderCancelReasons.size != 0) {
            orderCancelReasonChoices = orderCancelReasons
        } else {
            viewModel.getReasonForCancelOrder()
        }

    }


    private fun handleOrderCancelReasons() {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleCancelOrderReasonsResponse::reasons = " + viewModel.reasonsForOderCancelResponse.value.toString())
        // The response's own list is stored, not a copy. It is saved to PrefsHelper before any
        // placeholder is added, and the dialog later inserts the placeholder into this same list.
        val listFromResponse = (viewModel.reasonsForOderCancelResponse.value as CancelOrderReasonResponse?)?.data
        if (!listFromResponse.isNullOrEmpty()) {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleCancelOrderReasonsResponse::Valid list found")
            orderCancelReasonChoices = listFromResponse
            PrefsHelper().saveReasonsForOrderCancel(listFromResponse)
        } else {
            Log.e("OrderDetailsFragment", "OrderDetailsFragment::handleCancelOrderReasonsResponse::list null or empty")
        }
    }

    private fun handleModifyOrderButtonClicked() {
        // Opens the modify screen with the order's details. Request code 104 is matched in
        // onActivityResult.
        val intent = Intent(context, ModifyOrderActivity::class.java)
        intent.putExtra("order_id", orderId)
        intent.putExtra("to_address", orderData?.toAddress)
        intent.putExtra("rider_id", orderData?.rider?.id)
        intent.putExtra("order_payment_option", orderData?.paymentDetails?.paymentMode)
        intent.putExtra("STATUS", orderData?.orderStatus)
        intent.putExtra("fromAddressRegionId", orderData?.regionId)
        startActivityForResult(intent, 104)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 104 is handled. A cancelled modify screen changes nothing
        // here.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            showOrderConfirmScreenAndProceed(data)
        }
    }

    private fun prepareModifiedDetailsToDisplay(): ModifyOnlineOrderModel {
        // Returns an empty model when no order has loaded. The payment key is set to orderKey for
        // ONLINE and CREDIT modes only. The object returned by copyFrom then receives the order
        // id.
        val currentData = orderData ?: return ModifyOnlineOrderModel()
        val modifiedOrderData = ModifyOnlineOrderModel()
        modifiedOrderData.orderKey = orderKey
        val paymentMode = currentData.paymentDetails?.paymentMode
        if (paymentMode == PaymentOptions.ONLINE.value) {
            modifiedOrderData.orderPaymentKey = orderKey
        } else if (paymentMode == PaymentOptions.CREDIT.value) {
            modifiedOrderData.orderPaymentKey = orderKey
        }
        val modifiedData = modifiedOrderData.copyFrom(currentData)
        modifiedData.orderId = orderId
        return modifiedData
    }

    private fun showOrderConfirmScreenAndProceed(data: Intent?) {
        var modifiedOrderData: ModifyOnlineOrderModel? = null
        // An OK result must carry an Intent, or data!! throws. The address counts as changed only
        // if the extra is present and true.
        val isAddressChanged = data!!.hasExtra("currentAddressUpdated") && data.getBooleanExtra("currentAddressUpdated", false)
        if (isAddressChanged) {
            // When the address has changed, the returned ModifyOnlineOrderModel is used as is,
            // apart from restamping the key and id. If the extra is missing, no confirmation
            // screen opens.
            if (data.hasExtra("modify_order_response")) {
                Log.i("OrderDetailsFragment", "OrderDetailsFragment::showOrderConfirmScreenAndProceed")
                val orderData = data.getParcelableExtra<Parcelable>("modify_order_response") as ModifyOnlineOrderModel
                orderData.orderKey = orderKey
                orderData.orderId = orderId
                modifiedOrderData = orderData
            }
        } else {
            // Otherwise the model is built from the current order, and the name, phone and reason
            // from the returned UpdateCashOrderRequest are overlaid on it. The extra's type
            // therefore depends on the address flag.
            val orderData = prepareModifiedDetailsToDisplay()
            if (data.hasExtra("modify_order_response")) {
                val modifyOrderRequest = data.getParcelableExtra<Parcelable>("modify_order_response") as UpdateCashOrderRequest
                orderData.toAddress?.name = modifyOrderRequest.name
                orderData.toAddress?.phone = modifyOrderRequest.phone
                orderData.reasonForModify = modifyOrderRequest.modificationReason
            }
            modifiedOrderData = orderData
        }
        modifiedOrderData?.let {
            loadModifyOrderConfirmationFragment(it, isAddressChanged)
        }
    }

    private fun loadModifyOrderConfirmationFragment(modifyOnlineOrderModel: ModifyOnlineOrderModel, isAddressUpdated: Boolean) {
        // Uses add rather than replace, so this fragment stays underneath the confirmation screen.
        // Nothing happens if a ModifyOrderConfirmFragment is already visible.
        val modifyOrderFrag = activity?.supportFragmentManager?.findFragmentByTag("ModifyOrderConfirmFragment") as ModifyOrderConfirmFragment?
        if (modifyOrderFrag == null || !modifyOrderFrag.isVisible) {
            val modifyOrder = ModifyOrderConfirmFragment.newInstance(modifyOnlineOrderModel, isAddressUpdated)
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.content_frame, modifyOrder, "ModifyOrderConfirmFragment")
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    private fun showReasonForCancelDialog() {
        // With no reasons loaded, it only requests them and returns. handleOrderCancelReasons
        // stores the result without opening the dialog, so the user has to tap again.
        if (!::orderCancelReasonChoices.isInitialized) {
            viewModel.getReasonForCancelOrder()
            return
        }
        val inflater = LayoutInflater.from(activity)
        val subView = inflater.inflate(R.layout.reason_cancel_order_layout, null)
        val otherComment = subView.findViewById<EditText>(R.id.textAreaOtherReason)
        val doneButton = subView.findViewById<Button>(R.id.cancelOrderBtn)
        val dismissButton = subView.findViewById<Button>(R.id.dismissCancelOrderBtn)
        val reasonDropDown = subView.findViewById<Spinner>(R.id.spinnerReason)
        val reasonError = subView.findViewById<TextView>(R.id.reason_comment_error)

        // Add a default item to start with, unless the fetched choices already contain it for display
        if (orderCancelReasonChoices.isNotEmpty() &&
            orderCancelReasonChoices[0].id != -1
        ) {
            orderCancelReasonChoices.add(
                0,
                CancelOrderReason(
                    -1,
                    "Select a reason for order cancel"
                )
            )
        }

        cancelReasonAdapter = CancelOrderReasonsAdapter(requireContext(), orderCancelReasonChoices)
        reasonDropDown.adapter = cancelReasonAdapter

        val dialogBuilder = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setView(subView)
        val deleteAccountConfirmDialog = dialogBuilder.create()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        deleteAccountConfirmDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        deleteAccountConfirmDialog.show()

        reasonDropDown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(view: AdapterView<*>?, view1: View?, position: Int, id: Long) {
                // Records the type and id of the selected reason from the adapter. Only "Others"
                // shows the comment box, and any previous error is hidden either way.
                selectedCancelReasonResponseType = cancelReasonAdapter.getItemType(reasonDropDown.selectedItemPosition)
                if (selectedCancelReasonResponseType == "Others") {
                    otherComment.visibility = View.VISIBLE
                    reasonError.visibility = View.GONE
                    selectedCancelReasonResponseId = cancelReasonAdapter.getItemId(reasonDropDown.selectedItemPosition).toInt()
                } else {
                    otherComment.visibility = View.GONE
                    reasonError.visibility = View.GONE
                    selectedCancelReasonResponseId = cancelReasonAdapter.getItemId(reasonDropDown.selectedItemPosition).toInt()
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        doneButton.setOnClickListener {
            if (selectedCancelReasonResponseType == "Others") {
                // The comment is read at press time, so text typed after choosing "Others" is
                // included.
                orderCancelReason = otherComment.text.toString().trim()
            } else {
                orderCancelReason = null
            }
            // Relies on the adapter reporting the placeholder's id, -1, as the spinner's
            // selectedItemId.
            if (reasonDropDown.selectedItemId == -1L) {
                reasonError.text = "Please select a reason"
                reasonError.visibility = View.VISIBLE
            } else {
                // orderCancelReason is non-null here because the "Others" type set it from the
                // comment box just above.
                if (selectedCancelReasonResponseType == "Others" && orderCancelReason!!.isEmpty()) {
                    reasonError.text = "Please enter comments"
                    reasonError.visibility = View.VISIBLE
                } else {
                    // The dialog closes before the request is sent. The
                    // cancelOrderResponseLiveData observer shows the outcome and refetches the
                    // order.
                    deleteAccountConfirmDialog.dismiss()
                    viewModel.cancelOrder(orderId, selectedCancelReasonResponseId, orderCancelReason)
                }
            }
        }

        dismissButton.setOnClickListener {
            deleteAccountConfirmDialog.dismiss()
        }
    }

    private fun handleDownloadInvoiceButtonClicked() {
        // Downloads immediately if the permission is already granted. Otherwise
        // checkStoragePermissionAndRequest has already asked for it, and
        // onRequestPermissionsResult starts the download once it is granted.
        if (checkStoragePermissionAndRequest()) {
            Log.e("OrderDetailsFragment", "OrderDetailsFragment::handleDownloadInvoiceButtonClicked::Storage permission already granted. Downloading invoice")
            viewModel.downloadInvoice(orderId.toString())
        } else {
            Log.e("OrderDetailsFragment", "OrderDetailsFragment::handleDownloadInvoiceButtonClicked::Storage permission not granted. Requesting")
        }
    }


    private fun showFeedbackDialog() {
        // With no choices loaded, it only requests them and returns. The user must tap again after
        // handleFeedbackChoicesResponse assigns the list.
        if (!::feedbackChoices.isInitialized) {
            viewModel.getCustomerFeedbackChoicesList()
            return
        }
        // This local binding shadows the fragment's binding for the rest of the method, so every
        // binding reference below points to the dialog layout.
        val binding = RateDeliveryDialogBinding.inflate(layoutInflater)
        val feedbackRatingbar:AppCompatRatingBar = binding.feedbackRatingbar
        val ratingComment  = binding.feedbackEdittextComments
        val feedbackButtonSubmit=binding.feedbackButtonSubmit
        val feedbackRatingError = binding.feedbackRatingError
        val feedbackReasonDropdown = binding.feedbackReasonDropdown

        val adapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        feedbackReasonDropdown.adapter = adapter

        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // Below 4 stars a reason is required, so the dropdown is shown and reset to
        // INVALID_POSITION. For example, 3.5 shows it, while 4.0 hides it and clears the choice to
        // id 0 and type "".
        feedbackRatingbar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->

            if (ratingBar.rating < 4) {
                feedbackReasonDropdown.visibility = View.VISIBLE
                binding.vUnderline.visibility = View.VISIBLE
                binding.chooseYourReason.visibility = View.VISIBLE
                feedbackReasonDropdown.setSelection(AdapterView.INVALID_POSITION)
                adapter.notifyDataSetChanged()
            } else {
                feedbackReasonDropdown.visibility = View.GONE
                binding.vUnderline.visibility = View.GONE
                binding.chooseYourReason.visibility = View.GONE
                feedbackRatingError.visibility = View.GONE
                selectedResponseId = 0
                selectedChoiceType = ""
            }
        }

        feedbackReasonDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Both branches currently do the same work. feedbackReason is read here and again
                // on submit, so the value at submit time is the one sent.
                selectedChoiceType = adapter.getItemType(feedbackReasonDropdown.selectedItemPosition)
                if (selectedChoiceType == "Others") {
                    feedbackRatingError.visibility = View.GONE
                    feedbackReason = ratingComment.text.toString().trim()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                } else {
                    feedbackRatingError.visibility = View.GONE
                    feedbackReason = ratingComment.text.toString().trim()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Do nothing
            }
        }

        feedbackButtonSubmit.setOnClickListener{

            // Checks run in this order: a missing rating, then a missing choice below 4 stars,
            // then an empty comment for "Others". For example, 2 stars with the placeholder (id
            // -1) gives "Please select a feedback choice".
            feedbackReason = ratingComment.text.toString().trim()
            val feedbackRating = feedbackRatingbar.rating
            if (feedbackRating == 0f) {
                feedbackRatingError.text = "Please rate delivery"
                feedbackRatingError.visibility = View.VISIBLE
                return@setOnClickListener
            } else if (feedbackRatingbar.rating < 4 && feedbackReasonDropdown.selectedItemId == -1L) {
                feedbackRatingError.text = "Please select a feedback choice"
                feedbackRatingError.visibility = View.VISIBLE
                return@setOnClickListener
            } else {
                if (selectedChoiceType == "Others" && ratingComment.text.isNullOrEmpty()) {
                    feedbackRatingError.text = "Please enter comments"
                    feedbackRatingError.visibility = View.VISIBLE
                    return@setOnClickListener
                }
                // The rating is truncated to an Int, so 3.5 stars is sent as 3.
                viewModel.submitFeedback(orderId, feedbackRatingbar.rating.toInt(),
                    selectedResponseId, feedbackReason)
            }
        }
        // The observer is removed when this dialog is dismissed, and a response held from an
        // earlier opening is ignored.
        val previousFeedbackResponse = viewModel.orderFeedbackResponseLiveData.value
        val feedbackOwner = viewLifecycleOwner
        // Each opening adds a new observer. removeObservers clears every observer this owner has
        // on this LiveData, and setupObservers never observes orderFeedbackResponseLiveData.
        viewModel.orderFeedbackResponseLiveData.observe(feedbackOwner, {
                feedbackResponse ->  if (feedbackResponse !== previousFeedbackResponse) showFeedbackResult(dialog, this, binding, feedbackResponse)
        })
        dialog.setOnDismissListener {
            viewModel.orderFeedbackResponseLiveData.removeObservers(feedbackOwner)
        }

        dialog.show()
    }

    private fun showFeedbackResult(dialog: AlertDialog, orderDetailsFragment: OrderDetailsFragment,
                                   binding: RateDeliveryDialogBinding, feedbackResponse: OrderFeedbackResponse) {
        if(feedbackResponse.isSuccess == true) {
            dialog.dismiss()
            Toast.makeText(orderDetailsFragment.context, "Thanks for the feedback", Toast.LENGTH_SHORT).show()
            orderDetailsFragment.viewModel.getOrderDetails(orderDetailsFragment.orderId)
        } else {
            val commonUtils = CommonUtils()
            // On failure the dialog stays open, and the message, which must be non-null, is shown
            // in a snackbar on the dialog's root.
            commonUtils.showSnackbar(binding.root, feedbackResponse.message!!)
        }


    }

    private fun loadReturnOrder() {
        // The host must be a HomeMapActivity, or this cast throws ClassCastException.
        val fragmentActivity = context as HomeMapActivity
        val returnOrderFragment = fragmentActivity.supportFragmentManager.findFragmentByTag("ReturnOrderFragment") as ReturnOrderFragment?
        if (returnOrderFragment == null || !returnOrderFragment.isVisible) {
            val newFragment = ReturnOrderFragment.newInstance(orderId)
            fragmentActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment, "ReturnOrderFragment")
                .addToBackStack("Q")
                .commit()
        }
    }

    private fun loadOrderTracking() {
        // A new tracking screen is created only if none is visible.
        var trackOrderFragment = requireActivity().supportFragmentManager.findFragmentByTag("TrackOrderFragment") as TrackOrderFragment?
        if (trackOrderFragment == null || !trackOrderFragment.isVisible) {
            val fragment = TrackOrderFragment.newInstance(orderId, false, false)
            // popBackStackImmediate with flag 0 removes the entries above an existing
            // "TrackOrderFragment" entry and returns true if that entry exists. In that case, a
            // back press follows instead of a new transaction.
            if (!requireActivity().supportFragmentManager.popBackStackImmediate("TrackOrderFragment", 0)) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment, "TrackOrderFragment")
                    .addToBackStack("TrackOrderFragment")
                    .commit()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    private fun loadOrderTrackingMMI() {
        // Works the same way as loadOrderTracking, but with the "TrackOrderFragmentMMI" tag and
        // back stack name.
        val fragment = requireActivity().supportFragmentManager.
        findFragmentByTag("TrackOrderFragmentMMI") as TrackOrderFragmentMMI?
        if (fragment == null || !fragment.isVisible) {
            val newFragment = TrackOrderFragmentMMI.newInstance(orderId, false, false)
            if (!requireActivity().supportFragmentManager.popBackStackImmediate("TrackOrderFragmentMMI", 0)) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, newFragment, "TrackOrderFragmentMMI")
                    .addToBackStack("TrackOrderFragmentMMI")
                    .commit()
            } else {
                activity?.onBackPressed()
            }
        }
    }


    private fun callPhone() {
        // Without CALL_PHONE it only requests the permission. The call then happens in
        // onRequestPermissionsResult, using the stored currentCallNumber.
        if (!PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE)) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), CALL_PHONE_REQUEST_CODE)
        } else {
            if (PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE)) {
                CommonUtils().callPhone(requireActivity(), currentCallNumber)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), CALL_PHONE_REQUEST_CODE)
            }
        }
    }





    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // 103 and 1003 are the storage requests from checkStoragePermissionAndRequest, used on
            // API 33+ and older versions respectively. Each asks for a single permission, so only
            // the first result is checked.
            103, 1003 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Invoice download is permitted so proceed with downloading file
                    viewModel.downloadInvoice(orderId.toString())
                } else {
                    Toast.makeText(activity, "External storage access denied. Cannot download File!", Toast.LENGTH_LONG).show()
                }
            }
            CALL_PHONE_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtils().callPhone(requireActivity(), currentCallNumber)
                } else {
                    Toast.makeText(activity, "Phone call permission denied. Cannot make call!", Toast.LENGTH_LONG).show()
                }
                return
            }
            else -> {}
        }

    }

    private fun handleRequestPermissionGranted(grantResults: IntArray) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRequestPermissionGranted")
        if (grantResults.isNotEmpty() && grantResults.size > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRequestPermissionGranted::Obtained permission. Download invoice")
                viewModel.downloadInvoice(orderId.toString())
            }
        }
    }


    private fun setupObservers() {
        // On every details response, orderKey and orderData are set first, so the click handlers
        // and displayData read the new order.
        viewModel.orderDetailsResponseLiveData.observe(viewLifecycleOwner) {
            if (it.data != null) {
               // The !! throws if a response has data but no order or order key.
               orderKey = it.data?.orderData?.orderKey!!
                orderData = it.data?.orderData
                binding.order = it.data?.orderData
                // Pending data-binding updates run before displayData changes visibilities, so
                // bound texts are current when the branches run.
                binding.executePendingBindings()
                waypointsAdapter.updateList(it.data!!.orderData!!)
                displayData(it.data!!.orderData!!)
            }
        }
        viewModel.orderDetailsAPIStatus.observe(viewLifecycleOwner) {
            // These status observers act only while RESUMED. A status delivered while merely
            // STARTED is dropped, because LiveData counts it as delivered and does not replay it
            // on resume.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }
        viewModel.orderFeedbackAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.customerFeedbackChoicesAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.cancelOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.customerFeedbackChoicesResponse.observe(viewLifecycleOwner) {
            // Only a non-empty list is handled. handleFeedbackChoicesResponse reads the value from
            // the LiveData again.
            if (!it.data.isNullOrEmpty())
                handleFeedbackChoicesResponse()
        }

        viewModel.reasonsOderCancelAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.cancelOrderResponseLiveData.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // A successful cancel refetches the order, so displayData redraws the buttons for
                // the new status.
                if (it.isSuccess == true) {
                    Toast.makeText(context, "Order has been cancelled", Toast.LENGTH_SHORT).show()
                    viewModel.getOrderDetails(orderId)
                } else {
                    Toast.makeText(context, "Order cancellation failed", Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.reasonsForOderCancelResponse.observe(viewLifecycleOwner) { 
            // Runs in any active state, so the reasons are stored and cached even when the screen
            // is not resumed.
            handleOrderCancelReasons()
        }


        sharedViewModel.refreshOrderInfo().observe(viewLifecycleOwner) {
            // The flag is reset to false after the refetch, so the same true value is not acted on
            // again when a later observer attaches.
            if (it) {
                viewModel.getOrderDetails(orderId)
                sharedViewModel.updateRefreshOrderInfo(false)
            }
        }

        viewModel.paymentStatusAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        // The view model is fragment-scoped and outlives this view. The value held before this
        // view observes is captured so it can be skipped below, rather than replayed from an
        // earlier view.
        val previousPaymentStatus = viewModel.paymentStatusMutableLiveData.value
        viewModel.paymentStatusMutableLiveData.observe(viewLifecycleOwner) {
            if (it === previousPaymentStatus) return@observe
            // The outer isSuccess reports the status request, and the inner one reports the
            // payment itself. For example, a request that succeeds with an unpaid result, or a
            // failed request, both lead to cancelFailedOrder.
            if (it.isSuccess) {
                it.data?.let {
                    Log.e("OrderDetails", "Status:${it?.isSuccess}")
                    if (it?.isSuccess!!) {
                        Toast.makeText(requireContext(), "We have received your payment.Processing order", Toast.LENGTH_SHORT).show()
                        loadSuccessScreen(orderId, orderKey)
                    }else {
                        viewModel.cancelFailedOrder(orderId)
                    }
                }
            }else {
                viewModel.cancelFailedOrder(orderId)
            }
        }

        viewModel.cancelFailedOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.cancelFailedOrderResponseLiveData.observe(viewLifecycleOwner) {
            // A successful cancel of the failed order opens the retry sheet, whose buttons either
            // recreate the order or go to the map.
            if (it.isSuccess == true) {
                loadRetryBottomSheet()
            }
        }

        viewModel.createNewOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.createNewOrderResponseLiveData.observe(viewLifecycleOwner) {
            // The new order's id, which must be present, drives the payment confirmation screen,
            // and then the retry sheet closes.
            if (it.isSuccess == true) {
                loadConfirmationScreenToMakePayment(it.data?.orderId!!)
                retryBottomSheet?.dismiss()
            }
        }

        viewModel.downloadInvoiceAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.downloadInvoiceResponse.observe(viewLifecycleOwner) {
            // Runs for every response, including a null body, which handleDownloadInvoiceResponse
            // treats as a non-PDF.
            handleDownloadInvoiceResponse(it)
        }

        viewModel.validateRegionAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.updateOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        viewModel.updateOrderResponseLiveData.observe(viewLifecycleOwner) {
            // A successful edit from EditOrderDialog refetches the order so the new values are
            // shown.
            if (it.isSuccess == true) {
                viewModel.getOrderDetails(orderId)
            }
        }
    }

    private fun processApiStatus(
        resource: ResourceStatus,
        view: View,
    ) {
        // PROGRESSING shows the progress dialog. SUCCESS, EMPTY_RESPONSE, ERROR, SESSION_EXPIRED
        // and TIMEOUT dismiss it, and NO_NETWORK only shows a snackbar.
        when (resource.status) {
            StatusType.SUCCESS -> dismissDialog()
            StatusType.EMPTY_RESPONSE -> dismissDialog()
            StatusType.PROGRESSING -> showDialog()
            StatusType.ERROR -> {
                Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                dismissDialog()
            }

            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.no_network_msg),
                    10,
                    4,
                )
            }

            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                // logout is inherited from BaseFragment and runs after the session-expired toast.
                logout()
            }

            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.slow_network_msg),
                    10,
                    4,
                )
            }

            else -> {}
        }
    }

    // Saves the downloaded PDF invoice to the invoice folder and opens it.
    private fun handleDownloadInvoiceResponse(responseBody: ResponseBody?) {
        // For example, orderKey "AB123" gives "<app name>_Invoice_AB123.pdf" inside the app's
        // external Downloads folder.
        val folderName = createInvoiceFolder()
        val fileName =
            "${getString(R.string.app_name)}_Invoice_${orderKey}.pdf"
        val outputFile = File(folderName, fileName)
        // FileOutputStream creates the file before the content type is checked, and the path
        // recorded below is what onDestroy later deletes.
        val outputStream = FileOutputStream(outputFile)
        var inputStream: InputStream? = null
        inputStream = responseBody?.byteStream()
        Log.i(
            "OrderDetailsFragment",
            "OrderDetailsFragment::handleDownloadInvoiceResponse::Full Path = $outputFile",
        )
        currentInvoiceFile = outputFile.absolutePath
        // MediaType equality compares the full type string, so a header carrying parameters such
        // as a charset does not match plain "application/pdf".
        if (responseBody?.contentType() == "application/pdf".toMediaTypeOrNull()) {
            try {
                outputStream.use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var read: Int
                    while ((inputStream!!.read(buffer).also { read = it }) != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                    Log.i(
                        "OrderDetailsFragment",
                        "OrderDetailsFragment::handleDownloadInvoiceResponse::Downloaded successfully",
                    )
                    // The data is flushed before the viewer is launched, and use closes the stream
                    // right after openInvoice returns.
                    openInvoice(outputFile.absolutePath)
                }
            } catch (e: Exception) {
                // An error while copying or opening is logged and shown as a toast, and finally
                // still closes the input stream.
                Log.i("OrderDetailsFragment", "${Log.getStackTraceString(e)}")
                Toast.makeText(
                    requireContext(),
                    "Error downloading the invoice",
                    Toast.LENGTH_LONG,
                ).show()
            } finally {
                inputStream?.close()
            }
        } else {
            // For a non-PDF or null body, both streams are closed and the user is told the invoice
            // is not ready yet.
            outputStream.close()
            inputStream?.close()
            Toast.makeText(
                requireContext(),
                "Invoice is not generated. Please try again later.",
                Toast.LENGTH_LONG,
            ).show()
        }
    }


    private fun openInvoice(invoiceFilePath: String) {
        val file = File(invoiceFilePath)
        // The authority string has to match a FileProvider declared for the app, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "com.bravenia.customer.fileprovider",
            file
        )

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps
            // that viewer out of the back stack.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, "Open File")

        try {
            // If no app can handle the chooser, the exception is only logged.
            startActivity(chooser)
        } catch (e: Exception) {
            Log.e("OrderDetailsFragment", Log.getStackTraceString(e))
        }
    }

    private fun handleRegionResponse(regionResponse: ValidateRegionResponse?) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRegionResponse")

        // The response is valid when isSuccess is true and either a regionId exists or
        // longDistanceOrder is true. For example, regionId 7 passes, and regionId null with
        // longDistanceOrder true also passes.
        val isValidResponse = regionResponse!!.isSuccess!! &&
                (regionResponse.data?.regionId?.toString()?.isNotEmpty() == true
                        || regionResponse.data?.longDistanceOrder!!)

        if (isValidResponse) {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRegionResponse::Valid response")
            processRegionResponse(regionResponse)
        } else {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRegionResponse::Invalid response")
            showOutOfServiceTimeError(false, "${regionResponse.message}")
        }
    }

    private fun processRegionResponse(regionResponse: ValidateRegionResponse) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::processRegionResponse")
        // Handles two sequential checks. The first valid response marks the pickup as valid and
        // requests a check for toAddress. The second marks the delivery as valid and flips the
        // flag back to pickup.
        if (isPickupLocation) {
            isPickupLocation = !isPickupLocation
            isValidPickupAddress = true
            viewModel.validateAddressRegion(toAddress?.latitude, toAddress?.longitude,
                PrefsHelper().getPref("is_long_distance_order", false)
            )
        } else {
            isPickupLocation = !isPickupLocation
            isValidDeliveryAddress = true
        }

        // Once both addresses pass, the flags are reset and the held response is replaced, so the
        // processed result is not kept, and then the capture screen opens.
        if (isValidPickupAddress && isValidDeliveryAddress) {
            isPickupLocation = true
            isValidPickupAddress = false
            isValidDeliveryAddress = false
            viewModel.validateRegionResponse.value = ValidateRegionResponse(null, false, "", false, 0, "")

            //Load order capture screen
            loadOrderDetailCapture()
        }
    }

    private fun showOutOfServiceTimeError(isOutOfTime: Boolean, errorMessage: String) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::showOutOfServiceTimeError")
        //Reset flag to load pickup address again
        isPickupLocation = true
        isValidPickupAddress = false
        isValidDeliveryAddress = false
        viewModel.validateRegionResponse.value = ValidateRegionResponse(null, false, "", false, 0, "")
        var bottomSheetBinding = OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater)
        val upcomingServiceDialog = BottomSheetDialog(requireContext())
        upcomingServiceDialog.setContentView(bottomSheetBinding.root)


        // This error message to be set from the Caller
        bottomSheetBinding.serviceTextviewUnavailableMessage.text = errorMessage

        val defaultMessage = getString(R.string.service_time_error_msg)

        // Only the out-of-time case swaps in the clock icon; the message always comes from the
        // caller.
        if (isOutOfTime) {
            bottomSheetBinding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        }
        bottomSheetBinding.serviceButtonOk.setOnClickListener {
            upcomingServiceDialog.dismiss()
        }

        upcomingServiceDialog.show()
    }

    private fun checkStoragePermissionAndRequest(): Boolean {
        val isGranted: Boolean
        // On API 33 and above it checks READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE; below that,
        // READ and WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted = PermissionUtil.hasSelfPermission(
                requireActivity(), arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        } else {
            isGranted = PermissionUtil.hasSelfPermission(
                requireActivity(), arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::checkStoragePermissionAndRequest")

        if (isGranted) {
            Log.i("OrderDetailsFragment",
                "OrderDetailsFragment::checkStoragePermissionAndRequest::Permission already granted. Create app directory")
        } else {
            Log.i("OrderDetailsFragment",
                "OrderDetailsFragment::checkStoragePermissionAndRequest::Permission not grated. Request now")
            // Only one permission is requested, with code 103 or 1003, and
            // onRequestPermissionsResult handles both codes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 103)
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1003)
            }
        }
        // False means a request is now pending, and the caller must not download yet.
        return isGranted
    }

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView, pairing with the registration in onCreateView.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(orderStatusChangedBroadCaseReceiver)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::onDestroy")
        // Removes the last invoice written, so it is not left in the app's storage after this
        // fragment is gone.
        deleteInvoiceFileIfPresent()
    }

    private fun deleteInvoiceFileIfPresent() {
        Log.i("OrderDetailsFragment",
            "OrderDetailsFragment::deleteInvoiceFileIfPresent::File = $currentInvoiceFile")
        // Errors during deletion are printed and not rethrown, so onDestroy always completes.
        try {
            val file = File(currentInvoiceFile)
            if (file.exists()) {
                val result = file.delete()
                Log.i("OrderDetailsFragment",
                    "OrderDetailsFragment::deleteInvoiceFileIfPresent::Delete result = $result")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createInvoiceFolder(): String {
        // Uses the app-specific external Downloads directory, creates it if missing, and returns
        // its path as a string.
        val path: String = context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absoluteFile.toString()
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::createInvoiceFolder::Path = $path")

        val folder = File(path)
        if (!folder.exists()) {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::createInvoiceFolder::Folder doesn't exist. Creating")
            folder.mkdirs()
        }

        return path
    }

    /** Shows a bottom sheet to retry the order or place a new one */
    private fun loadRetryBottomSheet() {
        // The sheet cannot be cancelled, so the user must pick one of the buttons. Retry calls
        // createNewOrder, and the observer of its response dismisses the sheet.
        val bottomSheetBinding = RetryBottomSheetLayoutBinding.inflate(layoutInflater)
        retryBottomSheet = BottomSheetDialog(requireActivity())
        retryBottomSheet?.setContentView(bottomSheetBinding.root)
        retryBottomSheet?.setCancelable(false)

        bottomSheetBinding.retryTextviewMessage.text =
            getString(R.string.order_retry_message1) + " #" + orderKey + " " + getString(R.string.order_retry_message2)

        bottomSheetBinding.bottomsheetButtonRetry.setOnClickListener {
            viewModel.createNewOrder(orderId)
        }

        bottomSheetBinding.bottomsheetButtonPlaceNewOrder.setOnClickListener {
            // The sheet is dismissed after the map screen is started, and goToMapHomeScreen also
            // finishes the current activity.
            goToMapHomeScreen()
            retryBottomSheet?.dismiss()
        }

        retryBottomSheet?.show()
        retryBottomSheet?.show()
    }

    private fun goToMapHomeScreen() {
        val mapIntent = Intent(context, HomeMapActivity::class.java)
        // The assignment sets CLEAR_TOP, and addFlags then adds NEW_TASK on top of it.
        mapIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        mapIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mapIntent)
        activity?.finish()
    }

    private fun loadConfirmationScreenToMakePayment(orderId: Int) {
        // Rebuilds the draft and price data from the loaded order and stores them as JSON before
        // the confirmation screen opens. Payment options are reused from any earlier draft.
        var paymentOptions: ArrayList<PaymentOption> = ArrayList()
        if (PrefsHelper().isPrefExists("order_draft_data")) {
            val draftOrderInfo = Gson().fromJson<DraftOrderInfo>(
                PrefsHelper().getPref<String>("order_draft_data"),
                DraftOrderInfo::class.java
            )
            paymentOptions = draftOrderInfo.paymentOptions!!
        }
        var imageList = ArrayList<DataUploadedImage>()
        var index = 0
        // Images are renumbered from 1, so three images get indexes 1, 2 and 3. The !! requires
        // the image list to be present.
        for (imageData in orderData?.imageList!!) {
            index += 1
            val uploadedImage = DataUploadedImage(imageData?.img,index)
            imageList.add(uploadedImage)
        }
        var draftOrder = DraftOrderInfo(
            orderId,
            orderData?.weightWithUnit,
            orderData?.description,
            orderData?.specialInstruction,
            imageList,
            paymentOptions, orderData?.itemCategory!!,
            orderData?.merchantAmount!!.toString(), orderData?.is_scheduled!!,
            orderData?.pickup_time!!
        )
        PrefsHelper().savePref("order_draft_data", Gson().toJson(draftOrder))
        PrefsHelper().savePref("from_address", Gson().toJson(orderData?.fromAddress))
        PrefsHelper().savePref("to_address", Gson().toJson(orderData?.toAddress))

        var price = DataDraftOrder(
            orderData?.discountAmount,
            orderData?.discountPercentage,
            "${orderData?.distance}",
            orderData?.orderAmount,
            orderId,
            null,
            orderData?.peakPricePercentange,
            orderData?.peakPricePercentange!! > 0,
            orderData?.estimatedTime,
            orderData?.totalAmount,
            orderData?.cashLimit,
            orderData?.cash_limit_value,
            orderData?.is_scheduled!!, orderData?.pickup_time
        )
        PrefsHelper().savePref("order_price_info", Gson().toJson(price))

        // Without a discount on this order, any stored discount entry is deleted, so one from an
        // earlier order is not reused.
        if (orderData?.discount != null) {
            var discount: Discount? = orderData?.discount
            PrefsHelper().savePref("order_discount_info", Gson().toJson(discount))
        } else if (PrefsHelper().isPrefExists("order_discount_info")) {
            PrefsHelper().delete("order_discount_info")
        }

        loadConfirmationScreen(orderId) // Load order confirmation screen with modified details
    }

    /** To decide whether to surface success screen after
     * order has been modified by user */
    private fun loadSuccessScreen(orderId: Int, orderKey: String) {
        // Called from the payment-status observer when the payment is received. The replace is not
        // added to the back stack.
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::loadSuccessScreen")
        val successFragment = activity?.supportFragmentManager?.findFragmentByTag("OrderSuccessFragment")
                as OrderSuccessFragment?

        if (successFragment == null || !successFragment.isVisible) {
            val fragment = OrderSuccessFragment.newInstance(
                orderId,
                orderKey,
                "Order modified successfully",
                false
            )
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, fragment, "OrderSuccessFragment")
                ?.commit()
        }
    }

    private fun loadConfirmationScreen(orderId: Int) {
        // Opens the confirmation screen for the new order id with this fragment as the callback.
        // Like the success screen, it is not added to the back stack.
        val orderConfirmFragment =
            activity?.supportFragmentManager?.findFragmentByTag("OrderConfirmFragment")
                    as OrderConfirmFragment?
        if (orderConfirmFragment == null || !orderConfirmFragment.isVisible) {
            val fragment = OrderConfirmFragment.newInstance(
                this, "$orderId", true
            )
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, fragment, "OrderConfirmFragment")
                ?.commit()
        }
    }


    /**
     * Has no body, so a reset reported through ResetAddressCallback changes nothing on this
     * screen.
     */
    override fun onReset(value: String) {
    }


    private fun displayData(data: OrderData) {
        // Sets the status-independent sections first, then the buttons for each status, then the
        // SKU list and OTP rows. The fulfilledBy check comes last, so it overrides every branch.
        var dmsLoginConfigData: DMSLoginConfigData? = commonUtils.getDMSLoginConfigFromLocal()
        orderStatus = data.orderStatus!!

        var itemCategory = data.itemCategory

        val discount = data.discount
        if (discount != null) {
            // An empty or null code shows no promo line, and a non-empty one goes through
            // setPromocodeText.
            if (data.discount!!.code.isNullOrEmpty()) {

            } else {
                setPromocodeText(data.discount!!.code!!)

            }
        }
        if (data.discountAmount != null) {
            // For example, 12.5 becomes "-" plus the currency plus " 12.50". String.format uses
            // the default locale for the decimal separator.
            var discountValue = "-" + CommonUtils.getCurrencyType() + String.format(
                " %.2f",
                data.discountAmount
            )
            binding.confirmTextviewDiscountValue.text = discountValue
            binding.discountDetailsView.visibility =View.VISIBLE

        }

        // The !! requires the percentage to be present. Any value above 0 shows the peak-price
        // label.
        if (data.peakPricePercentange!! > 0) {
            binding.detailsTextviewPickprice.visibility = View.VISIBLE
        } else {
            binding.detailsTextviewPickprice.visibility = View.GONE
        }

        var isPaid = false
        // Only the PAID status counts as paid. Null payment details or a null status leave isPaid
        // false, which clears the payment label's icons.
        if (data.paymentDetails != null) {
            var pymentStatus = data.paymentDetails!!.paymentStatus
            if (pymentStatus != null) {
                if (pymentStatus == PaymentStatus.PAID.value) {
                    isPaid = true
                } else {
                    isPaid = false
                }
            } else {
                isPaid = false
            }
        }
        if (!isPaid) {
            binding.detailsTextviewPaymentStatus.setCompoundDrawables(null, null, null, null)
        }

        val category: String? = itemCategory?.lowercase(Locale.US)
        // The match ignores case. For example, "Others" with the comment "Books" shows "Others -
        // Books", and a null comment shows "Others - null".
        if (category == "others") {
            var comments = data.categoryComment
            itemCategory = "$itemCategory - $comments"
        }
        binding.tvItemCategory.text = itemCategory
        // order status
        if (data.orderStatusText.isEmpty()){
            binding.detailsTextviewStatus.visibility = View.GONE
        }else{
            binding.detailsTextviewStatus.visibility = View.VISIBLE
        }

        if (data.is_scheduled) {
            binding.orderContainerLabelPickupTime.visibility = View.VISIBLE
            binding.orderTextviewPickupTime.visibility = View.VISIBLE
            binding.containerScheduleOrder.visibility = View.VISIBLE
        } else {
            binding.orderContainerLabelPickupTime.visibility = View.GONE
            binding.orderTextviewPickupTime.visibility = View.GONE
            binding.containerScheduleOrder.visibility = View.GONE
        }
        if (orderData?.imageList != null) {
            var imageList: ArrayList<Image>? = orderData?.imageList
            uploadedImagesListAdapter.updateList(imageList!!)
        }

        // The merchant amount row needs both prefs set to true. If merchant is true but the amount
        // flag is not, the row keeps its current visibility.
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref<Boolean>(
                "merchant"
            )
        ) {
            if (PrefsHelper().isPrefExists("is_merchant_amount_enabled") && PrefsHelper().getPref<Boolean>(
                    "is_merchant_amount_enabled"
                )
            ) {
                binding.containerMerchantAmnt.visibility = View.VISIBLE

                // A present amount is formatted to two decimals after the currency, for example "
                // 75.00"; a missing amount shows "NA".
                if (orderData?.merchantAmount != null) {
                    var merchantAmount = CommonUtils.getCurrencyType() +
                        String.format(
                            " %.2f",
                            orderData?.merchantAmount
                        )
                    binding.orderDetailsTextviewMerchantAmount.text = merchantAmount
                } else {
                    binding.orderDetailsTextviewMerchantAmount.text = "NA"
                }
            }

        } else {
            binding.containerMerchantAmnt.visibility = View.GONE
        }
        // buuton status
        if (orderStatus == OrderStatus.SCHEDULED.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsCardviewDriverDetails.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.VISIBLE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.VISIBLE

            // An unpaid ONLINE order shows the make-payment panel and a "Pending" status. A paid
            // order, or any other mode, leaves the panel as it was.
            var paymentMode = data.paymentDetails?.paymentMode == PaymentOptions.ONLINE.value

            if (paymentMode) {
                var pymentStatus = data.paymentDetails?.paymentStatus == PaymentStatus.PAID.value
                if (pymentStatus) {

                } else {
                    binding.detailsCardviewOrderStatus.visibility = View.VISIBLE
                    binding.detailsLayoutMakePayment.visibility = View.VISIBLE
                    binding.detailsTextviewPaymentStatus.text = "Pending"
                }
            }
            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }

        } else if (orderStatus == OrderStatus.NEW.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsCardviewDriverDetails.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.VISIBLE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE

            // Modify is offered only when modifyEnabled is true and the order has no waypoints.
            // The fulfilledBy check at the end can still hide it.
            if (data.modifyEnabled == true&& data.has_waypoints ==false)
                binding.btModifyOrder.visibility = View.VISIBLE
            else
                binding.btModifyOrder.visibility = View.GONE

            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE

            var paymentMode = data.paymentDetails?.paymentMode == PaymentOptions.ONLINE.value

            if (paymentMode) {

                var pymentStatus = data.paymentDetails?.paymentStatus == PaymentStatus.PAID.value
                if (pymentStatus) {

                } else {
                    binding.detailsCardviewOrderStatus.visibility = View.VISIBLE
                    binding.detailsLayoutMakePayment.visibility = View.VISIBLE
                    binding.detailsTextviewPaymentStatus.text = "Pending"
                }
            }

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }
        } else if (orderStatus == OrderStatus.ACCEPTED.value) {
            binding.detailsButtonTrackOrder.visibility = View.VISIBLE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.VISIBLE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            if (data.modifyEnabled == true&& data.has_waypoints ==false)
                binding.btModifyOrder.visibility = View.VISIBLE
            else
                binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }
        } else if (orderStatus == OrderStatus.CANCELLED.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsLayoutMakePayment.visibility = View.GONE
            binding.detailsCardviewDriverDetails.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE
        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
            binding.detailsButtonTrackOrder.visibility = View.VISIBLE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            if (data.modifyEnabled == true && data.has_waypoints ==false)
                binding.btModifyOrder.visibility = View.VISIBLE
            else
                binding.btModifyOrder.visibility = View.GONE

            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }
        } else if (orderStatus == OrderStatus.DELIVERED.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.VISIBLE

            // The invoice button depends on the payment mode and the DMS config. CREDIT orders
            // leave it untouched. Other modes show it when either invoice option is enabled, and
            // otherwise make it INVISIBLE, which keeps its space.
            var paymentMode =
                data.paymentDetails?.paymentMode == PaymentOptions.CREDIT.value
            if (!paymentMode) {
                if (dmsLoginConfigData != null && (dmsLoginConfigData.invoicePdfGeneratorEnabled || dmsLoginConfigData.erpOrderInvoiceEnabled)) {
                    binding.btDownloadInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadInvoice.visibility = View.INVISIBLE
                }
            }



            binding.detailsCardviewDriverDetails.visibility = View.GONE
            // The !! requires the feedback object. If feedback already exists, the card replaces
            // the Rate button. A rating of 4 or more hides the choice line, for example 5 hides it
            // and 3 keeps it.
            if (orderData?.customerFeedback?.available!!) {
                binding.detailsButtonRateDelivery.visibility = View.GONE
                binding.detailsCardviewCustomerfeedback.visibility = View.VISIBLE
                val ratingFloat: Float = orderData?.customerFeedback?.rating!!.toFloat()
                val comment: String? = orderData?.customerFeedback?.customerComment
                binding.detailsFeedbackRatingbar.rating = ratingFloat
                if (ratingFloat >= 4) {
                    binding.detailsTextviewFeedbackChoice.visibility = View.GONE
                }
                // An empty or null comment shows "Comments: N/A".
                if (comment != null && !comment.isEmpty()) {
                    binding.detailsTextviewFeedbackComment.text = "Comments: $comment"
                } else {
                    binding.detailsTextviewFeedbackComment.text = "Comments: N/A"
                }
            } else {
                binding.detailsButtonRateDelivery.visibility = View.VISIBLE
                binding.detailsCardviewCustomerfeedback.visibility = View.GONE
            }
        } else if (orderStatus == OrderStatus.UNDELIVERED.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            // An undelivered order offers a return instead of a repeat.
            binding.detailsButtonReturnOrder.visibility = View.VISIBLE
            binding.buttonRepeatOrder.visibility = View.GONE
            var paymentMode =
                data.paymentDetails?.paymentMode == PaymentOptions.CREDIT.value

            if (!paymentMode) {
                if (dmsLoginConfigData != null && (dmsLoginConfigData.invoicePdfGeneratorEnabled || dmsLoginConfigData.erpOrderInvoiceEnabled)) {
                    binding.btDownloadInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadInvoice.visibility = View.INVISIBLE
                }
            }

            binding.detailsCardviewDriverDetails.visibility = View.GONE
        } else if (orderStatus == OrderStatus.RETURNED_TO_SENDER.value || orderStatus == OrderStatus.RETURNED_TO_WAREHOUSE.value || orderStatus == OrderStatus.RETURNED_TO_ANOTHER_ADD.value) {

            binding.detailsButtonTrackOrder.visibility = View.GONE

            // Returned orders show their return key when the server provides one.
            if (orderData?.returnOrderKey != null) {
                binding.detailsTextviewReturnOrderid.text =
                    ("Return Order #" + orderData?.returnOrderKey)
                binding.detailsTextviewReturnOrderid.visibility = View.VISIBLE
            }
            var paymentMode =
                data.paymentDetails?.paymentMode == PaymentOptions.CREDIT.value

            if (!paymentMode) {
                if (dmsLoginConfigData != null && (dmsLoginConfigData.invoicePdfGeneratorEnabled || dmsLoginConfigData.erpOrderInvoiceEnabled)) {
                    binding.btDownloadInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadInvoice.visibility = View.INVISIBLE
                }
            }
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.GONE

            binding.detailsCardviewDriverDetails.visibility = View.GONE
        } else {
            // Any status not matched above shows cancel and repeat, and hides the payment panel,
            // edit, rate, modify and return.
            binding.detailsLayoutMakePayment.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.VISIBLE

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }

            if (orderStatus == OrderStatus.SCHEDULED.value) {
                var paymentMode =
                    data.paymentDetails?.paymentMode == PaymentOptions.ONLINE.value

                if (paymentMode) {

                    var pymentStatus =
                        data.paymentDetails?.paymentStatus == PaymentStatus.PAID.value
                    if (pymentStatus) {

                    } else {
                        binding.detailsCardviewOrderStatus.visibility = View.VISIBLE
                        binding.detailsLayoutMakePayment.visibility = View.VISIBLE
                        binding.detailsTextviewPaymentStatus.text = "Pending"
                    }
                }
            }
        }
        // The list is copied into an ArrayList for the adapter. The !! requires skuItems whenever
        // the flag is true.
        if (data.isSKUDetailsAvailable) {
            var skuData: ArrayList<DeliverySKUItem>? =
                orderData?.skuItems?.let { ArrayList(it) };
            orderDetailsSKUAdapter.updateList(skuData!!)

        }
        // The pickup OTP shows only for ACCEPTED orders with non-empty text, and the delivery OTP
        // only for IN_TRANSIT ones.
        if (data.orderStatus == OrderStatus.ACCEPTED.value) {
            binding.pickupOtpLayout.visibility =
                if (!data.pickupOTPText.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            binding.pickupOtpLayout.visibility = View.GONE
        }

        if (data.orderStatus == OrderStatus.IN_TRANSIT.value) {
            binding.deliveryOtpLayout.visibility =
                if (!data.OTPText.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            binding.deliveryOtpLayout.visibility = View.GONE
        }
        // Orders with fulfilledBy == 1 cannot be modified here
        if (data.fulfilledBy == 1) {
            // Placed after all the status branches, so it overrides any modify button they showed.
            binding.btModifyOrder.visibility = View.GONE
        }

    }




    private fun updateOrdersList(orderIdUpdated: String) {
        // Refetches only when the broadcast concerns this order. For example, "42" matches an
        // orderId of 42.
        if (orderId == orderIdUpdated.toInt()) {
            viewModel.getOrderDetails(orderId);
        }
    }

    private fun setPromocodeText(discountCode: String) {
        val maxCodeLength = 15
        var promoCode = discountCode

        val suffix = "\u2026"
        // Codes longer than 15 characters are cut and given an ellipsis. A 20-character code shows
        // 15 characters plus "…", while a code of exactly 15 is kept whole.
        if (promoCode.length > maxCodeLength) {
            promoCode = promoCode.substring(0, maxCodeLength) + suffix;
        }

        val promoCodeText = "Promo Code $promoCode was applied";
        binding.promocdeDetailsView.visibility = View.VISIBLE
        binding.promocodeTextDetails.text = promoCodeText


    }


    override fun onOrderRetryCalled() {
    }


    companion object {

        private const val TAG = "OrderDetailsFragment"
        /**
         * Kept apart from the storage codes 103 and 1003 and the activity request 104, so
         * onRequestPermissionsResult can tell them apart.
         */
        private const val CALL_PHONE_REQUEST_CODE = 300

        /**
         * Shared by every instance. Each newInstance call replaces it, and the fragment holds the
         * same Bundle object as its arguments.
         */
        var args: Bundle? = null

        fun newInstance(orderId: Int): Fragment {
            val fragment = OrderDetailsFragment()
            args = Bundle()
            args?.run {
                // onViewCreated reads this key back.
                putInt("order_id", orderId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
