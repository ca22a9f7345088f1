/*
 * Runs the store landing screen. It resolves the customer's position and address, saves the chosen
 * address through StoreViewModel, then loads region categories, promotions, a paged shop list and
 * the cart total, and routes taps into shop, category, product, cart, map and promotion screens.
 * Control goes one way: user actions, location fixes and activity results call viewModel methods,
 * and the LiveData observers registered in setupObservers write results into PrefsHelper and the
 * adapters. Mutable fields such as categoryId, shopDetails, productId, pageNo, isSearchActive and
 * isPromotionSelectionActive carry context from one list request to the next and into the screens
 * opened from the list. onViewCreated must build the location callback and adapters before the
 * observers and updateCurrentAddress use them.
 */
package com.bravenia.ui.home.fragments.store

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.gson.Gson
import com.mappls.sdk.maps.Mappls
import com.mappls.sdk.services.account.MapplsAccountManager
import com.bravenia.customer.BuildConfig
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.SearchBarOptions
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.SaveLoactionResponse
import com.bravenia.customer.data.model.SaveLocationRequest
import com.bravenia.customer.data.model.shop.Category
import com.bravenia.customer.data.model.shop.DataCategory
import com.bravenia.customer.data.model.shop.PromotionImages
import com.bravenia.customer.data.model.shop.PromotionsData
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.data.model.shop.ShopCancelOrderReason
import com.bravenia.customer.interfaces.AddressSelectionCallBack
import com.bravenia.customer.interfaces.CmnPromotionHorizontalCallBack
import com.bravenia.customer.interfaces.CmnPromotionVerticalCallBack
import com.bravenia.customer.interfaces.ShopListSelectionCallBack
import com.bravenia.customer.services.FetchAddressIntentService
import com.bravenia.customer.ui.adapters.CmnPromotionHorizontalAdapter
import com.bravenia.customer.ui.adapters.ShopCategoriesAdapter
import com.bravenia.customer.ui.adapters.ShopListsAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.confirmlocation.ConfirmStoreLocationActivity
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.store.CartShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.CategoryListingFragment
import com.bravenia.customer.ui.home.fragments.store.ProductDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.ShopCategoryListingFragment
import com.bravenia.customer.ui.home.fragments.store.ShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.StoreAddressSelectionFragment
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel
import com.bravenia.customer.ui.home.fragments.store.promotion.CommonPromotionsFragment
import com.bravenia.customer.ui.home.fragments.store.promotion.PromotionPreviewDialogFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.ui.home.HomeMapActivity
import java.util.ArrayList

/**
 * Request code for the delivery place-autocomplete flow; onActivityResult matches it through the
 * literal 1203 branch, so the two values must change together.
 */
const val AUTOCOMPLETE_DELIVERY_REQUEST_CODE = 1203

