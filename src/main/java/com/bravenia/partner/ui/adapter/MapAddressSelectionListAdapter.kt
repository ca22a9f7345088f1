/*
 * Shows an ordered route as RecyclerView rows: the first row is the pickup, the last is the
 * delivery, and any rows between are intermediate stops. updateList swaps in the caller's list and
 * sets the row cap. Each bind re-wires the row's add, remove, address-input and clear controls;
 * add and clear change the shared waypoints list in place, and every control passes the list and
 * row index to MapAddressSelectionActions. rowHighlightPosition and isExpand are shared state that
 * every bind reads to choose the focused row and whether the middle rows are collapsed.
 */
package com.bravenia.partner.ui.adapter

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

class MapAddressSelectionListAdapter(private val mapAddressSelectionActions: MapAddressSelectionActions) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = null
    /**
     * Holds the same list object passed to updateList, so rows inserted or cleared here also
     * change the caller's list.
     */
    private var waypoints: ArrayList<DataAddressSelection> = ArrayList()
    /**
     * Index of the row drawn focused with the black pin; it starts at 0, so the pickup row is
     * focused first.
     */
    private var rowHighlightPosition = 0
    private var stops: Int = 0
    private var maxStops: Int = 0
    /**
     * True shows every row; false shrinks the middle rows away so only the pickup and delivery
     * rows remain.
     */
    private var isExpand = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for the hint strings in updateUI; it stays null until the first view holder is
        // created.
        context = parent.context
        val binding = MapAddressSelectionCellBinding.inflate(LayoutInflater.from(parent.context))
        return AddressViewHolder(binding)
    }

    fun updateList(data: ArrayList<DataAddressSelection>, intermediateStops: Int) {
        waypoints = data
        stops = intermediateStops
        // Adds two to cover the pickup and delivery rows, e.g. 3 intermediate stops gives a cap of
        // 5, so adding works while the list has fewer than 5 rows.
        maxStops = intermediateStops + 2
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return waypoints.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bind(waypoints[position], position)
        // Inserting at the tapped index pushes that row down, e.g. in a 2-row list a tap on row 1
        // puts a blank stop at 1 and moves the delivery row to 2. The full refresh rebinds every
        // row, so listeners capture current indexes again.
        holder.binding.addWayPoint.setOnClickListener {
            if (waypoints.size < maxStops) {
                rowHighlightPosition = position
                holder.binding.removeWayPoint.visibility = View.VISIBLE
                waypoints.add(position, DataAddressSelection(Address(), false, null, null))
                notifyDataSetChanged()
                mapAddressSelectionActions.onAddWayPointClicked(waypoints, position)
            }
        }

        // Same insertion as the text button above, reached from the image instead.
        holder.binding.addWaypointImg.setOnClickListener {
            if (waypoints.size < maxStops) {
                rowHighlightPosition = position
                holder.binding.removeWayPoint.visibility = View.VISIBLE
                waypoints.add(position, DataAddressSelection(Address(), false, null, null))
                notifyDataSetChanged()
                mapAddressSelectionActions.onAddWayPointClicked(waypoints, position)
            }
        }

        // Only reports the removal; the list shrinks only if the caller changes it, for instance
        // through updateList.
        holder.binding.removeWayPoint.setOnClickListener {
            rowHighlightPosition = position
            mapAddressSelectionActions.onRemoveWayPointClicked(waypoints, position)
        }

        // The callback runs before the highlight moves to this row and the list redraws.
        holder.binding.textAddressInput.setOnClickListener {
            mapAddressSelectionActions.onAddressInputClicked(waypoints, position)
            rowHighlightPosition = position

            notifyDataSetChanged()
        }

        holder.binding.textAddressInput.setClearButtonClickListener(object :
            ClearButtonClickListener {
            override fun onClearButtonClicked() {
                // Resets the row's data object in place rather than replacing it, so the caller's
                // list sees the cleared entry too.
                waypoints[position].address = Address()
                waypoints[position].is_validAddress = false
                waypoints[position].latLang = null
                rowHighlightPosition = position
                notifyDataSetChanged()
                mapAddressSelectionActions.onClearButtonClicked(waypoints, position)
            }
        })

        // A collapsed list hides every intermediate stop, keeping only the first and last rows
        if (itemCount > 2 && position != 0 && position != itemCount - 1 && !isExpand) {
            // Zero-size layout params are set as well as GONE so the hidden row takes no height in
            // the list.
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        } else {
            // Restored explicitly because view holders are recycled and may still carry zero-size
            // params from a hidden row.
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun expandCollapseList() {
        // Flips the mode and rebinds every row so row sizes and the pickup row's counter are
        // recomputed.
        isExpand = !isExpand
        notifyDataSetChanged()
    }

    inner class AddressViewHolder(val binding: MapAddressSelectionCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(waypoint: DataAddressSelection, position: Int) {
            binding.waypoint = waypoint
            updateUI(position)
            // Text is filled only for a non-empty address.
            if (!waypoints[position].address?.address.isNullOrEmpty()) binding.textAddressInput.setContentText(
                waypoints[position].address?.address!!
            )
            // Add and remove controls appear only in waypoint mode; otherwise every row hides both
            // and only the connector lines change.
            if (isMultipleDeliveryEnabled()) {
                if (position == 0) {
                    binding.apply {
                        addWayPoint.visibility = View.GONE
                        removeWayPoint.visibility = View.GONE
                        verticalLineOne.visibility = View.INVISIBLE
                        addressMarkerOne.visibility = View.INVISIBLE
                    }
                    if (!isExpand) {
                        binding.tvWaypointCount.visibility = View.VISIBLE
                        // Shows how many middle rows are hidden, e.g. 5 rows gives 3.
                        binding.tvWaypointCount.text = (waypoints.size - 2).toString()
                    } else {
                        binding.tvWaypointCount.visibility = View.GONE
                    }
                } else {
                    binding.verticalLineOne.visibility = View.VISIBLE
                    binding.addressMarkerOne.visibility = View.VISIBLE
                    // Only the last row, and only while the list is below the cap, shows the add
                    // control, e.g. with a cap of 5 and 4 rows, row 3 shows it. Because add is set
                    // visible just above, remove always ends up GONE on that row.
                    if (2 <= itemCount && itemCount < maxStops && position == itemCount - 1) {
                        binding.apply {
                            addWayPoint.visibility = View.VISIBLE
                            removeWayPoint.visibility = if (addWayPoint.visibility == View.VISIBLE) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }
                    } else {
                        binding.apply {
                            addWayPoint.visibility = View.GONE

                            // Add was just set GONE, so every middle row shows remove while the
                            // last row never does.
                            if (position != itemCount - 1) {
                                removeWayPoint.visibility =
                                    if (addWayPoint.visibility == View.VISIBLE) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                            } else {
                                removeWayPoint.visibility = View.GONE
                            }
                        }
                    }
                    // The lower connector line is drawn on every row except the last; the lower
                    // marker stays invisible either way.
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
                binding.apply {
                    addWayPoint.visibility = View.GONE
                    removeWayPoint.visibility = View.GONE
                }

                // The upper line and marker are hidden on the pickup row, since nothing comes
                // before it.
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

            // Focus and the black pin follow the last row touched through any control.
            if (rowHighlightPosition == position) {
                binding.textAddressInput.setUIFocused()
                binding.ivFromIcon.setImageResource(R.drawable.pin_black)
            } else {
                binding.textAddressInput.clearUIFocus()
                binding.ivFromIcon.setImageResource(R.drawable.pin)
            }
        }

        /**
         * Reads a new PrefsHelper on every call, and is false unless the key exists and reads
         * true.
         */
        fun isMultipleDeliveryEnabled() =
            PrefsHelper().run { isPrefExists("is_waypoints_enabled") && getPref<Boolean>("is_waypoints_enabled") }

        private fun updateUI(position: Int) {
            // With two rows the hints are pickup and deliver; longer lists number middle rows by
            // index, so row 1 reads "Delivery Point 1".
            if (itemCount == 2) {
                if (position == 0) {
                    binding.apply {
                        this.textAddressInput.setHintText(context?.getString(R.string.pickup_from).toString())
                    }
                } else {
                    binding.apply {
                        this.textAddressInput.setHintText(context?.getString(R.string.deliver_to).toString())
                    }
                }
            } else {
                when (position) {
                    0 -> binding.apply {
                        this.textAddressInput.setHintText(context?.getString(R.string.pickup_from).toString())
                    }
                    itemCount - 1 -> binding.apply {
                        this.textAddressInput.setHintText(context?.getString(R.string.deliver_to).toString())
                    }
                    else -> binding.apply { this.textAddressInput.setHintText("Delivery Point $position") }
                }
            }
        }
    }
}
