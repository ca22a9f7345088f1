/*
 * Feeds a ListView with the items of a shop order: updateList stores the items, getCount sizes the
 * list from them, and getView fills a recycled or newly inflated row with each item's name and
 * weight-and-quantity text. Rows are filled by looking up their TextViews directly, not through
 * the ProductsViewHolder binding.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListAdapter
import android.widget.TextView

import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.ShopOrderItem
import com.bravenia.customer.databinding.ShopOrderDetailProductsItemBinding
import com.bravenia.customer.ui.home.fragments.orders.OrdersViewModel

class ShopOrderDetailProductAdapter(private val viewModel: OrdersViewModel) : BaseAdapter(), ListAdapter {
    private var context: Context? = null
    private var dataList: ArrayList<ShopOrderItem> = ArrayList()
    private var layoutInflater: LayoutInflater? = null
    private lateinit var textView_name: TextView
    private lateinit var textView_qty: TextView

    inner class ProductsViewHolder(val binding: ShopOrderDetailProductsItemBinding) {
        fun bind(item: ShopOrderItem) {
            binding.orderItem = item
            binding.executePendingBindings()
        }
    }

    override fun getView(index: Int, view: View?, parent: ViewGroup?): View {
        var view = view
        // The inflater is fetched once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater =
                parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        // A recycled row is reused as is; only a null view is inflated, with no parent root.
        if (view == null) {
            view = layoutInflater!!.inflate(R.layout.shop_order_detail_products_item, null)
        }
        // Both TextView fields are looked up again on every call, so they always point at the row
        // being filled.
        textView_name = view!!.findViewById(R.id.tv_product_item_name)
        textView_qty = view.findViewById(R.id.tv_product_item_weight)
        val orderItem: ShopOrderItem = dataList[index]
        // A null item name shows as empty text.
        textView_name.text = orderItem.orderItemName ?: ""
        // The weight-with-unit text and the quantity are joined with no separator.
        textView_qty.text = orderItem.getWeightWithUnit() + orderItem.quantity
        return view
    }

    /**
     * No item or stable id is exposed: every position reports null and id 0.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    fun updateList(dataListp: ArrayList<ShopOrderItem>) {
        dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return dataList.size
    }
}
