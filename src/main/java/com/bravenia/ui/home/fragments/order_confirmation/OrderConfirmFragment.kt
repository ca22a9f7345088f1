/*
 * Shows a draft order for confirmation: the route, uploaded images, price breakdown, promo code
 * and payment options, then submits the order and drives payment. Input comes from JSON kept in
 * PrefsHelper by earlier screens and from three view models, whose LiveData results are handled in
 * setupObservers. Submitting creates the order. Online and UPI choices then request a gateway
 * session, launch the SDK checkout, and land in the checkout callbacks, which query the payment
 * status. A failed status cancels the order and offers a retry sheet that creates a new order.
 * orderAmount, balance, isSufficientBalance, cashLimit, isPromocodeApplied and paymentOptions are
 * rewritten by discounts, wallet updates and option updates, and together decide which payment
 * options the adapter lists.
 */
package com.bravenia.ui.home.fragments.order_confirmation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.CFTheme
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.api.CFPaymentComponent
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.CancelOrderReason
import com.bravenia.customer.data.model.DataDraftOrder
import com.bravenia.customer.data.model.Discount
import com.bravenia.customer.data.model.DraftOrderInfo
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.OrderDiscount
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.SubmitOrderResponse
import com.bravenia.customer.interfaces.AddressChangeCallback
import com.bravenia.customer.interfaces.DiscountSelectionCallBack
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.interfaces.UpiPaymentInitListener
import com.bravenia.customer.interfaces.WalletPaymentCallback
import com.bravenia.customer.ui.adapters.PaymentOptionsListAdapter
import com.bravenia.customer.ui.adapters.UploadedImagesListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.order_discount.OrderDiscountFragment
import com.bravenia.customer.ui.home.fragments.order_discount.OrderDiscountViewModel
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureViewModel
import com.bravenia.customer.ui.home.fragments.place_order.OrderFailedFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.partner.ui.adapter.OrderConfirmWaypointListAdapter
import com.bravenia.ui.home.HomeMapActivity
import com.bravenia.ui.home.fragments.wallet.WalletAddMoneyFragment
import java.lang.reflect.Type
import java.util.ArrayList

/**
 * Implements the callback interfaces so it can be handed to child screens and the payment SDK. The
 * discount screen, the add-money screen, the detail-capture screen and the waypoint adapter each
 * receive this instance. onCreate registers it as the gateway checkout callback.
 */
