/*
 * Reads a directions JSON document and, on the activity's UI thread, sets the HomeMapFragment's
 * distance and duration, decodes every step polyline of the chosen route and draws one line from
 * `from` through those points to `to`, fitting the camera around it. The fragment's config flag
 * and hasWaypoints decide whether the alternative-route parser path is taken. An empty or missing
 * routes array hides the continue button and shows a no-route dialog.
 */
package com.bravenia.customer.ui.home.fragments.home

import android.content.DialogInterface
import android.view.View
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.bravenia.customer.utils.CustomAlertDialog
import com.bravenia.customer.utils.DirectionsJSONParser
import java.net.URL
import java.util.Locale

// Loads the directions response from [url] and draws the route on the fragment's map.
internal class DrawRouteOnMapCoroutine(
    private val url: String,
    private val fragment: HomeMapFragment,
    private val options: PolylineOptions,
    private val from: LatLng,
    private val latLongB: LatLngBounds.Builder,
    private val to: LatLng
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The read blocks until the whole body arrives. If the fragment has lost its activity by
        // then, nothing is run and the result is dropped.
        val jsonData = URL(url).readText()
        fragment.activity?.runOnUiThread {
            val json = Parser().parse(StringBuilder(jsonData)) as JsonObject
            val routes = json.array<JsonObject>("routes")
            if (routes != null && !routes.isEmpty()) {
                // routes["legs"] collects the legs field of every route, and [0] keeps the first
                // route's legs as the default.
                var legs = routes["legs"][0] as JsonArray<JsonObject>
                // The alternative path applies only when alternatives were requested and there are
                // no waypoints; otherwise distance and duration come from the whole response. Both
                // !! throw if the config or its flag is missing.
                if (fragment.dmsConfig!!.alternativeRouteRequired!! && !fragment.hasWaypoints) {
                    val shortestRoute = DirectionsJSONParser().getShortestRoute(jsonData)
                    fragment.distance = String.format(
                        Locale.US,
                        "%.2f",
                        DirectionsJSONParser().getShortestDistance(shortestRoute) / 1000.0
                    ).toDouble()
                    fragment.duration = DirectionsJSONParser().getShortestDuration(shortestRoute)
                    legs = shortestRoute!!["legs"] as JsonArray<JsonObject>
                } else {
                    fragment.distance = String.format(
                        Locale.US,
                        "%.2f",
                        DirectionsJSONParser().getDistance(jsonData) / 1000.0
                    ).toDouble()
                    fragment.duration = DirectionsJSONParser().getDuration(jsonData)
                }
                if (fragment.binding?.distanceLabel != null) {
                    fragment.binding?.distanceLabel?.text = "${fragment.distance} kms, ${fragment.duration}"
                }
                if (routes.size > 0) {
                    try {
                        var points: List<LatLng>? = null
                        // For each leg index, that leg's steps are decoded and appended in order,
                        // so points runs from start to end. A step with no polyline string throws,
                        // and the catch below swallows it.
                        legs.forEachIndexed { index, _ ->
                            val steps = legs["steps"][index] as JsonArray<JsonObject>
                            val current = points
                            points = if (current == null) {
                                steps.flatMap { fragment.decodePoly(it.obj("polyline")?.string("points")!!) }
                            } else {
                                current + steps.flatMap { fragment.decodePoly(it.obj("polyline")?.string("points")!!) }
                            }
                        }

                        // The exact from and to positions bracket the decoded path so the line
                        // meets both pins. Every point also widens the camera bounds.
                        options.add(from)
                        latLongB.include(from)
                        for (point in points!!) {
                            options.add(point)
                            latLongB.include(point)
                        }
                        options.add(to)
                        latLongB.include(to)
                        val bounds: LatLngBounds = latLongB.build()
                        // The old line is removed before the new one is stored, keeping a single
                        // route on the map.
                        fragment.polyLineRoute?.remove()
                        fragment.polyLineRoute = fragment.googleMap!!.addPolyline(options)
                        // Bounds are padded by 150 pixels. A null googleMap throws here and is
                        // caught with the other failures.
                        fragment.googleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                fragment.binding?.continueBtnLayout?.visibility = View.GONE
                CustomAlertDialog.showAlertDialog(
                    fragment.requireContext(),
                    "No Route Found",
                    "Couldn't find the route. Please choose an alternate pickup or delivery location.",
                    object : CustomAlertDialog.DialogActionListener {
                        override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                            dialog.dismiss()
                        }
                    },
                    "Ok"
                )
            }
        }
    }
}
