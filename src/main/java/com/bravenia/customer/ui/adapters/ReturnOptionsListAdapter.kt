/*
 * Shows a list of return options in a RecyclerView and passes a tapped option to
 * ReturnOrderViewModel.selectReturnOption. updateList replaces the whole list and redraws every
 * row. Each row's look comes from the option's selected flag, so a change of selection appears
 * only when a new list is passed in. The view holder resolves colours through the context that
 * onCreateViewHolder saved from the parent.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.R
import com.bravenia.customer.data.model.ReturnOption
import com.bravenia.customer.databinding.ReturnOptionsItemLayoutBinding
import com.bravenia.customer.ui.home.fragments.return_order.ReturnOrderViewModel

class ReturnOptionsListAdapter(private val viewModel: ReturnOrderViewModel) :
    RecyclerView.Adapter<ReturnOptionsListAdapter.PaymentOptionsViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, and null until the first row is created.
     */
    private var context: Context? = null
    /**
     * Empty until updateList runs, so the adapter starts with no rows. After that it points at the
     * caller's list itself.
     */
    private var dataList: ArrayList<ReturnOption> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsViewHolder {
        context = parent.context
        val binding = ReturnOptionsItemLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return PaymentOptionsViewHolder(binding)
    }

    /**
     * Swaps in the new list and reports a full data change, so every visible row is bound again.
     */
    fun updateList(dataListp: ArrayList<ReturnOption>) {
        dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: PaymentOptionsViewHolder, position: Int) {
        holder.bind(dataList[position])
        // A listener is set on each bind. A tap reads the list at the bound position and hands
        // that option to the view model.
        holder.itemView.setOnClickListener {
            viewModel.selectReturnOption(dataList[position])
        }
    }

    inner class PaymentOptionsViewHolder(val binding: ReturnOptionsItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the data-binding variable and runs pending bindings at once. It then picks the box
         * background and the tick icon by the selected flag: the selected box and green tick when
         * selected, otherwise the plain box and the checkbox icon.
         */
        fun bind(item: ReturnOption) {
            binding.type = item
            binding.executePendingBindings()
            if (item.selected) {
                binding.paymentOptionsRelativeBg.setBackgroundResource(R.drawable.selected_payment_option_box_bg)
                binding.paymentOptionsTextviewValue.setTextColor(
                    context?.resources?.getColor(
                        R.color.black_text
                    )!!
                )
                binding.paymentOptionsImageviewTick.setImageResource(R.drawable.greent_tick)
            } else {
                binding.paymentOptionsRelativeBg.setBackgroundResource(R.drawable.common_edittext_background)
                binding.paymentOptionsTextviewValue.setTextColor(
                    context?.resources?.getColor(
                        R.color.black_text
                    )!!
                )
                binding.paymentOptionsImageviewTick.setImageResource(R.drawable.ic_checkbox)
            }


        }

    }
}
