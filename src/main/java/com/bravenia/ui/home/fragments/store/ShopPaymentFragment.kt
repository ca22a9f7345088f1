/*
 * Runs the payment step of a store checkout. Cart items, shop, delivery time, total and discount
 * arrive as arguments; payment options come from saved pricing info, and checkout creates an order
 * through StoreViewModel. Cash orders go straight to the success screen. Online and UPI orders
 * request a payment session and hand it to CFPaymentGatewayService. Its outcome comes back through
 * the CFCheckoutResponseCallback methods or the host's PaymentCompleted interface and ends in a
 * payment status request, whose observer shows the success screen or a retry sheet. orderID,
 * orderAmount and orderDBID are set when the order response arrives and are reused by every later
 * step, while viewModel.selectedPaymentID picks the branch throughout.
 */
package com.bravenia.ui.home.fragments.store

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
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
import com.bravenia.customer.data.enums.ShopPaymentOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.shop.CartItemData
import com.bravenia.customer.data.model.shop.CreateOrderRequest
import com.bravenia.customer.data.model.shop.DeliveryInfoData
import com.bravenia.customer.data.model.shop.GenerateShopCFSessionResponse
import com.bravenia.customer.data.model.shop.ShopPaymentOption
import com.bravenia.customer.interfaces.UpiPaymentInitListener
import com.bravenia.customer.ui.adapters.ShopPaymentsAdapter
import com.bravenia.customer.ui.adapters.UpiAppsListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.fragments.store.ShopOrderSuccessFragment
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.ui.home.HomeMapActivity

/**
 * Argument keys. newInstance and onCreate use the same literal strings, so a rename must change
 * those literals too.
 */
private const val ARGS_CART_DETAILS = "args_cart_details"
private const val ARGS_DELIVERY_TIME = "args_delivery_time"
private const val ARGS_DISCOUNT_ID = "discount_id"
private const val ARGS_SHOP_ID = "args_shop_id"
private const val ARGS_TOTAL_AMNT = "args_total_amount"

class ShopPaymentFragment : BaseFragment(), UpiPaymentInitListener, CFCheckoutResponseCallback {
    private lateinit var currentAddress: Address
    var upiClients: MutableList<String> = ArrayList()
    private var retryBottomSheet: BottomSheetDialog? = null
    /**
     * Decides whether UPI appears inside the online checkout screen. It is cleared once installed
     * UPI apps are found, since UPI is then offered as a separate option.
     */
    private var enableUPIInCFOnlineScreen = true
    private lateinit var viewManager: LinearLayoutManager
    /**
     * The UPI list manager and adapter are declared but are not set up in setupAdapters.
     */
    private var viewManagerUPI: LinearLayoutManager? = null
    lateinit var shopPaymentsAdapter: ShopPaymentsAdapter
    private var UpiAppsListAdapter: UpiAppsListAdapter? = null
    private var shopID: Int = 0
    /**
     * Null when no discount key was passed, and sent as is in the order request.
     */
    private var discountID: Int? = null
    /**
     * Parsed from the JSON argument in onCreate; createOrder sends only the item ids.
     */
    private var cartDetails: ArrayList<CartItemData>? = null
    private var deliveryTime: String? = ""
    private var totalAmount: String? = ""
    private var upiAppPackage: String? = null
    /**
     * Server-side numeric id of the created order, used to request the payment session.
     */
    private var orderDBID = 0
    private val viewModel: StoreViewModel by viewModels()
    /**
     * Order reference returned by the server. It is shown in the retry message, passed to the
     * success screen, and used for every payment status request.
     */
    var orderID = ""
    private var orderAmount: Double = 0.0

    companion object {
        private const val TAG = "ShopPaymentFragment"
        /**
         * Shared across instances and replaced by each newInstance call; onCreate reads the
         * fragment's own arguments, not this field.
         */
        var args: Bundle? = null
        @JvmStatic
        fun newInstance(shopId:Int, productList:String,deliveryTime:String,totalAmount:String,discountId:Int?): Fragment{
            val shopPaymentFragment = ShopPaymentFragment()
            args = Bundle()

            args?.putInt("args_shop_id",shopId)
            args?.putString("args_cart_details",productList)
            args?.putString("args_delivery_time",deliveryTime)
            args?.putString("args_total_amount",totalAmount)
            discountId?.let { args?.putInt("discount_id", it) }
            shopPaymentFragment.arguments = args
            return shopPaymentFragment
        }
    }
    private var paymentList = arrayListOf<ShopPaymentOption>()

