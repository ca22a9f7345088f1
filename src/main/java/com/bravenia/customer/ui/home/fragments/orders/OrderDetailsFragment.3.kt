package com.bravenia.customer.ui.home.fragments.orders

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.CancelOrderReason
import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.ModifyOnlineOrderModel
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.adapters.CancelOrderReasonsAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.fragments.modify_order_confirmation.ModifyOrderConfirmFragment
import com.bravenia.customer.ui.modifyorder.ModifyOrderActivity
import com.bravenia.customer.utils.PrefsHelper

class OrderDetailsFragment : BaseFragment(), OrderRetryCallBack, ResetAddressCallback {

    private var orderData: OrderData? = null
    private lateinit var orderCancelReasonChoices: ArrayList<CancelOrderReason>
    private var orderCancelReason: String? = null
    private var toAddress: Address? = null
    private lateinit var cancelReasonAdapter: CancelOrderReasonsAdapter
    private var selectedCancelReasonResponseType: String? = null
    private var selectedCancelReasonResponseId: Int = 0
    private var orderId: Int = 0
    var orderKey: String? = null

    private fun handleOrderCancelReasons() {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleCancelOrderReasonsResponse::reasons = " + viewModel.reasonsForOderCancelResponse.value.toString())
        val listFromResponse = (viewModel.reasonsForOderCancelResponse.value as CancelOrderReasonResponse?)?.data
        if (!listFromResponse.isNullOrEmpty()) {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleCancelOrderReasonsResponse::Valid list found")
            // This lateinit list is assigned only when the response holds a non-empty list.
            // showReasonForCancelDialog reads it, so that must happen first.
            orderCancelReasonChoices = listFromResponse
            PrefsHelper().saveReasonsForOrderCancel(listFromResponse)
        } else {
            Log.e("OrderDetailsFragment", "OrderDetailsFragment::handleCancelOrderReasonsResponse::list null or empty")
        }
    }

