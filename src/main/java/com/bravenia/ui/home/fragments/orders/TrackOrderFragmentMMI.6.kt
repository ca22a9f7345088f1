package com.bravenia.ui.home.fragments.orders

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RatingBar.OnRatingBarChangeListener
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.ui.home.HomeMapActivity

class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {
    /**
     * This stays -1 until an order id is assigned.
     */
    private var orderId = -1
    var selectedResponseId = -1
    private var mCountDownTimer: CountDownTimer? = null
    private var thread: Thread? = null
    private var mapplsMap: MapplsMap? = null
    var feedbackReason = ""
    var selectedChoiceType = ""
    @JvmField
    var orderData: OrderData? = null
    private lateinit var binding: FragmentTrackOrderMmiBinding
    private var currentCallNumber = ""
    private var distanceTravelled = 0.0
    private var isFirstTimeLoading = false
    /**
     * This must be assigned before showFeedbackDialog runs, or reading it throws.
     */
    private lateinit var feedbackChoices: ArrayList<FeedbackChoices>
    private var directionAPICount = 0
    private fun onDetailsButtonClick(view: View) {
        loadOrderDetailsScreen(orderId)
    }

    private fun onRefreshButtonClick(view: View) {
        // The flags are reset before the request, so the next details response is handled as a
        // first load with the direction count restarted.
        isFirstTimeLoading = true
        directionAPICount = 0
        requireView().findViewById<View>(R.id.refresh_button).visibility = View.GONE
        viewModel.getOrderDetails(orderId)
    }


