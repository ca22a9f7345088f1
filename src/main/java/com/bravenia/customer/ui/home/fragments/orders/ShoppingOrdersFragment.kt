/*
 * Shows a customer's shopping orders in three tabs (all, in progress, completed), each with its
 * own RecyclerView, adapter, page counter and LiveData stream from OrdersViewModel. Tab buttons
 * restyle themselves and call switchTabs, which shows that tab's list and requests its first page.
 * Scroll listeners ask for the next page when the user drags at the end of a full list. A local
 * "order_changed" broadcast reloads the visible tab's first page. When order details arrive while
 * the view is resumed, the order's addresses are saved as JSON preferences and HomeMapFragment
 * replaces the content frame.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.OrderData
import com.bravenia.customer.databinding.FragmentShoppingOrdersBinding
import com.bravenia.customer.ui.adapters.ShoppingOrdersListAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.utils.PrefsHelper

class ShoppingOrdersFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter works only between
     * those two calls.
     */
    private var _binding: FragmentShoppingOrdersBinding? = null
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewManagerInProgress: RecyclerView.LayoutManager
    private lateinit var viewManagerCompleted: RecyclerView.LayoutManager
    private lateinit var allOrdersListAdapter: ShoppingOrdersListAdapter
    private lateinit var inProgressOrdersListAdapter: ShoppingOrdersListAdapter
    private lateinit var completedOrdersListAdapter: ShoppingOrdersListAdapter
    private val viewModel: OrdersViewModel by viewModels()
    /**
     * One-based page of the "all" tab. switchTabs and updateOrdersList reset it to 1, and the
     * scroll listener increments it before requesting the next page.
     */
    private var pageNo = 1
    private var isSearchActive: Boolean = false
    private var tabIndex = 0 // 0: ALL, 1: In-Progress, 2: Completed
    private var searchQuery = ""
    /**
     * Scroll snapshots for each tab: visible child count, adapter item count and first visible
     * position. Each is rewritten at the start of every drag and read only by that tab's listener.
     */
    var currentItems: Int? = null
    var currentItemsInPrg: Int? = null
    var currentItemsComp: Int? = null
    var totalItems: Int? = null
    var totalItemsInPrg: Int? = null
    var totalItemsComp: Int? = null
    var scrolledItems: Int? = null
    var scrolledItemsInPrg: Int? = null
    var scrolledItemsComp: Int? = null
    /**
     * Page counters for the in-progress and completed tabs, kept the same way as pageNo.
     */
    private var inProgressPageNo = 1
    private var completedPageNo = 1
    /**
     * Filled by ValidateRegionAndMoveToHomeMap from the last order details that were received.
     */
    private var fromAddress:Address? = null
    private var toAddress:Address? = null

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment takes no arguments.
         */
        fun newInstance(): ShoppingOrdersFragment {
            val bundle = Bundle()
            val fragmentOrders = ShoppingOrdersFragment()
            fragmentOrders.arguments = bundle
            return fragmentOrders
        }
    }

    /**
     * The !! throws if the view is read before onCreateView or after onDestroyView, for example
     * from a late callback.
     */
    private val binding: FragmentShoppingOrdersBinding
        get() {
            return _binding!!
        }

    /**
     * Reloads only while the fragment is visible. updateOrdersList checks isVisible again, so a
     * hidden fragment ignores "order_changed".
     */
    private val shopOrderStatusChangedBroadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isVisible) {
                updateOrdersList()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered per view and unregistered in onDestroyView, so each created view holds one
        // registration.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(shopOrderStatusChangedBroadCaseReceiver, IntentFilter("order_changed"))
        _binding = FragmentShoppingOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setListeners()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(shopOrderStatusChangedBroadCaseReceiver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // These status observers are added on every resume and removed in onPause, so error or
        // loading feedback goes to the snackbar container only while resumed. Without the removal,
        // each resume would stack another observer.
        viewModel.allShopOrderListAPIStatus.observe(viewLifecycleOwner) { status: ResourceStatus ->
            processStatus(status, binding.snackbarCoordinatorContainer)
        }
        viewModel.inProgressShopOrderListAPIStatus.observe(viewLifecycleOwner) { status: ResourceStatus ->
            processStatus(status, binding.snackbarCoordinatorContainer)
        }
        viewModel.completeShopOrderListAPIStatus.observe(viewLifecycleOwner) { status: ResourceStatus ->
            processStatus(status, binding.snackbarCoordinatorContainer)
        }
        viewModel.orderDetailsAPIStatus.observe(viewLifecycleOwner) { status: ResourceStatus ->
            processStatus(status, binding.snackbarCoordinatorContainer)
        }
        // Requests page 1 of the current tab on every resume, including the first one after the
        // view is created. This also resets that tab's page counter.
        switchTabs(tabIndex)
    }

    override fun onPause() {
        super.onPause()
        // Undoes the observers added in onResume. Removing them keeps resume and pause balanced.
        viewModel.allShopOrderListAPIStatus.removeObservers(viewLifecycleOwner)
        viewModel.inProgressShopOrderListAPIStatus.removeObservers(viewLifecycleOwner)
        viewModel.completeShopOrderListAPIStatus.removeObservers(viewLifecycleOwner)
        viewModel.orderDetailsAPIStatus.removeObservers(viewLifecycleOwner)
    }

    /**
     * All three adapters share the view model. Each list gets its own LinearLayoutManager, so the
     * scroll listeners can read each list's counts on their own.
     */
    private fun setupAdapter() {
        allOrdersListAdapter = ShoppingOrdersListAdapter(viewModel)
        viewManager = LinearLayoutManager(activity)
        binding.ordersRecyclerviewAll.layoutManager = viewManager
        binding.ordersRecyclerviewAll.adapter = allOrdersListAdapter

        inProgressOrdersListAdapter = ShoppingOrdersListAdapter(viewModel)
        viewManagerInProgress = LinearLayoutManager(activity)
        binding.ordersRecyclerviewInprogress.layoutManager = viewManagerInProgress
        binding.ordersRecyclerviewInprogress.adapter = inProgressOrdersListAdapter

        completedOrdersListAdapter = ShoppingOrdersListAdapter(viewModel)
        viewManagerCompleted = LinearLayoutManager(activity)
        binding.ordersRecyclerviewCompleted.layoutManager = viewManagerCompleted
        binding.ordersRecyclerviewCompleted.adapter = completedOrdersListAdapter
    }

    private fun setListeners() {
        binding.newOrders.setOnClickListener {
            loadNewOrders()
        }
        binding.inProgressOrders.setOnClickListener {
            loadInProgressOrders()
        }
        binding.completedOrders.setOnClickListener {
            loadCompletedOrders()
        }
        // Pagination example with itemLimitPerPage 10 and pageNo 2. If allShoppingOrdersCount is
        // 20 and first visible 15 plus 5 children equals 20 items, page 3 is requested. If the
        // count is 17, 2 × 10 is not 17, so no request is made.
        binding.ordersRecyclerviewAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The check runs only when a drag starts, not when scrolling settles, so reaching
                // the end by a fling alone fetches nothing until the next drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    currentItems = viewManager.childCount

                    totalItems = viewManager.itemCount

                    scrolledItems = (recyclerView.layoutManager as LinearLayoutManager?)!!
                        .findFirstVisibleItemPosition()

                    // itemLimitPerPage!! throws if the view model has no page size yet.
                    if (scrolledItems!! + currentItems!! == totalItems && pageNo * viewModel.itemLimitPerPage!! == viewModel.allShoppingOrdersCount) {
                        pageNo += 1
                        // The shared progress bar is hidden again by whichever list observer fires
                        // next.
                        binding.progressBarShopOrderList.visibility =
                            View.VISIBLE
                        viewModel.getShopOrderListAll(
                            pageNo
                        )
                    }
                }
            }
        })

        binding.ordersRecyclerviewInprogress.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    currentItemsInPrg = viewManagerInProgress.childCount

                    totalItemsInPrg = viewManagerInProgress.itemCount

                    scrolledItemsInPrg = (recyclerView.layoutManager as LinearLayoutManager?)!!
                        .findFirstVisibleItemPosition()

                    // Same end-of-list and full-page test as the "all" tab, using the in-progress
                    // counters and count.
                    if (scrolledItemsInPrg!! + currentItemsInPrg!! == totalItemsInPrg && inProgressPageNo * viewModel.itemLimitPerPage!! == viewModel.inProgressShoppingOrdersCount) {
                        inProgressPageNo += 1
                        binding.progressBarShopOrderList.visibility =
                            View.VISIBLE
                        viewModel.getShopOrderListInProgress(
                            inProgressPageNo
                        )
                    }
                }
            }
        })

        binding.ordersRecyclerviewCompleted.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    currentItemsComp = viewManagerCompleted.childCount

                    totalItemsComp = viewManagerCompleted.itemCount

                    scrolledItemsComp = (recyclerView.layoutManager as LinearLayoutManager?)!!
                        .findFirstVisibleItemPosition()

                    // Same test for the completed tab with its own page counter.
                    if (scrolledItemsComp!! + currentItemsComp!! == totalItemsComp && completedPageNo * viewModel.itemLimitPerPage!! == viewModel.completeShoppingOrdersCount) {
                        completedPageNo += 1
                        binding.progressBarShopOrderList.visibility =
                            View.VISIBLE
                        viewModel.getShopOrderListCompleted(
                            completedPageNo
                        )
                    }
                }
            }
        })
    }

    /**
     * The buttons are always restyled, but data is reloaded only when the tab really changes.
     * Tapping the active tab again fetches nothing.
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
     * The unselected style is the normal drawable, the unselected text color and zero elevation
     * and translationZ. The other two disable methods do the same for their buttons.
     */
    private fun disableNew() {
        binding.newOrders.background =
            resources.getDrawable(R.drawable.sub_menu_normal, activity?.theme)
        binding.newOrders.setTextColor(
            resources.getColor(
                R.color.unselected_text_color,
                activity?.theme
            )
        )
        binding.newOrders.elevation = resources.getDimension(R.dimen.padding_0)
        binding.newOrders.translationZ = resources.getDimension(R.dimen.padding_0)
    }

    private fun disableInProgress() {
        binding.inProgressOrders.background =
            resources.getDrawable(R.drawable.sub_menu_normal, activity?.theme)
        binding.inProgressOrders.setTextColor(
            resources.getColor(
                R.color.unselected_text_color,
                activity?.theme
            )
        )
        binding.inProgressOrders.elevation = resources.getDimension(R.dimen.padding_0)
        binding.inProgressOrders.translationZ = resources.getDimension(R.dimen.padding_0)
    }

    private fun disableCompleted() {
        binding.completedOrders.background =
            resources.getDrawable(R.drawable.sub_menu_normal, activity?.theme)
        binding.completedOrders.setTextColor(
            resources.getColor(
                R.color.unselected_text_color,
                activity?.theme
            )
        )
        binding.completedOrders.elevation = resources.getDimension(R.dimen.padding_0)
        binding.completedOrders.translationZ = resources.getDimension(R.dimen.padding_0)
    }

    /**
     * The selected style is the selected drawable, black text and padding_5 elevation, which lifts
     * the active tab above the others.
     */
    private fun enableCompleted() {
        binding.completedOrders.background =
            resources.getDrawable(R.drawable.sub_menu_selected, activity?.theme)
        binding.completedOrders.setTextColor(resources.getColor(R.color.black, activity?.theme))
        binding.completedOrders.elevation = resources.getDimension(R.dimen.padding_5)
        binding.completedOrders.translationZ = resources.getDimension(R.dimen.padding_5)
    }

    private fun enableNew() {
        binding.newOrders.background =
            resources.getDrawable(R.drawable.sub_menu_selected, activity?.theme)
        binding.newOrders.setTextColor(resources.getColor(R.color.black, activity?.theme))
        binding.newOrders.elevation = resources.getDimension(R.dimen.padding_5)
        binding.newOrders.translationZ = resources.getDimension(R.dimen.padding_5)
    }

    private fun enableInProgress() {
        binding.inProgressOrders.background =
            resources.getDrawable(R.drawable.sub_menu_selected, activity?.theme)
        binding.inProgressOrders.setTextColor(resources.getColor(R.color.black, activity?.theme))
        binding.inProgressOrders.elevation = resources.getDimension(R.dimen.padding_5)
        binding.inProgressOrders.translationZ = resources.getDimension(R.dimen.padding_5)
    }

    /**
     * Added once per view in onViewCreated, unlike the status observers in onResume. The progress
     * bar and empty text are shared by all three lists, so whichever response arrives last sets
     * them.
     */
    private fun setupObservers() {
        viewModel.allShopOrderListLiveData.observe(viewLifecycleOwner) { shopOrdersListResponseBody ->
            binding.progressBarShopOrderList.visibility =
                View.GONE
            // A null or empty list shows the "no orders" text. The adapter still receives the list
            // as it is, including null.
            if (shopOrdersListResponseBody != null && shopOrdersListResponseBody.size > 0) {
                binding.ordersTextviewEmpty.visibility = View.GONE
            } else {
                binding.ordersTextviewEmpty.visibility =
                    View.VISIBLE
                binding.ordersTextviewEmpty.text = getString(R.string.no_orders_available)
            }
            allOrdersListAdapter.updateList(shopOrdersListResponseBody)
        }
        viewModel.inProgressShopOrderListLiveData.observe(viewLifecycleOwner) { shopOrdersListResponseBody ->
            binding.progressBarShopOrderList.visibility =
                View.GONE
            if (shopOrdersListResponseBody != null && shopOrdersListResponseBody.size > 0) {
                binding.ordersTextviewEmpty.visibility = View.GONE
            } else {
                binding.ordersTextviewEmpty.visibility =
                    View.VISIBLE
                binding.ordersTextviewEmpty.text = getString(R.string.no_orders_available)
            }
            inProgressOrdersListAdapter.updateList(shopOrdersListResponseBody)
        }
        viewModel.completeShopOrderListLiveData.observe(viewLifecycleOwner) { shopOrdersListResponseBody ->
            binding.progressBarShopOrderList.visibility =
                View.GONE
            if (shopOrdersListResponseBody != null && shopOrdersListResponseBody.size > 0) {
                binding.ordersTextviewEmpty.visibility = View.GONE
            } else {
                binding.ordersTextviewEmpty.visibility =
                    View.VISIBLE
                binding.ordersTextviewEmpty.text = getString(R.string.no_orders_available)
            }
            completedOrdersListAdapter.updateList(shopOrdersListResponseBody)
        }
        // Values that arrive while the view lifecycle is not RESUMED are dropped, so a details
        // result never navigates from a paused or hidden screen.
        viewModel.orderDetailsResponseLiveData.observe(viewLifecycleOwner){ resource->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // isSuccess!! throws if a response carries data but no success flag.
                if(resource.data!=null && resource.isSuccess!!){
                    ValidateRegionAndMoveToHomeMap(resource.data?.orderData)
                }
            }
        }
        // This status is observed for the whole view lifetime, not only between resume and pause.
        viewModel.validateRegionAPIStatus.observe(viewLifecycleOwner) { status: ResourceStatus ->
            processStatus(status, binding.snackbarCoordinatorContainer)
        }
    }

    /**
     * The parameter shadows the field, so the field is set explicitly. Each branch resets that
     * tab's page to 1, shows only its list, hides the empty text and requests page 1. Values
     * outside 0 to 2 change nothing.
     */
    private fun switchTabs(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                this.tabIndex = 0
                pageNo = 1
                binding.ordersRecyclerviewInprogress.visibility = View.GONE
                binding.ordersRecyclerviewAll.visibility = View.VISIBLE
                binding.ordersRecyclerviewCompleted.visibility = View.GONE
                binding.ordersTextviewEmpty.visibility = View.GONE
                viewModel.getShopOrderListAll(pageNo)
            }

            1 -> {
                this.tabIndex = 1
                inProgressPageNo = 1
                binding.ordersRecyclerviewInprogress.visibility = View.VISIBLE
                binding.ordersRecyclerviewAll.visibility = View.GONE
                binding.ordersRecyclerviewCompleted.visibility = View.GONE
                binding.ordersTextviewEmpty.visibility = View.GONE
                viewModel.getShopOrderListInProgress(inProgressPageNo)
            }

            2 -> {
                this.tabIndex = 2
                completedPageNo = 1
                binding.ordersRecyclerviewInprogress.visibility = View.GONE
                binding.ordersRecyclerviewAll.visibility = View.GONE
                binding.ordersRecyclerviewCompleted.visibility = View.VISIBLE
                binding.ordersTextviewEmpty.visibility = View.GONE
                viewModel.getShopOrderListCompleted(completedPageNo)
            }
        }
    }

    /**
     * Only the active tab is reset and refetched. The other tabs keep their old lists and page
     * counters until someone switches to them.
     */
    private fun updateOrdersList() {
        if (isVisible) {
            if (tabIndex == 2) {
                completedPageNo = 1
                viewModel.getShopOrderListCompleted(completedPageNo)
            }
            if (tabIndex == 1) {
                inProgressPageNo = 1
                viewModel.getShopOrderListInProgress(inProgressPageNo)
            }
            if (tabIndex == 0) {
                pageNo = 1
                viewModel.getShopOrderListAll(pageNo)
            }
        }
    }
    /**
     * Replaces R.id.content_frame with a new HomeMapFragment tagged "HomeMapFragment" and adds it
     * to the back stack as "Q", so Back returns to this list. Every call calls are no-ops when the
     * fragment has no activity.
     */
    private fun moveToHomeMapFragment(
        fromAddress: Address,
        toAddress: Address,
        wayPointsAddresses: ArrayList<Address>
    ) {
        val existingFragment =
            activity?.getSupportFragmentManager()?.findFragmentByTag("HomeMapFragment") as HomeMapFragment?
        val fragment_home_map = HomeMapFragment.newInstance(
            fromAddress,
            toAddress,
            wayPointsAddresses, true, false
        )
        activity?.getSupportFragmentManager()?.beginTransaction()
            ?.replace(R.id.content_frame, fragment_home_map, "HomeMapFragment")
            ?.addToBackStack("Q")
            ?.commit()
    }
    /**
     * Copies the order's regionId onto the from address object itself. It then keeps only
     * waypoints whose isToAddress is exactly false, so a waypoint with null there is skipped. The
     * !! calls throw if orderData, has_waypoints or a kept waypoint's address or id is null.
     */
    private fun ValidateRegionAndMoveToHomeMap(orderData: OrderData?){
        val waypoints_address_list = ArrayList<Address>()
        fromAddress = orderData?.fromAddress
        toAddress = orderData?.toAddress
        fromAddress?.regionId = orderData?.regionId
        if( orderData!!.has_waypoints!!){
            if(orderData!!.waypoints?.size!!>0){
                for ( waypointslist in orderData!!.waypoints!!) {
                    if (waypointslist.isToAddress == false) {
                        // The waypoint's id is passed twice, the second time non-null via !!.
                        val waypoint = Address(waypointslist.address!!,
                            waypointslist.houseNumber,
                            waypointslist.landmark,
                            waypointslist.latitude,
                            waypointslist.longitude,
                            waypointslist.name,
                            waypointslist.phone,
                            waypointslist.id,
                            waypointslist.id!!,
                            waypointslist.locality,
                            waypointslist.postalCode)
                        waypoints_address_list.add(waypoint)
                    }
                }
            }
        }
        // Old distance and duration are cleared and the new route is stored as JSON before
        // navigating, so the map screen reads this order's addresses, not an earlier route.
        PrefsHelper().delete("distance")
        PrefsHelper().delete("duration")
        PrefsHelper().savePref("from_address", Gson().toJson(fromAddress))
        PrefsHelper().savePref("to_address", Gson().toJson(toAddress))
        PrefsHelper().savePref("waypoints_address_list", Gson().toJson(waypoints_address_list))
        PrefsHelper().savePref("region_id", orderData?.regionId)

        // Throws if the order has no from or to address, even though the saved preferences have
        // already been written.
        moveToHomeMapFragment(fromAddress!!,toAddress!!,waypoints_address_list)
    }
}