    private fun handleModifyOrderButtonClicked() {
        val intent = Intent(context, ModifyOrderActivity::class.java)
        intent.putExtra("order_id", orderId)
        intent.putExtra("to_address", orderData?.toAddress)
        intent.putExtra("rider_id", orderData?.rider?.id)
        intent.putExtra("order_payment_option", orderData?.paymentDetails?.paymentMode)
        intent.putExtra("STATUS", orderData?.orderStatus)
        intent.putExtra("fromAddressRegionId", orderData?.regionId)
        // Request code 104 must match the check in onActivityResult.
        startActivityForResult(intent, 104)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            showOrderConfirmScreenAndProceed(data)
        }
    }

    private fun prepareModifiedDetailsToDisplay(): ModifyOnlineOrderModel {
        // With no order loaded, an empty model is returned rather than null.
        val currentData = orderData ?: return ModifyOnlineOrderModel()
        val modifiedOrderData = ModifyOnlineOrderModel()
        modifiedOrderData.orderKey = orderKey
        val paymentMode = currentData.paymentDetails?.paymentMode
        // Online and credit orders both use orderKey as the payment key; any other mode leaves it
        // unset.
        if (paymentMode == PaymentOptions.ONLINE.value) {
            modifiedOrderData.orderPaymentKey = orderKey
        } else if (paymentMode == PaymentOptions.CREDIT.value) {
            modifiedOrderData.orderPaymentKey = orderKey
        }
        val modifiedData = modifiedOrderData.copyFrom(currentData)
        // orderId is set after the copy, so this fragment's id is the one the confirmation screen
        // gets.
        modifiedData.orderId = orderId
        return modifiedData
    }

    private fun showOrderConfirmScreenAndProceed(data: Intent?) {
        var modifiedOrderData: ModifyOnlineOrderModel? = null
        // When the address changed, the "modify_order_response" extra is read as
        // ModifyOnlineOrderModel. Otherwise it is read as UpdateCashOrderRequest, so the sender
        // must match the flag.
        val isAddressChanged = data!!.hasExtra("currentAddressUpdated") && data.getBooleanExtra("currentAddressUpdated", false)
        if (isAddressChanged) {
            if (data.hasExtra("modify_order_response")) {
                Log.i("OrderDetailsFragment", "OrderDetailsFragment::showOrderConfirmScreenAndProceed")
                val orderData = data.getParcelableExtra<Parcelable>("modify_order_response") as ModifyOnlineOrderModel
                orderData.orderKey = orderKey
                orderData.orderId = orderId
                modifiedOrderData = orderData
            }
        } else {
            val orderData = prepareModifiedDetailsToDisplay()
            if (data.hasExtra("modify_order_response")) {
                val modifyOrderRequest = data.getParcelableExtra<Parcelable>("modify_order_response") as UpdateCashOrderRequest
                // Only name, phone and reason come from the returned request; the rest of the
                // address stays as loaded.
                orderData.toAddress?.name = modifyOrderRequest.name
                orderData.toAddress?.phone = modifyOrderRequest.phone
                orderData.reasonForModify = modifyOrderRequest.modificationReason
            }
            modifiedOrderData = orderData
        }
        // Null only when the address changed but no response extra came back; then no confirmation
        // screen is shown.
        modifiedOrderData?.let {
            loadModifyOrderConfirmationFragment(it, isAddressChanged)
        }
    }

    private fun loadModifyOrderConfirmationFragment(modifyOnlineOrderModel: ModifyOnlineOrderModel, isAddressUpdated: Boolean) {
        // A visible confirmation fragment under this tag is left alone, so repeated results don't
        // stack copies on the back stack.
        val modifyOrderFrag = activity?.supportFragmentManager?.findFragmentByTag("ModifyOrderConfirmFragment") as ModifyOrderConfirmFragment?
        if (modifyOrderFrag == null || !modifyOrderFrag.isVisible) {
            val modifyOrder = ModifyOrderConfirmFragment.newInstance(modifyOnlineOrderModel, isAddressUpdated)
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.content_frame, modifyOrder, "ModifyOrderConfirmFragment")
                ?.addToBackStack("Q")
                ?.commit()
        }
    }

    private fun showReasonForCancelDialog() {
        val inflater = LayoutInflater.from(activity)
        val subView = inflater.inflate(R.layout.reason_cancel_order_layout, null)
        val otherComment = subView.findViewById<EditText>(R.id.textAreaOtherReason)
        val doneButton = subView.findViewById<Button>(R.id.cancelOrderBtn)
        val dismissButton = subView.findViewById<Button>(R.id.dismissCancelOrderBtn)
        val reasonDropDown = subView.findViewById<Spinner>(R.id.spinnerReason)
        val reasonError = subView.findViewById<TextView>(R.id.reason_comment_error)

        // Add a default item to start with, unless the fetched choices already contain it for display
        if (orderCancelReasonChoices.isNotEmpty() &&
            orderCancelReasonChoices[0].id != -1
        ) {
            orderCancelReasonChoices.add(
                0,
                CancelOrderReason(
                    -1,
                    "Select a reason for order cancel"
                )
            )
        }

        cancelReasonAdapter = CancelOrderReasonsAdapter(requireContext(), orderCancelReasonChoices)
        reasonDropDown.adapter = cancelReasonAdapter

        val dialogBuilder = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setView(subView)
        val deleteAccountConfirmDialog = dialogBuilder.create()
        // The transparent window background lets the inflated layout's own background show.
        deleteAccountConfirmDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        deleteAccountConfirmDialog.show()

        reasonDropDown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(view: AdapterView<*>?, view1: View?, position: Int, id: Long) {
                // This also fires for the initial selection, so the type and id always track the
                // shown row.
                selectedCancelReasonResponseType = cancelReasonAdapter.getItemType(reasonDropDown.selectedItemPosition)
                if (selectedCancelReasonResponseType == "Others") {
                    otherComment.visibility = View.VISIBLE
                    reasonError.visibility = View.GONE
                    selectedCancelReasonResponseId = cancelReasonAdapter.getItemId(reasonDropDown.selectedItemPosition).toInt()
                } else {
                    otherComment.visibility = View.GONE
                    reasonError.visibility = View.GONE
                    selectedCancelReasonResponseId = cancelReasonAdapter.getItemId(reasonDropDown.selectedItemPosition).toInt()
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        doneButton.setOnClickListener {
            if (selectedCancelReasonResponseType == "Others") {
                // Only the "Others" type takes free text. It is trimmed, so whitespace-only input
                // counts as empty below.
                orderCancelReason = otherComment.text.toString().trim()
            }
            // Compares against the placeholder's id -1, so the placeholder row is refused as a
            // reason.
            if (reasonDropDown.selectedItemId == -1L) {
                reasonError.text = "Please select a reason"
                reasonError.visibility = View.VISIBLE
            } else {
                if (selectedCancelReasonResponseType == "Others" && orderCancelReason!!.isEmpty()) {
                    reasonError.text = "Please enter comments"
                    reasonError.visibility = View.VISIBLE
                } else {
                    deleteAccountConfirmDialog.dismiss()
                    // The dialog is dismissed before the request, so a second tap can't send it
                    // twice.
                    viewModel.cancelOrder(orderId, selectedCancelReasonResponseId, orderCancelReason)
                }
            }
        }

        dismissButton.setOnClickListener {
            deleteAccountConfirmDialog.dismiss()
        }
    }

    private fun handleDownloadInvoiceButtonClicked() {
        // When permission is missing, nothing is downloaded here; the user has to tap again once
        // it is granted.
        if (checkStoragePermissionAndRequest()) {
            Log.e("OrderDetailsFragment", "OrderDetailsFragment::handleDownloadInvoiceButtonClicked::Storage permission already granted. Downloading invoice")
            viewModel.downloadInvoice(orderId.toString())
        } else {
            Log.e("OrderDetailsFragment", "OrderDetailsFragment::handleDownloadInvoiceButtonClicked::Storage permission not granted. Requesting")
        }
    }

}
