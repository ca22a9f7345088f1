package com.bravenia.customer.ui.home.fragments.orders

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DataDraftOrder
import com.bravenia.customer.data.model.DataUploadedImage
import com.bravenia.customer.data.model.Discount
import com.bravenia.customer.data.model.DraftOrderInfo
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.databinding.RetryBottomSheetLayoutBinding
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.order_confirmation.OrderConfirmFragment
import com.bravenia.customer.ui.home.fragments.place_order.OrderSuccessFragment
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper
import java.io.File

class OrderDetailsFragment : BaseFragment(), OrderRetryCallBack, ResetAddressCallback {

    var orderKey: String? = null
    private var toAddress: Address? = null
    private var currentInvoiceFile = ""
    private var isPickupLocation = false
    private var isValidPickupAddress = false
    private var isValidDeliveryAddress = false
    private var orderId = 0
    private var retryBottomSheet: BottomSheetDialog? = null
    private var orderData: OrderData? = null


    private fun openInvoice(invoiceFilePath: String) {
        val file = File(invoiceFilePath)
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "com.bravenia.customer.fileprovider",
            file
        )

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // NO_HISTORY keeps the viewer out of the back stack. The read grant lets the chosen
            // app open the content URI without file access of its own.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, "Open File")

        // If no activity can be started, the failure is logged and the invoice simply does not
        // open.
        try {
            startActivity(chooser)
        } catch (e: Exception) {
            Log.e("OrderDetailsFragment", Log.getStackTraceString(e))
        }
    }

    private fun handleRegionResponse(regionResponse: ValidateRegionResponse?) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRegionResponse")

        // A null response or a null isSuccess throws here. The response passes when it succeeded
        // and either carries a non-empty regionId or is flagged as a long-distance order. When
        // regionId is absent, longDistanceOrder must be non-null or this throws.
        val isValidResponse = regionResponse!!.isSuccess!! &&
                (regionResponse.data?.regionId?.toString()?.isNotEmpty() == true
                        || regionResponse.data?.longDistanceOrder!!)

        if (isValidResponse) {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRegionResponse::Valid response")
            processRegionResponse(regionResponse)
        } else {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRegionResponse::Invalid response")
            showOutOfServiceTimeError(false, "${regionResponse.message}")
        }
    }

    private fun processRegionResponse(regionResponse: ValidateRegionResponse) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::processRegionResponse")
        // Validation runs in two steps. A response that arrives while isPickupLocation is true
        // counts for the pickup address and then asks for the delivery address (toAddress) to be
        // checked. The next response counts for delivery.
        if (isPickupLocation) {
            isPickupLocation = !isPickupLocation
            isValidPickupAddress = true
            viewModel.validateAddressRegion(toAddress?.latitude, toAddress?.longitude,
                PrefsHelper().getPref("is_long_distance_order", false)
            )
        } else {
            isPickupLocation = !isPickupLocation
            isValidDeliveryAddress = true
        }

        // Once both addresses are valid, the flags return to their start state, so the next round
        // begins with pickup again.
        if (isValidPickupAddress && isValidDeliveryAddress) {
            isPickupLocation = true
            isValidPickupAddress = false
            isValidDeliveryAddress = false
            // This overwrites the held response with an unsuccessful blank one, so the last valid
            // result is not left in place.
            viewModel.validateRegionResponse.value = ValidateRegionResponse(null, false, "", false, 0, "")

            //Load order capture screen
            loadOrderDetailCapture()
        }
    }

    private fun showOutOfServiceTimeError(isOutOfTime: Boolean, errorMessage: String) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::showOutOfServiceTimeError")
        //Reset flag to load pickup address again
        isPickupLocation = true
        isValidPickupAddress = false
        isValidDeliveryAddress = false
        viewModel.validateRegionResponse.value = ValidateRegionResponse(null, false, "", false, 0, "")
        var bottomSheetBinding = OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater)
        val upcomingServiceDialog = BottomSheetDialog(requireContext())
        upcomingServiceDialog.setContentView(bottomSheetBinding.root)


        // This error message to be set from the Caller
        bottomSheetBinding.serviceTextviewUnavailableMessage.text = errorMessage

        val defaultMessage = getString(R.string.service_time_error_msg)

        // isOutOfTime only swaps the icon; the text always comes from errorMessage.
        if (isOutOfTime) {
            bottomSheetBinding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        }
        bottomSheetBinding.serviceButtonOk.setOnClickListener {
            upcomingServiceDialog.dismiss()
        }

        upcomingServiceDialog.show()
    }

    private fun checkStoragePermissionAndRequest(): Boolean {
        val isGranted: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted = PermissionUtil.hasSelfPermission(
                requireActivity(), arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        } else {
            isGranted = PermissionUtil.hasSelfPermission(
                requireActivity(), arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::checkStoragePermissionAndRequest")

        // This returns the grant state at the time of the call. A request started here answers
        // later through the permission callback (codes 103 or 1003), so false does not mean
        // denied.
        if (isGranted) {
            Log.i("OrderDetailsFragment",
                "OrderDetailsFragment::checkStoragePermissionAndRequest::Permission already granted. Create app directory")
        } else {
            Log.i("OrderDetailsFragment",
                "OrderDetailsFragment::checkStoragePermissionAndRequest::Permission not grated. Request now")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 103)
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1003)
            }
        }
        return isGranted
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::onDestroy")
        // The invoice file lives only as long as this fragment and is removed when it is
        // destroyed.
        deleteInvoiceFileIfPresent()
    }

    private fun deleteInvoiceFileIfPresent() {
        Log.i("OrderDetailsFragment",
            "OrderDetailsFragment::deleteInvoiceFileIfPresent::File = $currentInvoiceFile")
        try {
            val file = File(currentInvoiceFile)
            if (file.exists()) {
                val result = file.delete()
                Log.i("OrderDetailsFragment",
                    "OrderDetailsFragment::deleteInvoiceFileIfPresent::Delete result = $result")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createInvoiceFolder(): String {
        // This is the app-specific external directory, which needs no storage permission to write.
        val path: String = context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absoluteFile.toString()
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::createInvoiceFolder::Path = $path")

        val folder = File(path)
        if (!folder.exists()) {
            Log.i("OrderDetailsFragment", "OrderDetailsFragment::createInvoiceFolder::Folder doesn't exist. Creating")
            folder.mkdirs()
        }

        return path
    }

    /** Shows a bottom sheet to retry the order or place a new one */
    private fun loadRetryBottomSheet() {
        val bottomSheetBinding = RetryBottomSheetLayoutBinding.inflate(layoutInflater)
        retryBottomSheet = BottomSheetDialog(requireActivity())
        retryBottomSheet?.setContentView(bottomSheetBinding.root)
        // The sheet cannot be dismissed by tapping outside, so the user has to choose retry or a
        // new order. Retry leaves it open; the held reference lets it be closed later.
        retryBottomSheet?.setCancelable(false)

        bottomSheetBinding.retryTextviewMessage.text =
            getString(R.string.order_retry_message1) + " #" + orderKey + " " + getString(R.string.order_retry_message2)

        bottomSheetBinding.bottomsheetButtonRetry.setOnClickListener {
            viewModel.createNewOrder(orderId)
        }

        bottomSheetBinding.bottomsheetButtonPlaceNewOrder.setOnClickListener {
            goToMapHomeScreen()
            retryBottomSheet?.dismiss()
        }

        retryBottomSheet?.show()
        retryBottomSheet?.show()
    }

    private fun goToMapHomeScreen() {
        val mapIntent = Intent(context, HomeMapActivity::class.java)
        // CLEAR_TOP brings back an existing map screen and removes the activities above it; this
        // activity is then finished.
        mapIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        mapIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mapIntent)
        activity?.finish()
    }

    private fun loadConfirmationScreenToMakePayment(orderId: Int) {
        var paymentOptions: ArrayList<PaymentOption> = ArrayList()
        // Payment options carry over from an existing draft; without one, the list stays empty.
        if (PrefsHelper().isPrefExists("order_draft_data")) {
            val draftOrderInfo = Gson().fromJson<DraftOrderInfo>(
                PrefsHelper().getPref<String>("order_draft_data"),
                DraftOrderInfo::class.java
            )
            paymentOptions = draftOrderInfo.paymentOptions!!
        }
        var imageList = ArrayList<DataUploadedImage>()
        var index = 0
        // orderData and its imageList must be non-null. Images are numbered from 1 in list order,
        // so three images get indexes 1, 2 and 3.
        for (imageData in orderData?.imageList!!) {
            index += 1
            val uploadedImage = DataUploadedImage(imageData?.img,index)
            imageList.add(uploadedImage)
        }
        // itemCategory, merchantAmount, is_scheduled and pickup_time must be non-null, or building
        // the draft throws.
        var draftOrder = DraftOrderInfo(
            orderId,
            orderData?.weightWithUnit,
            orderData?.description,
            orderData?.specialInstruction,
            imageList,
            paymentOptions, orderData?.itemCategory!!,
            orderData?.merchantAmount!!.toString(), orderData?.is_scheduled!!,
            orderData?.pickup_time!!
        )
        PrefsHelper().savePref("order_draft_data", Gson().toJson(draftOrder))
        PrefsHelper().savePref("from_address", Gson().toJson(orderData?.fromAddress))
        PrefsHelper().savePref("to_address", Gson().toJson(orderData?.toAddress))

        var price = DataDraftOrder(
            orderData?.discountAmount,
            orderData?.discountPercentage,
            "${orderData?.distance}",
            orderData?.orderAmount,
            orderId,
            null,
            orderData?.peakPricePercentange,
            orderData?.peakPricePercentange!! > 0,
            orderData?.estimatedTime,
            orderData?.totalAmount,
            orderData?.cashLimit,
            orderData?.cash_limit_value,
            orderData?.is_scheduled!!, orderData?.pickup_time
        )
        PrefsHelper().savePref("order_price_info", Gson().toJson(price))

        if (orderData?.discount != null) {
            var discount: Discount? = orderData?.discount
            PrefsHelper().savePref("order_discount_info", Gson().toJson(discount))
        } else if (PrefsHelper().isPrefExists("order_discount_info")) {
            PrefsHelper().delete("order_discount_info")
        }

        // All order prefs are written before the confirmation screen is loaded.
        loadConfirmationScreen() // Load order confirmation screen with modified details
    }

    /** To decide whether to surface success screen after
     * order has been modified by user */
    private fun loadSuccessScreen(orderId: Int, orderKey: String) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::loadSuccessScreen")
        val successFragment = activity?.supportFragmentManager?.findFragmentByTag("OrderSuccessFragment")
                as OrderSuccessFragment?

        if (successFragment == null || !successFragment.isVisible) {
            val fragment = OrderSuccessFragment.newInstance(
                orderId,
                orderKey,
                "Order modified successfully",
                false
            )
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, fragment, "OrderSuccessFragment")
                ?.commit()
        }
    }

    private fun loadConfirmationScreen() {
        val orderConfirmFragment =
            activity?.supportFragmentManager?.findFragmentByTag("OrderConfirmFragment")
                    as OrderConfirmFragment?
        if (orderConfirmFragment == null || !orderConfirmFragment.isVisible) {
            val fragment = OrderConfirmFragment.newInstance(
                this, "$orderId", true
            )
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, fragment, "OrderConfirmFragment")
                ?.commit()
        }
    }

}
