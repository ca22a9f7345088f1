/*
 * Confirms a modified order and, when the change carries a charge, takes the customer through a
 * Cashfree checkout before reporting the outcome to the server. The order arrives as a parcelable
 * argument and is put into ModifyOrderFragmentViewModel.orderData, whose observer fills the image
 * and payment-option lists. Pressing confirm either posts a result straight away (a cash-order
 * update or a payment status marked SUCCESS) or asks the view model for a payment session, whose
 * LiveData result opens the drop-in checkout. Gateway callbacks and the payment-completed hook on
 * HomeMapActivity lead to further view model calls, and their LiveData responses open the success
 * screen or a retry sheet, or re-enable the confirm button.
 */
package com.bravenia.customer.ui.home.fragments.modify_order_confirmation

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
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
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.model.CreditDetailsResponse
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.ModifyOnlineOrderModel
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.data.model.PaymentOrderKey
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.databinding.FragmentModifyOrderConfirmBinding
import com.bravenia.customer.databinding.RetryBottomSheetLayoutBinding
import com.bravenia.customer.interfaces.IPaymentOptionSelectionListener
import com.bravenia.customer.interfaces.UpiPaymentInitListener
import com.bravenia.customer.ui.adapters.ImagesListAdapter
import com.bravenia.customer.ui.adapters.PaymentOptionsAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureViewModel
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as the listener for four kinds of event: a payment option picked in the adapter, a payment
 * result relayed by HomeMapActivity, a UPI app chosen, and the checkout SDK's verify and failure
 * callbacks.
 */
