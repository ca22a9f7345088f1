/*
 * Shows shops in a RecyclerView: updateList swaps in the list, onCreateViewHolder inflates a
 * data-bound row and keeps the parent's context, and onBindViewHolder binds each shop with its
 * address and forwards row taps to the selection callback. The view holder reads that stored
 * context for Glide, so rows can be bound only after onCreateViewHolder has run at least once.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.data.model.shop.ShopAddress
import com.bravenia.customer.databinding.ShopShoplistItemBinding
import com.bravenia.customer.interfaces.ShopListSelectionCallBack

class ShopListsAdapter(
    private val shopListSelectionCallBack: ShopListSelectionCallBack
) : RecyclerView.Adapter<ShopListsAdapter.ShopListViewHolder>() {
    private var shopList: ArrayList<Shop> = ArrayList()
    private var context: Context? = null

    inner class ShopListViewHolder(val binding: ShopShoplistItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Shop, item2: ShopAddress) {
            binding.shop = item
            binding.address = item2
            // Loads image in normal scale for store/item list
            val shopImage =
                if (!item.images.isNullOrEmpty()) {
                    // Only the first image counts: its trimmed 400 scale URL when isScale is set,
                    // else its plain imageUrl; with no images an empty string is loaded.
                    if (item.images!![0].isScale)
                        item.images!![0].scaleUrl400.toString().trim()
                    else item.images!![0].imageUrl
                } else ""
            Glide.with(context!!)
                .load(shopImage).placeholder(R.drawable.image_placeholder)
                .into(binding.shopImage)
            // Pushes the bound shop and address into the views now rather than on the next frame,
            // so a recycled row never briefly shows old data.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopListViewHolder {
        context = parent.context
        val binding = ShopShoplistItemBinding.inflate(LayoutInflater.from(parent.context))
        return ShopListViewHolder(binding)
    }

    fun updateList(dataListp: ArrayList<Shop>) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        shopList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return shopList.size
    }

    override fun onBindViewHolder(holder: ShopListViewHolder, position: Int) {
        val shop = shopList[position]
        // Each shop must carry a non-null address, since a null one throws here. The click lambda
        // captures this shop, so a tap reports the item bound at that time.
        holder.bind(shop,shop.address!!)
        holder.itemView.setOnClickListener {
            shopListSelectionCallBack.onShopClickListener(shop)
        }
    }
}
