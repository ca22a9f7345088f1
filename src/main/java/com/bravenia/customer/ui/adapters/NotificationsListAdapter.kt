/*
 * Shows the customer's notifications, with unread ones on a grey background and read ones on
 * white. Tapping a row stamps its readAt with the current time in the adapter's list and turns the
 * row white at once. It then opens a details fragment in the content_frame of the hosting
 * HomeMapActivity. The click path casts the parent context to HomeMapActivity, so the adapter must
 * be used inside that activity.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.R
import com.bravenia.customer.data.model.NotificationResponse
import com.bravenia.customer.databinding.NotificationListItemBinding
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.notifications.NotificationDetailsFragment
import com.bravenia.customer.ui.home.fragments.notifications.NotificationsViewModel
import com.bravenia.customer.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class NotificationsListAdapter(val viewModel: NotificationsViewModel) : RecyclerView.Adapter<NotificationsListAdapter.NotificationsListViewHolder>() {

    /**
     * updateList replaces this list whole. Clicks write readAt into the same list, so a later
     * rebind keeps a tapped row white.
     */
    private var dataList: ArrayList<NotificationResponse> = ArrayList()
    private var context : Context?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsListViewHolder {
        context = parent.context
        val notificationItemListBinding = NotificationListItemBinding.inflate(LayoutInflater.from(parent.context))
        return NotificationsListViewHolder(notificationItemListBinding)
    }

    fun updateList(dataList: ArrayList<NotificationResponse>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: NotificationsListViewHolder, position: Int) {
        holder.bind(dataList[position])

        holder.itemView.setOnClickListener {
            // With readAt set locally, bind picks white on the next rebind. The background is also
            // set directly so the change shows without waiting for a rebind.
            dataList[position].readAt=getCurrentDateTime()
            holder.itemView.setBackgroundResource(R.color.white)

            loadNotificationDetails(dataList[position].id)

        }
    }
    /**
     * Formats the current moment as date and time with no zone suffix, using pattern
     * yyyy-MM-dd'T'HH:mm:ss in the time zone CommonUtils supplies.
     */
    private fun getCurrentDateTime(): String {
        val sdf : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone(CommonUtils().getTimeZone())
        return sdf.format(Date())
    }
    private fun updateNotificationStatus(id : Int){
        viewModel.updateCustomerNotificationStatus(id)
    }
    private fun loadNotificationDetails(id :Int){
        // If a details fragment with this tag is on screen, the new one replaces it so details do
        // not pile up. Otherwise it is added over the list, and the list stays underneath. Both
        // paths go on the back stack, so back returns to the previous screen.
        val myFragment = (context as HomeMapActivity).supportFragmentManager.findFragmentByTag("NotificationDetailsFragment") as NotificationDetailsFragment?
        if (myFragment != null && myFragment.isVisible()) {//case if already popup is visible
            (context as HomeMapActivity).supportFragmentManager.beginTransaction().replace(R.id.content_frame, NotificationDetailsFragment.newInstance(id,false),"NotificationDetailsFragment").addToBackStack("NotificationDetailsFragment").commit()
        } else {
            val notificationDetailsFragment = NotificationDetailsFragment.newInstance(id,false)
            (context as HomeMapActivity).supportFragmentManager.beginTransaction().add(R.id.content_frame, notificationDetailsFragment,"NotificationDetailsFragment").addToBackStack("Q").commit()
        }
    }
    inner class NotificationsListViewHolder(val binding: NotificationListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NotificationResponse) {
            binding.notification = item
            // A null or empty readAt counts as unread.
            if (item.readAt.isNullOrEmpty()){
                binding.containerNotificationItem.setBackgroundResource(R.color.grey_shade_bg)
            }else{
                binding.containerNotificationItem.setBackgroundResource(R.color.white)
            }
            // Applies the binding values now rather than on the next frame, so a recycled row does
            // not briefly show the previous notification.
            binding.executePendingBindings()
        }
    }
}
