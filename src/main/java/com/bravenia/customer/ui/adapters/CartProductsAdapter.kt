/*
 * Lists cart items with their quantity, first image and availability state. Add, remove and clear
 * taps go to the callback together with the whole CartItemData of that row. onCreateViewHolder
 * stores the parent's context, and bind then uses it for Glide, so bind depends on a holder having
 * been created first. updateList swaps the backing list and redraws all rows.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.CartItemData
import com.bravenia.customer.data.model.shop.CartProductVariant
import com.bravenia.customer.databinding.CartProductsItemBinding
import com.bravenia.customer.interfaces.CartProductSelectionCallBack

class CartProductsAdapter(private val cartProductSelectionCallBack: CartProductSelectionCallBack) : RecyclerView.Adapter<CartProductsAdapter.ShopProductListViewHolder>() {
    /**
     * Set from the parent every time a holder is created. It stays null until then, and the !! in
     * bind requires it to be set.
     */
    private var context: Context? = null
    private var productList: ArrayList<CartItemData> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopProductListViewHolder {
        context = parent.context
        return ShopProductListViewHolder(CartProductsItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    fun updateList(dataListp: ArrayList<CartItemData>) {
        productList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ShopProductListViewHolder, position: Int) {
        holder.bind(productList[position].item)
        val data = productList[position]

        // String concatenation turns the quantity into text, for example a qty of 3 shows "3".
        holder.binding.cartProductQuantityTextView.text = "" + productList[position].qty
        // The clear button is made visible on every bind, whatever the item's state.
        holder.binding.productClearBtn.visibility = View.VISIBLE
        // Alpha and warning visibility are set here only when cartInventory is non-null. Otherwise
        // neither is touched by this method.
        if (data.item.cartInventory != null) {
            if (productList[position].item.isProductUnavailable) {
                // An unavailable item's image is dimmed to 30% opacity and the warning is shown.
                // An available item gets full opacity back and the warning is hidden.
                holder.binding.productImage.alpha = 0.3f
                holder.binding.productUnavailableWarning.visibility = View.VISIBLE
            } else {
                holder.binding.productImage.alpha = 1f
                holder.binding.productUnavailableWarning.visibility = View.GONE
            }
        }
        // The three listeners capture this bind's data, so each callback receives the item shown
        // in the row at that moment.
        holder.binding.cartProductAddItem.setOnClickListener {
            cartProductSelectionCallBack.onItemAdded(data)
        }
        holder.binding.cartProductRemoveItem.setOnClickListener {
            cartProductSelectionCallBack.onItemRemoved(data)
        }
        holder.binding.productClearBtn.setOnClickListener {
            cartProductSelectionCallBack.onItemDeleted(data)
        }
    }

    inner class ShopProductListViewHolder(val binding: CartProductsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CartProductVariant) {
            binding.productData = item
            // Only the first image is used. When its isScale flag is true the trimmed scaleUrl400
            // is loaded, otherwise imageUrl. A null or empty image list passes an empty string,
            // and image_placeholder is set as the placeholder.
            Glide.with(context!!).load((if (item.images != null && item.images.isNotEmpty()) (if (item.images[0].isScale) item.images[0].scaleUrl400.toString().trim() else item.images[0].imageUrl) else "")).placeholder(R.drawable.image_placeholder).into(binding.productImage)
            binding.executePendingBindings()
        }
    }

}
