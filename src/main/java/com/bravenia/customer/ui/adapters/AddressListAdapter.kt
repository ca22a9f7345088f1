/*
 * Shows saved addresses in a RecyclerView, and a tap reports that address to the selection
 * callback and then closes the dialog passed in. updateList swaps in a new list and redraws every
 * row. Each row's layout gets its address through data binding.
 */
package com.bravenia.customer.ui.adapters

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.databinding.AddressListItemBinding
import com.bravenia.customer.interfaces.AddressSelectionCallBack

class AddressListAdapter(private val addressSelectionCallBack: AddressSelectionCallBack, private var dialogFragment: Dialog) : RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>() {
    private var dataList: List<Address> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(AddressListItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list
     * appear only after another notify call.
     */
    fun updateList(dataListp: List<Address>) {
        dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(dataList[position])
        // The listener is set again on every bind, so a recycled row reports the address at its
        // newest bind position. The dialog is dismissed only after the callback has returned.
        holder.itemView.setOnClickListener {
            addressSelectionCallBack.onSavedAddressSelected(dataList[position])
            dialogFragment.dismiss()
        }
    }

    inner class AddressViewHolder(val binding: AddressListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Address) {
            binding.address = item
            // Applies the bound address at once, so a recycled row is not drawn with the previous
            // item's text.
            binding.executePendingBindings()
        }

    }
}
