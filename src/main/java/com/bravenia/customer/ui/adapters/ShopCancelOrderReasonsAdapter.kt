/*
 * Supplies cancel-order reasons to an AdapterView, showing each reason's type text in one row
 * layout. A row is inflated only when no convertView is given, and reused rows find their TextView
 * through a ViewHolder kept in the view's tag. Item ids come from each reason's own id.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.ShopCancelOrderReason
import com.bravenia.customer.databinding.CancelOrderReasonSingleItemLayoutBinding

class ShopCancelOrderReasonsAdapter (
    val context: Context,
    val cancelOrderReasons: ArrayList<ShopCancelOrderReason>
): BaseAdapter () {
    override fun getCount(): Int {
        return cancelOrderReasons.size
    }

    override fun getItem(position: Int): Any {
        return cancelOrderReasons.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Converts the reason's id to Long; a null id throws a NullPointerException at the !!.
        return cancelOrderReasons.get(position).id?.toLong()!!
    }

    /**
     * Uses toString on the type, so a null type comes back as the text "null".
     */
    fun getItemType(position: Int): String {
        return cancelOrderReasons.get(position).type.toString()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder
        val inflater = LayoutInflater.from(context)
        // A null type is shown as empty text.
        val type: String = cancelOrderReasons.get(position).type?:""

        // Inflated against the parent without attaching, so the parent's layout params apply. The
        // holder goes into the tag so a recycled view skips the findViewById lookup.
        if (view == null) {
            val binding = CancelOrderReasonSingleItemLayoutBinding.inflate(inflater, parent, false)
            view = binding.root

            holder = ViewHolder(view)
            (view!!).setTag(holder)
        } else {
            holder = view.tag as ViewHolder
        }

        holder.reasonOrderCancelChoice.text = type

        return view!!
    }

    inner class ViewHolder(view: View) {
        /**
         * Looked up once, when the row is first inflated.
         */
        var reasonOrderCancelChoice: TextView = view.findViewById(R.id.cancel_order_reason_choice)
    }
}
