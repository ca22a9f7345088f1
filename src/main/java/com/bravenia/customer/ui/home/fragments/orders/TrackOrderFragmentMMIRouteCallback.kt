/*
 * Handles the first Mappls route response. It records the decoded geometry, ETA and distance on
 * the fragment, restarts the countdown for accepted or in-transit orders, has the fragment request
 * and draw the line, and updates the ETA views. Responses without routes or geometry change
 * nothing, and errors are only logged.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.util.Log
import com.mappls.sdk.geojson.Point
import com.mappls.sdk.geojson.utils.PolylineUtils
import com.mappls.sdk.services.api.OnResponseCallback
import com.mappls.sdk.services.api.directions.MapplsDirections
import com.mappls.sdk.services.api.directions.models.DirectionsResponse
import com.bravenia.customer.data.enums.OrderStatus

class TrackOrderFragmentMMIRouteCallback (private  val mmi: TrackOrderFragmentMMI, private val isPickup: Boolean, private val fromPoint:Point, private val toPoint: Point, private val builder: MapplsDirections.Builder, private  val color: Int): OnResponseCallback<DirectionsResponse>{
    override fun onSuccess(directionsResponse: DirectionsResponse?) {
        Log.i("callRouteETA", "onSuccess"+ directionsResponse)
        if (directionsResponse != null && directionsResponse.routes().size > 0){
            val currentRoute = directionsResponse.routes()[0]
            currentRoute?.geometry()?.let {
                mmi.travelledPoints = PolylineUtils.decode(it, 6)
                // Duration divided by 60 and rounded, e.g. 754 gives 13; the cast on distance
                // expects a Double.
                mmi.duration = Math.round(currentRoute.duration()!!.div(60.0))
                mmi.distance = currentRoute.distance() as Double
                Log.i("callRouteETA", "duration "+ mmi.duration)
                Log.i("callRouteETA", "distance "+ mmi.distance)
                if (mmi.orderStatus == OrderStatus.ACCEPTED.value || mmi.orderStatus == OrderStatus.IN_TRANSIT.value){
                    mmi.initializeTimer(( mmi.duration ))
                }
                // Both branches make the same call; isPickup is passed on and decides which line
                // is replaced.
                if (isPickup){
                    mmi.drawRouteByMMIDirectionManager(fromPoint, toPoint, builder, color, isPickup)
                }else{
                    mmi.drawRouteByMMIDirectionManager(fromPoint, toPoint, builder, color, isPickup)
                }
                mmi.updateMarker(mmi.duration,   mmi.distance)
            }
        }
    }

    override fun onError(code: Int, message: String?) {
        Log.i("callRouteETA", "onError"+ message)
    }
}
