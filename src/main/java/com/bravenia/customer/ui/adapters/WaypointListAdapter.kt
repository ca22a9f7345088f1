/*
 * Shows one order's route as a vertical timeline, one row per stop: the pickup address first, then
 * either the order's waypoints or its single drop address. updateList rebuilds the row list from
 * an OrderData, keeps that order and its status in adapter fields, and redraws every row.
 * onBindViewHolder hands each row to AddressViewHolder.bind, which reads those shared fields. bind
 * picks the visible timeline rows and texts from the row position, the order status, the
 * waypoint's own status and the order's timeline entries. updateList has to run before any row is
 * bound, because bind reads orderData, which only updateList assigns.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.enums.WaypointStatus
import com.bravenia.customer.data.model.DataWaypoints
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.WaypointsCellBinding
import com.bravenia.customer.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class WaypointListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned only in updateList and read by every bind. Until the first updateList the list is
     * empty, so no row is bound and this field is never read uninitialized.
     */
    private lateinit var orderData: OrderData
    /**
     * Rows in display order: the pickup row when fromAddress is present, then the waypoints or the
     * single drop address. Cleared and refilled on each updateList.
     */
    private var waypoints = arrayListOf<DataWaypoints>()
    private var context: Context? = null
    /**
     * Holds -1, or the index in waypoints of the first PENDING waypoint while the order is
     * IN_TRANSIT. The index counts the pickup row. It is reset at the start of every updateList.
     */
    private var enableWaypointActions = -1
    /**
     * Copy of the bound order's status, compared against OrderStatus values during bind. A null
     * value matches only the else branches.
     */
    private var orderStatus: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Inflated without a parent, so this call does not apply the layout parameters declared on
        // the cell's root.
        val binding =
            WaypointsCellBinding.inflate(LayoutInflater.from(parent.context))
        return AddressViewHolder(binding)
    }

    /**
     * Rebuilds all rows from one order. A pickup address plus two waypoints gives 3 rows. A pickup
     * address with a null or empty waypoint list gives 2 rows: pickup and toAddress.
     */
    fun updateList(data: OrderData) {
        enableWaypointActions = -1
        waypoints.clear()  // Remove all previous elements from the list
        orderData = data
        if (data.fromAddress != null) {
            data.fromAddress?.let {
                // The pickup address becomes a row built from its own fields, using the same
                // constant values as the drop-address row below.
                val dataWaypoint = DataWaypoints(
                    0, it.name, it.phone, it.houseNumber, it.address, it.longitude,
                    it.latitude, "", "", "", 1, it.landmark, "", ""
                )
                waypoints.add(dataWaypoint)
            }
        }
        // Single-drop case: with no waypoints, toAddress alone is the last row.
        if (data.waypoints.isNullOrEmpty()) {
            if (data.toAddress != null) {
                data.toAddress?.let {
                    val dataWaypoint = DataWaypoints(
                        0, it.name, it.phone, it.houseNumber, it.address, it.longitude,
                        it.latitude, "", "", "", 1, it.landmark, "", ""
                    )
                    waypoints.add(dataWaypoint)
                }
            }
        } else {

            // Multi-drop case: the waypoints follow the pickup row, and toAddress is not added.
            data.waypoints?.let {
                waypoints.addAll(it)  // Add all new elements from the updated data.waypoints list
                for (waypoint in it){
                    // Stops at the first waypoint that is PENDING while the order is IN_TRANSIT.
                    // indexOf returns the first equal element in waypoints. With a pickup row and
                    // the second waypoint pending, the stored index is 2.
                    if (waypoint?.waypointStatus == WaypointStatus.PENDING.value && orderData.orderStatus == OrderStatus.IN_TRANSIT.value){
                        enableWaypointActions = waypoints.indexOf(waypoint)
                        break
                    }
                }
            }

        }
        // Stored before notifyDataSetChanged, so the rebinds triggered by that call already see
        // the new status.
        orderStatus = data.orderStatus
        notifyDataSetChanged()  // Notify the adapter about the changes
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only AddressViewHolder instances.
        val helpHolder = holder as AddressViewHolder
        val waypoint = waypoints[position]
        helpHolder.bind(waypoint, position)
    }

    override fun getItemCount(): Int {
        return waypoints.size
    }

    /**
     * Inner class, so bind reads the adapter's orderData, orderStatus and itemCount directly.
     */
    inner class AddressViewHolder(val binding: WaypointsCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are reused across positions. A view keeps whatever visibility or text an earlier
         * bind left, unless the branch taken here sets it. Row 0 is drawn as the pickup row. Every
         * other row gets its status views, and only the last row shows the delivery outcome.
         */
        fun bind(waypoint: DataWaypoints, position: Int) {

            // Gives the layout's data binding expressions the row's waypoint and the whole order.
            binding.waypoint = waypoint
            binding.order = orderData
            // The pickup row shows the placed step and hides every delivery and outcome view;
            // those belong to drop rows.
            if (position == 0) {
                binding.orderItemTablerowPlaced.visibility = View.VISIBLE
                binding.orderItemTablerowPlacedGap.visibility = View.VISIBLE
                binding.deliveryLayout.visibility = View.GONE
                binding.deliveryLayoutGap.visibility = View.GONE
                binding.detailsLayoutDeliveredStatusSingle.visibility = View.GONE
                binding.verticalLine.visibility = View.VISIBLE
                binding.detailsLayoutDeliveredStatus.visibility = View.GONE
                binding.detailsLayoutReturnStatus.visibility = View.GONE
                binding.orderItemTablerowDeliveredGap.visibility = View.GONE
                binding.orderItemTablerowDeliveryLocationReached.visibility = View.GONE
                binding.orderItemTablerowDeliveryLocationReachedGap.visibility = View.GONE
                // Each timeline entry whose status string matches one of the checks below reveals
                // its row. Entries are applied in list order, so when two entries write the same
                // text or icon, the later one wins.
                if (orderData.orderTimeline != null) {
                    for (timeline  in orderData.orderTimeline!!) {

                        if (timeline?.orderStatus == "accepted") {
                            binding.orderItemTablerowAcceptedGap.visibility = View.VISIBLE
                            binding.orderItemTablerowAccepted.visibility = View.VISIBLE
                            binding.detailsTextviewAccepted.text =
                                "Accepted: ${timeline.dateAndTime}"
                        }

                        if (timeline?.orderStatus == "reached-customer-location") {
                            binding.orderItemTablerowAcceptedGap.visibility = View.VISIBLE
                            binding.orderItemTablerowAccepted.visibility = View.VISIBLE

                            binding.orderItemTablerowCustomerLocationReached.visibility =
                                View.VISIBLE
                            binding.orderItemTablerowCustomerLocationReachedGap.visibility =
                                View.VISIBLE
                            binding.detailsTextviewCustomerLocationReached.text =
                                "Pickup Location Reached: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                        }
                        // Cancellation uses its own layout with a red cross icon, shown next to
                        // any steps revealed by earlier entries.
                        if (timeline?.orderStatus == "cancelled") {
                            binding.orderItemTablerowAcceptedGap.visibility = View.VISIBLE

                            binding.ivStatusIconCancel.setImageResource(R.drawable.ic_cross_red)

                            binding.detailsLayoutCancelledStatus.visibility = View.VISIBLE
                            binding.detailsTextviewCancelStatus.text =
                                "Cancelled: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                        }
                        if (timeline?.orderStatus == "picked-up") {
                            binding.orderItemTablerowAcceptedGap.visibility = View.VISIBLE
                            binding.orderItemTablerowPickedupGap.visibility = View.VISIBLE
                            binding.orderItemTablerowPickedup.visibility = View.VISIBLE
                            binding.ivStatusIconSingle.setImageResource(R.drawable.ic_expected_delivery)
                            binding.detailsTextviewPickedup.text =
                                "Picked up: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                        }

                        // Shown on the pickup row only for orders without waypoints. For
                        // multi-drop orders the same entry is drawn on the last waypoint row
                        // instead.
                        if (timeline?.orderStatus == "reached-delivery-location") {
                            if (!orderData.has_waypoints) {
                                binding.orderItemTablerowPickedupGap.visibility = View.VISIBLE
                                binding.orderItemTablerowPickedup.visibility = View.VISIBLE

                                binding.orderItemTablerowDeliveryLocationReached.visibility =
                                    View.VISIBLE
                                binding.orderItemTablerowDeliveryLocationReachedGap.visibility =
                                    View.VISIBLE
                                binding.ivStatusIconSingle.setImageResource(R.drawable.ic_expected_delivery)
                                binding.detailsTextviewDeliveryLocationReached.text =
                                    "Delivery Location Reached: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                            }
                        }
                    }
                }
                // Both outcomes are set explicitly: the waiting step appears only while the order
                // is NEW, and a reused holder never keeps a waiting row from an earlier bind.
                if (orderStatus != null && orderStatus == OrderStatus.NEW.value) {
                    binding.orderItemTablerowWaiting.visibility = View.VISIBLE
                    binding.orderItemTablerowWaitingGap.visibility = View.VISIBLE
                } else {
                    binding.orderItemTablerowWaiting.visibility = View.GONE
                    binding.orderItemTablerowWaitingGap.visibility = View.GONE
                }

            } else {

                // The order matters. updateUIBasedOnOrderStatus can hide deliveryLayout, and
                // updateUIBasedOnWaypoint then shows it again for a delivered or undelivered
                // waypoint. So the waypoint's own status decides that layout.
                updateUIBasedOnOrderStatus()
                updateUIBasedOnWaypoint(waypoint)

                if (position == itemCount - 1) { // as we are adding to and from address in waypoint
                    // The connector line ends at the last row. A matching timeline entry below can
                    // make it visible again.
                    binding.verticalLine.visibility = View.INVISIBLE
                    binding.orderItemTablerowPickedupGap.visibility = View.GONE
                    if (!orderData.has_waypoints) { // handle delivered status on single drop order

                        if (orderData.orderTimeline != null) {
                            // Outcome text and icon for a single drop go to the "Single" layout.
                            // Entries are applied in list order: if a picked-up entry comes after
                            // a delivered one, the text ends as "Expected Delivery".
                            for (timeline in orderData.orderTimeline!!) {
                                if (timeline?.orderStatus == "delivered") {
                                    binding.detailsLayoutDeliveredStatusSingle.visibility =
                                        View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewDeliverStatusSingle.text =
                                        "Delivered at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                    binding.ivStatusIconSingle.setImageResource(R.drawable.ic_green_tick)
                                }
                                if (timeline?.orderStatus == "undelivered") {
                                    binding.detailsLayoutDeliveredStatusSingle.visibility =
                                        View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewDeliverStatusSingle.text =
                                        "Undelivered at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                    binding.ivStatusIconSingle.setImageResource(R.drawable.ic_cross_red)
                                }
                                if (timeline?.orderStatus == "picked-up") {
                                    binding.detailsLayoutDeliveredStatusSingle.visibility =
                                            View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    // Throws a NullPointerException when the entry's dateTime or
                                    // the order's estimatedTime is null. Example: picked up at
                                    // 10:30 with estimatedTime "01:45" gives a time of 12:15.
                                    val expectedDeliveryTime =
                                            getExpectedDeliveryTime(
                                                    timeline.dateTime!!,
                                                    orderData.estimatedTime!!
                                            )
                                    binding.ivStatusIconSingle.setImageResource(R.drawable.ic_expected_delivery)
                                    binding.detailsTextviewDeliverStatusSingle.text =
                                            "Expected Delivery: $expectedDeliveryTime | ${timeline.distanceKm}"
                                }
                                // Returns use a separate layout, so their text can appear together
                                // with the delivered or undelivered line.
                                if (timeline?.orderStatus == "returned-to-sender") {
                                    binding.orderItemTablerowDeliveredGap.visibility = View.VISIBLE
                                    binding.detailsLayoutReturnStatus.visibility = View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewReturnStatus.text =
                                        "Return to sender at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                }
                                if (timeline?.orderStatus == "returned-to-warehouse") {
                                    binding.orderItemTablerowDeliveredGap.visibility = View.VISIBLE
                                    binding.detailsLayoutReturnStatus.visibility = View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewReturnStatus.text =
                                        "Return to warehouse at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                }
                            }
                        }
                    } else {
                        // Multi-drop orders: the last row shows the outcome in the non-"Single"
                        // layout, with ivStatusIconDelivered as its icon.
                        if (orderData.orderTimeline != null) {
                            // The icon starts as the green tick once per bind. Whatever
                            // entry last matches below decides the final icon.
                            binding.ivStatusIconDelivered.setImageResource(R.drawable.ic_green_tick)
                            for (timeline in orderData.orderTimeline!!) {
                                if (timeline?.orderStatus == "reached-delivery-location") {
                                    // If orderData.waypoints is null, the comparison is false and
                                    // this row is skipped. If the list is empty, last() throws
                                    // NoSuchElementException. Matching relies on the row equalling
                                    // the order's final waypoint.
                                    if (waypoint == orderData.waypoints?.last()) {
                                        binding.orderItemTablerowDeliveryLocationReached.visibility =
                                            View.VISIBLE
                                        binding.orderItemTablerowDeliveryLocationReachedGap.visibility =
                                            View.VISIBLE
                                        binding.ivStatusIconDelivered.setImageResource(R.drawable.ic_expected_delivery)
                                        binding.detailsTextviewDeliveryLocationReached.text =
                                            "Delivery Location Reached: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                    }
                                }

                                if (timeline?.orderStatus == "delivered") {
                                    binding.detailsLayoutDeliveredStatus.visibility = View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewDeliverStatus.text =
                                        "Delivered at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                    binding.ivStatusIconDelivered.setImageResource(R.drawable.ic_green_tick)
                                }
                                if (timeline?.orderStatus == "undelivered") {
                                    binding.detailsLayoutDeliveredStatus.visibility = View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewDeliverStatus.text =
                                        "Undelivered at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                    binding.ivStatusIconDelivered.setImageResource(R.drawable.ic_cross_red)
                                }
                                // Throws a NullPointerException when dateTime or estimatedTime is
                                // null, as in the single-drop branch.
                                if (timeline?.orderStatus == "picked-up") {
                                    binding.detailsLayoutDeliveredStatus.visibility = View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.ivStatusIconDelivered.setImageResource(R.drawable.ic_expected_delivery)
                                    val expectedDeliveryTime =
                                        getExpectedDeliveryTime(
                                            timeline.dateTime!!,
                                            orderData.estimatedTime!!
                                        )
                                    binding.detailsTextviewDeliverStatus.text =
                                        "Expected Delivery: $expectedDeliveryTime | ${timeline.distanceKm}"
                                }
                                if (timeline?.orderStatus == "returned-to-sender") {
                                    binding.orderItemTablerowDeliveredGap.visibility = View.VISIBLE
                                    binding.detailsLayoutReturnStatus.visibility = View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewReturnStatus.text =
                                        "Return to sender at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                }
                                if (timeline?.orderStatus == "returned-to-warehouse") {
                                    binding.orderItemTablerowDeliveredGap.visibility = View.VISIBLE
                                    binding.detailsLayoutReturnStatus.visibility = View.VISIBLE
                                    binding.verticalLine.visibility = View.VISIBLE
                                    binding.detailsTextviewReturnStatus.text =
                                        "Return to warehouse at: ${timeline.dateAndTime} | ${timeline.distanceKm}"
                                }
                            }
                        }
                    }
                } else {
                    // Middle rows keep the connector line and the picked-up gap, and hide every
                    // outcome view a reused holder may still show from a last-row bind.
                    binding.verticalLine.visibility = View.VISIBLE
                    binding.orderItemTablerowPickedupGap.visibility = View.VISIBLE
                    binding.detailsLayoutDeliveredStatus.visibility = View.GONE
                    binding.detailsLayoutDeliveredStatusSingle.visibility = View.GONE
                    binding.detailsLayoutReturnStatus.visibility = View.GONE
                    binding.orderItemTablerowDeliveredGap.visibility = View.GONE
                    binding.orderItemTablerowDeliveryLocationReached.visibility = View.GONE
                    binding.orderItemTablerowDeliveryLocationReachedGap.visibility = View.GONE
                }
            }

        }

        /**
         * Every listed status hides the placed, accepted and picked-up rows. ACCEPTED and the else
         * branch, which includes a null status, also hide deliveryLayout. The caller runs
         * updateUIBasedOnWaypoint afterwards, which may show deliveryLayout again.
         */
        private fun updateUIBasedOnOrderStatus() {
            when (orderStatus) {
                OrderStatus.CANCELLED.value -> {
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                OrderStatus.ACCEPTED.value -> {
                    binding.deliveryLayout.visibility = View.GONE
                    binding.deliveryLayoutGap.visibility = View.GONE
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                OrderStatus.IN_TRANSIT.value -> {
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                OrderStatus.DELIVERED.value -> {
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                OrderStatus.UNDELIVERED.value -> {
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                OrderStatus.RETURNED_TO_SENDER.value -> {
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                OrderStatus.RETURNED_TO_WAREHOUSE.value -> {
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                OrderStatus.RETURNED_TO_ANOTHER_ADD.value -> {
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }

                else -> {
                    binding.deliveryLayout.visibility = View.GONE
                    binding.deliveryLayoutGap.visibility = View.GONE
                    binding.orderItemTablerowPlaced.visibility = View.GONE
                    binding.orderItemTablerowPlacedGap.visibility = View.GONE
                    binding.orderItemTablerowAccepted.visibility = View.GONE
                    binding.orderItemTablerowAcceptedGap.visibility = View.GONE
                    binding.orderItemTablerowPickedup.visibility = View.GONE
                }
            }
        }

        /**
         * Only DELIVERED and UNDELIVERED show the per-stop delivery line, with the waypoint's own
         * dateAndTime and a tick or cross icon. Any other status hides it.
         */
        private fun updateUIBasedOnWaypoint(item: DataWaypoints) {
            when (item.waypointStatus) {
                WaypointStatus.DELIVERED.value -> {
                    binding.deliveryLayout.visibility = View.VISIBLE
                    binding.deliveryLayoutGap.visibility = View.VISIBLE
                    binding.tvDelivery.text = item.dateAndTime
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_green_tick)
                }
                WaypointStatus.UNDELIVERED.value -> {
                    binding.deliveryLayout.visibility = View.VISIBLE
                    binding.deliveryLayoutGap.visibility = View.VISIBLE
                    binding.tvDelivery.text = item.dateAndTime
                    binding.ivStatusIcon.setImageResource(R.drawable.ic_cross_red)
                }
                else -> {
                    binding.deliveryLayout.visibility = View.GONE
                    binding.deliveryLayoutGap.visibility = View.GONE
                }
            }
        }

        // Adds the estimated hours and minutes to the pick-up time
        fun getExpectedDeliveryTime(pickedTime: String, estTime: String): String {
            // The pickup time is read in the zone that CommonUtils reports. DateFormat.parse reads
            // from the start of the string and needs only a matching prefix, so trailing text
            // after the seconds is ignored. A string that does not match throws ParseException.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            simpleDateFormat.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
            val date = simpleDateFormat.parse(pickedTime)
            // estTime is split on ":" into hour and minute parts. "02:30" gives hr "2"-style parts
            // "02" and "30", which add two hours and thirty minutes.
            val time = estTime.split(":")
            var hr = ""
            var min = ""
            // Hours and minutes are read only when estTime has at least two colon-separated
            // parts, as in "HH:mm" or "HH:mm:ss". With fewer parts, both stay empty strings.
            if (time.size > 1) {
                hr = time[0]
                min = time[1]
            }
            // The calendar holds the parsed instant, so its default zone does not shift the pickup
            // moment before the hours and minutes are added.
            val cal = Calendar.getInstance()
            cal.time = date
            try {
                // An empty or non-numeric hour part makes toInt throw NumberFormatException. The
                // catch then subtracts one hour instead of adding any. For example, estTime "45"
                // has one part, so hr stays "" and this path runs.
                cal.add(Calendar.HOUR, hr.toInt())
            } catch (e: Exception) {
                cal.add(Calendar.HOUR, -1)
            }
            // An empty or non-numeric minute part adds 0 minutes instead of throwing.
            cal.add(Calendar.MINUTE, min.toIntOrNull() ?: 0)
            // Output uses a 12-hour clock with an AM/PM marker in the device's default zone,
            // giving a day, abbreviated month and year followed by the time, for example "| 12:15
            // PM" at the end.
            val format1 = SimpleDateFormat("dd MMM yyyy | hh:mm aa", Locale.ENGLISH)
            format1.timeZone = TimeZone.getDefault()
            return format1.format(cal.time).toString()
        }
    }
}
