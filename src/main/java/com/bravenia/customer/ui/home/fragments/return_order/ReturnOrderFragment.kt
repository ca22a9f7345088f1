/*
 * Shows the return options for one order, lets the user submit a return, and opens a success
 * screen once the return is accepted. The order id arrives in the arguments bundle built by
 * newInstance and is read in onCreate. The view then asks ReturnOrderViewModel for the options,
 * binds them to a list adapter that shares the same view model, and observes three LiveData
 * streams. Submitting calls the view model's returnOrder. Its status goes to processStatus, and a
 * successful response adds an OrderSuccessFragment on top of this screen.
 */
package com.bravenia.customer.ui.home.fragments.return_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenia.customer.R
import com.bravenia.customer.databinding.FragmentReturnOrderBinding
import com.bravenia.customer.ui.adapters.ReturnOptionsListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.utils.CommonUtils

/**
 * Bundle key shared by newInstance, which writes the order id, and onCreate, which reads it back.
 */
private const val ORDER_ID = "order_id"

class ReturnOrderFragment : BaseFragment() {

    /**
     * Stays 0 when the fragment has no arguments. It is only ever assigned 0 or an Int from the
     * bundle, so the !! at submit does not throw on these paths.
     */
    private var orderId: Int? = 0
    private var binding: FragmentReturnOrderBinding? = null
    private val viewModel by viewModels<ReturnOrderViewModel>()
    private lateinit var returnOptionsListAdapter: ReturnOptionsListAdapter
    private lateinit var viewManager: LinearLayoutManager

    companion object {

        // Fragment's Creator
        @JvmStatic
        fun newInstance(orderId: Int): ReturnOrderFragment {
            val fragment = ReturnOrderFragment()
            val args = Bundle()
            args.putInt(ORDER_ID, orderId)
            fragment.arguments = args
            return fragment
        }
    }

    // Fragment's initializer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getInt(ORDER_ID)
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        binding = FragmentReturnOrderBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the observers are attached, and that still works: the options are
        // posted, and LiveData hands its latest value to an observer when it starts observing.
        // Each new view also resets the selection to the preselected option.
        viewModel.getReturnOptions()
        setupAdapter()
        setListeners()
        setupObservers()
    }

    private fun setupAdapter(){
        returnOptionsListAdapter = ReturnOptionsListAdapter(viewModel)
        viewManager = LinearLayoutManager(activity)
        binding!!.orderreturnRecyclerviewOptions.apply {
            layoutManager = viewManager
            adapter = returnOptionsListAdapter
        }
    }

    private fun setListeners() {
        binding!!.orderreturnButtonSubmit.setOnClickListener {
            // Zero is the view model's value for no selection, so the request is only sent once
            // some return type id is set.
            if (viewModel.getSelectedReturnTypeId() == 0) {
                Toast.makeText(context, "Please select a return type", Toast.LENGTH_SHORT)
                    .show()
            } else {
                viewModel.returnOrder(
                    orderId!!,
                    viewModel.getSelectedReturnTypeId(),
                    getTimeZoneId()
                )
            }
        }
        binding!!.orderreturnImageviewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupObservers(){
        // Observes the Return options response
        viewModel.reurnOptionsLiveData.observe(viewLifecycleOwner, {
            returnOptionsListAdapter.updateList(it)
        })

        // API Status
        viewModel.returnOrderAPIStatus.observe(viewLifecycleOwner, { result ->
            processStatus(result, binding!!.snackbarCoordinatorContainer)
        })

        // Return Order Response
        viewModel.returnOrderLiveData.observe(viewLifecycleOwner, {
            // If data or its id is null, the !! below throws. returnOrderId is passed as text, so
            // a null id becomes the string "null".
            if (it.isSuccess == true) {
                Toast.makeText(context, "Return order created successfully", Toast.LENGTH_SHORT)
                    .show()

                loadSuccessScreen(it.data?.id!!, it.data?.returnOrderId.toString())
            } else {
                CommonUtils().displayCustomSnackBar(
                    binding!!.snackbarCoordinatorContainer,
                    it.message!!,
                    10,
                    4
                )
            }
        })
    }

    private fun loadSuccessScreen(orderId: Int, orderKey: String){
        // Looks up an existing success screen by the same tag used when adding it, so a repeated
        // response does not stack a second copy while one is showing. A repeated response can come
        // from the last value being redelivered to a new view. The screen is added over
        // content_frame instead of replacing it and goes on the back stack, so Back returns here.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("OrderSuccessFragment")  as OrderSuccessFragment?
        if (fragment == null || !fragment.isVisible) {
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(
                    R.id.content_frame,
                    OrderSuccessFragment.newInstance(
                        orderId,
                        orderKey,
                        "Return order created successfully"
                    ),
                    "OrderSuccessFragment"
                    )
                ?.addToBackStack("Q")
                ?.commit()
        }
    }
}
