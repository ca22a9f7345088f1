/*
 * Collects a name, a mobile number and an optional email, validates them, obtains a device
 * location and submits a sign-up request through SignUpViewModel. Submit runs
 * validateAndGenerateOTP, which needs GPS on and a location permission. It uses the last known
 * location or, when there is none, a single high-accuracy update whose callback calls doSignUp.
 * The view model's status drives the progress dialog and snackbars. Its response is saved to
 * preferences before the screen moves to OTP verification or password setup, chosen by the stored
 * configuration's smsEnabled flag.
 */
package com.bravenia.customer.ui.signup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.bravenia.customer.R
import com.bravenia.customer.data.model.SignupRequest
import com.bravenia.customer.databinding.ActivitySignupBinding
import com.bravenia.customer.ui.base.BaseActivity
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.ui.login.ResetPasswordActivity
import com.bravenia.customer.ui.otpverificaiton.OTPVerificationActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.customer.utils.Validator
import java.util.regex.Pattern

/**
 * Request code matched in onActivityResult to pick up a phone-number Credential.
 */
const val CREDENTIAL_PICKER_REQUEST = 1001

class SignupActivity : BaseActivity() {

    private lateinit var binding: ActivitySignupBinding
    private val viewModel: SignUpViewModel by viewModels()
    /**
     * Prefixed to the typed number. initUi overwrites it from the stored configuration when one
     * exists.
     */
    private var cntryCode = "+91"
    /**
     * Accepts an optional "+91" followed by an optional dash or space, an optional 0, an optional
     * 91, then a digit from 1 to 9 and nine more digits; for example "+919000000000" and
     * "9000000000" both match.
     */
    private var REG = "^(\\+91[\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$"
    private var pattern: Pattern = Pattern.compile(REG)
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult ?: return
                val location = locationResult.lastLocation

