/*
 * Fetches a directions response for a prepared URL on a background thread, then on the UI thread
 * updates the fragment's duration, distance, countdown, route line, camera and ETA text. The
 * PolylineOptions and bounds builder passed in are filled here in order: the from point, every
 * decoded step point of every leg of the first route, then the to point. isPickup decides which of
 * the fragment's two polyline fields is replaced.
 */
package com.bravenia.ui.home.fragments.orders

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
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Loads the directions JSON in the background, then draws the route on the map on the UI thread.
class DrawRouteTask(
    private val trackFragment: TrackOrderFragment,
    private val url: String,
    private val options: PolylineOptions,
    private val from: LatLng,
    private val latLngBounds: LatLngBounds.Builder,
    private val to: LatLng,
    private val isPickup: Boolean
) : (AnkoAsyncContext<TrackOrderFragment>) -> Unit {
    override fun invoke(it: AnkoAsyncContext<TrackOrderFragment>) {

        // The network read runs on the background thread; if it throws, the UI block below never
        // runs.
        val result = URL(url).readText()
        it.uiThread {
            // The response can arrive after the user has moved on, so it is dropped unless this
            // fragment is still added and the fragment tagged "TrackOrderFragment" is visible.
            if (!trackFragment.isAdded)
                return@uiThread

            val fragment =
                trackFragment.requireActivity().supportFragmentManager.findFragmentByTag("TrackOrderFragment") as TrackOrderFragment?
            if (fragment?.isVisible != true)
                return@uiThread

            // Parsing happens before the try below, so a malformed body throws out of the UI
            // callback instead of being logged.
            val jsonObject = Parser().parse(StringBuilder(result)) as JsonObject

            val routes: JsonArray<JsonObject>? = jsonObject.array("routes")

            // Seconds become whole minutes with rounding: a 150-second route gives 2.5, rounded to
            // 3.
            this.trackFragment.duration = Math.round(DirectionsJSONParser().getDurationInSec(result) / 60.0)
            this.trackFragment.distance = DirectionsJSONParser().getDistance(result)

            // The countdown starts only for orders being picked up or in transit, from the minute
            // value just stored.
            if ((this.trackFragment.orderStatus == OrderStatus.ACCEPTED.value || this.trackFragment.orderStatus == OrderStatus.IN_TRANSIT.value))
                this.trackFragment.initializeTimer(this.trackFragment.duration)

            // A missing or empty routes array draws nothing and leaves the camera and markers as
            // they were.
            if (routes != null && routes.size > 0) {
                try {
                    val legs = routes[0].array<JsonObject>("legs")
                    // polyline collects points across legs: the first leg's points become the list
                    // and each later leg's points are appended, so legs of 40 and 25 points yield
                    // 65 points in route order.
                    var polyline: List<LatLng>? = null
                    for (index in legs!!.indices) {
                        val leg = legs[index]
                        val steps = leg.array<JsonObject>("steps")
                        val points: MutableList<LatLng>
                        var step: JsonObject?
                        if (polyline == null) {
                            points = mutableListOf()
                            var j = 0
                            while (j in steps!!.indices) {
                                step = steps[j]
                                val polyline2 = step.obj("polyline")
                                val point = polyline2?.string("points")
                                // A step with no polyline string makes point!! throw; the catch
                                // below logs it and no line is drawn.
                                points.addAll(trackFragment.decodePoly(point!!))
                                j++
                            }
                            polyline = points
                        } else {
                            points = mutableListOf()
                            var k = 0
                            while (k in steps!!.indices) {
                                step = steps[k]
                                val polyline2: JsonObject? = step.obj("polyline")
                                val point = polyline2?.string("points")
                                points.addAll(trackFragment.decodePoly(point!!))
                                k++
                            }
                            polyline = polyline + points
                        }
                    }
                    // The endpoints are placed around the decoded points, and every point also
                    // widens the camera bounds.
                    options.add(from)
                    this.latLngBounds.include(from)
                    for (i in polyline!!.indices) {
                        options.add(polyline[i])
                        this.latLngBounds.include(polyline[i])
                    }
                    options.add(to)
                    this.latLngBounds.include(to)
                    val bounds = this.latLngBounds.build()

                    // The earlier line of the same kind is removed first, so repeated runs leave
                    // one line per field.
                    if (isPickup) {
                        trackFragment.polyLinePickupRoute?.remove()
                        trackFragment.polyLinePickupRoute = trackFragment.googleMap!!.addPolyline(options)
                    } else {
                        trackFragment.polyLineRoute?.remove()
                        trackFragment.polyLineRoute = trackFragment.googleMap!!.addPolyline(options)
                    }
                    // When the user has zoomed, a zoom level has been seen and this is not the
                    // first load, the camera centres on from at that zoom; otherwise it fits all
                    // route points with 150 px padding.
                    if (trackFragment.isZooming && (trackFragment.previousZoomLevel != -1F) && !trackFragment.isFirstTimeLoading) {
                        trackFragment.googleMap!!.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                from,
                                trackFragment.previousZoomLevel
                            )
                        )
                    } else {
                        trackFragment.googleMap!!.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                150
                            )
                        )
                    }
                    // Passes the same raw response on, so the ETA text matches the drawn route.
                    trackFragment.updateMarker(result)
                } catch (e: Exception) {
                    // Failures while drawing are only logged; the duration, distance and countdown
                    // set above keep their new values.
                    e.printStackTrace()
                }
            }
        }
    }
}
