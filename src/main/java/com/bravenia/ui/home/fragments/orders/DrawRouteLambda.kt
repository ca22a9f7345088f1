/*
 * Requests a Mappls driving route between two points through the given waypoints and pushes the
 * result into a TrackOrderFragmentMMI. When invoked it builds the directions request and does
 * nothing if the fragment is no longer added. When offline it shows a no-network snackbar instead
 * of calling. On success it stores the decoded geometry, the duration in minutes and the distance
 * on the fragment. It then restarts the ETA timer for accepted or in-transit orders, asks the
 * fragment to draw the route with the same builder, and refreshes the ETA views through
 * updateMarker.
 */
package com.bravenia.ui.home.fragments.orders

import android.util.Log
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.geojson.utils.PolylineUtils
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.directions.MapplsDirectionManager
import com.mappls.sdk.services.api.directions.MapplsDirections
import com.mappls.sdk.services.api.directions.models.DirectionsResponse
import com.mappls.sdk.services.api.directions.models.DirectionsRoute
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.utils.CommonUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * fromPoint and toPoint are the route ends, and waypointsList is read through its element when
 * invoked, so whatever list it holds at that moment is used; isPickup and color are passed through
 * to the fragment's route drawing.
 */
internal class DrawRouteLambda(
    private val fragment: TrackOrderFragmentMMI,
    private val fromPoint: Point,
    private val toPoint: Point,
    private val waypointsList: Ref.ObjectRef<ArrayList<LatLng>>,
    private val isPickup: Boolean,
    private val color: Int
) :
    Function1<TrackOrderFragmentMMI, Unit> {
    override fun invoke(it: TrackOrderFragmentMMI) {
        // The callbacks below use requireView and getString on the fragment, so nothing is
        // requested once it is detached.
        if (fragment.isAdded)
        {
            // The full overview asks for the whole route geometry rather than a simplified one,
            // and that geometry is what gets decoded on success.
            val builder = MapplsDirections.builder()
                .steps(true)
                .origin(fromPoint)
                .destination(toPoint)
                .resource("route_adv")
                .overview("full")

            // Waypoints are added in list order, each converted with longitude first as
            // Point.fromLngLat expects; an empty list gives a direct route.
            for (gecode in waypointsList.element) {
                builder.addWaypoint(
                    Point.fromLngLat(
                        gecode.longitude,
                        gecode.latitude
                    )
                )
            }

            // The connectivity check comes before the call, so an offline device gets the snackbar
            // and the fragment's duration, distance and timer stay as they were.
            if(CommonUtils().isInternetConnected(BRAVENIAApp.instance)){
                MapplsDirectionManager.newInstance(builder.build()).call(object : OnResponseCallback<DirectionsResponse?> {
                    // Errors are only logged; the fragment keeps its previous route and ETA.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        Log.i("callRouteETA", "onError$errorMsg")
                    }

                    override fun onSuccess(directionsResponse: DirectionsResponse?) {
                        Log.i("callRouteETA", "onSuccess$directionsResponse")
                        // Only the first route is used; a null response or an empty route list
                        // leaves the fragment untouched.
                        if (directionsResponse != null && directionsResponse.routes()
                                .size > 0
                        ) {
                            val directionsRoute: DirectionsRoute? =
                                directionsResponse.routes()[0]
                            if (directionsRoute != null
                                && directionsRoute.geometry() != null
                            ) {
                                val geomtery: String = directionsRoute.geometry()!!
                                // Decoded with precision 6, the same precision
                                // drawRouteByMMIDirectionManager uses for this response type.
                                fragment.travelledPoints =
                                    PolylineUtils.decode(
                                        geomtery,
                                        6
                                    )
                                // Example: 930 seconds gives 15.5, which Math.round turns into 16
                                // minutes.
                                val duration =
                                    directionsRoute.duration()!!
                                // Route duration is in seconds; keep it in minutes
                                fragment.duration = Math.round(duration / 60.0)
                                // Stored as returned; the fragment divides it by 1000 when it
                                // formats the distance.
                                fragment.distance = directionsRoute.distance() as Double

                                Log.i("callRouteETA", "duration ${fragment.duration}")
                                Log.i(
                                    "callRouteETA",
                                    "distance ${fragment.distance}"
                                )


                                // The countdown is restarted with the new minutes only for
                                // accepted or in-transit orders, so each fresh route resets their
                                // ETA countdown.
                                if(fragment.orderStatus==OrderStatus.ACCEPTED.value|| fragment.orderStatus==OrderStatus.IN_TRANSIT.value){
                                    fragment.initializeTimer(fragment.duration)
                                }
                                // The fragment uses isPickup to choose which of its two stored
                                // route lines the new line replaces, and the builder is passed on
                                // so the waypoints stay in the drawn route.
                                if(isPickup){
                                    fragment.drawRouteByMMIDirectionManager(fromPoint,toPoint,builder,color,isPickup)
                                }else{
                                    fragment.drawRouteByMMIDirectionManager(fromPoint,toPoint,builder,color,isPickup)
                                }
                                // Runs after the timer and route so the ETA views use the duration
                                // just stored.
                                fragment.updateMarker(
                                    fragment.duration,
                                    fragment.distance
                                )
                            }
                        }


                    }
                })
            }else{
                // Offline: the no-network message goes into the fragment's snackbar container.
                val utils = CommonUtils()
                val parentLayout = fragment.requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
                utils.displayCustomSnackBar(parentLayout, fragment.getString(R.string.no_network_msg), 10, 4)
            }
        }

        }
}