    private fun loadOrderDetailsScreen(orderId: Int) {
        // The placeholder has null data, so this fragment's details observer skips it. It also
        // replaces the last response, so an observer attached later does not get the previous
        // order's details replayed.
        viewModel.orderDetailsResponseLiveData.postValue(
            OrderDetailsResponse(
                null,
                false,
                null,
                false,
                0,
                null
            )
        )
        if (context != null) {
            val fragment =
                (context as HomeMapActivity?)!!.supportFragmentManager.findFragmentByTag("OrderDetailsFragment") as? OrderDetailsFragment
            // Flag 0 pops only the entries above the "OrderDetailsFragment" entry, leaving that
            // entry on top. It returns true only if something was popped. This pop runs before the
            // visibility check, whichever branch follows.
            val popResult =
                requireActivity().supportFragmentManager.popBackStackImmediate("OrderDetailsFragment", 0)
            if (fragment != null && fragment.isVisible && popResult) {
                activity?.onBackPressed()
            } else {
                // A new entry is added under the same name, so a later pop by that name finds it.
                val fragment = OrderDetailsFragment.Companion.newInstance(orderId)
                (context as HomeMapActivity?)!!.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.content_frame,
                        fragment,
                        "OrderDetailsFragment"
                    )
                    .addToBackStack("OrderDetailsFragment") //  if written, this transaction will be added to backstack
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::onDestroy")
        // The timer and the thread are both stopped here so neither keeps running after the
        // fragment is gone.
        if (mCountDownTimer != null) mCountDownTimer!!.cancel()
        stopPreferredTimeDelayTimer()
    }

    private fun stopPreferredTimeDelayTimer() {
        try {
            if (thread != null) {
                if (thread!!.isAlive) {
                    Log.i(
                        "TrackOrderFragmentMMI",
                        "TrackOrderFragmentMMI::onDestroy::Thread is alive. Stopping"
                    )
                    // Interrupt only signals the thread. It stops only if its own code checks for
                    // interruption.
                    thread!!.interrupt()
                }
            }
        } catch (ex: Exception) {
            Log.e("TrackOrderFragmentMMI", Log.getStackTraceString(ex))
        }
    }

    private fun showFeedbackDialog() {
        val mDialogView = LayoutInflater.from(activity)
            .inflate(R.layout.rate_delivery_dialog, null)
        val mRatingbar =
            mDialogView.findViewById<AppCompatRatingBar>(R.id.feedback_ratingbar)
        val mFeedbackEdittext =
            mDialogView.findViewById<EditText>(R.id.feedback_edittext_comments)
        val mFeedbackButtonSubmit =
            mDialogView.findViewById<Button>(R.id.feedback_button_submit)
        val ratingErrorTextView =
            mDialogView.findViewById<TextView>(R.id.feedback_rating_error)

        val feedbackReasonDropdown =
            mDialogView.findViewById<Spinner>(R.id.feedback_reason_dropdown)
        val adapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        feedbackReasonDropdown.adapter =
            adapter

        val dialogBuilder = AlertDialog.Builder(
            activity
        ).setCancelable(true)
        dialogBuilder.setView(mDialogView)
        val dialog = dialogBuilder.create()
        // The transparent window lets the dialog layout's own background show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mRatingbar.onRatingBarChangeListener =
            OnRatingBarChangeListener { ratingBar: RatingBar, rating: Float, fromUser: Boolean ->
                if (ratingBar.rating < 4) {
                    feedbackReasonDropdown.visibility = View.VISIBLE
                    mDialogView.findViewById<View>(R.id.vUnderline).visibility =
                        View.VISIBLE
                    mDialogView.findViewById<TextView>(R.id.chooseYourReason).visibility =
                        View.VISIBLE
                } else {
                    feedbackReasonDropdown.visibility = View.GONE
                    mDialogView.findViewById<View>(R.id.vUnderline).visibility =
                        View.GONE
                    mDialogView.findViewById<TextView>(R.id.chooseYourReason).visibility =
                        View.GONE
                    ratingErrorTextView.visibility = View.GONE
                }
            }
        feedbackReasonDropdown.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The choice type and id are captured on selection. The comment text is read
                    // again at submit time.
                    selectedChoiceType =
                        adapter.getItemType(feedbackReasonDropdown.selectedItemPosition)
                    if (selectedChoiceType == "Others") {
                        ratingErrorTextView.visibility = View.GONE
                        feedbackReason = mFeedbackEdittext.text
                            .trim()
                            .toString()
                        selectedResponseId =
                            adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                    } else {
                        ratingErrorTextView.visibility = View.GONE
                        feedbackReason = mFeedbackEdittext.text
                            .trim()
                            .toString()
                        selectedResponseId =
                            adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        mFeedbackButtonSubmit.setOnClickListener {
            feedbackReason = mFeedbackEdittext.text
                .trim()
                .toString()
            // The checks run in order. First a rating is required, then a reason when the rating
            // is below 4, then a comment when the reason type is "Others".
            if (mRatingbar.rating == 0f) {
                ratingErrorTextView.text = "Please rate delivery"
                ratingErrorTextView.visibility = View.VISIBLE
            } else if (mRatingbar.rating < 4 && feedbackReasonDropdown.selectedItemId == -1L) {
                ratingErrorTextView.text = "Please select a feedback choice"
                ratingErrorTextView.visibility = View.VISIBLE
            } else {
                if (selectedChoiceType == "Others" && mFeedbackEdittext.text
                        .isEmpty()
                ) {
                    ratingErrorTextView.text = "Please enter comments"
                    ratingErrorTextView.visibility = View.VISIBLE
                } else viewModel.submitFeedback(
                    orderId,
                    mRatingbar.rating.toInt(),
                    selectedResponseId,
                    feedbackReason
                )
            }
        }
        // This observer is attached each time the dialog is built. On success it closes the
        // dialog, hides the rate button and asks the shared view model to refresh order info.
        viewModel.orderFeedbackResponseLiveData.observe(
            viewLifecycleOwner
        ) { response: OrderFeedbackResponse ->
            if (response.isSuccess == true) {
                dialog.dismiss()
                Toast.makeText(context, "Thanks for the feedback", Toast.LENGTH_SHORT).show()
                requireView().findViewById<View>(R.id.track_button_rate_delivery).visibility =
                    View.GONE
                sharedViewModel.updateRefreshOrderInfo(true)
            } else {
                val commonUtils = CommonUtils()
                // The snackbar is anchored to the dialog view so it shows inside the dialog.
                // Failure responses must carry a message, or this throws.
                commonUtils.showSnackbar(mDialogView, response.message!!)
            }
        }
        dialog.show()
    }

    private fun callPhone() {
        if (!PermissionUtil.hasSelfPermission(activity, Manifest.permission.CALL_PHONE))
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            ) else if (PermissionUtil.hasSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            val commonUtils = CommonUtils()
            commonUtils.callPhone(requireActivity(), currentCallNumber)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            305 ->             //If request is cancelled, the result arrays are empty.
                when {
                    // An empty result array means the request was cancelled, which is treated as a
                    // denial.
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        val commonUtils = CommonUtils()
                        commonUtils.callPhone(requireActivity(), currentCallNumber)
                    }
                    else -> {
                        Toast.makeText(
                            activity,
                            "Phone call permission denied. Cannot make call!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
        }
    }

    private fun setupObservers() {
        viewModel.orderDetailsResponseLiveData.observe(
            viewLifecycleOwner
        ) { orderDetailsResponse: OrderDetailsResponse ->
            if (orderDetailsResponse.data != null) {
                orderData = orderDetailsResponse.data?.orderData
                binding.order = orderDetailsResponse.data?.orderData
                binding.executePendingBindings()
                distanceTravelled = 0.0
                addFirebaseListnerForLocationsDb()
                // This requires orderData to be non-null once data is present.
                displayData(orderDetailsResponse.data?.orderData!!)
                val layout =
                    requireView().findViewById<LinearLayout>(R.id.track_linear_content)
                layout.visibility = View.VISIBLE
            }
        }
        viewModel.orderDetailsAPIStatus.observe(
            viewLifecycleOwner
        ) { status: ResourceStatus ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
                processStatus(
                    status,
                    requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
                )
        }
        viewModel.orderFeedbackAPIStatus.observe(
            viewLifecycleOwner
        ) { status: ResourceStatus ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) processStatus(
                status,
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            )
        }
        viewModel.customerFeedbackChoicesResponse.observe(
            viewLifecycleOwner
        ) { choices: CustomerFeedbackChoices ->
            if (choices.data != null&&choices.data!!.size>0) {
                handleFeedbackChoicesResponse()
            }
        }
    }

    private fun showAtoBRouteOnMap() {
        // Drawing waits until the map is ready. Both addresses must have coordinates, or the
        // non-null assertions throw.
        if (mapplsMap != null) {
            drawRouteOnMap(
                LatLng(
                    orderData?.fromAddress?.latitude!!,
                    orderData?.fromAddress?.longitude!!
                ),
                LatLng(
                    orderData?.toAddress?.latitude!!,
                    orderData?.toAddress?.longitude!!
                ),
                R.color.colorPrimary,
                false,
                true,
                true
            )
        }
    }

}
