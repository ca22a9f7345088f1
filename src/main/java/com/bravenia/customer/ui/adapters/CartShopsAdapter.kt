/*
 * Lists the cart grouped by shop, showing each shop through data binding with its image loaded by
 * Glide. Tapping a row hands that shop's CartItemsByShopData to the callback. bind uses the
 * context saved in onCreateViewHolder, so a holder must have been created before any bind.
 * updateList replaces the list and redraws everything.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.CartItemsByShopData
import com.bravenia.customer.databinding.ShopCartShoplistItemBinding
import com.bravenia.customer.interfaces.CartShopSelectionCallBack

class CartShopsAdapter(private val cartShopSelectionCallBack: CartShopSelectionCallBack) : RecyclerView.Adapter<CartShopsAdapter.ShopProductListViewHolder>() {
    /**
     * Captured from the parent in onCreateViewHolder. It is null before the first holder exists,
     * and bind dereferences it with !!.
     */
    private var context: Context? = null
    private var productList: ArrayList<CartItemsByShopData> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopProductListViewHolder {
        context = parent.context
        return ShopProductListViewHolder(ShopCartShoplistItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    fun updateList(dataListp: ArrayList<CartItemsByShopData>) {
        productList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ShopProductListViewHolder, position: Int) {
        holder.bind(productList[position])
        val data = productList[position]

        // The click listener on the whole row is set again on each bind, capturing the shop data
        // bound this time.
        holder.binding.root.setOnClickListener {
            cartShopSelectionCallBack.onShopSelected(data)
        }
    }

    inner class ShopProductListViewHolder(val binding: ShopCartShoplistItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CartItemsByShopData) {
            binding.shop = item
            // Here images is a single object, not a list. isScale picks the trimmed scaleUrl400,
            // otherwise imageUrl is used. Null images gives an empty string, with
            // image_placeholder as the placeholder.
            Glide.with(context!!).load((if (item.images != null) (if (item.images.isScale) item.images.scaleUrl400.toString().trim() else item.images.imageUrl) else "")).placeholder(R.drawable.image_placeholder).into(binding.shopImage)
            binding.executePendingBindings()
        }

    }

}
