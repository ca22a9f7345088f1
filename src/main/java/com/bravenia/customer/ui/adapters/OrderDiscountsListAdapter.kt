/*
 * Shows a list of OrderDiscount items bound through data binding, and reports the one whose apply
 * button is tapped to the DiscountSelectionCallBack. updateList swaps the whole backing list and
 * redraws every row. Each bind attaches a click listener that records the tapped position,
 * requests a full redraw and then passes that item to the callback.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.data.model.OrderDiscount
import com.bravenia.customer.databinding.DiscountListItemBinding
import com.bravenia.customer.interfaces.DiscountSelectionCallBack
import com.bravenia.customer.ui.home.fragments.order_discount.OrderDiscountViewModel

class OrderDiscountsListAdapter(
    private val viewModel: OrderDiscountViewModel,
    val discountSelectionCallBack: DiscountSelectionCallBack
) : RecyclerView.Adapter<OrderDiscountsListAdapter.OrderDiscountsListViewHolder>() {

    private var context: Context? = null
    private var dataList: List<OrderDiscount> = ArrayList()
    private var currentPosition: Int = RecyclerView.NO_POSITION


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDiscountsListViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)

        // Inflated without a parent, so the root layout params from the XML are not applied;
        // onBindViewHolder sets them instead.
        val binding = DiscountListItemBinding.inflate(inflater)
        return OrderDiscountsListViewHolder(binding)
    }

    /**
     * Keeps the caller's list reference as is and notifies a full data change, so no item
     * animations run.
     */
    fun updateList(dataList: List<OrderDiscount>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: OrderDiscountsListViewHolder, positions: Int) {
        holder.bind(dataList[positions])
        // The listener captures the position given at bind time, and the item handed to the
        // callback is read from dataList at that stored position.
        holder.binding.btApplyDiscount.setOnClickListener {
            currentPosition=positions
            notifyDataSetChanged()
            discountSelectionCallBack.onDiscountSelectionClicked(dataList[currentPosition])
        }
        // Forces full width and content height on every bind, because the row was inflated with no
        // parent.
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        holder.itemView.layoutParams = params

    }

    inner class OrderDiscountsListViewHolder(val binding: DiscountListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OrderDiscount) {
            binding.order = item
            binding.executePendingBindings()
        }

    }
}
