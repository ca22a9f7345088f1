package com.bravenia.customer.ui.home.fragments.orders

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import com.bravenia.customer.R
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.databinding.RateDeliveryDialogBinding
import com.bravenia.customer.interfaces.OrderRetryCallBack
import com.bravenia.customer.interfaces.ResetAddressCallback
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.return_order.ReturnOrderFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PermissionUtil

class OrderDetailsFragment : BaseFragment(), OrderRetryCallBack, ResetAddressCallback {
    private var selectedChoiceType: String ?=null
    private var orderId : Int = 0
    private var selectedResponseId: Int = 0
    /**
     * Must be assigned before showFeedbackDialog runs, or building the adapter throws.
     */
    private lateinit var feedbackChoices: ArrayList<FeedbackChoices>
    private var feedbackReason: String ?=null
    /**
     * Kept in a field so the number is still available when the permission result arrives.
     */
    private var currentCallNumber: String? = null

    private fun showFeedbackDialog() {
        val binding = RateDeliveryDialogBinding.inflate(layoutInflater)
        val feedbackRatingbar:AppCompatRatingBar = binding.feedbackRatingbar
        val ratingComment  = binding.feedbackEdittextComments
        val feedbackButtonSubmit=binding.feedbackButtonSubmit
        val feedbackRatingError = binding.feedbackRatingError
        val feedbackReasonDropdown = binding.feedbackReasonDropdown

        val adapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        feedbackReasonDropdown.adapter = adapter

        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setView(binding.root)
        val dialog = builder.create()
        // A transparent window background lets only the inflated layout's own background show
        // around the dialog.
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        feedbackRatingbar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->

            if (ratingBar.rating < 4) {
                feedbackReasonDropdown.visibility = View.VISIBLE
                binding.vUnderline.visibility = View.VISIBLE
                binding.chooseYourReason.visibility = View.VISIBLE
                // Clearing the selection makes selectedItemId -1, so submitting below four stars
                // is refused until a reason is picked again.
                feedbackReasonDropdown.setSelection(AdapterView.INVALID_POSITION)
                adapter.notifyDataSetChanged()
            } else {
                feedbackReasonDropdown.visibility = View.GONE
                binding.vUnderline.visibility = View.GONE
                binding.chooseYourReason.visibility = View.GONE
                feedbackRatingError.visibility = View.GONE
                // A rating of four or more carries no reason, so the id sent with the feedback
                // goes back to 0.
                selectedResponseId = 0
            }
        }

        feedbackReasonDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedChoiceType = adapter.getItemType(feedbackReasonDropdown.selectedItemPosition)
                if (selectedChoiceType == "Others") {
                    feedbackRatingError.visibility = View.GONE
                    feedbackReason = ratingComment.text.toString().trim()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                } else {
                    feedbackRatingError.visibility = View.GONE
                    feedbackReason = ratingComment.text.toString().trim()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Do nothing
            }
        }

        feedbackButtonSubmit.setOnClickListener{

            // The comment is read again at submit time, so edits made after a reason was chosen
            // are still sent.
            feedbackReason = ratingComment.text.toString().trim()
            val feedbackRating = feedbackRatingbar.rating
            // A rating of 0 means no star was set.
            if (feedbackRating == 0f) {
                feedbackRatingError.text = "Please rate delivery"
                feedbackRatingError.visibility = View.VISIBLE
                return@setOnClickListener
            } else if (feedbackRatingbar.rating < 4 && feedbackReasonDropdown.selectedItemId == -1L) {
                feedbackRatingError.text = "Please select a feedback choice"
                feedbackRatingError.visibility = View.VISIBLE
                return@setOnClickListener
            } else {
                if (selectedChoiceType == "Others" && ratingComment.text.isNullOrEmpty()) {
                    feedbackRatingError.text = "Please enter comments"
                    feedbackRatingError.visibility = View.VISIBLE
                    return@setOnClickListener
                }
                // The float rating is truncated, so 3.5 stars is sent as 3.
                getViewModel().submitFeedback(orderId, feedbackRatingbar.rating.toInt(),
                    selectedResponseId, feedbackReason)
            }
        }
        // The observer is tied to viewLifecycleOwner, so it is removed only when the fragment's
        // view is destroyed, not when this dialog is dismissed.
        getViewModel().orderFeedbackResponseLiveData.observe(viewLifecycleOwner, {
                feedbackResponse ->  showFeedbackResult(dialog, this, binding, feedbackResponse)
        })

        dialog.show()
    }

    private fun showFeedbackResult(dialog: AlertDialog, orderDetailsFragment: OrderDetailsFragment,
                                   binding: RateDeliveryDialogBinding, feedbackResponse: OrderFeedbackResponse) {
        // A null isSuccess counts as failure and keeps the dialog open.
        if(feedbackResponse.isSuccess == true) {
            dialog.dismiss()
            Toast.makeText(orderDetailsFragment.context, "Thanks for the feedback", Toast.LENGTH_SHORT).show()
            orderDetailsFragment.getViewModel().getOrderDetails(orderDetailsFragment.orderId)
        } else {
            val commonUtils = CommonUtils()
            // A failed response must carry a message, since a null one throws here.
            commonUtils.showSnackbar(binding.root, feedbackResponse.message!!)
        }


    }

    private fun loadReturnOrder() {
        // The host must be HomeMapActivity, or this cast throws.
        val fragmentActivity = context as HomeMapActivity
        val returnOrderFragment = fragmentActivity.supportFragmentManager.findFragmentByTag("ReturnOrderFragment") as ReturnOrderFragment?
        if (returnOrderFragment == null || !returnOrderFragment.isVisible) {
            val newFragment = ReturnOrderFragment.newInstance(orderId)
            fragmentActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, newFragment, "ReturnOrderFragment")
                .addToBackStack("Q")
                .commit()
        }
    }

    private fun loadOrderTracking() {
        var trackOrderFragment = requireActivity().supportFragmentManager.findFragmentByTag("TrackOrderFragment") as TrackOrderFragment?
        if (trackOrderFragment == null || !trackOrderFragment.isVisible) {
            val fragment = TrackOrderFragment.newInstance(orderId, false, false)
            // With flags 0, this pops back to an existing entry of this name and leaves it on top.
            // A new transaction is added only when no such entry exists.
            if (!requireActivity().supportFragmentManager.popBackStackImmediate("TrackOrderFragment", 0)) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment, "TrackOrderFragment")
                    .addToBackStack("TrackOrderFragment")
                    .commit()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    private fun loadOrderTrackingMMI() {
        val fragment = requireActivity().supportFragmentManager.
        findFragmentByTag("TrackOrderFragmentMMI") as TrackOrderFragmentMMI?
        if (fragment == null || !fragment.isVisible) {
            val newFragment = TrackOrderFragmentMMI.newInstance(orderId, false, false)
            // Same rule as the standard tracking screen, with a separate tag and back stack name
            // so the two screens never share an entry.
            if (!requireActivity().supportFragmentManager.popBackStackImmediate("TrackOrderFragmentMMI", 0)) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, newFragment, "TrackOrderFragmentMMI")
                    .addToBackStack("TrackOrderFragmentMMI")
                    .commit()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    companion object {
        private const val CALL_PHONE_REQUEST_CODE = 300

    }

    private fun callPhone() {
        // Without permission, the call is placed from onRequestPermissionsResult once the user
        // grants it.
        if (!PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE)) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), CALL_PHONE_REQUEST_CODE)
        } else {
            if (PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE)) {
                CommonUtils().callPhone(requireActivity(), currentCallNumber)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), CALL_PHONE_REQUEST_CODE)
            }
        }
    }





    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            103 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Invoice download is permitted so proceed with downloading file
                    getViewModel().downloadInvoice(orderId.toString())
                } else {
                    Toast.makeText(activity, "External storage access denied. Cannot download File!", Toast.LENGTH_LONG).show()
                }
            }
            CALL_PHONE_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtils().callPhone(requireActivity(), currentCallNumber)
                } else {
                    Toast.makeText(activity, "Phone call permission denied. Cannot make call!", Toast.LENGTH_LONG).show()
                }
                return
            }
            else -> {}
        }

    }

    private fun handleRequestPermissionGranted(grantResults: IntArray) {
        Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRequestPermissionGranted")
        // Needs at least two results, both granted. A single result, even a granted one, downloads
        // nothing.
        if (grantResults.isNotEmpty() && grantResults.size > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.i("OrderDetailsFragment", "OrderDetailsFragment::handleRequestPermissionGranted::Obtained permission. Download invoice")
                getViewModel().downloadInvoice(orderId.toString())
            }
        }
    }
}
