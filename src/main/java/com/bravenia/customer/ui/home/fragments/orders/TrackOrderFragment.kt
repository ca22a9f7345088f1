package com.bravenia.customer.ui.home.fragments.orders

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.utils.DirectionsJSONParser
import java.net.URL

/**
 * Reads the URL synchronously, so call it off the main thread; drawing is then posted to the UI
 * thread.
 */
internal fun TrackOrderFragment.fetchAndDrawRoute(
    url: String,
    polyLineOptions: PolylineOptions,
    from: LatLng,
    latLongB: LatLngBounds.Builder,
    to: LatLng,
    isPickup: Boolean
) {
    // A failed fetch throws here, outside the try below, so it reaches the caller.
    val jSonResponse = URL(url).readBytes().toString(Charsets.UTF_8)
    requireActivity().runOnUiThread {
        // The response can arrive after the fragment is detached or hidden; drawing is skipped
        // then.
        if (this.isAdded) {
            val fragment =
                requireActivity().supportFragmentManager.findFragmentByTag("TrackOrderFragment") as TrackOrderFragment?
            if (fragment != null && fragment.isVisible) {

                val jSon = Parser().parse(StringBuilder(jSonResponse)) as JsonObject
                val routes = jSon.array<JsonObject>("routes")

                // Seconds rounded to whole minutes, e.g. 754 s / 60 = 12.57, giving 13.
                duration = Math.round(DirectionsJSONParser().getDurationInSec(jSonResponse) / 60.toDouble())
                distance = DirectionsJSONParser().getDistance(jSonResponse)

                // The countdown restarts only while the order is accepted or in transit.
                if (orderStatus == OrderStatus.ACCEPTED.value || orderStatus == OrderStatus.IN_TRANSIT.value)
                initializeTimer(duration)

                if (routes != null && routes.size > 0) {
                    // A missing polyline or unexpected shape throws, and the route is simply not
                    // drawn.
                    try {
                        var points: List<LatLng>? = null
                        // Getting legs of the first route
                        val legs = routes["legs"][0] as JsonArray<JsonObject>

                        // legs["steps"] gathers each leg's steps array; index i picks this leg's,
                        // keeping points in leg order.
                        for ((i, _) in legs.withIndex()) {
                            // Getting steps
                            val steps = legs["steps"][i] as JsonArray<JsonObject>

                            if (points == null) {
                                points =
                                    steps.flatMap {
                                        decodePoly(
                                            it.obj("polyline")?.string(
                                                "points"
                                            )!!
                                        )
                                    }
                            } else {
                                points =
                                    points!! + (steps.flatMap {
                                        decodePoly(
                                            it.obj("polyline")?.string(
                                                "points"
                                            )!!
                                        )
                                    })

                            }
                        }

                        // The exact endpoints bracket the decoded points so the line meets both
                        // markers.
                        polyLineOptions.add(from)
                        latLongB.include(from)

                        // With no legs, points stays null and this throws into the catch.
                        for (point in points!!) {
                            polyLineOptions.add(point)
                            latLongB.include(point)
                        }

                        polyLineOptions.add(to)
                        latLongB.include(to)

                        // Never empty here, because from is always included.
                        val bounds = latLongB.build()
                        // The previous line of the same kind is removed first so redraws do not
                        // stack.
                        if (isPickup) {
                            polyLinePickupRoute?.remove()
                            polyLinePickupRoute = googleMap!!.addPolyline(polyLineOptions)

                        } else {
                            polyLineRoute?.remove()
                            polyLineRoute = googleMap!!.addPolyline(polyLineOptions)
                        }

                        // After the first load, the user's zoom is kept; otherwise the whole route
                        // is fitted with 150 px padding.
                        if (isZooming && previousZoomLevel != -1f && !isFirstTimeLoading) {
                            googleMap!!.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    from,
                                    previousZoomLevel
                                )
                            )

                        } else {
                            googleMap!!.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    150
                                )
                            )
                        }

                        updateMarker(jSonResponse)


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

/**
 * Private to this file; TrackOrderFragmentMMI.kt declares its own copy.
 */
private const val ORDER_ID = "order_id"
