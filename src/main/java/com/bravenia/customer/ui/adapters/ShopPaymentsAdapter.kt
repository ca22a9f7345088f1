/*
 * Shows the shop's payment options as selectable rows and reports the tapped option to
 * StoreViewModel. updateList swaps in the list and wallet details, then redraws every row. Each
 * row's icon comes from its option id. The wallet row shows the balance, in a colour set by
 * whether the balance is sufficient. Tapping a row stores its position as the single selection and
 * redraws all rows so only that radio button is checked.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.ShopPaymentOptions
import com.bravenia.customer.data.model.shop.ShopPaymentOption
import com.bravenia.customer.databinding.ShopPaymentCashItemBinding
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel

class ShopPaymentsAdapter(val viewModel: StoreViewModel) :
    RecyclerView.Adapter<ShopPaymentsAdapter.ShopPaymentListViewHolder>() {
    /**
     * Nullable because updateList accepts null; getItemCount then reports 0 rows.
     */
    private var paymentList: ArrayList<ShopPaymentOption>? = ArrayList()
    private var walletAmount = 0.0
    private var sufficientWalletBalance = false
    /**
     * Adapter position of the tapped row; -1 means nothing is chosen yet, so binding leaves every
     * radio button as it is.
     */
    private var selectedID = -1
    private var context: Context? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShopPaymentListViewHolder {
        // Stored for the ContextCompat.getColor calls in onBindViewHolder, which always run after
        // at least one view holder has been created.
        context = parent.context
        val binding = ShopPaymentCashItemBinding.inflate(LayoutInflater.from(parent.context))
        return ShopPaymentListViewHolder(binding)
    }

    fun updateList(
        dataListp: ArrayList<ShopPaymentOption>?,
        amount: Double,
        isSufficient: Boolean
    ) {
        paymentList = dataListp
        walletAmount = amount
        sufficientWalletBalance = isSufficient
        // Redraws all rows so the wallet text and colour match the new values; selectedID is not
        // reset.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (paymentList != null) paymentList!!.size else 0
    }

    override fun onBindViewHolder(holder: ShopPaymentListViewHolder, positionx: Int) {
        val position = holder.adapterPosition
        holder.bind(paymentList!![position])
        val item = paymentList!![position]
        // With selectedID 1, row 1 is checked and rows 0 and 2 are unchecked.
        if(selectedID!=-1){
            holder.binding.radioButtonCod.isChecked = position == selectedID
        }
        if (paymentList!![position].id == ShopPaymentOptions.WALLET.value) {
            holder.binding.paymentOptionsTextviewValue.text="Prepaid"
            // A walletAmount of 250.0 shows "(balance ₹ 250.0)".
            holder.binding.paymentOptionsSubtext.text="(balance ₹ $walletAmount)"
            if(sufficientWalletBalance){
                holder.binding.paymentOptionsSubtext.setTextColor(ContextCompat.getColor(context!!, com.bravenia.customer.R.color.wallet_bal_color))
            }
            else{
                holder.binding.paymentOptionsSubtext.setTextColor(ContextCompat.getColor(context!!, com.bravenia.customer.R.color.red))
            }
         }
        else{
            // Recycled views may still carry the wallet row's colour, so other rows reset it here.
            holder. binding.paymentOptionsSubtext.setTextColor(ContextCompat.getColor(context!!, com.bravenia.customer.R.color.black_text))
        }

        // The click handler uses the position and item captured at bind time and passes the whole
        // list with the chosen item.
        holder.itemView.setOnClickListener(View.OnClickListener {
            selectedID = position
            notifyDataSetChanged()
            viewModel.selectPaymentOption(paymentList,item)
        })


    }

    inner class ShopPaymentListViewHolder(val binding: ShopPaymentCashItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var selectionState: RadioButton?=null

        fun bind(item: ShopPaymentOption) {
            binding.payment=item
            // An id matching none of these four options keeps whatever icon the recycled view
            // already had.
            if (item.id == ShopPaymentOptions.CASH_ON_DELIVERY.value) {
                binding.paymentOptionsImageviewIcon.setImageResource(R.drawable.ic_cash_on_delivery_grey)
            }
            else if (item.id == ShopPaymentOptions.ONLINE.value) {
                binding.paymentOptionsImageviewIcon.setImageResource(R.drawable.ic_pay_online_grey)
            }
            else if (item.id == ShopPaymentOptions.ONLINE_UPI.value) {
                binding.paymentOptionsImageviewIcon.setImageResource(R.drawable.ic_pay_online_grey)
            }
            else if (item.id == ShopPaymentOptions.WALLET.value) {
                binding.paymentOptionsImageviewIcon.setImageResource(R.drawable.ic_wallet_option)
            }
            // Applies the payment binding now rather than on the next frame, so the row is
            // complete when shown.
            binding.executePendingBindings()
        }
    }

}
