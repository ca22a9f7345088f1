/*
 * Supplies item categories to an AdapterView, showing each category's type as text in a recycled
 * row whose TextView is cached in the view tag. It can also map a category name back to its
 * position, for example to preselect a spinner entry. Row ids come from the category id, which
 * must be non-null.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bravenia.customer.R
import com.bravenia.customer.data.model.ItemCategory
import com.bravenia.customer.databinding.SingleItemItemCategoryBinding

class ItemCategoryAdapter(
    val context: Context, val categories: ArrayList<ItemCategory>) : BaseAdapter() {

    inner class ViewHolder(itemView: View){
        var tvItemName: TextView = itemView.findViewById(R.id.tvItemName) as TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val vh: ViewHolder
        val inflater = LayoutInflater.from(context)
        // A null type is shown as empty text.
        val itemName: String =
            this.categories[position].type ?: ""

        if (convertView == null) {
            val binding: SingleItemItemCategoryBinding =
                SingleItemItemCategoryBinding.inflate(inflater, parent, false)
            view = binding.root
            vh = ViewHolder(view)
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as ViewHolder
        }

        vh.tvItemName.text = itemName

        return view
    }

    override fun getItem(position: Int): Any {
         return  this.categories[position]
    }

    override fun getItemId(position: Int): Long {
        // Throws if the category id is null.
        return this.categories[position].id!!.toLong()
    }

    /**
     * Returns the index of the last category whose type equals name, or 0 if none matches. For
     * example, with types ["Shirt","Pant"], "Pant" gives 1, while "Hat" gives 0, the same as the
     * first entry.
     */
    fun getItemName(name: String): Int {
        var itemPos = 0
        categories.forEach {
            if(it.type.equals(name)){
                itemPos = categories.indexOf(it)
            }
        }
        return itemPos
    }

    fun getItemType(position: Int): String{
        // A null type returns the text "null" here, not the empty text that getView shows.
        return this.categories[position].type.toString();
    }

    override fun getCount(): Int {
       return this.categories.size
    }

}
