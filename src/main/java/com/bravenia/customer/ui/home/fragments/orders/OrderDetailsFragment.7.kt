package com.bravenia.customer.ui.home.fragments.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.PaymentOptions
import com.bravenia.customer.data.enums.PaymentStatus
import com.bravenia.customer.data.model.DMSLoginConfigData
import com.bravenia.customer.data.model.DeliverySKUItem
import com.bravenia.customer.data.model.Image
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentOrderDetailsBinding
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.adapters.ImagesListAdapter
import com.bravenia.customer.ui.adapters.OrderDetailsSKUAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import java.util.ArrayList
import java.util.Locale

class OrderDetailsFragment : BaseFragment(),
    OrderRetryCallBack, ResetAddressCallback {
    private lateinit var binding: FragmentOrderDetailsBinding

    private var orderId: Int = 0
    private lateinit var orderDetailsSKUAdapter: OrderDetailsSKUAdapter
    private var orderData: OrderData? = null

    private var orderStatus = -1
    private lateinit var commonUtils: CommonUtils

    // uploaded images list
    private lateinit var uploadedImagesListAdapter: ImagesListAdapter

    override fun onReset(value: String) {
    }

    companion object {
        /**
         * This Bundle belongs to the companion object, so each newInstance call replaces it and it
         * always holds the bundle of the most recently created fragment.
         */
        var args: Bundle? = null

        /**
         * The order id is stored under "order_id" in the fragment arguments.
         */
        fun newInstance(orderId: Int): Fragment {
            val fragment = OrderDetailsFragment()
            args = Bundle()
            args?.putInt("order_id", orderId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun displayData(data: OrderData) {
        var dmsLoginConfigData: DMSLoginConfigData? = commonUtils.getDMSLoginConfigFromLocal()
        // Throws if orderStatus is null. The value is kept in the field because every status
        // branch below compares against it.
        orderStatus = data.orderStatus!!

        var itemCategory = data.itemCategory

        val discount = data.discount
        if (discount != null) {
            // An empty or null code adds no promo line, and the promo view keeps its current
            // visibility.
            if (data.discount!!.code.isNullOrEmpty()) {

            } else {
                setPromocodeText(data.discount!!.code!!)

            }
        }
        // Example: discountAmount 3.5 becomes "-" + currency + " 3.50". String.format uses the
        // default locale, so the decimal separator follows the device settings.
        if (data.discountAmount != null) {
            var discountValue = "-" + CommonUtils.getCurrencyType() + String.format(
                " %.2f",
                data.discountAmount
            )
            binding.confirmTextviewDiscountValue.text = discountValue
            binding.discountDetailsView.visibility =View.VISIBLE

        }

        // Needs peakPricePercentange to be non-null. Only a value above 0 shows the peak price
        // label.
        if (data.peakPricePercentange!! > 0) {
            binding.detailsTextviewPickprice.visibility = View.VISIBLE
        } else {
            binding.detailsTextviewPickprice.visibility = View.GONE
        }

        // Only an exact PAID status counts as paid. A missing paymentDetails or paymentStatus
        // leaves isPaid false.
        var isPaid = false
        if (data.paymentDetails != null) {
            var pymentStatus = data.paymentDetails!!.paymentStatus
            if (pymentStatus != null) {
                if (pymentStatus == PaymentStatus.PAID.value) {
                    isPaid = true
                } else {
                    isPaid = false
                }
            } else {
                isPaid = false
            }
        }
        // Unpaid orders lose the icon drawables on the payment status text.
        if (!isPaid) {
            binding.detailsTextviewPaymentStatus.setCompoundDrawables(null, null, null, null)
        }

        // The category is lowercased with Locale.US, so "Others" and "OTHERS" both match and get
        // the comment appended.
        val category: String? = itemCategory?.lowercase(Locale.US)
        if (category == "others") {
            var comments = data.categoryComment
            itemCategory = "$itemCategory - $comments"
        }
        binding.tvItemCategory.text = itemCategory
        // order status
        if (data.orderStatusText.isEmpty()){
            binding.detailsTextviewStatus.visibility = View.GONE
        }else{
            binding.detailsTextviewStatus.visibility = View.VISIBLE
        }

        // The pickup time label, its value and the schedule container are shown or hidden
        // together.
        if (data.is_scheduled) {
            binding.orderContainerLabelPickupTime.visibility = View.VISIBLE
            binding.orderTextviewPickupTime.visibility = View.VISIBLE
            binding.containerScheduleOrder.visibility = View.VISIBLE
        } else {
            binding.orderContainerLabelPickupTime.visibility = View.GONE
            binding.orderTextviewPickupTime.visibility = View.GONE
            binding.containerScheduleOrder.visibility = View.GONE
        }
        // Reads the orderData field, not the data argument, so the images shown come from whatever
        // that field holds when this runs.
        if (orderData?.imageList != null) {
            var imageList: ArrayList<Image>? = orderData?.imageList
            uploadedImagesListAdapter.updateList(imageList!!)
        }

        // The merchant container is shown only when both prefs exist and are true. If merchant is
        // true but the amount flag is not, the container's visibility is left unchanged.
        if (PrefsHelper().isPrefExists("merchant") && PrefsHelper().getPref<Boolean>(
                "merchant"
            )
        ) {
            if (PrefsHelper().isPrefExists("is_merchant_amount_enabled") && PrefsHelper().getPref<Boolean>(
                    "is_merchant_amount_enabled"
                )
            ) {
                binding.containerMerchantAmnt.visibility = View.VISIBLE

                if (orderData?.merchantAmount != null) {
                    var merchantAmount = CommonUtils.getCurrencyType() +
                        String.format(
                            " %.2f",
                            orderData?.merchantAmount
                        )
                    binding.orderDetailsTextviewMerchantAmount.text = merchantAmount
                } else {
                    binding.orderDetailsTextviewMerchantAmount.text = "NA"
                }
            }

        } else {
            binding.containerMerchantAmnt.visibility = View.GONE
        }
        // buuton status
        if (orderStatus == OrderStatus.SCHEDULED.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsCardviewDriverDetails.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.VISIBLE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.VISIBLE

            // A null paymentDetails compares as not ONLINE, so no payment prompt is shown. An
            // ONLINE order with any status other than PAID shows the make-payment layout and
            // "Pending".
            var paymentMode = data.paymentDetails?.paymentMode == PaymentOptions.ONLINE.value

            if (paymentMode) {
                var pymentStatus = data.paymentDetails?.paymentStatus == PaymentStatus.PAID.value
                if (pymentStatus) {

                } else {
                    binding.detailsCardviewOrderStatus.visibility = View.VISIBLE
                    binding.detailsLayoutMakePayment.visibility = View.VISIBLE
                    binding.detailsTextviewPaymentStatus.text = "Pending"
                }
            }
            // The driver card is set to GONE earlier in this branch and becomes visible again only
            // once a rider is assigned.
            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }

        } else if (orderStatus == OrderStatus.NEW.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsCardviewDriverDetails.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.VISIBLE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE

            // Both checks are against exact values, so a null modifyEnabled or a null
            // has_waypoints keeps the modify button hidden.
            if (data.modifyEnabled == true&& data.has_waypoints ==false)
                binding.btModifyOrder.visibility = View.VISIBLE
            else
                binding.btModifyOrder.visibility = View.GONE

            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE

            var paymentMode = data.paymentDetails?.paymentMode == PaymentOptions.ONLINE.value

            if (paymentMode) {

                var pymentStatus = data.paymentDetails?.paymentStatus == PaymentStatus.PAID.value
                if (pymentStatus) {

                } else {
                    binding.detailsCardviewOrderStatus.visibility = View.VISIBLE
                    binding.detailsLayoutMakePayment.visibility = View.VISIBLE
                    binding.detailsTextviewPaymentStatus.text = "Pending"
                }
            }

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }
        } else if (orderStatus == OrderStatus.ACCEPTED.value) {
            binding.detailsButtonTrackOrder.visibility = View.VISIBLE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.VISIBLE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            if (data.modifyEnabled == true&& data.has_waypoints ==false)
                binding.btModifyOrder.visibility = View.VISIBLE
            else
                binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }
        } else if (orderStatus == OrderStatus.CANCELLED.value) {
            // A cancelled order offers only repeat. Every other action and the payment layout are
            // hidden.
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsLayoutMakePayment.visibility = View.GONE
            binding.detailsCardviewDriverDetails.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE
        } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
            binding.detailsButtonTrackOrder.visibility = View.VISIBLE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            if (data.modifyEnabled == true && data.has_waypoints ==false)
                binding.btModifyOrder.visibility = View.VISIBLE
            else
                binding.btModifyOrder.visibility = View.GONE

            binding.detailsButtonReturnOrder.visibility = View.GONE
            binding.buttonRepeatOrder.visibility = View.VISIBLE

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }
        } else if (orderStatus == OrderStatus.DELIVERED.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.VISIBLE

            // For CREDIT orders the invoice button is not touched. For any other mode it needs one
            // of the two invoice flags in the locally stored config; otherwise it becomes
            // INVISIBLE, which keeps its layout space.
            var paymentMode =
                data.paymentDetails?.paymentMode == PaymentOptions.CREDIT.value
            if (!paymentMode) {
                if (dmsLoginConfigData != null && (dmsLoginConfigData.invoicePdfGeneratorEnabled || dmsLoginConfigData.erpOrderInvoiceEnabled)) {
                    binding.btDownloadInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadInvoice.visibility = View.INVISIBLE
                }
            }



            binding.detailsCardviewDriverDetails.visibility = View.GONE
            // Throws if customerFeedback or its available flag is null. When available is true,
            // rating must also be non-null.
            if (orderData?.customerFeedback?.available!!) {
                binding.detailsButtonRateDelivery.visibility = View.GONE
                binding.detailsCardviewCustomerfeedback.visibility = View.VISIBLE
                val ratingFloat: Float = orderData?.customerFeedback?.rating!!.toFloat()
                val comment: String? = orderData?.customerFeedback?.customerComment
                binding.detailsFeedbackRatingbar.rating = ratingFloat
                // A rating of 4 or more hides the feedback choice text. Below 4, that view keeps
                // whatever visibility it already had.
                if (ratingFloat >= 4) {
                    binding.detailsTextviewFeedbackChoice.visibility = View.GONE
                }
                if (comment != null && !comment.isEmpty()) {
                    binding.detailsTextviewFeedbackComment.text = "Comments: $comment"
                } else {
                    binding.detailsTextviewFeedbackComment.text = "Comments: N/A"
                }
            } else {
                binding.detailsButtonRateDelivery.visibility = View.VISIBLE
                binding.detailsCardviewCustomerfeedback.visibility = View.GONE
            }
        } else if (orderStatus == OrderStatus.UNDELIVERED.value) {
            binding.detailsButtonTrackOrder.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            // An undelivered order is the only status that shows the return button, and it hides
            // repeat.
            binding.detailsButtonReturnOrder.visibility = View.VISIBLE
            binding.buttonRepeatOrder.visibility = View.GONE
            var paymentMode =
                data.paymentDetails?.paymentMode == PaymentOptions.CREDIT.value

            if (!paymentMode) {
                if (dmsLoginConfigData != null && (dmsLoginConfigData.invoicePdfGeneratorEnabled || dmsLoginConfigData.erpOrderInvoiceEnabled)) {
                    binding.btDownloadInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadInvoice.visibility = View.INVISIBLE
                }
            }

            binding.detailsCardviewDriverDetails.visibility = View.GONE
        } else if (orderStatus == OrderStatus.RETURNED_TO_SENDER.value || orderStatus == OrderStatus.RETURNED_TO_WAREHOUSE.value || orderStatus == OrderStatus.RETURNED_TO_ANOTHER_ADD.value) {

            binding.detailsButtonTrackOrder.visibility = View.GONE

            // The return order line appears only when a returnOrderKey exists; otherwise it keeps
            // its current visibility.
            if (orderData?.returnOrderKey != null) {
                binding.detailsTextviewReturnOrderid.text =
                    ("Return Order #" + orderData?.returnOrderKey)
                binding.detailsTextviewReturnOrderid.visibility = View.VISIBLE
            }
            var paymentMode =
                data.paymentDetails?.paymentMode == PaymentOptions.CREDIT.value

            if (!paymentMode) {
                if (dmsLoginConfigData != null && (dmsLoginConfigData.invoicePdfGeneratorEnabled || dmsLoginConfigData.erpOrderInvoiceEnabled)) {
                    binding.btDownloadInvoice.visibility = View.VISIBLE
                } else {
                    binding.btDownloadInvoice.visibility = View.INVISIBLE
                }
            }
            binding.detailsButtonCancelOrder.visibility = View.GONE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.GONE

            binding.detailsCardviewDriverDetails.visibility = View.GONE
        } else {
            binding.detailsLayoutMakePayment.visibility = View.GONE
            binding.detailsButtonCancelOrder.visibility = View.VISIBLE
            binding.ivEditSpecialInstruction.visibility = View.GONE
            productCollectionAmountEditOption()
            binding.detailsButtonRateDelivery.visibility = View.GONE
            binding.btModifyOrder.visibility = View.GONE
            binding.detailsButtonReturnOrder.visibility = View.GONE

            binding.buttonRepeatOrder.visibility = View.VISIBLE

            if (data.rider != null) {
                binding.detailsCardviewDriverDetails.visibility = View.VISIBLE
            }

            if (orderStatus == OrderStatus.SCHEDULED.value) {
                var paymentMode =
                    data.paymentDetails?.paymentMode == PaymentOptions.ONLINE.value

                if (paymentMode) {

                    var pymentStatus =
                        data.paymentDetails?.paymentStatus == PaymentStatus.PAID.value
                    if (pymentStatus) {

                    } else {
                        binding.detailsCardviewOrderStatus.visibility = View.VISIBLE
                        binding.detailsLayoutMakePayment.visibility = View.VISIBLE
                        binding.detailsTextviewPaymentStatus.text = "Pending"
                    }
                }
            }
        }
        // The SKU list is taken from the orderData field and copied into a new ArrayList. A true
        // flag with null skuItems throws here.
        if (data.isSKUDetailsAvailable) {
            var skuData: ArrayList<DeliverySKUItem>? =
                orderData?.skuItems?.let { ArrayList(it) };
            orderDetailsSKUAdapter.updateList(skuData!!)

        }
        // The pickup OTP shows only for ACCEPTED orders with non-empty text, and the delivery OTP
        // only for IN_TRANSIT orders. Every other status hides both.
        if (data.orderStatus == OrderStatus.ACCEPTED.value) {
            binding.pickupOtpLayout.visibility =
                if (!data.pickupOTPText.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            binding.pickupOtpLayout.visibility = View.GONE
        }

        if (data.orderStatus == OrderStatus.IN_TRANSIT.value) {
            binding.deliveryOtpLayout.visibility =
                if (!data.OTPText.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            binding.deliveryOtpLayout.visibility = View.GONE
        }
        // Orders with fulfilledBy == 1 cannot be modified here
        if (data.fulfilledBy == 1) {
            binding.btModifyOrder.visibility = View.GONE
        }

    }




    /**
     * Refetches only when the updated id matches this fragment's order. toInt throws
     * NumberFormatException on a non-numeric id.
     */
    private fun updateOrdersList(orderIdUpdated: String) {
        if (orderId == orderIdUpdated.toInt()) {
            getViewModel().getOrderDetails(orderId);
        }
    }

    private fun setPromocodeText(discountCode: String) {
        val maxCodeLength = 15
        var promoCode = discountCode

        val suffix = "\u2026"
        // Codes longer than 15 characters are cut to 15 and get an ellipsis. For example, a
        // 20-character code is shown as 16 characters, and a code of exactly 15 is kept whole.
        if (promoCode.length > maxCodeLength) {
            promoCode = promoCode.substring(0, maxCodeLength) + suffix;
        }

        val promoCodeText = "Promo Code $promoCode was applied";
        binding.promocdeDetailsView.visibility = View.VISIBLE
        binding.promocodeTextDetails.text = promoCodeText


    }


    override fun onOrderRetryCalled() {
    }


}
