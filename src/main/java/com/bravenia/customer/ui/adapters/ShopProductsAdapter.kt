/*
 * Shows a shop's products in a RecyclerView, one row per product, and each row shows a single
 * chosen variant with its image, price, cart quantity and add/remove buttons. Products arrive
 * through updateList, the whole cart through updateQuantity, single cart changes through
 * updateCartAction, and promotions through updatePromotionsList, and each of these redraws the
 * whole list. Cart quantity and cart id are written onto the variant objects themselves, so fresh
 * products need syncQuantity to restore their counts, which updateList runs. Row taps, add/remove
 * taps and variant changes go to the selection callback, and a horizontal promotion strip is shown
 * on one row only.
 */
package com.bravenia.customer.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.CartItemData
import com.bravenia.customer.data.model.shop.CartResponse
import com.bravenia.customer.data.model.shop.ProductData
import com.bravenia.customer.data.model.shop.ProductVariant
import com.bravenia.customer.data.model.shop.PromotionsData
import com.bravenia.customer.databinding.ShopProductsItemBinding
import com.bravenia.customer.interfaces.CmnPromotionHorizontalCallBack
import com.bravenia.customer.interfaces.ShopProductSelectionCallBack

/**
 * When isShowPromotions is true, shopPromotionSelectionCallBack must be non-null, because
 * onBindViewHolder asserts it with !! before building the promotion strip.
 */
