/*
 * Builds a discount picker screen for a shop order. newInstance packs the cart id and coordinates
 * into a Bundle and stores the caller's selection callback in the companion. onViewCreated reads
 * those arguments back and asks StoreViewModel for discounts before wiring the list and observers.
 * The view model reports request status and response through two observed streams: one drives the
 * progress dialog and snackbars, and the other fills the adapter. A tapped row comes back through
 * onDiscountSelectionClicked, which forwards it to the stored callback and then goes back.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.ShopDiscountData
import com.bravenia.customer.databinding.FragmentShopDiscountBinding
import com.bravenia.customer.interfaces.ShopDiscountSelectionCallBack
import com.bravenia.customer.ui.adapters.ShopOrderDiscountsListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.utils.CommonUtils

class ShopOrderDiscountFragment : BaseFragment(), ShopDiscountSelectionCallBack {

    private var _binding: FragmentShopDiscountBinding? = null
    private val binding get() = _binding!!
    private val viewModel: StoreViewModel by viewModels()
    private lateinit var shopOrderDiscountsListAdapter: ShopOrderDiscountsListAdapter
    private var userCartId:Int = 0
    private var latitude:Double? = null
    private var longitude:Double? = null

    private lateinit var viewManager: LinearLayoutManager
    companion object {
        private const val TAG = "OrderDiscountFragment"
        /**
         * The Bundle is held in the companion, so every newInstance call replaces it with a fresh
         * one before attaching it to the new fragment.
         */
        private var args: Bundle? = null
        fun getArgs(): Bundle? = args
        fun setArgs(args: Bundle?) {
            Companion.args = args
        }
        /**
         * Only newInstance assigns this, so a discount selected in a fragment not built through
         * newInstance is not passed on.
         */
        lateinit var callback:ShopDiscountSelectionCallBack

        /**
         * Checking initialization lets onDiscountSelectionClicked skip forwarding instead of
         * throwing UninitializedPropertyAccessException when newInstance has not run.
         */
        private fun hasCallback(): Boolean = ::callback.isInitialized

        fun newInstance(
            userCartId: Int,
            latitude: Double,
            longitude: Double,
            discountSelectionCallBack: ShopDiscountSelectionCallBack
        ): Fragment {
            setArgs(Bundle())
            getArgs()!!.putInt("cart_id", userCartId)
            getArgs()!!.putDouble("latitude", latitude)
            getArgs()!!.putDouble("longitude", longitude)

            callback = discountSelectionCallBack
            val fragment = ShopOrderDiscountFragment()
            fragment.arguments = getArgs()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentShopDiscountBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no Bundle was attached. A missing key yields 0 for the id and
        // 0.0 for the coordinates, so the later non-null assertions hold once these lines run.
        userCartId = requireArguments().getInt("cart_id")
        latitude = requireArguments().getDouble("latitude")
        longitude= requireArguments().getDouble("longitude")
        // The request starts before the observers attach. Observed LiveData hands its latest value
        // to an observer when it attaches, so a result that arrives early is not lost.
        viewModel.getShopOrderDiscount(userCartId,latitude!!,longitude!!)
        setupAdapter()
        setListeners()
        setupObservers()
    }

    private fun setupAdapter() {
        // Passing this as the callback routes a row tap back into onDiscountSelectionClicked
        // below.
        shopOrderDiscountsListAdapter= ShopOrderDiscountsListAdapter(viewModel,this)
        viewManager = LinearLayoutManager(activity)
        binding.rvDiscounts.layoutManager = viewManager
        binding.rvDiscounts.adapter = shopOrderDiscountsListAdapter
        //add divider
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.discout_list_item_separator)
        dividerItemDecoration.setDrawable(drawable!!)
        binding.rvDiscounts.addItemDecoration(dividerItemDecoration)
    }

    private fun setListeners() {
        binding.ivBackArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which
        // matters because _binding is cleared in onDestroyView.
        viewModel.shopOrderDiscountAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding.sbCoordinatorContainer)
        })

        viewModel.shopOrderDiscountResponseLiveData.observe(viewLifecycleOwner) { it ->
            binding.apply {
                // A response with status false changes neither the visibility nor the list.
                if (it.status) {
                    Log.e("DISCOUNTS","orderDiscountResponseLiveData")
                    // For example, totalCampaigns 0 shows the empty text and hides the list, while
                    // 3 hides the text and shows the list.
                    if(it.data?.totalCampaigns!! >0){
                        tvDiscountsEmpty.visibility = View.GONE
                        rvDiscounts.visibility = View.VISIBLE
                    }else{
                        tvDiscountsEmpty.visibility = View.VISIBLE
                        rvDiscounts.visibility = View.GONE
                    }

                    shopOrderDiscountsListAdapter.updateList(it.data.data)
                }
            }
        }
    }

    /**
     * Maps each request state to dialog and snackbar actions. SUCCESS, ERROR, EMPTY_RESPONSE and
     * TIMEOUT close the dialog, and ERROR, NO_NETWORK and TIMEOUT show a message.
     */
    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.PROGRESSING -> {
                showDialog()
            }
            StatusType.ERROR -> {
                // An empty server message falls back to the generic something_went_wrong text.
                if (resource.message!!.isNotEmpty())
                    CommonUtils().displayCustomSnackBar(binding.sbCoordinatorContainer, resource.message, 10, 4)
                else
                    CommonUtils().displayCustomSnackBar(binding.sbCoordinatorContainer, getString(R.string.something_went_wrong), 10, 4)
                dismissDialog()
            }
            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(binding.sbCoordinatorContainer, getString(R.string.no_network_msg), 10, 4)
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(binding.sbCoordinatorContainer, getString(R.string.slow_network_msg), 10, 4)
            }
            else -> {

            }
        }
    }

    /**
     * Going back after forwarding closes this picker once the host has received the chosen
     * discount.
     */
    override fun onDiscountSelectionClicked(discount: ShopDiscountData) {
        if (hasCallback()) callback.onDiscountSelectionClicked(discount)
        requireActivity().onBackPressed()
    }


}
