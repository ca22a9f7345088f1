/*
 * Runs the checkout screen for a shop cart: it lists payment options, creates the order, and then
 * either finishes at once or sends the customer through the online payment gateway before
 * verifying the result with the backend. The cart, amounts and discount come in as arguments built
 * by newInstance. Option and wallet data reach the adapter through LiveData observers. The
 * checkout button drives createOrder, and the create-order response picks the next step by the
 * selected option id. Gateway callbacks, the host activity's completion listener and the failure
 * timer all end in getOrderPaymentStatusForShopOrder(orderID), whose observer shows either the
 * success fragment or the retry sheet. The shared fields orderID, orderAmount, balance and
 * isSufficientBalance tie these steps together, so their update order matters.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.bravenia.customer.data.enums.ShopPaymentOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.shop.CartItemData
import com.bravenia.customer.data.model.shop.CreateOrderRequest
import com.bravenia.customer.data.model.shop.DeliveryInfoData
import com.bravenia.customer.data.model.shop.GenerateShopCFSessionResponse
import com.bravenia.customer.data.model.shop.Order
import com.bravenia.customer.data.model.shop.ShopPaymentOption
import com.bravenia.customer.databinding.FragmentShopPaymentBinding
import com.bravenia.customer.databinding.RetryBottomSheetLayoutBinding
import com.bravenia.customer.databinding.WalletBottomSheetLayoutBinding
import com.bravenia.customer.interfaces.UpiPaymentInitListener
import com.bravenia.customer.interfaces.WalletPaymentCallback
import com.bravenia.customer.ui.adapters.ShopPaymentsAdapter
import com.bravenia.customer.ui.adapters.UpiAppsListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.wallet.WalletAddMoneyFragment
import com.bravenia.customer.ui.home.fragments.wallet.WalletViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager
import com.bravenia.customer.utils.PrefsHelper

/**
 * Implements three callback interfaces: UPI app selection calls onUpiPaymentInitiated, the payment
 * SDK calls onPaymentVerify and onPaymentFailure, and a wallet top-up calls onSuccess.
 */
