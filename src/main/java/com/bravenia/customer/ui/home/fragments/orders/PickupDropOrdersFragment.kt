/*
 * Shows a customer's orders in three tabbed lists (new, in progress, completed), loaded page by
 * page through OrdersViewModel, with one adapter, layout manager and page counter per list. A tab
 * click restyles the tab buttons and calls switchTabs, which resets that tab's page to 1 and asks
 * for page one with the current search text. Dragging a list while its last item is on screen asks
 * for the next page, but only when the loaded count exactly fills every page so far. A search,
 * clearing the search, or a local "order_changed" broadcast reloads only the selected tab from
 * page 1 through updateOrdersList. When the view model publishes a successful order-details
 * response while this fragment is resumed, the order's addresses are saved to preferences and a
 * HomeMapFragment replaces the content frame.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentPickupDropOrdersBinding
import com.bravenia.customer.ui.adapters.OrdersListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.utils.PrefsHelper

/**
 * Most state is per tab and is indexed by tabIndex: 0 is new orders, 1 is in progress and 2 is
 * completed, matching the branches of switchTabs and updateOrdersList.
 */
class PickupDropOrdersFragment : BaseFragment() {
    private val viewModel: OrdersViewModel by viewModels()
    /**
     * fromAddress and toAddress are only filled in by ValidateRegionAndMoveToHomeMap, just before
     * the map screen opens.
     */
    private var fromAddress: Address? = null
    private var toAddress: Address? = null
    /**
     * Set to true by a non-empty search and back to false by the clear button. The broadcast
     * receiver and onResume read it to choose between the saved query and an unfiltered list.
     */
    private var isSearchActive: Boolean = false
    /**
     * The load methods compare against this value, so tapping the tab that is already selected
     * restyles the buttons but sends no new request.
     */
    private var tabIndex = 0

