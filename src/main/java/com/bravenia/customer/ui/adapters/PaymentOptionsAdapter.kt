/*
 * Shows a list of payment options as rows, drawing a highlighted box and a green tick when an
 * option's selected flag is true and a plain box with a checkbox otherwise. The adapter holds the
 * list passed in and changes its items' selected flags in place as rows are bound and tapped. A
 * tap marks that option, reports it to the listener set through setPaymentOptionListener, and
 * redraws every row. With no listener set, the tap still marks the option and redraws.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.R
import com.bravenia.customer.data.model.PaymentOption
import com.bravenia.customer.databinding.PaymentOptionsItemLayoutBinding
import com.bravenia.customer.interfaces.IPaymentOptionSelectionListener

class PaymentOptionsAdapter(private val paymentOptions: ArrayList<PaymentOption>) :
        RecyclerView.Adapter<PaymentOptionsAdapter.ViewHolder>() {

    private var context: Context? = null
    private var paymentOptionSelectionListener: IPaymentOptionSelectionListener? = null

    inner class ViewHolder(val binding: PaymentOptionsItemLayoutBinding) :RecyclerView.ViewHolder(binding.root) {
        fun bind(paymentOption: PaymentOption) {
            binding.payment = paymentOption
            // Pending binding changes are applied at once, so the row shows this option's data
            // before its box and tick are chosen below.
            binding.executePendingBindings()

            if(paymentOption.selected){
                binding.paymentOptionsRelativeBg.setBackgroundResource(R.drawable.selected_payment_option_box_bg)
                binding.paymentOptionsImageviewTick.setImageResource(R.drawable.greent_tick)
            }else{
                binding.paymentOptionsRelativeBg.setBackgroundResource(R.drawable.common_edittext_background)
                binding.paymentOptionsImageviewTick.setImageResource(R.drawable.ic_checkbox)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = PaymentOptionsItemLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    fun setPaymentOptionListener(paymentOptionSelectionListener: IPaymentOptionSelectionListener){
        this.paymentOptionSelectionListener = paymentOptionSelectionListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(paymentOptions[position])

        // The flag is cleared right after bind has read it, so a row drawn as selected goes back
        // to unselected the next time it is bound unless it is tapped again.
        paymentOptions[position].selected = false

        // The listener keeps the position this row had when it was bound.
        holder.itemView.setOnClickListener {
            paymentOptions[position].selected = true
            paymentOptionSelectionListener?.onPaymentOptionSelected(paymentOptions[position])
            notifyDataSetChanged()
        }
    }
}
