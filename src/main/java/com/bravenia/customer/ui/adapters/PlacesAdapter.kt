/*
 * Lists place suggestions and forwards a tapped one to the PlaceSearchCallBack given at
 * construction. updateData swaps in a new suggestion list and redraws every row. Taps are gated by
 * static isPlaceSelectionEnabled flags kept on three address screens, so a suggestion is passed on
 * only while at least one of those flags is true.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.data.model.DataPlaceSuggestion
import com.bravenia.customer.databinding.PlaceSearchCellBinding
import com.bravenia.customer.interfaces.PlaceSearchCallBack
import com.bravenia.customer.ui.home.fragments.address.AddressSelectionFragment
import com.bravenia.customer.ui.home.fragments.store.StoreAddressSelectionFragment
import com.bravenia.customer.ui.modifyaddress.AddOrModifyAddressActivity

class PlacesAdapter(
    private val placeSearchCallBack: PlaceSearchCallBack,
    private var items: List<DataPlaceSuggestion>
) : RecyclerView.Adapter<PlacesAdapter.PlacesViewHolder>() {

    fun updateData(items:List<DataPlaceSuggestion>){
        this.items = items
        notifyDataSetChanged()
    }

    private var context: Context? = null

    inner class PlacesViewHolder(val binding: PlaceSearchCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DataPlaceSuggestion) {
            binding.place = item
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacesViewHolder {
        context = parent.context
        val binding = PlaceSearchCellBinding.inflate(LayoutInflater.from(parent.context))
        return PlacesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PlacesViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            // Throttle the invocation of onPlaceSelected
            if (AddressSelectionFragment.isPlaceSelectionEnabled || StoreAddressSelectionFragment.isPlaceSelectionEnabled || AddOrModifyAddressActivity.isPlaceSelectionEnabled){
                // Both fragment flags are cleared before the callback, so further taps on those
                // screens are ignored until other code sets a flag back to true.
                AddressSelectionFragment.isPlaceSelectionEnabled = false
                StoreAddressSelectionFragment.isPlaceSelectionEnabled = false
                placeSearchCallBack.onPlaceSelected(items[position])
            }
        }
    }

    /**
     * Each id equals the row position, so it follows the position rather than the suggestion shown
     * there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
