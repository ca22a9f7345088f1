/*
 * Shows a confirmation screen after a shop order is placed. newInstance stores the order id and
 * amount in an arguments Bundle, and onCreate reads them back before any view exists.
 * onViewCreated then writes them into the labels and wires the close and track buttons. Tracking
 * opens ShoppingOrderDetailsFragment in the activity's content frame, and every resume sends a
 * screen log to Firebase Analytics.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bravenia.customer.R
import com.bravenia.customer.databinding.FragmentShopOrderSuccessBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrderDetailsFragment
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager

/**
 * Key for the order id string in the arguments Bundle.
 */
private const val ARGS_ORDER_ID = "args_order_id"

/**
 * Key for the order amount string, which is shown after an "Rs" prefix.
 */
private const val ARGS_ORDER_AMOUNT = "args_order_amount"

class ShopOrderSuccessFragment : BaseFragment() {
    private var _binding: FragmentShopOrderSuccessBinding? = null
    private val binding get() = _binding!!
    private val viewModel: StoreViewModel by viewModels()
    private var orderID: String? = ""
    private var orderAmount: String? = ""

    companion object {
        private const val TAG = "ShopOrderSuccessFragment"
        private var args: Bundle? = null
        fun getArgs(): Bundle? = args
        fun setArgs(args: Bundle?) {
            Companion.args = args
        }
        @JvmStatic
        fun newInstance(orderID: String, amount: String): Fragment {
            val fragment = ShopOrderSuccessFragment()
            setArgs(Bundle())
            getArgs()?.putString(ARGS_ORDER_ID, orderID)
            getArgs()?.putString(ARGS_ORDER_AMOUNT, amount)
            fragment.arguments = getArgs()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString returns null for a missing key, so either field can become null here even
        // though both start as empty strings.
        arguments?.let {
            orderID = it.getString(ARGS_ORDER_ID)
            orderAmount = it.getString(ARGS_ORDER_AMOUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentShopOrderSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setListeners()
        displayData()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen logs it again.
        FirebaseAnalyticsEventManager().sendScreenLog(requireContext(),requireActivity(),"Shop Order Success Screen","ShopOrderSuccessFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setListeners() {
        binding.shopSuccessBtnClose.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.shopSuccessButtonTrack.setOnClickListener {
            // Nothing opens when the order id is null.
            orderID?.let { showOrderDetailsFragment(it) }
        }
    }

    private fun displayData() {
        // If either value is null, both labels keep their layout text.
        if (orderID != null && orderAmount != null) {
            binding.shopOrderSuccessTxtId.text = "Order ID: $orderID"
            binding.shopOrderSuccessTxtAmount.text = "Rs $orderAmount"
        }
    }

    private fun showOrderDetailsFragment(orderID: String) {
        // The details screen is found by tag. A new one is added only when none exists or the
        // existing one is not visible, which stops repeated taps from stacking copies.
        val orderDetailsFragment = activity?.supportFragmentManager?.findFragmentByTag("ShoppingOrderDetailsFragment") as ShoppingOrderDetailsFragment?
        if (orderDetailsFragment == null || !orderDetailsFragment.isVisible) {
            val orderDetailFragment = ShoppingOrderDetailsFragment.newInstance(orderID, true)
            activity?.supportFragmentManager?.let { manager ->
                val fragmentTransaction = manager.beginTransaction()
                // The transaction is committed without addToBackStack.
                fragmentTransaction.add(R.id.content_frame, orderDetailFragment, "ShoppingOrderDetailsFragment")
                fragmentTransaction.commit()
            }
        }
    }

    private fun setupObservers() {

    }
}
