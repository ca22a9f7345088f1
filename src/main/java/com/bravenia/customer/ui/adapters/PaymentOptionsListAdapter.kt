/*
 * Shows the payment options supplied through updateList and leaves the choice to
 * OrderDetailCaptureViewModel.selectPaymentOption, which receives the whole list and the tapped
 * option. updateList also stores the wallet balance and whether it is sufficient. The wallet row
 * is relabelled, and its balance subtext is coloured from that flag, while other rows get a black
 * subtext. The list is empty until updateList is called, and a null list also shows no rows.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.R
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.databinding.PaymentOptionsItemLayoutBinding
import com.bravenia.customer.ui.home.fragments.place_order.OrderDetailCaptureViewModel

class PaymentOptionsListAdapter (private val  viewModel: OrderDetailCaptureViewModel) : RecyclerView.Adapter<PaymentOptionsListAdapter.PaymentOptionsViewHolder>() {
    private var context: Context? = null

    private var sufficientWalletBalance: Boolean = false

    private var dataList:ArrayList<PaymentOption>? = ArrayList()

    private var walletAmount : Double =0.0

    inner class PaymentOptionsViewHolder(val binding: PaymentOptionsItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root){
        fun bind(item: PaymentOption) {
            binding.payment = item
            binding.executePendingBindings()

            if (item.selected) {
                binding.paymentOptionsRelativeBg.setBackgroundResource(R.drawable.selected_payment_option_box_bg)
                binding.paymentOptionsImageviewTick.setImageResource(R.drawable.greent_tick)
            } else {
                binding.paymentOptionsRelativeBg.setBackgroundResource(R.drawable.common_edittext_background)
                binding.paymentOptionsImageviewTick.setImageResource(R.drawable.ic_checkbox)
            }
        }
    }

    /**
     * Each call replaces all three values together and redraws all rows, so the wallet text and
     * colour come from the latest call.
     */
    fun updateList(dataListp: ArrayList<PaymentOption>?,amount : Double,isSufficient: Boolean){
        this.dataList = dataListp
        walletAmount = amount
        sufficientWalletBalance = isSufficient
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsViewHolder {
        context = parent.context
        val binding = PaymentOptionsItemLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return PaymentOptionsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentOptionsViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this line runs only when dataList is
        // non-null. Context was set in onCreateViewHolder, which runs before any bind.
        holder.bind(dataList!![position])

        // Id 6 is the wallet payment option
        if (dataList!![position].id==6){
            holder.binding.paymentOptionsTextviewValue.text = "Prepaid"
            // The Double is printed by its toString, so an amount of 250.0 shows as "(balance ₹
            // 250.0)".
            holder.binding.paymentOptionsSubtext.text ="(balance ₹ $walletAmount)"

            if (sufficientWalletBalance){
                holder.binding.paymentOptionsSubtext.setTextColor(ContextCompat.getColor(context!!,R.color.wallet_bal_color))
            }else{
                holder.binding.paymentOptionsSubtext.setTextColor(ContextCompat.getColor(context!!,R.color.red))
            }
        }else{
            // Rows are recycled, so this resets a row that last showed the wallet's red or balance
            // colour.
            holder.binding.paymentOptionsSubtext.setTextColor(ContextCompat.getColor(context!!,R.color.black_text))
        }

        holder.itemView.setOnClickListener {
            viewModel.selectPaymentOption(dataList!!,dataList!![position])
        }
    }
}