class ShopProductsAdapter(
    val shopProductSelectionCallBack: ShopProductSelectionCallBack,
    private val isShowPromotions: Boolean,
    private val shopPromotionSelectionCallBack: CmnPromotionHorizontalCallBack?,
) :
    RecyclerView.Adapter<ShopProductsAdapter.ShopProductListViewHolder>() {

    /**
     * Both are reassigned on every bind while promotions are shown, so they only refer to the
     * strip of the most recently bound row.
     */
    private lateinit var promotionAdapter: ShopPromotionHorizontalAdapter
    private lateinit var viewManagerPromotion: LinearLayoutManager
    /**
     * Taken from the parent in onCreateViewHolder, and dereferenced with !! in bind and in the
     * spinner setup, which relies on rows being created before they are bound.
     */
    var context: Context? = null
    var productList: ArrayList<ProductData> = arrayListOf()
    /**
     * Keeps the last cart contents from updateQuantity so syncQuantity can apply them again when
     * updateList replaces the products.
     */
    private var cartItemList: ArrayList<CartItemData> = arrayListOf()
    private var promotionsList: ArrayList<PromotionsData> = arrayListOf()

    inner class ShopProductListViewHolder(val binding: ShopProductsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductVariant) {
            binding.productData = item

            // Uses only the first image: its scaleUrl400 when isScale is true, otherwise its
            // imageUrl. An empty or null image list gives an empty string, which leaves Glide
            // showing the placeholder.
            val imageUrl = item.variant.images?.let {
                if (item.variant.images?.isNotEmpty() == true) {
                    if (item.variant.images?.get(0)?.isScale == true)
                        "${item.variant.images?.get(0)?.scaleUrl400}".trim()
                    else
                        item.variant.images?.get(0)?.imageUrl.toString().trim()
                } else {
                    ""
                }
            } ?: ""
            Glide.with(context!!)
                .load(imageUrl)
                .placeholder(R.drawable.image_placeholder)
                .into(binding.productImage)

            // Applies the data-binding values at once, so the recycled row doesn't briefly show
            // the previous product.
            binding.executePendingBindings()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopProductListViewHolder {
        context = parent.context
        return ShopProductListViewHolder(ShopProductsItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(dataListp: ArrayList<ProductData>) {
        productList.clear()
        notifyDataSetChanged()
        productList.addAll(dataListp)
        notifyDataSetChanged()
        // Puts the stored cart quantities and cart ids onto the newly added products.
        syncQuantity()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCartAction(cartResponse: CartResponse, isAddOrUpdate: Boolean) {
        productList.forEach {
            it?.variants?.forEach { variant ->
                Log.i("ShopDetailsFragment", "getUserCartResponse: variantId" + it.variantId)
                // Matches on the nested variant id and on the shop id. A match also stores the
                // cart id on the parent product.
                val isCondition = variant?.variant?.id == cartResponse.variantId
                if (isCondition) {
                    if (variant?.shopId == cartResponse.shopId) {
                        variant.cartId = cartResponse.id
                        it.cartId = cartResponse.id
                        if (isAddOrUpdate) {
                            variant.quanty = cartResponse.qty
                        } else {
                            // A removal subtracts the response quantity from the current count:
                            // quanty 3 with a response qty of 1 becomes 2. An add or update
                            // replaces the count with the response value.
                            variant.quanty -= cartResponse.qty
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePromotionsList(promotionItems: ArrayList<PromotionsData>) {
        // Only keeps the list. The strip for each row receives it again on the next bind.
        promotionsList = promotionItems
        notifyDataSetChanged()
    }

    fun updateQuantity(cartItems: ArrayList<CartItemData>) {
        cartItemList = cartItems
        syncQuantity()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun syncQuantity() { //for showing cart quantity and updating qty for last updated cart quantity
        // Clears every variant first so that items no longer in the cart end up with quantity 0
        // and cart id -1.
        productList.forEach {
            it?.variants?.forEach { variant ->
                variant?.quanty = 0
                variant?.cartId = -1
            }
        }

        cartItemList.forEach { cartItemData ->
            productList.forEach { shopProductItem ->
                shopProductItem?.variants?.forEach { productVariant ->
                    if (cartItemData.item.variantId == productVariant?.variantId) {
                        // A cart item with variantId 7 and shopId 3 and qty 2 sets quanty 2 and
                        // its cart id on every variant with both of those ids. Cart items with no
                        // match change nothing.
                        if (cartItemData.item.shopId == productVariant?.shopId) {
                            productVariant.quanty = cartItemData.qty
                            productVariant.cartId = cartItemData.id
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ShopProductListViewHolder, position: Int) {
        var selectedVariant: ProductVariant?
        val adapterPosition = holder.adapterPosition
        // A variantId of -1 means no choice has been made, so the first variant is shown.
        // Otherwise variantId is an index into variants: variantId 2 shows variants[2].
        if (productList[adapterPosition]?.variantId == -1) {
            selectedVariant = productList[adapterPosition]?.variants?.get(0)
        } else {
            selectedVariant = productList[adapterPosition]?.variants?.get(productList[adapterPosition]?.variantId!!)
        }
        holder.bind(selectedVariant!!)
        holder.binding.cartProductQuantityTextView.text = "" + selectedVariant!!.quanty
        // The click lambdas capture the same selectedVariant variable that the spinner listener
        // reassigns, so after a variant change the buttons act on the new variant.
        holder.binding.cartProductAddItem.setOnClickListener {
            shopProductSelectionCallBack.onItemAdded(selectedVariant!!)
        }
        holder.binding.cartProductRemoveItem.setOnClickListener {
            // A remove tap is ignored while the count is 0.
            if (selectedVariant?.quanty != 0)
                shopProductSelectionCallBack.onItemRemoved(selectedVariant!!)
        }
        holder.binding.root.setOnClickListener {
            shopProductSelectionCallBack.onProductSelected(selectedVariant!!)
        }

        if (productList[adapterPosition]?.variants != null) {
            // A spinner of attribute names replaces the weight label only when a product has more
            // than one variant.
            if (productList[adapterPosition]?.variants!!.size > 1) {
                holder.binding.variantSpinner.visibility = View.VISIBLE
                holder.binding.productWeight.visibility = View.GONE
                val spinnerDropdownList: ArrayList<String> =
                    productList[adapterPosition]?.variants?.map { it.variant.attributeName } as ArrayList<String>
                val adapter = ArrayAdapter(
                    context!!,
                    R.layout.variant_spinner_item,
                    spinnerDropdownList
                )
                adapter.setDropDownViewResource(R.layout.simple_spinner_drop_down)
                holder.binding.variantSpinner.adapter = adapter
                // Brings back the index stored in variantId, so a recycled row keeps the variant
                // the user picked.
                if (productList.size != 0 && productList[adapterPosition]?.variantId != -1) {
                    holder.binding.variantSpinner.setSelection(productList[adapterPosition]?.variantId!!)
                } else {
                    holder.binding.variantSpinner.setSelection(0, false)
                }

                holder.binding.variantSpinner.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // Stores the picked index in the product's variantId so later binds show
                        // the same variant. Because bind is not called again here, the name,
                        // price, discount, quantity and image fields are written directly.
                        selectedVariant = productList[adapterPosition]?.variants?.get(position)
                        selectedVariant?.variantId
                        productList[adapterPosition]!!.variantId = position
                        shopProductSelectionCallBack.onVariantSelected(selectedVariant!!)
                        holder.binding.productName.text = selectedVariant?.productName
                        holder.binding.shopProductPrice.text = Html.fromHtml(selectedVariant?.productPrice)
                        holder.binding.containerDiscount.visibility =
                            when (selectedVariant?.isDiscountAvailable) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        holder.binding.productDiscount.text = selectedVariant?.discount
                        holder.binding.cartProductQuantityTextView.text = "" + selectedVariant?.quanty
                        val imageUrl = selectedVariant?.variant?.images?.let {
                            if (selectedVariant!!.variant.images?.isNotEmpty() == true) {
                                if (selectedVariant!!.variant.images?.get(0)?.isScale == true)
                                    "${selectedVariant!!.variant.images?.get(0)?.scaleUrl400}".trim()
                                else
                                    selectedVariant!!.variant.images?.get(0)?.imageUrl.toString().trim()
                            } else {
                                ""
                            }
                        } ?: ""
                        Glide.with(context!!)
                            .load(imageUrl)
                            .placeholder(R.drawable.image_placeholder)
                            .into(holder.binding.productImage)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                }
            } else {
                holder.binding.variantSpinner.visibility = View.GONE
                holder.binding.productWeight.visibility = View.VISIBLE
            }
        }

        // With five products only the row at position 1 shows the promotion strip. With a single
        // product it is shown on row 0.
        if (productList.size >= 2 && adapterPosition == 1)
            holder.binding.productPromotionRecyclerView.visibility = View.VISIBLE
        else if (productList.size <= 1 && adapterPosition == 0)
            holder.binding.productPromotionRecyclerView.visibility = View.VISIBLE
        else
            holder.binding.productPromotionRecyclerView.visibility = View.GONE

        // A new promotion adapter and layout manager are built for this row and given the current
        // promotionsList.
        if (isShowPromotions) {
            promotionAdapter = ShopPromotionHorizontalAdapter(shopPromotionSelectionCallBack!!)
            viewManagerPromotion = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.binding.productPromotionRecyclerView.apply {
                layoutManager = viewManagerPromotion
                adapter = promotionAdapter
            }
            promotionAdapter.updateList(promotionsList)
        }
    }
}
