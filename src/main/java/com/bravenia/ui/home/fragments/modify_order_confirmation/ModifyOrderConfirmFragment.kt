/*
 * Shows a modified order for confirmation and collects payment through the Cashfree SDK when the
 * modification costs extra. onViewCreated loads the order from the arguments into
 * viewModel.orderData, and that value drives the visible sections and the payment option list.
 * Tapping confirm takes one of two routes: a paid route, which generates a gateway session, then
 * runs UPI intent or drop checkout, then checks the payment status with the server; or a
 * no-payment route, which sends a status update or a cash-order update. ViewModel LiveData results
 * come back through the observers in initObservers. The confirm button is disabled on tap, and
 * each failure path turns it back on.
 */
package com.bravenia.ui.home.fragments.modify_order_confirmation

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.CFTheme
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.api.CFPaymentComponent
import com.cashfree.pg.ui.api.upi.intent.CFIntentTheme
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.model.CreditDetailsResponse
import com.bravenia.customer.data.model.DMSConfigData
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.ModifyOnlineOrderModel
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.data.model.PaymentOrderKey
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.databinding.FragmentModifyOrderConfirmBinding
import com.bravenia.customer.interfaces.IPaymentOptionSelectionListener
import com.bravenia.customer.interfaces.UpiPaymentInitListener
import com.bravenia.customer.ui.adapters.ImagesListAdapter
import com.bravenia.customer.ui.adapters.PaymentOptionsAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.home.fragments.modify_order_confirmation.ModifyOrderFragmentViewModel
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureViewModel
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.ui.home.HomeMapActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements the callbacks for payment option selection, for payment results forwarded by
 * HomeMapActivity, for the UPI app choice, and for the SDK checkout outcome through
 * onPaymentVerify and onPaymentFailure.
 */
