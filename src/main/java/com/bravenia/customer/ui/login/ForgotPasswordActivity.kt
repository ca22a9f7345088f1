/*
 * Lets a user start a password reset by phone number. It checks the entered number against a
 * country-code pattern, then sends it through LoginViewModel.login with an empty password and
 * picks the next screen from the reply. initUi runs before the listeners, so the pattern already
 * holds the configured country code when the user submits. Two LiveData streams drive the screen:
 * the call status shows or hides the progress dialog and the snackbars, and the login response
 * chooses between OTP verification, setting a password directly and an alert for an unregistered
 * number.
 */
package com.bravenia.customer.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.bravenia.customer.R
import com.bravenia.customer.databinding.ActivityForgotPasswordBinding
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.otpverificaiton.OTPVerificationActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import java.util.regex.Pattern

class ForgotPasswordActivity : BaseActivity() {
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: ActivityForgotPasswordBinding
    /**
     * These are the defaults when no DMS config is stored; initUi replaces both the code and the
     * compiled pattern when a config exists.
     */
    private var cntryCode : String ? = "+91"
    private var REG = "^(\\+91[\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$"
    private var pattern = Pattern.compile(REG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUi()
        setupListeners()
        setupObservers()
    }

    /**
     * Back always returns to LoginActivity; CLEAR_TOP reuses an instance already in the stack
     * instead of adding another.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun initUi() {
        val config = CommonUtils().getDMSConfigFromLocal()
        if (config != null){
            // Rebuild the phone pattern with the configured country code prefix
            cntryCode = config.countryCode
            // A backslash is put before the code so that a leading '+' is matched literally; for
            // example "+91" gives ^(\+91[\-\s]?)?… as the start of the pattern.
            REG = "^(\\" + cntryCode + "[\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$"
            pattern = Pattern.compile(REG)
        }
    }

    /**
     * find() still tests the whole string, because the pattern is anchored with ^ and $.
     */
    private fun isPhoneNumber(number : CharSequence) : Boolean {
        return pattern.matcher(number).find()
    }

    private fun setupListeners() {
        binding.backButtonLogin.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        binding.forgotButtonSubmit.setOnClickListener {
            // Example: " 9876543210 " trims to 9876543210 and, with the default code, becomes
            // +919876543210; both checks below must pass before anything is sent.
            val phoneNo = binding.forgetEdittextMobile.text.trim()
            var phone = "+91$phoneNo"

            // When a config is stored, its country code replaces the +91 prefix.
            if (CommonUtils().getDMSConfigFromLocal() != null){
                phone = "${CommonUtils().getDMSConfigFromLocal()?.countryCode}$phoneNo"
            }

            // The second check requires the raw input to be exactly ten digits with a non-zero
            // first digit, so input that already has a country code or a leading 0 is rejected
            // even when the full pattern would accept it.
            if (!isPhoneNumber(phone) || !phoneNo.matches(Regex("[123456789]\\d{9}"))){
                binding.forgetTextviewNumberError.visibility = View.VISIBLE
            }else{
                // The full number, prefix included, is saved under "phone" before the request is
                // sent.
                PrefsHelper().savePref("phone", phone)
                viewModel.login(phone, "")
            }
        }

        binding.forgetEdittextMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Any edit hides the error message until the next submit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.forgetTextviewNumberError.visibility = View.GONE
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setupObservers() {
        viewModel.loginResponseLiveData.observe(this) { response ->
            if (response.isSuccess == true){
                PrefsHelper().savePref("token_password", response.token)
                handleOTPVerificationByDMSConfig()
            }

            if (response.isSuccess == false){
                // An unfinished registration takes the registration path (isResetPassword =
                // false). A message containing "does not exist" shows an alert and keeps the user
                // here. Any other failure saves the token and continues the reset flow, the same
                // as a success.
                if (response.data?.registrationCompleted == false) {
                    PrefsHelper().savePref("token_password", response.token)
                    handleOTPVerificationByDMSConfig(false)
                }else if (response.message?.contains("does not exist") == true){
                    CommonUtils().showAlertDialog(this,
                        "Invalid mobile number",
                        "This phone no. is not registered with us. Please check the phone no. or sign up as a new user.",
                        "OK")
                }else{
                    PrefsHelper().savePref("token_password", response.token)
                    handleOTPVerificationByDMSConfig()
                }
            }
        }

        viewModel.loginAPICallStatus.observe(this) { response ->
            processStatus(response)
        }
    }

    /**
     * With no stored config the OTP screen is used; with a config, smsEnabled chooses the OTP
     * screen and a false value goes straight to setting a password.
     */
    private fun handleOTPVerificationByDMSConfig(isResetPassword: Boolean = true){
        val config = CommonUtils().getDMSConfigFromLocal()
        if (config != null){
            if (config.smsEnabled) {
                moveToOTPVerificationScreen(isResetPassword)
            }else{
                moveToSetPasswordScreen(isResetPassword)
            }
        }else{
            moveToOTPVerificationScreen(isResetPassword)
        }
    }

    private fun moveToOTPVerificationScreen(isResetPassword: Boolean) {
        val intent = Intent(this, OTPVerificationActivity::class.java)
        // Reset mode leaves this activity on the back stack; the registration path finishes it.
        if (isResetPassword)
        intent.putExtra("mode", "reset_password")
        else intent.putExtra("reg_not_complete", true)
        startActivity(intent)
        if (!isResetPassword) finish()
    }

    private fun moveToSetPasswordScreen(isResetPassword: Boolean) {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the task, so the set-password screen becomes
        // its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isResetPassword) intent.putExtra("mode", "reset_password")
        else intent.putExtra("mode", "registration")
        startActivity(intent)
        finish()
    }

    private fun processStatus(status: ResourceStatus){
        when(status.status){
            StatusType.PROGRESSING ->{
                showDialog()
            }
            StatusType.SUCCESS ->{
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE ->{
                dismissDialog()
            }
            StatusType.ERROR ->{
                // An empty server message falls back to the generic incorrect-credentials string;
                // the dialog is dismissed after the snackbar is shown.
                if (status.message!!.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        status.message,
                        10,
                        4
                    )
                }else{
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        getString(R.string.incorrect_mobile_password),
                        10,
                        4
                    )
                }
                dismissDialog()
            }
            // There is no dismissDialog here, because LoginViewModel reports no network before it
            // ever sets loading, so no dialog was opened.
            StatusType.NO_NETWORK ->{
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
            }

            StatusType.TIMEOUT ->{
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }
            else ->{
            }
        }
    }
}