class LandingFragment : BaseFragment(),
    ShopListSelectionCallBack,
    AddressSelectionCallBack,
    CmnPromotionHorizontalCallBack,
    CmnPromotionVerticalCallBack {

    /**
     * Coordinates used as the origin for searches, shop lists, promotions and the address dialog.
     * GPS fixes overwrite it, and updateCurrentAddress, getShopListByLocation and
     * getPromotionListByRegion rebuild it from the saved address JSON.
     */
    var currentLocation: Location? = null
    /**
     * Layout managers for the category, shop and promotion lists; the shop one is also read by the
     * pagination scroll listener.
     */
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewManagerShops: LinearLayoutManager
    private lateinit var viewManagerPromotion: LinearLayoutManager
    private lateinit var storeCategoriesAdapter: ShopCategoriesAdapter
    private lateinit var promotionAdapter: CmnPromotionHorizontalAdapter
    private lateinit var shopListsAdapter: ShopListsAdapter
    /**
     * Dialog references kept so a later callback can dismiss or reuse them; handleAddressSelected
     * dismisses the address dialog once an address arrives.
     */
    private var addressSelectionDialogFragment: DialogFragment? = null
    private var categoryListingDialogFragment: DialogFragment? = null
    private var promotionSelectionDialogFragment: DialogFragment? = null
    /**
     * The address being saved. handleAddressSelected assigns it before calling
     * saveCustomerLocation, and the saveLocationLiveData observer reads it back, so it must be
     * assigned before that LiveData emits.
     */
    private lateinit var selectedAddress: Address

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    /**
     * The fix handed to FetchAddressIntentService; AddressResultReceiver pairs the returned
     * address text with these coordinates, not with currentLocation.
     */
    private var addressLookupLocation: Location? = null
    /**
     * Registered on the activity's fragment manager in setListeners and removed in onDestroyView,
     * because it captures this fragment and calls requireActivity.
     */
    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * Category filter context. It is set by category taps and promotions, sent with shop list
     * requests, and used to build the Category passed to the shop details screen.
     */
    private var categoryId: Int? = null
    private var categoryName: String? = null
    /**
     * Shop kept between loadShopDetailsOrCategoryList and the category-list response, whose
     * observer opens the next screen for it.
     */
    private var shopDetails: Shop? = null
    /**
     * Current SearchBarOptions value, updated from the spinner selection and sent with global
     * searches.
     */
    private var selectedsearchbaroption: Int = 102
    private val searchbarOptionsArray = SearchBarOptions.values()
    private var isSearchActive = false
    /**
     * One-based page of the shop list. It is reset to 1 whenever the list is cleared and raised by
     * the scroll listener when another page is due.
     */
    private var pageNo = 1
    /**
     * Snapshot taken by the scroll listener on each drag: visible child count, total item count
     * and first visible position.
     */
    var currentItems: Int? = null
    var totalItems: Int? = null
    var scrolledItems: Int? = null
    /**
     * Trimmed text of the last submitted search; performGlobalSearch sends it for every page.
     */
    private var searchQuery = ""
    /**
     * Product chosen through a promotion. getShopListByLocation sends it so the list is limited to
     * shops carrying it, and shop taps open that product directly while it is set.
     */
    private var productId: Int? = null
    /**
     * True while a promotion drives the list. It switches the back button and hidden chrome in
     * updateUIForPromotionSelection, makes handleBackPress reset state instead of leaving, and
     * makes clearSearch wipe the promotion context.
     */
    var isPromotionSelectionActive: Boolean = false
    /**
     * Scoped to this fragment, so its LiveData and paging counters live as long as the fragment,
     * not the activity.
     */
    private val viewModel: StoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_landing_common, container, false)
    }

    /**
     * The order matters here: the callback and adapters must exist before observers and
     * updateCurrentAddress fire, and key setup runs last because it may start a location fetch
     * that ends in the address observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Used only when no cached fix exists. It unregisters itself on the first result so one
        // fix produces one address lookup.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult == null) {
                    return
                }

                currentLocation = locationResult.lastLocation

                // Stops further updates before the lookup; without this every later fix would
                // start another geocode and another save.
                fusedLocationClient.removeLocationUpdates(this)
                getAddressFromLocation(currentLocation!!)
            }
        }
        setupAdapter()
        setListeners()
        setupObservers()
        updateCurrentAddress()
        updateNavigationMenu()
        // Fetched up front; handleReasonForOrderCancelResponse stores the reasons in preferences
        // for later order screens.
        viewModel.getReasonForCancelShopOrder()
        // All four keys cached means the Mappls account manager can be configured from
        // preferences; otherwise the keys are requested and allApiKeyLiveData performs the same
        // setup when they arrive.
        if (PrefsHelper().isPrefExists("google_api") && PrefsHelper().isPrefExists("mmi_api") && PrefsHelper().isPrefExists("mmiclientid") && PrefsHelper().isPrefExists("mmiclientsecret")) {
            // isFirstTimeLoading false means no location fetch has been started yet. After the
            // fetch starts the flag is stored as true, and later views skip this whole block,
            // Mappls setup included.
            if (!PrefsHelper().getPref("isFirstTimeLoading", false)!!) {
                MapplsAccountManager.getInstance().restAPIKey = PrefsHelper().getPref("mmi_api")
                MapplsAccountManager.getInstance().mapSDKKey = PrefsHelper().getPref("mmi_api")
                MapplsAccountManager.getInstance().atlasClientId =
                    PrefsHelper().getPref("mmiclientid")
                MapplsAccountManager.getInstance().atlasClientSecret =
                    PrefsHelper().getPref("mmiclientsecret")
                Mappls.getInstance(requireActivity())
                fetchCurrentLocation()
                PrefsHelper().savePref("isFirstTimeLoading", true)
            }
        } else {
            // Results arrive in allApiKeyLiveData, whose observer saves the four keys and
            // configures Mappls.
            viewModel.getAllApiKeys(
                "android_customer",
                "prod",
                "google",
                "mapmyindia",
                "MMIClientId",
                "MMIClientSecret"
            )
        }

        // Marks the home tab; onResume repeats it because returning from stacked screens can leave
        // another tab highlighted.
        val fragmentActions = getFragmentActions()
        if (fragmentActions != null) {
            fragmentActions.updateNavigationBarState(R.id.home)
        }
    }

    override fun onResume() {
        super.onResume()
        val fragmentActions = getFragmentActions()
        if (fragmentActions != null) {
            fragmentActions.updateNavigationBarState(R.id.home)
        }
    }

    /**
     * Builds the search-type spinner and the three lists: categories and promotions scroll
     * horizontally, shops vertically. The spinner lists searchbarOptionsArray in order, and the
     * selection listener indexes the same array by position, so both must stay the same array.
     */
    private fun setupAdapter() {
        var searchbarAdapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_item,
            searchbarOptionsArray
        )
        searchbarAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down)

        var searchbarSpinner = requireView().findViewById<Spinner>(R.id.searchbar_spinner)
        searchbarSpinner.adapter = searchbarAdapter

        // Setup Region Category Recycler View
        storeCategoriesAdapter = ShopCategoriesAdapter(this)
        viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.landing_category_recycler_view).apply {
            layoutManager = viewManager
            adapter = storeCategoriesAdapter
        }

        // Setup Shops List Recycler View
        shopListsAdapter = ShopListsAdapter(this)
        viewManagerShops =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).apply {
            layoutManager = viewManagerShops
            adapter = shopListsAdapter
        }

        // Setup Promotion list Recycler View
        promotionAdapter = CmnPromotionHorizontalAdapter(this)
        viewManagerPromotion =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.landing_promotion_recycler_view).apply {
            layoutManager = viewManagerPromotion
            adapter = promotionAdapter
        }
    }

    /**
     * Wires every viewModel stream to the view. Result streams update preferences, adapters and
     * visibility; the *APIStatus streams go through BaseFragment.processStatus, which shows
     * feedback in the snackbar coordinator.
     */
    private fun setupObservers() {
        viewModel.selectedAddress.observe(viewLifecycleOwner) { address ->
            handleAddressSelected(address)
        }

        // A successful save stores the store flag, region id, address text, coordinates and full
        // address JSON, then refreshes the store id, empties the shop and promotion lists and
        // resets paging. updateCurrentAddress runs last because it reads those same preferences
        // back to reload everything.
        viewModel.saveLocationLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess() == true && it.getData() != null) {
                PrefsHelper().savePref("isStore_Enabled", it.getData()!!.store_enabled)
                PrefsHelper().savePref("shop_region_id", it.getData()!!.region_id)
                PrefsHelper().savePref("currentAddress", selectedAddress.address)
                // Written with the full package name because android.location.Location is imported
                // under the same simple name.
                var location = com.bravenia.customer.data.model.Location(selectedAddress.latitude, selectedAddress.longitude)
                PrefsHelper().savePref("currentLoacation", Gson().toJson(location))
                PrefsHelper().savePref(
                    "currentAddress_obj",
                    Gson().toJson(selectedAddress)
                )

                viewModel.getCustomerStoreID()
                viewModel.clearShopList()
                promotionAdapter.updateList(arrayListOf())
                pageNo = 1

                updateCurrentAddress()
            }
        }

        // Cart details load here only when no store id was saved before; later refreshes come from
        // updateCurrentAddress and the back stack listener. The id is saved every time.
        viewModel.storeIDResponse.observe(viewLifecycleOwner, {
            if (it.isSuccess() == true && it.getData() != null) {
                val customerStoreId = it.getData()?.uid
                Log.d(TAG, "saveLocationLiveData StoreID: $customerStoreId")
                if (!PrefsHelper().isPrefExists("customer_store_id")) {
                    // Load cart details the first time a store id is received
                    if (BuildConfig.IS_SHOP_AVAILABLE)
                        viewModel.getCartShopDetails()
                }
                PrefsHelper().savePref("customer_store_id", customerStoreId)
            }
        })

        // Builds the category strip from the first region: a Delivery entry with id -1 first, then
        // the region's categories, then an entry with id -2 last. For example, region categories
        // [A, B] become [Delivery(-1), A, B, Explore(-2)]. onCategoryClickListener branches on
        // these two ids.
        viewModel.shopRegionInfoResponse.observe(viewLifecycleOwner, {
            Log.d(TAG, "storeRegionInfo: inside")
            if (it.status) {
                if (it.getData() != null) {

                    val api_region_categories = ArrayList<DataCategory>()
                    var haveRegion = false
                    haveRegion = it.getData()?.regions!!.isNotEmpty()
                    if (haveRegion && it.getData()?.regions!![0].categories!!.isNotEmpty()) {
                        val deliveryCategory = DataCategory(
                            Category(1, "", 1, "", "", -1, false, false, false, 1, "", "Delivery", 1, null, ""),
                            1, -1, 3, 4
                        )

                        // Add delivery Category
                        api_region_categories.add(deliveryCategory)
                        api_region_categories.addAll(it.getData()?.regions!![0].categories!!)

                        Log.d(
                            TAG,
                            "storeRegionInfo: ${it.getData()?.regions!!}"
                        )
                        Log.d(
                            TAG,
                            "storeRegionInfo: ${it.getData()?.regions!![0].categories!!}"
                        )

                        // Add Explore Other categories Category
                        val exploreAllOthers = DataCategory(
                            Category(1, "", 1, "", "", -2, false, false, false, 1, "", "Delivery", 1, null, ""),
                            1, -2, 3, 4
                        )

                        api_region_categories.add(exploreAllOthers)

                        storeCategoriesAdapter.updateList(api_region_categories)
                    } else {
                        api_region_categories.clear()
                        storeCategoriesAdapter.updateList(api_region_categories)
                        requireView().findViewById<RecyclerView>(R.id.landing_category_recycler_view).visibility =
                            View.GONE
                    }

                    // Saves the first region's id, which performGlobalSearch and
                    // getPromotionListByRegion read.
                    if (it.getData()?.regions!!.isNotEmpty()) {
                        PrefsHelper().savePref(
                            "bravenia_region_id_for_shop",
                            it.getData()?.regions!![0].id
                        )
                    }
                    // Promotions are requested only after the region id above is stored, because
                    // getPromotionListByRegion skips the request when that preference is missing.
                    getPromotionListByRegion()
                }
            } else {
                hideShopsList()
            }
        })

        // Hides the paging spinner, toggles between the list and the empty message, and hands the
        // emitted list to the adapter. This path uses the shops title; the search path below uses
        // the title container.
        viewModel.shopListLiveData.observe(viewLifecycleOwner) {
            Log.d(TAG, "shopListLiveData")
            requireView().findViewById<ProgressBar>(R.id.progressBarShopLists).visibility =
                View.GONE
            if (it != null) {
                if (it!!.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.landing_shops_title).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.landing_text_view_all).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).visibility =
                        View.GONE /* if no shops are visible */
                    requireView().findViewById<TextView>(R.id.landing_shops_title).visibility =
                        View.INVISIBLE /* if no shops are visible */
                    requireView().findViewById<TextView>(R.id.landing_text_view_all).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                        View.VISIBLE /* if no store is available */
                    requireView().findViewById<TextView>(R.id.landing_shop_textview_empty)
                        .setText(getString(R.string.no_shops_available))
                }
                shopListsAdapter.updateList(it!!)
            }
        }

        // Adds totalStoreAmt across every shop in the cart and prints it with Double.toString, so
        // 120.0 and 80.5 show as "Rs 200.5".
        viewModel.getCartShopDetailResponse.observe(viewLifecycleOwner, { it ->
            var overallPayableRate: Double = 0.0
            for (shop in it.getData()) {
                overallPayableRate += shop.amounts.totalStoreAmt
            }

            requireView().findViewById<TextView>(R.id.landing_text_amount).setText("Rs " + overallPayableRate.toString())
        })

        // Search results are copied into a fresh list before reaching the adapter, and the empty
        // state hides the whole title container.
        viewModel.globalSearchResponse.observe(viewLifecycleOwner, {
            var shopList: ArrayList<Shop> = ArrayList<Shop>()
            Log.d(TAG, "globalSearchResponse")
            requireView().findViewById<ProgressBar>(R.id.progressBarShopLists).visibility =
                View.GONE
            if (it != null) {
                if (it.getData().shops.size > 0) {
                    requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.landing_shops_container_title).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).visibility =
                        View.GONE /* if no shops are visible */
                    requireView().findViewById<LinearLayout>(R.id.landing_shops_container_title).visibility =
                        View.GONE /* if no shops are visible */
                    requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                        View.VISIBLE /* if no store is available */
                    requireView().findViewById<TextView>(R.id.landing_shop_textview_empty)
                        .setText(getString(R.string.no_shops_available))
                }

                shopList.addAll(it.getData().shops)
                shopListsAdapter.updateList(shopList)
            }
        })

        // Shows at most five active promotions. When there are more, an entry with id -1 is
        // appended, which onHorizontalPromotionsSelected treats as "view all". For example, 7
        // active promotions give 5 items plus that entry; exactly 5 give 5 items and no entry.
        viewModel.getRegionPromotionsResponse.observe(viewLifecycleOwner, {
            if (it.status && it.getData() != null && !it.getData()?.active.isNullOrEmpty()) {
                var promotionList: ArrayList<PromotionsData> = arrayListOf()

                val activePromotions = it.getData()?.active
                var count = 0
                //for region promotions
                activePromotions!!.forEach {
                    if (count < 5) {
                        promotionList.add(it)
                    }
                    count++
                }

                // Compares the full active count, not the trimmed list, so a sixth promotion is
                // enough to add the view-all entry.
                if ((activePromotions.size ?: 0) > 5) {
                    //Add Promotion with id -1, to show viewAll button in promotionList
                    val defaultPromotion = PromotionsData(
                        -1, "", "", "", "", "", "", -1, -1, -1, 0, 0, 0, "", "", 0, false, true,
                        true, 6, 0, 0, "", "",
                        PromotionImages(-1, "", -1, "", false, "", "", "", "", "", ""),
                        null, null, null
                    )
                    promotionList.add(defaultPromotion)
                }
                promotionAdapter.updateList(promotionList)
            }
        })

        // Routes after a shop tap. If the shop has categories, category listing opens. If it has
        // none, shop details open when a category filter is set, and category listing opens when
        // none is set.
        viewModel.getCategoryListResponseLiveData.observe(viewLifecycleOwner) {
            Log.d(TAG, "getCategoryListResponse")
            if (it.status) {
                // if no categories found for shop then move to shop details
                if (it.getData() != null && it.getData().categories.size > 0) {
                    shopCategoryListingFragment(shopDetails)
                } else {
                    if (categoryId != null) {
                        loadShopDetailsFragment(shopDetails)
                    } else {
                        shopCategoryListingFragment(shopDetails)
                    }
                }
            }
        }

        // An empty or null reason list leaves previously saved reasons in place.
        viewModel.reasonsForShopOderCancelResponse.observe(viewLifecycleOwner) {
            handleReasonForOrderCancelResponse(it.getData())
        }

        /* API Calls Handling */
        viewModel.getCategoryListAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        viewModel.getCartShopDetailAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        viewModel.saveLocationAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        viewModel.storeIdAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        viewModel.getRegionPromotionsAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        // On ERROR or TIMEOUT the shop area is also switched to the "coming soon" state, since no
        // region data will follow.
        viewModel.shopRegionInfoAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)

            if (it.status == StatusType.ERROR || it.status == StatusType.TIMEOUT) {
                hideShopsList()
            }
        }

        viewModel.shopListAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        viewModel.globalSearchAPIStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        // The single-key response stores only the Google key. It starts the first location fetch
        // if none has run yet.
        viewModel.apiKeyLiveData.observe(viewLifecycleOwner) {
            if (it != null && it.isSuccess() && it.getData()?.key != null && !it.getData()?.key.isNullOrEmpty()) {
                PrefsHelper().savePref("google_api", it.getData()!!.key)
                if (!PrefsHelper().getPref("isFirstTimeLoading", false)!!) {
                    fetchCurrentLocation()
                    PrefsHelper().savePref("isFirstTimeLoading", true)
                }
            }
        }

        viewModel.allApiKeyCallStatus.observe(viewLifecycleOwner) {
            var coordinatorLayout =
                requireView().findViewById<CoordinatorLayout>(R.id.snackbar_coordinator_container)
            processStatus(it, coordinatorLayout)
        }

        // Stores all four keys, starts the first location fetch once, then configures the Mappls
        // account manager. Null keys are set as empty strings there, while preferences receive the
        // raw values.
        viewModel.allApiKeyLiveData.observe(viewLifecycleOwner) {
            if (it != null && it.isSuccess() && it.getData() != null) {
                PrefsHelper().savePref("google_api", it.getData()!!.google)
                PrefsHelper().savePref("mmi_api", it.getData()!!.mapmyindia)
                PrefsHelper().savePref("mmiclientid", it.getData()!!.mmiClientId)
                PrefsHelper().savePref("mmiclientsecret", it.getData()!!.mmiClientSecret)
                if (!PrefsHelper().getPref("isFirstTimeLoading", false)!!) {
                    fetchCurrentLocation()
                    PrefsHelper().savePref("isFirstTimeLoading", true)
                }
                MapplsAccountManager.getInstance().restAPIKey = it.getData()!!.mapmyindia ?: ""
                MapplsAccountManager.getInstance().mapSDKKey = it.getData()!!.mapmyindia ?: ""
                MapplsAccountManager.getInstance().atlasClientId = it.getData()!!.mmiClientId ?: ""
                MapplsAccountManager.getInstance().atlasClientSecret =
                    it.getData()!!.mmiClientSecret ?: ""
                Mappls.getInstance(requireActivity())
            }
        }
    }

    private fun setListeners() {
        requireView().findViewById<Spinner>(R.id.searchbar_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Changing the search type reruns the current query when the box has text, then
                // sets a hint that matches the type. Android also reports the initial selection
                // after layout, when the box is normally empty, so that call only sets the hint.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedsearchbaroption = searchbarOptionsArray[position].value
                    if (requireView().findViewById<EditText>(R.id.landing_text_view_search).text.length > 0) {
                        performSearch(requireView().findViewById<EditText>(R.id.landing_text_view_search).text.toString())
                    }
                    if (selectedsearchbaroption == SearchBarOptions.Products.value)
                        requireView().findViewById<EditText>(R.id.landing_text_view_search).hint =
                            "Search food, stationery, grocery..."
                    else
                        requireView().findViewById<EditText>(R.id.landing_text_view_search).hint =
                            "Search shop name.."
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        requireView().findViewById<TextView>(R.id.landing_text_change_address)
            .setOnClickListener {
                showAddressSelectionDialog()
            }

        // Drops category and shop context and empties the box, then clearSearch reloads page 1 of
        // the unfiltered list.
        requireView().findViewById<TextView>(R.id.landing_text_view_all).setOnClickListener {
            categoryId = null
            categoryName = null
            shopDetails = null
            requireView().findViewById<EditText>(R.id.landing_text_view_search).setText("")
            clearSearch()
        }

        requireView().findViewById<LinearLayout>(R.id.landing_category_container_delivery)
            .setOnClickListener {
                loadHome()
            }

        requireView().findViewById<LinearLayout>(R.id.landing_container_cart)
            .setOnClickListener {
                showCartShopDetailsFragment()
            }

        // Only the keyboard's search action submits; returning true consumes it, and every other
        // action falls through to default handling.
        requireView().findViewById<EditText>(R.id.landing_text_view_search)
            .setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        performSearch(v.text.toString())
                        true
                    }
                    else -> false
                }
            }

        // Toggle the search icon and clear the search once the text is emptied
        requireView().findViewById<EditText>(R.id.landing_text_view_search)
            .addTextChangedListener(object : TextWatcher {
                // Any edit switches the icon to the clear state. It goes back to the search icon
                // only once the text becomes empty.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    requireView().findViewById<ImageView>(R.id.search_icon_image_view)
                        .setImageResource(R.drawable.clear_icon_white)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Emptying the box while a search is active ends it and reloads the plain list.
                // Clearing the box from code, as the view-all, clear-icon and back handlers do,
                // also reaches here, so clearSearch can run both from here and from the caller.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        requireView().findViewById<ImageView>(R.id.landing_iv_clear_search).visibility =
                            View.GONE
                        requireView().findViewById<ImageView>(R.id.search_icon_image_view)
                            .setImageResource(R.drawable.ic_search_white)
                        if (isSearchActive) {
                            clearSearch()
                        }
                    }
                }
            })

        // Handle search icon click to clear search when in searching mode
        requireView().findViewById<ImageView>(R.id.search_icon_image_view).setOnClickListener {
            requireView().findViewById<EditText>(R.id.landing_text_view_search).setText("")
            clearSearch()
        }

        requireView().findViewById<ImageView>(R.id.landing_backButton).setOnClickListener {
            handleBackPress()
        }

        // Paging on drag: the next page is requested when the last item is visible and the last
        // request returned a full page. For example, with a limit of 10, pageNo 2 and a
        // shopListCount of 20, a drag that shows items 15–19 of 20 requests page 3. A count of 17
        // means the last page was short, so nothing is requested.
        requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        currentItems = viewManagerShops.childCount
                        totalItems = viewManagerShops.itemCount
                        scrolledItems =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if ((scrolledItems!!.plus(currentItems!!)) == totalItems!!) {
                            if (pageNo.times(viewModel.itemLimitPerPage!!) == viewModel.shopListCount) {
                                pageNo++
                                val itemCount = pageNo
                                requireView().findViewById<ProgressBar>(R.id.progressBarShopLists).visibility =
                                    View.VISIBLE
                                // Each page repeats the request that produced the list: global
                                // search while searching, otherwise the location list with the
                                // current category.
                                if (isSearchActive) {
                                    performGlobalSearch()
                                } else {
                                    getShopListByLocation(categoryId)
                                }
                            }
                        }
                    }
                }
            })

        // Runs after every back stack change, but acts only when this fragment is on top again. It
        // then reloads the address if another screen flagged a change, refreshes the cart and
        // leaves promotion mode.
        backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            // Exceptions are swallowed here. requireActivity throws once the fragment is detached.
            try {
                if (requireActivity().supportFragmentManager != null) {

                    val fragment = CommonUtils().getCurrentTopFragment(
                        requireActivity().supportFragmentManager
                    )
                    if (fragment != null && fragment is LandingFragment) {
                        // Reads the flag only when the preference exists, and resets it to false
                        // after use so one change triggers a single reload.
                        if (!PrefsHelper().isPrefExists("is_current_loc_changed") == false) {
                            val bool = PrefsHelper().getPref<Boolean>("is_current_loc_changed")!!
                            if (bool) {
                                updateCurrentAddress()
                                PrefsHelper().savePref("is_current_loc_changed", false)
                            }
                        }

                        // Refresh cart details
                        if (BuildConfig.IS_SHOP_AVAILABLE)
                            viewModel.getCartShopDetails()

                        if (isPromotionSelectionActive) {
                            Log.i(
                                TAG,
                                "BackStackChanged - OnBackpress - $isPromotionSelectionActive"
                            )
                            clearSearch()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Registered on the activity's manager, so it outlives the view unless onDestroyView
        // removes it.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackChangedListener!!)
    }

    /**
     * In promotion mode the back action leaves that mode and restores the full list; otherwise it
     * is passed to the activity.
     */
    fun handleBackPress() {
        if (isPromotionSelectionActive) {
            categoryId = null
            categoryName = null
            shopDetails = null
            requireView().findViewById<EditText>(R.id.landing_text_view_search).setText("")
            clearSearch()
        } else {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Shows the saved address and rebuilds currentLocation from it. When the shop feature is built
     * in and a first load has happened, it shows or hides the store area from the saved store
     * flag, loads region info and page 1 of shops, and loads the cart when a store id exists.
     * Finally it clears a leftover search box without issuing another list request of its own.
     */
    private fun updateCurrentAddress() {
        // Update Current Address
        if (PrefsHelper().isPrefExists("currentAddress_obj")) {
            val currentAddressString = PrefsHelper().getPref<String>("currentAddress_obj")
            val currentAddress = Gson().fromJson(currentAddressString, Address::class.java)
            requireView().findViewById<TextView>(R.id.landing_text_address).text =
                currentAddress.address
                    ?: ""
            currentLocation = Location("")
            // The saved address must carry both coordinates; these non-null assertions throw
            // otherwise.
            currentLocation!!.latitude = currentAddress!!.latitude!!
            currentLocation!!.longitude = currentAddress!!.longitude!!
        }

        if (BuildConfig.IS_SHOP_AVAILABLE) {
            // Before the first location fetch has been started, no store data loads here; the
            // address save path calls back into this method later.
            if (PrefsHelper().getPref("isFirstTimeLoading", false)!!) {
                // Load Shops If Store is available.
                if (PrefsHelper().isPrefExists("isStore_Enabled") && PrefsHelper().getPref(
                        "isStore_Enabled"
                    )!!
                ) {
                    showShopsList()
                    if (PrefsHelper().isPrefExists("shop_region_id")) {
                        viewModel.getRegionInfoForStore(PrefsHelper().getPref("shop_region_id")!!, null)
                    }
                    // Load available list of shops.
                    getShopListByLocation(null)
                } else {
                    hideShopsList()
                }
            }

            // Load cart details, if customer has a store id
            if (PrefsHelper().isPrefExists("customer_store_id")) {
                viewModel.getCartShopDetails()
            }
        } else {
            hideShopsList()
        }

        // The box is emptied while isSearchActive is still true, so the text watcher sees an
        // active search and runs clearSearch before the flags below are reset.
        requireView().findViewById<EditText>(R.id.landing_text_view_search)?.let { searchField ->
            if (searchField.text.toString().length > 0) {
                hideKeyboard(this)
                // clear the search edit text field
                requireView().findViewById<EditText>(R.id.landing_text_view_search)
                    .setText("")
                requireView().findViewById<EditText>(R.id.landing_text_view_search).clearFocus()
                searchQuery = ""
                isSearchActive = false
                pageNo = 1
            }
        }
    }

    /**
     * Reads views from the host activity's layout, so it needs nav_store and home_txt there.
     * Nothing is changed when the store is disabled.
     */
    private fun updateNavigationMenu() {
        if (PrefsHelper().getPref("isStore_Enabled", false)!!) {
            var navHome = requireActivity().findViewById<ImageView>(R.id.nav_store)
            var navHomeText = requireActivity().findViewById<TextView>(R.id.home_txt)
            navHome.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            navHomeText.visibility = View.VISIBLE
        }
    }

    /**
     * Store-available layout: lists, search bar and promotions shown, Delivery shortcut and empty
     * text hidden. hideShopsList is its inverse.
     */
    private fun showShopsList() {
        requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.landing_shops_container_title).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.landing_category_recycler_view).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
            View.GONE
        requireView().findViewById<RelativeLayout>(R.id.landing_search_bar_container).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.landing_category_container_delivery).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.landing_promotion_recycler_view).visibility =
            View.VISIBLE
    }

    /**
     * Store-unavailable layout: the category strip becomes INVISIBLE (keeping its space), the
     * Delivery shortcut shows, and the empty text reads "coming soon".
     */
    private fun hideShopsList() {
        requireView().findViewById<RecyclerView>(R.id.landing_shop_recycler_view).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.landing_shops_container_title).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.landing_category_recycler_view).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.landing_category_container_delivery).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.landing_search_bar_container).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.landing_promotion_recycler_view).visibility =
            View.GONE

        requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).setText(getString(R.string.shops_coming_soon))
    }

    /**
     * A search always drops the category filter. The emptiness check runs before trimming, so a
     * query of only spaces is sent as an empty string, while a truly empty box only shows a toast.
     */
    private fun performSearch(query: String) {
        categoryId = null
        categoryName = null
        hideKeyboard(this)

        // A new query restarts paging: the list is cleared and page 1 requested.
        if (!query.isNullOrEmpty()) {
            searchQuery = query.trim()
            isSearchActive = true
            viewModel.clearShopList()
            pageNo = 1
            performGlobalSearch()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.searchbox_empty),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Needs the region id preference and currentLocation; both are asserted non-null. pageNo
     * selects the page, so the scroll listener reuses this for later pages.
     */
    private fun performGlobalSearch() {
        val regionId = PrefsHelper().getPref<Int>("bravenia_region_id_for_shop")!!
        viewModel.doGlobalSearch(
            selectedsearchbaroption,
            searchQuery,
            regionId,
            currentLocation?.latitude!!,
            currentLocation?.longitude!!,
            50000,
            pageNo
        )
    }

    /**
     * Ends search mode and reloads page 1 of the location list with no category. In promotion mode
     * it also wipes the promotion's category, product and shop and restores the normal chrome.
     */
    private fun clearSearch() {
        // Hide the keyboard & clear search query
        hideKeyboard(this)
        requireView().findViewById<EditText>(R.id.landing_text_view_search).clearFocus()
        searchQuery = ""
        isSearchActive = false
        viewModel.clearShopList()
        pageNo = 1
        if (isPromotionSelectionActive) {
            isPromotionSelectionActive = false
            categoryId = null
            categoryName = null
            productId = null
            shopDetails = null
            updateUIForPromotionSelection()
        }
        getShopListByLocation(null)
    }

    private fun handleReasonForOrderCancelResponse(reasons: ArrayList<ShopCancelOrderReason>?) {
        if (reasons != null && reasons.size != 0) {
            PrefsHelper().saveReasonsForShopOrderCancel(reasons)
        }
    }

    /**
     * Returns early when the fragment is detached. Otherwise it records the fix and starts
     * FetchAddressIntentService with a receiver bound to the main looper, so onReceiveResult runs
     * on the UI thread.
     */
    private fun getAddressFromLocation(location: Location) {
        val context = getActivity()
        val latLng = LatLng(location.latitude, location.longitude)

        Log.i(TAG, "LandingFragment::getAddressForLocation")

        if (!isAdded || context == null) {
            return
        }
        addressLookupLocation = location
        // Start service to resolve the address for this location
        val resultReceiver = AddressResultReceiver(Handler(Looper.getMainLooper()))
        val intent = Intent(requireActivity(), FetchAddressIntentService::class.java)
        // Extra keys must match those FetchAddressIntentService reads; the receiver reads replies
        // under the matching result keys.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", resultReceiver)
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", latLng)
        requireActivity().startService(intent)
    }

    /**
     * Does nothing when detached or without location permission. A cached last location is used
     * directly; when none is cached, one fresh fix is requested through locationCallback.
     */
    private fun fetchCurrentLocation() {
        if (!isAdded || getActivity() == null) {
            return
        }

        // checkLocationPermission returns true when permission is missing, so true means stop.
        if (checkLocationPermission()) {
            return
        }

        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                currentLocation = location
                getAddressFromLocation(location)
            } else {
                startLocationUpdates()
            }
        }
    }

    private fun startLocationUpdates() {
        requestLocationUpdates(locationCallback)
    }

    /**
     * Asks for a single high-accuracy fix (numUpdates 1, 10 000 ms interval). The request is sent
     * only if fine or coarse permission is granted; otherwise nothing happens and no address
     * lookup follows.
     */
    private fun requestLocationUpdates(locationCallback: LocationCallback) {
        val locationRequest = LocationRequest().apply {
            interval = 10000
            fastestInterval = 10000
            numUpdates = 1
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Updates are requested when fine or coarse permission is granted.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                null /* Looper */
            )
        }
    }

    /**
     * Unregisters the back stack listener before the view goes, since it would otherwise keep
     * calling into a destroyed fragment.
     */
    override fun onDestroyView() {
        backStackChangedListener?.let {
            activity?.supportFragmentManager?.removeOnBackStackChangedListener(it)
        }
        backStackChangedListener = null
        super.onDestroyView()
    }

    /**
     * Stops any pending single-fix request; nothing restarts it on resume.
     */
    override fun onPause() {
        super.onPause()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Switches to the delivery tab and resets the save-location response with a blank value before
     * opening the map. If no HomeMapFragment is visible, a new one is added; if one is visible, it
     * is replaced with itself, and both paths go on the back stack.
     */
    private fun loadHome() {
        val fragmentActions = getFragmentActions()
        if (fragmentActions != null) {
            fragmentActions.updateNavigationBarState(R.id.delivery)
        }

        viewModel.saveLocationResponseLiveData.value = SaveLoactionResponse(null, false, "", false, 0, "")
        var homeMapFragment = activity?.supportFragmentManager
            ?.findFragmentByTag("HomeMapFragment") as HomeMapFragment?
        if (homeMapFragment == null || !homeMapFragment.isVisible) {
            homeMapFragment = HomeMapFragment.newInstance(Address(), Address(), ArrayList(), false, true)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, homeMapFragment, "HomeMapFragment")
                ?.addToBackStack("HomeMapFragment")
                ?.commit()
        } else {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, homeMapFragment, "HomeMapFragment")
                ?.addToBackStack("HomeMapFragment")
                ?.commit()
        }
    }

    /**
     * Shown with showNow, so the dialog is attached before this returns; this fragment receives
     * its callbacks.
     */
    private fun loadCategoryListing() {
        // Show category listing
        categoryListingDialogFragment = CategoryListingFragment.newInstance(this)
        categoryListingDialogFragment?.showNow(parentFragmentManager, "dialog")
    }

    /**
     * Passes the shop and, when a category filter is set, a minimal Category built from categoryId
     * and categoryName, both as JSON. categoryName is asserted non-null in that case. The screen
     * opens only if no visible instance exists, which blocks double taps.
     */
    private fun loadShopDetailsFragment(shop: Shop?) {
        val categoryDetails = if (categoryId != null) {
            Category(0, "", 0, "", "", categoryId!!, true, false, false, 1, 0, categoryName!!, 0, null, "")
        } else null

        var shopDetailsFragment = activity?.supportFragmentManager
            ?.findFragmentByTag("ShopDetailsFragment") as ShopDetailsFragment?
        if (shopDetailsFragment == null || !shopDetailsFragment.isVisible) {
            val shopDetailsString = Gson().toJson(shop)
            val categoryDetailsString = Gson().toJson(categoryDetails)
            shopDetailsFragment =
                ShopDetailsFragment.newInstance(
                    shopDetailsString, categoryDetailsString,
                    isSearchActive, searchQuery,
                    selectedsearchbaroption,
                    isPromotionSelectionActive,
                    productId
                )
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, shopDetailsFragment, "ShopDetailsFragment")
                ?.addToBackStack("ShopDetailsFragment")
                ?.commit()
        }
    }

    /**
     * Opens the category listing for the shop with the current filter, again only when no visible
     * instance exists.
     */
    private fun shopCategoryListingFragment(shop: Shop?) {
        // Show category listing
        val fragment = activity?.supportFragmentManager
            ?.findFragmentByTag("ShopCategoryListingFragment") as ShopCategoryListingFragment?
        if (fragment == null || !fragment.isVisible) {
            val shopString = Gson().toJson(shop)
            val shopCategoryListingFragment = ShopCategoryListingFragment.newInstance(this, shopString, categoryId, categoryName)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, shopCategoryListingFragment, "ShopCategoryListingFragment")
                ?.addToBackStack("ShopCategoryListingFragment")
                ?.commit()
        }
    }

    /**
     * A product search goes straight to shop details with the search context. Any other tap asks
     * the server for the shop's categories, and the getCategoryListResponseLiveData observer then
     * picks the screen using shopDetails stored here. A null shop throws on that path.
     */
    private fun loadShopDetailsOrCategoryList(shop: Shop?) {
        shopDetails = shop
        if (selectedsearchbaroption == SearchBarOptions.Products.value && isSearchActive) {
            loadShopDetailsFragment(shop)
        } else {
            viewModel.getCategoryListByShop(shop?.id!!, categoryId)
        }
    }

    /**
     * Opens the cart summary over the content frame unless one is already visible.
     */
    private fun showCartShopDetailsFragment() {
        var fragment = activity?.supportFragmentManager
            ?.findFragmentByTag("CartShopDetailsFragment") as CartShopDetailsFragment?
        if (fragment == null || !fragment.isVisible) {
            fragment =
                CartShopDetailsFragment.newInstance(false)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, fragment, "CartShopDetailsFragment")
                ?.addToBackStack("CartShopDetailsFragment")
                ?.commit()
        }
    }

    /**
     * Opens the product page for the shop as JSON plus productId, unless one is already visible.
     */
    private fun showProductDetailsFragment(shopDetails: Shop?, productId: Int) {
        var fragment = activity?.supportFragmentManager
            ?.findFragmentByTag("ProductDetailsFragment") as ProductDetailsFragment?
        if (fragment == null || !fragment.isVisible) {
            val shopDetailsString = Gson().toJson(shopDetails)
            fragment =
                ProductDetailsFragment.newInstance(shopDetailsString, productId)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, fragment, "ProductDetailsFragment")
                ?.addToBackStack("ProductDetailsFragment")
                ?.commit()
        }
    }

    /**
     * The address picker needs an origin, so nothing opens until currentLocation is known.
     */
    private fun showAddressSelectionDialog() {
        hideKeyboard(this)
        currentLocation?.let {
            addressSelectionDialogFragment = StoreAddressSelectionFragment.newInstance(this, it)
            addressSelectionDialogFragment?.showNow(parentFragmentManager, "dialog")
        }
    }

    override fun onAddressSelectionOptionClicked(
        selectionMode: String,
        latLng: LatLng?,
        addressOutput: String?,
        subLocality: String?,
        postalCode: String?,
    ) {
        handleAddressSelection(latLng, selectionMode, addressOutput, subLocality, postalCode)
    }

    /**
     * Goes through the viewModel so the selectedAddress observer handles saved and new addresses
     * the same way.
     */
    override fun onSavedAddressSelected(address: Address) {
        viewModel.setSelectedAddress(address)
    }

    override fun onSessionExpired() {
        logout()
    }

    /**
     * Falls back to currentLocation, or 0,0 when that is null, if no point was picked. It opens
     * the confirm screen with request code 100, which onActivityResult hands to
     * getAddressFromIntentAndProceed.
     */
    private fun handleAddressSelection(
        latLng: LatLng?,
        selectionMode: String,
        addressOutput: String?,
        subLocality: String?,
        postalCode: String?
    ) {
        val location = latLng ?: LatLng(currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0)

        val intent =
            Intent(getContext(), ConfirmStoreLocationActivity::class.java)
        intent.putExtra("location", location)
        intent.putExtra("map_action", false)
        intent.putExtra("selection_mode", selectionMode)
        intent.putExtra("search_place_address", addressOutput)
        intent.putExtra("search_place_locality", subLocality)
        intent.putExtra("search_place_postal_code", postalCode)

        startActivityForResult(intent, 100)
    }

    /**
     * Dismisses the picker and saves the address only when both coordinates are present and
     * non-zero. Null coordinates show a snackbar; a zero coordinate such as (0.0, 77.6) is neither
     * saved nor reported.
     */
    private fun handleAddressSelected(address: Address) {
        selectedAddress = address
        addressSelectionDialogFragment?.let {
            if (it.isVisible) {
                addressSelectionDialogFragment?.dismiss()
            }
        }

        if (address.latitude != null && address.longitude != null) {
            if (selectedAddress.latitude != 0.0 && selectedAddress.longitude != 0.0) {
                Log.i(TAG, "LandingFragment::selectedAddress: ${selectedAddress.address}")
                viewModel.saveCustomerLocation(
                    SaveLocationRequest(
                        selectedAddress.latitude,
                        selectedAddress.longitude,
                        selectedAddress.address,
                        selectedAddress.subLocality,
                        selectedAddress.postalCode
                    )
                )
            }
        } else {
            CommonUtils().displayCustomSnackBar(
                requireView().findViewById(R.id.snackbar_coordinator_container),
                "Unable to select this location",
                10,
                4
            )
        }
    }

    /* Handle activity result */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getAddressFromIntentAndProceed(data)
                }
            }
            1202 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    place.name
                    place.address
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    val status: Status = Autocomplete.getStatusFromIntent(data!!)
                    Log.i("LandingFragment","LandingFragment::onActivityResult::status = ${status}")
                }
            }
            1203 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    place.name
                    place.address
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    val status: Status = Autocomplete.getStatusFromIntent(data!!)
                    Log.i("LandingFragment","LandingFragment::onActivityResult::status = ${status}")
                }
            }
        }
    }

    /* Reads the confirmed address from the result and selects it */
    private fun getAddressFromIntentAndProceed(data: Intent?) {
        Log.i("LandingFragment", "LandingFragment::getAddressFromIntentAndProceed")
        // The confirm screen returns sub-locality and postal code as separate extras, which
        // overwrite the parcel's fields. A missing address leaves everything unchanged.
        val address = data?.getParcelableExtra<Address>("confirm_location_result")
        val subLocality = data?.getStringExtra("com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY")
        val postalCode = data?.getStringExtra("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE")
        if (address != null) {
            address.subLocality = subLocality
            address.postalCode = postalCode
            viewModel.setSelectedAddress(address)
        }
    }

    /**
     * Returns true and shows a toast when neither fine nor coarse permission is granted; it does
     * not request the permission.
     */
    private fun checkLocationPermission(): Boolean {
        // Stop here, we do not have permission.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(
                requireActivity(),
                "Enable location permission and try again",
                Toast.LENGTH_LONG
            ).show()
            return true
        } else return false
    }

    /**
     * Rebuilds currentLocation from the saved address, or 0,0 when none is saved, then requests
     * one page of shops. The shop region id preference must exist. productId and pageNo are read
     * from fields, and shopIds limits the request to listed shops for multi-shop promotions.
     */
    private fun getShopListByLocation(category_id: Int?, shopIds: List<Int>? = null) {
        //get lat,long
        val currentAddressObj =
            if (PrefsHelper().isPrefExists("currentAddress_obj")) Gson().fromJson(
                PrefsHelper().getPref<String>("currentAddress_obj")!!,
                Address::class.java
            ) else null

        currentLocation = Location("")
        if (currentAddressObj != null) {
            currentLocation!!.latitude = currentAddressObj!!.latitude!!
            currentLocation!!.longitude = currentAddressObj!!.longitude!!
        } else {
            currentLocation!!.latitude = 0.0
            currentLocation!!.longitude = 0.0
        }

        // Get API related Info
        val shopRegionId = PrefsHelper().getPref<Int>("shop_region_id")!!

        viewModel.getShopsListByLatLong(
            category_id,
            currentLocation?.latitude!!,
            currentLocation?.longitude!!,
            shopRegionId,
            productId,
            pageNo,
            shopIds
        )
    }

    /**
     * Needs the saved address JSON with coordinates; the request is sent only once the first
     * region's id has been stored by the region info observer.
     */
    private fun getPromotionListByRegion() {
        //get lat,long
        val currentAddressObj =
            Gson().fromJson(
                PrefsHelper().getPref<String>("currentAddress_obj")!!,
                Address::class.java
            )

        currentLocation = Location("")
        currentLocation!!.latitude = currentAddressObj!!.latitude!!
        currentLocation!!.longitude = currentAddressObj!!.longitude!!

        if (PrefsHelper().isPrefExists("bravenia_region_id_for_shop")) {
            val braveniaRegionId = PrefsHelper().getPref<Int>("bravenia_region_id_for_shop")!!
            viewModel.getPromotionsByRegion(
                currentLocation?.latitude!!,
                currentLocation?.longitude!!,
                braveniaRegionId
            )
        }
    }

    /**
     * Promotion mode hides the search bar, categories, promotions and Delivery shortcut and shows
     * the back button. Normal mode restores the search bar and promotions and shows the category
     * strip only if it has items. In both modes the empty text ends up GONE, since its later
     * assignment wins.
     */
    private fun updateUIForPromotionSelection() {
        if (isPromotionSelectionActive) {
            requireView().findViewById<RecyclerView>(R.id.landing_category_recycler_view).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.landing_category_container_delivery).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.landing_search_bar_container).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.landing_promotion_recycler_view).visibility =
                View.GONE

            requireView().findViewById<ImageView>(R.id.landing_backButton).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.landing_category_container_delivery).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.landing_search_bar_container).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.landing_shop_textview_empty).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.landing_promotion_recycler_view).visibility =
                View.VISIBLE

            requireView().findViewById<ImageView>(R.id.landing_backButton).visibility = View.GONE

            if (storeCategoriesAdapter.getItemCount() > 0) {
                requireView().findViewById<RecyclerView>(R.id.landing_category_recycler_view).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Id -1 opens the delivery map and -2 opens the full category list. Any other category ends an
     * active search, where clearSearch already requests an unfiltered page 1, then resets paging
     * and requests page 1 for this category.
     */
    override fun onCategoryClickListener(category: DataCategory?) {
        if (category?.id == -1) { // -1 for delivery category
            loadHome()
        } else if (category?.id == -2) { // -2 for explore other categories
            loadCategoryListing()
        } else {
            if (isSearchActive) {
                requireView().findViewById<EditText>(R.id.landing_text_view_search).setText("")
                clearSearch()
            }
            viewModel.clearShopList()
            pageNo = 1
            categoryId = category?.categoryId!!
            categoryName = category?.category?.name
            getShopListByLocation(categoryId)
        }
    }

    /**
     * While a product promotion is active, a shop tap opens that product's page; otherwise it
     * follows the normal shop route.
     */
    override fun onShopClickListener(shop: Shop?) {
        // condition applied for promotions
        if (isPromotionSelectionActive && productId != null) {
            showProductDetailsFragment(shop!!, productId!!)
        } else {
            loadShopDetailsOrCategoryList(shop)
        }
    }

    /**
     * The entry with id -1 is the view-all item added by the promotions observer; it opens the
     * full promotion list with this fragment as callback.
     */
    override fun onHorizontalPromotionsSelected(promotion: PromotionsData?) {
        if (promotion != null) {
            Log.i(TAG, "onHorizontalPromotion: ${promotion.type}--- name: ${promotion.title}")
            if (promotion.id != -1) {
                //handle promotion based on PromotionType
                doPromotionAction(promotion)
            } else {
                // Show promotions listing
                promotionSelectionDialogFragment =
                    CommonPromotionsFragment.newInstance(this)
                promotionSelectionDialogFragment?.showNow(parentFragmentManager, "dialog")
            }
        }
    }

    override fun onVerticalPromotionsSelected(promotion: PromotionsData?) {
        if (promotion != null) {
            //handle promotion based on PromotionType
            doPromotionAction(promotion)
        }
    }

    /**
     * Applies a promotion by type, taking the first applied shop, category or product where one is
     * needed. ShopParameterized opens a product page or shop route. SingleShop opens the shop
     * without entering promotion mode. SingleProduct, SingleCategory and MultipleShops filter the
     * shop list, and SingleRegion shows an image preview.
     */
    private fun doPromotionAction(promotion: PromotionsData?) {
        when (promotion?.type) {

            "ShopParameterized" -> {

                // If have any the category
                if (!promotion?.appliedCategory.isNullOrEmpty()) {
                    categoryId = promotion?.appliedCategory?.get(0)?.categoryId
                    categoryName = promotion?.appliedCategory?.get(0)?.category?.name
                }

                // Get Shop details   **optional
                val shopDetails = if (!promotion?.appliedShops.isNullOrEmpty())
                    promotion?.appliedShops!![0]?.shop
                else null

                // Get Product details   **optional
                if (!promotion?.appliedProducts.isNullOrEmpty())
                    productId = promotion?.appliedProducts!![0]?.productId

                // The product route wins when both a product and a shop are present; with only a
                // category and a shop, the shop is routed with that category filter.
                if (productId != null && shopDetails != null) {
                    Log.i(TAG, "onHorizontalPromotion: product - $productId")
                    isPromotionSelectionActive = true
                    showProductDetailsFragment(shopDetails, productId!!)
                } else if (categoryId != null && shopDetails != null) {
                    Log.i(TAG, "onHorizontalPromotion: category")
                    isPromotionSelectionActive = true
                    loadShopDetailsOrCategoryList(shopDetails)
                }
            }

            "SingleShop" -> {
                // Do action for shop selection
                if (!promotion?.appliedShops.isNullOrEmpty()) {
                    loadShopDetailsOrCategoryList(promotion?.appliedShops?.get(0)?.shop)
                }
            }

            "SingleProduct" -> {
                // Do action for the product
                if (!promotion?.appliedProducts.isNullOrEmpty()) {
                    isPromotionSelectionActive = true
                    productId = promotion?.appliedProducts!![0]?.productId
                    viewModel.clearShopList()
                    pageNo = 1
                    getShopListByLocation(null)
                }
            }

            "SingleCategory" -> {
                // Do action for the category
                if (!promotion?.appliedCategory.isNullOrEmpty()) {
                    isPromotionSelectionActive = true
                    categoryId = promotion?.appliedCategory?.get(0)?.categoryId
                    categoryName = promotion?.appliedCategory?.get(0)?.category?.name
                    viewModel.clearShopList()
                    pageNo = 1
                    getShopListByLocation(categoryId)
                }
            }

            "MultipleShops" -> {
                // Do action for the shops
                if (!promotion?.appliedShops.isNullOrEmpty()) {
                    isPromotionSelectionActive = true
                    // Collects the applied shops' ids for a filtered list; the cast requires every
                    // id to be present.
                    val shopIdList =
                        promotion?.appliedShops!!.map { it?.shop?.id } as List<Int>
                    viewModel.clearShopList()
                    pageNo = 1
                    getShopListByLocation(null, shopIdList)
                }
            }
            "SingleRegion" -> {
                // Show the promotion preview
                if (promotion != null && promotion!!.image.imageUrl != null) {
                    // The preview needs an image URL and uses the host activity's fragment
                    // manager, so the context must be HomeMapActivity.
                    var fragment = PromotionPreviewDialogFragment()
                    val fm = (context as HomeMapActivity).supportFragmentManager
                    val ft = fm.beginTransaction()
                    val args = Bundle()
                    args.putString(
                        "imageURL",
                        promotion.image.imageUrl
                    )
                    args.putString("description", promotion.description)
                    fragment.arguments = args
                    fragment.show(ft, "PromotionPreviewDialogFragment")
                }
            }
        }
        // Runs after every branch, including unknown types, so the chrome always matches
        // isPromotionSelectionActive.
        updateUIForPromotionSelection()
    }

    /**
     * Receives the reverse-geocode reply on the main thread. Missing strings become empty, and
     * only a non-empty result that is not the service-unavailable message becomes an address. It
     * is sent through setSelectedAddress, so the observer then saves it.
     */
    private inner class AddressResultReceiver constructor(handler: Handler) :
        ResultReceiver(handler) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            Log.i(
                "LandingFragment",
                "LandingFragment::AddressResultReceiver::onReceiveResult"
            )

            // Display the address string or an error message sent from the intent service.
            var addressOutput = resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY") ?: ""
            var subLocality = resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY") ?: ""
            var postalCode = resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE") ?: ""

            Log.i(
                "LandingFragment",
                "LandingFragment::AddressResultReceiver::onReceiveResult - addressOutput: ${addressOutput}"
            )
            Log.i(
                "LandingFragment",
                "LandingFragment::AddressResultReceiver::onReceiveResult - subLocality: ${subLocality}"
            )
            Log.i(
                "LandingFragment",
                "LandingFragment::AddressResultReceiver::onReceiveResult - postalCode: ${postalCode}"
            )

            if (getActivity() != null) {
                // Select the resolved address if one was found.
                if (addressOutput.length > 0 && addressOutput != getString(R.string.service_not_available)) {
                    // The resolved text is paired with the fix that was sent for lookup.
                    val selectedAddress = Address(
                        addressOutput,
                        "",
                        "",
                        addressLookupLocation?.latitude,
                        addressLookupLocation?.longitude,
                        "",
                        "",
                        0,
                        0,
                        subLocality,
                        postalCode
                    )
                    viewModel.setSelectedAddress(selectedAddress)
                }
            }
        }
    }

    /**
     * newInstance takes no arguments; all state comes from preferences and the shared viewModel
     * calls.
     */
    companion object {
        private const val TAG = "LandingFragment"

        fun newInstance(): Fragment {
            return LandingFragment()
        }
    }
}
