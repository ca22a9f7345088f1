/*
 * Renders wallet transactions in a RecyclerView, one WalletViewHolder per entry, through a
 * data-binding layout. updateList replaces the list and redraws every row. Each row is treated as
 * a debit or a credit based on the credit amount alone. It then gets a matching sign, label, arrow
 * icon and tint, using the Context captured in onCreateViewHolder.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.R
import com.bravenia.customer.data.model.DataWalletTransaction
import com.bravenia.customer.databinding.WalletListItemBinding

class WalletTransactionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null
    private var walletTransactionList: ArrayList<DataWalletTransaction> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return WalletViewHolder(
            WalletListItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    fun updateList(data: ArrayList<DataWalletTransaction>) {
        walletTransactionList.clear()
        walletTransactionList = data
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates WalletViewHolder instances.
     */
    override fun onBindViewHolder(holderp: RecyclerView.ViewHolder, position: Int) {
        (holderp as WalletViewHolder).bind(walletTransactionList[position], position)

    }

    override fun getItemCount(): Int {
        return walletTransactionList.size
    }

    inner class WalletViewHolder(val binding: WalletListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(walletp: DataWalletTransaction, position: Int) {
            // Setting the binding variable lets the layout fill its bound fields. The amount, type
            // and icon below are set by hand.
            binding.wallet = walletp
            // An exact comparison with 0.0 selects debit. Credit 0.0 with debit 50.0 shows "-
            // 50.0" and "Debit". Credit 120.0 shows "+ 120.0" and "Credit" whatever the debit
            // amount is.
            if (walletp.creditAmount == 0.0) {
                binding.transactionAmount.text = "- " + walletp.debitAmount
                binding.transactionType.text = "Debit"
                binding.transactionIdentifierImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.red_up_arrow
                    )
                )
                // The filter is cleared because a recycled row may still carry the green tint from
                // a credit entry.
                binding.transactionIdentifierImage.clearColorFilter()
            } else {
                binding.transactionAmount.text = "+ " + walletp.creditAmount
                binding.transactionType.text = "Credit"
                binding.transactionIdentifierImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.green_arrow_down
                    )
                )
                binding.transactionIdentifierImage.setColorFilter(
                    ContextCompat.getColor(
                        context!!, R.color.tint_green
                    )
                )
            }
        }
    }
}
