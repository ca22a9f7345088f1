/*
 * Lists recently searched addresses and passes a tapped one to RecentSearchAddressCallBack.
 * updateData replaces the list and redraws all rows. Each row shows a separator line, except the
 * last one.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.data.model.RecentAddress
import com.bravenia.customer.databinding.RecentSerachAddressCellBinding
import com.bravenia.customer.interfaces.RecentSearchAddressCallBack

class RecentSearchAddressListAdapter(private val recentSearchAddressCallBack: RecentSearchAddressCallBack , private var recentAddressArrayList: ArrayList<RecentAddress>): RecyclerView.Adapter<RecentSearchAddressListAdapter.RecentSearchAddressViewHolder>() {


    fun updateData(items: ArrayList<RecentAddress>){
        this.recentAddressArrayList = items
        notifyDataSetChanged()
    }
    private var context: Context? = null

    inner class RecentSearchAddressViewHolder(val binding:RecentSerachAddressCellBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(item:RecentAddress){
            binding.searchPlace = item
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchAddressViewHolder {
        context = parent.context
        val binding = RecentSerachAddressCellBinding.inflate(LayoutInflater.from(parent.context))
        return RecentSearchAddressViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return recentAddressArrayList.size
    }

    override fun onBindViewHolder(holder: RecentSearchAddressViewHolder, position: Int) {
        holder.bind(recentAddressArrayList[position])

        // With 3 addresses itemCount is 3, so only position 2 hides its separator. The else branch
        // shows the separator again on a recycled view that was last used as the final row.
        if (position == itemCount-1){
            holder.binding.mapLineAddress.visibility = View.GONE
        }else{
            holder.binding.mapLineAddress.visibility = View.VISIBLE
        }

        // The lambda reads the list field when the tap happens, so it indexes whatever list
        // updateData last stored, using the position captured at bind time.
        holder.itemView.setOnClickListener {
            recentSearchAddressCallBack.onRecentSearchPlaceSelected(recentAddressArrayList[position])
        }
    }


    /**
     * Each id is the row position, so an id does not stay with an address when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
