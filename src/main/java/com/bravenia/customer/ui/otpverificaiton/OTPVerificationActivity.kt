/*
 * Drives one-time-code verification for registration, password reset and login by code, branching
 * on the "mode" extra and the "reg_not_complete" flag. onCreate may request a code at launch, then
 * starts the SMS listener, the input listeners, the view-model observers and a 60-second resend
 * countdown. Submitting the code calls the matching verify method; the observers store the
 * returned tokens and profile values through PrefsHelper and show a result dialog. The dialog's
 * button then moves on to the password, home or GPS screen. The shared "token_password" preference
 * links a generate response to the later password-reset verify call.
 */
package com.bravenia.customer.ui.otpverificaiton

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.UserActiveStatus
import com.bravenia.customer.databinding.ActivityOtpverificationBinding
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.ui.login.ResetPasswordActivity
import com.bravenia.customer.ui.signup.SignupActivity
import com.bravenia.customer.ui.splash.GPSEnableActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.customer.utils.SMSBroadcastReceiver

class OTPVerificationActivity : BaseActivity(), SMSBroadcastReceiver.OTPReceiveListener {

    private lateinit var binding: ActivityOtpverificationBinding
    private val viewModel: OTPViewModel by viewModels()
    /**
     * Read once from the intent in onCreate; the values compared against it are "registration",
     * "reset_password" and "login_with_otp", and any other value (including null) takes the
     * generic generateOTP/verifyOTP path.
     */
    private var mode: String?=""
    var locationManager: LocationManager? = null
    /**
     * Caches the last result of checkGpsStatus.
     */
    var gpsStatus = false

    /**
     * When true, this flag is checked before mode in verify, resend and dialog routing, so it
     * overrides mode and always sends the user on to set a password.
     */
    private var passwordNotSet = false

    private lateinit var smsBroadcastReceiver: SMSBroadcastReceiver

    private var countDownTimer: CountDownTimer? = null

    /**
     * Set only by the resend button, so the "code sent" toast appears for resent codes and not for
     * the first one requested at launch.
     */
    private var resendOtpInitiated: Boolean = false

    /**
     * The order matters: setupObservers must run before any response arrives, and intiUI reads the
     * stored "phone" preference, so that value must already exist when this activity opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpverificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mode = intent.getStringExtra("mode")
        if(intent.hasExtra("reg_not_complete")){
            passwordNotSet = intent.getBooleanExtra("reg_not_complete",false)
        }
        // In login_with_otp mode a code is requested at launch only when passwordNotSet is true;
        // otherwise no request is made here.
        if(mode.equals("reset_password")){
            viewModel.generatePasswordResetOTP(PrefsHelper().getPref("phone"))
        }else if(mode.equals("login_with_otp")){
            if(passwordNotSet)
                viewModel.generateOTP(PrefsHelper().getPref("phone"))
        }
        else {
            viewModel.generateOTP(PrefsHelper().getPref("phone"))
        }
        startSmsListener()
        setupListeners()
        setupObservers()
        startCountDownTimer()
        intiUI()
    }

    /**
     * Needs a stored phone of at least 13 characters, or subSequence throws. For a 13-character
     * value, characters 0–5 and 11–12 are kept, and five asterisks replace the five characters
     * 6–10.
     */
    private fun intiUI() {
        // Show the phone number with its middle digits masked
        var phone = PrefsHelper().getPref<String>("phone")
        var start = phone.subSequence(0,6)
        var end = phone.subSequence(11,13)
        phone = "$start*****$end"
        binding.phoneNumberTextView.text = phone
    }

