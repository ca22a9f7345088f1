/*
 * Renders a mixed list of date headings and orders, where each OrderParent's type picks both the
 * holder and the cast used when binding. updateList swaps the whole list, and updateAt removes one
 * order and rebinds the rows after it. The adapter keeps the Context from holder creation so that
 * tapping a row can open OrderDetailsFragment inside HomeMapActivity. Order rows set the status
 * icon, scheduling box, repeat button and waypoint count, start collapsed, and switch between
 * basic and expanded details from their own buttons; the repeat button hands the order id to
 * OrdersViewModel.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravenia.customer.R
import com.bravenia.customer.data.enums.OrderItemType
import com.bravenia.customer.data.enums.OrderStatus
import com.bravenia.customer.data.model.DateItem
import com.bravenia.customer.data.model.Order
import com.bravenia.customer.data.model.OrderParent
import com.bravenia.customer.databinding.OrderListItemBinding
import com.bravenia.customer.databinding.OrderTitleItemBinding
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.orders.OrderDetailsFragment
import com.bravenia.customer.ui.home.fragments.orders.OrdersViewModel

class OrdersListAdapter(private val viewModel: OrdersViewModel?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and later cast to HomeMapActivity, so this list has to be shown
     * inside that activity.
     */
    private var context: Context? = null
    private var dataList: ArrayList<OrderParent> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)

        // A type that is neither TITLE nor ORDER gets a title holder, which onBindViewHolder then
        // leaves unbound because it matches neither branch.
        return if (viewType == OrderItemType.TITLE.value) {
            val binding = OrderTitleItemBinding.inflate(inflater)
            TitleViewHolder(binding)
        } else if (viewType == OrderItemType.ORDER.value) {
            val binding = OrderListItemBinding.inflate(inflater)
            OrdersViewHolder(binding)
        } else {
            val binding = OrderTitleItemBinding.inflate(inflater)
            TitleViewHolder(binding)
        }

    }

    /**
     * Opens the details of one order in content_frame under the tag OrderDetailsFragment, adding a
     * back stack entry so Back reverses the transaction.
     */
    private fun loadOrderDetails(orderID: Int) {
        val fm = (context as HomeMapActivity).supportFragmentManager
        val curFrag = fm.findFragmentByTag("OrderDetailsFragment") as OrderDetailsFragment?

        val orderDetailsFragment = OrderDetailsFragment.newInstance(orderID)
        // When a details screen is already showing, it is replaced so the new one does not sit on
        // top of the old one; otherwise the new fragment is added to the container.
        if (curFrag != null && curFrag.isVisible) {
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_frame,
                    orderDetailsFragment,
                    "OrderDetailsFragment"
                )
                .addToBackStack("OrderDetailsFragment")
                .commit()
        } else {
            (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame,
                    orderDetailsFragment,
                    "OrderDetailsFragment"
                )
                .addToBackStack("OrderDetailsFragment")
                .commit()
        }
    }


    /**
     * Removes one order and tells the view. For example, removing the item at index 2 of 5 rows
     * reports a removal at 2 and then a change from 2 with count 4 (the new size), so later rows
     * rebind with their shifted positions.
     */
    fun updateAt(order: Order) {
        // Position must be read before the item is removed
        val index = dataList.indexOf(order)
        dataList.remove(order)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, itemCount)
    }


    /**
     * Takes the caller's list as is and redraws every row.
     */
    fun updateList(dataListp: ArrayList<OrderParent>) {
        this.dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * type must be an OrderItemType value, because the holder choice and the binding
     * casts depend on it.
     */
    override fun getItemViewType(position: Int): Int {
        val o: OrderParent = dataList[position]
        return o.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatches on the holder's view type, which matches the item because both come from
        // getItemViewType for this position.
        if (holder.itemViewType == OrderItemType.TITLE.value) {
            (holder as TitleViewHolder).bind(dataList[position] as DateItem)
        } else if (holder.itemViewType == OrderItemType.ORDER.value) {
            (holder as OrdersViewHolder).apply {
                dataList[position].let { o: OrderParent ->
                    val order: Order = o as Order
                    //PREPARE FOR SCHEDULED ORDER
                    if (order.is_scheduled) {
                        // Both branches set visibility because holders are recycled and would
                        // otherwise keep the state of a previous order.
                        holder.binding.containerScheduleOrder.visibility = VISIBLE
                    } else {
                        holder.binding.containerScheduleOrder.visibility = GONE
                    }

                    //HIDE REPEAT ORDER BUTTON FOR RETURNED OR UNDELIVERED ORDERS
                    if (order.orderStatus == OrderStatus.RETURNED_TO_SENDER.value || order.orderStatus == OrderStatus.RETURNED_TO_WAREHOUSE.value || order.orderStatus == OrderStatus.RETURNED_TO_ANOTHER_ADD.value || order.orderStatus == OrderStatus.UNDELIVERED.value) {
                        holder.binding.buttonRepeatOrder.visibility = GONE
                    } else {
                        holder.binding.buttonRepeatOrder.visibility = VISIBLE
                    }

                    // Tapping anywhere on the row opens its details; this and the repeat button
                    // throw if the order has no id.
                    holder.itemView.setOnClickListener {
                        loadOrderDetails(order.id!!)
                    }

                    holder.binding.buttonRepeatOrder.setOnClickListener {
                        // With no view model the tap does nothing.
                        viewModel?.getOrderDetails(order.id!!)
                    }

                    dataList[position].let { o: OrderParent ->
                        val order = o as Order
                        bind(order)
                        // Every bind resets the row to collapsed, so expansion is not kept per
                        // order and a recycled holder never shows another order's expanded
                        // details.
                        holder.binding.expandedDetails.visibility = GONE
                        holder.binding.basicDetails.visibility = VISIBLE
                        holder.binding.orderDetailsExpandButton.visibility = VISIBLE
                        holder.binding.orderDetailsContractButton.visibility = GONE

                        holder.binding.orderDetailsExpandButton.setOnClickListener {
                            // The swap is posted with no delay to the current thread's looper,
                            // which is the main thread during a click, so it runs after the click
                            // handling returns.
                            Handler().postDelayed({
                                holder.binding.expandedDetails.visibility = VISIBLE
                                holder.binding.basicDetails.visibility = GONE
                                holder.binding.orderDetailsContractButton.visibility = VISIBLE
                                holder.binding.orderDetailsExpandButton.visibility = GONE
                            }, 0)
                        }

                        // Mirror of the expand handler, restoring the collapsed state.
                        holder.binding.orderDetailsContractButton.setOnClickListener {
                            Handler().postDelayed({
                                holder.binding.expandedDetails.visibility = GONE
                                holder.binding.basicDetails.visibility = VISIBLE
                                holder.binding.orderDetailsExpandButton.visibility = VISIBLE
                                holder.binding.orderDetailsContractButton.visibility = GONE

                            }, 0)
                        }
                    }

                }
            }
        }
    }


    inner class TitleViewHolder(val binding: OrderTitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DateItem) {
            binding.date = item
            binding.executePendingBindings()
        }
    }

    inner class OrdersViewHolder(val binding: OrderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the order to the layout first, then sets the status icon and waypoint count
         * directly on the views.
         */
        fun bind(item: Order) {
            binding.order = item
            binding.executePendingBindings()

            //PREPARE IMAGE ICON TO ORDER STATUS
            when (item.orderStatus) {
                OrderStatus.NEW.value -> binding.orderImageviewStatusIcon.setImageResource(R.drawable.ic_waiting)
                OrderStatus.ACCEPTED.value -> binding.orderImageviewStatusIcon.setImageResource(
                    R.drawable.ic_accepted
                )
                OrderStatus.IN_TRANSIT.value -> binding.orderImageviewStatusIcon.setImageResource(
                    R.drawable.ic_pickedup
                )
                OrderStatus.DELIVERED.value -> binding.orderImageviewStatusIcon.setImageResource(
                    R.drawable.ic_delivered
                )
                OrderStatus.UNDELIVERED.value -> binding.orderImageviewStatusIcon.setImageResource(
                    R.drawable.ic_undelivered
                )
                OrderStatus.CANCELLED.value -> binding.orderImageviewStatusIcon.setImageResource(
                    R.drawable.ic_undelivered
                )
                // Resource id 0 clears the image, so the three returned statuses show no status
                // icon.
                OrderStatus.RETURNED_TO_SENDER.value -> binding.orderImageviewStatusIcon.setImageResource(
                    0
                )
                OrderStatus.RETURNED_TO_WAREHOUSE.value -> binding.orderImageviewStatusIcon.setImageResource(
                    0
                )
                OrderStatus.RETURNED_TO_ANOTHER_ADD.value -> binding.orderImageviewStatusIcon.setImageResource(
                    0
                )
            }


            //PREPARE TO HIDE WAYPOINTS COUNT WHEN EMPTY
            if (item.waypoints == null || item.waypoints!!.isEmpty()) {
                binding.tvWaypointCount.visibility = GONE

            } else {
                binding.tvWaypointCount.visibility = VISIBLE
                // Shows one less than the number of waypoints, e.g. three waypoints show 2, and
                // writes it to both text views.
                binding.tvWaypointCount.text = "" + (item.waypoints!!.size - 1)
                binding.tvWaypointCountCollapse.text = "" + (item.waypoints!!.size - 1)

            }

        }
    }


}