class OrderConfirmFragment : BaseFragment(), UpiPaymentInitListener, DiscountSelectionCallBack,
    AddressChangeCallback, ResetAddressCallback, WalletPaymentCallback, CFCheckoutResponseCallback {

    /**
     * These three properties hold the Lazy from viewModels() rather than delegating with `by`, so
     * every use reads `.value`. All three view models are scoped to this fragment.
     */
    private val orderDiscountViewModel = viewModels<OrderDiscountViewModel>()
    private val viewModelWallet = viewModels<WalletViewModel>()
    private val viewModel = viewModels<OrderDetailCaptureViewModel>()

    /**
     * The chosen promo discount's ID, passed to every submitOrder call. It is null while no promo
     * code is applied and is cleared again by removePromocodeApplied.
     */
    private var discountID : Int? = null
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewManagerImages: LinearLayoutManager
    private lateinit var viewManagerWaypoints: LinearLayoutManager
    /**
     * Set only by the wallet balance observer and read by loadAddMoneyFragment. That observer must
     * have delivered a balance before the top-up button is used, or the lateinit read throws.
     */
    private lateinit var paymentChoice: List<Int>
    private lateinit var uploadedImagesListAdapter: UploadedImagesListAdapter
    /**
     * The base price breakdown parsed in displayData. removePromocodeApplied restores the screen
     * from it after a promo is removed.
     */
    private lateinit var orderPriceInfo: DataDraftOrder
    private lateinit var paymentOptionsListAdapter: PaymentOptionsListAdapter
    private lateinit var orderConfirmWaypointListAdapter : OrderConfirmWaypointListAdapter
    /**
     * Parsed from "order_draft_data" in displayData. It supplies the order ID, the schedule flag
     * and the default payment options that removePromocodeApplied puts back.
     */
    private lateinit var draftOrderInfo: DraftOrderInfo
    private var isPromocodeApplied: Boolean = false
    /**
     * Parsed from the price info. When true, cash choices are filtered out and a note shows
     * cashLimitValue.
     */
    private var cashLimit: Boolean = false
    private var cashLimitValue: Double = 0.0
    /**
     * The amount payable now. It starts at orderPriceInfo.totalAmount, is replaced by a promo's
     * totalAmount, and is compared with 1, 0 and balance to choose which options appear.
     */
    private var orderAmount : Double = 0.0
    private var balance : Double = 0.0
    /**
     * Recomputed as orderAmount <= balance whenever either value changes. For example, 250.0
     * against a balance of 300.0 gives true, and 350.0 gives false. It is passed to the adapter
     * with every list update.
     */
    private var isSufficientBalance : Boolean = false
    private var retryBottomSheet: BottomSheetDialog? = null
    private var walletBottomSheet: BottomSheetDialog? = null
    /**
     * The full, unfiltered option list last delivered by paymentOptionsLiveData. Every hide*
     * helper filters from this list, not from what the adapter shows. Two hides in a row therefore
     * do not stack: the second replaces the first.
     */
    private var paymentOptions = ArrayList<PaymentOption>()
    private var isScheduled = false
    /**
     * The server order ID from the latest submit response for online or UPI payment. It is the
     * value sent to generateCFPaymentSession.
     */
    private var orderId: Int = 0
    private var orderCancelReasonChoices: ArrayList<CancelOrderReason>? = null
    private var upiAppPackage : String? = null
    /**
     * State kept here is shared by every instance of the fragment and outlives a recreated
     * fragment. newInstance must set it before the fragment is built, because initUI and the
     * order-ID text read it.
     */
    companion object{
        private const val TAG = "OrderConfirmFragment"
        private var orderRetryCallBack: OrderRetryCallBack? = null
        private var order_Id: String = ""
        /**
         * Stores the retry callback, the order ID text and the retry flag in the companion, then
         * returns a fragment with no arguments bundle.
         */
        fun newInstance(orderRetryCallBack: OrderRetryCallBack, id: String, retryOrder: Boolean): Fragment {
            setOrderRetryCallBack(orderRetryCallBack)
            setOrder_Id(id)
            setRetryOrder(retryOrder)
            val fragment = OrderConfirmFragment()
            return fragment
        }

        fun getOrderRetryCallBack(): OrderRetryCallBack? {
            return orderRetryCallBack
        }

        fun setOrderRetryCallBack(orderRetryCallBack: OrderRetryCallBack?) {
            this.orderRetryCallBack =orderRetryCallBack
        }

        fun getOrder_Id(): String {
            return order_Id
        }

        fun setOrder_Id(order_Id: String) {
            this.order_Id = order_Id
        }
        private var isRetryOrder: Boolean = false
        fun isRetryOrder(): Boolean {
            return isRetryOrder
        }

        fun setRetryOrder(isRetryOrder: Boolean) {
            this.isRetryOrder = isRetryOrder
        }

    }

    /**
     * Registered for the "wallet_notification" action. It refetches the wallet balance only when
     * the intent also carries an extra with the same name.
     */
    private val paymentStatusBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("wallet_notification")) {
                viewModelWallet.value.getWalletMoney()
            }
        }
    }

    /**
     * The checkout callback is registered here so it is in place before doPayment can be reached
     * from a session response. A CFException is only printed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered on each view creation and unregistered in onDestroyView, so the receiver
        // lives exactly as long as the view.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            paymentStatusBroadCaseReceiver,
            IntentFilter("wallet_notification"))
        return inflater.inflate(R.layout.fragment_order_confirm, container, false)
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(paymentStatusBroadCaseReceiver)
        super.onDestroyView()
    }

    /**
     * Order matters: setupAdapter creates the adapters that displayData fills, and setupObservers
     * runs last. LiveData that already holds a value will redeliver it to these observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setupAdapter()
        displayData()
        setCancelOrderReasons()
        setupListeners()
        setupObservers()
    }

    /**
     * The server order key from the submit response. It appears in the retry message and is passed
     * to the success screen from the status observer. It is cleared when a new order is created.
     */
    private var orderKey: String = ""
    private var currentBraveniaVersion: String = ""
    /**
     * On a retry order the promo entry row is hidden. A saved discount, if any, is shown without
     * its remove control, so the earlier promo cannot be changed.
     */
    private fun initUI() {
        if (isRetryOrder) {
            requireView().findViewById<LinearLayout>(R.id.no_promocode_section).visibility = View.GONE
            var discountInstance : Discount?
            if (PrefsHelper().isPrefExists("order_discount_info")) {
                // The saved discount must have both a code and a name, or the non-null assertions
                // throw.
                discountInstance = Gson().fromJson((PrefsHelper().getPref("order_discount_info") as String), Discount::class.java)
                requireView().findViewById<LinearLayout>(R.id.rl_select_promo_code).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.iv_remove_promo_code).visibility = View.GONE
                setPromocodeText(discountInstance.code!!,discountInstance.name!!)
            }
        }
        // Starts the balance fetch; walletBalanceLiveData's observer applies the result.
        viewModelWallet.value.getWalletMoney()
    }

    /**
     * Uses the cached cancel reasons when the list is non-empty. Otherwise it asks the view model,
     * and handleOrderCancelReasons caches the reply.
     */
    private fun setCancelOrderReasons() {
        val prefsHelper = PrefsHelper().getInstance()
        val cancelOrderReasons = prefsHelper.orderCancelReasons
        if (cancelOrderReasons.size != 0) {
            orderCancelReasonChoices = cancelOrderReasons
            Log.i(TAG,"${TAG}::handleCancelOrderReasonsResponse::reasons = $cancelOrderReasons")
        } else {
            viewModel.value.getReasonForCancelOrder()
        }
    }

    /**
     * Runs on each reasonsForOderCancelResponse emission. A null or empty list only logs, so any
     * cached reasons stay as they are. A non-empty list replaces the choices and is saved to
     * prefs.
     */
    private fun handleOrderCancelReasons() {
        var list = viewModel.value.reasonsForOderCancelResponse.value?.data
        Log.i(TAG,"${TAG}::handleCancelOrderReasonsResponse::reasons = ${viewModel.value.reasonsForOderCancelResponse.value}")
        if(list.isNullOrEmpty()) {
            Log.e(TAG,"${TAG}::handleCancelOrderReasonsResponse::list null or empty")
        } else {
            Log.i(TAG,"${TAG}::handleCancelOrderReasonsResponse::Valid list found")
            orderCancelReasonChoices = list
            PrefsHelper().saveReasonsForOrderCancel(list)
        }
    }

    /**
     * Only the payment options list is attached to its RecyclerView here. The image and waypoint
     * adapters are created so displayData can fill them.
     */
    private fun setupAdapter() {
        uploadedImagesListAdapter = UploadedImagesListAdapter(viewModel.value,true)
        viewManagerImages = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Payments Options
        paymentOptionsListAdapter = PaymentOptionsListAdapter(viewModel.value)
        viewManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.confirm_recyclerview_paymentoptions).apply {
            // use a linear layout manager
            layoutManager = viewManager
            // specify an viewAdapter
            adapter = paymentOptionsListAdapter
        }
        // Waypoints
        orderConfirmWaypointListAdapter = OrderConfirmWaypointListAdapter("OrderConfirm",this)
        viewManagerWaypoints = LinearLayoutManager(activity)
    }

    /**
     * Written by the installed-UPI-apps callback in enableUPIOption and read by doOnlinePayment.
     * It stays true (UPI offered inside the drop checkout) unless at least one UPI app is found.
     */
    private var enableUPIInCFOnlineScreen: Boolean = true
    /**
     * Bolds and colours the order_Id part of the label. For "Order id: 42", indexOf gives start 10
     * and end 12. The orderKey string is also attached as a span object over the same range.
     */
    private fun getSpannableTextViewForOrderId() : SpannableString {
        val text = "Order id: $order_Id"
        val start: Int = text.indexOf(order_Id, 0)
        val end = start + order_Id.length
        val spanString = SpannableString(text)
        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        spanString.setSpan(boldStyleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(),
                                R.color.colorPrimary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(orderKey,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanString
    }

    /**
     * Reads the draft, addresses and prices from prefs and fills the adapters and price rows. It
     * expects "from_address", "to_address", "order_draft_data" and "order_price_info" to hold JSON
     * strings.
     */
    private fun displayData() {
        viewModel.value.getCreditStatus()
        currentBraveniaVersion = CommonUtils().getApplicationVersion(requireContext())
        val fromAddress = Gson().fromJson(
            (PrefsHelper().getPref("from_address") as String),
            Address::class.java
        )
        val toAddress = Gson().fromJson(
            (PrefsHelper().getPref("to_address") as String),
            Address::class.java
        )

        // A TypeToken is needed so Gson can build an ArrayList<Address> from the generic list
        // type.
        val listType: Type = object : TypeToken<ArrayList<Address>>() {}.type
        var waypointsAddressList = ArrayList<Address>()
        if (PrefsHelper().isPrefExists("waypoints_address_list")) {
            if ((PrefsHelper().getPref("waypoints_address_list") as String).isNotEmpty()) {
                waypointsAddressList = Gson().fromJson(
                    (PrefsHelper().getPref("waypoints_address_list") as String),listType
                )
            }
        }
        // The waypoint list is ordered pickup, then any intermediate stops, then drop. For
        // example, two stops give four rows.
        var orderedWaypointList = ArrayList<Address>()
        orderedWaypointList.add(fromAddress)
        if(waypointsAddressList.size > 0) {
            orderedWaypointList.addAll(waypointsAddressList)
        }
        orderedWaypointList.add(toAddress)
        (orderConfirmWaypointListAdapter as OrderConfirmWaypointListAdapter).updateList(orderedWaypointList)

        draftOrderInfo = Gson().fromJson((PrefsHelper().getPref("order_draft_data") as String), DraftOrderInfo::class.java)
        isScheduled = draftOrderInfo.isScheduled
        if(PrefsHelper().isPrefExists("merchant") && (PrefsHelper().getPref("merchant") as Boolean)) {
            if (!draftOrderInfo.merchantAmount.isNullOrEmpty()) {
                val merchantAmountText = String.format("%.2f", draftOrderInfo.merchantAmount!!.toDouble())
            }
        }

        // The draft's orderId must be non-null. It fetches the available discounts and sets the ID
        // later used by submitOrder and cancelOrder.
        orderDiscountViewModel.value.getOrderDiscountDetails(draftOrderInfo.orderId!!)
        viewModel.value.setOrderId(draftOrderInfo.orderId!!)

        if(draftOrderInfo.imagesList != null && draftOrderInfo.imagesList!!.size != 0){
            Log.i(TAG, "Image list not null and images present")
            uploadedImagesListAdapter.updateList(draftOrderInfo.imagesList!!)
        } else {
            Log.e(TAG,"Image list is null or empty")
        }

        // Pushes the draft's options into the view model and shows its current list at once. The
        // options observer will process the same list again once it is attached.
        viewModel.value.setPaymentOptions(draftOrderInfo.paymentOptions)
        paymentOptionsListAdapter.updateList(viewModel.value.paymentOptionsLiveData.value,balance,isSufficientBalance)

        //merchant
        setMerchantDefaultPaymentMode(viewModel.value.paymentOptionsLiveData.value)

        // The price info must carry totalAmount, peakPricing and peakPricePercentage, or the
        // non-null assertions below throw.
        orderPriceInfo = Gson().fromJson(
            (PrefsHelper().getPref("order_price_info") as String),
            DataDraftOrder::class.java
        )
        orderAmount = orderPriceInfo.totalAmount!!
        val currencyType: String = CommonUtils.currencyType

        // Each amount is shown with two decimals after CommonUtils.currencyType. For example, an
        // orderAmount of 199.5 shows as the currency symbol followed by "199.50".
        val orderAmountSubtotal = currencyType + String.format("%.2f", (orderPriceInfo.orderAmount))
        val discountPercentage = "Discount " + String.format(
            "%.2f",
            orderPriceInfo.discountPercentage
        ) + "%"
        val discountAmount = "-" + currencyType + String.format(
            "%.2f",
            orderPriceInfo.discountAmount
        )
        val orderTotalAmount = currencyType + String.format(
            "%.2f",
            orderPriceInfo.totalAmount
        )

        val distance = orderPriceInfo.distance
        val distance_value = String.format(
            "%.2f",
            distance?.toDouble()
        )

        val time = orderPriceInfo.time
        // Missing limit fields fall back to no limit and 0.0.
        cashLimit = orderPriceInfo.cashLimit ?: false
        cashLimitValue = orderPriceInfo.cash_limit_value ?: 0.0

        // At this point paymentOptions still holds the list left from earlier work. The options
        // and wallet observers apply the cash filter again while no promo is applied.
        if (cashLimit){
            hideCashOptions()
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).text = "Cash option not available as the amount exceeds Rs ${cashLimitValue}"
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).visibility = View.VISIBLE

        } else {
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).visibility = View.GONE
        }


        requireView().findViewById<TextView>(R.id.confirm_textview_amount)?.text = orderAmountSubtotal
        requireView().findViewById<TextView>(R.id.confirm_textview_descount_percentage)?.text =
            discountPercentage
        requireView().findViewById<TextView>(R.id.discount_value_amount)?.text = discountAmount
        requireView().findViewById<TextView>(R.id.confirm_textview_total)?.text = orderTotalAmount


        // The peak row is shown only when peak pricing is on and its percentage is above 0.0, e.g.
        // "Peak pricing applied (1.5%)".
        var peakPricingAvailable: Boolean = orderPriceInfo.peakPricing!!
        if(peakPricingAvailable && orderPriceInfo.peakPricePercentage!! > 0.0){
            requireView().findViewById<TextView>(R.id.confirm_textview_pickprice)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.confirm_textview_pickprice)?.text = "Peak pricing applied (" + orderPriceInfo.peakPricePercentage.toString() + "%" +")"
        }else{
            requireView().findViewById<TextView>(R.id.confirm_textview_pickprice)?.visibility = View.GONE
        }
    }

    /**
     * For merchant users with a saved default mode ID, selects each option whose id matches that
     * ID. With options [1, 3, 4] and a saved 3, only the second option is selected.
     */
    private fun setMerchantDefaultPaymentMode(paymentOptionsLiveData: ArrayList<PaymentOption>?) {
        if(PrefsHelper().isPrefExists("merchant") && (PrefsHelper().getPref("merchant") as Boolean)) {
            if(PrefsHelper().isPrefExists("merchant_default_payment_mode")) {
                val paymentModeId = (PrefsHelper().getPref("merchant_default_payment_mode") as Number).toInt()
                paymentOptionsLiveData?.forEachIndexed { index, paymentOption ->
                    if(paymentOption?.id == paymentModeId ) {
                        viewModel.value.selectPaymentOption(paymentOptionsLiveData,paymentOptionsLiveData[index])
                    }
                }
            }
        }
    }

    /**
     * Keeps ONLINE, ONLINE_UPI and CREDIT from the full list and shows the result. Only the
     * adapter changes; the view model's options and selection stay the same.
     */
    private fun hideCashOptions() {
        var paymentOptionList =  ArrayList<PaymentOption>()
        paymentOptions.forEach { paymentOption ->
            if (paymentOption?.id == (PaymentOptions.ONLINE.value ) || paymentOption?.id == (PaymentOptions.ONLINE_UPI.value ) || paymentOption?.id == (PaymentOptions.CREDIT.value )){
                paymentOptionList.add(paymentOption)
            }
        }
        paymentOptionsListAdapter.updateList(paymentOptionList,balance,isSufficientBalance)
    }

    /**
     * Wires the promo row, the submit and remove-promo buttons, the back arrow, and the activity's
     * payment-completed hook.
     */
    private fun setupListeners() {
        requireView().findViewById<LinearLayout>(R.id.no_promocode_section).setOnClickListener {
            // Discounts can be opened only while no promo is applied.
            if(!isPromocodeApplied){
                loadDiscounts(viewModel.value.orderIdInt)
            }
        }
        requireView().findViewById<Button>(R.id.confirm_button_submit).setOnClickListener {
            // The button is disabled before the checks so repeated taps cannot submit twice. Each
            // branch that does not submit turns it back on.
            enableConfirmOrderButton(false)
            // A selected ID of 0 means nothing is chosen, so only the error text appears.
            if (viewModel.value.selectedPaymentID == 0) {
                requireView().findViewById<TextView>(R.id.confirm_textview_payment_mode_error).visibility = View.VISIBLE
                enableConfirmOrderButton(true)
            } else if (viewModel.value.selectedPaymentID == 6){
                if(orderAmount > balance){
                    // Alert user and show bottomsheet
                    enableConfirmOrderButton(true)
                    loadWalletBottomSheet()
                } else {
                    viewModel.value.submitOrder(currentBraveniaVersion,discountID)
                }
            } else if(viewModel.value.isUPI()) {
                viewModel.value.submitOrder(currentBraveniaVersion,discountID)
            } else {
                viewModel.value.submitOrder(currentBraveniaVersion,discountID)
            }
        }
        // Switches back to the promo entry row and restores the base prices and options.
        requireView().findViewById<TextView>(R.id.iv_remove_promo_code).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.rl_select_promo_code).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.no_promocode_section).visibility = View.VISIBLE
            removePromocodeApplied()
        }
        requireView().findViewById<ImageView>(R.id.confirm_item_imageview_back_arrow).setOnClickListener{
            activity?.onBackPressed()
        }
        // Listen for payment updates from the payment session screen.
        (activity as HomeMapActivity).setOnPaymentCompletedInterface(object : HomeMapActivity.PaymentCompleted{
            override fun onPaymentCompleted(bundle: Bundle) {
                enableConfirmOrderButton(false)
                // Every string extra except the signature is logged.
                for (key in bundle.keySet()) {
                    // The payment signature is kept out of the log.
                    if (bundle.getString(key) != null && key != "signature") {
                        Log.e(
                            "Confirm-PG Res",
                            key + " : " + bundle.getString(key)
                        )
                    }
                }
                System.gc()

                val orderAmount: String? = bundle.getString("orderAmount")
                val orderId: String? = bundle.getString("orderId")
                val paymentMode: String? = bundle.getString("paymentMode")
                val referenceId: String? = bundle.getString("referenceId")
                val signature: String? = bundle.getString("signature")
                val txMsg: String? = bundle.getString("txMsg")
                val txStatus: String? = bundle.getString("txStatus")
                val txTime: String? = bundle.getString("txTime")
                val type: String? = bundle.getString("type")
                Log.e("PG Response", "Reference ID:" + referenceId)
                // Only an exact "SUCCESS" status is reported to the server. A missing status is
                // null, and Kotlin's nullable equals returns false, so it takes the status-check
                // branch.
                if (txStatus.equals("SUCCESS"))
                    viewModel.value.updatePaymentStatus(
                        PaymentStatusUpdateRequest(
                            orderAmount, orderId, paymentMode, referenceId, signature, txMsg, txStatus, txTime, type
                        )
                    )
                else {
                    // The worker thread only posts back to the UI thread. There it dismisses the
                    // progress dialog and asks for the status of the view model's orderKey.
                    var pd = CommonUtils().showProgressWithText(
                        requireContext(),
                        "Checking payment status. Please wait.."
                    )
                    // Verify the payment status with the gateway.
                    object : Thread() {
                        override fun run() {
                            activity?.runOnUiThread {
                                pd.dismiss()
                                viewModel.value.getOrderPaymentStatusFromCashFree(viewModel.value.orderKey)
                            }
                        }
                    }.start()
                }
            }
        })
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none outlives this view.
     */
    private fun setupObservers() {
        // Relabels the options, shows them, and keeps the full list. It then applies the amount
        // filters: below 1 the online choices are hidden, and at 0.0 or less with "wallet_enabled"
        // on, the wallet is hidden too. For example, 0.5 keeps the wallet and 0.0 drops it.
        viewModel.value.paymentOptionsLiveData.observe(viewLifecycleOwner,{ options ->
            requireView().findViewById<TextView>(R.id.confirm_textview_payment_mode_error).visibility = View.GONE
            enableUPIOption(options)
            paymentOptionsListAdapter.updateList(options,balance,isSufficientBalance)
            if(options != null) {
                paymentOptions = options
                if(orderAmount < 1){
                    hideOnlineOptions()
                    if(PrefsHelper().isPrefExists("wallet_enabled") && (PrefsHelper().getPref("wallet_enabled") as Boolean) && orderAmount <= 0.0){
                        hideWalletOptions()
                    }
                } else if (cashLimit && !isPromocodeApplied) {
                    hideCashOptions()
                }
            }
        })
        // A failed submit that carries a message turns the button back on so the user can try
        // again.
        viewModel.value.submitOrdertAPIStatus.observe(viewLifecycleOwner,{ status ->
            processSnackbarStatus(status)
            if(!status.isSuccess && status.message != null){
                enableConfirmOrderButton(true)
            }

        })
        // Any status other than success or in-progress turns the confirm button back on.
        viewModel.value.generateCFTokenAPIStatus.observe(viewLifecycleOwner,{ status ->
            if(status.status != StatusType.SUCCESS && status.status != StatusType.PROGRESSING){
                // Session token generation failed. Something went wrong. Enable confirm order button to retry for same order
                enableConfirmOrderButton(true)
            }
            processSnackbarStatus(status)
        })
        viewModel.value.generateCFSessionAPIStatus.observe(viewLifecycleOwner,{ status ->
            if(status.status != StatusType.SUCCESS && status.status != StatusType.PROGRESSING){
                // Drop payment CF screen's session creating failed. Something went wrong. Enable confirm order button to retry for same order
                enableConfirmOrderButton(true)
            }
            processSnackbarStatus(status)
        })
        // A non-null orderId means the order exists. Online or UPI modes store the key and ID and
        // request a gateway session; every other mode goes straight to the success screen. The
        // remove-promo control is hidden once the order is placed.
        viewModel.value.submitOrderResponseLiveData.observe(viewLifecycleOwner,{ submitOrderResponse ->
            if (submitOrderResponse.data?.orderId != null) {
                requireView().findViewById<TextView>(R.id.iv_remove_promo_code).visibility = View.INVISIBLE
                enableConfirmOrderButton(false)
                if (viewModel.value.selectedPaymentID == (PaymentOptions.ONLINE.value) || viewModel.value.selectedPaymentID == (PaymentOptions.ONLINE_UPI.value)) {
                    orderKey = submitOrderResponse.data?.orderKey!!
                    orderId = submitOrderResponse.data?.orderId!!
                    var amount = String.format("%.2f",orderAmount)
                    viewModel.value.generateCFPaymentSession(orderId)
                } else {
                    //COD, COP
                    loadSuccessScreen(submitOrderResponse.data?.orderId!!,submitOrderResponse.data?.orderKey!!)
                }
            }
            else{
                // A response flagged with an invalid pickup time re-enables the button. It then
                // offers to go back and edit the details; declining does nothing.
                if (submitOrderResponse.data?.invalid_pickup_time != null && submitOrderResponse.data?.invalid_pickup_time!!){
                    enableConfirmOrderButton(true)
                    ConfirmationDialogDefault.getConfirmationDialog(this.context,
                        "Order Alert !", "${submitOrderResponse.message}" + "\nDo you want to change?",
                        object : ConfirmationDialogDefault.DialogActionListener {
                            override fun onPositiveClick() {
                                loadOrderDetailsCapture()
                            }

                            override fun onNegativeClick() {
                            }
                        })
                }
            }
        })


        // A successful session starts the UPI-intent checkout or the drop checkout, depending on
        // the view model's UPI flag. Otherwise it shows a toast and leaves the button state
        // unchanged.
        viewModel.value.generateCFSessionResponseLiveData.observe(viewLifecycleOwner,{ cfSessionResponse ->
            if(cfSessionResponse.isSuccess == true) {
                Log.i(TAG,"generateCFSessionResponse received")
                if(viewModel.value.isUPI()) {
                    doUPIPayment(cfSessionResponse)
                } else {
                    doOnlinePayment(cfSessionResponse)
                }
            } else {
                Toast.makeText(context, "Failed to connect to with Payment gateway. Please try again later", Toast.LENGTH_SHORT).show()
            }
        })
        // Reached after the activity path reports "SUCCESS". It opens the success screen with the
        // view model's order ID and key.
        viewModel.value.updatePaymentStatusResponseLiveData.observe(viewLifecycleOwner, Observer {
            Log.e("OrderConfirmScreen","updatePaymentStatusResponseLiveData")
            if (it.isSuccess == true){
                    Log.e("OrderConfirmScreen","payment success")
                    loadSuccessScreen(viewModel.value.orderId.toInt(),viewModel.value.orderKey)
            }
        })
        viewModel.value.paymentStatusAPIStatus.observe(viewLifecycleOwner,{ status ->
            processSnackbarStatus(status)
        })
        viewModel.value.cancelOrderAPIStatus.observe(viewLifecycleOwner,{ status ->
            processSnackbarStatus(status)
        })
        // A success with positive data opens the success screen. A negative result or a failed
        // call cancels the order, and the cancel observer then offers a retry. A success with null
        // data does nothing.
        viewModel.value.paymentStatusMutableLiveData.observe(viewLifecycleOwner,{ response ->
            if(response.isSuccess()){
                if(response.data != null){
                    if(response.data!!.isSuccess){
                        loadSuccessScreen(viewModel.value.orderIdInt,orderKey)
                    }else{
                        viewModel.value.cancelOrder(viewModel.value.orderIdInt)
                    }
                }
            } else {
                viewModel.value.cancelOrder(viewModel.value.orderIdInt)
            }
        })
        // A successful cancel opens the retry sheet.
        viewModel.value.cancelOrderResponseLiveData.observe(viewLifecycleOwner,{ response ->
            if(response.isSuccess == true){
                // Show retry bottomsheet for user.
                loadRetryBottomSheet()
            }
        })
        viewModel.value.createNewOrderAPIStatus.observe(viewLifecycleOwner,{
            processSnackbarStatus(it)
        })
        // The new order's ID replaces the old one in the view model, and orderKey is cleared. The
        // button is re-enabled and the retry sheet closes, so the next tap submits the new order.
        viewModel.value.createNewOrderResponseLiveData.observe(viewLifecycleOwner,{
            if(it.isSuccess == true){
                orderKey = ""
                enableConfirmOrderButton(true)
                viewModel.value.setOrderId(it.data?.orderId!!)
                retryBottomSheet?.dismiss()
            }
        })
        // The note shows the server message when the credit limit is exceeded or the threshold is
        // reached. Both flags must be non-null.
        viewModel.value.creditDetailsResponseLiveData.observe(viewLifecycleOwner, {
            if (it.isSuccess == true){
                if (it.data!=null) {
                    if (it.data!!.creditExceed!! || it.data!!.creditThreshold!!) {
                        requireView().findViewById<TextView>(R.id.order_payment_option_note).text = it.message
                        requireView().findViewById<TextView>(R.id.order_payment_option_note).visibility = View.VISIBLE
                    }
                }
            }
        })

        orderDiscountViewModel.value.orderDiscountAPIStatus.observe(viewLifecycleOwner,{
            processSnackbarStatus(it)
        })
        // The promo entry row is shown only when discounts exist and this is not a retry order.
        // data must be non-null on success.
        orderDiscountViewModel.value.orderDiscountResponseLiveData.observe(viewLifecycleOwner,{
            // Show the promo code section only when discounts are available.
            if(it.isSuccess == true) {
                Log.e("DISCOUNTS", "orderDiscountResponseLiveData")
                if (it.data?.size!! > 0) {
                    if (isRetryOrder){
                        requireView().findViewById<LinearLayout>(R.id.no_promocode_section).visibility =
                            View.GONE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.no_promocode_section).visibility =
                            View.VISIBLE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.no_promocode_section).visibility =
                        View.GONE
                }
            }
        })

        // Needs a non-null balance and, because of the non-null assertion, non-null
        // paymentChoices. It uses the same amount filters as the options observer, except the
        // wallet is hidden at 0.0 or less without checking "wallet_enabled".
        viewModelWallet.value.walletBalanceLiveData.observe(viewLifecycleOwner,{
            if(it.isSuccess() == true && it.data != null && it.data!!.balance != null){
                balance = it.data!!.balance!!
                paymentChoice = it.data?.paymentChoices!!
                isSufficientBalance = if (orderAmount <= balance){
                    true
                } else{
                    false
                }
                paymentOptionsListAdapter.updateList(viewModel.value.paymentOptionsLiveData.value,it.data!!.balance!!,isSufficientBalance)
                if(orderAmount < 1){
                    hideOnlineOptions()
                    if(orderAmount <= 0.0){
                        hideWalletOptions()
                    }
                } else if (cashLimit && !isPromocodeApplied) {
                    hideCashOptions()
                }
            }
        })
        viewModel.value.reasonsForOderCancelResponse.observe(viewLifecycleOwner,{
            handleOrderCancelReasons()
        })
    }

    /**
     * Builds a production session from the response's paymentSessionId and the view model's
     * orderKey. It then themes and starts the SDK drop checkout in the host activity.
     */
    private fun doOnlinePayment(cfSessionResponse: GenerateCFSessionResponse) {
        Log.d("OrderConfirmFragment","doOnlinePayment")
        try {
            var session: CFSession?
            Log.d("OrderConfirmFragment","doOnlinePayment: paymentSessionId received")
            session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.paymentSessionId!!)
                .setOrderId(viewModel.value.orderKey.toString())
                .build()
            // Masking with 0xFFFFFF drops the alpha byte, so the primary colour is written as six
            // hex digits. For example, ARGB 0xFF3F51B5 becomes "#3F51B5".
            val theme: CFTheme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor(String.format('#'.toString() + "%06X", 0xFFFFFF and requireContext().resources.getColor(R.color.colorPrimary)))
                .setNavigationBarTextColor("#ffffff")
                .setButtonBackgroundColor(String.format('#'.toString() + "%06X", 0xFFFFFF and requireContext().resources.getColor(R.color.colorPrimary)))
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()

            val paymentModes: CFPaymentComponent = CFPaymentComponent.CFPaymentComponentBuilder().build()

            var paymentComponent : CFPaymentComponent
            // UPI is listed inside the drop checkout only when no UPI app was found. Otherwise a
            // separate UPI option exists in this screen.
            if(enableUPIInCFOnlineScreen)  {
                paymentComponent = CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .build()
            } else {
                paymentComponent = CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .build()
            }

            val cfDropCheckoutPayment: CFPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(session)
                .setCFUIPaymentModes(paymentComponent)
                .setCFNativeCheckoutUITheme(theme)
                .build()
            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, cfDropCheckoutPayment)
        } catch (exception: CFException) {
            exception.printStackTrace()
            Log.d("OrderConfirmFragment","doOnlinePayment Error: $exception")
            enableConfirmOrderButton(true)
            viewModel.value.cancelOrder(viewModel.value.orderIdInt)
        }
    }

    /**
     * Starts the SDK's UPI intent checkout with the same session fields as doOnlinePayment. The
     * result arrives through onPaymentVerify or onPaymentFailure.
     */
    private fun doUPIPayment(cfSessionResponse: GenerateCFSessionResponse) {
        Log.d("OrderConfirmFragment","doUPIPayment")
        try {
            var session: CFSession?
            session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.paymentSessionId!!)
                .setOrderId(viewModel.value.orderKey.toString())
                .build()
            val theme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#FFFFFF")
                .build()

            val cfCheckout: CFUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder()
                    .build()

            val cfupiIntentCheckoutPayment: CFPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                .setSession(session)
                .setCfUPIIntentCheckout(cfCheckout)
                .setCfIntentTheme(theme)
                .build()
            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, cfupiIntentCheckoutPayment)
        } catch (nameNotFoundException: CFException) {
            nameNotFoundException.printStackTrace()
            Log.d("OrderConfirmFragment","doUPIPayment Error: $nameNotFoundException")
        }
    }

    /**
     * The first pass sets each option's text: id 4 gets "UPI" and the rest use their type. The
     * second pass acts on the first ONLINE option only and returns right after starting an
     * asynchronous query for installed UPI apps.
     */
    private fun enableUPIOption(paymentOptions: ArrayList<PaymentOption>?) {
        Log.i(TAG,"${TAG}::checkAndAddUPIPaymentOption")
        paymentOptions?.forEach { paymentModeObject ->
            if (paymentModeObject?.id == 4) {
                paymentModeObject.setOptionText("UPI")
            } else {
                paymentModeObject?.setOptionText(paymentModeObject!!.type)
            }
        }
        paymentOptions?.forEach { paymentModeObject ->
            if(paymentModeObject?.id == PaymentOptions.ONLINE.value) {
                Log.i(TAG,"${TAG}::checkAndAddUPIPaymentOption::Online option found. Adding UPI option")
                val upiOption = PaymentOption(PaymentOptions.ONLINE_UPI.value,"",false,"UPI","(Google Pay, PhonePe, Paytm…)")
                paymentModeObject?.setOptionText("Online")
                CFUPIUtil.getInstalledUPIApps(
                    context
                ) { upiAppsList ->
                    Log.i(TAG, "upiAppsList: $upiAppsList")
                    // With no UPI app found, UPI stays inside the online checkout and the subtext
                    // lists it.
                    if(upiAppsList.isEmpty()) {
                        this.enableUPIInCFOnlineScreen = true
                        paymentModeObject.setOptionSubText("(Cards/Net Banking/Wallets/UPI)")
                    }
                    else {
                        // A separate UPI option is added only once, because this observer can run
                        // many times on the same list.
                        if(!paymentOptions.any { it?.id == PaymentOptions.ONLINE_UPI.value }) {
                            paymentOptions.add(upiOption)
                        }
                        this.enableUPIInCFOnlineScreen = false
                        paymentModeObject.setOptionSubText("(Cards/Net Banking/Wallets)")
                    }
                }
                return
            }
        }

    }

    var upiClients: List<String> = mutableListOf<String>()

    /**
     * The sheet cannot be dismissed, so the user must pick one of its buttons. Retry creates a new
     * order from the current order ID; the other button restarts the map home screen.
     */
    private fun loadRetryBottomSheet(){
        val view: View = getLayoutInflater().inflate(R.layout.retry_bottom_sheet_layout, null);
        retryBottomSheet = BottomSheetDialog(requireActivity())
        retryBottomSheet?.setContentView(view)
        retryBottomSheet?.setCancelable(false)
        retryBottomSheet?.findViewById<TextView>(R.id.retry_textview_message)?.text = "Your Order #" +
                orderKey + " is cancelled as payment transaction was not " +
                "completed. Any amount deducted will be refunded within 5-7 days.\nHow would you like to proceed?"
        retryBottomSheet?.findViewById<Button>(R.id.bottomsheet_button_retry)?.setOnClickListener{
            viewModel.value.createNewOrder(viewModel.value.orderIdInt)
        }
        retryBottomSheet?.findViewById<Button>(R.id.bottomsheet_button_place_new_order)?.setOnClickListener{
            try{
                retryBottomSheet?.dismiss()
                goToMapHomeScreen()
            } catch (e : Exception){
                Toast.makeText(requireContext(),e.toString(), Toast.LENGTH_LONG).show()
            }
        }
        retryBottomSheet?.show()
        retryBottomSheet?.show()
    }

    /**
     * Offered when the wallet balance is below orderAmount. "Change payment mode" shows the full
     * list again, and top-up opens the add-money screen with this fragment as the wallet callback.
     */
    private fun loadWalletBottomSheet(){
        val view: View = getLayoutInflater().inflate(R.layout.wallet_bottom_sheet_layout, null);
        walletBottomSheet = BottomSheetDialog(requireActivity())
        walletBottomSheet?.setContentView(view)
        walletBottomSheet?.setCancelable(false)
        walletBottomSheet?.findViewById<Button>(R.id.bottomsheet_button_change_payment_mode)?.setOnClickListener{
            walletBottomSheet?.dismiss()
            resetPaymentOptions()
        }
        walletBottomSheet?.findViewById<Button>(R.id.bottomsheet_button_topup)?.setOnClickListener{
            loadAddMoneyFragment()
            walletBottomSheet?.dismiss()
        }
        walletBottomSheet?.show()
        walletBottomSheet?.show()
    }

    /**
     * Reuses a visible add-money screen if one is found; otherwise it adds a new one with the
     * balance and paymentChoice. paymentChoice must already be set.
     */
    private fun loadAddMoneyFragment()
    {
        val fragment: WalletAddMoneyFragment?
                = (getContext() as HomeMapActivity).supportFragmentManager.findFragmentByTag(WalletAddMoneyFragment::class.java.simpleName) as WalletAddMoneyFragment?
        if (fragment != null && fragment.isVisible) {
            (getContext() as HomeMapActivity).supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment, WalletAddMoneyFragment::class.java.simpleName)
                .addToBackStack("Q")
                .commit()
        }
        else{
            val addMoneyFragment = WalletAddMoneyFragment.newInstance(balance, paymentChoice, true, this)
            (getContext() as HomeMapActivity).supportFragmentManager
                .beginTransaction()
                .add(R.id.content_frame, addMoneyFragment, WalletAddMoneyFragment::class.java.simpleName)
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * The new HomeMapActivity gets CLEAR_TOP and NEW_TASK, and the current activity is finished
     * first.
     */
    private fun goToMapHomeScreen() {
        val intent = Intent(
            getContext(),
            HomeMapActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity?.finish()
        startActivity(intent)
    }


    /**
     * Does nothing when a visible success screen is already present. Otherwise it adds one over
     * this fragment on the back stack, passing the schedule flag.
     */
    private fun loadSuccessScreen(orderId : Int,orderKey:String) {
        val fragment: Fragment? =
            (activity)?.supportFragmentManager?.findFragmentByTag(OrderSuccessFragment::class.java.simpleName) as OrderSuccessFragment?

        if (fragment != null && fragment.isVisible) {

        } else {
            (activity)?.supportFragmentManager?.beginTransaction()
                ?.add(
                    R.id.content_frame,
                    OrderSuccessFragment.newInstance(orderId,orderKey,"",isScheduled),
                    OrderSuccessFragment::class.java.simpleName
                )
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    private fun loadFailedScreen(orderId : Int,orderKey:String,messsage : String) {
        val fragment: Fragment? =
            (activity)?.supportFragmentManager?.findFragmentByTag(OrderFailedFragment::class.java.simpleName) as OrderFailedFragment?

        if (fragment != null && fragment.isVisible) {

        } else {
            (activity)?.supportFragmentManager?.beginTransaction()
                ?.add(
                    R.id.content_frame,
                    OrderFailedFragment.newInstance(orderId,orderKey,"",isScheduled),
                    OrderFailedFragment::class.java.simpleName
                )
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    /**
     * Opens the discount list for the order unless one is already visible. Selecting a discount
     * calls back onDiscountSelectionClicked.
     */
    private fun loadDiscounts(orderId: Int) {
        val fragment: Fragment? =
            (activity)?.supportFragmentManager?.findFragmentByTag(OrderDiscountFragment::class.java.simpleName) as OrderDiscountFragment?
        if (fragment != null && fragment.isVisible) {
        } else {
            (activity)?.supportFragmentManager?.beginTransaction()
                ?.add(
                    R.id.content_frame
                    , OrderDiscountFragment.newInstance(orderId,this)
                    , OrderDiscountFragment::class.java.simpleName
                )
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    /*
    * Returns to the order detail capture screen if it is visible, otherwise opens a new one.
    * */
    private fun loadOrderDetailsCapture(){
        val fragment: Fragment? = (activity)?.supportFragmentManager?.findFragmentByTag(OrderDetailCaptureFragment::class.java.simpleName) as OrderDetailCaptureFragment?
        // Send clear data to mutable to reset prepared data.
        if ((fragment != null && fragment.isVisible)) {
            // When the capture screen is visible, the retry callback is told first and then the
            // back stack is popped.
            getOrderRetryCallBack()?.onOrderRetryCalled()
            activity?.onBackPressed()
        } else {
            viewModel.value.submitOrderResponse.postValue(SubmitOrderResponse(null,false,"",false,0,""))
            // A new capture screen replaces this one and is pushed under its own class name.
            val detailCaptureFragment = OrderDetailCaptureFragment.newInstance(false,true,this)
            (activity)?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, detailCaptureFragment, OrderDetailCaptureFragment::class.java.simpleName)
                ?.addToBackStack(OrderDetailCaptureFragment::class.java.simpleName)
                ?.commit()
        }
    }

    /**
     * Must be called while the view exists, because requireView throws otherwise.
     */
    private fun enableConfirmOrderButton(enable : Boolean) {
        if (requireView().findViewById<Button>(R.id.confirm_button_submit) != null)
            requireView().findViewById<Button>(R.id.confirm_button_submit)?.setEnabled(enable)
    }

    private fun processSnackbarStatus(status: ResourceStatus) {
        processStatus(status,requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)as View)
    }

    /**
     * Records the UPI app's package, disables the button and submits the order.
     */
    override fun onUpiPaymentInitiated(appPackageName: String) {
        upiAppPackage = appPackageName
        enableConfirmOrderButton(false)
        viewModel.value.submitOrder(currentBraveniaVersion,discountID)
    }

    override fun onDiscountSelectionClicked(discount: OrderDiscount) {
        requireView().findViewById<LinearLayout>(R.id.no_promocode_section).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.rl_select_promo_code).visibility = View.VISIBLE
        displayAmountAfterDiscount(discount)
    }

    /**
     * Shows the base discount plus the promo discount. For example, 10.00 plus 25.00 shows "-"
     * with the currency and "35.00". The payable total and orderAmount become the promo's
     * totalAmount. The options are then filtered or reset, and the view model receives the promo's
     * payment modes.
     */
    private fun displayAmountAfterDiscount(discount: OrderDiscount){
        requireView().findViewById<TextView>(R.id.tv_promo_code).isClickable = false
        isPromocodeApplied = true
        discountID = discount.id!!
        // If the base discountAmount is null, the sum is null and is formatted as "null".
        val amount = orderPriceInfo.discountAmount?.plus(discount.discountAmount!!)
        var currencyType = CommonUtils.currencyType
        val finalDiscountAmountText = "-" +   currencyType + String.format("%.2f",amount)
        val finalAmountText = currencyType + String.format("%.2f",discount.totalAmount)
        requireView().findViewById<RelativeLayout>(R.id.discount_value_view).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.discount_value_amount).text = finalDiscountAmountText
        requireView().findViewById<RelativeLayout>(R.id.confirm_relative_total).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.confirm_textview_total).text = finalAmountText
        orderAmount = discount.totalAmount!!
        setPromocodeText(discount.code.toString(),discount.name.toString())
        isSufficientBalance = if (orderAmount <= balance){
            true
        } else{
            false
        }
        if(orderAmount < 1){
            hideOnlineOptions()
            if(orderAmount <= 0.0){
                hideWalletOptions()
            }
        }else
            resetPaymentOptions()

        // Replacing the view model's options runs the options observer again, which relabels and
        // refilters the list.
        viewModel.value.clearPaymentOptions(paymentOptions)
        viewModel.value.setPaymentOptions(discount.paymentModes)
        paymentOptionsListAdapter.notifyDataSetChanged()
        // With a promo applied, the cash filter follows discount.cashLimit, because the observers
        // skip their cash filter while isPromocodeApplied is true.
        if (discount.cashLimit){
            hideCashOptions()
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).text = "Cash option not available as the amount exceeds Rs ${cashLimitValue}"
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).visibility = View.VISIBLE

        } else {
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).visibility = View.GONE
        }
    }

    /**
     * Keeps cash on delivery, cash on pickup and credit. The wallet is kept only when
     * "wallet_enabled" is true. The full list is left unchanged.
     */
    private fun hideOnlineOptions(){
        var paymentOptionList =  ArrayList<PaymentOption>()
        paymentOptions.forEach { paymentOption ->
            if (paymentOption?.id == (PaymentOptions.CASH_ON_DELIVERY.value ) || paymentOption?.id == (PaymentOptions.CASH_ON_PICKUP.value ) || paymentOption?.id == (PaymentOptions.CREDIT.value) || paymentOption?.id == (PaymentOptions.WALLET.value)){
                if(paymentOption?.id == (PaymentOptions.WALLET.value)) {
                    if(PrefsHelper().isPrefExists("wallet_enabled") && (PrefsHelper().getPref("wallet_enabled") as Boolean))
                        paymentOptionList.add(paymentOption)
                } else {
                    paymentOptionList.add(paymentOption)
                }
            }
        }
        paymentOptionsListAdapter.updateList(paymentOptionList,balance,isSufficientBalance)
    }

    /**
     * Keeps only cash on delivery, cash on pickup and credit.
     */
    private fun hideWalletOptions(){
        var paymentOptionList =  ArrayList<PaymentOption>()
        paymentOptions.forEach { paymentOption ->
            if (paymentOption?.id == (PaymentOptions.CASH_ON_DELIVERY.value ) || paymentOption?.id == (PaymentOptions.CASH_ON_PICKUP.value ) || paymentOption?.id == (PaymentOptions.CREDIT.value)){
                    paymentOptionList.add(paymentOption)
            }
        }
        paymentOptionsListAdapter.updateList(paymentOptionList,balance,isSufficientBalance)
        Log.d("test Wallet options ", paymentOptionList.size.toString())
    }

    /**
     * Shows the full list again with the current balance and sufficiency flag.
     */
    private fun resetPaymentOptions(){
        paymentOptionsListAdapter.updateList(paymentOptions,balance,isSufficientBalance)
    }

    /**
     * Restores the base discount, total and orderAmount from orderPriceInfo. It also restores the
     * draft's options and the cash-limit note.
     */
    private fun removePromocodeApplied() {
        requireView().findViewById<TextView>(R.id.tv_promo_code).isClickable = true
        requireView().findViewById<TextView>(R.id.tv_promo_code).text = ""
        requireView().findViewById<TextView>(R.id.tv_prom_sub).text = ""
        isPromocodeApplied = false
        discountID = null
        var currencyType = CommonUtils.currencyType
        val previousDiscount =  "-" +   currencyType + String.format("%.2f",orderPriceInfo.discountAmount)
        val previousAmount = currencyType + String.format("%.2f",orderPriceInfo.totalAmount)
        requireView().findViewById<TextView>(R.id.discount_value_amount).text = previousDiscount
        requireView().findViewById<TextView>(R.id.confirm_textview_total).text = previousAmount
        orderAmount = orderPriceInfo.totalAmount!!
        isSufficientBalance = if (orderAmount <= balance){
            true
        } else{
            false
        }
        // Totals below 1 leave the current filtered list in place; the options observer filters it
        // again.
        if(orderAmount >= 1){
            resetPaymentOptions()
        }
        viewModel.value.clearPaymentOptions(paymentOptions)
        viewModel.value.setPaymentOptions(draftOrderInfo.paymentOptions)
        paymentOptionsListAdapter.notifyDataSetChanged()
        if (cashLimit){
            hideCashOptions()
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).text = "Cash option not available as the amount exceeds Rs ${cashLimitValue}"
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.order_payment_option_availability_note).visibility = View.GONE
        }
    }

    /**
     * Each text gets a leading space, and anything over 20 characters is cut. For example, a
     * 25-character code becomes a space, its first 20 characters and "…".
     */
    private fun setPromocodeText(discountCode: String,discountName: String){
        var discountCodeText =  " " +  discountCode
        if (discountCode.length > 20){
            discountCodeText =  " "+discountCode.substring(0,20)+"…"
        }
        var discountNameText =  " "   + discountName
        if (discountName.length > 20){
            discountNameText =  " "+discountName.substring(0,20)+"…"
        }
        requireView().findViewById<TextView>(R.id.tv_promo_code).text = discountCodeText
        requireView().findViewById<TextView>(R.id.tv_prom_sub).text = discountNameText
    }

    /**
     * Called after a wallet top-up; fetches the balance again so sufficiency and options update.
     */
    override fun onSuccess() {
        viewModelWallet.value.getWalletMoney()
    }
    /**
     * SDK checkout callback. The order ID must be non-null, and its payment status is fetched and
     * handled by the status observer.
     */
    override fun onPaymentVerify(orderID: String?) {
        Log.i(TAG,"onPaymentVerify: $orderID")
        viewModel.value.getOrderPaymentStatusFromCashFree(orderID!!)
    }

    /**
     * A cancel by the user, matched by code or message, re-enables the button and cancels the
     * order. Any other failure checks the status of orderID, and nothing is queried if it is null.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderID: String?) {
        Log.i(TAG,"onPaymentFailure: $orderID")
        if(cfErrorResponse?.code.equals("action_cancelled") || cfErrorResponse?.message.equals("action has been cancelled")) {
            enableConfirmOrderButton(true)
            viewModel.value.cancelOrder(viewModel.value.orderIdInt)
        } else {
            var pd = CommonUtils().showProgressWithText(requireContext(), "Checking payment status. Please wait..")
            // Verify the payment status with the gateway.
            object : Thread() {
                override fun run() {
                    activity?.runOnUiThread {
                        pd.dismiss()
                        orderID?.let { viewModel.value.getOrderPaymentStatusFromCashFree(it) }
                    }
                }
            }.start()
        }
    }

    /**
     * Address, reset and waypoint selection callbacks take no action on this screen.
     */
    override fun onChange(address: String) {
    }

    override fun onReset(value: String) {
    }

    override fun onSelect(value: Int) {
    }
}
