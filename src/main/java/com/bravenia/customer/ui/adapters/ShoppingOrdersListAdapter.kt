/*
 * Shows the customer's shop orders as identical cells. Each cell gets a status icon chosen from
 * the order status and a past-orders label on the second row only. updateList replaces the whole
 * list, and updateAt removes one order and tells RecyclerView which rows shifted. Tapping a row
 * opens ShoppingOrderDetailsFragment for that order in the host HomeMapActivity's content frame.
 * Opening details needs the context captured in onCreateViewHolder to be that activity.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderItemType
import com.bravenia.customer.data.enums.ShopOrderStatus
import com.bravenia.customer.data.model.shop.ShopOrder
import com.bravenia.customer.databinding.ShoppingOrdersCellBinding
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.orders.OrdersViewModel
import com.bravenia.customer.ui.home.fragments.orders.ShoppingOrderDetailsFragment

class ShoppingOrdersListAdapter(viewModel: OrdersViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Captured from the parent in onCreateViewHolder and later cast to HomeMapActivity by
     * loadOrderDetails to reach its fragment manager.
     */
    private lateinit var context: Context
    private val viewModel: OrdersViewModel = viewModel
    private var dataList = ArrayList<ShopOrder>()

    inner class OrdersViewHolder(val binding: ShoppingOrdersCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item : ShopOrder){
            binding.order = item
            // Pending bindings run before the icon is set, so the icon chosen below is applied
            // after the layout's own bound values.
            binding.executePendingBindings()
            // The status value picks the icon by an exact match. A status matching no branch
            // leaves the icon as it was.
            when {
                item.status == ShopOrderStatus.PLACED.value -> {
                    binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_waiting)
                }
                item.status == ShopOrderStatus.PAYMENTPENDING.value -> {
                    binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_payment_pending)
                }
                item.status == ShopOrderStatus.PAYMENTFAILED.value -> {
                    binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_payment_failed)
                }
                item.status == ShopOrderStatus.APPROVED.value -> {
                    binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_accepted)
                }
                item.status == ShopOrderStatus.DRIVERACCEPTED.value -> {
                    binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_de_assigned)
                }
               item.status == ShopOrderStatus.ENROUTE.value -> {
                    binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_pickedup)
                }
               item.status == ShopOrderStatus.DELIVERED.value -> {
                   binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_delivered)
               }
               item.status == ShopOrderStatus.UNDELIVERED.value -> {
                   binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_undelivered)
               }
               // The three cancellation statuses all share the undelivered icon.
               item.status in listOf(
                   ShopOrderStatus.CANCELLEDCUSTOMER.value,
                   ShopOrderStatus.CANCELLEDMERCHANT.value,
                   ShopOrderStatus.CANCELLEDQWQER.value
               ) -> {
                   binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_undelivered)
               }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        return when (viewType) {
            OrderItemType.ORDER.value -> {
                val itemBinding =
                    ShoppingOrdersCellBinding.inflate(LayoutInflater.from(parent.context))
                OrdersViewHolder(itemBinding)
            }
            else -> {
                val itemBinding =
                    ShoppingOrdersCellBinding.inflate(LayoutInflater.from(parent.context))
                OrdersViewHolder(itemBinding)
            }
        }
    }

    private fun loadOrderDetails(orderID: String){
        // Looks up an existing details screen by its tag to decide between replacing it and adding
        // a new one.
        var f : Fragment? = (context as HomeMapActivity).supportFragmentManager.findFragmentByTag("ShoppingOrderDetailsFragment") as ShoppingOrderDetailsFragment?

        if (f != null && f.isVisible){
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, ShoppingOrderDetailsFragment.newInstance(orderID, false), "ShoppingOrderDetailsFragment")
                .addToBackStack("ShoppingOrderDetailsFragment")
                .commit()
        }else{
            f = ShoppingOrderDetailsFragment.newInstance(orderID, false)
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, f, "ShoppingOrderDetailsFragment")
                .addToBackStack("ShoppingOrderDetailsFragment")
                .commit()
        }
    }
    /**
     * Locates the order by equals() and removes it. The removal notice goes out before the range
     * change so that the rows after it rebind.
     */
    fun updateAt(order: ShopOrder) {
        val index = dataList.indexOf(order)
        dataList.remove(order)
        notifyItemRemoved(index)
        // Shifted rows must rebind because the past-orders label and the click handler both depend
        // on the row's position.
        notifyItemRangeChanged(index, itemCount)
    }

    fun updateList(dataListp: ArrayList<ShopOrder>) {
        dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A single row kind, so every position reports ORDER and onBindViewHolder always takes its
        // branch.
        return OrderItemType.ORDER.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == OrderItemType.ORDER.value){
            holder as OrdersViewHolder
            // Example: in a list of four orders only the row at index 1, the second, shows the
            // past-orders label, and the rest hide it.
            if (position==1){
                holder.binding.tvPastOrders.visibility=View.VISIBLE
            }else{
                holder.binding.tvPastOrders.visibility=View.GONE
            }
            holder.binding.root.setOnClickListener {
                // The order is read when the row is tapped, using the position captured at bind
                // time, and its orderId is expected to be non-null.
                loadOrderDetails(dataList[position]?.orderId!!)
            }
            holder.bind(dataList[position])
        }
    }

}