    /**
     * Registers this fragment as the payment SDK's checkout callback before any payment starts,
     * then unpacks the arguments. The cart JSON is parsed into a typed list through TypeToken.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            CFPaymentGatewayService.getInstance().setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
        val args = arguments
        if(args!=null){
            shopID = args.getInt("args_shop_id")
            val json = args.getString("args_cart_details")
            val gson = Gson()
            val type = object: TypeToken<ArrayList<CartItemData>>() {}.type
            cartDetails = gson.fromJson(json, type)
            deliveryTime = args.getString("args_delivery_time")
            totalAmount = args.getString("args_total_amount")
            discountID = if(args.containsKey("discount_id")){
                args.getInt("discount_id")
            }
            else{
                null
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shop_payment, container, false)
    }
    /**
     * Observers and the adapter are set up before displayData publishes the options, since the
     * options observer writes to shopPaymentsAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupAdapters()
        setListeners()
        displayData()
    }
    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.shop_payment_back_arrow).setOnClickListener {
            activity?.onBackPressed()
        }

        // The button is disabled at once to block double orders. A selectedPaymentID of 0 means no
        // option was chosen, so the error shows and the button is re-enabled; every other choice
        // goes to createOrder.
        requireView().findViewById<Button>(R.id.shop_payment_button_checkout).setOnClickListener {
            enableDisableCheckoutButton(false)
            if(viewModel.selectedPaymentID == 0) {
                requireView().findViewById<TextView>(R.id.shop_payment_textview_payment_mode_error).visibility=View.VISIBLE
                enableDisableCheckoutButton(true)
            }
            else if(viewModel.isUPI()){
                createOrder()
            }
            else{
                createOrder()
            }
        }

        (activity as HomeMapActivity).setOnPaymentCompletedInterface(object :
            HomeMapActivity.PaymentCompleted {
            // Logs every string extra of the gateway result. SUCCESS requests the order status at
            // once. Any other txStatus shows a progress dialog for 10 seconds before requesting
            // it. The request uses the orderID field, not the bundle's orderId.
            override fun onPaymentCompleted(bundle: Bundle) {
                enableDisableCheckoutButton(false)
                for (key in bundle.keySet()) {
                    if (bundle.getString(key) != null) {
                        Log.e("Confirm-PG Res", "$key : ${bundle.getString(key)}")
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
                if(txStatus == "SUCCESS"){
                    val req = PaymentStatusUpdateRequest(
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
                    showDialog()
                    viewModel.getOrderPaymentStatusForShopOrder(orderID)
                }
                else {
                    //Call silent payment status API if SUCCESS not received.
                    //Show a Check payment status dialog and hit payment status API after 10 seconds
                    val mProgressDialog =
                        CommonUtils().showProgressWithText(
                            context!!,
                            "Checking payment status. Please wait.."
                        )
                    // CountDownTimer(10000, 1000) is used only as a 10-second delay; ticks do
                    // nothing.
                    object : CountDownTimer(10000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {

                        }

                        override fun onFinish() {
                            mProgressDialog.dismiss()
                            viewModel.getOrderPaymentStatusForShopOrder(orderID)

                        }
                    }.start()
                }
            }

        })
    }

    private fun setupAdapters() {
        shopPaymentsAdapter = ShopPaymentsAdapter(viewModel)
        viewManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.shop_payment_cash_recyclerview).apply {
            layoutManager = viewManager
            adapter = shopPaymentsAdapter
        }
    }


    private fun setupObservers() {
        // Stores the order ids and final price. Online and UPI choices continue to a payment
        // session keyed by orderDBID; any other choice, such as cash on delivery, opens the
        // success screen directly.
        viewModel.createOrderResponse.observe(viewLifecycleOwner, { data ->
            Log.d(TAG, "createOrderResponse")
            if (data.status && data.data != null) {
                enableDisableCheckoutButton(true)
                orderID = data.data!!.order.orderId
                orderAmount = data.data!!.order.finalPrice!!
                orderDBID = data.data!!.order.id
                if(viewModel.selectedPaymentID == ShopPaymentOptions.ONLINE.value || viewModel.selectedPaymentID==ShopPaymentOptions.ONLINE_UPI.value) {
                    val oAmount = String.format("%.2f", data.data!!.order.totalPrice)
                    viewModel.generateShopCFSession(orderDBID)
                }
                else{
                    showOrderSuccessFragment()
                }
            }
        })

        // Each options emission hides the "choose a mode" error and relabels the list, possibly
        // adding a UPI option, before showing it.
        viewModel.paymentOptionsLiveData.observe(viewLifecycleOwner, { data ->

            requireView().findViewById<TextView>(R.id.shop_payment_textview_payment_mode_error).visibility=View.GONE
            enableUPIOption(data)
            shopPaymentsAdapter.updateList(data)

        })

        // A successful session goes to the UPI intent flow when the UPI option is selected,
        // otherwise to the full checkout screen. Failure shows a toast, and the session status
        // observer re-enables the button.
        viewModel.generateShopCFSessionResponseLiveData.observe(viewLifecycleOwner){cfSessionResponse->
            if(cfSessionResponse.status) {
                Log.i(TAG, "generateCFSessionResponse: ${cfSessionResponse}")
                if(viewModel.isUPI()){
                    doUPIPayment(cfSessionResponse)
                }
                else{
                    doOnlinePayment(cfSessionResponse)
                }
            }
            else{
                Toast.makeText(context,"Failed to connect to with Payment gateway. Please try again later",Toast.LENGTH_SHORT).show()
            }

        }

        // A definite result ends the flow: paid shows the success screen, and unpaid or a failed
        // request shows the retry sheet.
        viewModel.shopPaymentStatusMutableLiveData.observe(viewLifecycleOwner, resultStatusListener@{paymentStatus->
            if(paymentStatus.status){
                if(paymentStatus.data!=null) {
                    dismissDialog()
                    val status = paymentStatus.data!!.isSuccess
                    Log.e(TAG, "Status:$status")
                    if (status){
                        showOrderSuccessFragment()
                    }
                    else{
                        loadRetryBottomSheet()
                    }
                }
            }
            else{
                loadRetryBottomSheet()
            }
        })

        // Shows the retry sheet only after the failure mark has been recorded.
        viewModel.markOrderFailedMutableLiveData.observe(viewLifecycleOwner, resultStatusListener@{paymentStatus->
            if(paymentStatus.status){
                loadRetryBottomSheet()
            }
        })

        // An ERROR while checking status shows the retry sheet as well as the snackbar from
        // processSilentStatus.
        viewModel.shopPaymentStatusAPIStatus.observe(viewLifecycleOwner, {
            if (it.status== StatusType.ERROR){
                loadRetryBottomSheet()
            }
            processSilentStatus(
                it,
                requireView().findViewById(R.id.snackbar_coordinator_container)
            )
        })

        viewModel.markOrderFailedAPIStatus.observe(viewLifecycleOwner, {
            processSilentStatus(
                it,
                requireView().findViewById(R.id.snackbar_coordinator_container)
            )
        })

        // Any outcome other than success or still running re-enables checkout so the customer can
        // try again.
        viewModel.generateShopCFTokenAPIStatus.observe(viewLifecycleOwner, {
            if(it.status != StatusType.SUCCESS && it.status != StatusType.PROGRESSING){
                enableDisableCheckoutButton(true)
            }
            processStatus(
                it,
                requireView().findViewById(R.id.snackbar_coordinator_container)

            )
        })

        viewModel.generateShopCFSessionAPIStatus.observe(viewLifecycleOwner, {
            if(it.status != StatusType.SUCCESS && it.status != StatusType.PROGRESSING){
                enableDisableCheckoutButton(true)
            }
            processStatus(
                it,
                requireView().findViewById(R.id.snackbar_coordinator_container)
            )
        })

        // Order creation uses its own status handler, which controls the progress dialog and the
        // button.
        viewModel.createOrderAPIStatus.observe(viewLifecycleOwner, {
            processCreateOrderStatus(
                it,
                requireView().findViewById(R.id.snackbar_coordinator_container)
            )
        })

    }

    /**
     * Disabled means not clickable and drawn at half opacity.
     */
    private fun enableDisableCheckoutButton(enable: Boolean) {
        if (enable) {
            requireView().findViewById<Button>(R.id.shop_payment_button_checkout).isEnabled = true
            requireView().findViewById<Button>(R.id.shop_payment_button_checkout).alpha = 1.0f
        } else {
            requireView().findViewById<Button>(R.id.shop_payment_button_checkout).isEnabled = false
            requireView().findViewById<Button>(R.id.shop_payment_button_checkout).alpha = 0.5f
        }
    }

