/*
 * Drives the store landing screen, which works out the customer's location and address, saves it
 * through StoreViewModel, and then shows region categories, promotions and a paged list of nearby
 * shops. Taps are routed on to shop, category, product, cart and map screens. On view creation it
 * wires adapters, listeners and LiveData observers, then either configures the Mappls SDK from
 * stored keys or fetches those keys first. On the first load it takes a device fix, which
 * FetchAddressIntentService turns into an Address; saving that address stores region and store
 * flags in PrefsHelper and refreshes the screen through updateCurrentAddress. Fields such as
 * categoryId, productId, pageNo, searchQuery, isSearchActive and isPromotionSelectionActive carry
 * filter state between search, category taps and promotion actions. The paths that reload shops
 * clear the list and reset pageNo to 1 before asking again.
 */
package com.bravenia.customer.ui.home.fragments.store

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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.bravenia.customer.databinding.FragmentLandingCommonBinding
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
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.home.HomeMapFragment
import com.bravenia.customer.ui.home.fragments.store.promotion.CommonPromotionsFragment
import com.bravenia.customer.ui.home.fragments.store.promotion.PromotionPreviewDialogFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.PrefsHelper

/**
 * Implements the shop, address and promotion callbacks so that the adapters and dialogs, each
 * created with this fragment as an argument, report their clicks and selections back here.
 */
