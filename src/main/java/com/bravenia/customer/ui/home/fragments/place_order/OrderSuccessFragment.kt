/*
 * Confirmation screen after an order is placed: it shows the order key and an optional message
 * from newInstance's arguments and offers two exits. Home finishes the current activity and starts
 * HomeMapActivity with task flags. Track Order first empties the fragment back stack, then adds
 * TrackOrderFragment or TrackOrderFragmentMMI, chosen by CommonUtils().getTrackScreenMapType().
 * onBackPressed only clears callbacks queued on the handler.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bravenia.customer.R
import com.bravenia.customer.databinding.FragmentOrderSuccessBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.orders.TrackOrderFragment
import com.bravenia.customer.ui.home.fragments.orders.TrackOrderFragmentMMI
import com.bravenia.customer.utils.CommonUtils

class OrderSuccessFragment : BaseFragment() {

    companion object {
        var args: Bundle? = null

        private const val TAG = "OrderSuccessFragment"

        fun newInstance(orderId: Int, orderKey: String, message: String = "", isScheduled : Boolean = false): androidx.fragment.app.Fragment {
            args = Bundle()
            args!!.putInt("order_id", orderId)
            args!!.putString("order_key", orderKey)
            args!!.putString("message", message)
            args!!.putBoolean("isScheduled", isScheduled)
            val fragment = OrderSuccessFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var handler: Handler
    private var orderID: Int = 0
    private var isScheduled: Boolean = false
    private var binding: FragmentOrderSuccessBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e(TAG, "onCreateView")
        binding = FragmentOrderSuccessBinding.inflate(layoutInflater)
        return binding!!.root
    }
    /**
     * override functions:
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = requireArguments().getString("message")!!
        handler = Handler()
        orderID = requireArguments().getInt("order_id")
        isScheduled = requireArguments().getBoolean("isScheduled")
        val orderKey = requireArguments().getString("order_key")
        if (message.isNotEmpty()) {
            binding?.orderMessage?.text = message
        }
        // The key is shown with an "Order ID: " prefix, unlike the failed screen, which shows it
        // raw.
        binding?.successTextviewOrderId?.text = "Order ID: ${orderKey}"

        initListeners()
    }

    private fun initListeners() {
        binding?.btHome?.setOnClickListener {
            loadHomeScreen()
        }
        binding?.btTrackOrder?.setOnClickListener {
            clearBackStack()
            // Any map type other than "google" leads to the MMI tracking screen.
            if (CommonUtils().getTrackScreenMapType() != "google"){
                loadOrderTrackingFragmentMMI()
            }else {
                loadOrderTrackingFragment()
            }
        }
    }

    /**
     * Does nothing when a fragment tagged "TrackOrderFragment" is already visible or the activity
     * is finishing. Otherwise it adds a new one on top, with a back-stack entry of the same name,
     * for the orderID read from the arguments.
     */
    private fun loadOrderTrackingFragment() {
        var isFragmentVisible = false
        var trackOrderFragment: TrackOrderFragment? =
            requireActivity().supportFragmentManager.findFragmentByTag("TrackOrderFragment") as TrackOrderFragment?
        if (trackOrderFragment != null && (trackOrderFragment.isVisible ||
            activity?.isFinishing!!)
        ) {
            isFragmentVisible = true
        }
        if (isFragmentVisible) {
            return
        }
        trackOrderFragment = TrackOrderFragment.newInstance(orderID, false, true)
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.content_frame, trackOrderFragment, "TrackOrderFragment")
            .addToBackStack("TrackOrderFragment")
            .commit()
    }

    /**
     * Same flow as loadOrderTrackingFragment, using the "TrackOrderFragmentMMI" tag and class.
     */
    private fun loadOrderTrackingFragmentMMI() {
        var isFragmentVisible = false
        var trackOrderFragment: TrackOrderFragmentMMI? =
            requireActivity().supportFragmentManager.findFragmentByTag("TrackOrderFragmentMMI") as TrackOrderFragmentMMI?
        if (trackOrderFragment != null && (trackOrderFragment.isVisible ||
            activity?.isFinishing!!)
        ) {
            isFragmentVisible = true
        }
        if (isFragmentVisible) {
            return
        }
        trackOrderFragment = TrackOrderFragmentMMI.newInstance(orderID, false, true)
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.content_frame, trackOrderFragment, "TrackOrderFragmentMMI")
            .addToBackStack("TrackOrderFragmentMMI")
            .commit()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with NEW_TASK brings an existing HomeMapActivity instance forward
     * and removes activities above it; the current activity is finished before the new start.
     */
    private fun loadHomeScreen() {
        val intent = Intent(requireContext(), HomeMapActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("isDelivery", true)
        activity?.finish()
        startActivity(intent)
    }

    /**
     * Pops back to and including the first back-stack entry, which empties the stack. It is
     * skipped once state is saved, since popBackStack would then throw IllegalStateException, and
     * also when the manager is destroyed.
     */
    private fun clearBackStack() {
        val fragmentManager: FragmentManager = activity!!.supportFragmentManager

        // Do not proceed if the FragmentManager has one of its save methods called.
        if (fragmentManager.backStackEntryCount > 0 && !fragmentManager.isStateSaved) {
            if (!fragmentManager.isDestroyed) {
                val backStackEntry: FragmentManager.BackStackEntry =
                    fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(
                    backStackEntry.id,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
    }

    fun onBackPressed() {
        handler.removeCallbacksAndMessages(null)
    }
}
