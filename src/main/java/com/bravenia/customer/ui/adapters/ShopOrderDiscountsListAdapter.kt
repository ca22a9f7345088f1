/*
 * Lists shop discounts in a RecyclerView, each row data-bound to its ShopDiscountData. Tapping a
 * row's apply button records that row's position, refreshes every row and then hands the discount
 * at that position to the selection callback. updateList replaces the list by reference and
 * redraws everything.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.data.model.shop.ShopDiscountData
import com.bravenia.customer.databinding.ShopDiscountListItemBinding
import com.bravenia.customer.interfaces.ShopDiscountSelectionCallBack
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel

class ShopOrderDiscountsListAdapter(private val viewModel: StoreViewModel,private val discountSelectionCallBack: ShopDiscountSelectionCallBack) :
    RecyclerView.Adapter<ShopOrderDiscountsListAdapter.ShopOrderDiscountsListViewHolder>() {

    private var dataList: List<ShopDiscountData> = ArrayList()
    private var context: Context? = null
    /**
     * Position of the last applied discount; stays -1 until an apply button is tapped.
     */
    private var currentPosition: Int = -1

    inner class ShopOrderDiscountsListViewHolder(val binding: ShopDiscountListItemBinding, ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ShopDiscountData) {
            binding.discount = item
            binding.executePendingBindings()

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ShopOrderDiscountsListViewHolder {
        context = parent.context
        val binding = ShopDiscountListItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ShopOrderDiscountsListViewHolder(binding)
    }

    fun updateList(dataList: List<ShopDiscountData>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ShopOrderDiscountsListViewHolder, position: Int) {
        // The position is read from the holder and captured by the click lambda, so a tap applies
        // the discount that was at this index when the row was bound.
        val currentPosition = holder.adapterPosition
        holder.bind(dataList[currentPosition])

        holder.binding.btApplyDiscount.setOnClickListener {
            this.currentPosition = currentPosition
            // The full refresh comes before the callback, so all rows are rebound before the
            // selection is reported.
            notifyDataSetChanged()
            discountSelectionCallBack.onDiscountSelectionClicked(dataList[this.currentPosition])
        }
        // The row was inflated without a parent, so its layout params are set on every bind to
        // span the list's width (FILL_PARENT has the same value as MATCH_PARENT) and wrap its
        // height.
        holder.binding.root.layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.FILL_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
    }
}
