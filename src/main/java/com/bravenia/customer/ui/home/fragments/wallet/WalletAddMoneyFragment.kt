/*
 * Lets the user top up a wallet: an amount is typed or picked from a list, a top-up order is
 * requested through WalletViewModel, and the returned session opens the Cashfree drop-in checkout.
 * Gateway results come back through the CFCheckoutResponseCallback methods, which ask the view
 * model to update the wallet status. That reply decides whether a success or failure dialog is
 * shown. Inputs such as balance, amount choices and the caller's callback sit in companion fields
 * that newInstance fills before the fragment exists. The gateway callback is set in onCreate, and
 * the observers are attached in onViewCreated.
 */
package com.bravenia.customer.ui.home.fragments.wallet

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.base.exception.CFException
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.CFTheme
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.api.CFPaymentComponent
import com.bravenia.customer.R
import com.bravenia.customer.data.model.WalletAddMoney
import com.bravenia.customer.data.model.WalletAddMoneyResponse
import com.bravenia.customer.data.model.WalletPaymentUpdate
import com.bravenia.customer.databinding.FragmentAddWalletAmountBinding
import com.bravenia.customer.interfaces.WalletPaymentCallback
import com.bravenia.customer.ui.adapters.PaymentChoiceAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

/**
 * Acts as a WalletPaymentCallback so the amount adapter can report a picked value through
 * onSelect, and as a CFCheckoutResponseCallback so the gateway can report verification or failure
 * for an order.
 */
class WalletAddMoneyFragment : BaseFragment(), WalletPaymentCallback, CFCheckoutResponseCallback {
    companion object {
        private const val TAG = "WalletAddMoneyFragment"
        /**
         * These values live in the companion, so every instance reads whatever the most recent
         * newInstance call stored. A screen restored without newInstance shows no amount choices
         * and tells no caller of a payment.
         */
        private var paymentChoice: WalletPaymentCallback? = null
        var balance = 0.0
        var isFromOrderConfirmfragment = false
        var paymentOptions: List<Int> = emptyList()
        /**
         * Holds the instance from the latest newInstance call; reading it before any call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var fragment: WalletAddMoneyFragment

        /**
         * A second call overwrites every companion value, including the callback, for any instance
         * of this fragment still on screen.
         */
        fun newInstance(
            balance: Double,
            paymentOptions: List<Int>,
            isFromOrderConfirm: Boolean,
            paymentChoiceCallback: WalletPaymentCallback
        ): Fragment {
            this.balance = balance
            this.paymentOptions = paymentOptions
            this.isFromOrderConfirmfragment = isFromOrderConfirm
            this.paymentChoice = paymentChoiceCallback
            this.fragment = WalletAddMoneyFragment()
            return this.fragment
        }
    }

    private var binding: FragmentAddWalletAmountBinding? = null
    internal val viewModel: WalletViewModel by viewModels()
    private var topupAmount: Double = 0.0
    /**
     * Filled from the walletKey of a successful top-up response and then passed to the gateway
     * session as its order id, so it must be set before doOnlinePayment runs.
     */
    private var orderKey: String = ""

