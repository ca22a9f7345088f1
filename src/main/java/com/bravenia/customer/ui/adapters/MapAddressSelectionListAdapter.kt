/*
 * Drives the list of address rows on the map address picker. Row 0 is the pickup, the last row is
 * the drop-off, and any rows between are intermediate delivery points. The caller supplies the
 * rows and an intermediate-stop limit through updateList. The adapter keeps that same list object,
 * inserts blank rows into it and edits row fields in place, then hands it back through
 * MapAddressSelectionActions callbacks. Every bind reads the shared expand, highlight and limit
 * fields, and every change calls notifyDataSetChanged so all rows are rebound together.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DataAddressSelection
import com.bravenia.customer.databinding.MapAddressSelectionCellBinding
import com.bravenia.customer.interfaces.ClearButtonClickListener
import com.bravenia.customer.interfaces.MapAddressSelectionActions
import com.bravenia.customer.utils.PrefsHelper

class MapAddressSelectionListAdapter(private val mapAddressSelectionActions: MapAddressSelectionActions) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list by reference, so insertions and clears made here also change the
     * caller's list.
     */
    private var waypoints: ArrayList<DataAddressSelection> = ArrayList()
    private var stops: Int = 0
    /**
     * When false, intermediate rows are hidden and the pickup row shows how many are hidden;
     * expandCollapseList flips it.
     */
    private var isExpand = true
    /**
     * The row drawn focused with the black pin. It starts at 0, so the pickup row is highlighted
     * until another row is tapped.
     */
    private var rowHighlightPosition: Int = 0
    private var context: Context? = null
    /**
     * Upper bound on the total number of rows: pickup plus drop-off plus the intermediate limit.
     */
    private var maxStops = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for the string lookups in updateUI; it stays null until the first holder is
        // created.
        context = parent.context
        val addressSelectionCellBinding = MapAddressSelectionCellBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return AddressViewHolder(addressSelectionCellBinding)
    }

    fun updateList(data: ArrayList<DataAddressSelection>, intermediateStops: Int) {
        this.waypoints = data
        this.stops = intermediateStops
        // Example: intermediateStops 3 gives maxStops 5, so rows can be added while there are
        // fewer than 5.
        maxStops = intermediateStops + 2
        notifyDataSetChanged()
    }

    inner class AddressViewHolder(val binding: MapAddressSelectionCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(waypoint: DataAddressSelection, position: Int) {
            binding.waypoint = waypoint
            updateUI(position)
            // Only a non-empty address is pushed into the input; otherwise the hint set by
            // updateUI stays visible.
            if (!waypoints[position].address?.address.isNullOrEmpty()){
                binding.textAddressInput.setContentText(waypoints[position].address?.address!!)
            }


            if (isMultipleDeliveryEnabled()) {
                // The pickup row has no add or remove control and no upper connector or marker,
                // since nothing sits above it.
                if (position == 0) {
                    binding.addWayPoint.visibility = View.GONE
                    binding.removeWayPoint.visibility = View.GONE
                    binding.verticalLineOne.visibility = View.INVISIBLE
                    binding.addressMarkerOne.visibility = View.INVISIBLE
                    if (!isExpand) {
                        binding.tvWaypointCount.visibility = View.VISIBLE
                        // Counts every row except the first and last; with 5 rows the collapsed
                        // pickup row shows 3.
                        binding.tvWaypointCount.text = (waypoints.size-2).toString()
                    } else {
                        binding.tvWaypointCount.visibility = View.GONE
                    }

                } else {
                    binding.verticalLineOne.visibility = View.VISIBLE
                    binding.addressMarkerOne.visibility = View.VISIBLE
                    // The add control appears only on the last row and only while the list is
                    // below the limit. With maxStops 5, a 4-row list shows it on row 3, while a
                    // 5-row list does not.
                    if (itemCount in 2 until maxStops
                        && position == itemCount - 1
                    ) {
                        binding.addWayPoint.visibility = View.VISIBLE
                        // The add control was made visible on the line above, so this evaluates to
                        // GONE.
                        binding.removeWayPoint.visibility =  if (binding.addWayPoint.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    } else {
                        binding.addWayPoint.visibility = View.GONE
                        // Middle rows get the remove control. Once the limit is reached, the last
                        // row gets neither control.
                        if(position!=itemCount-1){
                            binding.removeWayPoint.visibility =  if (binding.addWayPoint.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }else{
                            binding.removeWayPoint.visibility = View.GONE
                        }

                    }
                    // The lower connector is drawn only when a row sits below; the second marker
                    // stays invisible in both cases.
                    if (position == itemCount - 1) {
                        binding.verticalLineTwo.visibility = View.INVISIBLE
                        binding.addressMarkerTwo.visibility = View.INVISIBLE
                    } else {
                        binding.verticalLineTwo.visibility = View.VISIBLE
                        binding.addressMarkerTwo.visibility = View.INVISIBLE
                    }

                    binding.tvWaypointCount.visibility = View.GONE

                }
            } else {
                // In single-delivery mode there are no add or remove controls, and only the
                // connector lines and markers depend on position.
                binding.addWayPoint.visibility = View.GONE
                binding.removeWayPoint.visibility = View.GONE
                if (position == 0) {
                    binding.verticalLineOne.visibility = View.INVISIBLE
                    binding.addressMarkerOne.visibility = View.INVISIBLE
                } else {
                    binding.verticalLineOne.visibility = View.VISIBLE
                    binding.addressMarkerOne.visibility = View.VISIBLE
                }
                if (position == itemCount - 1) {
                    binding.verticalLineTwo.visibility = View.INVISIBLE
                    binding.addressMarkerTwo.visibility = View.INVISIBLE
                } else {
                    binding.verticalLineTwo.visibility = View.VISIBLE
                    binding.addressMarkerTwo.visibility = View.INVISIBLE
                }
            }

            // Exactly one row, the highlighted one, gets the focused input and black pin; all
            // others are reset, because holders are reused.
            if (rowHighlightPosition == position) {
                binding.textAddressInput.setUIFocused()
                binding.ivFromIcon.setImageResource(R.drawable.pin_black)
            } else {
                binding.textAddressInput.clearUIFocus()
                binding.ivFromIcon.setImageResource(R.drawable.pin)
            }
        }

        /**
         * Picks the input hint by position: pickup text for row 0, drop-off text for the last row,
         * and "Delivery Point" plus the index for rows between, so row 2 of 5 reads "Delivery
         * Point 2".
         */
        private fun updateUI(position: Int) {
            when {
                //the total items with add addresses and search bars are two.
                itemCount == 2 -> {
                    if (position == 0){
                        binding.textAddressInput.setHintText(context?.getString(R.string.pickup_from).toString())
                    }else{
                        binding.textAddressInput.setHintText(context?.getString(R.string.deliver_to).toString())
                    }
                }
                position==0 -> {
                    binding.textAddressInput.setHintText(context?.getString(R.string.pickup_from).toString())
                }
                position == itemCount-1 -> {
                    binding.textAddressInput.setHintText(
                        context?.getString(R.string.deliver_to).toString()
                    )
                }
                else -> {
                    binding.textAddressInput.setHintText("Delivery Point " + position)
                }
            }
        }

        fun isMultipleDeliveryEnabled(): Boolean {
            // True only when the key exists and its stored value, cast to Boolean, is true. The
            // preference is read again on every bind.
            return PrefsHelper().isPrefExists("is_waypoints_enabled") && PrefsHelper().getPref("is_waypoints_enabled") as Boolean
        }

    }

    /**
     * Binds the row, then attaches click handlers that capture this bind's position. Each change
     * calls notifyDataSetChanged, so rows are rebound and the handlers are recreated with current
     * positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as AddressViewHolder
        val dataWaypoint = waypoints[position]
        itemViewHolder.bind(dataWaypoint, position)
        itemViewHolder.binding.addWayPoint.setOnClickListener {
            if (waypoints.size < maxStops) {
                rowHighlightPosition = position
                itemViewHolder.binding.removeWayPoint.visibility = View.VISIBLE
                // Inserts the blank row at the tapped position and pushes the existing row down.
                // Tapping the last row of 3 makes the blank row 2 and moves the old drop-off to
                // row 3.
                waypoints.add(position, DataAddressSelection(Address(), false, null, null))
                notifyDataSetChanged()
                mapAddressSelectionActions.onAddWayPointClicked(waypoints, position)
            }
        }
        // Same insert path as the add control, wired to the add image.
        itemViewHolder.binding.addWaypointImg.setOnClickListener {
            if (waypoints.size < maxStops) {
                rowHighlightPosition = position
                itemViewHolder.binding.removeWayPoint.visibility = View.VISIBLE
                waypoints.add(position, DataAddressSelection(Address(), false, null, null))
                notifyDataSetChanged()
                mapAddressSelectionActions.onAddWayPointClicked(waypoints, position)
            }
        }
        itemViewHolder.binding.removeWayPoint.setOnClickListener {
            rowHighlightPosition = position
            // The row is not removed here; removal is left to the callback, which receives the
            // list and the position.
            mapAddressSelectionActions.onRemoveWayPointClicked(waypoints, position)
        }
        itemViewHolder.binding.textAddressInput.setOnClickListener {
            // The callback runs before the highlight moves and the list is rebound.
            mapAddressSelectionActions.onAddressInputClicked(waypoints, position)
            rowHighlightPosition = position
            notifyDataSetChanged()
        }
        itemViewHolder.binding.textAddressInput.setClearButtonClickListener(object : ClearButtonClickListener {
            override fun onClearButtonClicked() {
                // Resetting the address, validity flag and coordinates marks the row empty before
                // the callback sees the list.
                waypoints[position].address = Address()
                waypoints[position].is_validAddress = false
                waypoints[position].latLang = null
                rowHighlightPosition = position
                notifyDataSetChanged()
                mapAddressSelectionActions.onClearButtonClicked(waypoints, position)
            }

        })

        // Collapsed list: hide the intermediate stops, keep first and last
        if (itemCount > 2 && position != 0 && position != itemCount - 1 && !isExpand) {
            // A zero-size layout makes the hidden row take no space in the list.
            itemViewHolder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
        } else {
            itemViewHolder.itemView.visibility = View.VISIBLE
            // Holders are recycled, so a visible row must get its full-width, wrap-height layout
            // back after having served a hidden row.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }


    }

    override fun getItemCount(): Int {
        return waypoints.size
    }

    /**
     * Switches between showing all rows and showing only the first and last. It rebinds every row
     * so the hidden rows and the pickup row's count update.
     */
    fun expandCollapseList() {
        isExpand = !isExpand
        notifyDataSetChanged()
    }
}