    private fun createOrder(){
        enableDisableCheckoutButton(false)
        when (viewModel.selectedPaymentID) {
            // Cash Payment Option
            ShopPaymentOptions.CASH_ON_DELIVERY.value -> {

            }
            ShopPaymentOptions.ONLINE.value -> {

            }
            ShopPaymentOptions.ONLINE_UPI.value -> {

            }
        }
        // The delivery address comes from the saved address JSON. currentAddress is assigned only
        // here, so that preference must exist before checkout.
        if (PrefsHelper().isPrefExists("currentAddress_obj")) {
            currentAddress = Gson().fromJson<Address>(
                PrefsHelper().getPref<String?>("currentAddress_obj") as String?,
                Address::class.java
            )
        }

        val cartItemList = cartDetails?.map { it.id }

        // Needs the cart, address text, postal code, both coordinates and delivery time to be
        // non-null. An empty postal code is sent as null, and the shop id and selected payment
        // option come from fields.
        val req = CreateOrderRequest(
            cartItemList!!,
            currentAddress.address!!,
            null,
            if (!currentAddress.postalCode!!.isEmpty()) {
                currentAddress.postalCode!!
            } else {
                null
            },
            null,
            null,
            currentAddress.latitude!!,
            currentAddress.longitude!!,
            null,
            "",
            shopID,
            null,
            viewModel.selectedPaymentID,
            deliveryTime!!,
            if(discountID!=null) discountID!! else null,
        )
        viewModel.createShopOrder(req)
    }

