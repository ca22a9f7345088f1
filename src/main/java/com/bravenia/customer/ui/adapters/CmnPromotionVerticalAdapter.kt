/*
 * Shows promotions as RecyclerView rows and lets the user pick one from inside a dialog. Each row
 * binds its promotion to the data-binding layout and loads the promotion image with Glide. Tapping
 * a row reports that promotion to the callback and then dismisses the dialog given to the
 * constructor. The list is only ever replaced whole through updateList, which redraws every row.
 * The context used by Glide is captured in onCreateViewHolder, so binding relies on RecyclerView
 * creating a holder before binding it.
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
import com.bravenia.customer.databinding.ShopPromotionListItemBinding
import com.bravenia.customer.interfaces.CmnPromotionVerticalCallBack

class CmnPromotionVerticalAdapter(private val cmnPromotionVerticalCallBack: CmnPromotionVerticalCallBack,
                                  private val dialogFragment: DialogFragment) :
    RecyclerView.Adapter<CmnPromotionVerticalAdapter.PromotionViewHolder>() {

    private var promotions: List<PromotionsData> = ArrayList()
    /**
     * Set from the parent view in onCreateViewHolder and read in bind, which RecyclerView calls
     * only on holders it has already created.
     */
    private lateinit var context: Context

    inner class PromotionViewHolder(val binding: ShopPromotionListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PromotionsData) {
            binding.promotion = item
            // A promotion with no image, or with id -1, loads an empty string instead of an image
            // URL.
            Glide.with(context)
                .load(if (item.image != null && item.id != -1) item.image!!.imageUrl else "")
                .placeholder(R.drawable.image_placeholder)
                .into(binding.shopPromotionImg)
            // Applies the new promotion to the views now rather than on the next frame, so a
            // recycled row never shows the previous promotion.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromotionViewHolder {
        context = parent.context
        val binding =
            ShopPromotionListItemBinding.inflate(LayoutInflater.from(parent.context))
        return PromotionViewHolder(binding)
    }

    /**
     * Keeps the caller's list as given and redraws all rows, because there is no per-item diff.
     */
    fun updateList(dataListp: ArrayList<PromotionsData>) {
        promotions = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onBindViewHolder(
        holder: PromotionViewHolder,
        position: Int
    ) {
        holder.bind(promotions[position])
        val data = promotions[position]
        holder.binding.shopPromotionImg.visibility = View.VISIBLE
        // The callback runs before the dialog is dismissed, so the receiver gets the promotion
        // while the dialog still exists.
        holder.binding.root.setOnClickListener {
            cmnPromotionVerticalCallBack.onVerticalPromotionsSelected(data)
            dialogFragment.dismiss()
        }
    }
}
