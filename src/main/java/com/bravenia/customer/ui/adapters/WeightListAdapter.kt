/*
 * Adapts a nullable list of Weight entries for an AdapterView, showing each entry's weightWithUnit
 * text in a row. getView reuses rows by storing a ViewHolder in each row's tag. Item ids come from
 * each entry's weightId. getCount and getItem force the list to be non-null, so a null list throws
 * there.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.bravenia.customer.R
import com.bravenia.customer.data.model.Weight
import com.bravenia.customer.databinding.WeightRangeItemLayoutBinding

class WeightListAdapter(
    val context: Context,
    val weight: ArrayList<Weight>?
) : BaseAdapter() {
    override fun getCount(): Int {
        return weight!!.size
    }

    override fun getItem(position: Int): Any {
        return weight!![position]
    }

    override fun getItemId(position: Int): Long {
        return weight?.get(position)?.weightId!!.toLong()
    }

    /**
     * A null entry or a null range becomes the string "null", because Kotlin's toString on a
     * nullable value returns that text.
     */
    fun getItemType(position: Int):String {
        return weight?.get(position)?.weightRange.toString()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)

        var mConvertView = convertView
        lateinit var viewHolder: ViewHolder

        // A missing entry or missing unit text shows an empty row instead of failing.
        val weightWithUnit = weight?.get(position)?.weightWithUnit ?: ""

        // A new row is inflated only when convertView is null. A recycled row must already carry
        // the ViewHolder tag set here.
        if (mConvertView == null) {
            val binding = WeightRangeItemLayoutBinding.inflate(inflater, parent, false)
            mConvertView = binding.root
            viewHolder = ViewHolder(mConvertView)
            mConvertView.tag = viewHolder
        } else {
            viewHolder = mConvertView.tag as ViewHolder
        }
        viewHolder.weighttextviewvalue.text = weightWithUnit


        return mConvertView!!
    }

    inner class ViewHolder(itemView: View) {
        var weighttextviewvalue: TextView = itemView.findViewById(R.id.weighttextviewvalue)
    }
}
