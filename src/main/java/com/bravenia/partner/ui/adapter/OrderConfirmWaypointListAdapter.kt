/*
 * Shows an ordered list of addresses as a delivery route, where the first row is the pickup, the
 * last row is the delivery and the rows between are numbered points. The adapter inflates one cell
 * layout per row, binds the Address to it, and sets marker, connecting-line and table-row
 * visibility by position. The source string passed in at construction changes which table row is
 * shown. Tapping a row's change control sends a label to the callback from the constructor, which
 * is copied into onChangeClicked when a view holder is first created. updateList swaps in a new
 * list and redraws every row.
 */
package com.bravenia.partner.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DataDraftOrder
import com.bravenia.customer.databinding.AddressCellBinding
import com.bravenia.customer.interfaces.AddressChangeCallback
import com.bravenia.customer.utils.PrefsHelper

import java.util.ArrayList

class OrderConfirmWaypointListAdapter(
    private val source: String,
    private val btnlistener: AddressChangeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null
    /**
     * Overwritten with btnlistener in every onCreateViewHolder call, so a value assigned from
     * outside lasts only until the next holder is created.
     */
    var onChangeClicked: AddressChangeCallback? = null
    private var waypoints: ArrayList<Address> = ArrayList()
    private var isExpand = false


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val binding = AddressCellBinding.inflate(LayoutInflater.from(parent.context))
        onChangeClicked = btnlistener
        return AddressViewHolder(binding)
    }

    fun updateList(data: ArrayList<Address>) {
        waypoints.clear()
        // The adapter keeps the caller's list object and does not copy it, so the clear on the
        // line above empties the list passed to the previous updateList call.
        waypoints = data
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val addressHolder = holder as AddressViewHolder
        val address: Address = waypoints[position]
        addressHolder.bind(address, position)
        // The listener is replaced on each bind and captures this bind's position, so a row's
        // label follows its latest binding.
        addressHolder.binding.orderTextviewSenderAddressChange.setOnClickListener {
            // With four waypoints, position 0 sends "Pickup Location", position 3 sends "Delivery
            // Location", and positions 1 and 2 send "1" and "2". A one-item list takes the pickup
            // branch because position 0 is checked first.
            if (position == 0) {
                onChangeClicked?.onChange(
                    "Pickup Location"
                )

            } else if (position == itemCount - 1) {
                onChangeClicked?.onChange(
                    "Delivery Location"
                )
            } else {
                onChangeClicked?.onChange(
                    "$position"
                )
            }
        }


    }


    override fun getItemCount(): Int {
        return waypoints.size
    }

    inner class AddressViewHolder(val binding: AddressCellBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(waypoint: Address, position: Int) {
            binding.waypoint = waypoint

            // For other sources, orderItemTablerowTwo is left as the layout sets it. The later
            // branches then skip re-showing the middle row for this source.
            if (source == "OrderDetailCapture") {
                binding.orderItemTablerowTwo.visibility = View.VISIBLE
                binding.orderItemTablerowMiddle.visibility = View.GONE
            }

            // Each branch sets both markers and the line, so a recycled holder never keeps
            // visibility left over from a row at a different position.
            if (position == 0) {
                binding.addressMarker1.visibility = View.VISIBLE
                binding.addressMarker2.visibility = View.GONE
                binding.verticalLine.visibility = View.VISIBLE
                if (source != "OrderDetailCapture") {
                    binding.orderItemTablerowMiddle.visibility = View.VISIBLE
                }
                binding.orderTextviewSenderName.text = "Pickup location"
            } else if (position == itemCount - 1) {
                binding.orderTextviewSenderName.text = "Delivery location"
                binding.verticalLine.visibility = View.INVISIBLE
                binding.addressMarker1.visibility = View.GONE
                binding.addressMarker2.visibility = View.VISIBLE
                binding.orderItemTablerowMiddle.visibility = View.GONE
            } else {
                binding.orderTextviewSenderName.text = "Point $position"
                binding.verticalLine.visibility = View.VISIBLE
                binding.addressMarker1.visibility = View.VISIBLE
                binding.addressMarker2.visibility = View.GONE
                if (source != "OrderDetailCapture") {
                    binding.orderItemTablerowMiddle.visibility = View.VISIBLE
                }
            }
        }

        private fun updateExceptedTime() {

            val prefsHelper = PrefsHelper()
            val order: DataDraftOrder
            val prefJson = prefsHelper.getPref("order_price_info") as String
            val gson = Gson()
            order = gson.fromJson(prefJson, DataDraftOrder::class.java)
            val distanceStr: String = String.format("%.2f", order.distance?.toDouble())
            val timeStr: CharSequence? = order.time

            if (timeStr != null && timeStr.isNotEmpty()) {
                val timeAry: List<String> = timeStr.split(":")

                if (timeAry[0] != "0") {
                    val hours = timeAry[0]
                    val mins = timeAry[1]
                } else {
                    val mins = timeAry[1]
                }
            }


        }
    }
}
