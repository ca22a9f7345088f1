package com.bravenia.customer.ui.home.fragments.orders

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.annotations.IconFactory
import com.mappls.sdk.maps.annotations.Marker
import com.mappls.sdk.maps.annotations.MarkerOptions
import com.mappls.sdk.maps.geometry.LatLng
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.Location
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBinding
import com.bravenia.customer.ui.base.BaseFragment
import java.util.Locale
import java.util.concurrent.TimeUnit

class TrackOrderFragmentMMI : BaseFragment(), OnMapReadyCallback {

    private var mapplsMap: MapplsMap? = null
    private var driverLocationMarker: Marker? = null
    private var deliveryLocationMarker: Marker? = null
    private var orderData: OrderData? = null
    private var binding: FragmentTrackOrderMmiBinding? = null
    private var currentLocation: Location? = null
    private var mCountDownTimer: CountDownTimer? = null
    var distance = 0.0
    var orderStatus = 0
    private var directionAPICount = 0

    // Counts down the remaining minutes, refreshing the driver marker and ETA text on every tick.
    internal fun initializeTimer(duration: Long) {
        // Any earlier timer is cancelled first, including when the early returns below start no
        // new one, so two timers never update the same markers.
        mCountDownTimer?.cancel()
        // Only the first half of a long ETA is timed before the route is refreshed. For example,
        // 10 minutes gives a 5-minute timer, while 3 minutes or less runs in full.
        val dis = if (duration <= 3) {
            duration
        } else {
            duration / 2
        }

        // This starts at the full duration and drops by one per tick, so the displayed ETA counts
        // down from the whole value even though the timer covers only part of it.
        var balTime = duration

        if (currentLocation == null) {
            return
        }
        if (orderData?.fulfilledBy == 1) {
            return
        }

        val time = TimeUnit.MINUTES.toMillis(dis)
        // Ticks come once a minute, and balTime counts minutes.
        mCountDownTimer = object : CountDownTimer(time, 1000 * 60) {
            override fun onTick(millisUntilFinished: Long) {
                // The driver marker is recreated at currentLocation on every tick, whether or not
                // one already exists.
                if (driverLocationMarker != null) {
                    mapplsMap?.removeMarker(driverLocationMarker!!)
                    driverLocationMarker = mapplsMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    currentLocation?.latitude!!,
                                    currentLocation?.longitude!!
                                )
                            )
                            .title("Driver")
                            .icon(
                                IconFactory.getInstance(requireActivity()).fromBitmap(
                                    getBitmap(R.drawable.ic_track_icon)!!
                                )
                            )
                    )
                } else {
                    driverLocationMarker = mapplsMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    currentLocation?.latitude!!,
                                    currentLocation?.longitude!!
                                )
                            )
                            .title("Driver")
                            .icon(
                                IconFactory.getInstance(requireActivity()).fromBitmap(
                                    getBitmap(R.drawable.ic_track_icon)!!
                                )
                            )
                    )
                }

                if (orderStatus == OrderStatus.NEW.value) {
                    binding?.refreshButton?.visibility = View.GONE
                    if (binding?.flDriverInfo != null) {
                        Log.i(
                            "TrackOrderFragmentMMI",
                            "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view not null"
                        )
                        binding?.flDriverInfo?.visibility = View.GONE
                    } else {
                        Log.i(
                            "TrackOrderFragmentMMI",
                            "TrackOrderFragmentMMI::drawRouteOnMap::Driver info view is null"
                        )
                    }
                } else if (orderStatus == OrderStatus.ACCEPTED.value) {
                    binding?.flDriverInfo?.visibility = View.VISIBLE
                    // With 3 minutes or less left, the ETA text gives way to the driver message
                    // and the refresh button.
                    if (balTime <= 3) {
                        binding?.refreshButton?.visibility = View.VISIBLE
                        val driverLocTrackMsg =
                            getString(R.string.track_order_timeline_driver_msg)
                        binding?.trackTextviewEta!!.text = driverLocTrackMsg
                    } else {
                        val text = formatTimeToPickUp(balTime.toDouble())
                        val distanceInKm =
                            String.format(Locale.US, "%.2f", distance / 1000).toDouble()
                        binding?.trackTextviewEta?.text = "Pick up in $text"
                        Log.e("TRACK", "ACCEPTED")
                    }
                } else if (orderStatus == OrderStatus.IN_TRANSIT.value) {
                    binding?.flDriverInfo?.visibility = View.VISIBLE
                    if (balTime <= 3) {
                        binding?.refreshButton?.visibility = View.VISIBLE
                        binding?.trackTextviewEta?.text =
                            getString(R.string.track_order_timeline_driver_msg)
                    } else {
                        val text = formatTimeToPickUp(balTime.toDouble())
                        val distanceInKm =
                            String.format(Locale.US, "%.2f", distance / 1000).toDouble()
                        binding?.trackTextviewEta?.text = "Delivery in $text"
                        Log.e("TRACK", "IN_TRANSIT")
                    }

                    // Timeline entries are matched by these exact status strings to fill the
                    // accepted and picked-up times.
                    orderData?.orderTimeline?.forEach {
                        if (it?.orderStatus == "accepted") {
                            binding?.orderTextviewAcceptedTrack?.text =
                                it?.dateAndTime.toString()
                        }

                        if (it?.orderStatus == "picked-up") {
                            binding?.orderTextviewPickupTrack?.text =
                                it?.dateAndTime.toString()
                        }
                    }

                } else if (orderStatus == OrderStatus.DELIVERED.value
                    || orderStatus == OrderStatus.UNDELIVERED.value
                    || orderStatus == OrderStatus.CANCELLED.value
                ) {
                    Log.e("TRACK", "DELIVERED")
                    binding?.refreshButton?.visibility = View.GONE
                    binding?.flDriverInfo?.visibility = View.VISIBLE
                    // For terminal statuses, the marker added above is removed again and its
                    // reference cleared on each tick.
                    driverLocationMarker?.remove()
                    driverLocationMarker = null
                    deliveryLocationMarker?.hideInfoWindow()
                }
                // The decrement comes after the text is set, so the first tick shows the full
                // remaining time.
                balTime--
            }

            override fun onFinish() {
                Log.i("TrackOrderFragmentMMI", "Timer - directionAPICount: $directionAPICount")
                // After each timer, the route is refreshed at most 4 times in total. Short ETAs of
                // 3 minutes or less never refresh or restart.
                if (duration > 3 && directionAPICount < 4 && currentLocation != null) {
                    binding?.refreshButton?.visibility = View.GONE
                    updateLocationAndRoute(currentLocation!!)
                    Log.i("TrackOrderFragmentMMI", "Timer - directipAPICalled: $directionAPICount")
                    directionAPICount++
                }
                // This also runs in the same onFinish that raised the count from 3 to 4, so the
                // fourth refresh immediately restarts the timer with the remaining minutes.
                if (duration > 3 && directionAPICount >= 4) {
                    binding?.refreshButton?.visibility = View.VISIBLE
                    initializeTimer(balTime)
                }
            }
        }.start()
    }

    /**
     * The minutes are split into days, hours and minutes. For example, 1500 gives "1 days 1 hrs "
     * with a trailing space, and 0 or less gives an empty string.
     */
    private fun formatTimeToPickUp(minutes: Double): String {
        var tempMin = minutes
        val days = TimeUnit.MINUTES.toDays(tempMin.toLong())
        tempMin -= TimeUnit.DAYS.toMinutes(days)

        val hours = TimeUnit.MINUTES.toHours(tempMin.toLong())
        tempMin -= TimeUnit.HOURS.toMinutes(hours)

        val minutes = TimeUnit.MINUTES.toMinutes(tempMin.toLong())
        tempMin -= TimeUnit.MINUTES.toMinutes(minutes)

        val seconds = TimeUnit.MINUTES.toSeconds(tempMin.toLong())

        var res = ""
        if (days > 0) res += "$days days "
        if (hours > 0) res += "$hours hrs "
        if (minutes > 0) res += "$minutes mins "
        if (seconds > 0) res += "$seconds sec"

        return res
    }

}
