/*
 * Runs the sign-in screen, where a user logs in with a phone number and password or asks for a
 * one-time code sent by SMS. The flag isLoginWithOTP is toggled by loginOption and read by both
 * validateAndLogin and the login observer, so the mode shown on screen decides which check runs
 * and which view model is called. initUi loads the country prefix and phone pattern from the
 * locally stored config, and validation then joins that prefix to the typed digits. The LiveData
 * observers react to results by saving user data to preferences and opening the home, OTP,
 * password or GPS screen.
 */
package com.bravenia.customer.ui.login

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.UserActiveStatus
import com.bravenia.customer.databinding.ActivityLoginBinding
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.otpverificaiton.OTPVerificationActivity
import com.bravenia.customer.ui.otpverificaiton.OTPViewModel
import com.bravenia.customer.ui.signup.SignupActivity
import com.bravenia.customer.ui.splash.GPSEnableActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import java.util.regex.Pattern

/**
 * Every navigation decision is made inside the LiveData observers, not at the point where a
 * request is sent.
 */
class LoginActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or observer can touch a view.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Serves password login and exposes the request status that drives the progress dialog.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Used only to request a login code in OTP mode.
     */
    private val viewModelOtp: OTPViewModel by viewModels()
    /**
     * Set to the trimmed digits without the country prefix, just before a request is sent.
     */
    private var phoneNumber: String = ""
    /**
     * False means password mode, which is the starting mode until loginOption flips it.
     */
    private var isLoginWithOTP: Boolean = false
    /**
     * Default prefix, replaced by the config value in initUi; it is put in front of the typed
     * digits before they are validated and sent.
     */
    private var cntryCode: String = "+91"
    /**
     * Accepts an optional prefix with an optional dash or space, an optional 0, optional prefix
     * digits, then ten digits whose first digit is 1 to 9.
     */
    private var REG = "^(\\+91[\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$"
    /**
     * Compiled once from REG; initUi recompiles it whenever REG changes, since the Pattern does
     * not follow later edits to the string.
     */
    private var pattern = Pattern.compile(REG)
    /**
     * Last result of checkGpsStatus.
     */
    var gpsStatus = false
    var locationManager: LocationManager? = null

    /**
     * Listeners and observers are attached before initUi, and initUi runs before the user can tap,
     * so validation already uses the configured pattern.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        setupObservers()
        initUi()
    }


    private fun setupListeners() {
        binding.run {
            // Swaps the highlighted background and the divider between the mobile and password
            // fields, depending on which one has focus.
            loginEdittextPassword.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    mobileNumberEditTextLayout.setBackgroundResource(R.color.bg_color_shade)
                    mobileEditTextDivider.visibility = View.VISIBLE
                    containerPassword.setBackgroundResource(R.drawable.common_edittext_background)
                    passwordEditTextDivider.visibility = View.GONE
                } else {
                    mobileNumberEditTextLayout.setBackgroundResource(R.drawable.common_edittext_background)
                    mobileEditTextDivider.visibility = View.GONE
                    containerPassword.setBackgroundResource(R.color.bg_color_shade)
                    passwordEditTextDivider.visibility = View.VISIBLE
                }
            }
            // validateAndLogin picks the password or OTP path from isLoginWithOTP.
            loginButtonLogin.setOnClickListener {
                validateAndLogin()
            }
            // true selects password mode and false selects OTP mode.
            loginViaPassword.setOnClickListener { loginOption(true) }
            loginViaOTP.setOnClickListener { loginOption(false) }
            loginButtonSignupLink.setOnClickListener {
                switchToSignup()
            }
            // Does not finish this screen, so pressing back returns to login.
            loginTextviewForgotpassword.setOnClickListener {
                startActivity(Intent(this@LoginActivity, ForgotPasswordActivity::class.java))
            }

            loginEdittextMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Hides the number error as soon as the text changes, so a stale error does not
                // stay on screen while the user corrects it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    loginTextviewNumberError.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            loginEdittextPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Same reset for the password error.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    loginTextviewPasswordError.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        }
    }

    /**
     * Switches every mode-dependent view in one call, so the layout always matches isLoginWithOTP.
     */
    private fun loginOption(isPasswordLogin: Boolean) {
        isLoginWithOTP = !isPasswordLogin
        binding.mobileEditTextDivider.visibility = View.GONE
        // In password mode an error that is already showing stays visible; in OTP mode it is
        // always hidden.
        binding.loginTextviewPasswordError.visibility =
            if (isPasswordLogin && binding.loginTextviewPasswordError.isVisible) View.VISIBLE else View.GONE


        binding.passwordEditTextDivider.visibility =
            if (isPasswordLogin) View.VISIBLE else View.GONE
        binding.loginTextviewForgotpassword.visibility =
            if (isPasswordLogin) View.VISIBLE else View.GONE
        // In password mode the keyboard action moves to the password field; in OTP mode the mobile
        // field is the last input, so it shows Done.
        binding.loginEdittextMobile.imeOptions =
            if (isPasswordLogin) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
        binding.secondDivider.visibility = if (isPasswordLogin) View.GONE else View.VISIBLE
        binding.firstDivider.visibility = if (isPasswordLogin) View.VISIBLE else View.GONE
        // Hiding the password container means OTP mode never asks for a password.
        binding.containerPassword.visibility = if (isPasswordLogin) View.VISIBLE else View.GONE
        binding.loginButtonLogin.text =
            if (isPasswordLogin) resources.getString(R.string.login) else "GET OTP"
        binding.loginViaOTP.setTextColor(if (isPasswordLogin) ContextCompat.getColor(
            this,
            R.color.grey_text_button
        ) else ContextCompat.getColor(this, R.color.black))
        binding.loginViaPassword.setTextColor(if (isPasswordLogin) ContextCompat.getColor(
            this,
            R.color.black
        ) else ContextCompat.getColor(this, R.color.grey_text_button))
    }

    /**
     * If no config is stored, the default "+91" prefix and pattern stay in use and the OTP option
     * keeps its layout visibility.
     */
    private fun initUi() {
        val configResponse = CommonUtils().getDMSConfigFromLocal()
        if (configResponse != null) {
            cntryCode = configResponse.countryCode
            // Example: with "+91", cntryCodeWithout is "91" and REG becomes
            // ^(\+91[\-\s]?)?[0]?(91)?[123456789]\d{9}$; the backslash added in front of the code
            // makes a leading "+" match literally.
            val cntryCodeWithout = cntryCode.replace("+", "")
            REG = "^(\\" + cntryCode + "[\\-\\s]?)?[0]?(" + cntryCodeWithout + ")?[123456789]\\d{9}\$"
            pattern = Pattern.compile(REG)
            // The OTP login option is shown only when the config enables SMS.
            if (configResponse.smsEnabled) binding.loginViaOTP.visibility =
                View.VISIBLE else binding.loginViaOTP.visibility = View.GONE
        }
    }

    /**
     * Finishes login so that back from sign-up does not return here.
     */
    private fun switchToSignup() {
        val intent = Intent(this, SignupActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Checks run in order and stop at the first failure: empty number, then empty password
     * (password mode only), then number format. Each failure focuses the field and opens the
     * keyboard.
     */
    private fun validateAndLogin() {
        // Example: typing " 9876543210 " gives userInputNumber "9876543210" and userMobileNumber
        // "+919876543210" with the default prefix.
        val userInputNumber = binding.loginEdittextMobile.text.trim()
        val userMobileNumber: String = "$cntryCode$userInputNumber"
        if (!isLoginWithOTP) {
            // Empty number shows the number error before the password is looked at.
            if (userInputNumber.toString().isEmpty()) {
                binding.loginTextviewNumberError.visibility = View.VISIBLE
                binding.loginEdittextMobile.requestFocus()
                val imm =
                    this@LoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.loginEdittextMobile, InputMethodManager.SHOW_IMPLICIT)
            } else if (binding.loginEdittextPassword.text.trim()
                    .toString().isEmpty()
            ) {
                binding.loginTextviewPasswordError.visibility = View.VISIBLE
                binding.loginTextviewPasswordError.text =
                    getString(R.string.empty_field_error)
                binding.loginEdittextPassword.requestFocus()
                val imm =
                    this@LoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.loginEdittextPassword, InputMethodManager.SHOW_IMPLICIT)
            } else if (!isPhoneNumber(userMobileNumber) || !userInputNumber.matches(Regex("[123456789]\\d{9}"))) {
                binding.loginEdittextMobile.requestFocus()
                val imm =
                    this@LoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.loginEdittextMobile, InputMethodManager.SHOW_IMPLICIT)
                binding.loginTextviewNumberError.visibility = View.VISIBLE
            } else {
                phoneNumber = userInputNumber.toString()
                // The full number is stored under "phone" before the request is sent; the ACTIVE
                // branch of the login observer overwrites it with the server value.
                PrefsHelper().savePref("phone", userMobileNumber)
                viewModel.login(
                    userMobileNumber,
                    binding.loginEdittextPassword.text.toString().trim()
                )
            }
        } else if (userInputNumber.toString().isEmpty()) {
            binding.loginEdittextMobile.requestFocus()
            val imm =
                this@LoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.loginEdittextMobile, InputMethodManager.SHOW_IMPLICIT)
            binding.loginTextviewNumberError.visibility = View.VISIBLE
        } else if (!isPhoneNumber(userMobileNumber) || !userInputNumber.matches(Regex("[123456789]\\d{9}"))) {
            binding.loginEdittextMobile.requestFocus()
            val imm =
                this@LoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.loginEdittextMobile, InputMethodManager.SHOW_IMPLICIT)
            binding.loginTextviewNumberError.visibility = View.VISIBLE
        } else {
            phoneNumber = userInputNumber.toString()
            PrefsHelper().savePref("phone", userMobileNumber)
            // Reads back the value saved on the line above, so the non-null assertion depends on
            // that save having just happened.
            viewModelOtp.generateLoginOTP(PrefsHelper().getPref<String>("phone")!!)
        }
    }

    private fun setupObservers() {
        // On success, the OTP screen opens in login mode and the returned token is stored under
        // "token_password".
        viewModelOtp.generateOTPResponseLiveData.observe(this) { otpResponse ->

            if (otpResponse.isSuccess == true) {
                moveToOTPVerification(true, false)
                Log.i("Reset password OTP", "token received")
                PrefsHelper().savePref("token_password", otpResponse.token)
            } else {
                // A failure with no server message falls back to a fixed "not registered" toast.
                when (otpResponse.message) {
                    null -> Toast.makeText(
                        this@LoginActivity,
                        "This phone no. is not registered with us. Please check the phone no. or sign up as a new user.",
                        Toast.LENGTH_LONG
                    ).show()
                    else -> Toast.makeText(
                        this@LoginActivity,
                        otpResponse.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Registration that is explicitly false, even on a failed request, still opens OTP
                // verification with the incomplete-registration flag; null or true does nothing
                // more.
                when (otpResponse.data?.registrationCompleted) {
                    null -> {}
                    else -> {
                        when (otpResponse.data!!.registrationCompleted) {
                            true -> {}
                            else -> {
                                moveToOTPVerification(true, true)
                            }
                        }
                    }
                }
            }
        }

        // Success and failure are each split by isLoginWithOTP, so the same response type is
        // handled differently in each mode.
        viewModel.loginResponseLiveData.observe(this) { loginResponse ->
            if (loginResponse != null) {
                if (loginResponse.isSuccess == true) {
                    if (!isLoginWithOTP) {
                        // The token is saved before the status check, so it is stored even when
                        // the status is not ACTIVE.
                        PrefsHelper().savePref("token", loginResponse.token)
                        Log.e("Login", "active status=" + loginResponse.data?.userActiveStatus)
                        Log.e(
                            "Login",
                            "enum status=" + UserActiveStatus.OTP_NOT_VERIFIED.status
                        )
                        // 0 is the default when no user has logged in before.
                        val userId = PrefsHelper().getPref<Int>("user_id", 0)
                        // Only ACTIVE continues to save the profile and go home; any other status
                        // leaves the screen as it is.
                        when (loginResponse.data?.userActiveStatus) {
                            UserActiveStatus.ACTIVE.status -> {
                                // Recent addresses are dropped when a different account logs in on
                                // this device.
                                if (loginResponse.data?.id != userId) {
                                    PrefsHelper().delete("recent_addresses_v1")
                                }
                                PrefsHelper().savePref("is_loggedin", true)
                                PrefsHelper().savePref("name", loginResponse.data?.name)
                                PrefsHelper().savePref(
                                    "phone",
                                    loginResponse.data?.phone
                                )
                                PrefsHelper().savePref("user_id", loginResponse.data?.id)
                                PrefsHelper().savePref(
                                    "user_profile_pic",
                                    loginResponse.data?.profileImage
                                )

                                PrefsHelper().savePref(
                                    "merchant", loginResponse.data?.is_merchant
                                )
                                PrefsHelper().savePref(
                                    "wallet_enabled", loginResponse.data?.isWalletAllowed
                                )
                                PrefsHelper().savePref(
                                    "otp_enabled",
                                    loginResponse.data?.permissions?.otp_enabled
                                )
                                PrefsHelper().savePref(
                                    "is_merchant_amount_enabled",
                                    loginResponse.data?.permissions?.merchantAmount
                                )
                                PrefsHelper().savePref(
                                    "is_waypoints_enabled",
                                    loginResponse.data?.permissions?.enableWaypoints
                                )
                                // The limit is stored only when long-distance orders are allowed;
                                // otherwise the old limit is deleted so no stale value remains.
                                if (loginResponse.data?.permissions?.longDistanceOrder == true) {
                                    PrefsHelper().savePref(
                                        "is_long_distance_order", true
                                    )
                                    PrefsHelper().savePref(
                                        "long_distance_limit",
                                        loginResponse.data?.maximumLongDistance?.toFloat()
                                    )
                                } else {
                                    PrefsHelper().savePref(
                                        "is_long_distance_order", false
                                    )
                                    PrefsHelper().delete(
                                        "long_distance_limit"
                                    )
                                }
                                // The default item and payment mode are saved only when their
                                // string form is non-empty.
                                if (loginResponse.data?.defaultItemList.toString()
                                        .isNotEmpty()
                                ) PrefsHelper().savePref(
                                    "merchant_default_item",
                                    loginResponse.data?.defaultItemList
                                )
                                if (loginResponse.data?.defaultPaymentMode.toString()
                                        .isNotEmpty()
                                ) PrefsHelper().savePref(
                                    "merchant_default_payment_mode",
                                    loginResponse.data?.defaultPaymentMode
                                )
                                moveToHome()
                            }
                            else -> {}
                        }
                    } else {
                        // In OTP mode a successful response only moves on to code entry; nothing
                        // is saved here.
                        moveToOTPVerification(true, false)
                    }
                } else if (loginResponse.isSuccess == false) {
                    Log.e("Login", "active status=" + loginResponse.data?.userActiveStatus)
                    // An unverified account with a known registration state goes to verification
                    // when SMS is enabled, and goes straight home when it is not.
                    if (loginResponse.data?.userActiveStatus == UserActiveStatus.OTP_NOT_VERIFIED.status && loginResponse.data?.registrationCompleted != null) {
                        val configResponse = CommonUtils().getDMSConfigFromLocal()
                        if (configResponse != null && configResponse.smsEnabled) {
                            // Token, id, name and flags are saved so the OTP screen can carry on
                            // the session; this branch expects the server to send a message.
                            PrefsHelper().savePref("token", loginResponse.token)
                            PrefsHelper().savePref("user_id", loginResponse.data?.id)
                            PrefsHelper().savePref("name", loginResponse.data?.name)
                            PrefsHelper().savePref(
                                "merchant", loginResponse.data?.is_merchant
                            )
                            PrefsHelper().savePref(
                                "wallet_enabled", loginResponse.data?.isWalletAllowed
                            )
                            Toast.makeText(
                                this,
                                loginResponse.message!!,
                                Toast.LENGTH_LONG
                            ).show()
                            moveToOTPVerification(false, true)
                        } else {
                            moveToHome()
                        }
                    } else {
                        // In password mode the server message shows as a snackbar; a registration
                        // flag of false then leads to code entry or password setup.
                        if (!isLoginWithOTP) {
                            CommonUtils().displayCustomSnackBar(
                                binding.snackbarCoordinatorContainer,
                                loginResponse.message!!,
                                10,
                                4
                            )
                            if (loginResponse.data?.registrationCompleted != null) {
                                when (loginResponse.data?.registrationCompleted) {
                                    false -> {
                                        handleLoginResponse()
                                    }

                                    else -> {}
                                }
                            }
                        } else {

                            // The alert depends on the server text containing "does not exist";
                            // any other failure, including a null message, opens OTP verification.
                            if (loginResponse.message?.contains("does not exist") == true) {
                                CommonUtils().showAlertDialog(
                                    this@LoginActivity,
                                    "Invalid mobile number",
                                    "This phone no. is not registered with us. Please check the phone no. or sign up as a new user.",
                                    "OK"
                                )
                            } else {
                                moveToOTPVerification(true, false)
                            }
                        }
                    }

                }
            }
        }

        // Drives the progress dialog and the error snackbars for the password login request.
        viewModel.loginAPICallStatus.observe(this) { resource ->
            processStatus(resource)
        }

    }


    /**
     * Does nothing when no config is stored; otherwise SMS support decides between OTP
     * verification and setting a password.
     */
    private fun handleLoginResponse() {
        val configResponse = CommonUtils().getDMSConfigFromLocal()
        if (configResponse != null) {
            if (configResponse.smsEnabled) {
                moveToOTPVerification(false, true)
            } else {
                moveToSetPasswordScreen()
            }
        }
    }

    private fun moveToSetPasswordScreen() {
        val intent = Intent(this@LoginActivity, ResetPasswordActivity::class.java)
        // Clears the task so back cannot return to login; "registration" tells the reset screen
        // which mode to use.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("mode", "registration")
        startActivity(intent)
        finish()
    }

    /**
     * mode is "login_with_otp" or an empty string, and reg_not_complete is added only when true.
     * Login is not finished, so it stays on the back stack.
     */
    private fun moveToOTPVerification(isLoginOtp: Boolean, isNotPasswordSet: Boolean) {
        val mode = if (isLoginOtp) "login_with_otp" else ""
        val moveToOTP = Intent(this@LoginActivity, OTPVerificationActivity::class.java)
        moveToOTP.putExtra("mode", mode)
        if (isNotPasswordSet) moveToOTP.putExtra("reg_not_complete", isNotPasswordSet)
        startActivity(moveToOTP)
    }

    /**
     * Home opens only when GPS is on; otherwise the user is sent to the GPS prompt first.
     */
    private fun moveToHome() {
        if (checkGpsStatus()) {
            val intent = Intent(this, HomeMapActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            moveToEnableGPSScreen()
        }
    }

    /**
     * Re-reads the GPS provider state on each call and caches both the manager and the result in
     * fields.
     */
    fun checkGpsStatus(): Boolean {
        Log.e("Splash", "checkGpsStatus ")
        locationManager =
            this.getSystemService(LOCATION_SERVICE) as LocationManager
        gpsStatus =
            (locationManager as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        Log.e("Splash", "checkGpsStatus :" + gpsStatus)
        return gpsStatus
    }


    private fun moveToEnableGPSScreen() {
        val intent = Intent(this@LoginActivity, GPSEnableActivity::class.java)
        // finish only marks this activity to close, so startActivity on the next line still runs.
        finish()
        startActivity(intent)
    }


    /**
     * Maps each request status to the dialog or a snackbar; StatusType values with no branch of
     * their own are ignored.
     */
    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.ERROR -> {
                // A blank message falls back to the incorrect mobile or password text; a null
                // message is not expected here.
                if (resource.message!!.length > 0) {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        resource.message,
                        10,
                        4
                    )
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        getString(R.string.incorrect_mobile_password),
                        10,
                        4
                    )
                }
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }
            else -> {}
        }
    } // process api status


    /**
     * find is used, but because REG is anchored with ^ and $, the whole text must match.
     */
    private fun isPhoneNumber(text: CharSequence?): Boolean {
        return pattern.matcher(text).find()
    }

    /**
     * Filled in by requestHint and then used by its own success listener to launch the hint
     * picker.
     */
    private var someActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Asks Play services for a phone number hint, launches the picker it returns, and writes the
     * chosen number into the mobile field.
     */
    private fun requestHint() {
        val request: GetPhoneNumberHintIntentRequest =
            GetPhoneNumberHintIntentRequest.builder().build()
        Identity.getSignInClient(this).getPhoneNumberHintIntent(request)
            .addOnSuccessListener { result ->
                val intentSender: IntentSender = result.intentSender
                val intentSenderRequest =
                    IntentSenderRequest.Builder(intentSender).build()
                someActivityResultLauncher!!.launch(intentSenderRequest)
            }

        someActivityResultLauncher =
            registerForActivityResult(
                StartIntentSenderForResult()
            ) { result ->
                try {
                    val phoneNumber: String =
                        Identity.getSignInClient(this).getPhoneNumberFromIntent(result.data)
                    // Example: "+919876543210" is longer than ten characters and contains "+91",
                    // so "9876543210" is set; "09876543210" loses its leading 0. If both
                    // conditions hold, the second setText wins.
                    if (isPhoneNumber(phoneNumber)) {
                        when {
                            (phoneNumber.length > 10) && (phoneNumber.startsWith('0') || phoneNumber.contains(
                                cntryCode
                            )) -> {
                                if (phoneNumber.startsWith('0')) binding.loginEdittextMobile.setText(
                                    phoneNumber.removePrefix("0")
                                )
                                if (phoneNumber.contains(cntryCode)) binding.loginEdittextMobile.setText(
                                    phoneNumber.removePrefix(
                                        cntryCode
                                    )
                                )
                            }
                            else -> binding.loginEdittextMobile.setText(phoneNumber)
                        }
                    } else {
                        // A hint that does not match the pattern leaves the field unchanged and
                        // shows an invalid-number snackbar.
                        CommonUtils().displayCustomSnackBar(
                            binding.snackbarCoordinatorContainer,
                            getString(R.string.invalid_mobile),
                            10,
                            4
                        )
                    }
                } catch (e: ApiException) {
                }
            }
    }
}
