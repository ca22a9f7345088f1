/*
 * Supplies the views for a list of product variant choices in an AdapterView and reuses each row's
 * view holder through the view's tag. selectedItemPosition decides which row gets the selected
 * background and blue text, and -1 highlights none. A tap first reports the variant to the
 * callback. It then stores that position and redraws all rows, so only that row is highlighted.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.ProductDetailsInventory
import com.bravenia.customer.databinding.ProductVariantItemBinding

class ProductVariantChoiceAdapter(
    val context: Context,
    val variantOptions: List<ProductDetailsInventory>,
    val variantChoiceCallback: ShopVariantSelectionCallBack
) : BaseAdapter() {

    var selectedItemPosition = -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val inflater = LayoutInflater.from(context)
        val viewHolder: ViewHolder
        val variant = variantOptions[position]

        // A new row is inflated only when there is no recycled view. The holder is stored as the
        // tag so that later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = ProductVariantItemBinding.inflate(inflater, parent, false).root
            viewHolder = ViewHolder(convertView)
            convertView!!.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }

        viewHolder.variantChoice.text = variant.variant.attributeName

        // Both branches set the background and the colour, since a reused view may still carry the
        // look of the row it showed before.
        if (position == selectedItemPosition) {
            viewHolder.variantChoiceCardView.setBackgroundResource(R.drawable.variant_background_selected)
            viewHolder.variantChoice.setTextColor(ContextCompat.getColor(context, R.color.blue_text))
        } else {
            viewHolder.variantChoiceCardView.setBackgroundResource(R.drawable.variant_background_idle)
            viewHolder.variantChoice.setTextColor(ContextCompat.getColor(context, R.color.black_text))
        }

        viewHolder.variantChoiceCardView.setOnClickListener {
            variantChoiceCallback.onProductVariantSelected(variant)
            setSelectedPosition(position)
        }

        return convertView
    }

    override fun getItem(position: Int): Any {
        return variantOptions[position]
    }

    override fun getItemId(position: Int): Long {
        return variantOptions[position].id.toLong()
    }

    override fun getCount(): Int {
        return variantOptions.size
    }

    /**
     * Scans the whole list and returns the last index whose variantId matches. It returns 0 when
     * the variant or its variantId is null or nothing matches. For example, with variantIds [3, 7,
     * 7], a variant with id 7 gives 2 and one with id 9 gives 0.
     */
    fun getItemPosByVariant(variant: ProductDetailsInventory?): Int {
        var position = 0
        for ((index, value) in variantOptions.withIndex()) {
            variant?.variantId?.let {
                if (value.variantId == it) {
                    position = index
                }
            }
        }
        return position
    }

    private fun setSelectedPosition(position: Int) {
        selectedItemPosition = position
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) {
        var variantChoiceCardView: CardView = view.findViewById(R.id.variant_choice_card_view)
        var variantChoice: TextView = view.findViewById(R.id.variant_choice)
    }
}
