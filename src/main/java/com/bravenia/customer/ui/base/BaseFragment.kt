/*
 * Base fragment that turns a ResourceStatus into progress-dialog, snackbar and toast feedback, and
 * offers keyboard, time zone, email and logout helpers. The host context becomes fragmentActions
 * when it implements FragmentActions, and onDetach clears it and dismisses a showing dialog. A
 * SESSION_EXPIRED status leads to logout, which clears stored session preferences, cancels
 * notifications and restarts at LoginActivity.
 */
package com.bravenia.customer.ui.base

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bravenia.customer.R
import com.bravenia.customer.interfaces.FragmentActions
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import java.util.TimeZone

open class BaseFragment : Fragment() {
    var dialog: Dialog? = null
    var fragmentActions: FragmentActions? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves fragmentActions null instead of throwing when the host does not
        // implement FragmentActions.
        fragmentActions = context as? FragmentActions
    }

    fun showDialog() {
        activity?.runOnUiThread {
            // A new dialog is made only when none exists or the stored one is no longer showing,
            // so repeated PROGRESSING statuses do not stack dialogs.
            if (dialog == null) {
                dialog = CommonUtils().showDialog(requireActivity())
            } else {
                if (dialog?.isShowing == false)   dialog = CommonUtils().showDialog(requireActivity())
            }
        }
    }

    open fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        // Dismissing here keeps a showing dialog from outliving the fragment's attachment to its
        // activity.
        if (dialog != null) {
            if (dialog!!.isShowing)
                dismissDialog()
        }
        fragmentActions = null
    }

    fun Fragment.hideKeyboard(fragment: Fragment = this) {
        fragment.view?.let { fragment.activity?.hideKeyboard(it) }
    }

    fun getTimeZoneId(): String {
        return TimeZone.getDefault().getID();
    }

    fun Activity.hideKeyboard() {
        // When nothing has focus, a new View built on this activity is passed so the call still
        // has a view.
        hideKeyboard(currentFocus ?: View(this))
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * PROGRESSING shows the dialog; SUCCESS, ERROR, EMPTY_RESPONSE, TIMEOUT and SESSION_EXPIRED
     * dismiss it; NO_NETWORK leaves it as it is; LOADING_MORE and SWIPE_RELOADING fall into the
     * empty else branch.
     */
    protected fun processStatus(resource: ResourceStatus, view: View) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.ERROR -> {

                // ERROR expects a non-null message, and a null one throws here before the dialog
                // is dismissed.
                CommonUtils().displayCustomSnackBar(view, resource.message!!, 10, 4)

                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(view, getString(R.string.no_network_msg), 10, 4)

            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(view, getString(R.string.slow_network_msg), 10, 4)

            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()

                logout()
            }
            else -> {

            }
        }
    }

    fun logout() {
        // The login flag and phone are overwritten rather than deleted, while the other session
        // keys below are removed.
        PrefsHelper().savePref("is_loggedin", false)
        PrefsHelper().savePref("phone", "")
        PrefsHelper().delete("is_long_distance_order")
        PrefsHelper().delete("long_distance_limit")
        PrefsHelper().delete("is_waypoints_enabled")
        PrefsHelper().delete("lastOrderFromAddress")
        PrefsHelper().delete("merchant")
        PrefsHelper().delete("merchant_default_item")
        PrefsHelper().delete("merchant_default_payment_mode")
        PrefsHelper().delete("isFirstTimeLoading")
        PrefsHelper().delete("customer_store_id")
        PrefsHelper().delete("shop_region_id")
        PrefsHelper().delete("shop_user_cart_id")
        PrefsHelper().delete("fcm_topic_id")
        PrefsHelper().delete("maximumStops")
        PrefsHelper().delete("categories")
        // This must run while the fragment is attached, since the cast to NotificationManager
        // fails on a null context.
        val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
        val intent = Intent(context, LoginActivity::class.java)
        // These flags start LoginActivity in a fresh task and clear the existing back stack, so
        // Back cannot return to signed-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun CharSequence.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
