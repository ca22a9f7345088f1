/*
 * Robolectric tests that drive the customer account journeys against the shared TestBackend
 * server: password and OTP login, sign-up, finishing a pending registration, password reset and
 * the GPS gate. Each test builds real activities, types into their fields and clicks, then takes
 * the next started intent and opens it as the system would. Replies are awaited with waitUntil,
 * and results are checked on both sides, in PrefsHelper and in server.state. setUp grants location
 * permissions and clears the Material snackbar singleton before each test, and restoreSeed puts
 * back the two seeded accounts afterwards.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.login.ForgotPasswordActivity
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.ui.login.ResetPasswordActivity
import com.bravenia.customer.ui.otpverificaiton.OTPVerificationActivity
import com.bravenia.customer.ui.signup.SignupActivity
import com.bravenia.customer.ui.signup.SignupConfirmSplash
import com.bravenia.customer.ui.splash.GPSEnableActivity
import com.bravenia.customer.ui.splash.SplashScreenActivity
import com.bravenia.customer.utils.PrefsHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The Robolectric application; its shadow grants permissions and delivers the test's
     * broadcasts.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so every use reads TestBackend.server at that moment.
     */
    private val server get() = TestBackend.server
    /**
     * This is read through the application on each use, so the LocationManager that the shadow
     * changes is the one the screens see.
     */
    private val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun setUp() {
        TestBackend.server
        // Location permissions are granted up front; J6 turns the GPS provider off instead of
        // revoking them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Material's SnackbarManager outlives each test's screens: a snackbar left by an earlier test would hold the queue.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The seeded accounts are shared with the other test classes: put back what these tests change. */
    @After
    fun restoreSeed() {
        settle()
        // restoreSeed locks on the same state object as passwordOk, so the reset does not
        // interleave with other code holding that lock.
        synchronized(server.state) {
            val s = server.state
            // Puts back the seeded customer password, which J5 replaces.
            s.userByPhone(CUSTOMER_PHONE)!!.passwordHash = s.hash(CUSTOMER_PASSWORD)
            // Returns the pending account to its unregistered form (no password, registration not
            // completed, status 2), which J4 completes.
            s.userByPhone(PENDING_PHONE)!!.apply { passwordHash = null; passwordRegCompleted = false; status = 2 }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Lets the splash fetch `/q/config/` (country code, SMS on) into prefs, as on every start. */
    private fun loadConfig() {
        // setup() runs the splash through create, start and resume.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Taking the splash's started intent consumes it, so it is not mistaken later for one from
        // another screen.
        next(splash)
        // The stored dms_config pref is the sign that the config has arrived.
        waitUntil { PrefsHelper().isPrefExists("dms_config") }
    }

    /**
     * Polls with peek, which leaves the intent in place, then takes it with nextStartedActivity,
     * which removes it; each call consumes one started intent.
     */
    private fun next(from: Activity): Intent {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Also asserts, by class name, which screen the intent targets.
     */
    private fun opens(from: Activity, screen: Class<*>): Intent =
        next(from).also { assertEquals(screen.name, it.component!!.className) }

    /**
     * The cast is unchecked: the class comes from the intent's component name, so T must match
     * that screen or the caller gets a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Every text the screen shows (snackbars included). */
    private fun Activity.texts(): List<String> = textsOf(window.decorView)

    /**
     * Walks the view tree parents first; subclasses such as EditText and Button are TextViews too,
     * so their text is included.
     */
    private fun textsOf(v: View): List<String> =
        (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) } else emptyList())

    /** The verification result dialogs shown so far. */
    private fun resultDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.button_next) != null }

    /**
     * Clicks next on the newest result dialog; earlier dialogs stay in the shadow's list.
     */
    private fun nextOnDialog() = resultDialogs().last().findViewById<View>(R.id.button_next).performClick()

    /** Submits the code on the OTP screen (by default the one in the last SMS); the result dialog's title comes back. */
    private fun verifyOtp(screen: Activity, phone: String, code: String? = server.lastOtp(phone), typed: Boolean = true): String {
        // The dialog count is taken before submitting, so the wait reacts only to the dialog this
        // submission opens.
        val before = resultDialogs().size
        // When typed is true, code must be non-null. When typed is false, the field keeps what it
        // already holds, such as a code filled in from the SMS broadcast.
        if (typed) screen.type(R.id.otp_edittext_input, code!!)
        screen.click(R.id.otp_button_login)
        waitUntil { resultDialogs().size > before }
        // Only the title comes back; the tests compare it with "Verification Failed !" to tell
        // failure from success.
        return resultDialogs().last().findViewById<TextView>(R.id.verification_sucess_textview).text.toString()
    }

    /** ResetPasswordActivity: the length and confirmation checks, then [password] is sent. */
    private fun setPassword(screen: Activity, password: String) {
        // "short12" is 7 characters and must trip the length rule before anything is sent.
        screen.type(R.id.reset_edittext_password, "short12")
        screen.type(R.id.reset_edittext_confirm_password, "short12")
        screen.click(R.id.reset_button_submit)
        assertTrue(screen.shown(R.id.reset_textview_password_rule))
        screen.type(R.id.reset_edittext_password, password)
        // A confirmation that differs by one trailing character must show the mismatch error.
        screen.type(R.id.reset_edittext_confirm_password, password + "x")
        screen.click(R.id.reset_button_submit)
        assertTrue(screen.shown(R.id.reset_textview_confirmpassword_error))
        screen.type(R.id.reset_edittext_confirm_password, password)
        // Only this third submission has a valid, matching pair.
        screen.click(R.id.reset_button_submit)
    }

    private fun passwordLogin(phoneDigits: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.login_edittext_mobile, phoneDigits)
        login.type(R.id.login_edittext_password, password)
        login.click(R.id.login_button_login)
        return login
    }

    /**
     * Compares the stored hash with the server's own hash of the candidate, under the same lock as
     * restoreSeed.
     */
    private fun passwordOk(phone: String, password: String) = synchronized(server.state) {
        server.state.userByPhone(phone)!!.passwordHash == server.state.hash(password)
    }

    // ---------------------------------------------------------------- J1 log in

    @Test
    fun passwordLoginKeepsTokenAndProfileAndOpensHome() {
        val login = passwordLogin("9876543210", CUSTOMER_PASSWORD)
        opens(login, HomeMapActivity::class.java)
        val prefs = PrefsHelper()
        // The stored token must equal the one the server holds for this phone, so a token from
        // another account fails.
        assertEquals(server.tokenOf(CUSTOMER_PHONE), prefs.getPref<String>("token"))
        assertEquals(true, prefs.getPref<Boolean>("is_loggedin"))
        // 101 is the id the seed gives this customer.
        assertEquals(101, prefs.getPref<Int>("user_id"))
        assertEquals("Asha Rao", prefs.getPref<String>("name"))
        assertEquals(CUSTOMER_PHONE, prefs.getPref<String>("phone"))
    }

    @Test
    fun loginShowsFieldErrorsAndTheServersMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // An empty form stops at the number check; the password error appears only once a number
        // is typed, so the checks run in that order.
        login.click(R.id.login_button_login)
        assertTrue(login.shown(R.id.login_textview_number_error))
        login.type(R.id.login_edittext_mobile, "9876543210")
        login.click(R.id.login_button_login)
        assertTrue(login.shown(R.id.login_textview_password_error))
        assertEquals(login.getString(R.string.empty_field_error),
            login.findViewById<TextView>(R.id.login_textview_password_error).text.toString())

        login.type(R.id.login_edittext_password, "wrong-password")
        login.click(R.id.login_button_login)
        // The server's message is looked for anywhere in the view tree, snackbar included.
        waitUntil { "Incorrect mobile number or password" in login.texts() }
        // No screen started and no login flag stored: a failed login leaves no session behind.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(PrefsHelper().isPrefExists("is_loggedin"))
    }

    // ---------------------------------------------------------------- J2 log in with an OTP

    @Test
    fun otpLoginReadsTheSmsRejectsAStaleCodeAndOpensHome() {
        // The OTP login option asserted below relies on the loaded config.
        loadConfig()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(login.shown(R.id.login_via_OTP))
        login.click(R.id.login_via_OTP)
        login.type(R.id.login_edittext_mobile, "9876543210")
        login.click(R.id.login_button_login)
        val intent = opens(login, OTPVerificationActivity::class.java)
        assertEquals("login_with_otp", intent.getStringExtra("mode"))
        val otp = open<OTPVerificationActivity>(intent)
        // The first SMS is kept so its code can still be read after a resend replaces it.
        val firstSms = server.outbox(CUSTOMER_PHONE).last()

        // resend only after the countdown; the new code replaces the first one
        assertFalse(otp.shown(R.id.otp_linear_resend))
        // Advancing the main looper by 61 seconds ends the countdown that keeps the resend row
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(otp.shown(R.id.otp_linear_resend))
        val sent = server.outbox(CUSTOMER_PHONE).size
        otp.click(R.id.otp_linear_resend_action)
        waitUntil { server.outbox(CUSTOMER_PHONE).size == sent + 1 }
        // The code is the run of digits after "OTP is: " in the message text.
        val stale = Regex("OTP is: (\\d+)").find(firstSms)!!.groupValues[1]
        assertNotEquals(stale, server.lastOtp(CUSTOMER_PHONE))
        // A code sent to this phone but replaced by the resend must fail.
        assertEquals("Verification Failed !", verifyOtp(otp, CUSTOMER_PHONE, stale))
        nextOnDialog()
        assertFalse(PrefsHelper().isPrefExists("is_loggedin"))

        // Play services (holding SEND_PERMISSION) hands the message to the screen, which fills in the code
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // setPackage limits delivery to this app; the extras are what the SMS Retriever contract
        // carries, a SUCCESS status and the full message text.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.outbox(CUSTOMER_PHONE).last()))
        // The field must end up holding the newest code, which shows the screen parsed it out of
        // the message.
        waitUntil { otp.findViewById<EditText>(R.id.otp_edittext_input).text.toString() == server.lastOtp(CUSTOMER_PHONE) }
        // typed = false submits what the broadcast filled in.
        assertNotEquals("Verification Failed !", verifyOtp(otp, CUSTOMER_PHONE, typed = false))
        nextOnDialog()
        opens(otp, HomeMapActivity::class.java)
        assertEquals(server.tokenOf(CUSTOMER_PHONE), PrefsHelper().getPref<String>("token"))
        assertEquals(true, PrefsHelper().getPref<Boolean>("is_loggedin"))
    }

    // ---------------------------------------------------------------- J3 sign up

    @Test
    fun signupChecksNamePhoneAndEmailBeforeAnyRequest() {
        val signup = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        // The user count before the attempts must be unchanged at the end, showing no request
        // created an account.
        val users = server.state.users.size
        signup.click(R.id.signup_button_submit)
        assertTrue(signup.shown(R.id.name_error))
        // The '#' must fail the name check, while the '.' in the next name passes.
        signup.type(R.id.signup_edittext_name, "Ravi #1")
        signup.click(R.id.signup_button_submit)
        assertTrue(signup.shown(R.id.name_error))
        signup.type(R.id.signup_edittext_name, "Ravi K.")
        // Five digits must fail the phone check.
        signup.type(R.id.signup_edittext_mobile, "12345")
        signup.click(R.id.signup_button_submit)
        assertTrue(signup.shown(R.id.phone_error))
        signup.type(R.id.signup_edittext_mobile, "9811122200")
        // An address with nothing after '@' must fail the email check.
        signup.type(R.id.signup_edittext_email, "ravi@")
        signup.click(R.id.signup_button_submit)
        assertTrue(signup.shown(R.id.email_error))
        // Runs queued main-thread work, so any request that slipped through would have reached the
        // server before the count is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(users, server.state.users.size)
    }

    @Test
    fun signupVerifiesThePhoneAndSetsThePassword() {
        loadConfig()
        // The stored form of the ten digits typed below, with the country code prefixed.
        val phone = "+919811122233"
        // A fixed GPS fix is supplied; its latitude is checked on the stored user.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.9352; longitude = 77.6245; accuracy = 5f; time = System.currentTimeMillis()
        })
        val signup = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        signup.type(R.id.signup_edittext_name, "Kiran Das")
        signup.type(R.id.signup_edittext_mobile, "9811122233")
        signup.type(R.id.signup_edittext_email, "kiran@example.com")
        signup.click(R.id.signup_button_submit)
        val otpIntent = opens(signup, OTPVerificationActivity::class.java)
        assertEquals("registration", otpIntent.getStringExtra("mode"))
        // The account already exists on the server before the phone is verified.
        val user = server.state.userByPhone(phone)!!
        assertEquals("Kiran Das", user.name)
        assertEquals(12.9352, user.lat, 1e-6)

        val otp = open<OTPVerificationActivity>(otpIntent)
        // The screen requests the code itself; the test waits until the server holds one.
        waitUntil { server.lastOtp(phone) != null }
        // "000000" is expected to fail before the real code is tried.
        assertEquals("Verification Failed !", verifyOtp(otp, phone, "000000"))
        nextOnDialog()
        verifyOtp(otp, phone)
        nextOnDialog()
        val reset = opens(otp, ResetPasswordActivity::class.java)
        assertEquals("registration", reset.getStringExtra("mode"))
        // Verification moves the new account to status 3; the pending seed account sits at 2.
        assertEquals(3, user.status)

        val screen = open<ResetPasswordActivity>(reset)
        setPassword(screen, "kiranpass1")
        opens(screen, SignupConfirmSplash::class.java)
        assertTrue(passwordOk(phone, "kiranpass1"))
        assertEquals(true, PrefsHelper().getPref<Boolean>("is_loggedin"))
        // Opened with a bare intent that has no extras, so the greeting must come from what
        // sign-up stored.
        val welcome = open<SignupConfirmSplash>(Intent(app, SignupConfirmSplash::class.java))
        assertEquals("Welcome Kiran Das,", welcome.findViewById<TextView>(R.id.user_name_txt).text.toString())
    }

    // ---------------------------------------------------------------- J4 finish a registration

    @Test
    fun unverifiedAccountFinishesRegistrationFromLogin() {
        loadConfig()
        // Counted before login, so the wait below sees the SMS sent for this attempt.
        val sent = server.outbox(PENDING_PHONE).size
        // The account has no password, so any password leads to the incomplete-registration path
        // instead of an error.
        val login = passwordLogin("9900000001", "anything1")
        val intent = opens(login, OTPVerificationActivity::class.java)
        assertTrue(intent.getBooleanExtra("reg_not_complete", false))
        assertEquals("Registration is not complete. Please verify your phone number and set a password.",
            ShadowToast.getTextOfLatestToast())

        val otp = open<OTPVerificationActivity>(intent)
        waitUntil { server.outbox(PENDING_PHONE).size > sent }
        verifyOtp(otp, PENDING_PHONE)
        nextOnDialog()
        val screen = open<ResetPasswordActivity>(opens(otp, ResetPasswordActivity::class.java))
        setPassword(screen, "nehapass1")
        val welcome = open<SignupConfirmSplash>(opens(screen, SignupConfirmSplash::class.java))
        assertEquals("Welcome Neha Pending,", welcome.findViewById<TextView>(R.id.user_name_txt).text.toString())
        // Closing the welcome screen must lead home.
        welcome.click(R.id.close_dialog_button)
        val home = open<HomeMapActivity>(opens(welcome, HomeMapActivity::class.java))
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.account
        // Selecting the account tab must bring the profile fragment to resumed.
        waitUntil { home.shown<ProfileFragment>().isResumed }
        assertTrue(passwordOk(PENDING_PHONE, "nehapass1"))
        // Finishing verification and the password sets the flag that restoreSeed clears.
        assertTrue(server.state.userByPhone(PENDING_PHONE)!!.passwordRegCompleted)
    }

    // ---------------------------------------------------------------- J5 forgot password

    @Test
    fun forgotPasswordResetsThroughTheSmsCodeAndLogsInWithTheNewPassword() {
        loadConfig()
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // This number has no account, so the error comes in a dialog and no screen opens.
        forgot.type(R.id.forget_edittext_mobile, "9000000009")
        forgot.click(R.id.forgot_button_submit)
        waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && "Invalid mobile number" in textsOf(it.window!!.decorView) } }
        assertNull(shadowOf(forgot).peekNextStartedActivity())

        // Counted before the valid submit, so the wait sees the SMS sent for this reset.
        val sent = server.outbox(CUSTOMER_PHONE).size
        forgot.type(R.id.forget_edittext_mobile, "9876543210")
        forgot.click(R.id.forgot_button_submit)
        val intent = opens(forgot, OTPVerificationActivity::class.java)
        assertEquals("reset_password", intent.getStringExtra("mode"))
        // The reset token stored by the submit; the wait below expects the OTP screen's own
        // request to replace it.
        val firstToken = PrefsHelper().getPref<String>("token_password")
        val otp = open<OTPVerificationActivity>(intent)
        waitUntil { server.outbox(CUSTOMER_PHONE).size > sent && PrefsHelper().getPref<String>("token_password") != firstToken }
        verifyOtp(otp, CUSTOMER_PHONE)
        nextOnDialog()
        val reset = opens(otp, ResetPasswordActivity::class.java)
        assertEquals("reset_password", reset.getStringExtra("mode"))
        val screen = open<ResetPasswordActivity>(reset)
        setPassword(screen, "asharesets9")
        // A completed reset ends on the login screen, not home.
        opens(screen, LoginActivity::class.java)
        assertEquals("Password Changed Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(passwordOk(CUSTOMER_PHONE, "asharesets9"))

        // The new password must work for a normal login.
        opens(passwordLogin("9876543210", "asharesets9"), HomeMapActivity::class.java)
    }

    // ---------------------------------------------------------------- J6 location gate

    @Test
    fun loginWithLocationOffWaitsOnTheGpsScreenUntilItIsOn() {
        // GPS is off while permissions stay granted, so login must route to the gate.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val login = passwordLogin("9876543210", CUSTOMER_PASSWORD)
        // The controller is kept, not only the activity, so the test can pause and resume the gate
        // later.
        val gate = Robolectric.buildActivity(GPSEnableActivity::class.java, opens(login, GPSEnableActivity::class.java)).setup()
        assertEquals("Enable GPS", gate.get().findViewById<TextView>(R.id.gps_textview_status).text.toString())
        gate.get().click(R.id.gps_button_enable)
        // The enable button must open the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(gate.get()).nextStartedActivity.action)

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Pause and resume stand in for the return from settings; once resumed with the provider
        // on, the gate must move on to home.
        gate.pause().resume()
        opens(gate.get(), HomeMapActivity::class.java)
    }

    companion object {
        /**
         * The seeded account with no password and no completed registration; restoreSeed returns
         * it to this form after every test.
         */
        const val PENDING_PHONE = "+919900000001"
    }
}
