/*
 * Shows one shop order: onViewCreated asks OrdersViewModel for it, and LiveData observers pass
 * each reply to displayData. displayData fills a five-step progress timeline, the rider, promo and
 * cancel-button views from the first order in the response. A local broadcast for the same order
 * id, a successful cancel, or a failed payment check reloads the details through the same path.
 * While the status is PAYMENTPENDING, a background thread rechecks the shared orderStatus field
 * every minute. The invoice and summary buttons check storage permission, download a PDF through
 * the view model, write it to the app's downloads folder and open it; onDestroy deletes those
 * files and stops the thread.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.ShopOrderStatus
import com.bravenia.customer.data.model.shop.OrderDetails
import com.bravenia.customer.data.model.shop.OrderDetailsData
import com.bravenia.customer.data.model.shop.ShopCancelOrderReason
import com.bravenia.customer.data.model.shop.ShopNormalResponse
import com.bravenia.customer.databinding.FragmentShoppingOrdersDetailsBinding
import com.bravenia.customer.ui.adapters.ShopCancelOrderReasonsAdapter
import com.bravenia.customer.ui.adapters.ShopOrderDetailProductAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

/**
 * The lifecycle is split in two. The broadcast receiver and the view binding live from
 * onCreateView to onDestroyView. The wait thread and the downloaded files are cleaned up only in
 * onDestroy, so a recreated view keeps the thread reference and the file paths held in fields.
 */
class ShoppingOrderDetailsFragment : BaseFragment() {

    companion object {
        private const val TAG = "ShopOrderDetailsFrag"
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        const val ARGS_ORDER_ID = "order_id"
        const val ARGS_IS_BACK_TO_HOME = "back_to_home"

        /**
         * This Bundle is shared by every instance. Each newInstance call replaces it with a fresh
         * Bundle, and each fragment keeps its own reference through arguments, so a later call
         * does not change an existing fragment's arguments.
         */
        var args: Bundle? = null

        /**
         * onViewCreated reads the order id with !!, so a fragment whose arguments lack it fails
         * there. The back-to-home flag falls back to false when its key is missing.
         */
        fun newInstance(orderId: String, isBackToHome: Boolean): Fragment {
            val fragment = ShoppingOrderDetailsFragment()
            args = Bundle()
            args?.putString(ARGS_ORDER_ID, orderId)
            args?.putBoolean(ARGS_IS_BACK_TO_HOME, isBackToHome)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * First order of the latest details response. It stays null until the first reply arrives, and
     * the rider-call and cancel handlers check or assert it.
     */
    private var orderData: OrderDetails? = null
    /**
     * The id passed in the arguments. It is used for every reload, payment check, download and
     * file name, and for matching incoming broadcasts.
     */
    private var orderId: String = ""
    private var orderKey: String = ""
    /**
     * displayData writes this on the main thread and the wait thread's loop reads it. Changing it
     * away from PAYMENTPENDING is what lets that loop end on its next wake-up.
     */
    private var orderStatus: String = ""
    /**
     * Kept in a field because the number must survive the CALL_PHONE permission round trip;
     * onRequestPermissionsResult dials it.
     */
    private var currentCallNumber: String = ""
    /**
     * Absolute paths of the last written invoice and summary PDFs, set when a download response is
     * handled. onDestroy deletes whatever files they point to.
     */
    private var currentInvoiceFile: String = ""
    private var currentSummaryFile: String = ""
    private lateinit var shopOrderDetailProductAdapter: ShopOrderDetailProductAdapter
    private lateinit var viewManager: LinearLayoutManager
    /**
     * Only one wait thread is tracked. displayData starts a new one only when this is null or no
     * longer alive.
     */
    private var thread: Thread? = null
    private lateinit var commonUtils: CommonUtils
    private val viewModel: OrdersViewModel by viewModels()
    /**
     * Reasons offered in the cancel dialog, either cached in preferences or fetched. The dialog
     * inserts its placeholder at index 0 of this same list object.
     */
    private var orderCancelReasonChoices = arrayListOf<ShopCancelOrderReason>()
    private lateinit var cancelReasonAdapter: ShopCancelOrderReasonsAdapter
    /**
     * Free-text comment sent with a cancel. It is updated only when the chosen reason type is
     * others, so for other reasons it keeps its previous value, which is null before any such
     * entry.
     */
    private var orderCancelReason: String? = null
    /**
     * Id and type of the reason currently chosen in the spinner. The spinner's selection listener
     * updates them, and the cancel calls send them.
     */
    private var selectedCancelReasonResponseId = 0
    private var selectedCancelReasonResponseType = ""
    var isBackToHome = false
    var image: Bitmap? = null

    private var _binding: FragmentShoppingOrdersDetailsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentShoppingOrdersDetailsBinding.inflate(inflater, container, false)

        // An "order_changed" broadcast whose "orderid" extra is the shown order reloads its
        // details.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            shopOrderStatusChangedBroadCaseReceiver,
            IntentFilter("order_changed")
        )

        return binding.root
    }