    companion object {
        /**
         * The argument Bundle is empty, so onResume's getInt("tab_position") reads 0 unless a
         * caller adds that key later.
         */
        fun newInstance(): PickupDropOrdersFragment {
            val args = Bundle()
            val fragment = PickupDropOrdersFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView. The !! uses further down assume the view has been created.
     */
    private var binding: FragmentPickupDropOrdersBinding? = null

    private lateinit var newOrdersListAdapter: OrdersListAdapter
    private lateinit var inProgressOrdersListAdapter: OrdersListAdapter
    private lateinit var completedOrdersListAdapter: OrdersListAdapter

    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewManagerInProgress: RecyclerView.LayoutManager
    private lateinit var viewManagerCompleted: RecyclerView.LayoutManager

    /**
     * Page numbers are 1-based. switchTabs and updateOrdersList reset them to 1, and only the
     * matching scroll listener increases them.
     */
    private var pageNo = 1
    private var inProgressPageNo = 1
    private var completedPageNo = 1

    /**
     * Also sent with every next-page request, so scrolling keeps paging through the same filtered
     * results.
     */
    private var searchQuery = ""

    //below var for new orders list play with scroll
    var totalItems: Int? = null
    /**
     * These snapshots are written only when a drag starts and are read right away in the same
     * listener.
     */
    var scrolledItems: Int? = null
    var currentItems: Int? = null

    //below var for in-progress orders list play with scroll
    var totalItemsInPrg: Int? = null
    var scrolledItemsInPrg: Int? = null
    var currentItemsInPrg: Int? = null


    //below var for completed orders list play with scroll
    var totalItemsComp: Int? = null
    var scrolledItemsComp: Int? = null
    var currentItemsComp: Int? = null

    // Reloads the current tab when an order changes
    private val orderStatusChangedBroadCaseReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Nothing is reloaded unless the fragment is visible. The active query is reused, so a
            // status change does not drop the user's search.
            override fun onReceive(context: Context, intent: Intent) {
                if (this@PickupDropOrdersFragment.isVisible) {
                    if (isSearchActive) {
                        updateOrdersList(searchQuery)
                    } else {
                        updateOrdersList("")
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so each view creation adds exactly
        // one registration.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                orderStatusChangedBroadCaseReceiver, IntentFilter("order_changed")
            )
        binding = FragmentPickupDropOrdersBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setListeners()
        setupObservers()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(orderStatusChangedBroadCaseReceiver)
        super.onDestroyView()
    }

    /**
     * The status observers come back here because onPause removes them. A tab_position argument of
     * 1 or 2 selects that tab through its load method, which only reloads if that tab was not
     * already selected. With no such argument, only tabIndex 0 reloads anything. For example, with
     * tab_position 0 and tabIndex 1, no branch runs and the in-progress list keeps its current
     * content.
     */
    override fun onResume() {
        super.onResume()
        observeRequestStatuses()

        val bundle = arguments
        val tabPosition = bundle?.getInt("tab_position") ?: 0
        when {
            tabPosition == 1 -> {
                loadInProgressOrders()
            }
            tabPosition == 2 -> {
                loadCompletedOrders()
            }
            tabIndex == 0 -> {
                switchTabs(tabIndex)
            }
        }
        // This restores the search box to match isSearchActive. When no search is active, it
        // clears any text that was typed but never submitted.
        if (isSearchActive) {
            binding?.ivClearSearch?.visibility = View.VISIBLE
            binding?.addressSearchTextView?.requestFocus()
        } else {
            hideKeyboard()
            binding?.addressSearchTextView?.setText("")
            binding?.ivClearSearch?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // These observers are added again in onResume by observeRequestStatuses, so after a
        // pause and resume these four statuses are still handled.
        viewModel.newOrderListAPItatus.removeObservers(viewLifecycleOwner)
        viewModel.inProgressOrderListAPItatus.removeObservers(viewLifecycleOwner)
        viewModel.completedOrderListAPItatus.removeObservers(viewLifecycleOwner)
        viewModel.orderDetailsAPIStatus.removeObservers(viewLifecycleOwner)
    }

    /**
     * All three adapters share the one viewModel. Each list gets its own layout manager, so the
     * scroll listeners read separate child and item counts.
     */
    private fun setupAdapter() {
        newOrdersListAdapter = OrdersListAdapter(viewModel)
        viewManager = LinearLayoutManager(activity)
        binding?.ordersRecyclerviewNew?.layoutManager = viewManager
        binding?.ordersRecyclerviewNew?.adapter = newOrdersListAdapter

        inProgressOrdersListAdapter = OrdersListAdapter(viewModel)
        viewManagerInProgress = LinearLayoutManager(activity)
        binding?.ordersRecyclerviewInprogress?.layoutManager = viewManagerInProgress
        binding?.ordersRecyclerviewInprogress?.adapter = inProgressOrdersListAdapter

        completedOrdersListAdapter = OrdersListAdapter(viewModel)
        viewManagerCompleted = LinearLayoutManager(activity)
        binding?.ordersRecyclerviewCompleted?.layoutManager = viewManagerCompleted
        binding?.ordersRecyclerviewCompleted?.adapter = completedOrdersListAdapter

    }

    private fun setListeners() {

        binding?.newOrders?.setOnClickListener {
            loadNewOrders()
        }

        binding?.inProgressOrders?.setOnClickListener {
            loadInProgressOrders()
        }

        binding?.completedOrders?.setOnClickListener {
            loadCompletedOrders()
        }

        // At the start of a drag, the list counts as scrolled to the end when the first visible
        // position plus the visible child count equals the item count. For example, 12 + 8 = 20
        // means item 19 is on screen. The next page is requested only if pageNo × itemLimitPerPage
        // equals newOrdersCount. With a limit of 10 and pageNo 2, a count of 20 loads page 3,
        // while 17 means the last page was short and nothing is requested. itemLimitPerPage must
        // be non-null by the time the user drags.
        binding?.ordersRecyclerviewNew?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    currentItems = viewManager.childCount
                    totalItems = viewManager.itemCount
                    scrolledItems =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    if (scrolledItems!! + currentItems!! == totalItems) {
                        if (pageNo * viewModel.itemLimitPerPage!! == viewModel.newOrdersCount) {
                            pageNo += 1

                            // The spinner is hidden again by the new-orders list observer in
                            // setupObservers when the page arrives.
                            binding?.progressBarOrderList?.visibility = View.VISIBLE
                            viewModel.getNewOrderList(pageNo, searchQuery)
                        }
                    }

                }
            }
        })

        binding?.ordersRecyclerviewInprogress?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The value 1 is RecyclerView.SCROLL_STATE_DRAGGING. The paging rule is the same
                // as for new orders, but it uses inProgressOrdersCount and inProgressPageNo.
                if (newState == 1) {

                    currentItemsInPrg = viewManagerInProgress.childCount
                    totalItemsInPrg = viewManagerInProgress.itemCount
                    scrolledItemsInPrg =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    if (scrolledItemsInPrg!! + currentItemsInPrg!! == totalItemsInPrg) {
                        if (inProgressPageNo * viewModel.itemLimitPerPage!! == viewModel.inProgressOrdersCount) {
                            inProgressPageNo += 1
                            binding?.progressBarOrderList?.visibility = View.VISIBLE
                            viewModel.getInprogressOrderList(inProgressPageNo, searchQuery)
                        }
                    }

                }
            }
        })

        binding?.ordersRecyclerviewCompleted?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This is the same drag-start paging rule, applied to completedOrdersCount and
                // completedPageNo.
                if (newState == 1) {

                    currentItemsComp = viewManagerCompleted.childCount
                    totalItemsComp = viewManagerCompleted.itemCount
                    scrolledItemsComp =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (scrolledItemsComp!! + currentItemsComp!! == totalItemsComp) {
                        if (completedPageNo * viewModel.itemLimitPerPage!! == viewModel.completedOrdersCount) {
                            completedPageNo += 1
                            binding?.progressBarOrderList?.visibility = View.VISIBLE
                            viewModel.getCompletedOrderList(completedPageNo, searchQuery)
                        }
                    }

                }
            }
        })

        // The unfiltered reload passes "" explicitly, because searchQuery still holds the old text
        // until the two lines after it. Nothing is reloaded if no search was active.
        binding?.ivClearSearch?.setOnClickListener() {
            binding?.ivClearSearch?.visibility = View.GONE
            hideKeyboard()
            binding?.addressSearchTextView?.setText("")
            if (isSearchActive) {
                updateOrdersList("")
            }
            isSearchActive = false
            searchQuery = ""
        }

        // The clear icon is shown even when the box is empty and only the toast follows. A
        // non-empty, trimmed text becomes the active query and reloads the current tab from page
        // 1.
        binding?.toolbarImageviewSearch?.setOnClickListener() {
            binding?.ivClearSearch?.visibility = View.VISIBLE
            val name = binding?.addressSearchTextView?.text?.trim()
            if (name != null && name.isNotEmpty()) {
                isSearchActive = true
                searchQuery = name.toString()
                updateOrdersList(searchQuery)
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.searchbox_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Restyling happens first and always. switchTabs (which resets the page and makes a request)
     * runs only when the selected tab actually changes. The two methods below follow the same
     * pattern for their own tabs.
     */
    private fun loadCompletedOrders() {
        enableCompleted()
        disableNew()
        disableInProgress()
        if (tabIndex != 2) {
            tabIndex = 2
            switchTabs(tabIndex)
        }
    }

    private fun loadInProgressOrders() {
        enableInProgress()
        disableNew()
        disableCompleted()
        if (tabIndex != 1) {
            tabIndex = 1
            switchTabs(tabIndex)
        }
    }

    private fun loadNewOrders() {
        enableNew()
        disableInProgress()
        disableCompleted()
        if (tabIndex != 0) {
            tabIndex = 0
            switchTabs(tabIndex)
        }
    }

    /**
     * The three disable methods give a tab the normal drawable, the unselected text colour and
     * zero elevation. The enable methods below use the selected drawable, black text and padding_5
     * elevation.
     */
    private fun disableNew() {
        binding?.newOrders?.background =
            (resources.getDrawable(R.drawable.sub_menu_normal, activity?.theme))
        binding?.newOrders?.setTextColor(
            (resources.getColor(R.color.unselected_text_color, activity?.theme))
        )
        binding?.newOrders?.elevation = (resources.getDimension(R.dimen.padding_0))
        binding?.newOrders?.translationZ = (resources.getDimension(R.dimen.padding_0))
    }

    private fun disableInProgress() {
        binding?.inProgressOrders?.background =
            (resources.getDrawable(R.drawable.sub_menu_normal, activity?.theme))
        binding?.inProgressOrders?.setTextColor(
            (resources.getColor(R.color.unselected_text_color, activity?.theme))
        )
        binding?.inProgressOrders?.elevation = (resources.getDimension(R.dimen.padding_0))
        binding?.inProgressOrders?.translationZ = (resources.getDimension(R.dimen.padding_0))
    }

    private fun disableCompleted() {
        binding?.completedOrders?.background =
            (resources.getDrawable(R.drawable.sub_menu_normal, activity?.theme))
        binding?.completedOrders?.setTextColor(
            (resources.getColor(R.color.unselected_text_color, activity?.theme))
        )
        binding?.completedOrders?.elevation = (resources.getDimension(R.dimen.padding_0))
        binding?.completedOrders?.translationZ = (resources.getDimension(R.dimen.padding_0))
    }

    private fun enableCompleted() {
        binding?.completedOrders?.background =
            (resources.getDrawable(R.drawable.sub_menu_selected, activity?.theme))
        binding?.completedOrders?.setTextColor(
            (resources.getColor(R.color.black, activity?.theme))
        )
        binding?.completedOrders?.elevation = (resources.getDimension(R.dimen.padding_5))
        binding?.completedOrders?.translationZ = (resources.getDimension(R.dimen.padding_5))
    }

    private fun enableNew() {
        binding?.newOrders?.background =
            (resources.getDrawable(R.drawable.sub_menu_selected, activity?.theme))
        binding?.newOrders?.setTextColor(
            (resources.getColor(R.color.black, activity?.theme))
        )
        binding?.newOrders?.elevation = (resources.getDimension(R.dimen.padding_5))
        binding?.newOrders?.translationZ = (resources.getDimension(R.dimen.padding_5))
    }

    private fun enableInProgress() {
        binding?.inProgressOrders?.background =
            (resources.getDrawable(R.drawable.sub_menu_selected, activity?.theme))
        binding?.inProgressOrders?.setTextColor(
            (resources.getColor(R.color.black, activity?.theme))
        )
        binding?.inProgressOrders?.elevation = (resources.getDimension(R.dimen.padding_5))
        binding?.inProgressOrders?.translationZ = (resources.getDimension(R.dimen.padding_5))
    }

    /**
     * All three list observers share the single ordersTextviewEmpty view, so whichever list
     * updates last decides whether "No orders available" is shown. Each observer also hides the
     * shared progress bar.
     */
    private fun setupObservers() {
        viewModel.groupedNewOrderListLiveData.observe(viewLifecycleOwner) {
            binding?.progressBarOrderList?.visibility = View.GONE
            if (it != null && it.size > 0) {
                binding?.ordersTextviewEmpty?.visibility = View.GONE
            } else {
                binding?.ordersTextviewEmpty?.visibility = View.VISIBLE
                binding?.ordersTextviewEmpty?.text = "No orders available"
            }
            newOrdersListAdapter.updateList(it)
        }
        viewModel.groupedInprogressOrderListLiveData.observe(viewLifecycleOwner) {
            binding?.progressBarOrderList?.visibility = View.GONE
            if (it != null && it.size > 0) {
                binding?.ordersTextviewEmpty?.visibility = View.GONE
            } else {
                binding?.ordersTextviewEmpty?.visibility = View.VISIBLE
                binding?.ordersTextviewEmpty?.text = "No orders available"
            }
            inProgressOrdersListAdapter.updateList(it)
        }
        viewModel.groupedCompletedOrderListLiveData.observe(viewLifecycleOwner) {
            binding?.progressBarOrderList?.visibility = View.GONE
            if (it != null && it.size > 0) {
                binding?.ordersTextviewEmpty?.visibility = View.GONE
            } else {
                binding?.ordersTextviewEmpty?.visibility = View.VISIBLE
                binding?.ordersTextviewEmpty?.text = "No orders available"
            }
            completedOrdersListAdapter.updateList(it)
        }

        // LiveData hands its latest value to a newly added observer once the view is started.
        // Requiring RESUMED stops such a replay, which arrives before onResume, from opening the
        // map again. Failed or data-less responses do nothing here.
        viewModel.orderDetailsResponseLiveData.observe(viewLifecycleOwner) {
            if (this.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it?.data != null)
                    when (it.isSuccess) {
                        true -> {
                            ValidateRegionAndMoveToHomeMap(it.data?.orderData)
                        }
                        else -> {}
                    }
            }
        }

        // This status is observed for the whole life of the view, unlike the four in
        // observeRequestStatuses, which are removed in onPause.
        viewModel.validateRegionAPIStatus.observe(viewLifecycleOwner)
        {
            processStatus(
                it,
                binding!!.snackbarCoordinatorContainer
            )
        }
    }

    /**
     * This runs on every onResume, paired with the removals in onPause, so each status has one
     * observer while the fragment is resumed.
     */
    private fun observeRequestStatuses() {
        viewModel.newOrderListAPItatus.observe(viewLifecycleOwner)
        {
            processStatus(
                it,
                binding!!.snackbarCoordinatorContainer
            )
        }
        viewModel.inProgressOrderListAPItatus.observe(viewLifecycleOwner)
        {
            processStatus(
                it,
                binding!!.snackbarCoordinatorContainer
            )
        }
        viewModel.completedOrderListAPItatus.observe(viewLifecycleOwner)
        {
            processStatus(
                it,
                binding!!.snackbarCoordinatorContainer
            )
        }

        viewModel.orderDetailsAPIStatus.observe(viewLifecycleOwner) {
            processStatus(
                it,
                binding!!.snackbarCoordinatorContainer
            )
        }
    }

    /**
     * Shows only the chosen list and hides the empty label until the response arrives. It then
     * requests page 1 with searchQuery. A position outside 0 to 2 changes nothing.
     */
    private fun switchTabs(position: Int) {
        when (position) {
            0 -> {

                tabIndex = 0
                pageNo = 1
                binding?.ordersRecyclerviewInprogress?.visibility = View.GONE
                binding?.ordersRecyclerviewNew?.visibility = View.VISIBLE
                binding?.ordersRecyclerviewCompleted?.visibility = View.GONE
                binding?.ordersTextviewEmpty?.visibility = View.GONE
                viewModel.getNewOrderList(pageNo, searchQuery)
            }
            1 -> {

                tabIndex = 1
                inProgressPageNo = 1
                binding?.ordersRecyclerviewInprogress?.visibility = View.VISIBLE
                binding?.ordersRecyclerviewNew?.visibility = View.GONE
                binding?.ordersRecyclerviewCompleted?.visibility = View.GONE
                binding?.ordersTextviewEmpty?.visibility = View.GONE
                viewModel.getInprogressOrderList(inProgressPageNo, searchQuery)
            }
            2 -> {
                tabIndex = 2
                completedPageNo = 1
                binding?.ordersRecyclerviewInprogress?.visibility = View.GONE
                binding?.ordersRecyclerviewNew?.visibility = View.GONE
                binding?.ordersRecyclerviewCompleted?.visibility = View.VISIBLE
                binding?.ordersTextviewEmpty?.visibility = View.GONE
                viewModel.getCompletedOrderList(completedPageNo, searchQuery)
            }
        }
    }

    /**
     * Unlike switchTabs, this leaves list visibility and tab styling alone and does not store
     * keyToSearch. Later next-page requests therefore still use searchQuery. It does nothing
     * unless the fragment is visible.
     */
    private fun updateOrdersList(
        keyToSearch: String
    ) {
        if (this.isVisible) {
            if (tabIndex == 2) {
                completedPageNo = 1
                viewModel.getCompletedOrderList(completedPageNo, keyToSearch)
            }
            if (tabIndex == 1) {
                inProgressPageNo = 1
                viewModel.getInprogressOrderList(inProgressPageNo, keyToSearch)
            }
            if (tabIndex == 0) {
                pageNo = 1
                viewModel.getNewOrderList(pageNo, keyToSearch)
            }
        }
    }

    /**
     * The new map fragment replaces whatever is in content_frame under the tag "HomeMapFragment".
     * Adding the transaction to the back stack lets Back return to this list.
     */
    private fun moveToHomeMapFragment(
        fromAddress: Address,
        toAddress: Address,
        wayPointsAddresses: ArrayList<Address>
    ) {
        val homeMapFragment =
            activity?.supportFragmentManager?.findFragmentByTag("HomeMapFragment") as HomeMapFragment?
        val mapFragment = HomeMapFragment.newInstance(
            fromAddress,
            toAddress,
            wayPointsAddresses,
            true,
            false
        )
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.content_frame, mapFragment, "HomeMapFragment")
            ?.addToBackStack("Q")
            ?.commit()
    }

    /**
     * The order detail must carry non-null has_waypoints, fromAddress and toAddress, plus non-null
     * waypoints when has_waypoints is true. Each kept waypoint needs a non-null address and id, or
     * a !! throws. The order's regionId is copied onto fromAddress.
     */
    private fun ValidateRegionAndMoveToHomeMap(orderDetail: OrderData?) {
        val waypointsAddressList = arrayListOf<Address>()
        fromAddress = orderDetail?.fromAddress
        fromAddress?.regionId = orderDetail?.regionId
        toAddress = orderDetail?.toAddress
        if (orderDetail?.has_waypoints!!) {
            if (orderDetail.waypoints?.size!! > 0) {
                // Only waypoints whose isToAddress is exactly false are kept, because null fails
                // the check. For example, A(false), B(true) and C(null) yield just [A].
                orderDetail.waypoints?.filter {
                    it.isToAddress == false
                }?.forEach {
                    waypointsAddressList.add(
                        Address(
                            it.address!!,
                            it.houseNumber,
                            it.landmark,
                            it.latitude,
                            it.longitude,
                            it.name,
                            it.phone,
                            it.id,
                            it.id!!,
                            it.locality,
                            it.postalCode
                        )
                    )
                }
            }
        }
        // Old distance and duration values are deleted before the new route is saved. The
        // addresses are stored as Gson JSON, together with the region id, and then the map opens
        // with the same objects.
        PrefsHelper().delete("distance")
        PrefsHelper().delete("duration")
        PrefsHelper().savePref("from_address", Gson().toJson(fromAddress))
        PrefsHelper().savePref("to_address", Gson().toJson(toAddress))
        PrefsHelper().savePref(
            "waypoints_address_list",
            Gson().toJson(waypointsAddressList)
        )
        PrefsHelper().savePref("region_id", orderDetail?.regionId)
        moveToHomeMapFragment(fromAddress!!, toAddress!!, waypointsAddressList)
    }
}
