/*
 * Robolectric tests cover the customer's profile jobs against TestBackend.server: reading and
 * editing the profile, changing the password, deleting the account, saved addresses, logout, an
 * expired session, and a merchant's profile photo. Every test signs in and opens HomeMapActivity
 * in setUp, then moves through the bottom navigation and works on whichever fragment sits in
 * content_frame, through the small helpers v, text, type and click. setUp puts the customer's
 * name, email, delete flag and password back each time, because tests change them on the shared
 * server user. Results are checked on both sides: on the screen, in toasts and dialogs, and in
 * server.state and the app's preferences.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.services.FetchAddressIntentService
import com.bravenia.customer.ui.common.ImageCropperActivity
import com.bravenia.customer.ui.home.fragments.profile.ManageAddressFragment
import com.bravenia.customer.ui.modifyaddress.AddOrModifyAddressActivity
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.profile.DeleteProfileFragment
import com.bravenia.customer.ui.home.fragments.profile.DeleteSuccessFragment
import com.bravenia.customer.ui.home.fragments.profile.EditProfileFragment
import com.bravenia.customer.ui.home.fragments.profile.ProfileFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.PrefsHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * settle() runs after each test, so requests the test started finish before the next test
     * begins.
     */
    @After
    fun settleRequests() = settle()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server
    /**
     * A getter, so each use looks up the user by phone again in the server's current state.
     */
    private val user get() = server.state.userByPhone(CUSTOMER_PHONE)!!
    private lateinit var home: HomeMapActivity

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Each test edits this same server user, so name, email and the delete flag are reset
        // before every test.
        user.apply { name = "Asha Rao"; email = "asha@example.com"; deleteRequested = false }
        // The password is reset to CUSTOMER_PASSWORD because changePasswordNeedsTheOldOne replaces
        // it.
        user.passwordHash = server.state.hash(CUSTOMER_PASSWORD)
        signIn()
        // A known FCM token is stored before the home screen starts; the logout test checks that
        // it survives logout.
        PrefsHelper().savePref("FCM_TOKEN", "fcm-test-token")
        home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
    }

    /**
     * Whichever fragment currently fills content_frame; the helpers below all read views from it.
     */
    private fun top(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.content_frame)
    /**
     * Fails with a NullPointerException if content_frame holds no fragment.
     */
    private fun <T : View> v(id: Int): T = top()!!.requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun type(id: Int, s: String) = v<EditText>(id).setText(s)
    private fun click(id: Int) { v<View>(id).performClick(); waitUntil { true } }
    /**
     * Presses the yes button in the latest AlertDialog, which the delete, logout and
     * address-removal steps each open.
     */
    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.confirmation_yes_button).performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Searches the whole window recursively for a visible TextView whose text equals s exactly, so
     * messages that are not toasts can be found too.
     */
    private fun shown(s: String, v: View = home.window.decorView): Boolean =
        (v is TextView && v.text.toString() == s && v.isShown) || (v is ViewGroup && (0 until v.childCount).any { shown(s, v.getChildAt(it)) })

    private fun openProfile() {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.account
        // The profile is treated as loaded only when the name shown matches the server user's
        // name.
        waitUntil { top() is ProfileFragment && text(R.id.profile_textview_name) == user.name }
    }

    private fun openEditProfile() {
        openProfile()
        click(R.id.profile_textview_edit)
        // Waits for the email field to hold the server's email, so the edit form has loaded before
        // any typing.
        waitUntil { top() is EditProfileFragment && text(R.id.profile_edittext_email) == user.email }
    }

    @Test
    fun profileShowsCustomerDetailsNotificationsAndCart() {
        openProfile()
        assertEquals(CUSTOMER_PHONE, text(R.id.profile_textview_phone))
        waitUntil { text(R.id.notification_count).isNotEmpty() }
        // The notification count is compared with 2, and the wallet amount must start with Rs
        // before the wallet container is checked.
        assertEquals("2", text(R.id.notification_count))
        waitUntil { text(R.id.landing_text_amount).startsWith("Rs ") }
        assertEquals(View.VISIBLE, v<View>(R.id.profile_container_q_wallet).visibility)
    }

    @Test
    fun editNameAndEmailChecksTheEmail() {
        openEditProfile()
        type(R.id.profile_edittext_email, "asha-at-example")
        click(R.id.edit_profile_button_update)
        // An email without @ shows the error and nothing is sent, so the server keeps the old
        // email.
        assertEquals(View.VISIBLE, v<View>(R.id.profile_textview_email_error).visibility)
        assertEquals("asha@example.com", user.email)

        type(R.id.profile_edittext_fullname, "Asha Menon")
        type(R.id.profile_edittext_email, "asha.menon@example.com")
        click(R.id.edit_profile_button_update)
        waitUntil { toast() == "Profile updated" }
        assertEquals("Asha Menon", user.name)
        assertEquals("asha.menon@example.com", user.email)
        // A saved name is also copied into the name preference.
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
        // The rule message appears for a new password of short before any request, as the old
        // password is not checked yet.
        assertEquals(View.VISIBLE, v<View>(R.id.profile_textview_password_rule).visibility)

        type(R.id.edit_password_edittext_new, "newsecret99")
        type(R.id.edit_password_edittext_confirm, "newsecret99")
        click(R.id.edit_password_button_update)
        // With a valid new password but a wrong old one, the server refuses and the stored hash
        // stays the same.
        waitUntil { shown("Old password is incorrect") }
        assertEquals(server.state.hash(CUSTOMER_PASSWORD), user.passwordHash)

        type(R.id.edit_password_edittext_old, CUSTOMER_PASSWORD)
        click(R.id.edit_password_button_update)
        waitUntil { toast() == "Password updated" }
        assertEquals(server.state.hash("newsecret99"), user.passwordHash)
    }

    @Test
    fun deleteAccountNeedsOwnPhoneThenShowsPendingWarning() {
        openEditProfile()
        assertEquals(View.VISIBLE, v<View>(R.id.delete_your_account).visibility)
        // The token is saved before deletion so the test can check afterwards that the server no
        // longer accepts it.
        val token = PrefsHelper().getPref<String>("token")
        click(R.id.delete_your_account)
        waitUntil { top() is DeleteProfileFragment }
        type(R.id.delete_account_edittext_mobile, "9812345678")
        click(R.id.delete_account_confirm_btn)
        // The typed number is rejected because it differs from the signed-in account's number, and
        // no delete request is made.
        assertEquals("Phone no does not match with your logged-in account. Please try again.", text(R.id.delete_account_textview_number_error))
        assertFalse(user.deleteRequested)

        type(R.id.delete_account_edittext_mobile, "9876543210")
        click(R.id.delete_account_confirm_btn)
        confirm()
        // The flow ends only when DeleteSuccessFragment shows and the saved token no longer finds
        // a user.
        waitUntil { top() is DeleteSuccessFragment && server.state.userForAuthHeader("Token $token") == null }
        assertTrue(user.deleteRequested)

        // After signing in again, the edit screen shows the pending-deletion message and hides the
        // delete option.
        signIn()
        home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
        openEditProfile()
        waitUntil { v<View>(R.id.edit_profile_customer_delete_request_message).visibility == View.VISIBLE }
        assertEquals(View.GONE, v<View>(R.id.delete_your_account).visibility)
    }

    private fun addressScreen(intent: Intent): AddOrModifyAddressActivity =
        Robolectric.buildActivity(AddOrModifyAddressActivity::class.java, intent).setup().get()

    /** Runs the reverse-geocoding lookups the screen starts, as the system would, until an address is shown. */
    private fun runAddressLookup(screen: AddOrModifyAddressActivity) {
        val shown = { id: Int -> screen.findViewById<TextView>(id).text.toString() }
        waitUntil {
            // generateSequence takes started services until nextStartedService gives null, so each
            // pass handles everything queued so far.
            generateSequence { shadowOf(screen).nextStartedService }
                .filter { it.component?.className == FetchAddressIntentService::class.java.name }
                .forEach { Robolectric.buildIntentService(FetchAddressIntentService::class.java, it).create().startCommand(0, 1) }
            shown(R.id.tvAddress) == shown(R.id.addressTextView) && shown(R.id.tvAddress).contains("Bengaluru")
        }
    }

    private fun submit(screen: AddOrModifyAddressActivity) {
        screen.findViewById<View>(R.id.btContinue).performClick()
        // Done only when the address screen finishes, after its save request is answered.
        waitUntil { screen.isFinishing }
    }

    private fun RecyclerView.count() = adapter!!.itemCount
    private fun RecyclerView.row(i: Int): View {
        // Scrolls first, since rows off screen have no view holder until they are laid out.
        scrollToPosition(i)
        waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun manageSavedAddresses() {
        openProfile()
        click(R.id.profile_container_my_address)
        val list = { v<RecyclerView>(R.id.saved_address_recyclerview) }
        // The customer starts with two saved addresses; add, edit and delete are checked against
        // that count.
        waitUntil { top() is ManageAddressFragment && list().count() == 2 }

        click(R.id.bt_add_Address)
        // nextStartedActivity removes the intent from the queue, and the same intent is later used
        // to send the result back.
        val addRequest = shadowOf(home).nextStartedActivity
        val add = addressScreen(addRequest)
        add.findViewById<EditText>(R.id.confirm_loc_address_search_text_view).setText("Koramangala")
        val results = add.findViewById<RecyclerView>(R.id.confirm_loc_recycler_view_search_result)
        waitUntil { results.count() > 0 }
        results.row(0).performClick()
        runAddressLookup(add)
        add.findViewById<EditText>(R.id.et_address).setText("Flat 9")
        submit(add)
        // The newest address in the server's map must hold the typed house number and a latitude
        // within 0.01 of 12.9346.
        val added = server.state.addresses.values.last().fields
        assertEquals("Flat 9", added["house_number"])
        assertEquals(12.9346, added["latitude"] as Double, 0.01)
        // The result is passed back by hand so the list reloads and shows a third row.
        shadowOf(home).receiveResult(addRequest, android.app.Activity.RESULT_OK, null)
        waitUntil { list().count() == 3 }

        // Row 2 is the address just added, so the edit goes to that one.
        list().row(2).findViewById<View>(R.id.address_textview_edit).performClick()
        val edit = addressScreen(shadowOf(home).nextStartedActivity)
        runAddressLookup(edit)
        edit.findViewById<EditText>(R.id.et_address).setText("Flat 10")
        submit(edit)
        assertEquals("Flat 10", server.state.addresses.values.last().fields["house_number"])

        // Deleting row 0 brings the customer's count back to two, both in the list and on the
        // server.
        list().row(0).findViewById<View>(R.id.address_textview_delete).performClick()
        confirm()
        waitUntil { toast() == "Address deleted" && list().count() == 2 }
        assertEquals(2, server.state.addresses.values.count { it.userId == user.id })
    }

    @Test
    fun logoutEndsTheSessionAndKeepsTheFcmToken() {
        openProfile()
        val token = PrefsHelper().getPref<String>("token")
        click(R.id.profile_container_logout)
        confirm()
        // peekNextStartedActivity looks at the next started activity without removing it from the
        // queue.
        waitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertNull(server.state.userForAuthHeader("Token $token"))
        // Logout clears is_loggedin but keeps FCM_TOKEN.
        assertFalse(PrefsHelper().getPref<Boolean>("is_loggedin"))
        assertEquals("fcm-test-token", PrefsHelper().getPref<String>("FCM_TOKEN"))
    }

    @Test
    fun expiredSessionLogsOut() {
        openProfile()
        // Swapping in a token the server does not know makes the next request fail, which shows
        // Session expired and opens LoginActivity.
        PrefsHelper().savePref("token", "no-longer-known")
        click(R.id.profile_textview_edit)
        waitUntil { toast() == "Session expired" }
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertFalse(PrefsHelper().getPref<Boolean>("is_loggedin"))
    }

    @Test
    fun merchantChangesProfilePhoto() {
        // The merchant signs in with its own phone and password, and only for that account is the
        // photo button checked as visible.
        val merchant = server.state.userByPhone("+919812345678")!!
        signIn("+919812345678", "merchant123")
        // Storage permission is granted here because this test picks and crops an image file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.account
        waitUntil { top() is ProfileFragment && text(R.id.profile_textview_name) == merchant.name }
        click(R.id.profile_textview_edit)
        waitUntil { top() is EditProfileFragment }
        assertEquals(View.VISIBLE, v<View>(R.id.profile_imagebutton_pick_photo).visibility)
        click(R.id.profile_imagebutton_pick_photo)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photo_linear_from_gallery).performClick()
        val pick = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        val png = java.io.File(app.cacheDir, "picked.png")
        // An 8x8 PNG is written to the cache so the picked URI points to a real, readable image.
        png.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val before = merchant.profileImage
        shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png)))
        // Called after the result is delivered, before checking that the app started the cropper.
        waitUntil { true }
        val crop = shadowOf(home).nextStartedActivity
        assertEquals(ImageCropperActivity::class.java.name, crop.component!!.className)
        val cropper = Robolectric.buildActivity(ImageCropperActivity::class.java, crop).setup().get()
        // Submit is pressed only after the crop view has loaded the image URI.
        waitUntil { cropper.findViewById<com.canhub.cropper.CropImageView>(R.id.cropImageView).imageUri != null }
        cropper.findViewById<View>(R.id.crop_button_submit).performClick()
        waitUntil { cropper.isFinishing }
        assertEquals(151, shadowOf(cropper).resultCode)
        val cropped = android.net.Uri.parse(shadowOf(cropper).resultIntent.getStringExtra("crop_result_uri"))
        // The cropper's result code and intent are passed back to home unchanged, as the system
        // would deliver them.
        shadowOf(home).receiveResult(crop, 151, shadowOf(cropper).resultIntent)
        // Waits until the server holds a new image URL and the user_profile_pic preference matches
        // it.
        waitUntil { merchant.profileImage != before && PrefsHelper().getPref<String>("user_profile_pic") == merchant.profileImage }
        // The uploaded bytes must equal the cropped file's bytes; the server media entry is found
        // by the path of the profile image URL.
        assertArrayEquals(app.contentResolver.openInputStream(cropped)!!.use { it.readBytes() },
            server.state.media[java.net.URI(merchant.profileImage!!).path]!!.second)
    }
}