class ModifyOrderConfirmFragment : BaseFragment(), IPaymentOptionSelectionListener, HomeMapActivity.PaymentCompleted,
    UpiPaymentInitListener, CFCheckoutResponseCallback {
    private lateinit var binding: FragmentModifyOrderConfirmBinding
    private val viewModel: ModifyOrderFragmentViewModel by viewModels()
    private val viewModelOrderDetails: OrderDetailCaptureViewModel by viewModels()
    private var commonUtils: CommonUtils? = null
    /**
     * Set in displayData from amountCharged and paymentMode; when true, a payment option must be
     * chosen before the order can be confirmed.
     */
    private var isPaymentNeeded: Boolean = false
    private var isScheduled: Boolean = false
    private var retryBottomSheet: BottomSheetDialog? = null
    private var upiAppPackage: String? = null
    /**
     * True means the drop checkout also offers UPI; checkAndAddUPIPaymentOption sets it to false
     * once installed UPI apps are found and a separate UPI row is added.
     */
    private var enableUPIInCFOnlineScreen: Boolean = true
    private var upiClients: MutableList<String> = arrayOf<String>().toMutableList()
    /**
     * Default dialing prefix; handleConfirmOrderClicked replaces it with the locally stored
     * config's country code, and it is put in front of the recipient phone for cash orders.
     */
    var countryCode = "+91"

    companion object {
        private const val TAG = "ModifyOrderConfirm"

        /**
         * Lives in the companion, so each newInstance call replaces it; the fragment reads its
         * order back through arguments in onViewCreated.
         */
        var args: Bundle? = null

        /**
         * Stores the order under "modify_order_response", the same key that onViewCreated reads.
         */
        fun newInstance(modifyOnlineOrderModel: ModifyOnlineOrderModel): Fragment {
            val fragment = ModifyOrderConfirmFragment()
            args = Bundle()
            args?.putParcelable("modify_order_response", modifyOnlineOrderModel)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentModifyOrderConfirmBinding.inflate(inflater, container, false)
        // Giving the binding the view lifecycle owner lets LiveData-bound layout expressions
        // update while the view exists.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Registered in onCreate, before any payment can start, so that onPaymentVerify and
            // onPaymentFailure reach this fragment; a CFException is only printed.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonUtils = CommonUtils()
        // The order is set before initObservers, but the orderData observer still receives this
        // current value once the view lifecycle becomes active, so handleOrderDataUpdated runs.
        viewModel.orderData.value = arguments?.getParcelable<ModifyOnlineOrderModel>("modify_order_response")
        // The reply goes to handleCreditResponse, which may show a credit warning note.
        viewModelOrderDetails.getCreditStatus()
        displayData()
        initObservers()
        initListeners()
    }

    private fun displayData() {
        // Payment is needed only when amountCharged is true and the mode is not credit; for
        // example, amountCharged true with mode "Credit" gives false. Lowercasing both sides makes
        // the comparison ignore case.
        isPaymentNeeded = (viewModel.orderData.value?.amountCharged!!
                && !viewModel.orderData.value?.paymentMode?.lowercase()
            .equals(PaymentOptions.CREDIT.name.lowercase(), ignoreCase = false))
        isScheduled = viewModel.orderData.value?.isScheduled!!

        if (isPaymentNeeded) {
            binding.rvPaymentOptionsLayout.visibility = View.VISIBLE
        } else {
            binding.rvPaymentOptionsLayout.visibility = View.GONE
        }

        // The pickup time row is shown only for scheduled orders, using the preformatted
        // pickupDateAndTime string.
        if (isScheduled) {
            binding.orderContainerLabelPickupTime.visibility = View.VISIBLE
            binding.orderTextviewPickupTime.visibility = View.VISIBLE
            binding.orderTextviewPickupTime.text = viewModel.orderData.value?.pickupDateAndTime
        } else {
            binding.orderContainerLabelPickupTime.visibility = View.GONE
            binding.orderTextviewPickupTime.visibility = View.GONE
        }
    }

    private fun initListeners() {
        binding.btConfirm.setOnClickListener {
            // Disabling the button at once blocks repeated taps while a request is in flight.
            enableConfirmOrderButton(false)
            handleConfirmOrderClicked()
        }

        binding.confirmItemImageviewBackArrow.setOnClickListener {
            activity?.onBackPressed()
        }

        (activity as HomeMapActivity).setOnPaymentCompletedInterface(this)
    }

    private fun handleConfirmOrderClicked() {
        Log.i(TAG, "ModifyOrderConfirm::handleConfirmOrderClicked")
        val dmsConfigData: DMSConfigData? = CommonUtils().dmsConfigFromLocal
        if (dmsConfigData != null) {
            this.countryCode = dmsConfigData.countryCode
        }

        // When payment is needed, a paymentOption of -1 means nothing has been picked yet, so the
        // error label shows and the button comes back on; any other value starts the payment
        // session.
        if (isPaymentNeeded && !viewModel.orderData.value?.paymentMode?.lowercase()
                .equals(PaymentOptions.CREDIT.name.lowercase(), ignoreCase = false)
        ) {
            when (viewModel.paymentOption) {
                -1 -> {
                    binding.tvPaymentModeError.visibility = View.VISIBLE
                    enableConfirmOrderButton(true)
                }

                else -> {
                    initializePayment()
                }
            }
        } else {
            Log.i(TAG, "ModifyOrderConfirm::handlePaymentResponse::Payment not needed as the amount is 0")
            // Online and credit orders that need no payment are marked paid with a SUCCESS status
            // update; any other mode is treated as cash on delivery.
            if (viewModel.orderData.value?.paymentMode?.lowercase()
                    .equals(PaymentOptions.ONLINE.name.lowercase(), ignoreCase = false)
                || viewModel.orderData.value?.paymentMode?.lowercase()
                    .equals(PaymentOptions.CREDIT.name.lowercase(), ignoreCase = false)
            ) {
                updateNoPaymentRequiredStatusToAPI()
            } else {
                val orderData: ModifyOnlineOrderModel? = viewModel.orderData.value
                if (orderData != null) {
                    // Handle COD orders
                    val updateCashOrderRequest: UpdateCashOrderRequest = UpdateCashOrderRequest()
                    updateCashOrderRequest.orderId = (orderData.orderId)
                    updateCashOrderRequest.name = (orderData.toAddress?.name)
                    // For example, a phone of "9876543210" with countryCode "+91" gives
                    // "+919876543210".
                    updateCashOrderRequest.phone = (countryCode + orderData.toAddress?.phone)
                    updateCashOrderRequest.modificationReason = (orderData.reasonForModify)
                    viewModel.updateCashOrderPaymentStatus(updateCashOrderRequest)
                }
            }
        }
    }

    private fun enableConfirmOrderButton(enable: Boolean) {
        binding.btConfirm.isEnabled = enable
    }

    /**
     * Builds a SUCCESS payment status for the order's total amount, payment key and mode, stamped
     * with the current time; handlePaymentResponse handles the reply.
     */
    private fun updateNoPaymentRequiredStatusToAPI() {
        val orderData: ModifyOnlineOrderModel? = viewModel.orderData.value
        if (orderData != null) {
            // The English locale keeps the digits and the "yyyy-MM-dd HH:mm:ss" layout fixed
            // whatever the device locale, and the time zone comes from CommonUtils.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            format.setTimeZone(TimeZone.getTimeZone(CommonUtils().timeZone))
            val date = format.format(Date())

            val paymentStatusUpdateRequest = PaymentStatusUpdateRequest(
                orderData.totalAmount.toString(), orderData.orderPaymentKey,
                orderData.paymentMode, null, "",
                "", "SUCCESS", date, ""
            )
            viewModel.updatePaymentStatus(paymentStatusUpdateRequest)
        }
    }

    /**
     * Only a txStatus equal to "SUCCESS" posts the gateway fields to the API; any other status,
     * null included, turns the button back on and starts the delayed status check.
     */
    override fun onPaymentCompleted(bundle: Bundle) {
        Log.i(TAG, "ModifyOrderConfirm::onPaymentCompleted")
        val status = bundle.getString("txStatus")
        val message = bundle.getString("txMsg")
        Log.i(TAG, "ModifyOrderConfirm::onPaymentCompleted::Message = $message")
        if (status == "SUCCESS") {
            updatePaymentStatusToAPI(bundle)
        } else {
            enableConfirmOrderButton(true)
            showPaymentFailedDialog()
        }
    }

    /**
     * Shows a progress dialog for ten seconds, then asks the server for the gateway's status of
     * orderPaymentKey; the result reaches handlePaymentStatusResponse.
     */
    private fun showPaymentFailedDialog() {
        val dialog: Dialog = CommonUtils().showProgressWithText(
            requireContext(),
            "Checking payment status. Please wait..."
        )
        // 10000 ms in total with 1000 ms ticks; the ticks do nothing and only onFinish acts.
        object : CountDownTimer(10000, 1000) {
            //10 seconds timer
            override fun onFinish() {
                dialog.dismiss()
                viewModel.getOrderPaymentStatusFromCashFree("" + viewModel.orderData.value?.orderPaymentKey)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start() // the counter will start from here
    }

    private fun initializePayment() {
        // Only the ONLINE and ONLINE_UPI options request a gateway session here.
        if (viewModel.paymentOption == PaymentOptions.ONLINE.value
            || viewModel.paymentOption == PaymentOptions.ONLINE_UPI.value
        ) {
            val orderId: String? =
                viewModel.orderData.value?.orderPaymentKey
            val orderAmount: String =
                String.format("%.2f", viewModel.orderData.value?.totalAmount)
            // The session arrives later through generateCFSessionResponseLiveData, which
            // handleGeneratedCFSession observes.
            viewModel.generateCFPaymentSession(orderId)
        }
    }

    override fun onPaymentOptionSelected(paymentOption: PaymentOption) {
        // The id stored here is checked against -1 in handleConfirmOrderClicked and against
        // ONLINE_UPI when the session arrives.
        viewModel.paymentOption = paymentOption.id
        binding.tvPaymentModeError.visibility = View.GONE
    }

    /**
     * Each LiveData is observed with viewLifecycleOwner, so its handler stops when the view is
     * destroyed and is registered again with a new view.
     */
    private fun initObservers() {
        viewModel.orderData.observe(viewLifecycleOwner, Observer { this.handleOrderDataUpdated() })
        viewModel.apiCallStatus.observe(viewLifecycleOwner,
            Observer { status: ResourceStatus -> processStatusFromLayout(status) })
        viewModel.updatePaymentStatusAPIStatus.observe(viewLifecycleOwner,
            Observer { response: ResourceStatus -> processStatusFromLayout(response) })
        viewModel.generateCFSessionResponseLiveData.observe(viewLifecycleOwner,
            Observer { response: GenerateCFSessionResponse? -> handleGeneratedCFSession(response) })
        viewModel.updatePaymentStatusResponse.observe(viewLifecycleOwner,
            Observer { response: NormalResponse? -> handlePaymentResponse(response) })
        viewModel.paymentStatusMutableLiveData.observe(viewLifecycleOwner,
            Observer { response: PaymentStatusResponse -> handlePaymentStatusResponse(response) })
        viewModel.getNewPaymentKeyResponse.observe(viewLifecycleOwner,
            Observer { response: PaymentOrderKey -> handleNewPaymentKey(response) })
        viewModel.updateCashOrderAPIStatus.observe(viewLifecycleOwner,
            Observer { response: ResourceStatus? -> handleCashOrderModifyResponse(response) })
        viewModelOrderDetails.creditDetailsResponseLiveData.observe(viewLifecycleOwner,
            Observer { response: CreditDetailsResponse? -> handleCreditResponse(response) })
    }

    private fun processStatusFromLayout(status: ResourceStatus) {
        // Uses the clMessage coordinator layout in this view as the host that
        // BaseFragment.processStatus needs.
        val coordinatorLayout = requireView().findViewById<CoordinatorLayout>(R.id.clMessage)
        processStatus(status, coordinatorLayout)
    }

    private fun handleCreditResponse(response: CreditDetailsResponse?) {
        if (response != null) {
            if (response.isSuccess == true && response.data != null) {
                // The note appears only when the call succeeded with data and either creditExceed
                // or creditThreshold is true; otherwise the note is left as it is.
                if (response.data!!.creditExceed!! || response.data!!.creditThreshold!!) {
                    binding.modifyOrderPaymentOptionNote.text = response.message
                    binding.modifyOrderPaymentOptionNote.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun handleCashOrderModifyResponse(response: ResourceStatus?) {
        // A null status is ignored; a success opens the success screen for the order, and a
        // failure only turns confirm back on.
        if (response == null) return
        processStatusFromLayout(response)
        if (response.isSuccess) {
            loadSuccessScreen(
                viewModel.orderData.value!!.orderId!!,
                viewModel.orderData.value!!.orderKey!!
            )
        } else {
            //Failed.
            enableConfirmOrderButton(true)
        }
    }

    /**
     * Handles the fresh payment key requested by the retry sheet. It stores the key on the current
     * order so the next session uses it, and a null response stores an empty string.
     */
    private fun handleNewPaymentKey(response: PaymentOrderKey?) {
        Log.i(TAG, "ModifyOrderConfirm::handleNewPaymentKey::New key obtained = " + response?.orderPaymentKey)
        val orderData: ModifyOnlineOrderModel? = viewModel.orderData.value
        run { orderData?.orderPaymentKey = response?.orderPaymentKey ?: "" }
        retryBottomSheet?.dismiss()
    }

    /**
     * Builds a new sheet from retry_bottom_sheet_layout on each call, with cancel shown and "place
     * new order" hidden. It cannot be cancelled, so the user must pick retry, which asks for a new
     * payment key, or cancel, which leaves this screen.
     */
    private fun loadRetryBottomSheet() {
        val view = layoutInflater.inflate(R.layout.retry_bottom_sheet_layout, null)
        retryBottomSheet = BottomSheetDialog(requireActivity())
        view.findViewById<Button>(R.id.btCancelPayment).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.bottomsheet_button_place_new_order).visibility = View.GONE
        view.findViewById<TextView>(R.id.retry_textview_message)?.text = getString(R.string.payment_failed_message)
        retryBottomSheet?.setContentView(view)
        retryBottomSheet?.setCancelable(false)
        // The buttons are looked up on the dialog after setContentView, because they live in the
        // inflated view.
        retryBottomSheet?.findViewById<Button>(R.id.bottomsheet_button_retry)?.setOnClickListener {
            retryBottomSheet?.dismiss()
            viewModel.getNewOrderPaymentKey()
        }
        retryBottomSheet?.findViewById<Button>(R.id.btCancelPayment)?.setOnClickListener {
            cancelModifyOrder()
        }
        retryBottomSheet?.show()
        retryBottomSheet?.show()
    }

    private fun cancelModifyOrder() {
        retryBottomSheet?.dismiss()
        activity?.onBackPressed()
    }

    /**
     * Reply to updatePaymentStatus, sent both by the no-payment route and after a gateway SUCCESS.
     * Success opens the success screen; failure shows the server message and goes back.
     */
    private fun handlePaymentResponse(response: NormalResponse?) {
        Log.i(TAG, "ModifyOrderConfirm::handlePaymentResponse")
        if (response?.isSuccess!!) {
            Log.i(TAG, "ModifyOrderConfirm::handlePaymentResponse::Payment success")
            loadSuccessScreen(
                viewModel.orderData.value!!.orderId!!,
                viewModel.orderData.value!!.orderKey!!
            )
        } else {
            CommonUtils().showToastMessage(requireContext(), response.message)
            activity?.onBackPressed()
        }
    }

    /**
     * Outcome of the server-side gateway status check. Only a successful call whose data.isSuccess
     * is true opens the success screen. A false status, missing data or a failed call all show the
     * retry sheet and turn confirm back on.
     */
    private fun handlePaymentStatusResponse(response: PaymentStatusResponse) {
        if (response.isSuccess) {
            if (response.data != null) {
                val status = response.data!!.isSuccess
                Log.e(TAG, "ModifyOrderConfirm::handlePaymentStatusResponse::Status = " + status)
                if (status) {
                    loadSuccessScreen(
                        viewModel.orderData.value!!.orderId!!,
                        viewModel.orderData.value!!.orderKey!!
                    )
                } else {
                    Log.i(TAG, "ModifyOrderConfirm::handlePaymentStatusResponse::Response.data is null. Showing retry dialog")
                    loadRetryBottomSheet()
                    enableConfirmOrderButton(true);
                }
            } else {
                loadRetryBottomSheet()
                enableConfirmOrderButton(true)
            }
        } else {
            Log.i(TAG, "ModifyOrderConfirm::handlePaymentStatusResponse::Success = false. Showing retry dialog")
            loadRetryBottomSheet()
            enableConfirmOrderButton(true);
        }
    }

    private fun loadSuccessScreen(orderId: Int, orderKey: String) {
        // Skips adding a second success screen when one with the "OrderSuccessFragment" tag is
        // already visible, because several result paths can report success.
        val f = activity?.supportFragmentManager
            ?.findFragmentByTag("OrderSuccessFragment") as OrderSuccessFragment?
        if (f == null || !f.isVisible) {
            val fragment = OrderSuccessFragment.newInstance(orderId, orderKey, "Order modified successfully")
            // Added on top of content_frame and put on the back stack, so this screen stays
            // underneath.
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, fragment, "OrderSuccessFragment")
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    /**
     * A successful session starts UPI intent checkout when the ONLINE_UPI option is selected and
     * drop checkout otherwise; a null or failed session shows a toast and turns confirm back on.
     */
    private fun handleGeneratedCFSession(response: GenerateCFSessionResponse?) {
        if (response != null) {
            if (response.isSuccess == true) {
                if (viewModel.paymentOption == PaymentOptions.ONLINE_UPI.value) {
                    doUPIPayment(response)
                } else {
                    doOnlinePayment(response)
                }
            } else {
                Toast.makeText(
                    context,
                    "Failed to connect to with Payment gateway. Please try again later",
                    Toast.LENGTH_SHORT
                ).show()
                enableConfirmOrderButton(true)
            }
        } else {
            Toast.makeText(
                context,
                "Failed to connect to with Payment gateway. Please try again later",
                Toast.LENGTH_SHORT
            ).show()
            enableConfirmOrderButton(true)
        }
    }

    private fun updatePaymentStatusToAPI(extras: Bundle) {
        // Copies the gateway result fields from the bundle, in the order the constructor takes
        // them; a missing key gives null.
        val paymentStatusUpdateRequest = PaymentStatusUpdateRequest(
            extras.getString("orderAmount"),
            extras.getString("orderId"),
            extras.getString("paymentMode"),
            extras.getString("referenceId"),
            extras.getString("signature"),
            extras.getString("txMsg"),
            extras.getString("txStatus"),
            extras.getString("txTime"),
            extras.getString("type")
        )
        viewModel.updatePaymentStatus(paymentStatusUpdateRequest)
    }

    /**
     * Runs on each orderData change and rebuilds both lists.
     */
    private fun handleOrderDataUpdated() {
        setImagesAdapter()
        setPaymentOptionsAdapter()
    }

    private fun setPaymentOptionsAdapter() {
        // Payment options are listed only when amountCharged is true. The UPI check below may add
        // a row later, so its callback refreshes this adapter.
        if (viewModel.orderData.value?.amountCharged!!) {
            checkAndAddUPIPaymentOption()
            val paymentOptions = viewModel.orderData.value?.paymentOptions!!
            val paymentOptionsAdapter = PaymentOptionsAdapter(paymentOptions)
            val linearLayoutManager = LinearLayoutManager(context)
            paymentOptionsAdapter.setPaymentOptionListener(this)
            binding.rvPaymentOptions.adapter = paymentOptionsAdapter
            binding.rvPaymentOptions.layoutManager = linearLayoutManager
        }
    }

    /**
     * Handles only the first ONLINE option it finds. It renames that option "Online" and asks the
     * SDK for installed UPI apps. If any are found, a separate UPI row is added and UPI is left
     * out of the drop checkout; otherwise UPI stays in the online option's subtitle and its modes.
     */
    private fun checkAndAddUPIPaymentOption() {
        Log.i(TAG, "ModifyOrderConfirm::checkAndAddUPIPaymentOption")
        for (paymentOption in viewModel.orderData.value?.paymentOptions!!) {
            if (paymentOption.id == PaymentOptions.ONLINE.value) {
                Log.i(TAG, "ModifyOrderConfirm::checkAndAddUPIPaymentOption::Online option found. Adding UPI option")
                val newOption = PaymentOption(PaymentOptions.ONLINE_UPI.value, "", false,
                    "UPI", "(Google Pay, PhonePe, Paytm\u2026)")
                paymentOption.optionText = "Online"
                CFUPIUtil.getInstalledUPIApps(context
                ) { upiAppsList ->
                    Log.i(TAG, "upiAppsList: $upiAppsList")
                    if (upiAppsList.isNotEmpty()) {
                        // Adds the row to the order's option list, and the adapter is refreshed at
                        // the end of the callback.
                        viewModel.orderData.value?.paymentOptions?.add(newOption)
                        enableUPIInCFOnlineScreen = false
                        paymentOption.optionSubText = "(Cards/Net Banking/Wallets)"
                    } else {
                        enableUPIInCFOnlineScreen = true
                        paymentOption.optionSubText = "(Cards/Net Banking/Wallets/UPI)"
                    }
                    binding.rvPaymentOptions.adapter?.notifyDataSetChanged()
                }
                break
            }
        }
    }

    private fun setImagesAdapter() {
        val imagesRecyclerViewAdapter = ImagesListAdapter()
        // Order images are shown in a horizontal, non-reversed list.
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = imagesRecyclerViewAdapter
        binding.rvImages.layoutManager = linearLayoutManager
        imagesRecyclerViewAdapter.updateList(viewModel.orderData.value?.imageList!!)
    }

    override fun onUpiPaymentInitiated(appPackageName: String) {
        // Stores the chosen app package, then starts the session through initializePayment, which
        // goes ahead only for the online or UPI options.
        upiAppPackage = appPackageName
        initializePayment()
    }

    /**
     * Builds a production session from the server's session id and the order payment key, themes
     * the drop checkout with the app's primary colour and picks the payment modes. The outcome
     * returns through onPaymentVerify or onPaymentFailure.
     */
    private fun doOnlinePayment(cfSessionResponse: GenerateCFSessionResponse?) {
        Log.d(TAG, "doOnlinePayment")
        try {
            var cfSession: CFSession? = null
            cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse?.data!!.paymentSessionId!!)
                .setOrderId(viewModel.orderData.value?.orderPaymentKey.toString())
                .build()
            val primaryColor = requireContext().resources.getColor(R.color.colorPrimary) //get theme colour
            // Masking keeps only the RGB bits; for example, 0xFF3366CC becomes "#3366CC".
            val colorHex = String.format("#%06X", 0xFFFFFF and primaryColor)
            val cfTheme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor(colorHex)
                .setNavigationBarTextColor("#ffffff")
                .setButtonBackgroundColor(colorHex)
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()
            var cfPaymentComponent: CFPaymentComponent = CFPaymentComponent.CFPaymentComponentBuilder().build()
            // UPI is offered inside the drop checkout only when no separate UPI row was added.
            cfPaymentComponent = if(enableUPIInCFOnlineScreen) {
                CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .build()
            } else {
                CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .build()
            }

            val cfDropPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(cfSession)
                .setCFUIPaymentModes(cfPaymentComponent)
                .setCFNativeCheckoutUITheme(cfTheme)
                .build()
            // The context is cast to HomeMapActivity, so this fragment must be hosted by that
            // activity.
            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, cfDropPayment)
        } catch (e: CFException) {
            Log.d(TAG, "doOnlinePayment Error: ${e.printStackTrace()}")
            Toast.makeText(
                context,
                "Failed to connect to with Payment gateway. Please try again later",
                Toast.LENGTH_SHORT
            ).show()
            enableConfirmOrderButton(true)
        }
    }

    /**
     * Starts UPI intent checkout with the same kind of production session as drop checkout, a
     * plain white theme and the builder's default intent settings.
     */
    private fun doUPIPayment(cfSessionResponse: GenerateCFSessionResponse?) {
        Log.d(TAG, "doUPIPayment")
        try {
            val session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse?.data!!.paymentSessionId!!)
                .setOrderId(viewModel.orderData.value?.orderPaymentKey.toString())
                .build()

            val theme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#FFFFFF")
                .build()

            val checkout =
                CFUPIIntentCheckout.CFUPIIntentBuilder().build()

            val payment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                .setSession(session)
                .setCfUPIIntentCheckout(checkout)
                .setCfIntentTheme(theme)
                .build()

            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, payment)
        } catch (e: CFException) {
            Log.d(TAG, "doUPIPayment Error: ${e.printStackTrace()}")
            Toast.makeText(
                context,
                "Failed to connect to with Payment gateway. Please try again later",
                Toast.LENGTH_SHORT
            ).show()
            enableConfirmOrderButton(true)
        }
    }

    override fun onPaymentVerify(orderID: String?) {
        Log.i(TAG, "onPaymentVerify: $orderID")
        // The SDK reports a payment to verify, so the server is asked for its status;
        // handlePaymentStatusResponse decides between success and retry.
        viewModel.getOrderPaymentStatusFromCashFree(orderID!!)
    }

    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderID: String?) {
        enableConfirmOrderButton(true);
        // A cancellation, matched by its code or its message, checks the status at once; any other
        // failure waits ten seconds in showPaymentFailedDialog before checking.
        if (cfErrorResponse?.code.equals("action_cancelled", ignoreCase = false)
            || cfErrorResponse?.message.equals("action has been cancelled", ignoreCase = false)
        ) {
            viewModel.getOrderPaymentStatusFromCashFree("" + viewModel.orderData.value?.orderPaymentKey)
        } else {
            showPaymentFailedDialog()
        }
    }
}
