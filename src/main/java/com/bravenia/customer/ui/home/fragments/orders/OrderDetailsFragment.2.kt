package com.bravenia.customer.ui.home.fragments.orders

import android.view.View
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.CancelOrderReason
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentOrderDetailsBinding
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

class OrderDetailsFragment : BaseFragment(), OrderRetryCallBack, ResetAddressCallback {
    private var orderData: OrderData? = null
    private var orderStatus: Int = 0
    private var orderCancelReasonChoices: ArrayList<CancelOrderReason>? = null
    private lateinit var binding: FragmentOrderDetailsBinding
    val viewModel: OrdersViewModel by lazy {
        getViewModel(OrdersViewModel::class.java)
    }
    private var currentCallNumber:String?=null

    private var fromAddress: Address?=null
    private var toAddress: Address?=null


    private fun setListeners() {

        binding.detailsButtonReturnOrder.setOnClickListener {
            loadReturnOrder()
        }

        binding.detailsButtonTrackOrder.setOnClickListener {
            // Any map type other than "google" opens the MMI tracking screen.
            if(CommonUtils().getTrackScreenMapType()!="google"){
                loadOrderTrackingMMI()
            }else{
                loadOrderTracking()
            }

        }

        binding.detailsImageviewBackArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.detailsImagviewCallDriver.setOnClickListener {
            this.currentCallNumber=orderData?.rider?.phone!!
            callPhone()
        }

        binding.detailsTextviewViewMore.setOnClickListener {

            // The address list and its abstract are always shown opposite each other, and the
            // label names the action the next tap performs.
            if (binding.rvAddressList.visibility == View.VISIBLE) {
                binding.rvAddressList.visibility = View.GONE
                binding.detailsContainerAddressAbstract.visibility = View.VISIBLE
                binding.detailsTextviewViewMore.text = "View more details"
            } else {
                binding.rvAddressList.visibility = View.VISIBLE
                binding.detailsContainerAddressAbstract.visibility = View.GONE
                binding.detailsTextviewViewMore.text = "View less details"
            }


        }

        binding.detailsButtonRateDelivery.setOnClickListener {
            showFeedbackDialog()
        }

        binding.btDownloadInvoice.setOnClickListener {
            handleDownloadInvoiceButtonClicked()
        }

        binding.detailsButtonCancelOrder.setOnClickListener {
            showReasonForCancelDialog()
        }


        binding.detailsButtonMakePayment.setOnClickListener {
            val pd = CommonUtils().showProgressWithText(requireContext(), "Checking last payment status. Please wait..")
            LastPaymentStatusCheck(pd, this@OrderDetailsFragment).start()
        }

        binding.btModifyOrder.setOnClickListener {
            handleModifyOrderButtonClicked()
        }

        binding.buttonRepeatOrder.setOnClickListener {

            ValidateRegionAndMoveToHomeMap()
        }

        binding.ivEditSpecialInstruction.setOnClickListener {
            // Type 2 edits the special instruction and type 1 edits the collection amount; the
            // dialog receives the same viewModel and lifecycle owner.
            EditOrderDialog.show(context,orderData?.id!!,orderData?.specialInstruction?:"",viewModel,getString(R.string.special_instruction),2,viewLifecycleOwner)
        }

        binding.ivEditCollectonAmt.setOnClickListener {
            // A null amount becomes an empty string in the dialog. Otherwise the number's string
            // form is shown, so 150.0 becomes "150.0".
            val merchantAmount=orderData?.merchantAmount?:""
            EditOrderDialog.show(context,orderData?.id!!,merchantAmount.toString(),viewModel,getString(R.string.product_collection_amount),
                1,viewLifecycleOwner)
        }

        binding.orderDetailsSkuExpandView.setOnClickListener {
            // The arrow icon follows the list: dropdown while collapsed, up arrow while expanded.
            if (binding.orderDetailsSkuRecyclerView.visibility == View.VISIBLE) {
                binding.orderDetailsSkuRecyclerView.visibility = View.GONE
                binding.orderDetailsSkuExpandArrow.setImageResource(R.drawable.ic_dropdown)
            } else {
                binding.orderDetailsSkuRecyclerView.visibility = View.VISIBLE
                binding.orderDetailsSkuExpandArrow.setImageResource(R.drawable.ic_up_arrow)
            }
        }
    }