    // "wallet_notification"
    private val paymentStatusBroadCaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("wallet_notification")) {
                viewModel.getWalletMoney()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e(TAG, "onCreateView")

        // Registration is tied to the view: it is added here and removed in onDestroyView, so each
        // view gets one registration.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            paymentStatusBroadCaseReceiver,
            IntentFilter("wallet_notification")
        )

        binding = FragmentAddWalletAmountBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(paymentStatusBroadCaseReceiver)
        super.onDestroyView()
    }

    /**
     * The gateway service is a singleton, so the fragment that most recently ran onCreate receives
     * the checkout results. If setting the callback throws CFException, it is only logged and no
     * results reach this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val service = CFPaymentGatewayService.getInstance()
            service.setCheckoutCallback(this)
        } catch (e: CFException) {
            e.printStackTrace()
        }
    }

    /**
     * initUI disables the button before the text listener is attached, and the observers come last
     * so they attach to views that are already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initUI()
        setupAdapter()
        initListeners()
        setObservers()
    }

    private fun setObservers() {
        // The gateway is only opened for a successful reply with data; a missing walletKey throws
        // at the !! before any payment starts.
        viewModel.addWalletMoneyLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess == true) {
                if (it.data != null && it.isSuccess == true) {
                    orderKey = it.data!!.walletKey!!
                    doOnlinePayment(it)
                }
            }
        })

        viewModel.addWalletMoneyAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding!!.snackbar)
        })

        viewModel.generateCFTokenAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding!!.snackbar)
        })

        // The outer isSuccess reflects the status API call itself, while data.isSuccess picks the
        // success or failure dialog. A null flag or message throws at its !!.
        viewModel.updateWalletStatusResponseLiveData.observe(viewLifecycleOwner, Observer {
            Log.d("walletAddMoneyFragment", "updateWalletStatusResponseLiveData")
            if (it.isSuccess!!) {
                Log.d("walletAddMoneyFragment", "payment success")
                if (it.data?.isSuccess!!) {
                    showSuccessDialog(true, it.data!!.message!!)
                } else {
                    showSuccessDialog(false, it.data!!.message!!)
                }
            }
        })

        viewModel.updateWalletStatusAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding!!.snackbar)
        }
    }

    private fun initUI() {
        // Uses Double's default text form, so a balance of 150 shows as "₹ 150.0".
        binding?.walletBalance?.text = "\u20B9 $balance"
        binding?.addWalletMoney?.isEnabled = false
        binding?.addWalletMoney?.alpha = 0.5F
    }

    private fun setupAdapter() {
        val adapter = PaymentChoiceAdapter(requireContext(), paymentOptions, this)
        binding?.walletAddMoney?.adapter = adapter
    }


    private fun initListeners() {
        binding!!.walletAddMoneyBackArrow.setOnClickListener {
            activity?.onBackPressed()
        }

        // onTextChanged runs before afterTextChanged, so every edit first enables the button and
        // hides the error. Clearing the field then disables it again in afterTextChanged.
        binding!!.topupAmountEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                binding!!.topupAmountErrorTxt.visibility = View.GONE
                binding!!.addWalletMoney.isEnabled = true
                binding!!.addWalletMoney.alpha = 1F
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                if (p0.isEmpty()) {
                    binding!!.addWalletMoney.isEnabled = false
                    binding!!.addWalletMoney.alpha = 0.5F
                }
            }
        })

        binding!!.addWalletMoney.setOnClickListener {
            if (binding!!.topupAmountEditText.text != null && binding!!.topupAmountEditText.text!!.isNotEmpty()) {
                val amount: Double = binding!!.topupAmountEditText.text.toString().toDoubleOrNull() ?: 0.0
                // Amounts below 1, and text that is no number such as ".", are rejected locally:
                // "0.5" shows the error and disables the button, while "1" sends the request.
                if (amount >= 1) {
                    // The user id must already be stored, or the !! throws. The role is "Merchant"
                    // only when the merchant preference exists and is true; otherwise it is
                    // "Retailer".
                    val userId = PrefsHelper().getPref<Int>("user_id")!!
                    val userRole: String =
                        if (PrefsHelper().isPrefExists("merchant") && (PrefsHelper().getPref<Boolean>(
                                "merchant"
                            )!!)
                        ) "Merchant" else "Retailer"
                    val addMoney =
                        WalletAddMoney("Topup Prepaid Account", userRole, userId, amount)
                    topupAmount = amount
                    viewModel.addWalletMoney(addMoney)
                } else {
                    binding!!.topupAmountErrorTxt.visibility = View.VISIBLE
                    binding!!.addWalletMoney.isEnabled = false
                    binding!!.addWalletMoney.alpha = 0.5F
                }
            } else {
                binding!!.topupAmountErrorTxt.visibility = View.VISIBLE
                binding!!.addWalletMoney.isEnabled = false
                binding!!.addWalletMoney.alpha = 0.5F
            }
        }
    }

    /**
     * Builds a fresh, non-cancelable dialog on each call, so only its button closes it. On success
     * the button dismisses it, goes back and then tells the caller's callback; on failure it only
     * dismisses, leaving the amount screen open for another try.
     */
    private fun showSuccessDialog(status: Boolean, message: String): Dialog {
        val myDialog = Dialog(requireContext())

        if (!myDialog.isShowing) {
            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.otp_success_layout, null)
            val buttonOk = dialogView.findViewById<Button>(R.id.button_next)
            val verifyText = dialogView.findViewById<TextView>(R.id.verification_sucess_textview)
            val verifySubtitleText =
                dialogView.findViewById<TextView>(R.id.verification_sucess_subtitle_textview)
            val successImage = dialogView.findViewById<ImageView>(R.id.success_img)
            buttonOk.setOnClickListener {
                myDialog.dismiss()
                if (status) {
                    activity?.onBackPressed()
                    paymentChoice?.onSuccess()
                }
            }
            if (status) {
                //Success
                Glide.with(this).load(R.drawable.verification_success).into(successImage)
                buttonOk.text = "OK"
                verifyText.text = "PAYMENT SUCCESSFUL"
                verifyText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tint_green))
                verifySubtitleText.text = message
            } else {
                //Failure
                Glide.with(this).load(R.drawable.verification_failed).into(successImage)
                verifyText.text = "Transaction Failed !"
                verifyText.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_text))
                verifySubtitleText.text = message
                buttonOk.text = "Try Again"

            }

            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            myDialog.setCancelable(false)
            myDialog.setContentView(dialogView)
            myDialog.show()
            // The size is set after show(), once the dialog window has its content.
            myDialog.window!!.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        return myDialog
    }


    /***
     * click listeners
     */
    override fun onSelect(value: Int) {
        // Writing the picked value fires the TextWatcher, so picking 500 puts "500" in the field
        // and enables the button.
        binding!!.topupAmountEditText.setText(value.toString())
    }


    /***
     * Payment Gateway
     */
    private fun doOnlinePayment(cfSessionResponse: WalletAddMoneyResponse) {
        Log.d(TAG, "doOnlinePayment" + orderKey)
        try {
            // Ties the checkout to the session id from the top-up reply and to orderKey, in the
            // production environment.
            val session = CFSession.CFSessionBuilder()
                .setEnvironment(CFSession.Environment.PRODUCTION)
                .setPaymentSessionID(cfSessionResponse.data?.sessionId!!)
                .setOrderId(orderKey)
                .build()
            val color = requireContext().resources.getColor(R.color.colorPrimary)
            // Masking with 0xFFFFFF drops the alpha byte, so a colour int of 0xFF3F51B5 becomes
            // "#3F51B5" for the theme strings.
            val hexColor = String.format("#%06X", 0xFFFFFF and color)
            val theme = CFTheme.CFThemeBuilder()
                .setNavigationBarBackgroundColor(hexColor)
                .setNavigationBarTextColor("#ffffff")
                .setButtonBackgroundColor(hexColor)
                .setButtonTextColor("#ffffff")
                .setPrimaryTextColor("#000000")
                .setSecondaryTextColor("#000000")
                .build()
            val paymentComponent = CFPaymentComponent.CFPaymentComponentBuilder()
                .add(CFPaymentComponent.CFPaymentModes.UPI)
                .add(CFPaymentComponent.CFPaymentModes.CARD)
                .add(CFPaymentComponent.CFPaymentModes.NB)
                .add(CFPaymentComponent.CFPaymentModes.WALLET)
                .build()
            val checkoutPayment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(session)
                .setCFUIPaymentModes(paymentComponent)
                .setCFNativeCheckoutUITheme(theme)
                .build()

            val gatewayService = CFPaymentGatewayService.getInstance()

            // The fragment must be hosted in HomeMapActivity, because any other host makes this
            // cast throw ClassCastException.
            gatewayService.doPayment(this.context as HomeMapActivity, checkoutPayment)
        } catch (e: CFException) {
            e.printStackTrace()
            Log.d(TAG, "doOnlinePayment Error: " + Unit)
            Toast.makeText(context, "Failed to connect to with Payment gateway. Please try again later", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The status reply arrives through updateWalletStatusResponseLiveData, whose observer shows
     * the result dialog.
     */
    override fun onPaymentVerify(orderID: String?) {
        viewModel.updateWalletStatus(WalletPaymentUpdate(orderID!!))
    }

    override fun onPaymentFailure(cFErrorResponse: CFErrorResponse?, orderID: String?) {
        Log.i(TAG, "onPaymentFailure: " + orderID)
        // A cancel, recognised by either its code or its message, is reported to the server at
        // once. Any other failure waits 10 seconds behind a progress dialog, then updates the
        // status, shows a delay message and goes back.
        if (cFErrorResponse?.code.equals("action_cancelled") || cFErrorResponse?.message.equals(
                "action has been cancelled"
            )
        ) {
            viewModel.updateWalletStatus(WalletPaymentUpdate(orderID!!))
        } else {
            val dialog =
                CommonUtils().showProgressWithText(requireContext(), "Checking payment status. Please wait..")
            // Give the gateway time to settle before re-checking the payment status
            object : CountDownTimer(10000, 1000) {
                // Ticks are ignored; only the end of the 10000 ms countdown matters.
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    dialog.dismiss()
                    viewModel.updateWalletStatus(WalletPaymentUpdate(orderID!!))
                    Toast.makeText(
                        context,
                        R.string.wallet_transaction_cashfree_delay_msg,
                        Toast.LENGTH_SHORT
                    ).show()
                    activity?.onBackPressed()
                }
            }.start()
        }
    }

    /**
     * This WalletPaymentCallback hook does nothing here; success is passed on through
     * paymentChoice from the dialog instead.
     */
    override fun onSuccess() { // nothing here as implementation
    }

}
