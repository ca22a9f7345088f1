/*
 * Feeds a list of integer payment options to an AdapterView, showing each one as text on a card
 * and passing the tapped option's value to WalletPaymentCallback.onSelect. getView reuses rows
 * through a holder stored in the view's tag, and each item id is the option value itself.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bravenia.customer.R
import com.bravenia.customer.databinding.PaymentChoiceItemBinding
import com.bravenia.customer.interfaces.WalletPaymentCallback

class PaymentChoiceAdapter(
    val context: Context,
    val paymentOptions: List<Int>,
    paymentChoiceCallback: WalletPaymentCallback
) : BaseAdapter() {

    private val paymentChoice=paymentChoiceCallback

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        val paymentOption: Int = paymentOptions[position]

        val holder: ViewHolder
        var view = convertView

        // A new row is inflated only when no recycled view is offered; its views are looked up
        // once and the holder is kept in the tag for reuse.
        if (view == null) {
            view = PaymentChoiceItemBinding.inflate(inflater, parent, false).root
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        holder.paymentChoice.text=paymentOption.toString()
        // The listener is set again on every call so that a reused card reports its current
        // option.
        holder.paymentChoiceCardView.setOnClickListener {
            paymentChoice.onSelect(paymentOption)
        }
        return view!!
    }

    override fun getItem(position: Int): Any {
        return paymentOptions[position]
    }

    /**
     * Equal option values give equal ids.
     */
    override fun getItemId(position: Int): Long {
        return paymentOptions[position].toLong()
    }

    override fun getCount(): Int {
        return paymentOptions.size
    }

    inner class ViewHolder (view:View) {
        var paymentChoiceCardView: CardView = view.findViewById(R.id.payment_choice_card_view)
        var paymentChoice: TextView = view.findViewById(R.id.payment_choice)
    }
}
