/*
 * Lays out a mixed list of date headings and order entries, all held as OrderParent items whose
 * type field selects the row kind. getItemViewType reads that type, onCreateViewHolder inflates
 * the heading or order layout for it, and onBindViewHolder casts the item back to DateItem or
 * Order by the same value. A type matching neither kind falls back to the heading layout. Only
 * heading rows receive bound data in onBindViewHolder.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.data.enums.OrderItemType
import com.bravenia.customer.data.model.DateItem
import com.bravenia.customer.data.model.Order
import com.bravenia.customer.data.model.OrderParent
import com.bravenia.customer.databinding.ShopOrderTitleItemBinding
import com.bravenia.customer.databinding.ShoppingOrdersDetailsCellBinding
import com.bravenia.customer.ui.home.fragments.orders.OrdersViewModel

class ShoppingOrderListDetailsAdapter(viewModel: OrdersViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    private val viewModel: OrdersViewModel = viewModel
    /**
     * Starts empty. getItemCount, getItemViewType and onBindViewHolder all index into it with the
     * same position.
     */
    private var dataList = ArrayList<OrderParent>()

    inner class TitleViewHolder(val binding: ShopOrderTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item : DateItem){
            binding.date = item
            binding.executePendingBindings()

        }
    }

    inner class OrdersViewHolder(val binding: ShoppingOrdersDetailsCellBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        return when (viewType) {

            OrderItemType.TITLE.value -> {
                val itemBinding =
                    ShopOrderTitleItemBinding.inflate(LayoutInflater.from(parent.context))
                TitleViewHolder(itemBinding)
            }
            OrderItemType.ORDER.value -> {
                val itemBinding =
                    ShoppingOrdersDetailsCellBinding.inflate(LayoutInflater.from(parent.context))
                OrdersViewHolder(itemBinding)
            }
            else -> {
                val itemBinding =
                    ShopOrderTitleItemBinding.inflate(LayoutInflater.from(parent.context))
                TitleViewHolder(itemBinding)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's view type rather than on the item. This works because
        // getItemViewType derived that type from the item at this same position.
        if (holder.itemViewType == OrderItemType.TITLE.value){
            holder as TitleViewHolder
            holder.bind(dataList[position] as DateItem)
        }else if (holder.itemViewType == OrderItemType.ORDER.value){
            holder as OrdersViewHolder
            dataList[position] as Order
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item whose type equals OrderItemType.TITLE.value becomes a heading row, and
        // the cast to DateItem in onBindViewHolder then relies on that item being a DateItem.
        return (dataList[position] as OrderParent).type
    }

}