class LandingFragment : BaseFragment(), ShopListSelectionCallBack, AddressSelectionCallBack, CmnPromotionHorizontalCallBack,
    CmnPromotionVerticalCallBack {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter uses !!, so any access
     * outside that window throws a NullPointerException.
     */
    private var _binding: FragmentLandingCommonBinding? = null
    private val binding get() = _binding!!
    /**
     * Only this dialog is checked with isInitialized before use (in handleAddressSelected); the
     * other two are always assigned right before showNow.
     */
    private lateinit var addressSelectionDialogFragment: DialogFragment
    private lateinit var categoryListingDialogFragment: DialogFragment
    private lateinit var promotionSelectionDialogFragment: DialogFragment
    private val viewModel by viewModels<StoreViewModel>()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var storeCategoriesAdapter: ShopCategoriesAdapter
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var shopListsAdapter: ShopListsAdapter
    private lateinit var promotionAdapter: CmnPromotionHorizontalAdapter
    private lateinit var viewManagerShops: LinearLayoutManager
    private lateinit var viewManagerPromotion: LinearLayoutManager
    /**
     * Holds the value of the SearchBarOptions entry chosen in the spinner, not its position; it is
     * compared against SearchBarOptions.Products.value and passed to the global search and to
     * ShopDetailsFragment.
     */
    private var selectedsearchbaroption: Int = 102
    private val searchbarOptionsArray = SearchBarOptions.values()

    /**
     * Category filter used for shop listing and for choosing between the category list and shop
     * details; cleared by search, "view all", back in promotion mode and leaving promotion mode.
     */
    private var categoryId: Int? = null
    /**
     * Product chosen by a promotion; sent with every shop-list request and, when set in promotion
     * mode, makes shop taps open product details.
     */
    private var productId: Int? = null
    private var categoryName: String? = null
    /**
     * Shop remembered by loadShopDetailsOrCategoryList so the category-list observer can open the
     * right screen once the response arrives.
     */
    private var shopDetails: Shop? = null
    /**
     * One-based page for shop and search requests, raised by the scroll listener and reset to 1
     * whenever the list is cleared.
     */
    private var pageNo = 1
    private var searchQuery: String = ""
    private var isSearchActive = false
    /**
     * True while a promotion narrows the screen; it changes the back button, shop taps and layout,
     * and clearSearch is what turns it off.
     */
    var isPromotionSelectionActive = false

    /**
     * Scratch values written by the scroll listener when it checks whether the last shop row is on
     * screen.
     */
    var currentItems: Int? = null
    var totalItems: Int? = null
    var scrolledItems: Int? = null

    /**
     * Overwritten from the stored address by updateCurrentAddress, getShopListByLocation and
     * getPromotionListByRegion, and from a device fix by the location lookup; the global search
     * reads it with !!.
     */
    var currentLocation: Location? = null
    /**
     * The fix handed to the geocoding service; AddressResultReceiver takes the coordinates for the
     * new Address from here.
     */
    private var addressLookupLocation: Location? = null
    private lateinit var locationCallback: LocationCallback
    /**
     * Kept so onDestroyView can unregister the same listener instance from the activity's fragment
     * manager.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * Assigned in handleAddressSelected just before saveCustomerLocation; the save-location
     * observer reads it to persist the address that was sent.
     */
    private lateinit var selectedAddress: Address

    companion object {
        private const val TAG = "LandingFragment"

        fun newInstance(): Fragment {
            return LandingFragment()
        }
    }

    /**
     * Inflates without attaching; the binding is kept for use until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLandingCommonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: adapters are created before observers and updateCurrentAddress, which call
     * updateList on them, and listeners are set before any list data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get current Location using fused location provider client....
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // One-shot callback used when no last known location exists; it keeps the newest fix,
        // stops updates and starts the address lookup for it.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult == null) {
                    return
                }
                currentLocation = locationResult.lastLocation
                // Removing the callback after the first result ensures only one geocoding request
                // per lookup, on top of setNumUpdates(1) in the request.
                fusedLocationClient.removeLocationUpdates(this)
                getAddressFromLocation(currentLocation!!)
            }
        }
        setupAdapter()
        setListeners()
        setupObservers()
        // Fills the header and, once the first-load flag is set, the shop section from whatever
        // address and region prefs are already stored.
        updateCurrentAddress()
        updateNavigationMenu()
        // The reasons are stored through handleReasonForOrderCancelResponse when the response
        // observer fires.
        viewModel.getReasonForCancelShopOrder()

        // All four key prefs must exist to configure the map SDK locally; if any is missing, the
        // keys are fetched and the allApiKeyLiveData observer saves them and starts the same
        // first-load work.
        if (PrefsHelper().isPrefExists("google_api") && PrefsHelper().isPrefExists("mmi_api") &&
            PrefsHelper().isPrefExists("mmiclientid") && PrefsHelper().isPrefExists("mmiclientsecret")

        ) {
            // The flag defaults to false; once it reads true, later view creations skip SDK setup
            // and the device location lookup and rely on the stored address instead.
            if (!PrefsHelper().getPref("isFirstTimeLoading",false)){
                // Keys are read back with as String casts, which hold because the observer saved
                // them as strings; Mappls.getInstance runs only after the account manager has all
                // four values.
                MapplsAccountManager.getInstance().restAPIKey = PrefsHelper().getPref("mmi_api") as String
                MapplsAccountManager.getInstance().mapSDKKey = PrefsHelper().getPref("mmi_api")  as String
                MapplsAccountManager.getInstance().setAtlasClientId(PrefsHelper().getPref("mmiclientid")  as String)
                MapplsAccountManager.getInstance().setAtlasClientSecret(PrefsHelper().getPref("mmiclientsecret")  as String)
                Mappls.getInstance(requireActivity())
                getCurrentLocation_2()
                // The flag is written right after the lookup starts, so by the time the address
                // save succeeds and updateCurrentAddress runs again, the shop section is allowed
                // to load.
                PrefsHelper().savePref("isFirstTimeLoading",true)
            }
        } else {
            //call the all API key API
            viewModel.getAllApiKeys(
                "android_customer","prod","google",
                "mapmyindia","MMIClientId","MMIClientSecret")
        }
        // Highlights the home tab; onResume repeats this so the tab is correct again after
        // returning from another screen.
        fragmentActions?.updateNavigationBarState(R.id.home)
    }

    override fun onResume() {
        super.onResume()
        fragmentActions?.updateNavigationBarState(R.id.home)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener lives on the activity's fragment manager, which outlives this view, so it
        // must be removed before the binding is dropped or it would touch a destroyed view.
        backStackListener?.let { requireActivity().supportFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        _binding = null
    }

    /**
     * The spinner lists the SearchBarOptions values in enum order, so a selected position indexes
     * searchbarOptionsArray directly in onItemSelected.
     */
    private fun setupAdapter() {
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_item,
            searchbarOptionsArray
        )
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_drop_down)
        binding.searchbarSpinner.adapter = spinnerAdapter

        //Store Categories
        storeCategoriesAdapter = ShopCategoriesAdapter(this)
        // Categories and promotions scroll horizontally and shops vertically; viewManagerShops is
        // also read by the scroll listener for its child and item counts.
        viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.landingCategoryRecyclerView.apply {
            layoutManager = viewManager
            adapter = storeCategoriesAdapter
        }

        //ShopLists

        shopListsAdapter = ShopListsAdapter(this)
        viewManagerShops = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.landingShopRecyclerView.apply {
            layoutManager = viewManagerShops
            adapter = shopListsAdapter
        }

        //promotion List

        promotionAdapter = CmnPromotionHorizontalAdapter(this)
        viewManagerPromotion = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.landingPromotionRecyclerView.apply {
            layoutManager = viewManagerPromotion
            adapter = promotionAdapter
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops before the binding is cleared and
     * is attached again when the view is recreated.
     */
    private fun setupObservers() {

        // The selected address can come from a saved address, the confirm-location activity result
        // or the geocoding receiver; all three go through handleAddressSelected.
        viewModel.selectedAddress.observe(viewLifecycleOwner, Observer {
            handleAddressSelected(it)
        })

        viewModel.saveLocationLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Only a successful response with data is acted on; the prefs are written before
                // updateCurrentAddress, which reads them straight back.
                if (it!!.isSuccess == true && it.data != null) {
                    PrefsHelper().savePref("isStore_Enabled", it.data!!.store_enabled)
                    PrefsHelper().savePref("shop_region_id", it.data!!.region_id)
                    PrefsHelper().savePref("currentAddress", selectedAddress.address)
                    // The coordinates are stored twice: as a small Location model here and inside
                    // the full address JSON below, which is what updateCurrentAddress and the list
                    // requests read.
                    PrefsHelper().savePref("currentLoacation", Gson().toJson(com.bravenia.customer.data.model.Location(selectedAddress.latitude,selectedAddress.longitude)))
                    PrefsHelper().savePref("currentAddress_obj", Gson().toJson(selectedAddress))
                    viewModel.getCustomerStoreID()
                    // Clearing shops and promotions and resetting pageNo prevents results for the
                    // old address from mixing with the new region's pages.
                    viewModel.clearShopList()
                    promotionAdapter.updateList(arrayListOf())
                    pageNo = 1

                    updateCurrentAddress()
                }
            }
        )


        viewModel.storeIDResponse.observe(
            viewLifecycleOwner,
            Observer {
                if (it.isSuccess == true && it.data != null) {
                    // The store uid is persisted only on success; a failed response leaves any
                    // earlier value in place.
                    PrefsHelper().savePref("customer_store_id", it.data?.uid)
                }
            }
        )

        // Builds the category strip from the first region only, framed by two extra entries; for
        // example, a region with three categories gives five items, with the -1 entry first and
        // the -2 entry last.
        viewModel.shopRegionInfoResponse.observe(
            viewLifecycleOwner,
            Observer {
                if (it.status) {
                    it.data?.let { shopData ->
                        var categoryList: ArrayList<DataCategory> = ArrayList()
                        if (shopData.regions.isNotEmpty() && shopData.regions[0].categories.isNotEmpty()) {
                            // onCategoryClickListener routes id -1 to loadHome and id -2 to
                            // loadCategoryListing, so these added entries act as the delivery tile
                            // and the "more categories" tile.
                            categoryList.add(
                                DataCategory(Category(1, "", 1, "", "", -1, false, false, false, 1, "", "Delivery", 1, null, ""), 1, -1,3,4)
                            )
                            categoryList.addAll(shopData.regions[0].categories)
                            categoryList.add(
                                DataCategory(Category(1, "", 1, "", "", -2, false, false, false, 1, "", "Delivery", 1, null, ""), 1, -2,3,4)
                            )
                            storeCategoriesAdapter.updateList(categoryList)
                        } else {
                            // With no regions or no categories, the adapter is emptied and the
                            // strip hidden; updateUIForPromotionSelection later shows it only if
                            // the adapter has items.
                            categoryList.clear()
                            storeCategoriesAdapter.updateList(categoryList)
                            binding.landingCategoryRecyclerView.visibility = View.GONE
                        }
                        if(shopData.regions.isNotEmpty()){
                            // This region id is what performGlobalSearch and
                            // getPromotionListByRegion read; it is saved before the promotions
                            // request below so that call can find it.
                            PrefsHelper().savePref("bravenia_region_id_for_shop",shopData.regions[0].id)
                        }
                        getPromotionListByRegion()
                    }

                } else {
                    // A response with status false hides the whole shop section, the same as an
                    // error or timeout on the status observer.
                    hideShopsList()
                }

            }
        )


        // An empty page shows the "no shops" text only during a search; otherwise it shows the
        // no-shop image, which loads the map home when tapped.
        viewModel.shopListLiveData.observe(
            viewLifecycleOwner,
            Observer {
                binding.progressBarShopLists.visibility = View.GONE
                it?.let {
                    if (it.size > 0) {
                        binding.landingShopRecyclerView.visibility = View.VISIBLE
                        binding.landingShopsTitle.visibility = View.VISIBLE
                        binding.landingTextViewAll.visibility = View.VISIBLE
                        binding.landingShopTextviewEmpty.visibility = View.GONE
                    } else {
                        binding.landingShopRecyclerView.visibility = View.GONE
                        binding.landingShopsTitle.visibility = View.INVISIBLE
                        binding.landingTextViewAll.visibility = View.VISIBLE
                        if (isSearchActive) {
                            binding.landingShopTextviewEmpty.visibility = View.VISIBLE
                            binding.landingShopTextviewEmpty.text = getString(R.string.no_shops_available)
                        } else binding.landingImgNoShop.visibility = View.VISIBLE
                    }
                    // The adapter receives the list in both cases, so an empty result also clears
                    // any rows already shown.
                    shopListsAdapter.updateList(it)
                }
            }
        )

        viewModel.globalSearchResponse.observe(
            viewLifecycleOwner,
            Observer {
                // The search results are copied into a fresh list before they reach the adapter,
                // replacing any location-based rows.
                val shopListResult: ArrayList<Shop> = ArrayList()
                binding.progressBarShopLists.visibility = View.GONE
                it?.let { searchAll ->
                    if (searchAll.data.shops.isNotEmpty()) {
                        binding.landingShopRecyclerView.visibility = View.VISIBLE
                        binding.landingShopsContainerTitle.visibility = View.VISIBLE
                        binding.landingShopTextviewEmpty.visibility = View.GONE
                    } else {
                        binding.landingShopRecyclerView.visibility = View.GONE
                        binding.landingShopsContainerTitle.visibility = View.GONE
                        binding.landingShopTextviewEmpty.visibility = View.VISIBLE
                        binding.landingShopTextviewEmpty.text = getString(R.string.no_shops_available)
                    }
                    shopListResult.addAll(searchAll.data.shops)
                    shopListsAdapter.updateList(shopListResult)
                }
            }
        )

        viewModel.getRegionPromotionsResponse.observe(
            viewLifecycleOwner,
            Observer {
                // Nothing changes when data is null, status is false or there are no active
                // promotions, so the previous promotion row stays as it was.
                it.data?.let { promotion ->
                    if (it.status) {
                        if (promotion.active.isNotEmpty()){
                            // At most five promotions are shown, plus a placeholder with id -1
                            // when more exist; for example, eight active promotions give six
                            // items, while exactly five give five and no placeholder.
                            var promotionsDataList = ArrayList<PromotionsData>()
                            var index = 0
                            //only adding first 5 data into promotions list
                            promotion.active.forEach {
                                if (index < 5) {
                                    promotionsDataList.add(it)
                                    index++
                                }
                            }
                            if (promotion.active.size > 5) {
                                // onHorizontalPromotionsSelected treats id -1 as the request to
                                // open the full promotions dialog.
                                promotionsDataList.add(
                                    PromotionsData(
                                        -1, "", "", "", "", "", "", -1, -1, -1, 0, 0, 0, "", "", 0, false, true,
                                        true, 6, 0, 0, "", "",
                                        PromotionImages(-1, "", -1, "", false, "", "", "", "", "", ""),
                                        null, null, null
                                    )
                                )
                            }
                            promotionAdapter.updateList(promotionsDataList)
                        }
                    }

                }
            }
        )

        // Picks the next screen for the shop stored in shopDetails: a shop with categories opens
        // the category listing, a shop without them opens details only when a category filter is
        // set, and otherwise the category listing opens.
        viewModel.getCategoryListResponseLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it.status) {
                    if (it.data != null && it.data!!.categories.size > 0) {
                        shopCategoryListingFragment(shopDetails)
                    } else if (categoryId != null) {
                        loadShopDetailsFragment(shopDetails)
                    }else{
                        shopCategoryListingFragment(shopDetails)
                    }
                }

            }
        )
        viewModel.reasonsForShopOderCancelResponse.observe(
            viewLifecycleOwner,
            Observer {
                // The handler ignores null or empty lists, so earlier stored reasons are kept.
                handleReasonForOrderCancelResponse(it.data)
            }
        )

        //All api Status events handling
        viewModel.getCategoryListAPIStatus.observe(
            viewLifecycleOwner,
            Observer {
                // processStatus from the base fragment reports each call's outcome in the snackbar
                // container; the observers below do the same for their own calls.
                processStatus(it, binding.snackbarCoordinatorContainer)

            }
        )

        viewModel.getCartShopDetailAPIStatus.observe(
            viewLifecycleOwner,
            Observer {
                processStatus(it, binding.snackbarCoordinatorContainer)
            }
        )

        viewModel.saveLocationAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        viewModel.storeIdAPIStatus.observe(
            viewLifecycleOwner,
            Observer {
                processStatus(it, binding.snackbarCoordinatorContainer)
            }
        )

        viewModel.getRegionPromotionsAPIStatus.observe(
            viewLifecycleOwner,
            Observer {
                processStatus(it, binding.snackbarCoordinatorContainer)
            }
        )
        viewModel.shopRegionInfoAPIStatus.observe(
            viewLifecycleOwner,
            Observer {
                processStatus(it, binding.snackbarCoordinatorContainer)
                // An error or timeout on region info hides the shop section, because categories
                // and promotions depend on that response.
                if (it.status == StatusType.ERROR ||
                    it.status == StatusType.TIMEOUT
                ) {
                    hideShopsList()
                }
            }
        )

        viewModel.shopListAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        viewModel.globalSearchAPIStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        /*google maps api key*/
        viewModel.apiKeyLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {

                // The key counts only when it is non-null and non-empty; a successful response
                // with a blank key is ignored.
                var isMapsKeyExist : Boolean = false

                it.data?.let {
                    val key = it.key
                    if (!key.isNullOrEmpty()){
                        isMapsKeyExist = true
                    }

                }
                if (it.isSuccess &&  isMapsKeyExist ) {
                    PrefsHelper().savePref("google_api",it.data!!.key)
                    // Only the first load starts a device lookup; later key responses just refresh
                    // the stored key.
                    if(!PrefsHelper().getPref("isFirstTimeLoading",false)){
                        getCurrentLocation_2()
                        PrefsHelper().savePref("isFirstTimeLoading",true)
                    }
                }
            }
        })

        viewModel.allApiKeyCallStatus.observe(viewLifecycleOwner, Observer {
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

       viewModel.allApiKeyLiveData.observe(viewLifecycleOwner,Observer{
            it?.let {
                // Saves all four keys so the next view creation can take the local configuration
                // branch in onViewCreated.
                if (it.isSuccess&& it.data!=null) {
                    PrefsHelper().savePref("google_api",it.data!!.google)
                    PrefsHelper().savePref("mmi_api",it.data!!.mapmyindia)
                    PrefsHelper().savePref("mmiclientid",it.data!!.MMIClientId)
                    PrefsHelper().savePref("mmiclientsecret",it.data!!.MMIClientSecret)
                    // Here the location lookup starts before the map SDK is configured, while the
                    // stored-key branch in onViewCreated configures the SDK first.
                    if(!PrefsHelper().getPref("isFirstTimeLoading",false)){
                        getCurrentLocation_2()
                        PrefsHelper().savePref("isFirstTimeLoading",true)
                    }

                    // Missing values become empty strings for the account manager, while the prefs
                    // above store whatever the response held.
                    MapplsAccountManager.getInstance().restAPIKey = it.data?.mapmyindia?: ""
                    MapplsAccountManager.getInstance().mapSDKKey = it.data?.mapmyindia?: ""
                    MapplsAccountManager.getInstance().setAtlasClientId(it.data!!.MMIClientId?: "")
                    MapplsAccountManager.getInstance().setAtlasClientSecret(it.data!!.MMIClientSecret?: "")
                    Mappls.getInstance(requireActivity());

                }
            }
        })
    }

    private fun setListeners() {

        binding.searchbarSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The Android Spinner also calls this for its initial selection once laid out; with
            // empty search text that only sets the hint, and with text it reruns the search under
            // the new option.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedsearchbaroption = searchbarOptionsArray[p2].value
                val isEmpty = binding.landingTextViewSearch.text
                if (isEmpty.isNotEmpty()) performSearch(binding.landingTextViewSearch.text.toString())

                if (selectedsearchbaroption == SearchBarOptions.Products.value) {
                    binding.landingTextViewSearch.hint = "Search food, stationery, grocery..."
                } else {
                    binding.landingTextViewSearch.hint = "Search shop name.."
                }
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        binding.landingTextChangeAddress.setOnClickListener{
            showAddressSelectionDialog()
        }

        // Drops category and shop context, then clearSearch reloads page 1 of all shops for the
        // stored address.
        binding.landingTextViewAll.setOnClickListener{
            categoryId = null
            categoryName = null
            shopDetails = null
            binding.landingTextViewSearch.setText("")
            clearSearch()
        }


        // Both the delivery tile and the no-shop image lead to the map home screen.
        binding.landingCategoryContainerDelivery.setOnClickListener{
            loadHome()
        }

        binding.landingImgNoShop.setOnClickListener{
            loadHome()
        }

        binding.landingContainerCart.setOnClickListener{
            showCartShopDetailsFragment()
        }


        // Only the IME search action runs a search and consumes the event; other actions fall
        // through to the default handling.
        binding.landingTextViewSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                performSearch(v.text.toString())
                true // consume the event
            } else {
                false
            }
        }

        // Any edit swaps the search icon for the clear icon; once the text is empty, the icon
        // returns and an active search is cleared, so deleting the query by hand leaves search
        // mode.
        binding.landingTextViewSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                binding.searchIconImageView.setImageResource(R.drawable.clear_icon_white)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not needed for clearing search, so nothing here.
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.landingIvClearSearch.visibility = View.GONE
                    binding.searchIconImageView.setImageResource(R.drawable.ic_search_white)
                    if (isSearchActive) {
                        clearSearch()
                    }
                }
            }
        })

        // The icon doubles as the clear button while text is present; emptying the text also fires
        // afterTextChanged.
        binding.searchIconImageView.setOnClickListener {
            binding.landingTextViewSearch.setText("")
            clearSearch()
        }


        binding.landingBackButton.setOnClickListener {
            handleBackPress()
        }

        // Fires only when scrolled exactly to the bottom; for example, a 2400-pixel child in an
        // 800-pixel view reaches it at scrollY 1600.
        binding.landingNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                        currentItems = viewManagerShops.childCount
                        totalItems = viewManagerShops.itemCount
                        scrolledItems = (binding.landingShopRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // Loads the next page only if the last row is visible and every page so
                        // far came back full; with 10 per page and pageNo 2, a count of 20
                        // requests page 3, while a count of 17 means the last page was short and
                        // nothing loads.
                        if (scrolledItems!! + currentItems!! == totalItems && (pageNo * viewModel.itemLimitPerPage!!) == viewModel.shopListCount
                        ) {
                            pageNo += 1
                            binding.progressBarShopLists.visibility = View.VISIBLE
                            // The next page keeps the current mode: search pages go through the
                            // global search, and other pages keep the current category filter.
                            if (isSearchActive) performGlobalSearch() else {
                                getShopListByLocation(categoryId)
                                Log.i("--->", "ShopListsAdapter getShopListByLocation")
                            }
                        }

                    }
            })

        // When this fragment is on top of the back stack again, it reloads the address if another
        // screen set is_current_loc_changed, and leaves promotion mode if it was active.
        backStackListener = FragmentManager.OnBackStackChangedListener {
            try {
                if (requireActivity().supportFragmentManager != null) {
                    val topFragment =
                        CommonUtils().getCurrentTopFragment(
                            requireActivity().supportFragmentManager
                        )
                    if (topFragment != null) {
                        if (topFragment is LandingFragment) {
                            // The pref is checked for existence before the Boolean cast, and then
                            // reset to false so the reload happens once per change.
                            if (PrefsHelper().isPrefExists("is_current_loc_changed") && PrefsHelper().getPref(
                                    "is_current_loc_changed"
                                ) as Boolean
                            ) {
                                updateCurrentAddress()
                                PrefsHelper().savePref("is_current_loc_changed", false)
                            }
                               if(isPromotionSelectionActive) clearSearch()
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener!!)
    }


    /**
     * In promotion mode, back resets the filters and restores the normal landing layout instead of
     * leaving the screen.
     */
    fun handleBackPress(){
        if(isPromotionSelectionActive){
            categoryId = null
            categoryName = null
            shopDetails = null
            binding.landingTextViewSearch.setText("")
            clearSearch()
        }else{
            requireActivity().onBackPressed()
        }
    }

    /**
     * Reads the stored address JSON into the header and currentLocation; the !! on latitude and
     * longitude requires the stored address to carry both.
     */
    private fun updateCurrentAddress() {
        //Update Top Header current Address
        if (PrefsHelper().isPrefExists("currentAddress_obj")) {
            val currentAddressObj =
                Gson().fromJson(PrefsHelper().getPref("currentAddress_obj") as String, Address::class.java)
            binding.landingTextAddress.text = currentAddressObj.address ?: ""

            val newLoc = Location("")
            newLoc.latitude = currentAddressObj.latitude!!
            newLoc.longitude = currentAddressObj.longitude!!
            currentLocation = newLoc
        }

        //Update ShopList
        if (BuildConfig.IS_SHOP_AVAILABLE) {
            if (PrefsHelper().getPref("isFirstTimeLoading",false)){
                // Get the value of the combined boolean expression
            val storeCombinedCondition =
                    PrefsHelper().isPrefExists("isStore_Enabled") && PrefsHelper().getPref("isStore_Enabled") as Boolean
                if (storeCombinedCondition) {
                    showShopsList()
                    if (PrefsHelper().isPrefExists("shop_region_id")) {
                        // Requesting region info drives the category strip, saves the search
                        // region id and then triggers the promotions request in its observer.
                        viewModel.getRegionInfoForStore((PrefsHelper().getPref("shop_region_id") as Number).toInt(), null)
                    }
                    // Uses the current pageNo; the save-location observer resets it to 1 before
                    // calling this method.
                    getShopListByLocation()
                } else {
                    hideShopsList()
                }
            }

        } else {
            hideShopsList()
        }
        // Leftover search text is cleared directly, without clearSearch, so no extra shop request
        // is made; setting the text to empty still triggers the TextWatcher.
        if(binding.landingTextViewSearch!=null && binding.landingTextViewSearch.text.toString().isNotEmpty()){
            hideKeyboard()
            binding.landingTextViewSearch.setText("")
            binding.landingTextViewSearch.clearFocus()
            searchQuery = ""
            isSearchActive = false
            pageNo = 1
        }
    }

    private fun updateNavigationMenu() {
        // Looks up the bottom-navigation views in the activity by id, so the activity layout must
        // contain nav_store and home_txt.
        if (PrefsHelper().getPref("isStore_Enabled", false)) {
            val imageView = requireActivity().findViewById<ImageView>(R.id.nav_store)
            val textView = requireActivity().findViewById<TextView>(R.id.home_txt)
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Normal store layout; hideShopsList reverses it, leaving the category strip INVISIBLE rather
     * than GONE so it keeps its space.
     */
    private fun showShopsList() {
        binding.landingShopRecyclerView.visibility = View.VISIBLE
        binding.landingShopsContainerTitle.visibility = View.VISIBLE
        binding.landingCategoryRecyclerView.visibility = View.VISIBLE
        binding.landingShopTextviewEmpty.visibility = View.GONE
        binding.landingSearchBarContainer.visibility = View.VISIBLE
        binding.landingCategoryContainerDelivery.visibility = View.GONE
        binding.landingPromotionRecyclerView.visibility = View.VISIBLE
        binding.landingImgNoShop.visibility = View.GONE
    }

    private fun hideShopsList() {
        binding.landingShopRecyclerView.visibility = View.GONE
        binding.landingShopsContainerTitle.visibility = View.GONE
        binding.landingCategoryRecyclerView.visibility = View.INVISIBLE
        binding.landingCategoryContainerDelivery.visibility = View.VISIBLE
        binding.landingSearchBarContainer.visibility = View.GONE
        binding.landingPromotionRecyclerView.visibility = View.GONE
        binding.landingImgNoShop.visibility = View.VISIBLE
    }

    /**
     * A search always drops the category filter; an empty query only shows a toast and leaves the
     * current list and state untouched.
     */
    private fun performSearch(query: String) {
        categoryId = null
        categoryName = null
        hideKeyboard()
        if(query.isNotEmpty()){
            // The trimmed text is kept in searchQuery so the scroll listener can request later
            // pages for the same query.
            searchQuery = query.trim()
            isSearchActive = true
            viewModel.clearShopList()
            pageNo = 1
            performGlobalSearch()
        }
        else {
            Toast.makeText(requireActivity(), getString(R.string.searchbox_empty), Toast.LENGTH_LONG).show()
        }
    }

    private fun performGlobalSearch() {
        // The region id comes from the region-info observer, and the coordinates from
        // currentLocation, which the !! calls require to be non-null.
        val braveniaRegionIdForShop =(PrefsHelper().getPref("bravenia_region_id_for_shop") as Number).toInt()
        viewModel.doGlobalSearch(
            selectedsearchbaroption, searchQuery, braveniaRegionIdForShop, currentLocation?.latitude!!, currentLocation?.longitude!!, 50000, pageNo
        )
    }

    /**
     * Besides ending the search, this leaves promotion mode, clearing category, product and shop,
     * and restores the normal layout before loading page 1.
     */
    private fun clearSearch() {
        hideKeyboard()
        binding.landingTextViewSearch.clearFocus()
        searchQuery = ""
        isSearchActive = false
        viewModel.clearShopList()
        pageNo = 1
        if(isPromotionSelectionActive){
            isPromotionSelectionActive = false
            categoryId = null
            categoryName = null
            productId = null
            shopDetails = null
            updateUIForPromotionSelection()
        }
        // No category is passed, so the reloaded list is unfiltered even when categoryId still
        // holds a value outside promotion mode.
        getShopListByLocation()
    }

    private fun handleReasonForOrderCancelResponse(data: ArrayList<ShopCancelOrderReason>?) {
        val prefsHelper = PrefsHelper()
        // Only a non-empty list is saved; null or empty data leaves the stored reasons as they
        // were.
        data.let {
            if (!it.isNullOrEmpty()) {
                prefsHelper.saveReasonsForShopOrderCancel(it)
            }
        }
    }

    /**
     * The fix is stored in addressLookupLocation before the service starts, so the receiver can
     * attach these coordinates to the address it builds.
     */
    private fun getAddressFromLocation(location: Location) {
        val activity = activity ?: return
        val latLng = LatLng(location.latitude, location.longitude)
        if (isAdded && activity != null) {
            addressLookupLocation = location
            // The receiver runs on the main looper, so onReceiveResult can update the ViewModel on
            // the main thread; the extra keys must match the ones the service reads.
            val resultReceiver = AddressResultReceiver(Handler(Looper.getMainLooper()))
            val intent = Intent(requireActivity(), FetchAddressIntentService::class.java)
            intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", resultReceiver)
            intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", latLng)
            requireActivity().startService(intent)
        }
    }
    /**
     * checkLocationPermission returns true when both location permissions are denied, so the
     * method shows a toast and stops; otherwise it uses the last known fix or asks for one fresh
     * update.
     */
    private fun getCurrentLocation_2 (){
        if (isAdded && activity != null) {
            if (checkLocationPermission()) {
                return
            }
            val lastLocation = fusedLocationClient.lastLocation
            lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    currentLocation = location
                    getAddressFromLocation(location)
                } else {
                    // With no cached fix, the one-shot locationCallback supplies the location and
                    // starts the address lookup itself.
                    startLocationUpdates()
                }
            }
        }else getCurrentLocation_2()
    }

    private fun startLocationUpdates() {
        if(isAdded && activity != null) requestLocationUpdates(locationCallback)
    }

    /**
     * One high-accuracy update is requested, with interval and fastest interval both 10000 ms; it
     * is sent only if fine or coarse permission is granted.
     */
    private fun requestLocationUpdates(locationCallback: LocationCallback) {
        val locationRequest = LocationRequest()
            .setInterval(10000L)
            .setFastestInterval(10000L)
            .setNumUpdates(1)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        // Updates are requested when fine or coarse permission is granted.
        if (ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if(isAdded && activity != null)  fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    /**
     * Pending updates are cancelled whenever the fragment pauses; onResume does not request them
     * again.
     */
    override fun onPause() {
        super.onPause()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Switches to the delivery tab and sets the save-location response LiveData to a blank
     * unsuccessful response before showing the map.
     */
    private fun loadHome() {
        fragmentActions?.updateNavigationBarState(R.id.delivery)
        viewModel.saveLocationResponseLiveData.value =
            SaveLoactionResponse(null, false, "", false, 0, "")
        val homeMapFragment = this.activity?.supportFragmentManager?.findFragmentByTag("HomeMapFragment") as HomeMapFragment?
        if (homeMapFragment?.isVisible() == true) {
            this.activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, homeMapFragment, "HomeMapFragment")?.addToBackStack("HomeMapFragment")
                ?.commit()
        } else {
            val homeMapFragmentNew = HomeMapFragment.newInstance(Address(), Address(), ArrayList(), false, true)
            this.activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, homeMapFragmentNew, "HomeMapFragment")
                ?.addToBackStack("HomeMapFragment")
                ?.commit()
        }
    }

    private fun loadCategoryListing() {
        // The dialog gets this fragment as its callback; showNow commits synchronously, so the
        // dialog is attached when the call returns.
        categoryListingDialogFragment = CategoryListingFragment.newInstance(this)
        categoryListingDialogFragment.showNow(parentFragmentManager, "dialog")
    }

    private fun loadShopDetailsFragment(shopDetails: Shop?) {
        // A Category is built only when a filter is set, and then categoryName must also be
        // non-null for the !! to hold.
        val category = if(categoryId!=null) Category(0, "", 0, "", "", categoryId!!, true, false, false, 1, 0, categoryName!!, 0, null, "") else null
        val shopDetailsFragment = this.activity?.supportFragmentManager?.findFragmentByTag("ShopDetailsFragment") as ShopDetailsFragment?
        if (shopDetailsFragment?.isVisible() == true){
        } else {
            val newShopDetailsFragment = ShopDetailsFragment.newInstance(
                Gson().toJson(shopDetails),
                Gson().toJson(category),
                isSearchActive,
                searchQuery,
                selectedsearchbaroption,
                isPromotionSelectionActive,
                productId
            )
            this.activity?.supportFragmentManager?.beginTransaction()?.add(R.id.content_frame, newShopDetailsFragment, "ShopDetailsFragment")?.addToBackStack("ShopDetailsFragment")?.commit()
        }
    }

    private fun shopCategoryListingFragment(shopDetails: Shop?) {
        val shopCategoryListFragment = this.activity?.supportFragmentManager?.findFragmentByTag("ShopCategoryListingFragment") as ShopCategoryListingFragment?
        if (shopCategoryListFragment?.isVisible() == true){
        } else {
            val newShopCategoryListingFragment =
                ShopCategoryListingFragment.newInstance(this, Gson().toJson(shopDetails), categoryId, categoryName)
            this.activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, newShopCategoryListingFragment, "ShopCategoryListingFragment")
                ?.addToBackStack("ShopCategoryListingFragment")
                ?.commit()

        }
    }

    private fun loadShopDetailsOrCategoryList(shopDetails: Shop?) {
        // The shop is stored first because the category-list observer reads this field when the
        // response comes back.
        this.shopDetails = shopDetails
        // A product search opens shop details directly; any other case asks for the shop's
        // categories and lets that observer choose the screen, which requires a non-null shop id.
        if (selectedsearchbaroption == SearchBarOptions.Products.value && isSearchActive) {
            loadShopDetailsFragment(shopDetails)
        } else {
            viewModel.getCategoryListByShop(shopDetails?.id!!, categoryId)
        }
    }


    private fun showCartShopDetailsFragment() {
        val cartShopDetailsFragment = activity?.supportFragmentManager?.findFragmentByTag("CartShopDetailsFragment") as CartShopDetailsFragment?
        if (cartShopDetailsFragment?.isVisible() == true){
        } else {
            val newShopDetailsFragment = CartShopDetailsFragment.newInstance(false)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, newShopDetailsFragment, "CartShopDetailsFragment")
                ?.addToBackStack("CartShopDetailsFragment")
                ?.commit()
        }
    }

    private fun showProductDetailsFragment(shopDetails: Shop?,productID: Int) {
        val cartShopDetailsFragment = activity?.supportFragmentManager?.findFragmentByTag("ProductDetailsFragment") as ProductDetailsFragment?
        if (cartShopDetailsFragment?.isVisible() == true){
        } else {
            // Serialises the shop to JSON for the product details fragment, together with the
            // product id from the promotion.
            val newShopDetailsFragment = ProductDetailsFragment.newInstance(Gson().toJson(shopDetails),productID,0)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, newShopDetailsFragment, "ProductDetailsFragment")
                ?.addToBackStack("ProductDetailsFragment")
                ?.commit()
        }
    }

    /**
     * Show address selection dialog.
     */
    private fun showAddressSelectionDialog() {
        hideKeyboard()
        // The dialog needs a known location, so the change-address button does nothing until
        // currentLocation is set.
        currentLocation?.let{
            addressSelectionDialogFragment = StoreAddressSelectionFragment.newInstance(this,it)
            addressSelectionDialogFragment.showNow(this.parentFragmentManager, "dialog")
        }
    }

    /**
     * Handle address selection option.
     */
    override fun onAddressSelectionOptionClicked(mode: String, latLng: LatLng?,address: String?, locality: String?, postalCode: String?) {
        // Mode and search details go on to the confirm-location screen, whose result comes back
        // through onActivityResult.
        handleAddressSelection(latLng, mode,address, locality, postalCode)
    }

    /**
     * Address being selected from saved addressds.
     */
    override fun onSavedAddressSelected(address: Address) {
        // A saved address skips confirmation and goes straight to the selected-address observer.
        viewModel.setSelectedAddress(address)
    }
    override fun onSessionExpired() {
        logout()
    }

    private fun handleAddressSelection(
        latlng: LatLng?,
        mode: String,
        address: String?,
        locality: String?,
        postalCode: String?
    ) {
        // Without a picked point, it falls back to currentLocation, or to 0.0, 0.0 when none is
        // known.
        val location = latlng
            ?: LatLng(currentLocation?.latitude?: 0.0, currentLocation?.longitude?:0.0)
        val intent = Intent(context, ConfirmStoreLocationActivity::class.java)
        intent.putExtra("location", location)
        intent.putExtra("map_action", false)
        intent.putExtra("selection_mode", mode)
        intent.putExtra("search_place_address", address)
        intent.putExtra("search_place_locality", locality)
        intent.putExtra("search_place_postal_code", postalCode)
        // Request code 100 is what onActivityResult matches to read the confirmed address.
        startActivityForResult(intent, 100)
    }

    private fun handleAddressSelected(address: Address) {
        selectedAddress = address
        // The address dialog is dismissed when it is showing, whatever the result of the checks
        // below.
        if (::addressSelectionDialogFragment.isInitialized && addressSelectionDialogFragment.isVisible) {
            addressSelectionDialogFragment.dismiss()
        }
        // Missing coordinates show an error snackbar and nothing is saved.
        if (address.latitude == null || address.longitude == null) {
            CommonUtils().displayCustomSnackBar(
                binding.snackbarCoordinatorContainer,
                "Unable to select this location",
                10,
                4
            )
        }
        else {
            // A latitude or longitude of exactly 0.0 is skipped without a message; for example,
            // 12.9 with 0.0 is not saved.
            if (selectedAddress.latitude != 0.0 && selectedAddress.longitude != 0.0) {
                Log.i(
                    "LandingFragment",
                    "LandingFragment::selectedAddress: ${selectedAddress.address}"
                )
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
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a confirmed result is read; a cancelled confirm screen leaves the current
            // address unchanged.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getAddressFromIntentAndProceed(data)
                }
            }

            1202   -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data!!)
                        val name = place.name
                        val address = place.address
                    }

                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        Log.i(TAG, "$TAG::onActivityResult::status = $status")
                    }
                }
            }

            1203 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data!!)
                        val name = place.name
                        val address = place.address
                    }

                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        Log.i(TAG, "$TAG::onActivityResult::status = $status")
                    }
                }
            }
        }
    }

    private fun getAddressFromIntentAndProceed(data: Intent?) {
        Log.i(TAG, "$TAG::getAddressFromIntentAndProceed")
        // The parcelable address is merged with the separate sub-locality and postal-code extras;
        // with no address, nothing is selected.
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
     * Check location permission status.
     */
    private fun checkLocationPermission(): Boolean {
        // Despite its name, this value is true only when fine and coarse location are both denied,
        // and the caller treats true as a reason to stop.
        val permissionGranted =
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        if (permissionGranted) {
            Toast.makeText(requireActivity(), "Enable location permission and try again", Toast.LENGTH_LONG)
                .show()
        }
        return permissionGranted
    }

    /**
     * Address Result Receiver.
     */
    private inner class AddressResultReceiver(handler: Handler) : ResultReceiver(handler) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            // Each field falls back to an empty string, so a missing bundle leaves fullAddress
            // empty and no address is selected.
            val fullAddress =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY") ?: ""
            val subLocality =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY" ) ?: ""
            val postalCode = resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE") ?: ""
            // The service-not-available text is rejected as an address, and the fragment must
            // still be attached to an activity.
            if (activity != null && fullAddress.isNotEmpty() && fullAddress != getString(R.string.service_not_available))  {
                // Coordinates come from the fix that was sent for lookup, not from the result
                // bundle.
                val address = Address(
                    fullAddress,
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
                // Sending the address through the ViewModel reuses the same path as a manual
                // selection: save, persist prefs and refresh.
                viewModel.setSelectedAddress(address)
            }
        }
    }

    /**
     * Rebuilds the location from the stored address each time, falling back to 0.0, 0.0 when none
     * is stored, and also overwrites the currentLocation field with it.
     */
    private fun getShopListByLocation(category_id: Int? = null,shopIds:List<Int>? = null) {
            //Update ShopList
            val currentAddressObj =if (PrefsHelper().isPrefExists("currentAddress_obj")) Gson().fromJson(PrefsHelper().getPref("currentAddress_obj") as String, Address::class.java) else null
            val currentLocation = Location("")
                if( currentAddressObj!=null){
                    currentLocation.latitude = currentAddressObj.latitude!!
                    currentLocation.longitude = currentAddressObj.longitude!!
                }else{
                    currentLocation.latitude = 0.0
                    currentLocation.longitude = 0.0
                 }
            this.currentLocation = currentLocation
            // No request is made until a successful save has stored shop_region_id; productId and
            // pageNo come from the fields.
            if (PrefsHelper().isPrefExists("shop_region_id")) {
                val shopRegionId = (PrefsHelper().getPref("shop_region_id") as Number).toInt()
                viewModel.getShopsListByLatLong(category_id, this.currentLocation?.latitude!!, this.currentLocation?.longitude!!, shopRegionId,productId, pageNo,shopIds)
            }
        }

    private fun getPromotionListByRegion() {
             // The stored address is present whenever this runs from the region-info observer
             // after updateCurrentAddress, because the save-location observer writes it together
             // with shop_region_id.
             val currentAddressObj = Gson().fromJson(PrefsHelper().getPref("currentAddress_obj") as String, Address::class.java)
             val currentLocation = Location("")
             currentLocation.latitude = currentAddressObj.latitude!!
             currentLocation.longitude = currentAddressObj.longitude!!
             this.currentLocation = currentLocation
            // Promotions are requested only after the region-info observer has saved the search
            // region id.
            if (PrefsHelper().isPrefExists("bravenia_region_id_for_shop")) {
                val braveniaRegionId = (PrefsHelper().getPref("bravenia_region_id_for_shop") as Number).toInt()
                viewModel.getPromotionsByRegion(this.currentLocation?.latitude!!, this.currentLocation?.longitude!!, braveniaRegionId)
            }
    }

    private fun updateUIForPromotionSelection() {
            // Promotion mode hides categories, search and promotions and shows the back button;
            // normal mode restores them.
            if (isPromotionSelectionActive) {
                binding.landingCategoryRecyclerView.visibility = View.GONE
                binding.landingShopTextviewEmpty.visibility = View.GONE
                binding.landingCategoryContainerDelivery.visibility = View.GONE
                binding.landingSearchBarContainer.visibility = View.GONE
                binding.landingPromotionRecyclerView.visibility = View.GONE
                binding.landingBackButton.visibility = View.VISIBLE
            } else {
                binding.landingShopTextviewEmpty.visibility = View.VISIBLE
                binding.landingCategoryContainerDelivery.visibility = View.GONE
                binding.landingSearchBarContainer.visibility = View.VISIBLE
                binding.landingPromotionRecyclerView.visibility = View.VISIBLE
                binding.landingBackButton.visibility = View.GONE
                // The category strip comes back only if the adapter holds items, so a region
                // without categories stays hidden.
                if(storeCategoriesAdapter.itemCount > 0 ) binding.landingCategoryRecyclerView.visibility = View.VISIBLE
            }
    }

    override fun onCategoryClickListener(category: DataCategory?) {
        // -1 and -2 are the extra entries added by the region-info observer; any other category
        // filters the shop list.
        if (category?.id == -1) {
            loadHome()
        } else if(category?.id == -2) {
            loadCategoryListing()
        } else {
            // An active search is cleared first, and then the list is reloaded for the chosen
            // category from page 1.
            if(isSearchActive) {
                binding.landingTextViewSearch.setText("")
                clearSearch()
            }
             viewModel.clearShopList()
             pageNo = 1
             categoryId = category?.categoryId
             categoryName = category?.category?.name
             getShopListByLocation(categoryId)
        }
    }

    override fun onShopClickListener(shop: Shop?) {
        // In promotion mode with a product, a shop tap opens that product in the shop; otherwise
        // it opens details or the category list.
        if(isPromotionSelectionActive && productId!=null) showProductDetailsFragment(shop!!, productId!!) else loadShopDetailsOrCategoryList(shop)
    }

    override fun onHorizontalPromotionsSelected(promotion: PromotionsData?) {
        promotion?.let {
            Log.i("LandingFragment","onHorizontalPromotion: "+ promotion.type + "--- name: "+ promotion.title)
            // Id -1 is the "more" placeholder added after the first five promotions and opens the
            // full promotions dialog.
            if (promotion.id == -1) {
                promotionSelectionDialogFragment = CommonPromotionsFragment.newInstance(this)
                promotionSelectionDialogFragment.showNow(parentFragmentManager, "dialog")
            }  else {
                doPromotionAction(promotion)
            }
        }
    }

    override fun onVerticalPromotionsSelected(promotion: PromotionsData?) {
        promotion?.let {
            doPromotionAction(it)
        }
    }

    private fun doPromotionAction(promotion: PromotionsData?) {
        // Unknown types do nothing; after the when, promotion mode refreshes the layout for every
        // type except SingleRegion.
        promotion?.type?.let { promotionType ->
            promotion?.let {
                when (promotionType) {
                    "SingleProduct"  -> {
                        // Filters shops to those tied to the first applied product; later shop
                        // taps open that product.
                        if (!it.appliedProducts.isNullOrEmpty()) {
                            isPromotionSelectionActive = true
                            productId = it.appliedProducts?.get(0)?.productId
                            viewModel.clearShopList()
                            pageNo = 1
                            getShopListByLocation()
                        }
                    }
                    "ShopParameterized" -> {
                        if (!it.appliedCategory.isNullOrEmpty()) {
                            // The first applied category, shop and product are taken; nothing
                            // happens unless a shop is present.
                            categoryId = it.appliedCategory?.get(0)?.categoryId
                            categoryName = it.appliedCategory?.get(0)?.category?.name
                        }

                        val shopDetails = if (!it.appliedShops.isNullOrEmpty()) it.appliedShops[0].shop else null

                        if (!it.appliedProducts.isNullOrEmpty()) {
                            productId = it.appliedProducts?.get(0)?.productId
                        }

                        when {
                            // A product takes priority over a category; for example, with both
                            // set, product details open and no category list is requested.
                            productId != null && shopDetails != null -> {
                                Log.i("LandingFragment", "onHorizontalPromotion: product - $productId")
                                isPromotionSelectionActive = true
                                showProductDetailsFragment(shopDetails, productId!!)
                            }
                            categoryId != null && shopDetails != null -> {
                                Log.i("LandingFragment", "onHorizontalPromotion: category")
                                isPromotionSelectionActive = true
                                loadShopDetailsOrCategoryList(shopDetails)
                            }
                        }
                    }
                    "SingleShop" -> {

                        // A single-shop promotion opens that shop as if it had been tapped,
                        // without entering promotion mode.
                        if (!it.appliedShops.isNullOrEmpty()) {
                            val shop = it.appliedShops[0].shop
                            loadShopDetailsOrCategoryList(shop)
                        }
                    }
                    "SingleCategory" -> {
                        // Filters the shop list to the promotion's first category and enters
                        // promotion mode.
                        if (!it.appliedCategory.isNullOrEmpty()) {
                            isPromotionSelectionActive = true
                            categoryId = it.appliedCategory?.get(0)?.categoryId
                            categoryName = it.appliedCategory?.get(0)?.category?.name
                            viewModel.clearShopList()
                            pageNo = 1
                            getShopListByLocation(categoryId)
                        }
                    }
                    "MultipleShops" -> {
                        if (!it.appliedShops.isNullOrEmpty()) {
                            isPromotionSelectionActive = true
                            // Collects every applied shop id, so the list request returns only
                            // those shops.
                            val applyShops  = mutableListOf<Int>()
                            it.appliedShops.forEach {
                                applyShops.add(it.shop.id)
                            }
                            viewModel.clearShopList()
                            pageNo = 1
                            getShopListByLocation(shopIds = applyShops)
                        }
                    }
                    "SingleRegion" -> {
                        // The preview dialog needs an image URL and is shown through the hosting
                        // HomeMapActivity's fragment manager.
                        if (it.image.imageUrl !=null) {
                            val promotionPreviewDialogFragment = PromotionPreviewDialogFragment()
                            val transaction = (context as HomeMapActivity).supportFragmentManager.beginTransaction()
                            val bundle = Bundle()
                            bundle.putString("imageURL", it.image.imageUrl )
                            bundle.putString("description", it.description)
                            promotionPreviewDialogFragment.setArguments(bundle)
                            promotionPreviewDialogFragment.show(transaction, "PromotionPreviewDialogFragment")
                        }
                    }
                }
            }
        }
        // SingleRegion only opens a preview, so the layout is not refreshed for it.
        if(promotion?.type != "SingleRegion"){
            if(isPromotionSelectionActive)
            updateUIForPromotionSelection()
        }

    }
}
