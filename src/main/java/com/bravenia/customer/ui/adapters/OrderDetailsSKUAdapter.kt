/*
 * Lists the SKU lines of a delivery order, handing each DeliverySKUItem to the row layout's data
 * binding with no further logic. updateList swaps in a new list and redraws every row, and
 * getItemCount follows that list's size.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.data.model.DeliverySKUItem
import com.bravenia.customer.databinding.DeliveryOrderSkuDetailsBinding

class OrderDetailsSKUAdapter : RecyclerView.Adapter<OrderDetailsSKUAdapter.ProductsViewHolder>() {

    private var dataList: ArrayList<DeliverySKUItem> = ArrayList()
    private var context :Context?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsViewHolder {
        context = parent.context
        val productsItemListBinding = DeliveryOrderSkuDetailsBinding.inflate(LayoutInflater.from(parent.context))
        return ProductsViewHolder(productsItemListBinding)
    }

    override fun onBindViewHolder(holder: ProductsViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Keeps the caller's list by reference and rebinds all rows; an empty list shows no rows.
     */
    fun updateList(dataListp: ArrayList<DeliverySKUItem>) {
        this.dataList = dataListp
        notifyDataSetChanged()
    }

    inner class ProductsViewHolder(val binding: DeliveryOrderSkuDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DeliverySKUItem) {
            binding.orderdetails = item
            // Forces the binding now so a recycled row shows its new item at once.
            binding.executePendingBindings()
        }
    }

}
