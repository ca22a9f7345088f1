/*
 * Lists promotions inside a dialog, with the same row layout, image loading and data binding as
 * the horizontal list. updateList swaps in the caller's list and redraws all rows. Tapping a row
 * passes its PromotionsData to the vertical callback and then dismisses the given dialog fragment,
 * so choosing one promotion closes the list. There is no view-all case here: every row shows its
 * image view.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.PromotionsData
import com.bravenia.customer.databinding.ProductPromotionListItemBinding
import com.bravenia.customer.interfaces.CmnPromotionVerticalCallBack

class ShopPromotionVerticalAdapter(cmnPromotionVerticalCallBack: CmnPromotionVerticalCallBack, dialogFragment: DialogFragment) :
    RecyclerView.Adapter<ShopPromotionVerticalAdapter.PromotionViewHolder>() {

    /**
     * Assigned in onCreateViewHolder and used by bind for Glide, so it is set before any row is
     * bound.
     */
    private lateinit var context: Context
    private var promotions: MutableList<PromotionsData> = ArrayList()
    private val cmnPromotionVerticalCallBack: CmnPromotionVerticalCallBack = cmnPromotionVerticalCallBack
    /**
     * Dismissed after a row tap, so the list is meant to close the dialog that holds it.
     */
    private val dialogFragment: DialogFragment = dialogFragment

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
        // Stores the caller's list object directly, so the list keeps no separate copy of its own.
        promotions = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        holder.bind(promotions[position])
        val data = promotions[position]
        // Forced visible on every bind so that recycled holders always show the image. The
        // view-all text keeps whatever visibility the layout gives it.
        holder.binding.productPromotionImg.visibility = View.VISIBLE
        holder.binding.root.setOnClickListener {
            cmnPromotionVerticalCallBack.onVerticalPromotionsSelected(data)
            // The callback runs before the dismissal, so the receiver gets the promotion while the
            // dialog is still showing.
            dialogFragment.dismiss()
        }

    }

}
