/*
 * Result screen for a failed order that reuses the order-success layout. onViewCreated fills in
 * the optional message and the raw order key from the arguments written by newInstance. The Home
 * button only clears callbacks queued on the fragment's handler.
 */
package com.bravenia.customer.ui.home.fragments.place_order

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravenia.customer.databinding.FragmentOrderSuccessBinding
import com.bravenia.customer.ui.base.BaseFragment

class OrderFailedFragment : BaseFragment() {

    companion object {
        var args: Bundle? = null

        private const val TAG = "OrderFailedFragment"

        /**
         * Every key read in onViewCreated is written here; "message" is read with !!, so the
         * fragment must be built through this method.
         */
        fun newInstance(orderId: Int, orderKey: String, message: String = "", isScheduled : Boolean = false): androidx.fragment.app.Fragment {
            args = Bundle()
            args!!.putInt("order_id", orderId)
            args!!.putString("order_key", orderKey)
            args!!.putString("message", message)
            args!!.putBoolean("isScheduled", isScheduled)
            val fragment = OrderFailedFragment()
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
        binding = FragmentOrderSuccessBinding.inflate(layoutInflater)
        return binding!!.root
    }
    /**
     * override functions:
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = requireArguments().getString("message")!!
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread.
        handler = Handler()
        orderID = requireArguments().getInt("order_id")
        isScheduled = requireArguments().getBoolean("isScheduled")
        // An empty message keeps the text the layout already has.
        if (message.isNotEmpty()) {
            binding?.orderMessage?.text = message
        }
        binding?.successTextviewOrderId?.text = requireArguments().getString("order_key")
        initListeners()
    }

    private fun initListeners() {
        binding?.btHome?.setOnClickListener { onBackPressed() }
    }

    fun onBackPressed(){
        handler.removeCallbacksAndMessages(null)
    }
}