    private fun setupListeners() {
        // Enter or the IME Done action submits the code the same way as the button below;
        // returning false leaves the event unconsumed.
        binding.otpEdittextInput.setOnEditorActionListener { _, actionId, keyEvent ->
            if ((keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                Log.i("otp Activity", "Enter pressed")
                // The !! assumes the field's Editable is never null.
                val otp = binding.otpEdittextInput.text!!.trim().toString()
                if (otp.isNotEmpty()) {
                    // The branch order is passwordNotSet, then reset_password, then
                    // login_with_otp, then the default. Reset verification sends the token saved
                    // from the generate response, not the phone number.
                    if(passwordNotSet){
                        viewModel.verifyOTP(PrefsHelper().getPref("phone"),otp)
                    }else if(mode.equals("reset_password")){
                        viewModel.verifyPasswordResetOTP(PrefsHelper().getPref("token_password"),otp)
                    }else if(mode.equals("login_with_otp")){
                        viewModel.verifyOTPAndLogin(PrefsHelper().getPref("phone"),otp)
                    } else{
                        viewModel.verifyOTP(PrefsHelper().getPref("phone"),otp)
                    }
                } else {
                    binding.otpEdittextInput.error = getString(R.string.enter_otp)
                    binding.otpEdittextInput.requestFocus()
                }
            }
            false
        }
        binding.otpButtonLogin.setOnClickListener {
            val otp = binding.otpEdittextInput.text!!.trim().toString()
            if (otp.isNotEmpty()) {
                if(passwordNotSet){
                    viewModel.verifyOTP(PrefsHelper().getPref("phone"),otp)
                }else if(mode.equals("reset_password")){
                    viewModel.verifyPasswordResetOTP(PrefsHelper().getPref("token_password"),otp)
                }else if(mode.equals("login_with_otp")){
                    viewModel.verifyOTPAndLogin(PrefsHelper().getPref("phone"),otp)
                } else{
                    viewModel.verifyOTP(PrefsHelper().getPref("phone"),otp)
                }
            } else {
                binding.otpEdittextInput.error = getString(R.string.enter_otp)
                binding.otpEdittextInput.requestFocus()
            }
        }

        // Resend picks the generate call in the same branch order as verification, but
        // login_with_otp uses generateLoginOTP here, while onCreate uses generateOTP. It then
        // hides the resend link, restarts the countdown and re-registers the SMS receiver.
        binding.otpLinearResendAction.setOnClickListener {

            resendOtpInitiated = true

            if(passwordNotSet){
                viewModel.generateOTP(PrefsHelper().getPref("phone"))
            }else if(mode.equals("reset_password")){

                viewModel.generatePasswordResetOTP(PrefsHelper().getPref("phone"))
            }else if(mode.equals("login_with_otp")){
                viewModel.generateLoginOTP(PrefsHelper().getPref("phone"))
            } else{
                viewModel.generateOTP(PrefsHelper().getPref("phone"))
            }

            binding.otpTextviewLayout.visibility = View.VISIBLE
            binding.otpLinearResend.visibility = View.GONE
            startCountDownTimer()
            startSmsListener()
        }

        // Mirrors onBackPressed. Registration and login-by-code go back to their start screens
        // with CLEAR_TOP; every other mode uses the default back behaviour.
        binding.otpBackButton.setOnClickListener {
            when(mode){

                "registration"->{
                    val intent = Intent(this, SignupActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
                "login_with_otp"->{
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
            else->
            {
                super.onBackPressed()

            }
        }
        }
    }

    override fun onBackPressed() {
        when (mode) {
            "registration" -> {
                val intent = Intent(this, SignupActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }

            "login_with_otp" -> {
                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }

            else -> {
                super.onBackPressed()

            }
        }
    }

    /**
     * Both status LiveData streams feed processStatus. The four response streams handle code
     * generation, signup code generation, plain verification and login verification.
     */
    private fun setupObservers() {
        viewModel.apiCallStatus.observe(this
        ) { status -> processStatus(status) }
        viewModel.apiCallStatusReset.observe(this
        ) { status -> processStatus(status) }
        // On success the returned token is stored as "token_password" for verifyPasswordResetOTP.
        // On failure a toast is shown (the server message if present) and the activity closes.
        viewModel.generateOTPResponseLiveData.observe(this)
        { response ->

            if (response.isSuccess == true) {
                Log.i("Reset password OTP","token received")
                if(resendOtpInitiated)
                    Toast.makeText(this, R.string.otp_send_message, Toast.LENGTH_LONG).show()

                PrefsHelper().savePref("token_password",response.token)
            }
            else{
                if(response.message != null){
                    Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                }else{
                    Toast.makeText(this, "This phone no. is not registered with us. Please check the phone no. or sign up as a new user.", Toast.LENGTH_LONG).show()
                }
                finish()
            }


        }

        // Same handling as the generate observer above, applied to the signup code stream.
        viewModel.generateSignupOTPResponseLiveData.observe(this)
        { response ->

            if (response.isSuccess == true) {
                Log.i("Reset password OTP","token received")
                if(resendOtpInitiated)
                    Toast.makeText(this, R.string.otp_send_message, Toast.LENGTH_LONG).show()
                PrefsHelper().savePref("token_password",response.token)

            }else{
                if(response.message != null){
                    Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                }else{
                    Toast.makeText(this, "This phone no. is not registered with us. Please check the phone no. or sign up as a new user.", Toast.LENGTH_LONG).show()
                }
                finish()
            }

        }
        // The session token is stored only if it is non-null and non-empty. Cached recent
        // addresses are cleared at the same time. The result dialog is shown either way.
        viewModel.verifyOTPResponseLiveData.observe(this)
        { response ->

            if (response.isSuccess == true) {
                if(response.token != null) {
                    if (response.token!!.isNotEmpty()) {
                        PrefsHelper().savePref("token", response.token!!)
                        PrefsHelper().delete("recent_addresses_v1")
                    }
                }
                showSuccessDialog(true)
            }else{
                showSuccessDialog(false)
            }
        }

        // A null response is ignored. When isSuccess is true but the status is not ACTIVE, nothing
        // else happens and no dialog appears. When isSuccess is null, neither branch runs.
        viewModel.loginOTPResponseLiveData.observe(this)
        { response ->
            response?.let {
                if (it.isSuccess == true) {
                    PrefsHelper().savePref("token", it.token)

                    Log.i("Login with OTP","active status="+it.data)
                    Log.i("Login with OTP","active status="+it.data?.userActiveStatus)
                    Log.i("Login with OTP","enum status="+UserActiveStatus.OTP_NOT_VERIFIED.status)

                    // Reads the previously stored user id, with 0 as the default. Recent addresses
                    // are cleared when the returned id differs from it, or when the id is missing,
                    // so one account's addresses are not shown to another.
                    val userId = PrefsHelper().getPref("user_id",0) as Int
                    if(it.data?.userActiveStatus == UserActiveStatus.ACTIVE.status) {
                        if(it.data == null || it.data?.id == null || userId!=it.data?.id!!){
                            PrefsHelper().delete("recent_addresses_v1")
                        }
                        PrefsHelper().savePref("is_loggedin",true)
                        PrefsHelper().savePref("name", it.data?.name)
                        PrefsHelper().savePref("phone", it.data?.phone)
                        PrefsHelper().savePref("user_id", it.data?.id)
                        PrefsHelper().savePref("merchant", it.data?.is_merchant)
                        PrefsHelper().savePref("wallet_enabled", it.data?.isWalletAllowed)
                        PrefsHelper().savePref("otp_enabled", it.data?.permissions?.otp_enabled)
                        PrefsHelper().savePref("is_merchant_amount_enabled", it.data?.permissions?.merchantAmount)
                        PrefsHelper().savePref("is_waypoints_enabled", it.data?.permissions?.enableWaypoints)

                        // A long-distance limit is kept only while the permission is on; otherwise
                        // the stored limit is deleted, so no stale value stays behind.
                        if(it.data?.permissions?.longDistanceOrder==true){
                            PrefsHelper().savePref("is_long_distance_order",true)
                            PrefsHelper().savePref("long_distance_limit", it.data?.maximumLongDistance?.toFloat())
                        }else{
                            PrefsHelper().savePref("is_long_distance_order",false)
                            PrefsHelper().delete("long_distance_limit")
                        }
                        // The check skips saving only when the value's text form is empty. A null
                        // renders as the text "null" and is still saved.
                        if("${it.data?.defaultItemList}".isNotEmpty())
                            PrefsHelper().savePref("merchant_default_item", it.data?.defaultItemList)
                        if("${it.data?.defaultPaymentMode}".isNotEmpty())
                            PrefsHelper().savePref("merchant_default_payment_mode", it.data?.defaultPaymentMode)
                        showSuccessDialog(true)
                    }
                }else if(it.isSuccess  == false){
                    Log.e("Login with OTP","active status="+it.data?.userActiveStatus)
                    // On failure, a user whose status is OTP_NOT_VERIFIED still gets their token
                    // and merchant flag stored. The failure dialog is shown in every failure case.
                    if (it.data?.userActiveStatus == UserActiveStatus.OTP_NOT_VERIFIED.status){
                        PrefsHelper().savePref("token", it.token)
                        PrefsHelper().savePref("merchant", it.data?.is_merchant)
                    }
                    showSuccessDialog(false)
                }
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK makes home the only screen in the task. Without GPS, this activity
     * closes and the GPS prompt screen opens instead.
     */
    private fun moveToHomeScreen() {
        val isGPSEnabled = checkGpsStatus()
        if(isGPSEnabled) {
            val intent = Intent(this, HomeMapActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }else{
            finish()
            startActivity(Intent(this, GPSEnableActivity::class.java))
        }
    }

    /**
     * Queries the GPS provider each time it is called, and stores both the manager and the result
     * in the public fields.
     */
    fun checkGpsStatus() : Boolean {
        Log.e("Splash", "checkGpsStatus ");
        val manager =
            this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = manager
        gpsStatus = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        Log.e("Splash", "checkGpsStatus :$gpsStatus");

        return gpsStatus
    }

    /**
     * ResetPasswordActivity receives mode "reset_password" or "registration", and the task is
     * cleared so back cannot return here.
     */
    private fun moveToSetPasswordScreen(isResetPassword: Boolean) {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if(isResetPassword) {
            intent.putExtra("mode", "reset_password")
        }else{
            intent.putExtra("mode", "registration")
        }
        startActivity(intent)
        finish()
    }

    /**
     * Each call builds a new non-cancelable dialog. On success its button routes by
     * passwordNotSet, then mode: registration and reset go to set a password, and anything else
     * goes home. On failure the button clears the entered code so the user can try again.
     */
    private fun showSuccessDialog(success: Boolean): Dialog {
        val mDialog = Dialog(this)
        if (!mDialog.isShowing) {
            val contentView = layoutInflater.inflate(R.layout.otp_success_layout,null)
            val btnNext = contentView.findViewById<Button>(R.id.button_next)
            val inputCode = contentView.findViewById<TextView>(R.id.verification_sucess_textview)
            val inputCodeSubTitle = contentView.findViewById<TextView>(R.id.verification_sucess_subtitle_textview)
            val success_img = contentView.findViewById<ImageView>(R.id.success_img)
            btnNext.setOnClickListener(View.OnClickListener {
                if(success) {
                    mDialog.dismiss()
                    if(passwordNotSet){
                        moveToSetPasswordScreen(false)
                    }else if(mode.equals("registration")){
                        moveToSetPasswordScreen(false)
                    }else if (mode.equals("reset_password")){
                        moveToSetPasswordScreen(true)
                    } else {
                        moveToHomeScreen()
                    }
                }else{
                    binding.otpEdittextInput.text?.clear()
                    mDialog.dismiss()
                }
            })
            if(success) {
                Glide.with(this).load(R.drawable.verification_success).into(success_img)
            }else{
                Glide.with(this).load(R.drawable.verification_failed).into(success_img)
                inputCode.text = "Verification Failed !"
                inputCode.setTextColor(ContextCompat.getColor(this,R.color.error_text))
                inputCodeSubTitle.text = "The verification was incomplete."
                btnNext.text = "Try Again"
            }
            // The title feature must be requested before setContentView. setLayout runs after show
            // so the window exists and keeps wrap-content size.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setCancelable(false)
            mDialog.setContentView(contentView)
            mDialog.show()
            mDialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return mDialog
    }

    /**
     * Any running timer is cancelled first, so a resend never leaves two timers updating the
     * label. 60000 ms with a 1000 ms tick gives roughly 60 updates.
     */
    private fun startCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the seconds: 59999 ms shows 59, and 999 ms shows 0.
                val timeToDisplay = millisUntilFinished / 1000
                if (timeToDisplay < 10) {
                    binding.otpTextviewCountdown.text = " " + timeToDisplay + " "
                } else {
                    binding.otpTextviewCountdown.text = " " + timeToDisplay + " "
                }
            }

            // When the time runs out, the countdown row is swapped for the resend link. Resend
            // swaps them back.
            override fun onFinish() {
                binding.otpTextviewLayout.visibility = View.GONE
                binding.otpLinearResend.visibility = View.VISIBLE

            }
        }.start()
    }

    /**
     * A receiver from an earlier call is unregistered before it is replaced, so a resend keeps
     * only one registered. SEND_PERMISSION limits which senders can deliver the broadcast.
     */
    private fun startSmsListener() {
        if (::smsBroadcastReceiver.isInitialized)
            unregisterReceiver(smsBroadcastReceiver)
        smsBroadcastReceiver = SMSBroadcastReceiver()
        smsBroadcastReceiver.initOTPListener(this)

        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // On Android 13 and above this call takes an explicit export flag; the receiver must be
        // exported to get the Play services broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(smsBroadcastReceiver,intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        else
            registerReceiver(smsBroadcastReceiver,intentFilter, SmsRetriever.SEND_PERMISSION, null)

        // startSmsRetriever starts Play services listening for a matching incoming SMS. The
        // success and failure listeners take no action.
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
        }

        task.addOnFailureListener {
        }

    }

    /**
     * The receiver is always registered by this point, because onCreate calls startSmsListener.
     * Cancelling the timer stops ticks from touching the binding after destruction.
     */
    override fun onDestroy() {
        unregisterReceiver(smsBroadcastReceiver)
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Fills the field with the received code and clears any error, but does not submit it; the
     * user still presses the button or Done.
     */
    override fun onOTPReceived(otp: String?) {

        val receivedOTP = otp
        binding.otpEdittextInput.error = null
        binding.otpEdittextInput.setText(receivedOTP)
    }

    override fun onOTPTimeOut() {

    }

    /**
     * SUCCESS, EMPTY_RESPONSE, ERROR and TIMEOUT all close the progress dialog. NO_NETWORK leaves
     * it as is.
     */
    private fun processStatus(status: ResourceStatus){
        when(status.status){
            StatusType.SUCCESS->{
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE->{
                dismissDialog()
            }
            StatusType.PROGRESSING->{
                showDialog()
            }
            StatusType.ERROR->{
                // Only this exact server message turns an error into the failure dialog. Other
                // errors show a snackbar, and status.message must be non-null because of the !!.
                if(status.message.equals("failed to verify otp")){
                    showSuccessDialog(false)
                }else{
                    if (status.message!!.isNotEmpty()) {
                        CommonUtils().displayCustomSnackBar(
                            binding.snackbarCoordinatorContainer,
                            status.message!!,
                            10,
                            4
                        )
                    } else {
                        CommonUtils().displayCustomSnackBar(
                            binding.snackbarCoordinatorContainer,
                            resources.getString(R.string.something_went_wrong),
                            10,
                            4
                        )
                    }
                }

                dismissDialog()

            }
            StatusType.NO_NETWORK->{
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    resources.getString(R.string.no_network_msg),
                    10,
                    4
                )

            }
            // A timeout closes the progress dialog first, then shows the slow-network message.
            StatusType.TIMEOUT->{
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    resources.getString(R.string.slow_network_msg),
                    10,
                    4
                )

            }
            else->{
            }
        }
    }
}