    /**
     * Shows the total with a rupee prefix and publishes the payment options parsed from the saved
     * pricing info. That preference and its paymentOptions list must exist.
     */
    private fun displayData(){
        if(totalAmount!=null) {
            requireView().findViewById<TextView>(R.id.shop_payment_text_amnt).text =
                "Total ₹"+totalAmount

        }
        var paymentOptions = arrayListOf<ShopPaymentOption>()
        val deliveryInfoData = Gson().fromJson(PrefsHelper().getPref<String?>(
            "shop_order_pricing_info") as String?,
            DeliveryInfoData::class.java)
        paymentOptions = deliveryInfoData.paymentOptions!!
        viewModel.setPaymentOptions(paymentOptions)

    }

    /**
     * Opens the success screen with the order reference and the final price at two decimals, for
     * example 249.5 becomes "249.50", unless one is already visible.
     */
    private fun showOrderSuccessFragment() {
        val savedFragment =
            activity?.supportFragmentManager?.findFragmentByTag("ShopOrderSuccessFragment") as ShopOrderSuccessFragment?
        //Check if the fragment is already open
        if (savedFragment == null || !savedFragment.isVisible) {
            val oAmount = String.format("%.2f", orderAmount)
            val shopOrderSuccessFragment = ShopOrderSuccessFragment.newInstance(orderID, oAmount)
            activity?.apply {
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.content_frame, shopOrderSuccessFragment,
                        "ShopOrderSuccessFragment"
                    )
                    .addToBackStack("ShopOrderSuccessFragment")
                    .commit()
            }
        }
    }

    /**
     * The first pass labels the option with id 4 as "UPI" and every other option with its type.
     * The second pass relabels the first ONLINE option "Online" and checks the installed UPI apps
     * asynchronously.
     */
    private fun enableUPIOption(paymentOptions: ArrayList<ShopPaymentOption>?) {
        Log.i(TAG, "ShopPaymentFragment::checkAndAddUPIPaymentOption")
        paymentOptions ?: return
        paymentOptions.forEach{ item ->
            if (item?.id == 4) {
                item.optionText = "UPI"
            } else {
                item?.optionText=item?.type
            }
        }
        paymentOptions.forEach { it ->
            if (it != null && it.id == ShopPaymentOptions.ONLINE.value) {
                Log.i(TAG, "ShopPaymentFragment::checkAndAddUPIPaymentOption::Online option found. Adding UPI option")
                var online_upi_option = ShopPaymentOption(
                    ShopPaymentOptions.ONLINE_UPI.value,
                    "",
                    false,
                    "UPI",
                    "(Google Pay, PhonePe, Paytm…)"
                )

                it.optionText = "Online"
                // If UPI apps are installed, UPI leaves the online screen and a separate
                // ONLINE_UPI option is appended once, with the duplicate check stopping repeats.
                // Without apps, UPI stays listed inside the online option's subtext.
                CFUPIUtil.getInstalledUPIApps(context) {upiAppsList->
                    Log.i(TAG, "upiAppsList: $upiAppsList")
                    if (upiAppsList.isNotEmpty()){
                        enableUPIInCFOnlineScreen = false
                        var isUPIAdded = false
                        paymentOptions.forEach iterationResult@{
                            if (it != null && it.id == ShopPaymentOptions.ONLINE_UPI.value) {
                                isUPIAdded = true
                                return@iterationResult
                            }
                        }
                        if(!isUPIAdded){
                            paymentOptions.add(online_upi_option)

                        }
                        it.optionSubText = "(Cards/Net Banking/Wallets)"
                    }
                    else{
                        enableUPIInCFOnlineScreen = true
                        it.optionSubText = "(Cards/Net Banking/Wallets/UPI)"
                    }
                    // The app query answers in a callback, so the adapter refresh is posted to the
                    // UI thread.
                    requireActivity().runOnUiThread(java.lang.Runnable {
                        shopPaymentsAdapter.updateList(paymentOptions)
                    })
                }

                // Returns after the first ONLINE option, before the async callback has answered,
                // so only that option gets the UPI handling.
                return
            }
        }
    }

    /**
     * Builds a non-cancellable sheet that tells the customer the order failed with its order id.
     * Its one visible button is labelled BACK and returns to the home map; the new-order button is
     * hidden.
     */
    private fun loadRetryBottomSheet() {
        var bottomSheetView: View? = null
        bottomSheetView = layoutInflater.inflate(R.layout.retry_bottom_sheet_layout, null)
        retryBottomSheet = BottomSheetDialog(requireActivity())
        retryBottomSheet?.setContentView(bottomSheetView)
        retryBottomSheet?.setCancelable(false)
        val retryMessage: TextView? = retryBottomSheet?.findViewById(R.id.retry_textview_message)
        retryMessage?.text = "Your Order #"+orderID+" is failed as payment transaction was not completed. Any amount deducted will be refunded within 5-7 days."
        val button_retry: Button? = retryBottomSheet?.findViewById(R.id.bottomsheet_button_retry)
        button_retry?.text="BACK"
        retryBottomSheet?.findViewById<Button>(R.id.bottomsheet_button_retry)?.setOnClickListener {
            try {
                retryBottomSheet?.dismiss()
                goToMapHomeScreen()
            }
            catch (e: Exception) {
                Toast.makeText(
                    requireContext(),
                    e.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        retryBottomSheet?.findViewById<Button>(R.id.bottomsheet_button_place_new_order)?.visibility=View.GONE


        retryBottomSheet?.let {
            it.show()
        }?.let {
            retryBottomSheet?.show()
        }
    }

    /**
     * Clears the task stack down to HomeMapActivity with isDelivery false, finishing the current
     * activity before starting the new one.
     */
    private fun goToMapHomeScreen() {
        val intent = Intent(context, HomeMapActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "isDelivery", false
        )
        activity?.finish()
        startActivity(intent)
    }


    /**
     * Starts the full checkout screen with a production session built from the session id and
     * order id, both asserted present.
     */
    private fun doOnlinePayment(cfSessionResponse: GenerateShopCFSessionResponse) {
        Log.d(TAG,"doOnlinePayment")
        try {
            val session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID((cfSessionResponse.data?.paymentSessionId)!!)
                .setOrderId(cfSessionResponse.data!!.orderId)
                .build()

            // Strips the alpha byte from the primary colour so it formats as six hex digits, for
            // example 0xFF1E88E5 gives "#1E88E5".
            var color = requireContext().resources.getColor(R.color.colorPrimary) and 0x00ffffff
            var hexColor = String.format("#%06X",color)
            var theme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor(hexColor)
                .setNavigationBarTextColor("#ffffff")
                .setButtonBackgroundColor(hexColor)
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()

            var paymentComponent = CFPaymentComponent.CFPaymentComponentBuilder().build()
            var paymentComponentBuilderUPI: CFPaymentComponent? = null
            // UPI is listed in this screen only when no separate UPI option was added; cards, net
            // banking and wallets are always listed.
            if (enableUPIInCFOnlineScreen){
                paymentComponentBuilderUPI = CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .build()
            }
            else{
                paymentComponentBuilderUPI = CFPaymentComponent.CFPaymentComponentBuilder()
                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                    .add(CFPaymentComponent.CFPaymentModes.NB)
                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                    .build()
            }

            var cfDropCheckoutPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(session)
                .setCFUIPaymentModes(paymentComponentBuilderUPI)
                .setCFNativeCheckoutUITheme(theme)
                .build()

            // The SDK is started from the host activity, so this fragment must sit in
            // HomeMapActivity.
            CFPaymentGatewayService.getInstance().doPayment(this.context as HomeMapActivity,cfDropCheckoutPayment)
        } catch (e: CFException) {
            e.printStackTrace()
            Log.d(TAG,"doOnlinePayment Error: $Unit")
        }
    }

    /**
     * Starts the UPI intent flow with the same session data and a plain black-on-white theme; the
     * result returns through the same checkout callback.
     */
    private fun doUPIPayment(cfSessionResponse: GenerateShopCFSessionResponse) {
        Log.d(TAG,"doUPIPayment")

        try {
            val session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID((cfSessionResponse.data?.paymentSessionId)!!)
                .setOrderId(cfSessionResponse.data!!.orderId.toString())
                .build()

            //Optional. Pass this object to customize the page
            var theme = CFIntentTheme.CFIntentThemeBuilder()
                .setPrimaryTextColor("#000000")
                .setBackgroundColor("#FFFFFF")
                .build()

            var cfUPIIntentCheckout = CFUPIIntentCheckout.CFUPIIntentBuilder().build()

            var cfdropUPICheckoutPayment = CFUPIIntentCheckoutPayment.CFUPIIntentPaymentBuilder().
            setSession(session)
                .setCfUPIIntentCheckout(cfUPIIntentCheckout)
                .setCfIntentTheme(theme)
                .build()

            CFPaymentGatewayService.getInstance().doPayment(this.context as HomeMapActivity,cfdropUPICheckoutPayment)

        } catch (e: CFException) {
            e.printStackTrace()
            Log.d(TAG,"doUPIPayment Error: $Unit")
        }
    }

    /**
     * PROGRESSING shows the blocking dialog and SUCCESS dismisses it. Error, no-network and
     * timeout states show a snackbar and re-enable checkout, and an expired session logs out.
     */
    fun processCreateOrderStatus(resource: ResourceStatus, view: View) {
        when (resource.status) {
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.ERROR -> {
                CommonUtils().displayCustomSnackBar(
                    view,
                    resource.message!!,
                    10,
                    4
                )
                enableDisableCheckoutButton(true)
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
                enableDisableCheckoutButton(true)
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
                enableDisableCheckoutButton(true)
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context,"Session expired",Toast.LENGTH_SHORT).show()
                logout()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Like the order handler, but it shows no progress dialog and leaves the button alone, so
     * status checks stay in the background.
     */
    fun processSilentStatus(resource: ResourceStatus, view: View) {
        when (resource.status) {
            StatusType.ERROR -> {
                CommonUtils().displayCustomSnackBar(
                    view,
                    resource.message!!,
                    10,
                    4
                )
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
            }
            StatusType.TIMEOUT -> {
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }
            StatusType.SESSION_EXPIRED -> {
                Toast.makeText(context,"Session expired",Toast.LENGTH_SHORT).show()
                logout()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Remembers the chosen UPI app and starts order creation.
     */
    override fun onUpiPaymentInitiated(appPackageName: String) {
        upiAppPackage = appPackageName
        createOrder()
    }

    // Callback from CashFree-Dropout/Custom SDK
    override fun onPaymentVerify(orderID_CF: String?) {
        // Returns orderID for which payment was made
        // The Payment Status for orderID is fetched here
        showDialog()
        viewModel.getOrderPaymentStatusForShopOrder(orderID)

    }

    /**
     * Handles failure the same way as a non-success result from the host: wait 10 seconds behind a
     * progress dialog, then request the status. The final screen depends on that response.
     */
    override fun onPaymentFailure(cfErrorResponse: CFErrorResponse?, orderID_CF: String?) {
        Log.i(TAG, "onPaymentFailure: $orderID")
        val mProgressDialog =
            CommonUtils().showProgressWithText(
                requireContext(),
                "Checking payment status. Please wait.."
            )
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                mProgressDialog.dismiss()
                viewModel.getOrderPaymentStatusForShopOrder(orderID)

            }
        }.start()

    }


}
