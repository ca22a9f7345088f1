/*
 * Shows the discounts available for one order in a list and hands the one the user picks back to
 * whoever opened the screen. newInstance puts the order id in the arguments and stores the
 * selection callback in the companion object. onViewCreated reads the id, asks the view model to
 * load discounts, and then wires up the list and the observers. The response observer switches
 * between the list and the empty message and passes the data to the adapter. A picked discount
 * goes to the stored callback, and then the activity's back handling closes the screen.
 */
package com.bravenia.customer.ui.home.fragments.order_discount

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.R
import com.bravenia.customer.data.model.OrderDiscount
import com.bravenia.customer.databinding.FragmentDiscountBinding
import com.bravenia.customer.interfaces.DiscountSelectionCallBack
import com.bravenia.customer.ui.adapters.OrderDiscountsListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.utils.CommonUtils

class OrderDiscountFragment : BaseFragment(), DiscountSelectionCallBack {
    private lateinit var binding: FragmentDiscountBinding
    private val viewModel: OrderDiscountViewModel by viewModels()
    /**
     * Holds 0 until onViewCreated reads the real id from the arguments.
     */
    private var orderID = 0
    private lateinit var orderDiscountsListAdapter: OrderDiscountsListAdapter
    private lateinit var viewManager: LinearLayoutManager

    companion object {
        private const val TAG = "OrderDiscountFragment"
        /**
         * Held in the companion object, so the callback outlives this fragment; a discount picked
         * in a fragment not built through newInstance is not passed on.
         */
        lateinit var callback: DiscountSelectionCallBack

        private fun hasCallback(): Boolean = ::callback.isInitialized

        /**
         * Shared by every instance, so each newInstance call replaces both this bundle and the
         * callback, and the last call wins.
         */
        var args: Bundle? = null
        fun newInstance(
            orderId: Int,
            discountSelectionCallBack: DiscountSelectionCallBack
        ): Fragment {
            args = Bundle()
            args!!.putInt("order_id", orderId)
            callback = discountSelectionCallBack
            val fragment = OrderDiscountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 if the key is missing, and requireArguments throws if the fragment has
        // no arguments at all.
        orderID = requireArguments().getInt("order_id")
        // The load starts before setupObservers runs. A late LiveData observer still receives the
        // latest value, so a status set synchronously here (loading or no network) is delivered,
        // but any value overwritten before observing is not.
        viewModel.getOrderDiscountDetails(orderID)
        setupAdapter()
        setListeners()
        setupObservers()
    }

    private fun setupAdapter() {
        // The fragment passes itself as the DiscountSelectionCallBack, so selections made in the
        // adapter arrive at onDiscountSelectionClicked.
        orderDiscountsListAdapter = OrderDiscountsListAdapter(viewModel,this)
        viewManager = LinearLayoutManager(activity)
        binding.rvDiscounts.layoutManager = viewManager
        binding.rvDiscounts.adapter = orderDiscountsListAdapter
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.discout_list_item_separator)
        // The !! throws if the separator drawable cannot be loaded.
        dividerItemDecoration.setDrawable(drawable!!)
        binding.rvDiscounts.addItemDecoration(dividerItemDecoration)
    }

    private fun setListeners() {
        binding.ivBackArrow.setOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setupObservers() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are attached again on each new view.
        viewModel.orderDiscountAPIStatus.observe(viewLifecycleOwner) { update: ResourceStatus ->
            processStatus(
                update,
                binding.sbCoordinatorContainer
            )
        }
        // Only responses with isSuccess true change the screen. For example, zero items shows
        // tvDiscountsEmpty and hides the list, while three items show the list instead.
        viewModel.orderDiscountResponseLiveData.observe(viewLifecycleOwner) { orderDiscountResponse ->
            if (orderDiscountResponse.isSuccess == true) {
                Log.e("DISCOUNTS", "orderDiscountResponseLiveData");
                if (orderDiscountResponse.data?.size!! > 0) {
                    binding.tvDiscountsEmpty.visibility = View.GONE
                    binding.rvDiscounts.visibility = View.VISIBLE
                } else {
                    binding.tvDiscountsEmpty.visibility = View.VISIBLE
                    binding.rvDiscounts.visibility = View.GONE
                }
                // The adapter receives the list whether or not it is empty.
                orderDiscountsListAdapter.updateList(dataList = orderDiscountResponse.data!!)
            }
        }
    }

    /**
     * Maps each status to the loading dialog and a snackbar. SUCCESS and EMPTY_RESPONSE close the
     * dialog, PROGRESSING opens it, and ERROR shows the server message or a generic string.
     * TIMEOUT closes the dialog with a slow-network message, and other statuses such as session
     * expired do nothing.
     */
    private fun processStatus(resourceStatus: ResourceStatus) {
        when (resourceStatus.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {
                if (resourceStatus.message!!.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding.sbCoordinatorContainer,
                        resourceStatus.message!!,
                        10,
                        4
                    )
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding.sbCoordinatorContainer,
                        getString(R.string.something_went_wrong),
                        10,
                        4
                    )
                }
                dismissDialog()
            }
            // The dialog is left as it is, because the view model reports no network without
            // reporting loading first.
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    binding.sbCoordinatorContainer,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.sbCoordinatorContainer,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }
            else -> {}
        }
    }

    /**
     * The selection is forwarded only when a callback was stored, but the screen closes either
     * way.
     */
    override fun onDiscountSelectionClicked(discount: OrderDiscount) {
        if (hasCallback()) callback.onDiscountSelectionClicked(discount);
        requireActivity().onBackPressed()
    }

}
