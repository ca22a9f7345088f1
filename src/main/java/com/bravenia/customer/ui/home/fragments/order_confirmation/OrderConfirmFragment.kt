/*
 * Runs the order confirmation screen: it reads the draft order, price breakdown and route
 * addresses saved in preferences, shows them, lets the user pick a payment option and a promo
 * discount, then submits the order through OrderDetailCaptureViewModel. Cash, credit and covered
 * wallet choices go straight to the success screen. Online choices request a payment session, open
 * the gateway checkout and finish through the SDK callbacks or the host activity's result bundle.
 * The payment result is then verified: a confirmed payment shows the success screen, otherwise the
 * order is cancelled and a retry sheet is offered. Mutable fields such as orderAmount, balance,
 * isSufficientBalance, paymentOptions, cashLimit and isPromocodeApplied are shared by the
 * observers and the filter helpers, so the list the user sees depends on which of them ran last.
 * Callers must create the fragment through newInstance, which sets the companion fields read
 * during setup.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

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
import android.widget.Toast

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
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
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
import com.bravenia.customer.data.model.CreditDetailsResponse
import com.bravenia.customer.data.model.DataDraftOrder
import com.bravenia.customer.data.model.Discount
import com.bravenia.customer.data.model.DraftOrderInfo
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.OrderDiscount
import com.bravenia.customer.data.model.OrderDiscountResponse
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.SubmitOrderResponse
import com.bravenia.customer.data.model.WalletBalanceResponse
import com.bravenia.customer.databinding.FragmentOrderConfirmBinding
import com.bravenia.customer.databinding.RetryBottomSheetLayoutBinding
import com.bravenia.customer.databinding.WalletBottomSheetLayoutBinding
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
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.order_discount.OrderDiscountFragment
import com.bravenia.customer.ui.home.fragments.order_discount.OrderDiscountViewModel
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureViewModel
import com.bravenia.customer.ui.home.fragments.place_order.OrderFailedFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletAddMoneyFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.ConfirmationDialogDefault
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.partner.ui.adapter.OrderConfirmWaypointListAdapter
import java.lang.reflect.Type

/**
 * Acts as its own listener for UPI app choice, discount choice, address callbacks, wallet top-up
 * results and the payment gateway's checkout results. Those callbacks feed the same view model
 * calls as the on-screen buttons.
 */
