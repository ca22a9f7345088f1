package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.profile.DeleteProfileFragment
import com.bravenia.customer.ui.home.fragments.profile.DeleteSuccessFragment
import com.bravenia.customer.ui.home.fragments.profile.EditProfileFragment
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.PrefsHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server
    private val user get() = server.state.userByPhone(CUSTOMER_PHONE)!!
    private lateinit var home: HomeMapActivity

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        PrefsHelper().savePref("FCM_TOKEN", "fcm-test-token")
        home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
    }

    private fun top(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.content_frame)
    private fun <T : View> v(id: Int): T = top()!!.requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun type(id: Int, s: String) = v<EditText>(id).setText(s)
    private fun click(id: Int) { v<View>(id).performClick(); waitUntil { true } }
    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.confirmation_yes_button).performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun openProfile() {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.account
        waitUntil { top() is ProfileFragment && text(R.id.profile_textview_name) == user.name }
    }

    private fun openEditProfile() {
        openProfile()
        click(R.id.profile_textview_edit)
        waitUntil { top() is EditProfileFragment && text(R.id.profile_edittext_email) == user.email }
    }

    @Test
    fun profileShowsCustomerDetailsNotificationsAndCart() {
        openProfile()
        assertEquals(CUSTOMER_PHONE, text(R.id.profile_textview_phone))
        waitUntil { v<View>(R.id.notification_count_view).visibility == View.VISIBLE }
        assertEquals("2", text(R.id.notification_count))
        waitUntil { text(R.id.landing_text_amount).startsWith("Rs ") }
        assertEquals(View.VISIBLE, v<View>(R.id.profile_container_q_wallet).visibility)
    }

    @Test
    fun editNameAndEmailChecksTheEmail() {
        openEditProfile()
        type(R.id.profile_edittext_email, "asha-at-example")
        click(R.id.edit_profile_button_update)
        assertEquals(View.VISIBLE, v<View>(R.id.profile_textview_email_error).visibility)
        assertEquals("asha@example.com", user.email)

        type(R.id.profile_edittext_fullname, "Asha Menon")
        type(R.id.profile_edittext_email, "asha.menon@example.com")
        click(R.id.edit_profile_button_update)
        waitUntil { toast() == "Profile updated" }
        assertEquals("Asha Menon", user.name)
        assertEquals("asha.menon@example.com", user.email)
        assertEquals("Asha Menon", PrefsHelper().getPref<String>("name"))
    }

    @Test
    fun changePasswordNeedsTheOldOne() {
        openEditProfile()
        click(R.id.profile_textview_reset_password)
        type(R.id.edit_password_edittext_old, "wrong-password")
        type(R.id.edit_password_edittext_new, "short")
        type(R.id.edit_password_edittext_confirm, "short")
        click(R.id.edit_password_button_update)
        assertEquals(View.VISIBLE, v<View>(R.id.profile_textview_password_rule).visibility)

        type(R.id.edit_password_edittext_new, "newsecret99")
        type(R.id.edit_password_edittext_confirm, "newsecret99")
        click(R.id.edit_password_button_update)
        waitUntil { server.state.hash("x") != null && toast() != null }
        val hashBefore = user.passwordHash
        assertEquals(server.state.hash(CUSTOMER_PASSWORD), hashBefore)

        type(R.id.edit_password_edittext_old, CUSTOMER_PASSWORD)
        click(R.id.edit_password_button_update)
        waitUntil { toast() == "Password updated" }
        assertEquals(server.state.hash("newsecret99"), user.passwordHash)
    }

    @Test
    fun deleteAccountNeedsOwnPhoneThenShowsPendingWarning() {
        openEditProfile()
        assertEquals(View.VISIBLE, v<View>(R.id.delete_your_account).visibility)
        click(R.id.delete_your_account)
        waitUntil { top() is DeleteProfileFragment }
        type(R.id.delete_account_edittext_mobile, "9812345678")
        click(R.id.delete_account_confirm_btn)
        assertEquals("Phone no does not match with your logged-in account. Please try again.", text(R.id.delete_account_textview_number_error))
        assertFalse(user.deleteRequested)

        type(R.id.delete_account_edittext_mobile, "9876543210")
        click(R.id.delete_account_confirm_btn)
        confirm()
        waitUntil { top() is DeleteSuccessFragment }
        assertTrue(user.deleteRequested)
        waitUntil { server.tokenOf(CUSTOMER_PHONE) == null }

        signIn()
        home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
        openEditProfile()
        waitUntil { v<View>(R.id.edit_profile_customer_delete_request_message).visibility == View.VISIBLE }
        assertEquals(View.GONE, v<View>(R.id.delete_your_account).visibility)
    }

    @Test
    fun logoutEndsTheSessionAndKeepsTheFcmToken() {
        openProfile()
        val token = PrefsHelper().getPref<String>("token")
        click(R.id.profile_container_logout)
        confirm()
        waitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertNull(server.state.userForAuthHeader("Token $token"))
        assertFalse(PrefsHelper().getPref<Boolean>("is_loggedin"))
        assertEquals("fcm-test-token", PrefsHelper().getPref<String>("FCM_TOKEN"))
    }

    @Test
    fun expiredSessionLogsOut() {
        openProfile()
        PrefsHelper().savePref("token", "no-longer-known")
        click(R.id.profile_textview_edit)
        waitUntil { toast() == "Session expired" }
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertFalse(PrefsHelper().getPref<Boolean>("is_loggedin"))
    }
}