class ModifyOrderConfirmFragment : BaseFragment(), IPaymentOptionSelectionListener, HomeMapActivity.PaymentCompleted,
    UpiPaymentInitListener, CFCheckoutResponseCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: FragmentModifyOrderConfirmBinding? = null
    private val binding get() = _binding!!
    internal val viewModel: ModifyOrderFragmentViewModel by viewModels()
    /**
     * Used here only to fetch the customer's credit status, which may show a note above the
     * payment options.
     */
    private val viewModelOrderDetails: OrderDetailCaptureViewModel by viewModels()
    private lateinit var commonUtils: CommonUtils
    /**
     * Both flags are copied from orderData in displayData and then steer the confirm flow and
     * which views are visible.
     */
    private var isPaymentNeeded: Boolean = false
    private var isScheduled: Boolean = false
    /**
     * Kept so the retry sheet can be dismissed later from handleNewPaymentKey and
     * cancelModifyOrder.
     */
    private var retryBottomSheet: BottomSheetDialog? = null
    private var upiClients: MutableList<String> = mutableListOf()
    /**
     * Holds the package name passed to onUpiPaymentInitiated.
     */
    private var upiAppPackage: String? = null

    companion object {
        private const val TAG = "ModifyOrderConfirm"

        /**
         * Companion fields are shared by every instance of this fragment; newInstance writes them,
         * and onViewCreated reads arguments first, falling back to addressUpdated.
         */
        var args: Bundle? = null
        var addressUpdated = false

        /**
         * Packs the order and the address flag into the fragment's arguments so they survive
         * re-creation of the fragment.
         */
        fun newInstance(
            modifyOnlineOrderModel: ModifyOnlineOrderModel,
            addressUpdated: Boolean
        ): Fragment {
            val fragment = ModifyOrderConfirmFragment()
            args = Bundle()
            args!!.putParcelable("modify_order_response", modifyOnlineOrderModel)
            args!!.putBoolean("address_updated", addressUpdated)
            // Keeps the companion flag equal to the argument so the fallback in onViewCreated sees
            // the most recent value.
            this.addressUpdated = addressUpdated
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentModifyOrderConfirmBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Registers this fragment with the service singleton as the receiver of checkout
            // results; if it throws, the exception is only printed.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonUtils = CommonUtils()
        // The argument wins when present; with no arguments or no key, the companion flag set by
        // newInstance is used.
        addressUpdated = arguments?.getBoolean("address_updated", addressUpdated) ?: addressUpdated
        // orderData has to be filled before displayData, which reads it with !!. Observers
        // registered afterwards still get this value once the view lifecycle is active, so
        // handleOrderDataUpdated runs too.
        viewModel.orderData.value =
            arguments?.getParcelable("modify_order_response") as ModifyOnlineOrderModel?
        viewModelOrderDetails.getCreditStatus()
        displayData()
        initObservers()
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun displayData() {
        // Both flags must be non-null on the model, otherwise the !! throws. They decide whether
        // the payment list and the pickup-time row are shown.
        isPaymentNeeded = viewModel.orderData.value?.amountCharged!!
        isScheduled = viewModel.orderData.value?.isScheduled!!
        if (isPaymentNeeded) {
            binding.rvPaymentOptionsLayout.visibility = View.VISIBLE
        } else {
            binding.rvPaymentOptionsLayout.visibility = View.GONE
        }
        if (isScheduled) {
            binding.orderContainerLabelPickupTime.visibility = View.VISIBLE
            binding.orderTextviewPickupTime.visibility = View.VISIBLE
            binding.orderTextviewPickupTime.text = viewModel.orderData.value?.getPickupDateAndTime()
        } else {
            binding.orderContainerLabelPickupTime.visibility = View.GONE
            binding.orderTextviewPickupTime.visibility = View.GONE
        }
    }

    /**
     * Defaults to "+91" and is replaced by the stored config's country code on each confirm. It
     * prefixes the phone number in the cash-order update, so "+91" and "9876543210" give
     * "+919876543210".
     */
    var countryCode = "+91"

    private fun initListeners() {
        binding.btConfirm.setOnClickListener {
            // The button is disabled first so repeated taps can't start two submissions; failure
            // branches turn it back on.
            enableConfirmOrderButton(false)
            handleConfirmOrderClicked()
        }
        binding.confirmItemImageviewBackArrow.setOnClickListener {
            activity?.onBackPressed()
        }
        (activity as HomeMapActivity).setOnPaymentCompletedInterface(this)
    }

    /**
     * Picks the submission path. With addressUpdated true and payment needed: an option of -1
     * shows an error and re-enables the button, options 2 and 4 go to initializePayment, and any
     * other option posts a success status. With addressUpdated true and no payment needed, a
     * success status is posted. With addressUpdated false, a cash-order update is sent whatever
     * the payment flag is.
     */
    private fun handleConfirmOrderClicked() {
        Log.i(TAG, "ModifyOrderConfirm::handleConfirmOrderClicked")
        CommonUtils().getDMSConfigFromLocal()?.let {
            countryCode = it.countryCode
        }
        if (addressUpdated) {
            if (isPaymentNeeded) {
                if (viewModel.paymentOption == -1) {
                    binding.tvPaymentModeError.visibility = View.VISIBLE
                    enableConfirmOrderButton(true)
                } else{
                    when (viewModel.paymentOption) {
                        2 -> {
                            initializePayment()

                        }
                        4 -> {
                            initializePayment()
                        }
                        else -> {
                            updateNoPaymentRequiredStatusToAPI()
                        }
                    }
                }
            } else {
                updateNoPaymentRequiredStatusToAPI()
            }
        } else {
            Log.i(
                TAG,
                "ModifyOrderConfirm::handlePaymentResponse::Payment not needed as the amount is 0"
            )
            // Without order data nothing is sent, and the button stays disabled.
            if (viewModel.orderData.value != null) {
                val updateCashOrderRequest = UpdateCashOrderRequest()
                updateCashOrderRequest.orderId = viewModel.orderData.value?.orderId
                updateCashOrderRequest.name = viewModel.orderData.value?.toAddress?.name
                updateCashOrderRequest.phone = countryCode + viewModel.orderData.value?.toAddress?.phone
                updateCashOrderRequest.modificationReason = viewModel.orderData.value?.reasonForModify
                viewModel.updateCashOrderPaymentStatus(updateCashOrderRequest)
            }
        }
    }

    private fun enableConfirmOrderButton(shouldEnable: Boolean) {
        if (binding.btConfirm != null)
            binding.btConfirm.isEnabled = shouldEnable
    }

    /**
     * Reports a payment as SUCCESS without using the gateway. It sends the order total, the order
     * payment key and the payment mode, and stamps the request with the current time.
     */
    private fun updateNoPaymentRequiredStatusToAPI() {
        if (viewModel.orderData.value != null) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // Formats the time as yyyy-MM-dd HH:mm:ss in the configured zone; java.util.TimeZone
            // falls back to GMT for an ID it does not recognise.
            dateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
            val now = Date()
            val currentLocalTime = dateFormat.format(now)
            val paymentStatusUpdateRequest = PaymentStatusUpdateRequest(
                viewModel.orderData.value!!.totalAmount.toString(),//amount
                viewModel.orderData.value!!.orderPaymentKey,//orderID
                viewModel.orderData.value!!.paymentMode,//paymentMode
                null,//referenceId
                "",
                "",//message
                "SUCCESS",//status
                currentLocalTime,//txTime
                ""//type
            )
            viewModel.updatePaymentStatus(paymentStatusUpdateRequest)
        }
    }

    /**
     * Only an exact "SUCCESS" in txStatus forwards the bundle to the server. Any other value,
     * including a missing key, re-enables the button and starts the delayed status check.
     */
    override fun onPaymentCompleted(bundle: Bundle) {
        Log.i(TAG, "ModifyOrderConfirm::onPaymentCompleted")
        val txStatus = bundle.getString("txStatus")
        val message = bundle.getString("txMsg")
        Log.i(TAG, "ModifyOrderConfirm::onPaymentCompleted::Message = $message")
        if (txStatus == "SUCCESS") {
            updatePaymentStatusToAPI(bundle)
        } else {
            enableConfirmOrderButton(true)
            showPaymentFailedDialog()
        }
    }

    /**
     * Shows a progress dialog for 10 seconds (10 * 1000 ms, ticking every 1000 ms with nothing
     * done on a tick). It then dismisses the dialog and asks the view model for the gateway status
     * of the current order payment key.
     */
    private fun showPaymentFailedDialog() {
        val dialog = CommonUtils().showProgressWithText(requireContext(), "Checking payment status. Please wait...")
        object: CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dialog.dismiss()
                viewModel.getOrderPaymentStatusFromCashFree("${viewModel.orderData.value?.orderPaymentKey}")
            }
        }.start()
    }

    /**
     * Only the ONLINE and ONLINE_UPI options request a session; other values return without doing
     * anything. The session is requested for the order payment key, and the response comes back
     * through generateCFSessionResponseLiveData.
     */
    private fun initializePayment() {
        if (viewModel.paymentOption == PaymentOptions.ONLINE.value || viewModel.paymentOption == PaymentOptions.ONLINE_UPI.value) {
            val orderKey: String? = viewModel.orderData.value?.orderPaymentKey
            String.format("%.2f", viewModel.orderData.value?.totalAmount)
            viewModel.generateCFPaymentSession(
                orderKey,
            )
        }
    }

    /**
     * Stores the chosen id that handleConfirmOrderClicked reads, and hides the "no payment mode"
     * error it may have shown.
     */
    override fun onPaymentOptionSelected(paymentOption: PaymentOption) {
        viewModel.paymentOption = paymentOption.id
        binding.tvPaymentModeError.visibility = View.GONE
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, at the
     * same time as the binding is cleared.
     */
    private fun initObservers() {
        viewModel.orderData.observe(viewLifecycleOwner) {
            handleOrderDataUpdated()
        }
        // Both API-status streams go to processStatus, which is given the clMessage view.
        viewModel.apiCallStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.clMessage)
        }
        viewModel.updatePaymentStatusAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.clMessage)
        }
        viewModel.generateCFSessionResponseLiveData.observe(viewLifecycleOwner) {
            handleGeneratedCFSession(it)
        }
        viewModel.updatePaymentStatusResponse.observe(viewLifecycleOwner) {
            handlePaymentResponse(it)
        }
        viewModel.paymentStatusMutableLiveData.observe(viewLifecycleOwner) {
            handlePaymentStatusResponse(it)
        }
        viewModel.getNewPaymentKeyResponse.observe(viewLifecycleOwner) {
            handleNewPaymentKey(it)
        }
        viewModel.updateCashOrderAPIStatus.observe(viewLifecycleOwner) {
            handleCashOrderModifyResponse(it)
        }
        viewModelOrderDetails.creditDetailsResponseLiveData.observe(viewLifecycleOwner) {
            handleCreditResponse(it)
        }
    }

    /**
     * The note appears only when the call succeeds and the credit limit is exceeded or at its
     * threshold. For example, creditExceed false with creditThreshold true shows response.message.
     * The note is never hidden here.
     */
    private fun handleCreditResponse(response: CreditDetailsResponse?) {
        if (response?.isSuccess == true) {
            if (response.data != null && (response.data!!.creditExceed!! || response.data!!.creditThreshold!!)) {
                binding.modifyOrderPaymentOptionNote.text = response.message
                binding.modifyOrderPaymentOptionNote.visibility = View.VISIBLE
            }
        }

    }

    /**
     * A null response is ignored. On success the success screen opens with the order id and key;
     * otherwise the customer can press confirm again.
     */
    private fun handleCashOrderModifyResponse(response: ResourceStatus?) {
        response?.let {
            processStatus(it, binding.clMessage)
            if (it.isSuccess) {
                loadSuccessScreen(viewModel.orderData.value?.orderId!!, viewModel.orderData.value?.orderKey!!)
            } else {
                enableConfirmOrderButton(true)
            }
        }
    }

    /**
     * Replaces the order payment key so the next checkout uses a new order id at the gateway; a
     * null response stores an empty string. The retry sheet is then dismissed.
     */
    private fun handleNewPaymentKey(response: PaymentOrderKey?) {
        Log.i(TAG, "ModifyOrderConfirm::handleNewPaymentKey::New key obtained = ${response?.orderPaymentKey}")
        viewModel.orderData.value?.orderPaymentKey = response?.orderPaymentKey ?: ""
        retryBottomSheet?.dismiss()
    }

    /**
     * Builds a new sheet on each call and overwrites the field. It cannot be cancelled, so the
     * customer must pick either retry, which asks for a new payment key, or cancel, which leaves
     * the screen.
     */
    private fun loadRetryBottomSheet() {
        val bottomSheetBinding = RetryBottomSheetLayoutBinding.inflate(layoutInflater)
        retryBottomSheet = BottomSheetDialog(requireActivity())
        bottomSheetBinding.btCancelPayment.visibility = View.VISIBLE
        bottomSheetBinding.bottomsheetButtonPlaceNewOrder.visibility = View.GONE
        bottomSheetBinding.retryTextviewMessage.text = getString(R.string.payment_failed_message)
        retryBottomSheet?.setContentView(bottomSheetBinding.root)
        retryBottomSheet?.setCancelable(false)
        bottomSheetBinding.bottomsheetButtonRetry.setOnClickListener {
            retryBottomSheet?.dismiss()
            viewModel.getNewOrderPaymentKey()
        }
        bottomSheetBinding.btCancelPayment.setOnClickListener {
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
     * On failure the server's message is shown as a toast and the customer is sent back from this
     * screen.
     */
    private fun handlePaymentResponse(response: NormalResponse?) {
        Log.i(TAG, "ModifyOrderConfirm::handlePaymentResponse")
        if (response?.isSuccess!!) {
            Log.i(TAG, "ModifyOrderConfirm::handlePaymentResponse::Payment success")
            loadSuccessScreen(viewModel.orderData.value?.orderId!!, viewModel.orderData.value?.orderKey!!)
        } else {
            CommonUtils().showToastMessage(requireContext(), response.message)
            activity?.onBackPressed()
        }
    }

    /**
     * Handles the gateway status check. Outer isSuccess false opens the retry sheet; data present
     * with isSuccess true opens the success screen; data present with anything else opens the
     * retry sheet. When data is null, nothing happens.
     */
    private fun handlePaymentStatusResponse(response: PaymentStatusResponse) {
        if (response.isSuccess) {
            if (response.data != null) {
                Log.e(TAG, "ModifyOrderConfirm::handlePaymentStatusResponse::Status = ${response.data?.isSuccess}")
                if (response.data?.isSuccess == true) {
                    loadSuccessScreen(viewModel.orderData.value?.orderId!!, viewModel.orderData.value?.orderKey!!)
                } else {
                    Log.i(TAG, "ModifyOrderConfirm::handlePaymentStatusResponse::Response.data is null. Showing retry dialog")
                    loadRetryBottomSheet()
                    enableConfirmOrderButton(true)
                }
            }
        } else {
            Log.i(TAG, "ModifyOrderConfirm::handlePaymentStatusResponse::Success = false. Showing retry dialog")
            loadRetryBottomSheet()
            enableConfirmOrderButton(true)
        }
    }

    /**
     * Looks up an existing success fragment by tag and adds a new one only if there is none or it
     * isn't visible. This stops several success callbacks from stacking duplicates. The new
     * fragment goes into content_frame with a back stack entry.
     */
    private fun loadSuccessScreen(orderId: Int, orderKey: String) {
        val orderSuccessFragment = activity?.supportFragmentManager?.findFragmentByTag("OrderSuccessFragment") as OrderSuccessFragment?
        if (orderSuccessFragment == null || orderSuccessFragment != null && !orderSuccessFragment.isVisible) {
            val fragment = OrderSuccessFragment.newInstance(orderId, orderKey, "Order modified successfully")
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, fragment, "OrderSuccessFragment")
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    /**
     * A null or failed session response shows the gateway toast and re-enables the button; a
     * successful one opens the drop-in checkout.
     */
    private fun handleGeneratedCFSession(response: GenerateCFSessionResponse?) {
        if (response?.isSuccess != true) {
            paymentGatewayFailed()
            return
        }
        doOnlinePayment(response)
    }

    /**
     * Copies the extras relayed by the activity, in the order the request constructor takes them:
     * amount, order id, mode, reference, signature, message, status, time and type. A missing key
     * gives null.
     */
    private fun updatePaymentStatusToAPI(extras: Bundle) {
        val type = extras.getString("type")
        val txMsg = extras.getString("txMsg")
        val txTime = extras.getString("txTime")
        val orderId = extras.getString("orderId")
        val txStatus = extras.getString("txStatus")
        val signature = extras.getString("signature")
        val paymentMode = extras.getString("paymentMode")
        val referenceId = extras.getString("referenceId")
        val orderAmount = extras.getString("orderAmount")
        val paymentStatusUpdateRequest = PaymentStatusUpdateRequest(
            orderAmount,
            orderId,
            paymentMode,
            referenceId,
            signature,
            txMsg,
            txStatus,
            txTime,
            type
        )
        viewModel.updatePaymentStatus(paymentStatusUpdateRequest)
    }

    /**
     * Runs on every orderData change and rebuilds both lists from the current value.
     */
    private fun handleOrderDataUpdated() {
        setImagesAdapter()
        setPaymentOptionsAdapter()
    }

    /**
     * The payment list is built only when the order carries a charge. The adapter reports picks
     * back through onPaymentOptionSelected.
     */
    private fun setPaymentOptionsAdapter() {
        if (viewModel.orderData.value?.amountCharged!!) {
            checkAndAddUPIPaymentOption()
            val paymentOptionsAdapter = PaymentOptionsAdapter(viewModel.orderData.value?.paymentOptions!!)
            val paymentOptionlayoutManager = LinearLayoutManager(context)
            paymentOptionsAdapter.setPaymentOptionListener(this)
            binding.rvPaymentOptions.adapter = paymentOptionsAdapter
            binding.rvPaymentOptions.layoutManager = paymentOptionlayoutManager
        }
    }

    /**
     * Finds the first option whose id equals ONLINE, relabels its text and subtext, and stops at
     * that match.
     */
    private fun checkAndAddUPIPaymentOption() {
        Log.i(TAG, "ModifyOrderConfirm::checkAndAddUPIPaymentOption")
        for (paymentOption in viewModel.orderData.value!!.paymentOptions!!) {
            if (paymentOption.id == PaymentOptions.ONLINE.value) {
                Log.i(TAG, "ModifyOrderConfirm::checkAndAddUPIPaymentOption::Online option found. Adding UPI option")
                val upiPaymentOption =
                    PaymentOption(PaymentOptions.ONLINE_UPI.value, "", false, "UPI", "(Google Pay, PhonePe, Paytm…)")
                paymentOption.optionText = "Online"
                paymentOption.optionSubText = "(Cards/Net Banking/Wallets/UPI)"
                break
            }
        }
    }

    /**
     * Shows the order images in a horizontal list; imageList must be non-null.
     */
    private fun setImagesAdapter() {
        val imagesListAdapter = ImagesListAdapter()
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rvImages.adapter = imagesListAdapter
        binding.rvImages.layoutManager = linearLayoutManager
        imagesListAdapter.updateList(viewModel.orderData.value?.imageList!!)
    }

    /**
     * Keeps the chosen app's package name, then starts the same session request as the confirm
     * path.
     */
    override fun onUpiPaymentInitiated(appPackageName: String) {
        upiAppPackage = appPackageName
        initializePayment()
    }

    /**
     * Builds a production session from the returned session id, with the order payment key as the
     * order id. It then opens the drop-in checkout offering UPI, card, net banking and wallet. A
     * CFException shows the gateway toast and re-enables the button.
     */
    private fun doOnlinePayment(cfSessionResponse: GenerateCFSessionResponse) {
        Log.d(TAG, "doOnlinePayment")
        try {
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.paymentSessionId!!)
                .setOrderId("${viewModel.orderData.value?.orderPaymentKey}").build()
            val colorInt: Int = requireContext().resources.getColor(R.color.colorPrimary)
            // Masking with 0xFFFFFF drops the alpha byte, so colorInt 0xFF3F51B5 gives "#3F51B5".
            val colorHex = String.format("#%06X", 0xFFFFFF and colorInt)

            val cfTheme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor(colorHex)
                .setNavigationBarTextColor("#ffffff") // For White text color
                .setButtonBackgroundColor(colorHex)
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()

            val componentBuilder = CFPaymentComponent.CFPaymentComponentBuilder()
            val paymentComponent = componentBuilder.build()
            val paymentComponent1 = CFPaymentComponent.CFPaymentComponentBuilder()
                .add(CFPaymentComponent.CFPaymentModes.UPI)
                .add(CFPaymentComponent.CFPaymentModes.CARD)
                .add(CFPaymentComponent.CFPaymentModes.NB)
                .add(CFPaymentComponent.CFPaymentModes.WALLET)
                .build()
            val cfDropCheckoutPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(cfSession)
                .setCFUIPaymentModes(paymentComponent1)
                .setCFNativeCheckoutUITheme(cfTheme)
                .build()
            CFPaymentGatewayService.getInstance()
                .doPayment(context as HomeMapActivity, cfDropCheckoutPayment)
        } catch (exception: CFException) {
            exception.printStackTrace()
            Log.d(TAG, "doOnlinePayment Error: " + exception.message)
            paymentGatewayFailed()
        }
    }

    /**
     * The shared failure path for session and checkout errors: a short toast, and the confirm
     * button is enabled again.
     */
    private fun paymentGatewayFailed() {
        Toast.makeText(
            context,
            "Failed to connect to with Payment gateway. Please try again later",
            Toast.LENGTH_SHORT
        ).show()
        enableConfirmOrderButton(true)
    }

    /**
     * Builds the same production session but opens the UPI intent checkout with a black-on-white
     * theme. A CFException is only logged here.
     */
    private fun doUPIPayment(cfSessionResponse: GenerateCFSessionResponse) {
        Log.d(TAG, "doUPIPayment")
        try {
            val cfSession = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.paymentSessionId!!)
                .setOrderId("${viewModel.orderData.value?.orderPaymentKey}").build()
            val cfTheme =
                CFIntentTheme.CFIntentThemeBuilder().setPrimaryTextColor("#000000").setBackgroundColor("#FFFFFF")
                    .build()
            val cfUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder().build()
            val payment =
                CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder().setSession(cfSession).setCfUPIIntentCheckout(cfUPIIntentCheckout).setCfIntentTheme(cfTheme).build()
            CFPaymentGatewayService.getInstance()
                .doPayment(context as HomeMapActivity, payment)
        } catch (exception: CFException) {
            exception.printStackTrace()
            Log.d(TAG, "doUPIPayment Error: " + exception.message)
        }
    }

    /**
     * The SDK calls this after a checkout to be verified. The returned order id is passed to the
     * view model's status query for modified orders.
     */
    override fun onPaymentVerify(orderID: String?) {
        Log.i(TAG, "onPaymentVerify: $orderID")
        viewModel.getModifyOrderPaymentStatusFromCashFree(orderID!!)
    }

    /**
     * Cancellation is detected by the error code or the message, compared case-sensitively because
     * ignoreCase is false. A cancelled checkout queries the payment status at once. Any other
     * failure, including a null error response, waits 10 seconds through showPaymentFailedDialog
     * before querying.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderID: String?) {
        enableConfirmOrderButton(true)
        if (cfErrorResponse?.code.equals("action_cancelled", false)
            || cfErrorResponse?.message.equals("action has been cancelled", false)
        ) {
            viewModel.getOrderPaymentStatusFromCashFree("${viewModel.orderData.value?.orderPaymentKey}")
        } else {
            showPaymentFailedDialog()
        }
    }

}