                // The configuration's country code replaces the default when present, giving the
                // same prefix that validateAndGenerateOTP uses.
                var mobile = "$cntryCode${binding.signupEdittextMobile.text.trim()}"
                if (CommonUtils().getDMSConfigFromLocal() != null) {
                    mobile = "${CommonUtils().getDMSConfigFromLocal()?.countryCode}${binding.signupEdittextMobile.text.trim()}"
                }
                // Updates are removed before signing up so that a further fix cannot submit a
                // second request.
                fusedLocationClient.removeLocationUpdates(locationCallback)
                doSignUp(location!!, mobile)
            }
        }

        setupListeners()
        setupObservers()
        initUi()
    }

    private fun fillDataForTesting() {
        binding.signupEdittextName.setText("Test User")
        binding.signupEdittextMobile.setText("9000000000")
        binding.signupEdittextEmail.setText("test.user@mail.example")
    }

    /**
     * Builds the agreement text with bold, black, underlined, clickable spans over the two link
     * phrases, and loads the stored country code into the phone pattern.
     */
    private fun initUi() {
        val terms = "By clicking sign up button, you agree to our \n Terms and Conditions and Privacy Policy."
        // Span bounds come from the phrase positions. "Terms and Conditions" is 20 characters, so
        // firstEnd is first + 20; each phrase appears once in the text.
        val first = terms.indexOf("Terms and Conditions")
        val firstEnd = first + "Terms and Conditions".length
        val second = terms.indexOf("Privacy Policy")
        val secondEnd = second + "Privacy Policy".length

        val ss = SpannableString(terms)
        val dmsConfig = CommonUtils().getDMSConfigFromLocal()

        ss.setSpan(StyleSpan(Typeface.BOLD),first,firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), first, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD),second, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), second, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Both links do nothing when no configuration is stored, because their URLs come from it.
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.e("Signup", "onClick ")
                dmsConfig?.let {
                    openPageOnBrowser(it.termsAndConditions)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dmsConfig?.let {
                    openPageOnBrowser(it.privacyPolicy)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        ss.setSpan(termsClick,first,firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(privacyPolicyClick,second, secondEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the links would not
        // respond.
        binding.signupTextviewAgree.movementMethod = LinkMovementMethod.getInstance()
        binding.signupTextviewAgree.setText(ss)

        binding.signupEdittextName.imeOptions = 5   // IME_ACTION_NEXT

        dmsConfig?.let {
            cntryCode = it.countryCode
            // The backslash escapes the first character of the interpolated code, so a leading '+'
            // is matched literally, while the "(91)?" group stays fixed. For example, code "+91"
            // yields the same pattern as REG's initial value.
            REG = "^(\\$cntryCode[\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$"
            pattern = Pattern.compile(REG)
        }
    }

    fun openPageOnBrowser(url: String) {
        Log.e("Signup", "openPageOnBrowser ")
        // Opens the URL in whichever app handles ACTION_VIEW for it.
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    private fun setupListeners() {
        // Focusing one of the three fields gives its row the edit background and hides its
        // divider, while the other two rows get the shaded background and show theirs. The three
        // listeners differ only in which row is active.
        binding.signupEdittextName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.phoneLayout.setBackgroundResource(R.color.bg_color_shade)
                binding.emailLayout.setBackgroundResource(R.color.bg_color_shade)
                binding.phoneDivider.visibility = View.VISIBLE
                binding.emailDivider.visibility = View.VISIBLE
                binding.nameLayout.setBackgroundResource(R.drawable.common_edittext_background)
                binding.nameDivider.visibility = View.GONE
            }
        }
        binding.signupEdittextMobile.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.nameLayout.setBackgroundResource(R.color.bg_color_shade)
                binding.emailLayout.setBackgroundResource(R.color.bg_color_shade)
                binding.phoneDivider.visibility = View.GONE
                binding.emailDivider.visibility = View.VISIBLE
                binding.phoneLayout.setBackgroundResource(R.drawable.common_edittext_background)
                binding.nameDivider.visibility = View.VISIBLE
            }
        }

        binding.signupEdittextEmail.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.phoneLayout.setBackgroundResource(R.color.bg_color_shade)
                binding.nameLayout.setBackgroundResource(R.color.bg_color_shade)
                binding.phoneDivider.visibility = View.VISIBLE
                binding.emailDivider.visibility = View.GONE
                binding.emailLayout.setBackgroundResource(R.drawable.common_edittext_background)
                binding.nameDivider.visibility = View.VISIBLE
            }
        }

        binding.signupButtonSwitchtosignin.setOnClickListener {
            switchToSignIn()
        }
        // Tapping submit does nothing unless CommonUtils reports GPS as enabled.
        binding.signupButtonSubmit.setOnClickListener {
            if(CommonUtils().isGpsEnabled(this)) {
                validateAndGenerateOTP()
            }
        }
        // A single shared watcher is attached to all three fields, so editing any field hides
        // every error label.
        binding.signupEdittextMobile.addTextChangedListener(watcher)
        binding.signupEdittextName.addTextChangedListener(watcher)
        binding.signupEdittextEmail.addTextChangedListener(watcher)
    }

    private fun setupObservers() {
        // Runs for a successful sign-up and also for a response flagged as registration not
        // completed. It stores the token, phone, user id, region and the typed name before
        // navigating.
        viewModel.signUpResponseLiveData.observe(
            this,
            { signupResponse ->
                PrefsHelper().savePref("token", signupResponse.token)
                PrefsHelper().savePref("phone", signupResponse.data?.userPhone)
                PrefsHelper().savePref("user_id", signupResponse.data?.userId)
                PrefsHelper().savePref("user_signup_region", signupResponse.data?.city)
                PrefsHelper().savePref("name",binding.signupEdittextName.text.trim().toString())
                handleSignupResponse()
            }
        )

        viewModel.signUpAPICallStatus.observe(
            this,
            { status ->
                processStatus(status)
            }
        )
    }

    /**
     * Without a stored configuration no navigation happens, and the user stays on this screen.
     */
    private fun handleSignupResponse() {
        val dmsConfig = CommonUtils().getDMSConfigFromLocal()
        dmsConfig?.let {
            if (it.smsEnabled)
                moveToOTPVerification()
            else
                moveToSetPasswordScreen()
        }
    }

    private fun switchToSignIn() {
        val i = Intent(this,LoginActivity::class.java)
        startActivity(i)
        finish()
    }

    /**
     * The sign-up screen stays on the back stack here, unlike moveToSetPasswordScreen, which
     * clears the task and finishes.
     */
    private fun moveToOTPVerification(){
        val i = Intent(this,OTPVerificationActivity::class.java)
        i.putExtra("mode","registration")
        startActivity(i)
    }

    private fun moveToSetPasswordScreen() {
        val i = Intent(this,ResetPasswordActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        i.putExtra("mode", "registration")
        startActivity(i)
        finish()
    }

    /**
     * Checks run in order and stop at the first failure, showing that field's error, focusing it
     * and asking for the soft keyboard. Only when all checks pass does it save the name and go on
     * to fetch a location.
     */
    private fun validateAndGenerateOTP(){
        val mobile = "$cntryCode${binding.signupEdittextMobile.text.trim()}"
        if(binding.signupEdittextName.text.trim().toString().isEmpty()) {
            binding.nameError.visibility = View.VISIBLE
            binding.signupEdittextName.requestFocus()
            binding.signupEdittextName.imeOptions = 5
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.signupEdittextName, InputMethodManager.SHOW_IMPLICIT)
        }
        else if(!Validator.isValidFullNameCheck(binding.signupEdittextName.text.trim().toString())) {
            binding.nameError.visibility = View.VISIBLE
            binding.signupEdittextName.requestFocus()
            binding.signupEdittextName.imeOptions = 5
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.signupEdittextName, InputMethodManager.SHOW_IMPLICIT)
        }
        else if(!isPhoneNumber(mobile) || !binding.signupEdittextMobile.text.trim().matches(Regex("[123456789]\\d{9}"))) {
            binding.phoneError.visibility = View.VISIBLE
            binding.signupEdittextMobile.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.signupEdittextMobile, InputMethodManager.SHOW_IMPLICIT)
        }
        else if(binding.signupEdittextEmail.text.trim().isNotEmpty() && !isValidEmail(binding.signupEdittextEmail.text.trim())) {
            binding.emailError.visibility = View.VISIBLE
            binding.signupEdittextEmail.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.signupEdittextEmail, InputMethodManager.SHOW_IMPLICIT)
        }
        else { // call reg api
            PrefsHelper().savePref("name", binding.signupEdittextName.text.trim().toString())
            // A true result means neither location permission is granted. A toast has already been
            // shown, and the sign-up stops until the user taps submit again.
            if(checkLocationPermission()) {
                return
            }

            // use the last known location, or request a fresh one if there is none
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    doSignUp(location!!, mobile)
                } else {
                    // With no cached location, a single update is requested; locationCallback then
                    // builds the number and calls doSignUp.
                    startLocationUpdates()
                }
            }
        }
    }

    /**
     * Builds the request from the fix and the current field values; an empty email field is sent
     * as an empty string.
     */
    private fun doSignUp(location: Location, phoneWithCountryCode: String) {
        val loc = com.bravenia.customer.data.model.Location(location.latitude,location.longitude)
        val email = binding.signupEdittextEmail.text.trim().toString()
        val name = binding.signupEdittextName.text.trim().toString()
        // Arguments are positional: email, name, an empty string, the phone with its country code,
        // the type "retailer" and the location.
        val signupRequest = SignupRequest(email,name, "",phoneWithCountryCode,"retailer", loc)
        viewModel.signup(signupRequest)
    }

    private fun startLocationUpdates() {
        requestLocationUpdates(locationCallback)
    }

    private fun requestLocationUpdates(locationCallback: LocationCallback) {
        // Asks for one high-accuracy update with both intervals at 10 seconds; numUpdates = 1 ends
        // the request after the first fix.
        val request = LocationRequest()
        request.interval = 10000L
        request.fastestInterval = 10000L
        request.numUpdates = 1
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarsePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Updates are requested when either fine or coarse location is granted.
        if (permission == PackageManager.PERMISSION_GRANTED || coarsePermission == PackageManager.PERMISSION_GRANTED) {
            // If neither permission is granted, nothing is requested and no sign-up follows.
            fusedLocationClient.requestLocationUpdates(request, locationCallback, null)
        }
    }


    override fun onPause() {
        super.onPause()
        // Pending location requests stop when the screen is paused, so a sign-up still waiting on
        // a fix is dropped and the user must submit again.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }



    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Errors are cleared during each change rather than after it.
            binding.nameError.visibility = View.GONE
            binding.phoneError.visibility = View.GONE
            binding.emailError.visibility = View.GONE
        }
        override fun afterTextChanged(s: Editable) {
        }
    }

    private fun isPhoneNumber(mobile: CharSequence?): Boolean {
        // find() behaves as a whole-input match here because the pattern is anchored with ^ and $.
        return pattern.matcher(mobile).find()
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * NO_NETWORK does not dismiss the dialog, because the view model emits it without a preceding
     * loading state, so no dialog was shown.
     */
    private fun processStatus(status: ResourceStatus) {
        when (status.status) {
            StatusType.SUCCESS -> dismissDialog()
            StatusType.EMPTY_RESPONSE -> dismissDialog()
            StatusType.PROGRESSING -> showDialog()
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.no_network_msg),10, 4)
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.slow_network_msg),10, 4)
            }
            StatusType.ERROR -> {
                // SignUpViewModel passes a string with every error it emits, but that string can
                // be empty when the server's message is empty; the signup_failed text covers that
                // case.
                val message = status.message!!
                if(message.isNotEmpty())
                    CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, message,10, 5)
                else
                    CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.signup_failed),10, 5)
                dismissDialog()
            }
            else -> {
            }
        }
    }

    private fun checkLocationPermission(): Boolean {
        // Check for the location permission
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without permission, ask the user to enable it
            Toast.makeText(this,"Enable location permission and continue",Toast.LENGTH_LONG).show()
            return true
        }

        return false
    }


    private fun requestHint() {
    }

    /**
     * Fills the mobile field from a picked phone-number credential, stripping a leading 0 or the
     * country code so the field holds the bare number. For example, "+919000000000" becomes
     * "9000000000", and "09000000000" also becomes "9000000000". An id that fails the pattern only
     * produces an invalid-number snackbar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == RESULT_OK && data != null) {
            val credential = data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")!!
            val mobile: CharSequence = credential.id
            if(isPhoneNumber(mobile)) {
                if (credential.id.length>10 && (mobile.startsWith('0') || mobile.contains(cntryCode))) {
                    if (mobile.startsWith('0'))
                        binding.signupEdittextMobile.setText(credential.id.removePrefix("0"))
                    // When an id both starts with 0 and contains the code, this later setText is
                    // the one that remains.
                    if (mobile.contains(cntryCode))
                        binding.signupEdittextMobile.setText(credential.id.removePrefix(cntryCode))
                } else {
                    binding.signupEdittextMobile.setText(mobile)
                }
            } else {
                CommonUtils().displayCustomSnackBar(binding.snackbarCoordinatorContainer, getString(R.string.invalid_mobile),10, 4)
            }
        }
    }
}