class ShopPaymentFragment : BaseFragment(),UpiPaymentInitListener, CFCheckoutResponseCallback, WalletPaymentCallback{
    private val TAG = "ShopPaymentFragment"
    private var binding: FragmentShopPaymentBinding? = null
    private lateinit var shopPaymentsAdapter: ShopPaymentsAdapter
    private var upiAppsListAdapter:UpiAppsListAdapter? = null
    private lateinit var viewManager: LinearLayoutManager
    private var viewManagerUPI:LinearLayoutManager? = null
    private val viewModel: StoreViewModel by viewModels()
    private val viewModelWallet: WalletViewModel by viewModels()
    private var deliveryTime:String? = ""
    private var totalAmount:String? = ""
    /**
     * Set from totalAmount in displayData, then replaced by the order's finalPrice once the order
     * exists. It is read by the wallet balance check, the filter that hides the online option, and
     * the success screen.
     */
    private var orderAmount = 0.0
    /**
     * Numeric order id from the create-order response, used only to request a gateway session.
     */
    private var orderDBID = 0
    /**
     * Assigned only in createOrder from the saved address preference, so reading it before any
     * successful assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var currentAddress: Address
    private var cartDetails:ArrayList<CartItemData>? = null
    private var shopID:Int = 0
    private var discountID: Int? = null
    private var discountCode: String? = null
    var upiClients:List<String> = arrayOf<String>().toMutableList()
    /**
     * String order id used for every payment status lookup and in the retry message; empty until
     * an order is created.
     */
    var orderID:String = ""
    private var orderDetails:Order? = null
    private var walletBottomSheet: BottomSheetDialog? = null
    private var retryBottomSheet: BottomSheetDialog? = null
    /**
     * True when orderAmount is at or below the last fetched wallet balance; passed to the adapter
     * with each list update.
     */
    private var isSufficientBalance = false
    private var upiAppPackage:String? = null
    /**
     * Filled only by the wallet balance observer, so loadAddMoneyFragment needs a balance response
     * first.
     */
    private lateinit var paymentChoice :List<Int>
    private var shopAmount = 0.0
    private var deliveryAmount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Registers this fragment as the SDK's checkout callback so that onPaymentVerify and
            // onPaymentFailure reach it; a CFException here is only printed.
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this);
        } catch (e:CFException){
            e.printStackTrace()
        }
        // Keys must match those written in newInstance. The discount keys exist only when a
        // non-null discount was passed, so containsKey turns an absent discount into null rather
        // than 0.
        arguments?.let{
            shopID = it.getInt(ARGS_SHOP_ID)
            val cartItemsAsJSON:String? = it.getString(ARGS_CART_DETAILS)
            // A TypeToken is needed because the generic list type is erased at runtime and Gson
            // needs the full ArrayList<CartItemData> type to build CartItemData elements.
            val listType = object : TypeToken<ArrayList<CartItemData?>?>() {}.type
            cartDetails = Gson().fromJson(cartItemsAsJSON,listType)
            deliveryTime = it.getString(ARGS_DELIVERY_TIME)
            totalAmount = it.getString(ARGS_TOTAL_AMOUNT)
            deliveryAmount = it.getDouble("delivery_amount")
            shopAmount = it.getDouble("shop_amount")
            discountID = if( it.containsKey("discount_id")) it.getInt("discount_id") else null
            discountCode = if( it.containsKey("discount_name")) it.getString("discount_name") else null
        }
    }

    /**
     * Refetches the wallet balance when a local broadcast with the action "wallet_notification"
     * also carries an extra of that name; the refreshed value flows through walletBalanceLiveData.
     */
    private val paymentStatusBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("wallet_notification")) {
                viewModelWallet.getWalletMoney()
            }
        }
    }

    companion object {
        private const val ARGS_SHOP_ID = "args_shop_id"
        private const val ARGS_CART_DETAILS = "args_cart_details"
        private const val ARGS_DELIVERY_TIME = "args_delivery_time"
        private const val ARGS_TOTAL_AMOUNT = "args_total_amount"
        var args: Bundle? = null

        @JvmStatic
        fun newInstance(shopId:Int, productList:String, deliveryTime:String, totalAmount:String, discountId: Int?, discountName: String?,deliveryAmount: Double?,shopAmount : Double?): Fragment =
            ShopPaymentFragment().apply {
                args = Bundle()
                args?.putInt(ARGS_SHOP_ID,shopId)
                args?.putString(ARGS_CART_DETAILS, productList)
                args?.putString(ARGS_DELIVERY_TIME, deliveryTime)
                args?.putString(ARGS_TOTAL_AMOUNT, totalAmount)
                args?.putDouble("delivery_amount",deliveryAmount?:0.0)
                args?.putDouble("shop_amount",shopAmount?:0.0)
                discountId?.let { args?.putInt("discount_id",discountId) }
                discountName?.let { args?.putString("discount_name",discountName) }
                arguments = args
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so each view creation adds exactly
        // one registration.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver( paymentStatusBroadCaseReceiver,
            IntentFilter("wallet_notification"))
        binding = FragmentShopPaymentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before setupAdapters, but view-lifecycle LiveData delivers only
        // once the view is started, so shopPaymentsAdapter is initialized before any observer
        // runs. displayData comes last because it posts the options the observer renders.
        setupObservers()
        setupAdapters()
        setListeners()
        displayData()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(paymentStatusBroadCaseReceiver)
        super.onDestroyView()
    }

    override fun onSelect(value: Int) {

    }

    override fun onResume() {
        super.onResume()
        val manager:FirebaseAnalyticsEventManager = FirebaseAnalyticsEventManager()
        // Logs a screen view to analytics each time the fragment resumes.
        manager.sendScreenLog(requireContext(),requireActivity(),"Shop Payment Screen","ShopPaymentFragment")
    }

    /* UI Related Listener Methods */
    private fun setListeners() {
        binding?.shopPaymentBackArrow?.setOnClickListener {
            activity?.onBackPressed()
        }
        // The button is disabled first so repeated taps cannot create duplicate orders; every path
        // that stops before createOrder re-enables it.
        binding?.shopPaymentButtonCheckout?.setOnClickListener {
            enableDisableCheckoutButton(false)
            // A selected id of 0 is treated as no choice and shows the inline error.
            if(viewModel.getSelectedPaymentID() == 0){
                binding?.shopPaymentTextviewPaymentModeError?.visibility = View.VISIBLE
                enableDisableCheckoutButton(true)
            } else {
                //Sending Firebase Log
                val manager:FirebaseAnalyticsEventManager = FirebaseAnalyticsEventManager()
                manager.sendAddPaymentLog(requireContext(),deliveryAmount,shopAmount,discountCode?:"",viewModel.getSelectedPaymentID())

                // Wallet orders need enough balance. For example, orderAmount 250.0 with balance
                // 200.0 opens the top-up sheet, while 200.0 against 200.0 creates the order.
                if( viewModel.getSelectedPaymentID() == ShopPaymentOptions.WALLET.value) {
                    if( orderAmount > balance) {
                        enableDisableCheckoutButton(true)
                        loadWalletBottomSheet()
                    } else {
                        createOrder()
                    }
                } else createOrder()
            }
        }
        (activity as HomeMapActivity).setOnPaymentCompletedInterface(object : HomeMapActivity.PaymentCompleted{
            override fun onPaymentCompleted(bundle: Bundle) {
                enableDisableCheckoutButton(false)
                // Logs every string extra of the gateway result; extras that are not strings
                // return null and are skipped.
                for (key in bundle.keySet()) {
                    if (bundle.getString(key) != null) {
                        Log.e("Confirm-PG Res", key + " : " + bundle.getString(key))
                    }
                }
                System.gc()
                val orderAmount = bundle.getString("orderAmount")
                val orderId = bundle.getString("orderId")
                val paymentMode = bundle.getString("paymentMode")
                val referenceId = bundle.getString("referenceId")
                val signature = bundle.getString("signature")
                val txMsg = bundle.getString("txMsg")
                val txStatus = bundle.getString("txStatus")
                val txTime = bundle.getString("txTime")
                val type = bundle.getString("type")

                Log.e("PG Response", "Reference ID:$referenceId")
                // Only the exact value "SUCCESS" checks the status immediately; any other status,
                // including null, waits first.
                if(txStatus == "SUCCESS"){
                    val paymentStatusUpdateRequest = PaymentStatusUpdateRequest(orderAmount, orderId, paymentMode, referenceId, signature, txMsg, txStatus, txTime, type)
                    showDialog()
                    // The lookup uses this fragment's orderID field, not the orderId from the
                    // bundle.
                    viewModel.getOrderPaymentStatusForShopOrder(orderID)
                } else {
                    //Wait 10 secs before checking the order payment status
                    val commonUtils = CommonUtils()
                    val alertDialog = commonUtils.showProgressWithText(context!!, "Checking payment status. Please wait..")

                    // Runs for 10000 ms, ticking every 1000 ms with nothing done per tick; only
                    // onFinish acts, closing the progress dialog and then querying the status.
                    val timer = object: CountDownTimer(10000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            alertDialog.dismiss()
                            viewModel.getOrderPaymentStatusForShopOrder(orderID)
                        }
                    }
                    timer.start()
                }
            }
        })
    }

    /* Init Methods */
    private fun setupAdapters() {
        //Setting the payment options list
        shopPaymentsAdapter = ShopPaymentsAdapter(viewModel)
        viewManager = LinearLayoutManager(context)
        binding?.shopPaymentCashRecyclerview?.layoutManager = viewManager
        binding?.shopPaymentCashRecyclerview?.adapter = shopPaymentsAdapter

    }

    /**
     * Last balance from walletBalanceLiveData; it stays 0.0 until the first successful response,
     * so an earlier wallet check compares against zero.
     */
    private var  balance = 0.00

    private fun setupObservers() {
        /* Class Level Observers */
        viewModel.createOrderResponse?.observe(viewLifecycleOwner) { createOrderResponse->
            Log.d(TAG, "createOrderResponse")
            if (createOrderResponse.status && createOrderResponse.data != null) {
                enableDisableCheckoutButton(true)
                val order = createOrderResponse.data!!.order
                orderDetails = order
                this.orderID = order.orderId
                // The backend's final price, after discounts and delivery, replaces the cart total
                // passed in as an argument.
                this.orderAmount = order.finalPrice!!.toDouble()
                orderDBID = order.id
                if (viewModel.getSelectedPaymentID() == ShopPaymentOptions.ONLINE.value || viewModel.getSelectedPaymentID() == ShopPaymentOptions.ONLINE_UPI.value
                ) {
                    String.format("%.2f", order.totalPrice)
                    viewModel.generateShopCFSession(orderDBID)
                } else {
                    showOrderSuccessFragment()
                }
            }
        }
        // Relabels the options, hides "Online" when orderAmount is below 1 (for example 0.5), and
        // then pushes the list to the adapter.
        viewModel.paymentOptionsLiveData.observe(viewLifecycleOwner) { options ->
            binding?.shopPaymentTextviewPaymentModeError?.visibility = View.GONE
            enableUPIOption(options)
            // Online payment is not offered for orders below 1
            options?.iterator()?.run {
                while (hasNext()) {
                    val next = next()
                    if (next.optionText == "Online" && orderAmount < 1) {
                        remove()
                    }
                }
            }

            shopPaymentsAdapter.updateList(options,balance,isSufficientBalance)
            if(options != null) {
                // paymentList holds the same list object, not a copy, so resetPaymentOptions later
                // redraws this filtered list.
                paymentList = options
            }
        }
        // Acts only on a successful response with a non-null balance. For example, an orderAmount
        // of 150.0 and a balance of 150.0 make isSufficientBalance true, and the current options
        // are redrawn with the new values.
        viewModelWallet.walletBalanceLiveData.observe(viewLifecycleOwner){
            if(it.isSuccess == true){
                if(it?.data != null){
                    if(it.data?.balance != null) {
                        balance = it.data?.balance!!
                        paymentChoice = it.data?.paymentChoices!!
                        isSufficientBalance = orderAmount <= balance
                        shopPaymentsAdapter.updateList(viewModel.paymentOptionsLiveData.value,it.data?.balance!!,isSufficientBalance)
                    }
                }
            }
        }
        // A successful session response launches the drop-in checkout; a failed one only shows a
        // toast.
        viewModel.generateShopCFSessionResponseLiveData.observe(viewLifecycleOwner) { generateCFSessionResponse ->
            if (generateCFSessionResponse.status) {
                Log.i("ShopPaymentFragment", "generateCFSessionResponse: $generateCFSessionResponse")
                doOnlinePayment(generateCFSessionResponse)
            } else {
                Toast.makeText(context,"Failed to connect to with Payment gateway. Please try again later",Toast.LENGTH_SHORT).show()
            }
        }
        // A true isSuccess shows the success screen, while a false isSuccess or a failed response
        // shows the retry sheet. A successful response without data changes nothing.
        viewModel.shopPaymentStatusMutableLiveData.observe(viewLifecycleOwner){ response ->
            if (response.status) {
                if(response.data != null) {
                    dismissDialog()
                    val paymentStatus = response.data!!.isSuccess
                    Log.e("ShopPaymentFragment", "Status:${paymentStatus}")
                    if (paymentStatus) {
                        showOrderSuccessFragment()
                    } else {
                        loadRetryBottomSheet()
                    }
                }
            } else {
                loadRetryBottomSheet()
            }

        }
        viewModel.markOrderFailedMutableLiveData.observe(viewLifecycleOwner){ response ->
            if (response.status) {
                loadRetryBottomSheet()
            }
        }
        // An ERROR status shows the retry sheet and also the snackbar from processSilentStatus.
        viewModel.shopPaymentStatusAPIStatus.observe(viewLifecycleOwner) {
            if (it.status == StatusType.ERROR) {
                loadRetryBottomSheet()
            }
            processSilentStatus(it,binding?.snackbarCoordinatorContainer!!)
        }
        viewModel.markOrderFailedAPIStatus.observe(viewLifecycleOwner) {
            processSilentStatus(it,binding?.snackbarCoordinatorContainer!!)
        }

        /* Status Observers */
        viewModel.generateShopCFTokenAPIStatus.observe(viewLifecycleOwner) {
            // Any terminal status other than SUCCESS, such as ERROR or TIMEOUT, re-enables
            // checkout so the customer can try again.
            if(it.status != StatusType.SUCCESS && it.status != StatusType.PROGRESSING) {
                enableDisableCheckoutButton(true)
            }
            processStatus(it,binding?.snackbarCoordinatorContainer!!) }
        viewModel.generateShopCFSessionAPIStatus.observe(viewLifecycleOwner) {
            if(it.status != StatusType.SUCCESS && it.status != StatusType.PROGRESSING) {
                enableDisableCheckoutButton(true)
            }
            processStatus(it,binding?.snackbarCoordinatorContainer!!) }
        // Order creation uses its own handler so that dialog and button state follow that request.
        viewModel.createOrderAPIStatus.observe(viewLifecycleOwner) { processCreateOrderStatus(it,binding?.snackbarCoordinatorContainer!!) }
        /* Class Level Observers End */

    }
    /* Init Methods End */

    private fun enableDisableCheckoutButton(isEnable:Boolean) {
        // A disabled button is also dimmed to half opacity.
        if(isEnable) {
            binding?.shopPaymentButtonCheckout?.isEnabled = true
            binding?.shopPaymentButtonCheckout?.alpha = 1f
        } else {
            binding?.shopPaymentButtonCheckout?.isEnabled = false
            binding?.shopPaymentButtonCheckout?.alpha = 0.5f
        }
    }
    /* API Handler Methods */


    private fun createOrder() {
        // Disabled again because onUpiPaymentInitiated also calls this method without going
        // through the click handler.
        enableDisableCheckoutButton(false)
        // The address is read from a JSON preference. If the preference is missing, currentAddress
        // must already hold an earlier value.
        if(PrefsHelper().isPrefExists("currentAddress_obj")){
            currentAddress = Gson().fromJson(PrefsHelper().getPref("currentAddress_obj") as String?, Address::class.java)
        }
        // An empty postal code is sent as null, but a null postal code throws. The landmark
        // (additional info) is always sent empty.
        val createOrderRequest = CreateOrderRequest(
            cartItems = cartDetails!!.map {it.id},
            addr1 = currentAddress.address!!,
            addr2 = null,
            pincode = if(currentAddress.postalCode!!.isEmpty()) null else currentAddress.postalCode!!,
            state = null,
            city = null,
            latitude = currentAddress.latitude!!,
            longitude = currentAddress.longitude!!,
            additionalInfo = "",
            offer = "",
            shopId = shopID,
            code = null,
            paymentType = viewModel.getSelectedPaymentID(),
            expectedDeliveryTime = this.deliveryTime!!,
            compaignId = discountID,
        )
        // The outcome arrives through createOrderResponse and createOrderAPIStatus, observed in
        // setupObservers.
        viewModel.createShopOrder(createOrderRequest)
    }
    /* API Handler Methods End */


    /* Fragment Action Handler Methods */
    private fun displayData(){
        //Payment Pricing
        if(totalAmount != null) {
            // The string is shown as given and also parsed, so "249.50" displays as "Total
            // ₹249.50" and sets orderAmount to 249.5. A non-numeric value throws
            // NumberFormatException.
            binding?.shopPaymentTextAmnt?.text = "Total ₹${totalAmount}"
            orderAmount = totalAmount!!.toDouble()
        }

        val paymentOptions: ArrayList<ShopPaymentOption> = ArrayList()
        // The cast requires the "shop_order_pricing_info" preference to exist as a string, and its
        // parsed paymentOptions must be non-null.
        val deliveryPriceInfoAsJSON : String = PrefsHelper().getPref("shop_order_pricing_info") as String
        val deliveryPriceInfo = Gson().fromJson(deliveryPriceInfoAsJSON,DeliveryInfoData::class.java)
        paymentOptions.addAll(deliveryPriceInfo.paymentOptions!!)

        // Get Wallet Money
        if(paymentOptions.map { option ->
                option?.id == ShopPaymentOptions.WALLET.value
            }.contains(true)) {
           // The options are mapped to booleans and then checked with contains(true), so the
           // balance is fetched only when some option has the wallet id.
           viewModelWallet.getWalletMoney()
        }
        // Posting the options triggers the paymentOptionsLiveData observer, which filters and
        // renders them.
        viewModel.setPaymentOptions(paymentOptions)
    }

    private fun showOrderSuccessFragment() {
        //Sending Firebase Log
        val manager:FirebaseAnalyticsEventManager = FirebaseAnalyticsEventManager()
        // Delivery is counted in the purchase log only when the customer paid for it; missing
        // order fields fall back to false, 0.0 or "".
        manager.sendPurchaseLog(requireContext(),getDeliveryPrice(this.orderDetails?.isDelPaidByCustomer?:false,this.orderDetails?.deliveryPrice?:0.0),this.orderDetails?.discountedPrice?:0.0,this.orderID,this.orderDetails?.regionName?:"","Shop")

        // Adds a new success screen unless one with the same tag is already visible. The amount is
        // formatted to two decimals, so 249.5 becomes "249.50".
        val orderSuccessFragment = activity?.supportFragmentManager?.findFragmentByTag("ShopOrderSuccessFragment") as ShopOrderSuccessFragment?
        if (orderSuccessFragment == null || !orderSuccessFragment.isVisible) {
            val orderValue = String.format("%.2f", this.orderAmount)
            val fragment = ShopOrderSuccessFragment.newInstance(this.orderID,orderValue)
            activity?.supportFragmentManager?.beginTransaction()?.add(R.id.content_frame, fragment, "ShopOrderSuccessFragment")
                ?.addToBackStack("ShopOrderSuccessFragment")?.commit()
        }
    }

    private fun getDeliveryPrice(isDelPaid:Boolean,deliveryAmount:Double):Double{
        // For example, (false, 40.0) gives 0.0 and (true, 40.0) gives 40.0.
        return if(!isDelPaid) 0.0 else deliveryAmount
    }
    /* Fragment Action Handler Methods End*/

    private fun enableUPIOption(paymentOptions: ArrayList<ShopPaymentOption>?) {
        // Rewrites option labels in place: id 4 becomes "UPI" and every other option takes its
        // type as its label. The first ONLINE option then gets the "Online" label and subtext, and
        // the adapter is refreshed on the UI thread.
        Log.i("ShopPaymentFragment","ShopPaymentFragment::checkAndAddUPIPaymentOption")
        paymentOptions?.iterator()?.run {
            for (paymentOption in paymentOptions) {
                paymentOption?.let {
                    if(it.id == 4){
                        paymentOption.optionText = "UPI"
                    } else paymentOption.optionText = it.type
                }
            }
            for (paymentOption in paymentOptions) {
                if (paymentOption?.id == ShopPaymentOptions.ONLINE.value) {
                    Log.i("ShopPaymentFragment","ShopPaymentFragment::checkAndAddUPIPaymentOption::Online option found. Adding UPI option")
                    val upiPaymentOption = ShopPaymentOption(
                        id = ShopPaymentOptions.ONLINE_UPI.value,
                        type = "",
                        selected = false,
                        optionText = "UPI",
                        optionSubText = "(Google Pay, PhonePe, Paytm…)")
                    paymentOption.optionText = "Online"
                    paymentOption.optionSubText = "(Cards/Net Banking/Wallets/UPI)"
                    requireActivity().runOnUiThread {
                        shopPaymentsAdapter.updateList(paymentOptions,balance,isSufficientBalance)
                    }
                    // Stops after the first ONLINE option, so any later duplicate keeps its type
                    // label.
                    break
                }
            }
        }
    }

    private fun loadRetryBottomSheet(){
        val binding = RetryBottomSheetLayoutBinding.inflate(layoutInflater).apply {

        }
        // The sheet cannot be cancelled, so the button is the only way out, and it returns to the
        // home screen.
        retryBottomSheet = BottomSheetDialog(requireActivity()).apply {
            setContentView(binding.root)
        }
        retryBottomSheet?.setCancelable(false)
        // The message uses the stored orderID, so it names the order created in this session.
        binding.retryTextviewMessage.text = "Your Order #" + this.orderID + " is failed as payment transaction was not completed. Any amount deducted will be refunded within 5-7 days."

        binding.bottomsheetButtonRetry.text = "BACK"
        binding.bottomsheetButtonRetry.setOnClickListener {
            try {
                retryBottomSheet?.dismiss()
                goToMapHomeScreen()
            } catch (e: Exception){
                Toast.makeText(requireContext(), e.toString(),Toast.LENGTH_LONG).show()
            }
        }
        // The new-order button is hidden, leaving BACK as the only action.
        binding.bottomsheetButtonPlaceNewOrder.visibility = View.GONE

        retryBottomSheet?.show()
        retryBottomSheet?.show()
    }

    private fun goToMapHomeScreen() {
        val intentNavigate = Intent(context, HomeMapActivity::class.java)
        // CLEAR_TOP combined with NEW_TASK, with "isDelivery" set to false. The current activity
        // is finished before the new one starts.
        intentNavigate.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intentNavigate.flags = intentNavigate.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        intentNavigate.putExtra("isDelivery", false)
        activity?.finish()
        startActivity(intentNavigate)
    }


    private fun doOnlinePayment(cfSessionResponse: GenerateShopCFSessionResponse) {
        Log.d(TAG,"doOnlinePayment")
        try {
            // Builds a production session from the backend's payment session id and order id;
            // either being null throws before the SDK is called.
            val session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.paymentSessionId!!)
                .setOrderId(cfSessionResponse.data!!.orderId)
                .build()
            val themeColor = requireContext().resources.getColor(R.color.colorPrimary)
            // Masks off the alpha byte to produce an RGB hex string, so 0xFF3F51B5 becomes
            // "#3F51B5".
            val themeColorAsRGB = String.format("#%06X", 0xFFFFFF and themeColor)
            val theme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor(themeColorAsRGB)
                .setNavigationBarTextColor("#ffffff")
                .setButtonBackgroundColor(themeColorAsRGB)
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()
            val paymentComponent:CFPaymentComponent = CFPaymentComponent.CFPaymentComponentBuilder().build()
            // The drop-in checkout offers UPI, card, net banking and wallet modes.
            val paymentComponents = CFPaymentComponent.CFPaymentComponentBuilder()
                .add(CFPaymentComponent.CFPaymentModes.UPI)
                .add(CFPaymentComponent.CFPaymentModes.CARD)
                .add(CFPaymentComponent.CFPaymentModes.NB)
                .add(CFPaymentComponent.CFPaymentModes.WALLET)
                .build()
            val cfDropCheckoutPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(session)
                .setCFUIPaymentModes(paymentComponents)
                .setCFNativeCheckoutUITheme(theme)
                .build()
            // The result returns through this fragment's checkout callback and the host activity
            // listener.
            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, cfDropCheckoutPayment)
        } catch (exception: CFException) {
            exception.printStackTrace()
            Log.d(TAG,"doOnlinePayment Error: ${Unit}")
            Toast.makeText(context,"Failed to connect to with Payment gateway. Please try again later",Toast.LENGTH_SHORT).show()
        }
    }

    private fun doUPIPayment(cfSessionResponse: GenerateShopCFSessionResponse) {

        Log.d(TAG,"doUPIPayment")
        try {
            val paymentSessionId = cfSessionResponse.data?.paymentSessionId
            // Uses the same session fields as the drop-in flow but opens the UPI intent checkout.
            // A CFException here is only logged, with no toast.
            val session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(paymentSessionId!!)
                .setOrderId("" + cfSessionResponse.data!!.orderId)
                .build()
            val theme: CFIntentTheme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#FFFFFF")
                .build()
            val cfupiIntentCheckout: CFUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder().build()
            val cfupiIntentCheckoutPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder()
                .setSession(session).setCfUPIIntentCheckout(cfupiIntentCheckout).setCfIntentTheme(theme).build()
            CFPaymentGatewayService.getInstance().doPayment(context as HomeMapActivity, cfupiIntentCheckoutPayment)
        } catch (exception: CFException) {
            exception.printStackTrace()
            Log.d(TAG,"doUPIPayment Error: ${Unit}")
        }
    }

    private fun loadWalletBottomSheet(){
        val binding = WalletBottomSheetLayoutBinding.inflate(layoutInflater).apply {

        }
        // The sheet cannot be cancelled, so the customer must either change the payment mode or
        // top up.
        walletBottomSheet = BottomSheetDialog(requireActivity()).apply {
            setContentView(binding.root)
        }
        walletBottomSheet?.setCancelable(false)
        binding.bottomsheetButtonChangePaymentMode.setOnClickListener {
            walletBottomSheet?.dismiss()
            // Redraws the adapter from paymentList with the current balance.
            resetPaymentOptions()
        }
        binding.bottomsheetButtonTopup.setOnClickListener {
            // The add-money screen is opened before the sheet is dismissed.
            loadAddMoneyFragment()
            walletBottomSheet?.dismiss()
        }
        walletBottomSheet?.show()
        walletBottomSheet?.show()
    }

    private fun loadAddMoneyFragment() {
        val fragmentTag = "WalletAddMoneyFragment"
        // A visible add-money fragment is reused through replace; otherwise a new one is created
        // with the balance, paymentChoice and this fragment as its callback. Both paths push onto
        // the back stack under the name "Q".
        val fragment = (context as HomeMapActivity).supportFragmentManager.findFragmentByTag(fragmentTag) as WalletAddMoneyFragment?
        if (fragment != null && fragment.isVisible) {
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, fragmentTag).addToBackStack("Q").commit()
        } else {
            val walletAddMoneyFragment = WalletAddMoneyFragment.newInstance(
                balance,
                paymentChoice,
                true, this@ShopPaymentFragment
            )
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, walletAddMoneyFragment, fragmentTag).addToBackStack("Q").commit()
        }
    }

    /**
     * Last options list received by the observer, read by resetPaymentOptions.
     */
    private var paymentList: ArrayList<ShopPaymentOption> = ArrayList()

    private fun resetPaymentOptions(){
        shopPaymentsAdapter.updateList(paymentList,balance,isSufficientBalance)
    }

    /* Status Processor Section */
    fun processCreateOrderStatus(resource: ResourceStatus, view: View) {
        // Maps request states to progress dialog and snackbar handling. ERROR, NO_NETWORK and
        // TIMEOUT re-enable checkout, and SESSION_EXPIRED shows a toast and calls logout().
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {
                CommonUtils().displayCustomSnackBar(view, resource.message!!, 10, 4)
                enableDisableCheckoutButton(true)
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(view,getString(R.string.no_network_msg), 10, 4)
                enableDisableCheckoutButton(true)

            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(view, getString(R.string.slow_network_msg), 10, 4)
                enableDisableCheckoutButton(true)

            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context,"Session expired",Toast.LENGTH_SHORT).show()
                logout()
            }
            else -> {}
        }
    }
    fun processSilentStatus(resource: ResourceStatus, view: View) {
        // Same messages as processCreateOrderStatus, but it never shows or hides the progress
        // dialog and never changes the button.
        when (resource.status) {
            StatusType.SUCCESS -> {}
            StatusType.EMPTY_RESPONSE -> {}
            StatusType.PROGRESSING -> {}
            StatusType.ERROR -> {
                CommonUtils().displayCustomSnackBar(view, resource.message!!, 10, 4)
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(view,getString(R.string.no_network_msg), 10, 4)
            }
            StatusType.TIMEOUT -> {
                CommonUtils().displayCustomSnackBar(view, getString(R.string.slow_network_msg), 10, 4)
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(context,"Session expired",Toast.LENGTH_SHORT).show()
                logout()
            }
            else -> {}
        }
    }
    /* Status Processor Section End*/

    override fun onUpiPaymentInitiated(appPackageName:String) {
        // The chosen UPI app package is stored, then the order is created through the normal path.
        upiAppPackage = appPackageName
        createOrder()
    }

    override fun onPaymentVerify(orderId: String?) {
        // The SDK's verify callback is followed by a status lookup that uses this fragment's
        // orderID, not the orderId parameter.
        showDialog()
        viewModel.getOrderPaymentStatusForShopOrder(orderID)
    }

    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderId: String?) {
        // The SDK failure is not treated as final. After 10 seconds the backend status decides the
        // outcome, so a payment that the backend reports as successful still reaches the success
        // screen.
        Log.i("ShopPaymentFragment","onPaymentFailure: " + orderID)
        //Wait 10 secs before checking the order payment status
        val commonUtils = CommonUtils()
        val alertDialog = commonUtils.showProgressWithText(requireContext(), "Checking payment status. Please wait..")
        val timer = object: CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                alertDialog.dismiss()
                viewModel.getOrderPaymentStatusForShopOrder(orderID)
            }
        }
        timer.start()
    }

    override fun onSuccess() {
        // Runs after a wallet top-up. The refreshed balance reruns the wallet observer, which
        // recomputes isSufficientBalance.
        viewModelWallet.getWalletMoney()
    }
}
