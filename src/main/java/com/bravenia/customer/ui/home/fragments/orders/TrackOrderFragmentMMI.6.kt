package com.bravenia.customer.ui.home.fragments.orders

import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.model.FeedbackChoices
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.adapters.CustomerFeedbackChoicesAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PermissionUtil
import com.bravenia.customer.utils.PrefsHelper

/**
 * Live tracking screen for one order, with calling the rider, opening order details and rating the
 * delivery.
 */
class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    private var binding: FragmentTrackOrderMmiBinding? = null
    private var isFirstTimeLoading = false
    private var orderId = 0
    private var currentCallNumber: String? = null
    private var orderData: OrderData? = null

    private lateinit var mCountDownTimer: CountDownTimer
    private lateinit var thread: Thread

    private var directionAPICount = 0
    var feedbackReason: String? = null
    var selectedResponseId: Int = 0
    private lateinit var feedbackChoices: ArrayList<FeedbackChoices>
    var selectedChoiceType: String? = null

    // Builds the Google Directions API request URL for the route through the waypoints.
    private fun getURL(from: LatLng, to: LatLng, waypointsList: ArrayList<LatLng>): String {
        var wayPoint = ""
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        // The key is read from preferences on every call.
        val sensor = "key=" + PrefsHelper().getPref("google_api")
        // Points are joined with "|" and no trailing separator, e.g. two points give
        // "waypoints=1.0,2.0|3.0,4.0". An empty list leaves the waypoints parameter out.
        if (waypointsList.size > 0) {
            var i = 0
            waypointsList.forEach { point ->
                wayPoint += point.latitude.toString() + ','.toString() + point.longitude
                if (i != waypointsList.size - 1) {
                    wayPoint += "|"
                }
                i += 1
            }
            wayPoint = "waypoints=$wayPoint"
        }
        val waypoints = wayPoint
        val params = if (waypointsList.size > 0) {
            "$origin&$dest&$waypoints&sensor=false&$sensor&channel=102"
        } else {
            "$origin&$dest&sensor=false&$sensor&channel=102"
        }
        val output = "json"
        val qr = "https://maps.googleapis.com/maps/api/directions/$output?$params"
        return qr
    }


    // Decodes a Google encoded polyline string into a list of points.
    private fun decodePoly(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // An odd result is negative: "@" (64) gives 1, so the delta is -1, while "A" (65)
            // gives 2, so the delta is +1.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Values are deltas from the previous point, so lat and lng must carry across
            // iterations and never be reset.
            lat += dlat
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng
            // Coordinates are stored as integers scaled by 1e5, so "AA" decodes to (0.00001,
            // 0.00001).
            val p = LatLng(lat.toDouble() / 100000.0, lng.toDouble() / 100000.0)
            poly.add(p)
        }
        return poly
    }

    private fun setListeners() {
        binding?.trackImagviewCallDriver?.setOnClickListener {
            // Requires the order's rider and phone; either being null throws.
            currentCallNumber = orderData?.rider?.phone!!
            callPhone()
        }
        binding?.trackImageviewBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding?.trackButtonRateDelivery?.setOnClickListener {
            showFeedbackDialog()
        }
        binding?.viewOrder?.setOnClickListener {
            loadOrderDetailsScreen(orderId)
        }
        binding?.refreshButton?.setOnClickListener {
            // Resets the first-load flag and the directions call counter before refetching, so the
            // next response is handled like an initial load.
            isFirstTimeLoading = true
            directionAPICount = 0
            binding?.refreshButton?.visibility = View.GONE
            viewModel.getOrderDetails(orderId)
        }
        // Order details stay disabled until enabled elsewhere.
        binding?.viewOrder?.isEnabled = false
    }

    private fun loadOrderDetailsScreen(orderId: Int) {
        // Clears the shared details LiveData with an empty response before the details screen
        // opens, so it does not start from a previous order's response.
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
        if (context != null && context is HomeMapActivity) {
            val existingFragment =
                (context as HomeMapActivity).supportFragmentManager.findFragmentByTag(
                    "OrderDetailsFragment"
                )

            val orderDetailsFragment: OrderDetailsFragment? =
                if (existingFragment is OrderDetailsFragment) existingFragment else null


            // With flags 0 this pops entries above the named one and returns true only if
            // something was popped.
            val fragmentPopped =
                requireActivity().supportFragmentManager.popBackStackImmediate(
                    "OrderDetailsFragment",
                    0
                )
            // Reuses the existing details screen only when it was visible and the pop succeeded;
            // otherwise a fresh one replaces the content frame.
            if (orderDetailsFragment != null && orderDetailsFragment.isVisible && fragmentPopped) {
                activity?.onBackPressed()
            } else {
                val orderDetailsFragment = OrderDetailsFragment.newInstance(orderId)
                (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, orderDetailsFragment, "OrderDetailsFragment")
                    .addToBackStack("OrderDetailsFragment")
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("TrackOrderFragmentMMI", "TrackOrderFragmentMMI::onDestroy")
        // Both the timer and the thread are lateinit and may never have been started, so each is
        // checked before use.
        if (::mCountDownTimer.isInitialized) {
            mCountDownTimer.cancel()
        }
        stopPreferredTimeDelayTimer()
    }

    private fun stopPreferredTimeDelayTimer() {
        try {
            if (::thread.isInitialized) {
                if (thread.isAlive) {
                    Log.i(
                        "TrackOrderFragmentMMI",
                        "TrackOrderFragmentMMI::onDestroy::Thread is alive. Stopping"
                    )
                    thread.interrupt()
                }
            }
        } catch (e: Exception) {
            Log.e("TrackOrderFragmentMMI", Log.getStackTraceString(e))
        }
    }

    private fun showFeedbackDialog() {
        val factory = LayoutInflater.from(activity)
        val view: View = factory.inflate(R.layout.rate_delivery_dialog, null)
        val ratingBar = view.findViewById<AppCompatRatingBar>(R.id.feedback_ratingbar)
        val feedbackComment = view.findViewById<EditText>(R.id.feedback_edittext_comments)
        val button = view.findViewById<Button>(R.id.feedback_button_submit)
        val feedbackError = view.findViewById<TextView>(R.id.feedback_rating_error)
        val feedbackReasonDropdown =
            view.findViewById<Spinner>(R.id.feedback_reason_dropdown)
        val vUnderLine = view.findViewById<View>(R.id.vUnderline)
        val chooseYourREason = view.findViewById<TextView>(R.id.chooseYourReason)

        val adapter = CustomerFeedbackChoicesAdapter(requireContext(), feedbackChoices)
        feedbackReasonDropdown.adapter = adapter

        feedbackReasonDropdown.onItemSelectedListener = object :AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                selectedChoiceType = adapter.getItemType(feedbackReasonDropdown.selectedItemPosition)

                if(selectedChoiceType == "Others"){
                    feedbackError.visibility = View.GONE
                    feedbackReason = feedbackComment.text.trim().toString()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }else{
                    feedbackError.visibility = View.GONE
                    feedbackReason = feedbackComment.text.trim().toString()
                    selectedResponseId = adapter.getItemId(feedbackReasonDropdown.selectedItemPosition).toInt()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }


        }


        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(true)
        builder.setView(view)
        val dialogHelper = builder.create()
        dialogHelper.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, p1, _ ->
                if(p1<4){
                    feedbackReasonDropdown.visibility = View.VISIBLE
                    vUnderLine.visibility = View.VISIBLE
                    chooseYourREason.visibility = View.VISIBLE
                    feedbackReasonDropdown.setSelection(-1)
                    adapter.notifyDataSetChanged()
                }else{
                    feedbackReasonDropdown.visibility = View.GONE
                    vUnderLine.visibility = View.GONE
                    chooseYourREason.visibility = View.GONE
                    feedbackError.visibility = View.GONE

                }
            }
        button.setOnClickListener {
            // Reread at submit time because the value captured on selection predates any later
            // typing.
            feedbackReason = feedbackComment.text.trim().toString()
            // Checked in order: no rating, then a missing reason for ratings below 4, then empty
            // comments when "Others" is chosen.
            if (ratingBar.rating.toDouble() == 0.0) {
                feedbackError.text  = "Please rate delivery"
                feedbackError.visibility = View.VISIBLE
            } else if(ratingBar.rating.toDouble() < 4.0) {
                // selectedItemId is -1 only while nothing is selected.
                if(feedbackReasonDropdown.selectedItemId == -1L){
                    feedbackError.text = "Please select a feedback choice"
                    feedbackError.visibility = View.VISIBLE

                }else if(selectedChoiceType == "Others" && feedbackComment.text.isEmpty()){
                    feedbackError.text = "Please enter comments"
                    feedbackError.visibility = View.VISIBLE
                }else{
                    // The rating is truncated by toInt, so 3.5 is sent as 3.
                    viewModel.submitFeedback(
                        orderId,
                        ratingBar.rating.toInt(),
                        selectedResponseId,
                        feedbackReason
                    )
                }
            } else {
                if(selectedChoiceType == "Others" && feedbackComment.text.isEmpty()){
                    feedbackError.text = "Please enter comments"
                    feedbackError.visibility = View.VISIBLE
                }else{
                    // A rating of 4 or more still sends whatever selectedResponseId was last
                    // chosen, or 0 if none.
                    viewModel.submitFeedback(
                        orderId,
                        ratingBar.rating.toInt(),
                        selectedResponseId,
                        feedbackReason)
                }

            }
        }
        // On success the rate button is hidden and the shared view model is told to refresh order
        // info; a failure shows its message on the dialog view and throws if the message is null.
        viewModel.orderFeedbackResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess == true) {
                dialogHelper.dismiss()
                Toast.makeText(context, "Thanks for the feedback", Toast.LENGTH_SHORT)
                    .show()
                binding?.trackButtonRateDelivery?.visibility = View.GONE
                sharedViewModel.updateRefreshOrderInfo(true)
            } else {
                CommonUtils().showSnackbar(view, response.message!!)
            }
        }
        dialogHelper.show()
    }
    private fun callPhone() {
        if (!PermissionUtil.hasSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            // 305 is the request code that the permission result is matched against.
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 305)
        } else if (PermissionUtil.hasSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            CommonUtils().callPhone(requireActivity(), currentCallNumber)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE),
                305
            )
        }

    }

}
