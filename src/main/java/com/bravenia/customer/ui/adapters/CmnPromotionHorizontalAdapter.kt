/*
 * Shows a horizontal strip of promotions in which each entry is either an image tile or a "view
 * all" text entry. The "view all" entry is marked by id -1 and is checked in two places:
 * onBindViewHolder toggles which view is visible, and bind skips loading a picture for it. bind
 * loads images with the context captured in onCreateViewHolder, so holder creation must come
 * before binding.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.PromotionsData
import com.bravenia.customer.databinding.ShopPromotionListItemBinding
import com.bravenia.customer.interfaces.CmnPromotionHorizontalCallBack

class CmnPromotionHorizontalAdapter(private val cmnPromotionHorizontalCallBack: CmnPromotionHorizontalCallBack) : RecyclerView.Adapter<CmnPromotionHorizontalAdapter.PromotionViewHolder>() {
    private var context: Context? = null
    /**
     * Declared as a List, but updateList only accepts an ArrayList.
     */
    private var promotions: List<PromotionsData> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        context = parent.context
        return PromotionViewHolder(ShopPromotionListItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    fun updateList(dataListp: ArrayList<PromotionsData>) {
        promotions = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    /**
     * bind runs first, and the visibility toggle below then sets which of the text view and the
     * image view is shown.
     */
    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.bind(promotions[position])
        val data = promotions[position]


        // id -1 marks the "view all" entry, shown as text instead of an image
        if (data.id == -1){
            holder.binding.shopPromotionTxtViewAll.visibility = View.VISIBLE
            holder.binding.shopPromotionImg.visibility = View.GONE
        }else{
            holder.binding.shopPromotionTxtViewAll.visibility = View.GONE
            holder.binding.shopPromotionImg.visibility = View.VISIBLE
        }
        // The "view all" entry goes to the same callback as normal promotions. The receiver gets
        // the entry itself, so it can tell the two apart by id -1.
        holder.binding.root.setOnClickListener {
            cmnPromotionHorizontalCallBack.onHorizontalPromotionsSelected(data)
        }
    }

    inner class PromotionViewHolder(val binding: ShopPromotionListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PromotionsData) {
            binding.promotion = item
            // An empty string is passed for the "view all" entry or a null image, so no promotion
            // picture is requested. For id -1 the image view is hidden anyway.
            Glide.with(context!!).load(if (item.image != null && item.id != -1) item.image.imageUrl  else "").placeholder(R.drawable.image_placeholder).into(binding.shopPromotionImg)
            binding.executePendingBindings()
        }

    }

}