    /**
     * The details request goes out before the observers are attached. LiveData hands its latest
     * value to an observer once that observer becomes active, so a reply that arrives early is
     * still delivered. setupAdapter must run before setupObservers because the details observer
     * writes into shopOrderDetailProductAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonUtils = CommonUtils()
        // Throws when the order id argument is missing; see newInstance.
        orderId = arguments?.getString(ARGS_ORDER_ID)!!
        isBackToHome = arguments?.getBoolean(ARGS_IS_BACK_TO_HOME)!!
        viewModel.getShopOrderDetails(orderID = orderId)

        setupAdapter()
        setCancelOrderReasons()
        setupObservers()
        setListeners()
    }


    /**
     * Runs after onDestroyView, so this cleanup survives view recreation. Because the PDFs are
     * deleted here, downloaded files last only as long as this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopWaitThreadAndAnimation()
        deleteInvoiceFileIfPresent()
        deleteSummaryFileIfPresent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView. The receiver is an inner object that
        // captures this fragment, so each view lifetime registers it once and unregisters it once.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            shopOrderStatusChangedBroadCaseReceiver
        )
        // Clearing the binding releases the destroyed view hierarchy; any later access through
        // binding throws.
        _binding = null
    }

    private fun setListeners() {

        binding.ordersImageviewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The rider's phone comes from the last details response. It is stored before callPhone
        // because a permission request can defer the call to onRequestPermissionsResult.
        binding.orderCallRider.setOnClickListener {
            if (orderData?.riderInfo?.phone != null) {
                currentCallNumber = orderData?.riderInfo?.phone!!
                callPhone()
            } else {
                Toast.makeText(
                    context, "Unfortunately, the rider's phone number is not currently available.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The order is cancelled from the reason dialog's own button, not directly from this
        // click.
        binding.orderButtonCancelOrder.setOnClickListener {
            showReasonForCancelDialog()
        }

        binding.btDownloadDeliveryInvoice.setOnClickListener {
            handleDownloadInvoiceButtonClicked()
        }

        binding.btDownloadOrderSummary.setOnClickListener {
            handleOrderSummaryButtonClicked()
        }
    }

    /**
     * The product adapter receives the view model itself. Its rows are filled later by the details
     * observer through updateList.
     */
    private fun setupAdapter() {
        shopOrderDetailProductAdapter = ShopOrderDetailProductAdapter(viewModel)
        viewManager = LinearLayoutManager(activity)

        binding.tvGridview.setExpanded(true)
        binding.tvGridview.adapter = shopOrderDetailProductAdapter

    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and is added again
     * when onViewCreated runs for a new view.
     */
    private fun setupObservers() {
        viewModel.shopOrderDetailsResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response.data != null) {
                // Only the first order of the reply is used. An empty orders list throws at index
                // 0, and a null orderItems throws at the !! below.
                orderKey = response.data?.orders?.get(0)?.orderId ?: ""
                orderData = response.data?.orders?.get(0)
                binding.order = response.data?.orders!![0]
                // Applies the layout's bound values now rather than on the next frame, so they are
                // in place before displayData changes views by hand.
                binding.executePendingBindings()
                shopOrderDetailProductAdapter.updateList(dataListp = ArrayList(orderData?.orderItems!!))
                displayData(orderData = response.data!!)
            }
        }
        // A successful cancel reloads the order using the id echoed in the cancel reply; a reply
        // without that id requests an empty id.
        viewModel.shopcancelOrderResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response.status)
                viewModel.getShopOrderDetails(orderID = response.data?.order?.orderId ?: "")
        }
        viewModel.downloadShopInvoiceResponse.observe(viewLifecycleOwner) { responseBody ->
            handleDownloadInvoiceResponse(responseBody = responseBody)
        }
        viewModel.downloadShopSummaryResponse.observe(viewLifecycleOwner) { responseBody ->
            handleDownloadSummaryResponse(responseBody = responseBody)
        }
        // displayData requests this check only while payment is pending. A reply whose isSuccess
        // is false triggers a fresh details load, and that load issues another payment check if
        // the status is still PAYMENTPENDING.
        viewModel.shopPaymentStatusMutableLiveData.observe(viewLifecycleOwner) { response ->
            if (response.status) {
                if (response.data?.isSuccess==false)
                    viewModel.getShopOrderDetails(orderID = orderId)
            }
        }
        // The download and details status observers react only while the view is resumed, so
        // values replayed to a paused or recreated view produce no feedback. The cancel status
        // observer below has no such check.
        viewModel.downloadShopInvoiceAPIStatus.observe(viewLifecycleOwner) { apiStatus ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                processStatus(resource = apiStatus, view = binding.btDownloadDeliveryInvoice)
        }
        viewModel.downloadShopSummaryAPIStatus.observe(viewLifecycleOwner) { apiStatus ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                processStatus(resource = apiStatus, view = binding.btDownloadOrderSummary)
        }

        // Fetched reasons replace the in-memory list and the preference cache; see
        // handleReasonForOrderCancelResponse.
        viewModel.reasonsForShopOderCancelResponse.observe(viewLifecycleOwner) { response ->
            handleReasonForOrderCancelResponse(reasons = response.data)
        }
        viewModel.shopOrderDetailsAPIStatus.observe(viewLifecycleOwner) { apiStatus ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                processStatus(
                    resource = apiStatus, view = binding.snackbarCoordinatorContainer
                )
        }
        viewModel.shopcancelOrderAPIStatus.observe(viewLifecycleOwner) { apiStatus ->
            processStatus(resource = apiStatus, view = binding.snackbarCoordinatorContainer)
        }
    }

    /**
     * Works in two passes. First it collects the time of each known status from statusUpdates,
     * then it styles the timeline for the current status. The five rows are placed, prepare,
     * accept, on-the-way and delivered; reached rows get alpha 1, later rows 0.5, and the current
     * step gets the small ellipse icon. For example, ENROUTE makes the first four rows opaque,
     * marks on-the-way as current and fills four timestamps. Views are only ever set, never reset,
     * so state from an earlier call persists where a branch does not touch a view.
     */
    private fun displayData(orderData: OrderDetailsData) {

        var finalOrder = orderData.orders[0]
        // The server decides this per response, and it alone controls the cancel button's
        // visibility below.
        val canCancel = orderData.canCancel
        orderStatus = finalOrder.status
        val orderShopInfo = finalOrder.shopInfo

        var orderPlacedTime = ""
        var orderAcceptedTime = ""
        var orderPreparedTime = ""
        var pickupTime = ""
        var driverAccepted = ""
        var deliveredTime = ""
        var orderCancelfromUserTime = ""
        var orderCancelfromMerchantTime = ""
        var orderCancelfromBraveniaTime = ""
        var orderNotDeliveredTime = ""

        // When a status occurs more than once, the last entry in the list wins because each match
        // overwrites the variable. Unmatched values are ignored, and a status with no entry keeps
        // an empty time.
        if (finalOrder.statusUpdates!=null && finalOrder.statusUpdates?.isNotEmpty()!!) {
            for (orderstatus in finalOrder.statusUpdates!!) {
                val status = orderstatus.status
                when (status) {
                    ShopOrderStatus.PLACED.value     -> {
                        orderPlacedTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.APPROVED.value   -> {
                        orderAcceptedTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.PACKED.value     -> {
                        orderPreparedTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.DRIVERACCEPTED.value    -> {
                        driverAccepted = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.ENROUTE.value    -> {
                        pickupTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.DELIVERED.value  -> {
                        deliveredTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.UNDELIVERED.value   -> {
                        orderNotDeliveredTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.CANCELLEDCUSTOMER.value  -> {
                        orderCancelfromUserTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.CANCELLEDMERCHANT.value  -> {
                        orderCancelfromMerchantTime = orderstatus.dateAndTime
                    }
                    ShopOrderStatus.CANCELLEDQWQER.value  -> {
                        orderCancelfromBraveniaTime = orderstatus.dateAndTime
                    }
                }
            }
        }
        // Status values not listed here, such as PACKED or an unknown value, leave every timeline
        // view as it was. The promo, cancel-button and wait-thread logic after this block still
        // runs.
        when (orderStatus) {
            ShopOrderStatus.PLACED.value         -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 0.5f
                binding.orderAcceptImg.alpha = 0.5f
                binding.orderOnTheWayImg.alpha = 0.5f
                binding.orderDeliveredImg.alpha = 0.5f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 0.5f
                binding.orderAcceptContainer.alpha = 0.5f
                binding.orderOnTheWayContainer.alpha = 0.5f
                binding.orderDeliveredContainer.alpha = 0.5f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange_small)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
            // Same layout as PLACED, plus a payment status request whose reply the
            // shopPaymentStatusMutableLiveData observer handles. The value passed as orderKey is
            // the requested orderId field.
            ShopOrderStatus.PAYMENTPENDING.value         -> {
                viewModel.getOrderPaymentStatusForShopOrder(orderKey = orderId)
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 0.5f
                binding.orderAcceptImg.alpha = 0.5f
                binding.orderOnTheWayImg.alpha = 0.5f
                binding.orderDeliveredImg.alpha = 0.5f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 0.5f
                binding.orderAcceptContainer.alpha = 0.5f
                binding.orderOnTheWayContainer.alpha = 0.5f
                binding.orderDeliveredContainer.alpha = 0.5f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange_small)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
            ShopOrderStatus.PAYMENTFAILED.value         -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 0.5f
                binding.orderAcceptImg.alpha = 0.5f
                binding.orderOnTheWayImg.alpha = 0.5f
                binding.orderDeliveredImg.alpha = 0.5f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 0.5f
                binding.orderAcceptContainer.alpha = 0.5f
                binding.orderOnTheWayContainer.alpha = 0.5f
                binding.orderDeliveredContainer.alpha = 0.5f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange_small)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
            // APPROVED maps to the second row: the APPROVED timestamp goes into
            // orderTextviewPrepare and the second checkpoint is marked current.
            ShopOrderStatus.APPROVED.value       -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 1f
                binding.orderAcceptImg.alpha = 0.5f
                binding.orderOnTheWayImg.alpha = 0.5f
                binding.orderDeliveredImg.alpha = 0.5f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 1f
                binding.orderAcceptContainer.alpha = 0.5f
                binding.orderOnTheWayContainer.alpha = 0.5f
                binding.orderDeliveredContainer.alpha = 0.5f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange_small)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewPrepare.text = orderAcceptedTime
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
            // Rider views are shown only when riderInfo exists; otherwise they keep whatever
            // visibility the layout or an earlier call gave them.
            ShopOrderStatus.DRIVERACCEPTED.value       -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 1f
                binding.orderAcceptImg.alpha = 1f
                binding.orderOnTheWayImg.alpha = 0.5f
                binding.orderDeliveredImg.alpha = 0.5f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 1f
                binding.orderAcceptContainer.alpha = 1f
                binding.orderOnTheWayContainer.alpha = 0.5f
                binding.orderDeliveredContainer.alpha = 0.5f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange_small)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewPrepare.text = orderAcceptedTime
                binding.orderTextviewAccept.text = driverAccepted
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
                if (finalOrder.riderInfo != null) {
                    binding.orderDriverHeader.visibility = View.VISIBLE
                    binding.orderDriverContainer.visibility = View.VISIBLE
                    binding.orderRiderName.text = finalOrder.riderInfo?.name
                    binding.orderRiderMobile.text = finalOrder.riderInfo?.phone
                }
            }
            ShopOrderStatus.ENROUTE.value           -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 1f
                binding.orderAcceptImg.alpha = 1f
                binding.orderOnTheWayImg.alpha = 1f
                binding.orderDeliveredImg.alpha = 0.5f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 1f
                binding.orderAcceptContainer.alpha = 1f
                binding.orderOnTheWayContainer.alpha = 1f
                binding.orderDeliveredContainer.alpha = 0.5f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange_small)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewPrepare.text = orderAcceptedTime
                binding.orderTextviewAccept.text = driverAccepted
                binding.orderTextviewPickup.text = pickupTime
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
                if (finalOrder.riderInfo != null) {
                    binding.orderDriverHeader.visibility = View.VISIBLE
                    binding.orderDriverContainer.visibility = View.VISIBLE
                    binding.orderRiderName.text = finalOrder.riderInfo?.name
                    binding.orderRiderMobile.text = finalOrder.riderInfo?.phone
                }
            }
            ShopOrderStatus.DELIVERED.value      -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 1f
                binding.orderAcceptImg.alpha = 1f
                binding.orderOnTheWayImg.alpha = 1f
                binding.orderDeliveredImg.alpha = 1f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 1f
                binding.orderAcceptContainer.alpha = 1f
                binding.orderOnTheWayContainer.alpha = 1f
                binding.orderDeliveredContainer.alpha = 1f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewPrepare.text = orderAcceptedTime
                binding.orderTextviewAccept.text = driverAccepted
                binding.orderTextviewPickup.text = pickupTime
                binding.orderTextviewDelivered.text = deliveredTime
                if (finalOrder.riderInfo != null) {
                    binding.orderDriverHeader.visibility = View.VISIBLE
                    binding.orderDriverContainer.visibility = View.VISIBLE
                    binding.orderRiderName.text = finalOrder.riderInfo?.name
                    binding.orderRiderMobile.text = finalOrder.riderInfo?.phone
                }
                // The delivery invoice button appears only when the customer paid for delivery,
                // while the summary button is shown for every delivered order.
                if (finalOrder.isDelPaidByCustomer) {
                    binding.btDownloadDeliveryInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadDeliveryInvoice.visibility = View.GONE
                }
                binding.btDownloadOrderSummary.visibility = View.VISIBLE
            }
            // UNDELIVERED reuses the fifth row with the undelivered icon, its own text and the
            // UNDELIVERED time, and hides the rider views and the summary button. The invoice
            // button follows the same isDelPaidByCustomer rule as DELIVERED.
            ShopOrderStatus.UNDELIVERED.value       -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 1f
                binding.orderAcceptImg.alpha = 1f
                binding.orderOnTheWayImg.alpha = 1f
                binding.orderDeliveredImg.alpha = 1f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 1f
                binding.orderAcceptContainer.alpha = 1f
                binding.orderOnTheWayContainer.alpha = 1f
                binding.orderDeliveredContainer.alpha = 1f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImg.setImageResource(R.drawable.ic_n_order_undelivered)
                binding.orderDeliveredTxt.text = "Order not delivered"
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewPrepare.text = orderAcceptedTime
                binding.orderTextviewAccept.text = driverAccepted
                binding.orderTextviewPickup.text = pickupTime
                binding.orderTextviewDelivered.text = orderNotDeliveredTime
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                if (finalOrder.isDelPaidByCustomer) {
                    binding.btDownloadDeliveryInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadDeliveryInvoice.visibility = View.GONE
                }
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
            // All rows start opaque, then each middle step with no recorded time has its row
            // hidden, so only steps reached before the cancel remain. Example: updates holding
            // only PLACED and CANCELLEDCUSTOMER hide rows two to four, leaving the placed row and
            // the cancelled row.
            ShopOrderStatus.CANCELLEDCUSTOMER.value  -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 1f
                binding.orderAcceptImg.alpha = 1f
                binding.orderOnTheWayImg.alpha = 1f
                binding.orderDeliveredImg.alpha = 1f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 1f
                binding.orderAcceptContainer.alpha = 1f
                binding.orderOnTheWayContainer.alpha = 1f
                binding.orderDeliveredContainer.alpha = 1f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImg.setImageResource(R.drawable.ic_n_order_cancelled)
                binding.orderDeliveredTxt.text = "Order cancelled"
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewPrepare.text = orderAcceptedTime
                binding.orderTextviewAccept.text = driverAccepted
                binding.orderTextviewPickup.text = pickupTime
                binding.orderTextviewDelivered.text = orderCancelfromUserTime
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                if (orderAcceptedTime.isEmpty()) {
                    binding.orderItemTablerowTwo.visibility = View.GONE
                }
                if (driverAccepted.isEmpty()) {
                    binding.orderItemTablerowThree.visibility = View.GONE
                }
                if (pickupTime.isEmpty()) {
                    binding.orderItemTablerowFour.visibility = View.GONE
                }
                binding.detailsContainerCancelReason.visibility = View.VISIBLE
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
            // A merchant cancel hides rows two to four whatever timestamps exist, leaving only the
            // placed row and the cancelled final row.
            ShopOrderStatus.CANCELLEDMERCHANT.value   -> {
                binding.orderItemTablerowTwo.visibility = View.GONE
                binding.orderItemTablerowThree.visibility = View.GONE
                binding.orderItemTablerowFour.visibility = View.GONE
                binding.orderPlacedImg.alpha = 1f
                binding.orderPrepareImg.alpha = 1f
                binding.orderDeliveredImg.alpha = 1f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderPrepareContainer.alpha = 1f
                binding.orderDeliveredContainer.alpha = 1f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImg.setImageResource(R.drawable.ic_n_order_cancelled)
                binding.orderDeliveredTxt.text = "Order cancelled by merchant"
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewDelivered.text = orderCancelfromMerchantTime
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                binding.detailsContainerCancelReason.visibility = View.VISIBLE
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
            // Here each middle row is made opaque and filled only when its timestamp exists, and
            // hidden otherwise. The placed row and the final cancelled row are always shown.
            ShopOrderStatus.CANCELLEDQWQER.value  -> {
                binding.orderPlacedImg.alpha = 1f
                binding.orderDeliveredImg.alpha = 1f
                binding.orderPlacedContainer.alpha = 1f
                binding.orderDeliveredContainer.alpha = 1f
                binding.orderPlacedImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                binding.orderDeliveredImg.setImageResource(R.drawable.ic_n_order_cancelled)
                binding.orderDeliveredTxt.text = "Order cancelled by Dispatchly"
                binding.orderTextviewPlaced.text = orderPlacedTime
                binding.orderTextviewDelivered.text = orderCancelfromBraveniaTime
                if (orderAcceptedTime.isNotEmpty()) {
                    binding.orderTextviewPrepare.text = orderAcceptedTime
                    binding.orderPrepareImg.alpha = 1f
                    binding.orderPrepareContainer.alpha = 1f
                    binding.orderPrepareImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                } else {
                    binding.orderItemTablerowTwo.visibility = View.GONE
                }
                if (driverAccepted.isNotEmpty()) {
                    binding.orderTextviewAccept.text = driverAccepted
                    binding.orderAcceptImg.alpha = 1f
                    binding.orderAcceptContainer.alpha = 1f
                    binding.orderAcceptImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                } else {
                    binding.orderItemTablerowThree.visibility = View.GONE
                }
                if (pickupTime.isNotEmpty()) {
                    binding.orderTextviewPickup.text = pickupTime
                    binding.orderOnTheWayImg.alpha = 1f
                    binding.orderOnTheWayContainer.alpha = 1f
                    binding.orderOnTheWayImgCheckPoint.setImageResource(R.drawable.ic_ellipse_orange)
                } else {
                    binding.orderItemTablerowFour.visibility = View.GONE
                }
                binding.orderDriverHeader.visibility = View.GONE
                binding.orderDriverContainer.visibility = View.GONE
                binding.detailsContainerCancelReason.visibility = View.VISIBLE
                binding.btDownloadDeliveryInvoice.visibility = View.GONE
                binding.btDownloadOrderSummary.visibility = View.GONE
            }
        }

        val promocode = finalOrder.discountCode

        // A null or empty discount code hides the promo line and clears its text.
        if (!promocode.isNullOrEmpty())
            setPromocodeText(promocode = promocode)
        else
            removePromocodeText()

        if (canCancel) binding.orderButtonCancelOrder.visibility =
            View.VISIBLE
        else binding.orderButtonCancelOrder.visibility = View.GONE

        // A pending payment keeps one wait thread running. A live thread only gets the waiting
        // animation shown; a missing or finished thread is replaced by a new one without that
        // call. Any other status stops the thread and hides the animation.
        if (orderStatus == ShopOrderStatus.PAYMENTPENDING.value) {
            if (thread != null) {
                if (thread?.isAlive!!) {
                    showWaitingAnimation()
                } else {
                    startWaitThread()
                }
            } else {
                startWaitThread()
            }
        } else {
            stopWaitThreadAndAnimation()
        }
    }


    /**
     * Hides the promo line and clears its text.
     */
    private fun removePromocodeText() {
        binding.orderPromocdeDetailsView.visibility = View.GONE
        binding.orderPromocodeTextDetails.text = ""
    }

    /**
     * Codes longer than 15 characters are cut to their first 15 plus an ellipsis.
     * WELCOMEBACKOFFER, which has 16 characters, becomes WELCOMEBACKOFFE…, while a 15-character
     * code is shown unchanged.
     */
    private fun setPromocodeText(promocode: String) {

        var processedPromocode = promocode

        if (promocode.length > 15) {
            processedPromocode = promocode.substring(0, 15) + "…"
        }

        val text = "Promo Code $processedPromocode was applied"
        binding.orderPromocdeDetailsView.visibility = View.VISIBLE
        binding.orderPromocodeTextDetails.text = text

    }

    /**
     * Uses the reasons cached in preferences when there are any. Only an empty cache triggers a
     * network fetch, and its reply both fills the list and writes the cache, so later screens skip
     * the request.
     */
    private fun setCancelOrderReasons() {
        val preferences = PrefsHelper()
        val cancelReasons = preferences.getInstance().shopOrderCancelReasons
        if (cancelReasons.size != 0) {
            orderCancelReasonChoices = cancelReasons
        } else {
            viewModel.getReasonForCancelShopOrder()
        }
    }

    /**
     * Makes the waiting image visible and loads the waiting drawable into it with Glide.
     * stopWaitThreadAndAnimation, or the wait thread's own exit, hides it again.
     */
    private fun showWaitingAnimation() {
        binding.ordersWaitingImage.visibility = View.VISIBLE
        Glide.with(this).load(R.drawable.waiting).into(binding.ordersWaitingImage)
    }

    /**
     * Asks a yes-or-no confirmation. On yes it cancels with the current reason id and sends the
     * reason type as the comment; nothing is sent while orderData is still null.
     */
    private fun showCancelDialog() {
        ConfirmationDialogDefault.getConfirmationDialog(
            mContext = requireContext(),
            title = "Confirmation",
            message = "Do you want to cancel the order?", listener = object :
                ConfirmationDialogDefault.DialogActionListener {
                override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                    dialog.dismiss()

                    if (orderData != null) {
                        viewModel.cancelShopOrder(
                            orderID = orderData!!.id,
                            reason = selectedCancelReasonResponseId,
                            comment = selectedCancelReasonResponseType
                        )
                    }
                }

                override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                    dialog.dismiss()
                }
            },
            positiveButtonText = "Yes", negativeButtonText = "No"
        )
    }

    /**
     * Builds the dialog from a freshly inflated layout each time, but with the shared reason list
     * and the cancelReasonAdapter field. The spinner listener keeps the chosen reason's id and
     * type in fields. The cancel button checks them before calling cancelShopOrder, and the
     * dismiss button only closes the dialog.
     */
    private fun showReasonForCancelDialog() {
        val inflater = LayoutInflater.from(activity)
        val cancelSheet = inflater.inflate(R.layout.reason_cancel_order_layout, null)
        val otherReasonComment = cancelSheet.findViewById<EditText>(R.id.textAreaOtherReason)
        val cancelOrderBtn = cancelSheet.findViewById<Button>(R.id.cancelOrderBtn)
        val doNotCancelOrderBtn = cancelSheet.findViewById<Button>(R.id.dismissCancelOrderBtn)
        val reasonsDropDown = cancelSheet.findViewById<Spinner>(R.id.spinnerReason)
        val reasonError = cancelSheet.findViewById<TextView>(R.id.reason_comment_error)

        // Placeholder shown as the first choice; its id of -1 is what the cancel button treats as
        // no reason chosen.
        val dummyReason = ShopCancelOrderReason(-1, "Select a reason for order cancel")

        if (orderCancelReasonChoices.isNotEmpty()) {
            // The list persists between openings, so the placeholder is inserted only when index 0
            // is not already it. A reason with a null id at the front also gets the placeholder
            // before it, and an empty list gets none.
            if (orderCancelReasonChoices[0].id == null || orderCancelReasonChoices[0].id != -1) orderCancelReasonChoices.add(
                0,
                dummyReason
            )
        }

        cancelReasonAdapter =
            ShopCancelOrderReasonsAdapter(requireContext(), orderCancelReasonChoices)
        reasonsDropDown.adapter = cancelReasonAdapter
        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setView(cancelSheet)
        val dialog = builder.create()
        val window = dialog.window
        // Replaces the default dialog background with a transparent one, so only the inflated
        // layout is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // The listener is set after show(). Spinner reports its initial selection once laid out,
        // so the fields take the placeholder's values even when the user picks nothing.
        reasonsDropDown.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedCancelReasonResponseType =
                    cancelReasonAdapter.getItemType(reasonsDropDown.selectedItemPosition)
                // The reason type is compared to others case-insensitively. That reason reveals
                // the free-text box; both branches hide the error line and store the item id as an
                // Int.
                if (selectedCancelReasonResponseType.lowercase() == "others") {
                    otherReasonComment.visibility = View.VISIBLE
                    reasonError.visibility = View.GONE
                    selectedCancelReasonResponseId =
                        cancelReasonAdapter.getItemId(reasonsDropDown.selectedItemPosition)
                            .toInt()
                } else {
                    otherReasonComment.visibility = View.GONE
                    reasonError.visibility = View.GONE
                    selectedCancelReasonResponseId =
                        cancelReasonAdapter.getItemId(reasonsDropDown.selectedItemPosition)
                            .toInt()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Checks run in order: the comment is read first for others, then an item id of -1 rejects
        // the placeholder, then an others reason with a blank comment is rejected. The text is
        // trimmed, so spaces alone count as blank.
        cancelOrderBtn.setOnClickListener {
            if (selectedCancelReasonResponseType.lowercase() == "others")
                orderCancelReason = otherReasonComment.text.trim().toString()

            if (reasonsDropDown.selectedItemId == -1L) {
                reasonError.text = "Please select a reason"
                reasonError.visibility = View.VISIBLE
            } else {
                if (selectedCancelReasonResponseType.lowercase() == "others")
                    if (orderCancelReason!!.isEmpty()) {
                        reasonError.text = "Please enter comments"
                        reasonError.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                dialog.dismiss()
                // orderData must be loaded by now, because the !! throws if the details never
                // arrived. The comment sent is orderCancelReason as it stands after the checks
                // above.
                viewModel.cancelShopOrder(
                    orderID = orderData?.id!!,
                    reason = selectedCancelReasonResponseId,
                    comment = orderCancelReason
                )
            }
        }
        doNotCancelOrderBtn.setOnClickListener { dialog.dismiss() }
    }


    /**
     * Null or empty replies are ignored, keeping the existing list and cache. A non-empty reply
     * replaces the list object, so the dialog adds its placeholder to the new list the next time
     * it opens.
     */
    private fun handleReasonForOrderCancelResponse(reasons: java.util.ArrayList<ShopCancelOrderReason>?) {
        val preferences = PrefsHelper()
        if (reasons != null && reasons.size != 0) {
            orderCancelReasonChoices = reasons
            preferences.saveReasonsForShopOrderCancel(reasons = reasons)
        }
    }

    /**
     * Requests CALL_PHONE with code 305 when it is missing and leaves the call to
     * onRequestPermissionsResult. With the permission already held, it dials currentCallNumber
     * through CommonUtils at once.
     */
    private fun callPhone() {
        if (!PermissionUtil.hasSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            val permissions = arrayOf(Manifest.permission.CALL_PHONE)
            requestPermissions(permissions, 305)
        } else if (PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE)) {
            CommonUtils().callPhone(requireActivity(), currentCallNumber)
        } else {
            val permissions = arrayOf(Manifest.permission.CALL_PHONE)
            requestPermissions(permissions, 305)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results are routed by request code: 305 dials, 103 resumes the invoice download and 110
        // the summary download. Only the first grant result is checked, and each request made here
        // asks for a single permission.
        when (requestCode) {
            305 -> {
                // for enabling call permission
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val commonUtils = CommonUtils()
                    commonUtils.callPhone(requireActivity(), currentCallNumber)
                } else {
                    Toast.makeText(
                        activity,
                        "Phone call permission denied. Cannot make call!", Toast.LENGTH_LONG
                    ).show()
                }
            }

            // For handling the permission requests triggered form within the fragment
            103 -> {
                handleInvoiceRequestPermissionGranted(grantResults = grantResults)
            }

            110 -> {
                handleSummaryRequestPermissionGranted(grantResults = grantResults)
            }
        }
    }

    /****************************************************************************************
     * Background thread that waits while the order payment is pending,
     * then hides the waiting animation
     ****************************************************************************************/
    private fun startWaitThread() {
        // The loop sleeps in steps of 60000 ms. After the status leaves PAYMENTPENDING, the thread
        // can take up to a minute to notice and hide the image.
        Log.i(TAG, "$TAG::startWaitThread")
        thread = Thread {
            while (orderStatus == ShopOrderStatus.PAYMENTPENDING.value) {
                try {
                    Thread.sleep(60000)
                } catch (e: InterruptedException) {
                    Log.i(TAG, "$TAG::${Log.getStackTraceString(e)}")
                    // Sets the interrupt flag again, since throwing the exception cleared it, so
                    // the isInterrupted check below skips hiding the image.
                    // stopWaitThreadAndAnimation, the caller that interrupts, hides it instead.
                    Thread.currentThread().interrupt()
                    break
                }
            }
            // Reached after the loop ends normally. The image is hidden on the UI thread only
            // while the fragment is still attached to its activity.
            if (!thread!!.isInterrupted) {
                if (activity != null && isAdded) {
                    requireActivity().runOnUiThread {
                        binding.ordersWaitingImage.visibility =
                            View.GONE
                    }
                }
                Thread.currentThread().interrupt()
            }
        }
        thread?.start()
    }

    /****************************************************************************************
     * Stops the wait thread if it is running and hides the waiting animation
     ****************************************************************************************/
    private fun stopWaitThreadAndAnimation() {
        // Acts only on a live thread; a finished or never-started thread needs nothing. The try
        // keeps any failure here from escaping into onDestroy or displayData.
        try {
            if (thread != null && thread!!.isAlive) {
                Log.i(TAG, "$TAG::onDestroy::Thread is alive. Stopping")
                thread!!.interrupt()
                if (activity != null && isAdded) {
                    requireActivity().runOnUiThread {
                        binding.ordersWaitingImage.visibility =
                            View.GONE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
    }


    // Receiver broadcast to get the notification message and to update the order list
    private val shopOrderStatusChangedBroadCaseReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Reloads only for broadcasts that name the order on screen. Other orders, and intents
            // without an orderid extra, are ignored.
            override fun onReceive(context: Context, intent: Intent) {
                val orderIdUpdated = intent.getStringExtra("orderid")
                if (orderIdUpdated != null && orderIdUpdated == orderId) {
                    updateOrdersList(orderIdUpdated)
                }
            }
        }

    /**
     * Reloads the shown order; the receiver passes only the id of the order on screen.
     */
    private fun updateOrdersList(orderIdUpdated: String) {
        viewModel.getShopOrderDetails(orderID = orderIdUpdated)
    }

    /*
    * Invoice download Handling
    * */
    /****************************************************************************************
     * Handle file downloading
     ****************************************************************************************/
    private fun handleDownloadInvoiceButtonClicked() {
        // A false result means a permission request was just issued. The download then starts from
        // onRequestPermissionsResult under code 103 if the user grants it.
        val hasStoragePermission = checkStoragePermissionAndRequest()
        if (hasStoragePermission) {
            Log.e(
                TAG,
                "$TAG::handleDownloadInvoiceButtonClicked::Storage permission already granted. Downloading invoice"
            )
            viewModel.downloadShopOrderInvoice(
                orderId = orderId
            )
        } else {
            Log.e(
                TAG,
                "$TAG::handleDownloadInvoiceButtonClicked::Storage permission not granted. Requesting"
            )
        }
    }

    private fun handleOrderSummaryButtonClicked() {
        // Same as the invoice flow, but a pending permission request uses code 110, so a grant
        // resumes the summary download.
        val hasStoragePermission = checkStoragePermissionAndRequestForSummary()
        if (hasStoragePermission) {
            Log.e(
                TAG,
                "$TAG::handleOrderSummaryButtonClicked::Storage permission already granted. Downloading invoice"
            )
            viewModel.downloadShopOrderSummary(
                orderId = orderId
            )
        } else {
            Log.e(
                TAG,
                "$TAG::handleOrderSummaryButtonClicked::Storage permission not granted. Requesting"
            )
        }
    }

    /****************************************************************************************
     * This method will search for the invoice file in the downloads directory and delete it if present
     ****************************************************************************************/
    private fun deleteInvoiceFileIfPresent() {
        // Called from onDestroy. A missing file is skipped, and errors are printed rather than
        // thrown.
        Log.i(TAG, "$TAG::deleteInvoiceFileIfPresent::File = $currentInvoiceFile")
        try {
            val file = File(currentInvoiceFile)
            if (file.exists()) {
                val deleted = file.delete()
                Log.i(TAG, "$TAG::deleteInvoiceFileIfPresent::Delete result = $deleted")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like deleteInvoiceFileIfPresent, but on the summary path; its log lines reuse the
     * invoice method's tag text.
     */
    private fun deleteSummaryFileIfPresent() {
        Log.i(TAG, "$TAG::deleteInvoiceFileIfPresent::File = $currentSummaryFile")
        try {
            val file = File(currentSummaryFile)
            if (file.exists()) {
                val deleted = file.delete()
                Log.i(TAG, "$TAG::deleteInvoiceFileIfPresent::Delete result = $deleted")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /****************************************************************************************
     * Handle file downloading response
     ****************************************************************************************/
    private fun handleDownloadInvoiceResponse(responseBody: ResponseBody?) {
        val folder = createInvoiceFolder()
        // The name is built from the app name and the order id, so order A17 always writes <app
        // name>_Invoice_A17.pdf, and a repeat download overwrites the earlier file.
        val fileName = getString(R.string.app_name) + "_Invoice_" + orderId + ".pdf"
        val file = File(folder, fileName)
        // The stream is opened before the type check, so the file is created even when the reply
        // is an error. Its path is still recorded below, and onDestroy removes it.
        val outputStream = FileOutputStream(file)
        val inputStream = responseBody?.byteStream()
        Log.i(TAG, "$TAG::handleDownloadInvoiceResponse::Full Path = $file")
        currentInvoiceFile = file.absolutePath
        // Only a reply with the PDF content type is written to disk. Any other reply, or a null
        // body, is treated as an error message.
        if (responseBody?.contentType() == "application/pdf".toMediaTypeOrNull()) {
            try {
                outputStream.use { fileOut ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // read fills up to 4096 bytes and returns -1 at the end of the stream. A
                    // 10,000-byte PDF is written as 4096, 4096 and 1808 bytes.
                    while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                        fileOut.write(buffer, 0, bytesRead)
                    }
                    fileOut.flush()
                    Log.i(TAG, "$TAG::handleDownloadInvoiceResponse::Downloaded successfully")
                    // The viewer is started inside use, after flush, so it gets the complete file.
                    // use closes the output stream when the block ends, even after an exception.
                    openInvoice(file.absolutePath)
                }
            } catch (e: Exception) {
                Log.i(TAG, Log.getStackTraceString(e))
                // Show error message
                commonUtils.showCustomDurationSnackbar(
                    view = binding.btDownloadDeliveryInvoice,
                    message = "Error downloading the invoice",
                    duration = 6000
                )
            } finally {
                // Close the input stream
                inputStream?.close()
            }
        } else {
            outputStream.close()
            var errorGettingInvoiceMsg = "Invoice is not generated. Please try again later."
            try {
                // The error body is read as JSON with a msg field; if parsing fails, the default
                // text above is kept.
                errorGettingInvoiceMsg =
                    Gson().fromJson(responseBody?.string(), ShopNormalResponse::class.java).msg
            } catch (e: Exception) {
            }
            commonUtils.showCustomDurationSnackbar(
                view = binding.btDownloadDeliveryInvoice,
                message = errorGettingInvoiceMsg,
                duration = 6000
            )
        }
    }

    /**
     * Follows the same flow as handleDownloadInvoiceResponse, with the _Order_Summary_ name, the
     * summary path field and the summary button as the anchor for messages. It also opens the file
     * through openInvoice.
     */
    private fun handleDownloadSummaryResponse(responseBody: ResponseBody?) {
        val folder = createInvoiceFolder()
        val fileName = getString(R.string.app_name) + "_Order_Summary_" + orderId + ".pdf"
        val file = File(folder, fileName)
        val outputStream = FileOutputStream(file)
        val inputStream = responseBody?.byteStream()

        Log.i(TAG, "$TAG::handleDownloadSummaryResponse::Full Path = $file")

        currentSummaryFile = file.absolutePath
        if (responseBody?.contentType() == "application/pdf".toMediaTypeOrNull()) {
            try {
                outputStream.use { fileOut ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                        fileOut.write(buffer, 0, bytesRead)
                    }
                    fileOut.flush()
                    Log.i(TAG, "$TAG::handleDownloadSummaryResponse::Downloaded successfully")
                    openInvoice(file.absolutePath)
                }
            } catch (e: Exception) {
                Log.i(TAG, Log.getStackTraceString(e))
                // Show error message
                commonUtils.showCustomDurationSnackbar(
                    view = binding.btDownloadOrderSummary,
                    message = "Error downloading the order summary",
                    duration = 6000
                )
            } finally {
                // Close the input stream
                inputStream?.close()
            }
        } else {
            outputStream.close()
            var errorGettingInvoiceMsg = "Order summary is not generated. Please try again later."
            try {
                errorGettingInvoiceMsg =
                    Gson().fromJson(responseBody?.string(), ShopNormalResponse::class.java).msg
            } catch (e: Exception) {
            }
            commonUtils.showCustomDurationSnackbar(
                view = binding.btDownloadOrderSummary,
                message = errorGettingInvoiceMsg,
                duration = 6000
            )
        }
    }

    /****************************************************************************************
     * Open invoice pdf
     ****************************************************************************************/
    private fun openInvoice(path: String) {
        // Get the URI to the file using FileProvider
        val file = File(path)
        // The authority string must match a FileProvider declared in the app manifest, and the
        // file must lie in a path that provider exposes; otherwise getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(
            requireContext(),
            "com.bravenia.customer.fileprovider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it. The read
        // grant lets the chosen app open the content URI, and any failure to start the chooser is
        // only logged.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val pdfIntent = Intent.createChooser(intent, "Open File")
        try {
            startActivity(pdfIntent)
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
    }

    /****************************************************************************************
     * Create folder in the downloads directory to hold the downloaded files
     ****************************************************************************************/
    private fun createInvoiceFolder(): String {
        // Uses the app-specific downloads folder on external storage. The folder is created when
        // absent, and its path is returned as a string for File(folder, name).
        val folder = context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absoluteFile
        val path = folder.toString()
        Log.i(TAG, "$TAG::createInvoiceFolder::Path = $path")
        val mediaStorageDir = File(path)
        if (!mediaStorageDir.exists()) {
            Log.i(TAG, "$TAG::createInvoiceFolder::Folder doesn't exist. Creating")
            mediaStorageDir.mkdirs()
        }
        return path
    }

    /****************************************************************************************
     * Checks the storage permission and requests it when it is missing
     ****************************************************************************************/
    private fun checkStoragePermissionAndRequest(): Boolean {
        // Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES with READ_EXTERNAL_STORAGE;
        // older versions check READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE. When they are
        // missing, one permission is requested with code 103 and false is returned at once, before
        // the user answers.
        val permissionGranted = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            PermissionUtil.hasSelfPermission(requireActivity(), arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE))
        } else {
            PermissionUtil.hasSelfPermission(requireActivity(), arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }

        Log.i(TAG, "$TAG::checkStoragePermissionAndRequest")
        if (permissionGranted) {
            Log.i(TAG, "$TAG::checkStoragePermissionAndRequest::Permission already granted. Create app directory")
        } else {
            Log.i(TAG, "$TAG::checkStoragePermissionAndRequest::Permission not grated. Request now")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 103)
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 103)
            }
        }
        return permissionGranted
    }

    /**
     * Identical to checkStoragePermissionAndRequest except for request code 110, which routes the
     * grant to the summary download.
     */
    private fun checkStoragePermissionAndRequestForSummary(): Boolean {
        val permissionGranted = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            PermissionUtil.hasSelfPermission(requireActivity(), arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE))
        } else {
            PermissionUtil.hasSelfPermission(requireActivity(), arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }

        Log.i(TAG, "$TAG::checkStoragePermissionAndRequest")
        if (permissionGranted) {
            Log.i(TAG, "$TAG::checkStoragePermissionAndRequest::Permission already granted. Create app directory")
        } else {
            Log.i(TAG, "$TAG::checkStoragePermissionAndRequest::Permission not grated. Request now")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 110)
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 110)
            }
        }
        return permissionGranted
    }

    /**
     * Resumes the invoice download once storage access is granted. A denial shows a long toast and
     * makes no request.
     */
    private fun handleInvoiceRequestPermissionGranted(grantResults: IntArray) {
        Log.i(TAG, "$TAG::handleRequestPermissionGranted")
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.downloadShopOrderInvoice(
                orderId = orderId
            )
        } else {
            Toast.makeText(
                activity, "External storage access denied. Cannot download File!",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Resumes the summary download on a grant; a denial shows the same toast as the invoice path.
     */
    private fun handleSummaryRequestPermissionGranted(grantResults: IntArray) {
        Log.i(TAG, "$TAG::handleRequestPermissionGranted")
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.downloadShopOrderSummary(
                orderId = orderId
            )
        } else {
            Toast.makeText(
                activity, "External storage access denied. Cannot download File!",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