    //show option to edit products collection amount if product_collection_amount>0
    // && order is new, accepted or scheduled
    private fun productCollectionAmountEditOption() {
        // A null amount or 0.0 hides the icon whatever the status.
        if(orderData?.merchantAmount != null && (orderData?.merchantAmount!!>0.0)){
            if(orderData?.orderStatus == OrderStatus.NEW.value ||
                orderData?.orderStatus == OrderStatus.ACCEPTED.value|| orderData?.orderStatus == OrderStatus.SCHEDULED.value){
                binding.ivEditCollectonAmt.visibility=View.VISIBLE
            }else{
                binding.ivEditCollectonAmt.visibility=View.GONE
            }
        }else{
           binding.ivEditCollectonAmt.visibility=View.GONE
        }
    }

    private fun moveToHomeMapFragment(fromAddress: Address, toAddress: Address, wayPointsAddresses:ArrayList<Address>) {
        var homeFrgmt: HomeMapFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("HomeMapFragment") as HomeMapFragment?
        var fragmentTemp = HomeMapFragment.newInstance(fromAddress,toAddress,wayPointsAddresses,true,false)

        activity?.supportFragmentManager?.let {
            // Replacing the content frame and adding the transaction to the "Q" back stack lets
            // Back return to these details.
            it.beginTransaction()
                .replace(R.id.content_frame, fragmentTemp!!, "HomeMapFragment")
                .addToBackStack("Q")
                .commit()
        }
    }
    private fun loadOrderDetailCapture() {
        val orderDetailCaptureFragment: OrderDetailCaptureFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("OrderDetailCaptureFragment") as OrderDetailCaptureFragment?
        if (orderDetailCaptureFragment == null || !orderDetailCaptureFragment.isVisible) {
            activity?.supportFragmentManager?.let {
                it.beginTransaction()
                    .replace(
                        R.id.content_frame,
                        OrderDetailCaptureFragment.newInstance(isRegenerateOrder = true,
                            false,
                            this), "OrderDetailCaptureFragment"
                    )
                    .addToBackStack("Q")
                    .commit()
            }
        }

    }


    private fun ValidateRegionAndMoveToHomeMap() {

        var wayPointsAddresses = ArrayList<Address>()
        fromAddress =orderData?.fromAddress
        toAddress =orderData?.toAddress

        // fromAddress refers to the same object as orderData.fromAddress, so this sets regionId on
        // the order's own address before it is serialized to prefs.
        fromAddress?.regionId=orderData?.regionId
        // Only waypoints with isToAddress == false are copied, so the stop matching toAddress and
        // any waypoint with a null flag are left out. Each waypoint id fills both id arguments of
        // Address.
        if(orderData?.has_waypoints!!){
            if( orderData?.waypoints?.size!!>0){
                for (waypoint in orderData?.waypoints!!) {
                    if (waypoint.isToAddress == false) {
                        wayPointsAddresses.add(
                            Address(
                                waypoint.address!!,
                                waypoint.houseNumber, waypoint.landmark,
                                waypoint.latitude, waypoint.longitude,
                                waypoint.name, waypoint.phone,
                                waypoint.id, waypoint.id!!,
                                waypoint.locality,waypoint.postalCode
                            )
                        )
                    }

                }

            }
        }

        // Distance and duration are removed so values from the previous route are not read
        // alongside the new addresses saved below.
        PrefsHelper().delete("distance")
        PrefsHelper().delete("duration")
        PrefsHelper().savePref("from_address", Gson().toJson(fromAddress))
        PrefsHelper().savePref("to_address", Gson().toJson(toAddress))
        PrefsHelper().savePref("waypoints_address_list", Gson().toJson(wayPointsAddresses))
        PrefsHelper().savePref("region_id", orderData?.regionId)
        // Prefs are written before navigating, and the same addresses are also passed as arguments
        // to the home map.
        moveToHomeMapFragment(fromAddress!!, toAddress!!, wayPointsAddresses)
    }

    private fun setCancelOrderReasons() {
        val orderCancelReasons =
            PrefsHelper().getInstance().getOrderCancelReasons()
        // Cached reasons are used when the list is non-empty. An empty cache triggers a fetch
        // instead, and orderCancelReasonChoices stays null until then.
        if (orderCancelReasons.size != 0) {
            orderCancelReasonChoices = orderCancelReasons
        } else {
            viewModel.getReasonForCancelOrder()
        }

    }




}
