package com.bravenia.customer.ui.home.fragments.orders

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravenia.customer.R
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentOrderDetailsBinding
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.adapters.WaypointListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.utils.CommonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

/**
 * Shows one order's details and reacts to the view-model results for cancelling, feedback, payment
 * status, retry after a failed payment, invoice download and order updates.
 */
class OrderDetailsFragment :
    BaseFragment(),
    OrderRetryCallBack,
    ResetAddressCallback {
    private lateinit var binding: FragmentOrderDetailsBinding
    private var orderId: Int = 0

    private var orderData: OrderData? = null
    lateinit var orderKey: String
    private var retryBottomSheet: BottomSheetDialog? = null
    private lateinit var waypointsAdapter: WaypointListAdapter
    private var currentInvoiceFile: String = ""

    private fun setupObservers() {
        getViewModel().orderDetailsResponseLiveData.observe(viewLifecycleOwner) {
            if (it.data != null) {
               // orderKey is assigned here first; loadSuccessScreen and the invoice file name read
               // it, so those paths rely on order details having loaded at least once.
               orderKey = it.data?.orderData?.orderKey!!
                orderData = it.data?.orderData
                binding.order = it.data?.orderData
                binding.executePendingBindings()
                waypointsAdapter.updateList(it.data!!.orderData!!)
                displayData(it.data!!.orderData!!)
            }
        }
        getViewModel().orderDetailsAPIStatus.observe(viewLifecycleOwner) {
            // Status changes are shown only while the view is resumed, so a value replayed to a
            // stopped or just-recreated view does not raise a dialog, toast or snackbar.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }
        getViewModel().orderFeedbackAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().customerFeedbackChoicesAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().cancelOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().customerFeedbackChoicesResponse.observe(viewLifecycleOwner) {
            // Feedback choices are handled only when the list is non-null and non-empty.
            if (!it.data.isNullOrEmpty())
                handleFeedbackChoicesResponse()
        }

        getViewModel().reasonsOderCancelAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().cancelOrderResponseLiveData.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it.isSuccess == true) {
                    Toast.makeText(context, "Order has been cancelled", Toast.LENGTH_SHORT).show()
                    getViewModel().getOrderDetails(orderId)
                } else {
                    Toast.makeText(context, "Order cancellation failed", Toast.LENGTH_SHORT).show()
                }
            }
        }

        getViewModel().reasonsForOderCancelResponse.observe(viewLifecycleOwner) { 
            handleOrderCancelReasons()
        }


        getSharedViewModel().refreshOrderInfo().observe(viewLifecycleOwner) {
            if (it) {
                getViewModel().getOrderDetails(orderId)
                // Resetting the shared flag after reloading stops the reload from repeating when
                // an observer re-attaches and receives the latest value again.
                getSharedViewModel().updateRefreshOrderInfo(false)
            }
        }

        getViewModel().paymentStatusAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        // Both a failed status request and a payment reported as unsuccessful cancel the failed
        // order; a successful cancel then opens the retry sheet.
        getViewModel().paymentStatusMutableLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                it.data?.let {
                    Log.e("OrderDetails", "Status:${it?.isSuccess}")
                    if (it?.isSuccess!!) {
                        Toast.makeText(requireContext(), "We have received your payment.Processing order", Toast.LENGTH_SHORT).show()
                        loadSuccessScreen(orderId, orderKey)
                    }else {
                        getViewModel().cancelFailedOrder(orderId)
                    }
                }
            }else {
                getViewModel().cancelFailedOrder(orderId)
            }
        }

        getViewModel().cancelFailedOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().cancelFailedOrderResponseLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess == true) {
                loadRetryBottomSheet()
            }
        }

        getViewModel().createNewOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().createNewOrderResponseLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess == true) {
                // Confirmation opens for the newly created order's id, not orderId; the retry
                // sheet closes only after a new order is created.
                loadConfirmationScreenToMakePayment(it.data?.orderId!!)
                retryBottomSheet?.dismiss()
            }
        }

        getViewModel().downloadInvoiceAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().downloadInvoiceResponse.observe(viewLifecycleOwner) {
            handleDownloadInvoiceResponse(it)
        }

        getViewModel().validateRegionAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().updateOrderAPIStatus.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processApiStatus(
                    it,
                    binding.snackbarCoordinatorContainer,
                )
            }
        }

        getViewModel().updateOrderResponseLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess == true) {
                getViewModel().getOrderDetails(orderId)
            }
        }
    }

    private fun processApiStatus(
        resource: ResourceStatus,
        view: View,
    ) {
        // PROGRESSING shows the progress dialog and most other states dismiss it; NO_NETWORK shows
        // a snackbar and leaves the dialog as it is.
        when (resource.status) {
            StatusType.SUCCESS -> dismissDialog()
            StatusType.EMPTY_RESPONSE -> dismissDialog()
            StatusType.PROGRESSING -> showDialog()
            StatusType.ERROR -> {
                Toast.makeText(requireContext(), resource.message, Toast.LENGTH_SHORT).show()
                dismissDialog()
            }

            StatusType.NO_NETWORK -> {
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.no_network_msg),
                    10,
                    4,
                )
            }

            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                // The dialog is dismissed and the toast shown before logout runs.
                logout()
            }

            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    view,
                    getString(R.string.slow_network_msg),
                    10,
                    4,
                )
            }

            else -> {}
        }
    }

    // Saves the downloaded PDF invoice to the invoice folder and opens it.
    private fun handleDownloadInvoiceResponse(responseBody: ResponseBody?) {
        val folderName = createInvoiceFolder()
        // With orderKey "ABC123" the file is "<app name>_Invoice_ABC123.pdf"; a second download
        // for the same order replaces the same file.
        val fileName =
            "${getString(R.string.app_name)}_Invoice_${orderKey}.pdf"
        val outputFile = File(folderName, fileName)
        val outputStream = FileOutputStream(outputFile)
        var inputStream: InputStream? = null
        inputStream = responseBody?.byteStream()
        Log.i(
            "OrderDetailsFragment",
            "OrderDetailsFragment::handleDownloadInvoiceResponse::Full Path = $outputFile",
        )
        // currentInvoiceFile holds this path from here on, whether or not the copy below succeeds.
        currentInvoiceFile = outputFile.absolutePath
        // Only a body whose type equals application/pdf is saved; a type with added parameters
        // such as a charset does not match, and a null body falls to the else branch.
        if (responseBody?.contentType() == "application/pdf".toMediaTypeOrNull()) {
            try {
                outputStream.use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var read: Int
                    while ((inputStream!!.read(buffer).also { read = it }) != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                    Log.i(
                        "OrderDetailsFragment",
                        "OrderDetailsFragment::handleDownloadInvoiceResponse::Downloaded successfully",
                    )
                    // openInvoice runs inside use, after the flush but before the output stream is
                    // closed.
                    openInvoice(outputFile.absolutePath)
                }
            } catch (e: Exception) {
                // Any failure while copying or opening ends in a long toast; the stack trace is
                // logged at info level.
                Log.i("OrderDetailsFragment", "${Log.getStackTraceString(e)}")
                Toast.makeText(
                    requireContext(),
                    "Error downloading the invoice",
                    Toast.LENGTH_LONG,
                ).show()
            } finally {
                // The input stream is closed on every path through the try; use closes the output
                // stream.
                inputStream?.close()
            }
        } else {
            Toast.makeText(
                requireContext(),
                "Invoice is not generated. Please try again later.",
                Toast.LENGTH_LONG,
            ).show()
        }
    }

}
