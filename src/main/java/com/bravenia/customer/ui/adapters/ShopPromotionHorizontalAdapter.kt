/*
 * Shows promotions as RecyclerView rows, each bound through a data-binding layout with its image
 * loaded by Glide into a placeholder-backed view. The owner fills the rows with updateList, which
 * swaps in the given list and redraws every row. Tapping a row hands its PromotionsData to the
 * callback. A row whose id is -1 is the view-all entry: it shows the view-all text instead of the
 * image.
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
import com.bravenia.customer.databinding.ProductPromotionListItemBinding
import com.bravenia.customer.interfaces.CmnPromotionHorizontalCallBack

class ShopPromotionHorizontalAdapter(shopPromotionSelectionCallBack: CmnPromotionHorizontalCallBack) :
    RecyclerView.Adapter<ShopPromotionHorizontalAdapter.PromotionViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and read by bind for Glide, so it holds a value
     * before any row is bound.
     */
    private lateinit var context: Context
    private var promotions: MutableList<PromotionsData> = ArrayList()
    private val shopPromotionSelectionCallBack: CmnPromotionHorizontalCallBack = shopPromotionSelectionCallBack

    inner class PromotionViewHolder(val binding: ProductPromotionListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PromotionsData){
            binding.promotion = item
            // The "view all" entry (id == -1) has no image
            val  imgUrl= if (item.image == null || item.id==-1) "" else item.image.imageUrl
            Glide.with(context).load(imgUrl).placeholder(R.drawable.image_placeholder).into(binding.productPromotionImg)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        context = parent.context
        val itemBinding = ProductPromotionListItemBinding.inflate(LayoutInflater.from(parent.context))

        return PromotionViewHolder(itemBinding)
    }

    fun updateList(dataListp: ArrayList<PromotionsData>) {
        // Keeps the caller's list object itself as the backing data; later edits the caller makes
        // to it reach the screen only after another notify call.
        promotions = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.bind(promotions[position])
        val data = promotions[position]
        // Example: a row with id -1 shows the view-all text and hides the image, and any other id
        // does the reverse. Both branches set both views because a recycled holder keeps the
        // visibility from its previous row.
        if(data.id==-1){
            holder.binding.productPromotionTxtViewAll.visibility = View.VISIBLE
            holder.binding.productPromotionImg.visibility = View.GONE

        }else{
            holder.binding.productPromotionTxtViewAll.visibility = View.GONE
            holder.binding.productPromotionImg.visibility = View.VISIBLE
        }
        // The listener captures this row's data and is replaced each time the holder is rebound.
        holder.binding.root.setOnClickListener {
            shopPromotionSelectionCallBack.onHorizontalPromotionsSelected(data)
        }

    }

}
