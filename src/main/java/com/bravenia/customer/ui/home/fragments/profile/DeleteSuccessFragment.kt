/*
 * Shows the screen confirming that the account was deleted, and its done button logs the user out.
 * The logout clears the login flag and phone, removes the cached order, merchant, store, cart and
 * topic preferences, cancels every notification the app has posted, and opens LoginActivity in a
 * fresh task.
 */
package com.bravenia.customer.ui.home.fragments.profile

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravenia.customer.databinding.FragmentDeleteSuccessAccountBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.login.LoginActivity
import com.bravenia.customer.utils.PrefsHelper

class DeleteSuccessFragment : BaseFragment() {
    private var binding: FragmentDeleteSuccessAccountBinding?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays nullable, and setlisteners reaches it through safe calls, so a missing
        // view simply leaves the button without a listener.
        binding = FragmentDeleteSuccessAccountBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setlisteners()
    }

    companion object{
        fun newInstance() = DeleteSuccessFragment()
    }

    private fun setlisteners() {
        binding?.deleteAccountDoneBtn?.setOnClickListener({
            dologout()
        })
    }

    private fun dologout() {
        // "is_loggedin" and "phone" are overwritten with false and an empty string instead of
        // being deleted, so later reads still find these keys. The other keys are removed
        // outright.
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
        // Needs the fragment to be attached: with a null context the cast to NotificationManager
        // throws before any notification is cancelled.
        val notificationManager = context?.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the current task before LoginActivity starts,
        // so Back from the login screen cannot reach the home screens behind it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
