package com.bravenia.customer.ui.home.fragments.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.databinding.FragmentNotificationsBinding
import com.bravenia.customer.ui.adapters.NotificationsListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.PrefsHelper

/**
 * This fragment will show all the notifications which will come into app life cycle.
 *
 */
class NotificationsListFragment : BaseFragment() {

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var notificationsListAdapter: NotificationsListAdapter
    private var binding: FragmentNotificationsBinding? = null

    var currentItems: Int? = null           //will collect number of items being currently displayed by LayoutManager.
    var totalItems: Int? = null             //will collect number of total items present in LayoutManager.
    var scrolledItems: Int? = null          //will collect number of items already scrolled by LayoutManager.

    /**
     * Page numbers start at 1. pageNo counts the pages requested so far and is compared against
     * the loaded notification count to decide whether another page can exist.
     */
    private var pageNo: Int = 1

    private val viewModel: NotificationsViewModel by viewModels()



    companion object {
        /**
         * Static method to create object of class [NotificationsListFragment].
         *
         * @return object of class [NotificationsListFragment].
         */
        fun newInstance(): Fragment =
            NotificationsListFragment()
    }

    /**
     * This function will call to create/inflate this Ui.
     *
     * @param inflater This param will create/inflate view from layout.
     * @param container This param will container of view.
     * @param savedInstanceState This param will instance state of view.
     * @return It will return created/inflated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationsBinding.inflate(layoutInflater)

        //registering receiver for updating list, if notification is being received when UI is visible.
       LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
           pushNotifctnReceivedBroadCaseReceiver, IntentFilter(
               "received_push_notification"))

        return binding!!.root
    }

    /**
     * This function will call after creation/inflation of UI and view is created.
     *
     * @param view This param View is the view object.
     * @param savedInstanceState This param will instance state of view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()      //setting which will setup adapter.
        setListeners()      //setting which will set UI listeners.
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed even
        // though the fragment remains.
        setupObservers()    //setting which will setup observers.

        // The first page is requested after the observers are attached, so its result reaches the
        // adapter.
        getRiderNotificationList()
    }

    /**
     * This function will call when the view is destroyed, and unregisters the list update receiver.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            pushNotifctnReceivedBroadCaseReceiver)
        super.onDestroyView()
    }

    /**
     * Set up adapter for notification list.
     */
    private fun setupAdapter() {
        notificationsListAdapter = NotificationsListAdapter(viewModel)

        viewManager = LinearLayoutManager(activity)
        // The scroll listener casts this manager to LinearLayoutManager, so replacing it with
        // another manager type would throw there.
        binding!!.notificationsRecyclerview.layoutManager = viewManager
        binding!!.notificationsRecyclerview.adapter = notificationsListAdapter

        binding!!.notificationsRecyclerview.addItemDecoration(
            DividerItemDecoration(
                context,
                (viewManager as LinearLayoutManager).orientation
            )
        )
    }

    /**
     * Set up listeners for in fragment's UI, handles UI listeners.
     */
    private fun setListeners() {
        binding!!.notificationsImageviewHamburger.setOnClickListener {
            activity?.onBackPressed()
        }

        //analysing notification list scrolling, to fetch the next page of notifications.
        binding!!.notificationsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The end check runs only when a drag starts. A fling that reaches the bottom fetches
            // nothing until the user drags again.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //make a checkup when the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //updating values by running trace on each scrolling change and fetching values from the layout manager.
                    currentItems = (viewManager as LinearLayoutManager).childCount      //will collect number of items being currently displayed by LayoutManager.
                    totalItems = viewManager.itemCount                                  //will collect number of total items present in LayoutManager.
                    // The end of the list is reached when the first visible position plus the
                    // visible child count equals the total. For example, first visible 15 plus 5
                    // children equals 20 items.
                    scrolledItems = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()      //will collect number of items already scrolled by LayoutManager.

                    //if number of items currently displaying + number of items scrolled equals to the total items count,
                    //  it shows that notification list is scrolled till end.
                    if (((scrolledItems?.plus(currentItems!!)) == totalItems)) {
                        //only fetch the next page when every loaded page was full.
                        if (pageNo * viewModel.itemLimitPerPage!! == viewModel.notificationCount) {

                            // This runs only when every loaded page was full. With a limit of 10
                            // and pageNo 2, a count of 20 fetches page 3, while 17 means the last
                            // page was short and nothing is fetched. Incrementing before the
                            // request makes 3 * 10 differ from 20, so repeated drags don't request
                            // page 3 again.
                            pageNo += 1

                            // The spinner stays visible until either the list observer or the
                            // status observer hides it.
                            binding!!.progressBarNotifications.visibility = View.VISIBLE

                            //get next page of notifications
                            getRiderNotificationList()
                        }
                    }
                }
            }
        })
    }

    /**
     * Gets notification list of particular rider.
     */
    private fun getRiderNotificationList() {
        val userId: Int = PrefsHelper().getPref("user_id")

        viewModel.getCustomerNotificationList(pageNo, userId)
    }

    private fun setupObservers() {

        viewModel.notificationsListLiveData.observe(viewLifecycleOwner) {

            Log.e("notifications","notificationsListLiveData")
            binding!!.progressBarNotifications.visibility = View.GONE

            notificationsListAdapter.updateList(it)
        }

        viewModel.updateNotificationResponseLiveData.observe(viewLifecycleOwner) {

            Log.e("notifications","updateNotificationResponseLiveData")

            if (it.isSuccess == true) {
                // The NoRefresh extra makes this fragment's own receiver skip reloading. Without
                // it, a successful update would trigger a fresh list fetch.
                val intent = Intent("received_push_notification")
                intent.putExtra("NoRefresh", true)
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
            }
        }

        viewModel.notificationsListAPIStatus.observe(viewLifecycleOwner) {

            // The spinner is also hidden on status changes, so a failed call doesn't leave it
            // spinning.
            binding!!.progressBarNotifications.visibility = View.GONE

            processStatus(it, binding!!.snackbarCoordinatorContainer)
        }

        viewModel.updateNotificationAPICallStatus.observe(viewLifecycleOwner) {

            processStatus(it, binding!!.snackbarCoordinatorContainer)
        }
    }

    /**
     * Receiver for receiving push notification if notification list is already on screen,
     * it will update the list when notification received.
     */
    private val pushNotifctnReceivedBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            //NoRefresh is true when the broadcast follows a successful notification update.
            val isNoRefresh = intent.getBooleanExtra("NoRefresh", false)


            //if this broadcast comes from a notification update, it should avoid calling the get
            //notification list api again.

            if(isVisible && !isNoRefresh) {
                // A new push notification reloads from the first page. Resetting pageNo keeps the
                // paging check consistent with the freshly loaded list.
                pageNo = 1
                val userId: Int = PrefsHelper().getPref("user_id")

                viewModel.getCustomerNotificationList(pageNo, userId)
            }
        }
    }
}