class OrderConfirmFragment : BaseFragment(), UpiPaymentInitListener, DiscountSelectionCallBack,
    AddressChangeCallback, ResetAddressCallback, WalletPaymentCallback, CFCheckoutResponseCallback {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. The binding getter below
     * throws if it is read outside that window.
     */
    private var _binding: FragmentOrderConfirmBinding? = null
    private val binding get() = _binding!!

    /**
     * Id of the applied promo discount, or null when none is applied. submitOrder receives it as
     * it stands.
     */
    private var discountID: Int? = null
    /**
     * Wallet balance from the latest wallet response. It stays at 0.0 until the first response
     * arrives.
     */
    private var balance: Double = 0.0
    /**
     * Set by displayAmountAfterDiscount and cleared by removePromocodeApplied. While it is true,
     * the promo picker does not open and the observers skip their cash-limit filter.
     */
    private var isPromocodeApplied: Boolean = false
    /**
     * True when the draft price info marks the amount as over the cash limit. It is read again
     * whenever the option list is rebuilt.
     */
    private var cashLimit: Boolean = false

    // Latest payment options from the view model; the filtered lists are built from them.
    private var paymentOptions = arrayListOf<PaymentOption>()
    /**
     * Parsed from the "order_draft_data" preference in displayData. Any access before that throws.
     */
    private lateinit var draftOrderInfo: DraftOrderInfo
    internal val viewModel: OrderDetailCaptureViewModel by viewModels()
    private val viewModelWallet: WalletViewModel by viewModels()
    private val orderDiscountViewModel: OrderDiscountViewModel by viewModels()
    /**
     * Parsed from the "order_price_info" preference in displayData. The promo apply and remove
     * paths read their base amounts from it.
     */
    private lateinit var orderPriceInfo: DataDraftOrder

    private lateinit var viewManager: LinearLayoutManager
    private var viewManagerImages: LinearLayoutManager? = null
    private var viewManagerWaypoints: LinearLayoutManager? = null

    private lateinit var orderConfirmWaypointListAdapter: OrderConfirmWaypointListAdapter
    private lateinit var uploadedImagesListAdapter: UploadedImagesListAdapter
    private lateinit var paymentOptionsListAdapter: PaymentOptionsListAdapter

    /**
     * Payable total as it now stands: the draft total at first, the discount total after a promo,
     * and the draft total again after the promo is removed. The wallet check and the under-1 and
     * zero-or-less option filters all compare against it.
     */
    private var orderAmount: Double = 0.0
    private var cashLimitValue: Double = 0.0
    private var upiAppPackage: String? = null
    /**
     * Filled from preferences when present, otherwise from the view model's cancel-reasons
     * response.
     */
    private var orderCancelReasonChoices: ArrayList<CancelOrderReason>? = null

    /**
     * Kept as a field so the new-order observer can dismiss it after a retry draft is created.
     */
    private var retryBottomSheet: BottomSheetDialog? = null
    private var walletBottomSheet: BottomSheetDialog? = null
    /**
     * Holds orderAmount <= balance. It is recalculated whenever either side changes: in the wallet
     * observer, on promo apply and on promo removal.
     */
    private var isSufficientBalance: Boolean = false

    /**
     * Copied from the draft order and passed on to the success and failed screens.
     */
    private var isScheduled: Boolean = false

    var upiClients: List<String> = mutableListOf()

    /**
     * Order key from the submit response for online payments. It is used for the post-payment
     * status lookup and the retry message, and is reset to empty when a retry draft is created.
     */
    internal var orderKey = ""
    /**
     * Numeric order id from the submit response, used to request the payment session.
     */
    private var orderId: Int = 0

    /**
     * Region from the submit response, sent with the purchase analytics event.
     */
    private var regionName = ""

    /**
     * App version string read in displayData and sent with every submitOrder call.
     */
    private var currentBraveniaVersion = ""
    /**
     * Payment choices from the wallet response, passed on to the add-money screen.
     */
    private var paymentChoice: List<Int> = ArrayList()


    /**
     * Registers this fragment as the gateway SDK's checkout callback, so onPaymentVerify and
     * onPaymentFailure arrive here. If registration throws, the exception is only printed and no
     * callback is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * Listens for local broadcasts on the "wallet_notification" action. It refetches the balance
     * only when the intent also carries an extra of that name, and the refetch then flows through
     * the wallet balance observer.
     */
    private val paymentStatusBroadCaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("wallet_notification")) {
                viewModelWallet.getWalletMoney()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view does.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                paymentStatusBroadCaseReceiver,
                IntentFilter("wallet_notification")
            )
        _binding = FragmentOrderConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. setupAdapter must come before displayData, which pushes lists into the
     * lateinit adapters. setupObservers comes last, so values posted while displayData ran reach
     * the new observers as the latest LiveData value.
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the receiver before the binding is cleared, so a late wallet broadcast
        // cannot trigger view work after the view is gone.
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(paymentStatusBroadCaseReceiver)
        _binding = null
    }

    /**
     * For retry orders, hides the promo picker and shows the discount saved under
     * "order_discount_info" instead. The stored JSON must contain a non-null code and name because
     * of the !! operators.
     */
    private fun initUI() {
        if (isRetryOrder) {
            binding.noPromocodeSection.visibility = View.GONE
            if (PrefsHelper().isPrefExists("order_discount_info")) {
                val gson = Gson()
                val mDiscount = gson.fromJson(
                    PrefsHelper().getPref("order_discount_info") as String?, Discount::class.java
                )
                binding.rlSelectPromoCode.visibility = View.VISIBLE
                binding.ivRemovePromoCode.visibility = View.GONE
                setPromocodeText(mDiscount?.code!!, mDiscount.name!!)
            }
        }
    }

    private fun setCancelOrderReasons() {
        // Use reasons from prefs if available. If not, make API call
        val orderCancelReasons = PrefsHelper().instance.orderCancelReasons
        // A non-empty cached list is used directly. An empty cache triggers the API call, whose
        // result arrives through reasonsForOderCancelResponse.
        if (orderCancelReasons.size != 0) {
            orderCancelReasonChoices = orderCancelReasons
            Log.i("OrderConfirmFragment", "OrderConfirmFragment::handleCancelOrderReasonsResponse::reasons = $orderCancelReasonChoices")
        } else {
            // This response is handled in setupObservers
            viewModel.getReasonForCancelOrder()
        }
    }

    /**
     * Reads the response from the LiveData's current value rather than from the observer argument.
     * A non-empty list is cached in preferences, so later screens take the cached path in
     * setCancelOrderReasons.
     */
    private fun handleOrderCancelReasons() {
        Log.i("OrderConfirmFragment", "OrderConfirmFragment::handleCancelOrderReasonsResponse::reasons = ${viewModel.reasonsForOderCancelResponse.value}")
        val cancelOrderReasonResponse = viewModel.reasonsForOderCancelResponse.value
        val list = cancelOrderReasonResponse?.data
        if (list != null && list.isNotEmpty()) {
            Log.i("OrderConfirmFragment", "OrderConfirmFragment::handleCancelOrderReasonsResponse::Valid list found")
            orderCancelReasonChoices = list
            PrefsHelper().saveReasonsForOrderCancel(list)
        } else {
            Log.e("OrderConfirmFragment", "OrderConfirmFragment::handleCancelOrderReasonsResponse::list null or empty")
        }
    }

    /**
     * Builds the adapters. Only the payment-options list is attached to a RecyclerView here.
     */
    private fun setupAdapter() {
        uploadedImagesListAdapter = UploadedImagesListAdapter(viewModel, true)
        viewManagerImages = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        paymentOptionsListAdapter = PaymentOptionsListAdapter(viewModel)
        viewManager = LinearLayoutManager(activity)
        binding.confirmRecyclerviewPaymentoptions.layoutManager = viewManager
        binding.confirmRecyclerviewPaymentoptions.adapter = paymentOptionsListAdapter

        orderConfirmWaypointListAdapter = OrderConfirmWaypointListAdapter("OrderConfirm", this)
        viewManagerWaypoints = LinearLayoutManager(activity)
    }

    /**
     * Builds "Order id: " followed by order_Id, then styles just the id part in bold and the
     * primary color. For example, order_Id "A12" gives "Order id: A12", where start is 10 and end
     * is 13.
     */
    private val spannableTextViewForOrderId: SpannableString
        get() {
            val preStringOrderId = "Order id: "
            val fullString = preStringOrderId + order_Id
            val start = fullString.indexOf(order_Id)
            val end = start + order_Id.length
            val spannableString = SpannableString(fullString)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(orderKey, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

    private fun displayData() {
        // Starts the credit check. Its result shows the credit note in the
        // creditDetailsResponseLiveData observer.
        viewModel.getCreditStatus()
        currentBraveniaVersion = CommonUtils().getApplicationVersion(requireContext())
        // The "from_address" and "to_address" preferences must hold valid Address JSON, because
        // the results are typed as non-null.
        val from: Address = Gson().fromJson(
            PrefsHelper().getPref("from_address") as String?, Address::class.java
        )
        val to: Address = Gson().fromJson(PrefsHelper().getPref("to_address") as String?, Address::class.java)

        val type: Type = object : TypeToken<ArrayList<Address>>() {}.type
        var waypoints = ArrayList<Address>()
        // Parses waypoints only when the key exists and its string is non-empty. The !! requires a
        // key that exists to hold a non-null string.
        if (PrefsHelper().isPrefExists("waypoints_address_list") && (PrefsHelper().getPref(
                "waypoints_address_list"
            ) as String?)?.length!! > 0
        ) {
            waypoints = Gson().fromJson(
                PrefsHelper().getPref("waypoints_address_list") as String?, type
            )
        }

        // Builds the route in order: pickup first, then any waypoints, then drop. With two
        // waypoints, the adapter gets four entries.
        val waypointsAddressList = ArrayList<Address>()
        waypointsAddressList.add(from)
        if (waypoints.size > 0) {
            waypointsAddressList.addAll(waypoints)
        }
        waypointsAddressList.add(to)

        orderConfirmWaypointListAdapter.updateList(waypointsAddressList)

        draftOrderInfo = Gson().fromJson(
            PrefsHelper().getPref("order_draft_data") as String?,
            DraftOrderInfo::class.java
        )

        isScheduled = draftOrderInfo.isScheduled

        if (PrefsHelper().isPrefExists("merchant")
            && PrefsHelper().getPref("merchant") as Boolean
        ) {
            // Merchant orders carry the merchant amount in the draft order info
            val merchantAmount = draftOrderInfo.merchantAmount
            if (!merchantAmount.isNullOrEmpty()) {
                String.format("%.2f", merchantAmount.toDouble())
            }
        }

        // The draft must carry an order id. The discount lookup that follows decides whether the
        // promo section is shown.
        val orderId = draftOrderInfo.orderId!!
        orderDiscountViewModel.getOrderDiscountDetails(orderId)

        viewModel.setOrderId(draftOrderInfo.orderId!!)
        if (draftOrderInfo.imagesList != null && draftOrderInfo.imagesList?.size != 0) {
            Log.i("OrderConfirmFragment", "Image list not null and images present")
            uploadedImagesListAdapter.updateList(draftOrderInfo.imagesList!!)
        } else {
            Log.e("OrderConfirmFragment", "Image list is null or empty")
        }

        // Publishes the draft's options to the view model. The paymentOptionsLiveData observer
        // then relabels, stores and filters them.
        viewModel.setPaymentOptions(draftOrderInfo.paymentOptions)

        // Scans the draft options for a wallet entry, and fetches the balance only when one
        // exists.
        var isWalletOption = false
        for (paymentOption in draftOrderInfo.paymentOptions!!) {
            if (paymentOption?.id == PaymentOptions.WALLET.value) {
                isWalletOption = true
            }
        }
        if (isWalletOption) {
            viewModelWallet.getWalletMoney()
        }

        // Shows the options with the balance as currently known (0.0 on first load). The wallet
        // observer refreshes the list once the balance arrives.
        paymentOptionsListAdapter.updateList(
            viewModel.paymentOptionsLiveData.getValue(), balance, isSufficientBalance
        )
        setMerchantDefaultPaymentMode(viewModel.paymentOptionsLiveData.getValue())
        orderPriceInfo = Gson().fromJson(
            PrefsHelper().getPref("order_price_info") as String?,
            DataDraftOrder::class.java
        )
        // Sets the payable amount from the draft total. The !! requires the price info to have
        // one.
        orderAmount = orderPriceInfo.totalAmount!!

        var confirmDiscountAmount = CommonUtils.getCurrencyType(
        ) + String.format("%.2f", orderPriceInfo.orderAmount)
        // Produces text such as "Discount 12.50%" from a percentage of 12.5.
        val confirmDiscountPercentage = ("Discount " + String.format(
            "%.2f", orderPriceInfo.discountPercentage
        )) + "%"
        val discountValue =
            "-" + CommonUtils.getCurrencyType() + String.format("%.2f", orderPriceInfo.discountAmount)
        val confirmTotalAmount = CommonUtils.getCurrencyType(
        ) + String.format("%.2f", orderPriceInfo.totalAmount)
        val confirmDistance = orderPriceInfo.distance
        val confirmTotalTime = String.format("%.2f", confirmDistance?.toDouble())

        val time = orderPriceInfo.time

        // A missing cash limit flag counts as false, and a missing limit value counts as 0.0.
        cashLimit = if (orderPriceInfo.cashLimit == null) {
            false
        } else {
            orderPriceInfo.cashLimit!!
        }

        cashLimitValue = if (orderPriceInfo.cash_limit_value == null) {
            0.0
        } else {
            orderPriceInfo.cash_limit_value!!
        }

        // At first load, paymentOptions is still empty because the options observer is not
        // registered yet. The cash filter that actually takes effect is the one the observer
        // repeats once the list is stored.
        if (cashLimit) {
            hideCashOptions()
            binding.orderPaymentOptionAvailabilityNote.text =
                "Cash option not available as the amount exceeds Rs $cashLimitValue"
            binding.orderPaymentOptionAvailabilityNote.visibility = View.VISIBLE
        } else {
            binding.orderPaymentOptionAvailabilityNote.visibility = View.GONE
        }

        binding.confirmTextviewAmount.text = confirmDiscountAmount
        binding.confirmTextviewDescountPercentage.text = confirmDiscountPercentage
        binding.discountValueAmount.text = discountValue
        binding.confirmTextviewTotal.text = confirmTotalAmount

        // Both peak fields must be non-null. The label appears only when the flag is set and the
        // percentage is above zero; for example, 15 shows "Peak pricing applied (15%)".
        if (orderPriceInfo.peakPricing!!) {
            if (orderPriceInfo.peakPricePercentage!! > 0) {
                binding.confirmTextviewPickprice.visibility = View.VISIBLE
                binding.confirmTextviewPickprice.text =
                    "Peak pricing applied (" + orderPriceInfo.peakPricePercentage + "%)"
            } else {
                binding.confirmTextviewPickprice.visibility = View.GONE
            }
        } else {
            binding.confirmTextviewPickprice.visibility = View.GONE
        }
    }

    /**
     * For merchant users who have a saved default mode, selects each option whose id equals that
     * integer. The preference may be stored as any Number type, which is why it is converted with
     * toInt.
     */
    private fun setMerchantDefaultPaymentMode(paymentModes: ArrayList<PaymentOption>?) {
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref("merchant") as Boolean) {
            if (PrefsHelper().isPrefExists("merchant_default_payment_mode")) {
                val paymentModeInt =
                    (PrefsHelper().getPref("merchant_default_payment_mode") as Number).toInt()
                var i = 0
                if (paymentModes != null) {
                    for (paymentMode in paymentModes) {
                        if (paymentMode != null) {
                            if (paymentMode.id == paymentModeInt) {
                                // i advances with every element, including null ones, so
                                // paymentModes[i] is the same element as paymentMode.
                                val paymentOption = paymentModes[i]!!
                                viewModel.selectPaymentOption(paymentModes, paymentOption)
                            }
                        }
                        i++
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the shown list from paymentOptions, keeping only the online, online UPI and credit
     * ids. paymentOptions itself is left as it is, so resetPaymentOptions can bring back the full
     * list.
     */
    private fun hideCashOptions() {
        val visibleOptions = ArrayList<PaymentOption>()
        for (paymentOption in paymentOptions) {
            if (paymentOption != null) {
                if (paymentOption.id == PaymentOptions.ONLINE.value
                    || paymentOption.id == PaymentOptions.ONLINE_UPI.value
                    || paymentOption.id == PaymentOptions.CREDIT.value
                ) {
                    visibleOptions.add(paymentOption)
                }
            }
        }
        paymentOptionsListAdapter.updateList(
            visibleOptions,
            balance,
            isSufficientBalance
        )
    }

    private fun setupListeners() {
        // Opens the discount picker only when no promo is applied. The view model order id must
        // already be set, which displayData does.
        binding.noPromocodeSection.setOnClickListener {
            if (!isPromocodeApplied) {
                loadDiscounts(viewModel.orderIdInt!!)
            }
        }
        binding.confirmButtonSubmit.setOnClickListener {


            // Disables the button before any check so a second tap cannot submit twice. Each
            // branch, or a failure observer, turns it back on.
            enableConfirmOrderButton(false)

            // An id of 0 means no option is selected. The error shows and nothing is submitted.
            if (viewModel.selectedPaymentID == 0) {
                binding.confirmTextviewPaymentModeError.visibility = View.VISIBLE
                enableConfirmOrderButton(true)
            } else if (viewModel.selectedPaymentID == 6) {
                if (orderAmount > balance) {
                    enableConfirmOrderButton(true)
                    loadWalletBottomSheet()
                } else {
                    viewModel.submitOrder(currentBraveniaVersion, discountID)
                }
            } else {
                viewModel.submitOrder(currentBraveniaVersion, discountID)
            }
        }
        binding.ivRemovePromoCode.setOnClickListener {
            binding.rlSelectPromoCode.visibility = View.GONE
            binding.noPromocodeSection.visibility = View.VISIBLE
            removePromocodeApplied()
        }
        binding.confirmItemImageviewBackArrow.setOnClickListener { activity?.onBackPressed() }
        (activity as HomeMapActivity).setOnPaymentCompletedInterface(object :
            HomeMapActivity.PaymentCompleted {
            // The host activity forwards the gateway result bundle here. The fragment's activity
            // must be a HomeMapActivity for the cast that registers this handler.
            override fun onPaymentCompleted(bundle: Bundle) {
                enableConfirmOrderButton(false)
                for (key in bundle.keySet()) {
                    if (bundle.getString(key) != null) {
                        Log.e("Confirm-PG Res", key + " : " + bundle.getString(key))
                    }
                }
                System.gc()

                val amount = bundle.getString("orderAmount")
                val oID = bundle.getString("orderId")
                val pm = bundle.getString("paymentMode")
                val refID = bundle.getString("referenceId")
                val sign = bundle.getString("signature")
                val currStatus = bundle.getString("txMsg")
                val txStatus = bundle.getString("txStatus")
                val txTime = bundle.getString("txTime")
                val txtype = bundle.getString("type")

                Log.e("PG Response", "Reference ID:$refID")

                // Only "SUCCESS" reports the bundle fields back through updatePaymentStatus, whose
                // success opens the success screen. Any other status waits 3 seconds, then queries
                // the gateway by orderKey. The paymentStatusMutableLiveData observer handles the
                // answer, showing success or cancelling the order.
                if (txStatus == "SUCCESS") {
                    val paymentStatusUpdateRequest = PaymentStatusUpdateRequest(
                        amount, oID, pm, refID, sign, currStatus, txStatus, txTime, txtype
                    )
                    viewModel.updatePaymentStatus(paymentStatusUpdateRequest)
                } else {
                    // context!! requires the fragment to still be attached when the result
                    // arrives.
                    val progressDialog = CommonUtils().showProgressWithText(
                        context!!, "Checking payment status. Please wait.."
                    )
                    // Waits briefly off the main thread, then asks the gateway for the payment status
                    val checkPaymentStatus = object : Thread() {
                        override fun run() {
                            try {
                                Thread.sleep(3000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            // The safe call skips the status query if the fragment has left its
                            // activity during the wait.
                            activity?.runOnUiThread {
                                progressDialog.dismiss()
                                viewModel.getOrderPaymentStatusFromCashFree(orderKey)
                            }
                        }
                    }
                    checkPaymentStatus.start()
                }
            }
        })
    }

    private fun setupObservers() {
        // On each new list: clears the mode error, relabels the options, shows them, stores them,
        // and then filters. Each hide helper rebuilds from paymentOptions, so whichever runs last
        // decides the list. For example, an amount of 0 with the wallet enabled ends with cash on
        // delivery, cash on pickup and credit.
        viewModel.paymentOptionsLiveData.observe(
            viewLifecycleOwner, Observer { paymentOptionList: ArrayList<PaymentOption>? ->
                binding.confirmTextviewPaymentModeError.visibility = View.GONE
                enableUPIOption(paymentOptionList)
                paymentOptionsListAdapter.updateList(
                    paymentOptionList, balance, isSufficientBalance
                )
                paymentOptionList?.let {
                    paymentOptions = it

                    if (orderAmount < 1) {
                        hideOnlineOptions()
                        if (PrefsHelper().isPrefExists("wallet_enabled")) {
                            if (PrefsHelper().getPref("wallet_enabled") as Boolean) if (orderAmount <= 0) hideWalletOptions()
                        }
                    }
                    // Runs after the amount filters and so replaces their result whenever the cash
                    // limit applies and no promo is active.
                    if (cashLimit && !isPromocodeApplied) hideCashOptions()
                }
            }
        )
        viewModel.submitOrdertAPIStatus.observe(
            viewLifecycleOwner,
            Observer { status: ResourceStatus
                ->
                processStatus(
                    status, binding.snackbarCoordinatorContainer
                )
                // A failed submit that carries a message turns the confirm button back on.
                if (status.isSuccess == false) {
                    if (status.message != null) {
                        enableConfirmOrderButton(true)
                    }
                }
            }
        )
        // Any state other than success or in-progress turns the button back on, so a failed token
        // or session request lets the user try again.
        viewModel.generateCFTokenAPIStatus.observe(
            viewLifecycleOwner
        ) { status: ResourceStatus ->
            if (status.status != StatusType.SUCCESS && status.status != StatusType.PROGRESSING) enableConfirmOrderButton(
                true
            )
            processStatus(status, binding.snackbarCoordinatorContainer)
        }
        viewModel.generateCFSessionAPIStatus.observe(
            viewLifecycleOwner
        ) { status: ResourceStatus ->
            if (status.status != StatusType.SUCCESS && status.status != StatusType.PROGRESSING) enableConfirmOrderButton(
                true
            )
            processStatus(status, binding.snackbarCoordinatorContainer)
        }
        // A response with an order id locks promo removal and keeps the button disabled. Options
        // other than online and online UPI go straight to the success screen. Online choices store
        // the key and id and request a payment session, which continues in the session observer.
        viewModel.submitOrderResponseLiveData.observe(
            viewLifecycleOwner, Observer { submitOrderResponse: SubmitOrderResponse ->
                if (submitOrderResponse.data?.orderId != null) {
                    binding.ivRemovePromoCode.visibility = View.INVISIBLE
                    enableConfirmOrderButton(false)
                    regionName = submitOrderResponse.data?.regionName ?: ""
                    if (viewModel.selectedPaymentID != PaymentOptions.ONLINE.value
                        && viewModel.selectedPaymentID != PaymentOptions.ONLINE_UPI.value
                    ) {
                        loadSuccessScreen(submitOrderResponse.data?.orderId!!, submitOrderResponse.data?.orderKey!!)
                    } else {
                        orderKey = submitOrderResponse.data?.orderKey!!
                        orderId = submitOrderResponse.data?.orderId!!
                        val orderAmount = String.format("%.2f", orderAmount)
                        viewModel.generateCFPaymentSession(orderId)
                    }
                } else {
                    // Without an order id, only an invalid pickup time is handled. It turns the
                    // button back on and asks through a dialog whether to change the order, with
                    // OrderConfirmDialogActionListener handling the answer.
                    if (submitOrderResponse.data?.invalid_pickup_time != null) {
                        if (submitOrderResponse.data?.invalid_pickup_time!!) {
                            enableConfirmOrderButton(true)
                            ConfirmationDialogDefault.getConfirmationDialog(
                                context,
                                "Order Alert !",
                                submitOrderResponse.message + "\nDo you want to change?",
                                OrderConfirmDialogActionListener(this@OrderConfirmFragment)
                            )
                        }
                    }
                }

            }
        )

        // A successful session opens the drop checkout. Otherwise a toast is shown, and the button
        // is turned back on by the session status observer.
        viewModel.generateCFSessionResponseLiveData.observe(
            viewLifecycleOwner, Observer { cfSessionResponse: GenerateCFSessionResponse ->
                if (cfSessionResponse.isSuccess == true) {
                    Log.i("OrderConfirmFragment", "generateCFSessionResponse: $cfSessionResponse")
                    doOnlinePayment(cfSessionResponse)
                } else
                    Toast.makeText(
                        context,
                        "Failed to connect to with Payment gateway. Please try again later",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        )
        // A successful status update opens the success screen with the view model's id and key.
        // getOrderId() must return a numeric string for toInt().
        viewModel.updatePaymentStatusResponseLiveData.observe(
            viewLifecycleOwner, Observer { updatePaymentStatusResponse ->
                Log.e("OrderConfirmScreen", "updatePaymentStatusResponseLiveData")
                if (updatePaymentStatusResponse.isSuccess == true) {
                    Log.e("OrderConfirmScreen", "payment success")
                    loadSuccessScreen(viewModel.getOrderId().toInt(), viewModel.orderKey)
                }
            }
        )
        viewModel.paymentStatusAPIStatus.observe(
            viewLifecycleOwner,
            Observer { status: ResourceStatus ->
                processStatus(
                    status, binding.snackbarCoordinatorContainer
                )
            }
        )
        viewModel.cancelOrderAPIStatus.observe(
            viewLifecycleOwner,
            Observer { status: ResourceStatus ->
                processStatus(
                    status, binding.snackbarCoordinatorContainer
                )
            }
        )
        // The order is shown as placed only when both the response and its data report success. A
        // failed response, or data reporting failure, cancels the order. A successful response
        // with null data does nothing.
        viewModel.paymentStatusMutableLiveData.observe(
            viewLifecycleOwner, Observer { paymentStatusResponse: PaymentStatusResponse ->
                if (paymentStatusResponse.isSuccess) {
                    if (paymentStatusResponse.data != null) {
                        val status = paymentStatusResponse.data!!.isSuccess
                        Log.e("OrderDetails", "Status:$status")
                        if (status) {
                            loadSuccessScreen(viewModel.orderIdInt!!, orderKey)
                        } else {
                            viewModel.cancelOrder(viewModel.orderIdInt!!)
                        }
                    }
                } else {
                    viewModel.cancelOrder(viewModel.orderIdInt!!)
                }
            }
        )
        // A successful cancellation offers the retry sheet.
        viewModel.cancelOrderResponseLiveData.observe(
            viewLifecycleOwner, Observer { cancelOrderResponse ->
                if (cancelOrderResponse.isSuccess == true) {
                    loadRetryBottomSheet()
                }
            }
        )
        viewModel.createNewOrderAPIStatus.observe(
            viewLifecycleOwner,
            Observer { status: ResourceStatus ->
                processStatus(
                    status, binding.snackbarCoordinatorContainer
                )
            }
        )
        // A successful retry draft clears the old key, turns the button back on, points the view
        // model at the new order id and closes the retry sheet. The user can then confirm again.
        viewModel.createNewOrderResponseLiveData.observe(
            viewLifecycleOwner, Observer { draftNewOrderResponse ->
                if (draftNewOrderResponse.isSuccess == true) {
                    orderKey = ""
                    enableConfirmOrderButton(true)
                    viewModel.setOrderId(draftNewOrderResponse.data?.orderId!!)
                    retryBottomSheet?.dismiss()
                }
            }
        )
        // Shows the server message when the credit limit is exceeded or the threshold is reached.
        // Both flags must be non-null because of the !! operators.
        viewModel.creditDetailsResponseLiveData.observe(
            viewLifecycleOwner, Observer { response: CreditDetailsResponse ->
                if (response.isSuccess == true && response.data != null) {
                    if (response.data!!.creditExceed!! || response.data!!.creditThreshold!!) {
                        binding.orderPaymentOptionNote.text = response.message
                        binding.orderPaymentOptionNote.visibility = View.VISIBLE
                    }
                }
            }
        )
        orderDiscountViewModel.orderDiscountAPIStatus.observe(
            viewLifecycleOwner, Observer { status: ResourceStatus ->
                processStatus(
                    status, binding.snackbarCoordinatorContainer
                )
            }
        )
        // A non-empty discount list shows the promo section, except on retry orders. An empty list
        // hides it. The response and its data must be non-null.
        orderDiscountViewModel.orderDiscountResponseLiveData
            .observe(viewLifecycleOwner, Observer {
                    response: OrderDiscountResponse? ->
                if (response!!.isSuccess == true) {
                    Log.e("DISCOUNTS", "orderDiscountResponseLiveData")
                    if (response.data!!.size > 0) {
                        if (isRetryOrder) {
                            binding.noPromocodeSection.visibility = View.GONE
                        } else {
                            binding.noPromocodeSection.visibility = View.VISIBLE
                        }
                    } else {
                        binding.noPromocodeSection.visibility = View.GONE
                    }
                }
            })
        // Updates the balance, the wallet payment choices and the sufficiency flag, then redraws
        // the options with the new balance. The same amount filters follow, except that the wallet
        // is hidden at zero or less without checking the wallet_enabled preference.
        viewModelWallet.walletBalanceLiveData.observe(
            viewLifecycleOwner
        ) { response: WalletBalanceResponse? ->
            if (response!!.isSuccess == true && response.data != null) {
                if (response.data!!.balance != null) {
                    balance = response.data!!.balance!!
                    paymentChoice = response.data?.paymentChoices!!
                    isSufficientBalance = orderAmount <= balance
                    paymentOptionsListAdapter.updateList(
                        viewModel.paymentOptionsLiveData.getValue(), response.data!!.balance!!,
                        isSufficientBalance
                    )
                    if (orderAmount < 1) {
                        hideOnlineOptions()
                        if (orderAmount <= 0) hideWalletOptions()
                    }
                    if (cashLimit && !isPromocodeApplied) hideCashOptions()
                }
            }
        }

        // The observer argument is not used; handleOrderCancelReasons reads the LiveData's current
        // value itself.
        viewModel.reasonsForOderCancelResponse.observe(viewLifecycleOwner) { response ->
            handleOrderCancelReasons()
        }

    }

    /**
     * Opens the drop checkout in the production environment, using viewModel.orderKey as the order
     * id. The host must be a HomeMapActivity. A CFException re-enables the button and cancels the
     * order, as a failed payment does.
     */
    private fun doOnlinePayment(cfSessionResponse: GenerateCFSessionResponse) {
        try {
            Log.d("OrderConfirmFragment", "doOnlinePayment")
            Log.d(
                "OrderConfirmFragment",
                "doOnlinePayment: paymentSessionId  " + cfSessionResponse.data?.paymentSessionId!!
            )
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.paymentSessionId!!)
                .setOrderId("" + viewModel.orderKey)
                .build()

            // Setting Theme Colors for Checkout Screen
            val color = requireContext().resources.getColor(R.color.colorPrimary)
            // Masking with 0xFFFFFF drops the alpha byte so the SDK gets a six-digit RGB string.
            // For example, 0xFF1E88E5 becomes "#1E88E5".
            val toolbarColor = String.format("#%06X", 0xFFFFFF and color)
            val buttonBackgroundColor = String.format("#%06X", 0xFFFFFF and color)
            val theme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor(toolbarColor)
                .setNavigationBarTextColor("#ffffff")
                .setButtonBackgroundColor(buttonBackgroundColor)
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()

            // checkout payment modes
            val paymentComponent = CFPaymentComponent.CFPaymentComponentBuilder()
                .build()

            // Enable/Disable payment modes
            val paymentComponent1 = CFPaymentComponent.CFPaymentComponentBuilder()
                .add(CFPaymentComponent.CFPaymentModes.UPI)
                .add(CFPaymentComponent.CFPaymentModes.CARD)
                .add(CFPaymentComponent.CFPaymentModes.NB)
                .add(CFPaymentComponent.CFPaymentModes.WALLET)
                .build()

            // Create dropCheckoutPayment
            val cfDropCheckoutPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(cfSession)
                .setCFUIPaymentModes(paymentComponent1)
                .setCFNativeCheckoutUITheme(theme)
                .build()

            // Launches checkout from the host activity. The outcome returns through
            // onPaymentVerify or onPaymentFailure, registered in onCreate.
            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, cfDropCheckoutPayment)
        } catch (exception: CFException) {
            exception.printStackTrace()
            Log.d("OrderConfirmFragment", "doOnlinePayment Error: $exception")
            enableConfirmOrderButton(true)
            viewModel.cancelOrder(viewModel.orderIdInt!!)
        }
    }

    /**
     * Builds the same production session as doOnlinePayment but starts a UPI intent checkout. On
     * CFException it only logs, leaving the button and the order as they are.
     */
    @Throws(com.cashfree.pg.core.api.exception.CFException::class)
    private fun doUPIPayment(cfSessionResponse: GenerateCFSessionResponse) {
        Log.d("OrderConfirmFragment", "doUPIPayment")
        try {
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.paymentSessionId!!)
                .setOrderId("" + viewModel.orderKey)
                .build()

            // Setting Theme Colors for Checkout Screen
            val theme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#FFFFFF")
                .build()

            // A builder with no apps added is used as it stands.
            val cfUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder().build()

            // Create UPI intent payment
            val cfDropCheckoutPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                .setSession(cfSession)
                .setCfUPIIntentCheckout(cfUPIIntentCheckout)
                .setCfIntentTheme(theme)
                .build()
            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, cfDropCheckoutPayment)
        } catch (exception: CFException) {
            exception.printStackTrace()
            Log.d("OrderConfirmFragment", "doUPIPayment Error: $exception")
        }
    }

    /**
     * Mutates the options in place, so the adapter shows the new labels. The option with id 4 gets
     * "UPI", and every other non-null option gets its type as text. The first ONLINE option then
     * gets its own label and subtext.
     */
    private fun enableUPIOption(paymentOptionList: ArrayList<PaymentOption>?) {
        Log.i("OrderConfirmFragment", "OrderConfirmFragment::checkAndAddUPIPaymentOption")
        if (paymentOptionList != null) {
            for (paymentOption in paymentOptionList) {
                val isThisUPIPaymentOption = paymentOption != null && paymentOption.id == 4
                if (isThisUPIPaymentOption) {
                    paymentOption.optionText = "UPI"
                } else if (paymentOption != null) {
                    paymentOption.optionText = paymentOption.type
                }
            }
        }

        var onlineOption: PaymentOption? = null
        if (paymentOptionList != null) {
            for (paymentOption in paymentOptionList) {
                if (paymentOption != null && paymentOption.id == PaymentOptions.ONLINE.value) {
                    onlineOption = paymentOption
                    break
                }
            }
        }
        // With no ONLINE option, only the labels from the first loop apply.
        if (onlineOption == null) {
            return
        }
        Log.i("OrderConfirmFragment", "OrderConfirmFragment::checkAndAddUPIPaymentOption::Online option found. Adding UPI option")
        PaymentOption(
            PaymentOptions.ONLINE_UPI.value,
            "",
            false,
            "UPI",
            "(Google Pay, PhonePe, Paytm…)"
        )

        onlineOption.optionText = "Online"
        onlineOption.optionSubText = "(Cards/Net Banking/Wallets/UPI)"
    }

    /**
     * The sheet cannot be dismissed, so the user must choose. Retry builds a new draft from the
     * cancelled order id, which reaches the createNewOrderResponseLiveData observer. The other
     * button restarts the home activity.
     */
    private fun loadRetryBottomSheet() {
        // Set the bottom sheet
        val retryBottomSheetLayoutBinding = RetryBottomSheetLayoutBinding.inflate(layoutInflater)
        retryBottomSheet = BottomSheetDialog(requireActivity())
        retryBottomSheet?.setContentView(retryBottomSheetLayoutBinding.root)
        retryBottomSheet?.setCancelable(false)




        retryBottomSheetLayoutBinding.retryTextviewMessage.text = "Your Order #" + orderKey +
                " is cancelled as payment transaction was not completed. Any amount deducted will be refunded within 5-7 days.\nHow would you like to proceed?"
        retryBottomSheetLayoutBinding.bottomsheetButtonRetry.setOnClickListener {
            viewModel.createNewOrder(viewModel.orderIdInt!!)
        }
        retryBottomSheetLayoutBinding.bottomsheetButtonPlaceNewOrder?.setOnClickListener {
            try {
                retryBottomSheet?.dismiss()
                goToMapHomeScreen()
            } catch (ex: Exception) {
                Toast.makeText(requireContext(), ex.toString(), Toast.LENGTH_LONG).show()
            }
        }

        retryBottomSheet?.show()
        retryBottomSheet?.show()
    }

    /**
     * Shown when the wallet cannot cover the order. Changing mode restores the full option list,
     * and topping up opens the add-money screen.
     */
    private fun loadWalletBottomSheet() {
        // Set the bottom sheet
        val walletBottomSheetLayoutBinding = WalletBottomSheetLayoutBinding.inflate(layoutInflater)
        walletBottomSheet = BottomSheetDialog(requireActivity())
        walletBottomSheet?.setContentView(walletBottomSheetLayoutBinding.root)
        walletBottomSheet?.setCancelable(false)


        walletBottomSheetLayoutBinding.bottomsheetButtonChangePaymentMode?.setOnClickListener {
            walletBottomSheet?.dismiss()
            resetPaymentOptions()
        }
        walletBottomSheetLayoutBinding.bottomsheetButtonTopup?.setOnClickListener {
            loadAddMoneyFragment()
            walletBottomSheet?.dismiss()
        }
        walletBottomSheet?.show()
        walletBottomSheet?.show()
    }


    /**
     * Reuses a visible add-money fragment; otherwise it creates one with the current balance and
     * choices. Passing this as the callback means a successful top-up calls onSuccess, which
     * refetches the balance.
     */
    private fun loadAddMoneyFragment() {
        val walletAddMoneyFragment = (context as HomeMapActivity).supportFragmentManager
            .findFragmentByTag("WalletAddMoneyFragment") as WalletAddMoneyFragment?
        if (walletAddMoneyFragment != null && walletAddMoneyFragment.isVisible) {
            (context as HomeMapActivity).supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.content_frame,
                    walletAddMoneyFragment,
                    "WalletAddMoneyFragment"
                )
                .addToBackStack("Q").commit()
        } else {
            val newWalletAddMoneyFragment = WalletAddMoneyFragment.newInstance(
                balance, paymentChoice, true, this
            )
            (context as HomeMapActivity).supportFragmentManager
                .beginTransaction()
                .add(R.id.content_frame, newWalletAddMoneyFragment, "WalletAddMoneyFragment")
                .addToBackStack("Q")
                .commit()
        }
    }

    /**
     * The current activity finishes before the home activity starts with CLEAR_TOP and NEW_TASK,
     * so the user lands on a fresh home screen.
     */
    private fun goToMapHomeScreen() {
        val intent = Intent(context, HomeMapActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity?.finish()
        startActivity(intent)
    }

    /**
     * Logs the purchase with the current orderAmount and the key. It then adds the success screen
     * unless one is already visible, which keeps a single copy on screen when more than one path
     * reports success.
     */
    private fun loadSuccessScreen(orderId: Int, orderKey: String) {
        FirebaseAnalyticsEventManager().sendPurchaseLog(
            requireContext(), orderAmount, 0.0, orderKey, regionName, "Delivery"
        )
        val orderSuccessFragment = activity?.supportFragmentManager
            ?.findFragmentByTag("OrderSuccessFragment") as OrderSuccessFragment?
        if (orderSuccessFragment == null || !orderSuccessFragment.isVisible) {
            val newOrderSuccessFragment =
                OrderSuccessFragment.newInstance(orderId, orderKey, "", isScheduled)
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.content_frame, newOrderSuccessFragment, "OrderSuccessFragment")
                ?.addToBackStack("Q")
                ?.commit()
        }
    }
    /**
     * Adds the failed screen under the same guard as loadSuccessScreen.
     */
    private fun loadFailedScreen(orderId: Int, orderKey: String, messsage: String) {
        val orderFailedFragment = activity?.supportFragmentManager?.findFragmentByTag("OrderFailedFragment") as OrderFailedFragment?
        if (orderFailedFragment == null || !orderFailedFragment.isVisible) {
            val newOrderFailedFragment = OrderFailedFragment.newInstance(orderId, orderKey, "", isScheduled)
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.content_frame, newOrderFailedFragment, "OrderFailedFragment")
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    /**
     * Passes this fragment as the selection callback, so a chosen discount comes back through
     * onDiscountSelectionClicked.
     */
    private fun loadDiscounts(orderId: Int) {
        val discountFragment =
            activity?.supportFragmentManager?.findFragmentByTag("OrderDiscountFragment") as OrderDiscountFragment?
        if (discountFragment == null || !discountFragment.isVisible) {
            val newDiscountFragment = OrderDiscountFragment.newInstance(orderId, this)
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.content_frame, newDiscountFragment, "OrderDiscountFragment")
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    /**
     * If no details screen is visible, it posts an empty SubmitOrderResponse (null data, false
     * flags) to the view model and replaces the content with a new details screen. Otherwise it
     * notifies the retry callback and steps back to the visible one.
     */
    internal fun loadOrderDetailsCapture() {
        val orderDetailsCaptureFragment =
            activity?.supportFragmentManager?.findFragmentByTag("OrderDetailCaptureFragment") as OrderDetailCaptureFragment?
        if (orderDetailsCaptureFragment == null || !orderDetailsCaptureFragment.isVisible) {
            SubmitOrderResponse(null, false, "", false, 0, "")
                .also { viewModel.submitOrderResponse.postValue(it) }
            val newOrderDetailsCaptureFragment = OrderDetailCaptureFragment.newInstance(false, true, this)
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.content_frame, newOrderDetailsCaptureFragment, "OrderDetailCaptureFragment")
                ?.addToBackStack("OrderDetailCaptureFragment")
                ?.commit()
        } else {
            orderRetryCallBack?.onOrderRetryCalled()
            activity?.onBackPressed()
        }
    }

    /**
     * Enabled only while no submit or payment step is in flight. The paths above switch it off
     * before requests and back on after failures.
     */
    private fun enableConfirmOrderButton(isEnable: Boolean) {
        binding.confirmButtonSubmit?.isEnabled = isEnable
    }

    /**
     * Remembers the chosen UPI app and submits the order the same way as the confirm button.
     */
    override fun onUpiPaymentInitiated(appPackageName: String) {
        upiAppPackage = appPackageName
        enableConfirmOrderButton(false)
        viewModel.submitOrder(currentBraveniaVersion, discountID)
    }

    override fun onDiscountSelectionClicked(discount: OrderDiscount) {
        binding.noPromocodeSection.visibility = View.GONE
        binding.rlSelectPromoCode.visibility = View.VISIBLE
        displayAmountAfterDiscount(discount)
    }

    /**
     * Applies a selected promo. For example, a draft discount of 20 and a promo discount of 30
     * show as "-" plus the currency and "50.00", with the promo's total as the new amount. The
     * draft discount must be non-null for the sum, and the promo's id, discount amount and total
     * must be non-null.
     */
    private fun displayAmountAfterDiscount(discount: OrderDiscount) {
        binding.tvPromoCode.isClickable = false
        isPromocodeApplied = true
        discountID = discount.id!!

        // Draft discount plus the selected promo discount
        val discountAmount: Double? = orderPriceInfo.discountAmount?.plus(discount.discountAmount!!)

        val discountText =
            ("-" + CommonUtils.getCurrencyType() + String.format("%.2f", discountAmount))
        val totalText = CommonUtils.getCurrencyType() + String.format("%.2f", discount.totalAmount)

        binding.discountValueView.visibility = View.VISIBLE
        binding.discountValueAmount.text = discountText
        binding.confirmRelativeTotal.visibility = View.VISIBLE
        binding.confirmTextviewTotal.text = totalText

        orderAmount = discount.totalAmount!!

        setPromocodeText(
            discount.code.toString(), discount.name.toString()
        )

        isSufficientBalance = orderAmount <= balance

        // An amount under 1 hides online options, and zero or less also hides the wallet. Anything
        // else restores the full list.
        if (orderAmount < 1.0) {
            hideOnlineOptions()
            if (orderAmount <= 0.0) {
                hideWalletOptions()
            }
        } else resetPaymentOptions()

        // Replaces the view model's options with the discount's modes. The options observer then
        // relabels and refilters them against the new orderAmount.
        viewModel.clearPaymentOptions(paymentOptions)
        viewModel.setPaymentOptions(discount.paymentModes)
        paymentOptionsListAdapter.notifyDataSetChanged()
        // The discount's own cash flag decides here. The note still quotes cashLimitValue from the
        // draft price info.
        if (discount.cashLimit) {
            hideCashOptions()

            binding.orderPaymentOptionAvailabilityNote.text =
                "Cash option not available as the amount exceeds Rs $cashLimitValue"
            binding.orderPaymentOptionAvailabilityNote.visibility = View.VISIBLE
        } else {
            binding.orderPaymentOptionAvailabilityNote.visibility = View.GONE
        }
    }

    /**
     * Keeps cash on delivery, cash on pickup and credit. The wallet is kept only when the
     * wallet_enabled preference exists and is true.
     */
    private fun hideOnlineOptions() {
        val visibleOptions = ArrayList<PaymentOption>()
        for (option in paymentOptions) {
            if (option != null) {
                if (option.id == PaymentOptions.CASH_ON_DELIVERY.value
                    || option.id == PaymentOptions.CASH_ON_PICKUP.value
                    || option.id== PaymentOptions.CREDIT.value || option.id == PaymentOptions.WALLET.value
                ) {
                    if (option.id == PaymentOptions.WALLET.value) {
                        if (PrefsHelper().isPrefExists("wallet_enabled")) {
                            if (PrefsHelper().getPref("wallet_enabled") as Boolean) visibleOptions.add(
                                option
                            )
                        }
                    } else visibleOptions.add(option)
                }
            }
        }
        paymentOptionsListAdapter.updateList(
            visibleOptions,
            balance,
            isSufficientBalance
        )
    }

    /**
     * Keeps cash on delivery, cash on pickup and credit, and drops both online and wallet options.
     */
    private fun hideWalletOptions() {
        val visibleOptions = ArrayList<PaymentOption>()
        for (option in paymentOptions) {
            if (option != null) {
                if (option.id == PaymentOptions.CASH_ON_DELIVERY.value
                    || option.id == PaymentOptions.CASH_ON_PICKUP.value || option.id== PaymentOptions.CREDIT.value
                ) {
                    visibleOptions.add(option)
                }
            }
        }
        paymentOptionsListAdapter.updateList(
            visibleOptions,
            balance,
            isSufficientBalance
        )
        Log.d("test Wallet options ", visibleOptions.size.toString())
    }

    /**
     * Shows every stored option again, with the current balance and sufficiency flag.
     */
    private fun resetPaymentOptions() {
        paymentOptionsListAdapter.updateList(paymentOptions, balance, isSufficientBalance)
    }

    /**
     * Restores the draft values. For example, a draft total of 500 makes orderAmount 500 again and
     * recalculates sufficiency against the balance. The full list returns only when the amount is
     * at least 1. The draft's options are then republished for the observer to refilter, and the
     * fragment-level cashLimit decides the cash note.
     */
    private fun removePromocodeApplied() {
        binding.tvPromoCode.isClickable = true

        binding.tvPromoCode.text = ""
        binding.tvPromSub.text = ""

        isPromocodeApplied = false
        discountID = null
        val discountText =
            "-" + CommonUtils.getCurrencyType() + String.format("%.2f", orderPriceInfo.discountAmount)
        val totalText =
            CommonUtils.getCurrencyType() + String.format("%.2f", orderPriceInfo.totalAmount)
        binding.discountValueAmount.text = discountText
        binding.confirmTextviewTotal.text = totalText

        orderAmount = orderPriceInfo.totalAmount!!
        isSufficientBalance = orderAmount <= balance
        if (orderAmount >= 1) resetPaymentOptions()
        viewModel.clearPaymentOptions(paymentOptions)
        viewModel.setPaymentOptions(draftOrderInfo.paymentOptions)
        paymentOptionsListAdapter.notifyDataSetChanged()
        if (cashLimit) {
            hideCashOptions()

            binding.orderPaymentOptionAvailabilityNote.text =
                "Cash option not available as the amount exceeds Rs $cashLimitValue"
            binding.orderPaymentOptionAvailabilityNote.visibility = View.VISIBLE
        } else {
            binding.orderPaymentOptionAvailabilityNote.visibility = View.GONE
        }
    }

    /**
     * Truncates to 20 characters plus an ellipsis and adds a leading space. For example, a
     * 25-character code shows as a space, its first 20 characters and "…"; shorter text shows as a
     * space plus the text.
     */
    private fun setPromocodeText(discountCode: String, discountName: String) {
        val promoCode =
            if (discountCode.length > 20) " " + discountCode.substring(0, 20) + "…" else " " + discountCode
        val promoName =
            if (discountName.length > 20) " " + discountName.substring(0, 20) + "…" else " " + discountName
        binding.tvPromoCode.text = promoCode
        binding.tvPromSub.text = promoName
    }

    /**
     * Called after a wallet top-up. It refetches the balance so the sufficiency check and the
     * option list update.
     */
    override fun onSuccess() {
        viewModelWallet.getWalletMoney()
    }

    /**
     * The SDK reports that checkout finished for this order. The result comes from the status
     * query, and orderID must not be null.
     */
    override fun onPaymentVerify(orderID: String?) {
        Log.i("OrderConfirmFragment", "onPaymentVerify: $orderID")
        viewModel.getOrderPaymentStatusFromCashFree(orderID!!)
    }

    /**
     * A cancelled checkout, matched by code or message, turns the button back on and cancels the
     * order, which leads to the retry sheet. Any other failure waits 3 seconds and queries the
     * status, so the final outcome comes from that query; when orderID is null, nothing is
     * queried.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderID: String?) {
        Log.i("OrderConfirmFragment", "onPaymentFailure: $orderID")
        if(cfErrorResponse?.code == "action_cancelled" || cfErrorResponse?.message == "action has been cancelled"){
            enableConfirmOrderButton(true)
            viewModel.cancelOrder(viewModel.orderIdInt!!)
        }else{
            val progressDialog = CommonUtils().showProgressWithText(requireContext(), "Checking payment status. Please wait..")
            // Waits briefly off the main thread, then asks the gateway for the payment status
            val paymentFailureCheck = object : Thread() {
                override fun run() {
                    try {
                        Thread.sleep(3000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    activity?.runOnUiThread {
                        progressDialog.dismiss()
                        orderID?.let { viewModel.getOrderPaymentStatusFromCashFree(it) }
                    }
                }
            }
            paymentFailureCheck.start()
        }
    }

    /**
     * These fields are shared by every instance. newInstance sets them before construction, so
     * they hold the values from the most recent call. initUI, the order id text and
     * loadOrderDetailsCapture read them.
     */
    companion object {
        private const val TAG = "OrderConfirmFragment"
        var orderRetryCallBack: OrderRetryCallBack? = null
        var order_Id = ""
        var isRetryOrder = false
        fun newInstance(
            orderRetryCallBack: OrderRetryCallBack, id: String, isRetry: Boolean
        ): OrderConfirmFragment {
            this.orderRetryCallBack = orderRetryCallBack
            order_Id = id
            isRetryOrder = isRetry
            return OrderConfirmFragment()
        }
    }

    /**
     * These interface callbacks take no action in this fragment.
     */
    override fun onReset(value: String) {}

    override fun onSelect(value: Int) {}

    override fun onChange(address: String) {

    }
}
