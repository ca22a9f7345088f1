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

/**
 * Shows one order's details, with retry and address-reset callbacks; the order comes from the
 * "order_id" argument set by newInstance.
 */
class OrderDetailsFragment : BaseFragment(), OrderRetryCallBack, ResetAddressCallback {

    private lateinit var binding: FragmentOrderDetailsBinding

    private lateinit var commonUtils: CommonUtils

    private var orderId = 0
    private var orderStatus = 0

    private var retryBottomSheet: BottomSheetDialog? = null

    private lateinit var waypointsAdapter: WaypointListAdapter
    private lateinit var waypointsManager: LinearLayoutManager

    private lateinit var orderDetailsSKUAdapter: OrderDetailsSKUAdapter
    private lateinit var viewManagerSKU: LinearLayoutManager

    private lateinit var viewManagerImages: LinearLayoutManager
    private lateinit var uploadedImagesListAdapter: ImagesListAdapter

    private lateinit var cancelReasonAdapter: CancelOrderReasonsAdapter

    private lateinit var orderCancelReasonChoices: ArrayList<CancelOrderReason>
    private var orderData: OrderData? = null
    private lateinit var orderCancelReason: String
    private var isValidPickupAddress = false
    private var isValidDeliveryAddress = false

    private val viewModel: OrdersViewModel by viewModels()
    private val sharedViewModel: HomeActivityViewModel by activityViewModels()
    private var orderKey = ""
    private var currentCallNumber = ""
    private var currentInvoiceFile = ""
    private var isPickupLocation = true
    private lateinit var feedbackChoices: ArrayList<FeedbackChoices>
    private var feedbackReason = ""
    private var selectedResponseId = 0
    private var selectedChoiceType = ""
    private var selectedCancelReasonResponseId = 0
    private var selectedCancelReasonResponseType = ""
    var sourceFragmentTag: String = ""
    private var fromAddress: Address? = null
    private var toAddress: Address? = null

    // Refreshes the orders list; a replaced order's old id takes precedence over the new one
    private val orderStatusChangedBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val updatedOrderId = intent.getStringExtra("orderid")
            // An absent or empty "oldOrderId" falls back to "orderid", so that extra must then be
            // present or the !! throws.
            val oldOrderId = if (intent.hasExtra("oldOrderId")) intent.getStringExtra("oldOrderId")!! else ""
            updateOrdersList(if (oldOrderId.isNotEmpty()) oldOrderId else updatedOrderId!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderDetailsBinding.inflate(inflater, container, false)

        // Registered on the activity's LocalBroadcastManager, so only in-process "order_changed"
        // broadcasts reach this receiver.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            orderStatusChangedBroadCaseReceiver,
            IntentFilter("order_changed")
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonUtils = CommonUtils()
        // getInt gives 0 when "order_id" is missing from a non-null bundle; the !! throws only
        // when there are no arguments at all.
        orderId = arguments?.getInt("order_id")!!

        // Requires at least one back stack entry; with none the index is -1 and
        // getBackStackEntryAt throws.
        val lastEntryIndex = activity?.supportFragmentManager?.backStackEntryCount!! - 1
        // The top entry's name is used as the source tag, so that entry must have been added with
        // a non-null name.
        sourceFragmentTag = activity?.supportFragmentManager?.getBackStackEntryAt(lastEntryIndex)?.name!!

        // The details request is sent before observers are attached in setupObservers.
        viewModel.getOrderDetails(orderId)

        setFeedbackChoices()
        setupAdapter()
        setCancelOrderReasons()
        setListeners()
        setupObservers()
    }

    /**
     * Cached choices are used directly; otherwise feedbackChoices stays uninitialised until
     * handleFeedbackChoicesResponse runs.
     */
    private fun setFeedbackChoices() {
        val items = PrefsHelper().getInstance().getFeedbackChoices()
        if (items.isNotEmpty()) {
            feedbackChoices = items
        } else {
            viewModel.getCustomerFeedbackChoicesList()
        }
    }

    private fun handleFeedbackChoicesResponse() {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleFeedbackChoicesResponse::items = ${viewModel.customerFeedbackChoicesResponse.value}")
        val items = viewModel.customerFeedbackChoicesResponse.value?.data
        if (!items.isNullOrEmpty()) {
            Log.i(
                "OrderDetailsFragment",
                "OrderDetailsFragment::handleFeedbackChoicesResponse::Valid list found",
            )
            feedbackChoices = items
            // feedbackChoices is the same list object, so it gets the placeholder too: 3 server
            // choices become 4, with id -1 at position 0.
            items.add(0, FeedbackChoices(-1, "Select a feedback choice"))
            // Saved after the insert, so the cache already holds the placeholder and the cached
            // path in setFeedbackChoices adds none.
            PrefsHelper().saveFeedbackChoices(feedbackChoices)
        } else {
            Log.e(
                "OrderDetailsFragment",
                "OrderDetailsFragment::handleFeedbackChoicesResponse::list null or empty",
            )
        }
    }

    private fun setupAdapter() {
        // images list
        uploadedImagesListAdapter = ImagesListAdapter()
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
            // The divider follows the SKU manager's orientation, vertical by default.
            addItemDecoration(
                DividerItemDecoration(
                    this@OrderDetailsFragment.context,
                    viewManagerSKU.orientation,
                )
            )
        }
    }

    companion object {

        private const val TAG = "OrderDetailsFragment"
        var args: Bundle? = null

        fun newInstance(orderId: Int): Fragment {
            val fragment = OrderDetailsFragment()
            // args is shared by all instances and is replaced on each call; every fragment keeps
            // the Bundle it was given here.
            args = Bundle()
            args?.run {
                putInt("order_id", orderId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
