package com.bravenia.customer.ui.home.fragments.orders

import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils

/**
 * Order tracking screen that shows the order on a Mappls map, whose instance arrives through
 * OnMapReadyCallback.
 */
class TrackOrderFragmentMMI
    : BaseFragment(), OnMapReadyCallback {
    private var binding: FragmentTrackOrderMmiBinding? = null
    private var mapplsMap: MapplsMap? = null
    private var orderData: OrderData? = null
    // Distance travelled by driver
    private var distanceTravelled = 0.0

    // Number to call once the phone call permission is granted
    private var currentCallNumber: String? = null



    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // 305 must match the request code used when asking for the call permission.
            305 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // do your phone call work
                    CommonUtils().callPhone(requireActivity(), currentCallNumber)
                } else {
                    // permission denied
                    Toast.makeText(
                        activity,
                        "Phone call permission denied. Cannot make call!",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }

        }
    }

    private fun setupObservers() {

        // Observe for orderDetailsResponseLiveData
        getViewModel().orderDetailsResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response.data != null) {
                orderData = response.data?.orderData
                binding?.order = response.data?.orderData
                binding?.executePendingBindings()
                // Reset before the location listener is attached, so each details response counts
                // distance from zero.
                distanceTravelled = 0.0
                addFirebaseListnerForLocationsDb()

                val orderData = response.data?.orderData
                // Assumes orderData is present whenever response data is; a null orderData throws
                // here.
                displayData(orderData!!)
                binding?.trackLinearContent?.visibility = View.VISIBLE
            }
        }

        // Observer for orderDetailsAPIStatus
        getViewModel().orderDetailsAPIStatus.observe(viewLifecycleOwner) {
            // Status is shown only while the view is resumed, so a value delivered while the view
            // is merely started raises no snackbar.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processStatus(
                    it,
                    binding?.snackbarCoordinatorContainer!!
                )
            }
        }

        // Observer for orderFeedbackAPIStatus
        getViewModel().orderFeedbackAPIStatus.observe(viewLifecycleOwner) {
            // Same resumed-only rule as the order details status.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                processStatus(it, binding?.snackbarCoordinatorContainer!!)
            }
        }

        // Observer for customerFeedbackChoicesResponse
        getViewModel().customerFeedbackChoicesResponse.observe(viewLifecycleOwner) { results ->
            if (!results.data.isNullOrEmpty()) {
                // Skipped when the choices list is null or empty.
                handleFeedbackChoicesResponse()
            }
        }
    }

    /**
     * Show A - B Order location on Map
     */
    private fun showAtoBRouteOnMap() {
        // Check if map is ready
        if (mapplsMap != null) {
            // Both addresses must carry coordinates once the map is ready, or this throws.
            val from = LatLng(
                orderData?.fromAddress?.latitude!!, orderData?.fromAddress?.longitude!!
            )
            val to =
                LatLng(orderData?.toAddress?.latitude!!, orderData?.toAddress?.longitude!!)
            drawRouteOnMap(from, to, R.color.colorPrimary, false, true, true)
        }
    }

}
