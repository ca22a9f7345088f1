/*
 * Backs a list-style view of order-cancellation reasons, one text row per reason showing its type.
 * getView reuses a passed-in row together with the holder kept in its tag, and inflates a new row
 * only when none is given. getItemId and getItemType return the id and type of the reason at a
 * position.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.model.CancelOrderReason
import com.bravenia.customer.databinding.CancelOrderReasonSingleItemLayoutBinding

class CancelOrderReasonsAdapter(
    val context: Context,
    val cancelOrderReasons: ArrayList<CancelOrderReason>
) :BaseAdapter(){

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View{
        val inflater: LayoutInflater = LayoutInflater.from(context)
        var holder : ViewHolder
        var view : View
        // A reason with a null type shows as an empty row text.
        var text = cancelOrderReasons[position].type ?: ""

        // For a first-time row, the text view is looked up once and the holder is stored in the
        // tag, so later reuse skips findViewById.
        if (convertView == null){
            view = CancelOrderReasonSingleItemLayoutBinding.inflate(inflater,parent,false).root
            holder = ViewHolder(view)
            view.tag = holder
        }
        else{
            view = convertView
            holder = view.tag as ViewHolder
        }

        holder.reasonOrderCancelChoice.text = text
        return view
    }

    override fun getItem(position: Int): Any = cancelOrderReasons[position]

    /**
     * Needs every reason to have a non-null id. The !! throws a NullPointerException for a null
     * id, and an Int id is widened to Long.
     */
    override fun getItemId(position: Int)  = cancelOrderReasons[position].id?.toLong()!!

    /**
     * A null type becomes the text "null" here through toString(), unlike getView, which shows an
     * empty string.
     */
    fun getItemType(position: Int) = cancelOrderReasons[position].type.toString()

    override fun getCount() = cancelOrderReasons.size

    inner class ViewHolder(view: View){
        var reasonOrderCancelChoice: TextView

        init {
            reasonOrderCancelChoice = view.findViewById(R.id.cancel_order_reason_choice)
        }
    }
}
