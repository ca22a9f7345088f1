/*
 * Shows the shopper's cart for one shop and prepares checkout: it loads cart items through
 * StoreViewModel, asks the server for delivery pricing at the current location, and hands the
 * priced cart to ShopPaymentFragment. Most work runs through LiveData observers registered in
 * setupObservers, so each server reply starts the next step: cart load, then delivery info, then
 * the discount count. The delivery location comes from the address saved in preferences or, if
 * there is none, from the device location reverse-geocoded by FetchAddressIntentService. A newly
 * picked address is saved on the server, written to preferences and used to re-price the cart.
 * Quantity changes and coupon choices come back through the callback interfaces this fragment
 * implements, and each reload of the cart clears any applied promo code.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.SaveLocationRequest
import com.bravenia.customer.data.model.shop.CartItemData
import com.bravenia.customer.data.model.shop.DeliveryInfoData
import com.bravenia.customer.data.model.shop.ShopDiscountData
import com.bravenia.customer.databinding.FragmentCartProductDetailsBinding
import com.bravenia.customer.databinding.OutofServiceAreaBottomsheetLayoutBinding
import com.bravenia.customer.interfaces.AddressSelectionCallBack
import com.bravenia.customer.interfaces.CartProductSelectionCallBack
import com.bravenia.customer.interfaces.ShopDiscountSelectionCallBack
import com.bravenia.customer.services.FetchAddressIntentService
import com.bravenia.customer.ui.adapters.CartProductsAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.ui.confirmlocation.ConfirmStoreLocationActivity
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager
import com.bravenia.customer.utils.PrefsHelper

/**
 * Passes itself as the callback to CartProductsAdapter, StoreAddressSelectionFragment and
 * ShopOrderDiscountFragment, so item, address and discount events arrive in the override methods
 * below.
 */
class CartProductDetailsFragment : BaseFragment(),
    CartProductSelectionCallBack,
    AddressSelectionCallBack,
    ShopDiscountSelectionCallBack {

    private var _binding: FragmentCartProductDetailsBinding? = null
    /**
     * Throws through !! whenever _binding is null, which is before onCreateView and after
     * onDestroy clears it.
     */
    private val binding get() = _binding!!
    private val viewModel: StoreViewModel by viewModels()

    /**
     * Zero means no shop id argument was given, and displayData then skips the cart request.
     */
    private var shopID: Int = 0
    private var shopName: String = ""
    /**
     * deliveryTime, totalAmount, deliveryAmount and shopAmount are filled only by
     * updateDeliveryInfo and are passed unchanged to ShopPaymentFragment on checkout.
     */
    private var deliveryTime: String = ""
    private var totalAmount: String = ""
    private var deliveryAmount : Double = 0.0
    private var shopAmount : Double = 0.0

    /**
     * Taken from the first cart item's cartId and stays null for an empty cart; loadDiscounts and
     * updateDeliveryInfo unwrap it with !!.
     */
    private var userCartId: Int? = null
    /**
     * Set by handleAddressSelected before saveCurrentLocation runs, and read again by the
     * saveLocationLiveData observer so the same address is written to preferences.
     */
    private lateinit var selectedAddress: Address

    /**
     * Assigned only when getUserCartResponse succeeds; the saveLocation observer checks
     * isInitialized, while click handlers and updatePriceInfo read it directly.
     */
    private lateinit var productList: ArrayList<CartItemData>

    private lateinit var cartProductsAdapter: CartProductsAdapter
    private var addressSelectionDialogFragment: DialogFragment? = null
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    /**
     * Coordinates used for every pricing and discount request; set from the stored address, from a
     * device fix, or by updateCurrentAddress after a save.
     */
    private var currentLocation: Location? = null
    /**
     * Kept after the promo is cleared so the removal warning can still name the coupon code.
     */
    private var appliedDiscountData: ShopDiscountData? = null
    /**
     * isPromocodeApplied, discountID and discountCode are set together in
     * displayAmountAfterDiscount and reset together in removePromoCodeApplied.
     */
    private var isPromocodeApplied: Boolean = false
    private var discountID: Int? = null
    private var discountCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arg ->
            shopID = arg.getInt(ARG_SHOP_ID)
            // If the name argument is absent, toString() on null yields the text null, which
            // displayData treats as a non-empty name.
            shopName = arg.getString(ARG_SHOP_NAME).toString()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCartProductDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupAdapter runs first because the cart observer calls cartProductsAdapter.updateList,
        // which fails if the lateinit adapter is not yet set.
        setupAdapter()
        setListeners()
        setupObservers()
        displayData()

        // The client and callback are created before isCurrentAddressExist decides whether to
        // fetch a location, because getCurrentLocation and onPause use both.
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        // Handles a single fix: it stores the location, removes the updates so the callback fires
        // once, and starts reverse geocoding that fix.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult ?: return
                currentLocation = locationResult.lastLocation
                fusedLocationClient.removeLocationUpdates(locationCallback)
                getAddressFromLocation(currentLocation!!)
            }
        }

        // isCurrentAddressExist also sets currentLocation and the address label from preferences,
        // so the device is asked for a location only when the stored address has no text.
        if (!isCurrentAddressExist()) {
            Log.i("CartProductsFragment", "CartProductsFragment::Location not available, fetching location..")
            getCurrentLocation()
        }
    }

    override fun onResume() {
        super.onResume()

        // Sends a screen-view event for analytics on every resume.
        val eventManager = FirebaseAnalyticsEventManager()
        eventManager.sendScreenLog(requireContext(), requireActivity(), "Checkout Screen", "CartProductDetailsFragment")

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Reads the JSON-encoded Address saved under currentAddress_obj, copies its coordinates into
     * currentLocation and its text into the address label, and returns true only when the address
     * text is non-empty. The coordinates are applied even when the text is empty.
     */
    private fun isCurrentAddressExist(): Boolean {
        val prefsHelper = PrefsHelper()
        val currentAddressString = prefsHelper.getPref("currentAddress_obj") as String
        val currentAddress = Gson().fromJson(currentAddressString, Address::class.java)
        Log.i("CartProductsFragment", "isCurrentAddressExist: $currentAddress")
        val location = Location("")
        location.latitude = currentAddress.latitude!!
        location.longitude = currentAddress.longitude!!
        binding.cartProductsShopAddress.text = currentAddress.address ?: ""
        currentLocation = location

        return !currentAddress.address.isNullOrEmpty()
    }

    private fun setListeners() {
        binding.cartProductsBackArrow.setOnClickListener {
            activity?.onBackPressed()
        }

        // Opens payment with whatever pricing state updateDeliveryInfo last stored.
        binding.cartProductsBtnCheckout.setOnClickListener {
            showShopPaymentFragment()
        }
        binding.cartProductsChangeAddress.setOnClickListener {
            showAddressSelectionDialog()
        }

        binding.btnCartProductFillCart.setOnClickListener {
            navigatetoHomeScreen()
        }
        // Does nothing while a promo code is applied; the user first removes it with the remove
        // icon.
        binding.cartProductsViewAllCoupons.setOnClickListener {
            if (!isPromocodeApplied) {
                loadDiscounts()
            }
        }
        // Clears the promo and re-prices the cart with a null discount id, so the server returns
        // totals without a discount.
        binding.ivRemovePromoCode.setOnClickListener {
            removePromoCodeApplied()
            val productIDs = productList.map { it.id }
            val location = currentLocation!!
            viewModel.getOrderDeliveryInfo(
                location.latitude,
                location.longitude,
                productIDs,
                null
            )
        }
    }

    private fun setupAdapter() {
        // The adapter gets this fragment as its CartProductSelectionCallBack for add, remove and
        // delete taps.
        cartProductsAdapter = CartProductsAdapter(this)
        viewManager = LinearLayoutManager(context)

        binding.cartProductsItemsRecyclerview.apply {
            layoutManager = viewManager
            adapter = cartProductsAdapter
        }
    }

    @SuppressLint("SetTextI18n")

    private fun setupObservers() {
        // Each address chosen through any path arrives here via viewModel.setSelectedAddress.
        viewModel.selectedAddress.observe(viewLifecycleOwner) {
            handleAddressSelected(it)
        }
        // A successful save with data makes the picked address the current one: it requests the
        // store id, stores region, address text, coordinates and the full Address JSON, flags the
        // location as changed, then reloads currentLocation from those preferences.
        viewModel.saveLocationLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess == true) {
                Log.i("CartProductsFragment", "Savelocation: Success")
                val data = response.data
                if (data != null) {
                    viewModel.getCustomerStoreID()
                    PrefsHelper().savePref("isStore_Enabled", data.store_enabled)
                    PrefsHelper().savePref("shop_region_id", data.region_id)
                    PrefsHelper().savePref(
                        "currentAddress",
                        selectedAddress.address
                    )
                    PrefsHelper().savePref(
                        "currentLoacation",
                        Gson().toJson(
                            com.bravenia.customer.data.model.Location(
                                selectedAddress.latitude,
                                selectedAddress.longitude
                            )
                        )
                    )
                    PrefsHelper().savePref(
                        "currentAddress_obj",
                        Gson().toJson(selectedAddress)
                    )
                    PrefsHelper().savePref("is_current_loc_changed", true)
                    updateCurrentAddress()
                }
                // Runs on any successful save, even one without data, but only once the cart has
                // loaded; the cart is then re-priced for the new location.
                if (::productList.isInitialized) {
                    updateUIAndGetDeliveryInfo(productList)
                }
            }
        }

        // Saves the returned uid under customer_store_id only when the lookup succeeds with data.
        viewModel.storeIDResponse.observe(viewLifecycleOwner) {
            if (it.isSuccess == true) {
                if (it.data != null) {
                    val customerID = it.data!!.uid
                    Log.i("CartProductsFragment", "StoreID: $customerID")
                    PrefsHelper().savePref(
                        "customer_store_id",
                        customerID
                    )
                }
            }
        }

        // A successful cart load replaces productList, takes the cart id from the first item, then
        // refreshes the UI and requests pricing; a failed load leaves the previous list in place.
        viewModel.getUserCartResponse.observe(viewLifecycleOwner, Observer {
            Log.d("CartProductsFragment", "getUserCartResponse")
            if (it.status && it.data != null) {
                val cartItems = it.data?.cartItems
                // Copied into a new ArrayList so later changes to productList are independent of
                // the response object's list.
                productList = ArrayList(cartItems!!)
                if (cartItems.isNotEmpty()) {
                    userCartId = cartItems[0].cartId
                }
                updateUIAndGetDeliveryInfo(productList)
            }
        })

        // Success with data shows server pricing and caches it as JSON under
        // shop_order_pricing_info; a non-success reply falls back to the locally summed total, and
        // success without data changes nothing.
        viewModel.orderDeliveryInfoResponse.observe(viewLifecycleOwner, Observer {
            Log.d("CartProductsFragment", "orderDeliveryInfoResponse")
            if (it.status) {
                it.data?.let { data ->
                    updateDeliveryInfo(data)
                    PrefsHelper().savePref(
                        "shop_order_pricing_info",
                        Gson().toJson(data)
                    )
                }
            } else {
                updatePriceInfo()
            }
        })

        // Quantity change and removal both reload the whole cart, which re-prices it and clears
        // any applied promo in updateUIAndGetDeliveryInfo.
        viewModel.updateCartResponse.observe(viewLifecycleOwner, Observer {
            Log.d("CartProductsFragment", "updateCartResponse")
            if (it.status && it.data != null) {
                viewModel.getUserCartDetails(shopID)
            }
        })

        viewModel.removeFromCartResponse.observe(viewLifecycleOwner, Observer {
            Log.d("CartProductsFragment", "removeFromCartResponse")
            if (it.status && it.data != null) {
                viewModel.getUserCartDetails(shopID)
            }
        })
        // Shows the view-all-coupons link and separator only when the server reports at least one
        // campaign; for example, totalCampaigns 0 hides both and the label reads No Promocode
        // Available.
        viewModel.shopOrderDiscountResponseLiveData.observe(viewLifecycleOwner) {
            if (it.status) {
                Log.e("DISCOUNTS", "orderDiscountResponseLiveData")
                if (it.data?.totalCampaigns!! > 0) {
                    binding.cartProductsViewAllCoupons.visibility = View.VISIBLE
                    binding.cartProductsLineSeparator.visibility = View.VISIBLE
                    binding.cartProductsTxtNoPromocode.text = "No Promocode Applied"
                    binding.cartProductsViewAllCoupons.visibility = View.VISIBLE
                } else {
                    binding.cartProductsViewAllCoupons.visibility = View.GONE
                    binding.cartProductsTxtNoPromocode.text = "No Promocode Available"
                    binding.cartProductsLineSeparator.visibility = View.GONE
                    binding.cartProductsViewAllCoupons.visibility = View.GONE
                }
            }
        }
        // Each API status LiveData is passed to processStatus together with the snackbar
        // container.
        viewModel.getUserCartAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }

        viewModel.updateCartAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }

        viewModel.removeFromCartAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }

        // A delivery-info error shows local item totals and disables checkout before the shared
        // status handling runs.
        viewModel.orderDeliveryInfoAPIStatus.observe(viewLifecycleOwner) {
            if (it.status == StatusType.ERROR) {
                updatePriceInfo()
                disablePaymentButton()
            }
            processStatus(it, binding.snackbarCoordinatorContainer)
        }
        viewModel.shopOrderDiscountAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayData() {
        // shopID 0 means no shop was passed, so no cart is requested and the list stays empty.
        if(shopID!=0){
            viewModel.getUserCartDetails(shopID)
        }
        // The shop name row is shown only when a name was given.
        if(shopName != ""){
            binding.cartProductShopNameView.visibility = View.VISIBLE
            binding.cartProductShopName.text = shopName
            binding.cartProductShopName.isSelected = true
        }else{
            binding.cartProductShopNameView.visibility = View.GONE
            binding.cartProductShopName.text = ""
            binding.cartProductShopName.isSelected = false
        }
    }

    /**
     * Opens ShopOrderDiscountFragment on content_frame unless a visible one with the same tag
     * exists, so repeated taps do not stack copies. It unwraps userCartId and currentLocation with
     * !!, so a cart and a location must already be known.
     */
    private fun loadDiscounts() {
        val shopOrderDiscountFragmentTag: String = "ShopOrderDiscountFragment"
        val fragmentVisible = activity?.supportFragmentManager?.findFragmentByTag(
            shopOrderDiscountFragmentTag
        ) as ShopOrderDiscountFragment?
        if (fragmentVisible == null || !fragmentVisible.isVisible) {
            val shopOrderDiscountFragment = ShopOrderDiscountFragment.newInstance(
                userCartId!!,
                currentLocation!!.latitude,
                currentLocation!!.longitude,
                this
            )
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(
                    R.id.content_frame,
                    shopOrderDiscountFragment, shopOrderDiscountFragmentTag
                )?.addToBackStack("Q")?.commit()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCurrentAddress() {
        val prefsHelper = PrefsHelper()
        if (prefsHelper.isPrefExists("currentAddress_obj")) {
            val currentAddressString = prefsHelper.getPref("currentAddress_obj") as String
            val currentAddress = Gson().fromJson(currentAddressString, Address::class.java)
            binding.cartProductsShopAddress.text = currentAddress.address ?: ""
            val location = Location("")
            location.latitude = currentAddress.latitude!!
            location.longitude = currentAddress.longitude!!
            currentLocation = location
        }
    }

    /**
     * Shows either the cart sections or the empty state, and requests server pricing for a
     * non-empty cart. Any applied promo is cleared first and a warning names the removed coupon,
     * so the discount has to be chosen again for the changed cart; discountID is therefore null in
     * the request that follows.
     */
    private fun updateUIAndGetDeliveryInfo(productList: ArrayList<CartItemData>) {
        if (productList.size > 0) {
            binding.cartProductsLinearDelivery.visibility = View.VISIBLE
            binding.cartProductsLinearAmount.visibility = View.VISIBLE
            binding.cartProductsLinearNoPromocodeSection.visibility = View.VISIBLE
            binding.cartProductsItemsRecyclerview.visibility = View.VISIBLE
            binding.cartProductsLinearNoPromocodeSection.visibility = View.VISIBLE
            binding.cartProductsContainerEmpty.visibility = View.GONE
            val productIDs = productList.map { it.id }
            if (isPromocodeApplied) {
                removePromoCodeApplied()
                binding.promocdeWarningView.visibility = View.VISIBLE
                if (appliedDiscountData != null) {
                    binding.promocodeTextWarning.text =
                        "Coupon " + appliedDiscountData?.code + " is removed! Choose coupon again to avail discounts!"
                }
            }
            val location = currentLocation!!
            viewModel.getOrderDeliveryInfo(
                location.latitude,
                location.longitude,
                productIDs,
                discountID
            )
        } else {
            binding.cartProductsLinearDelivery.visibility = View.GONE
            binding.cartProductsLinearAmount.visibility = View.GONE
            binding.cartProductsLinearNoPromocodeSection.visibility = View.GONE
            binding.cartProductsItemsRecyclerview.visibility = View.GONE
            binding.cartProductsLinearNoPromocodeSection.visibility = View.GONE
            // An empty cart shows the empty container and then leaves the screen with a back
            // press; the adapter still receives the empty list below.
            binding.cartProductsContainerEmpty.visibility = View.VISIBLE
            activity?.onBackPressed()
        }
        cartProductsAdapter.updateList(productList)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDeliveryInfo(data: DeliveryInfoData) {
        deliveryTime = data.deliveryDetails.estimatedTime
        binding.cartProductsTxtItemTotal.text = "\u20B9" + data.itemTotal.toString()
        binding.cartProductsTxtDeliveryCharge.text = "\u20B9" + data.deliveryAmount.toString()
        // discountAmount() is a method on DeliveryInfoData, and its result is shown after a
        // leading minus sign.
        binding.cartProductsTxtDiscount.text = "-" + "\u20B9" + data.discountAmount().toString()
        binding.cartProductsTxtTotalAmount.text = "\u20B9" + data.totalAmount.toString()
        totalAmount = data.totalAmount
        deliveryAmount = data.deliveryDetails.deliveryAmount
        shopAmount = data.totalPrice
        enablePaymentButton()
        val location = currentLocation!!
        viewModel.getShopOrderDiscount(userCartId!!, location.latitude, location.longitude)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceInfo() {
        var sum = 0.0
        var strItemTotal = ""
        for (item in productList) {
            sum += item.productTotal
            // Formatting on each pass leaves the string holding the running sum after the last
            // item.
            strItemTotal = String.format("%.2f", sum)
        }
        binding.cartProductsTxtItemTotal.text =
            "\u20B9" + strItemTotal
        binding.cartProductsTxtDeliveryCharge.text = "\u20B9" + "0.0"
        binding.cartProductsTxtDiscount.text = "-" + "\u20B9" + "0.0"
        binding.cartProductsTxtTotalAmount.text = "\u20B9" + strItemTotal
        binding.cartProductsViewAllCoupons.visibility = View.GONE
        binding.cartProductsTxtNoPromocode.text = "No Promocode Available"
        binding.cartProductsLineSeparator.visibility = View.GONE
        binding.cartProductsViewAllCoupons.visibility = View.GONE
    }

    private fun enablePaymentButton() {
        // Alpha 1 here and 0.5 in disablePaymentButton make the button's look match its enabled
        // state.
        binding.cartProductsBtnCheckout.isEnabled = true
        binding.cartProductsBtnCheckout.alpha = 1f
    }

    private fun disablePaymentButton() {
        binding.cartProductsBtnCheckout.isEnabled = false
        binding.cartProductsBtnCheckout.alpha = 0.5f
    }

    /**
     * Opens ShopPaymentFragment with the cart serialized to JSON plus the pricing and discount
     * state, unless a visible one with the same tag already exists.
     */
    private fun showShopPaymentFragment() {
        val shopPayementFragmentTag: String = "ShopPaymentFragment"
        val shopPaymentDialogFragment = activity?.supportFragmentManager?.findFragmentByTag(
            shopPayementFragmentTag
        ) as ShopPaymentFragment?

        if (shopPaymentDialogFragment == null || !shopPaymentDialogFragment.isVisible) {
            val gson = Gson()
            val jsonCartItems = gson.toJson(productList)

            val shopPaymentFragment =
                ShopPaymentFragment.newInstance(shopID, jsonCartItems,deliveryTime, totalAmount, discountID, discountCode, deliveryAmount, shopAmount)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.content_frame, shopPaymentFragment, shopPayementFragmentTag)
                ?.addToBackStack(shopPayementFragmentTag)?.commit()
        }
    }

    /**
     * checkLocationPermission returns true when permission is missing, so this returns early after
     * its toast. Otherwise it uses the cached last location when there is one and requests a fresh
     * single fix only when that is null; either way the result is reverse geocoded.
     */
    private fun getCurrentLocation() {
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

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        requestLocationUpdates(locationCallback)
    }

    private fun requestLocationUpdates(locationCallback: LocationCallback) {
        // Asks for one high-accuracy fix with a 10,000 ms interval; numUpdates 1 ends the request
        // after the first result, and the callback also removes itself.
        val locationRequest = LocationRequest().apply {
            interval = 10000L
            fastestInterval = 10000L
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
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any outstanding location request so no fix is delivered while the fragment is
        // paused.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun showAddressSelectionDialog() {
        // Shows the address picker at once with showNow and keeps a reference so
        // handleAddressSelected can dismiss it when an address arrives.
        hideKeyboard()
        addressSelectionDialogFragment =
            StoreAddressSelectionFragment.newInstance(this, currentLocation)
        addressSelectionDialogFragment?.showNow(parentFragmentManager, "dialog")
    }

    private fun navigatetoHomeScreen() {
        // CLEAR_TOP with NEW_TASK brings an existing HomeMapActivity in the task to the front, and
        // the hosting activity is finished before the start.
        val intent = Intent(requireContext(), HomeMapActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity?.finish()
        startActivity(intent)
    }

    // 100: address confirmed on the map screen; 1202 / 1203: Places autocomplete results
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                // Only an accepted confirmation is used; a cancelled map screen leaves the address
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    getAddressFromIntentAndProceed(data)
                }
            }
            1202 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data!!)
                        val placeName = place.name
                        val placeAddress = place.address
                    }
                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        Log.i("CartProductsFragment", "CartProductsFragment::onActivityResult::status = $status")
                    }
                }
            }
            1203 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    val placeName = place.name
                    val placeAddress = place.address
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    Log.i("CartProductsFragment", "CartProductsFragment::onActivityResult::status = $status")
                }
            }
        }
    }

    /**
     * Stores the address, closes the picker if it is visible, then saves it on the server only
     * when both coordinates are present and non-zero. Missing coordinates show a snackbar, while
     * an address with latitude or longitude 0.0 is dropped without a message.
     */
    private fun handleAddressSelected(selectedAddress: Address) {
        this.selectedAddress = selectedAddress
        addressSelectionDialogFragment?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }
        if (selectedAddress.latitude != null && selectedAddress.longitude != null) {
            if(this.selectedAddress.latitude != 0.0 && this.selectedAddress.longitude != 0.0) {
                Log.i("CartProductsFragment", "CartProductsFragment::selectedAddress: ${this.selectedAddress.address}")
                saveCurrentLocation()
            }
        } else {
            CommonUtils().displayCustomSnackBar(
                binding.snackbarCoordinatorContainer,
                "Unable to select this location", 10, 4
            )
        }
    }

    /**
     * Starts FetchAddressIntentService with the fix as a LatLng and an AddressResultReceiver; the
     * extra keys must match the ones that service reads. The reply is delivered on the main thread
     * through the receiver's Handler.
     */
    private fun getAddressFromLocation(lastLocation: Location) {
        val location = LatLng(lastLocation.latitude, lastLocation.longitude)
        Log.i("CartProductsFragment", "CartProductsFragment::getAddressForLocation")
        val resultReceiver =
            AddressResultReceiver(Handler(Looper.getMainLooper()))

        val intent = Intent(requireActivity(), FetchAddressIntentService::class.java).apply {
            putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", resultReceiver)
            putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location)
        }
        requireActivity().startService(intent)
    }

    /**
     * Sends the selected coordinates, address text, sub-locality and postal code; the reply
     * arrives in the saveLocationLiveData observer.
     */
    private fun saveCurrentLocation() {
        val latitude = selectedAddress.latitude
        val longitude = selectedAddress.longitude
        val address = selectedAddress.address
        val subLocality = selectedAddress.subLocality
        val postalCode = selectedAddress.postalCode
        viewModel.saveCustomerLocation(
            SaveLocationRequest(
                latitude,
                longitude,
                address,
                subLocality,
                postalCode
            )
        )
    }

    /**
     * Reads the confirmed Address parcel from the map screen and fills in its sub-locality and
     * postal code from separate extras; without the parcel nothing happens.
     */
    private fun getAddressFromIntentAndProceed(data: Intent?) {
        Log.i("CartProductsFragment", "CartProductsFragment::getAddressFromIntentAndProceed")
        val parcelableExtra: Address? = data?.getParcelableExtra(
            "confirm_location_result"
        )
        val subLocality: String? = data?.getStringExtra(
            "com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY"
        )
        val postalCode: String? = data?.getStringExtra(
            "com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE"
        )

        if (parcelableExtra != null) {
            parcelableExtra.subLocality = subLocality
            parcelableExtra.postalCode = postalCode
            viewModel.setSelectedAddress(parcelableExtra)
        }
    }

    /**
     * Builds an Address from the geocoded text, takes its coordinates from currentLocation, leaves
     * the remaining fields empty or zero, and passes it to setSelectedAddress so it follows the
     * same save path as an address the user picked.
     */
    private inner class AddressResultReceiver(handler: Handler) :
        ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            Log.i("CartProductsFragment", "CartProductsFragment::AddressResultReceiver::onReceiveResult")
            val addressOutput =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY") ?: ""
            val subLocality =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_SUB_LOCALITY")
                    ?: ""
            val postalCode =
                resultData?.getString("com.google.android.gms.location.sample.locationaddress.RESULT_POSTAL_CODE")
                    ?: ""

            Log.i("CartProductsFragment", "CartProductsFragment::AddressResultReceiver::onReceiveResult - addressOutput: $addressOutput")
            Log.i("CartProductsFragment", "CartProductsFragment::AddressResultReceiver::onReceiveResult - subLocality: $subLocality")
            Log.i("CartProductsFragment", "CartProductsFragment::AddressResultReceiver::onReceiveResult - postalCode: $postalCode")

            // Empty text or the service_not_available message means geocoding produced no usable
            // address, so nothing is selected.
            if (addressOutput.isNotEmpty()) {
                if (addressOutput != getString(R.string.service_not_available)) {
                    val address = Address(
                        addressOutput,
                        "",
                        "",
                        currentLocation?.latitude,
                        currentLocation?.longitude,
                        "",
                        "",
                        0,
                        0,
                        subLocality,
                        postalCode
                    )
                    viewModel.setSelectedAddress(address)
                }
            }
        }
    }

    /**
     * Opens ConfirmStoreLocationActivity under request code 100 with the picked point, or
     * currentLocation when none is given, or 0.0, 0.0 when neither exists; the search text,
     * locality and postal code are passed along as extras.
     */
    private fun handleAddressSelection(
        location: LatLng?,
        selectionMode: String,
        completeAddress: String?,
        subLocality: String?,
        postalCode: String?
    ) {
        val selectedLocation =
            location ?: LatLng(
                currentLocation?.latitude ?: 0.0,
                currentLocation?.longitude ?: 0.0
            )
        val intent =
            Intent(context, ConfirmStoreLocationActivity::class.java).apply {
                putExtra("location", selectedLocation)
                putExtra("map_action", false)
                putExtra("selection_mode", selectionMode)
                putExtra("search_place_address", completeAddress)
                putExtra("search_place_locality", subLocality)
                putExtra("search_place_postal_code", postalCode)
            }
        startActivityForResult(intent, 100)
    }

    private fun handleRegionResponse(response: ValidateRegionResponse?) {
        Log.i("CartProductsFragment", "CartProductsFragment::handleRegionResponse")
        if (response?.isSuccess!! &&
            response.data?.regionId != null && !response.data?.regionId.toString().isNullOrEmpty()
        ) {
            Log.i("CartProductsFragment", "CartProductsFragment::handleRegionResponse::Valid response")
        } else {
            Log.i("CartProductsFragment", "CartProductsFragment::handleRegionResponse::Invalid response")
            val errorMessage = response.message.toString()
            showOutOfServiceTimeError(false, errorMessage)
        }
    }

    private fun showOutOfServiceTimeError(isOutofTime: Boolean, message: String) {
        Log.i("CartProductsFragment", "CartProductsFragment::showOutOfServiceTimeError")
        val dialogBinding =
            OutofServiceAreaBottomsheetLayoutBinding.inflate(layoutInflater, null, false)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogBinding.root)
        dialogBinding.serviceTextviewUnavailableMessage.text = message
        val defaultMessage = getString(R.string.service_time_error_msg)
        if (isOutofTime)
            dialogBinding.serviceImageviewIcon.setImageResource(R.drawable.ic_clock)
        dialogBinding.serviceButtonOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Picker options other than a saved address go through the confirmation map screen first.
     */
    override fun onAddressSelectionOptionClicked(
        mode: String,
        latLng: LatLng?,
        place: String?,
        locality: String?,
        postalcode: String?
    ) {
        handleAddressSelection(latLng, mode, place, locality, postalcode)
    }

    /**
     * Saved addresses skip the map screen and go straight to the selection observer.
     */
    override fun onSavedAddressSelected(address: Address) {
        viewModel.setSelectedAddress(address)
    }

    override fun onSessionExpired() {
        logout()
    }

    /**
     * Returns true, after showing a toast, only when neither fine nor coarse location permission
     * is granted; callers treat true as a reason to stop.
     */
    private fun checkLocationPermission(): Boolean {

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
                "Enable location permission and continue",
                Toast.LENGTH_LONG
            ).show()
            return true
        }
        return false
    }



    /**
     * Sends the new absolute quantity, for example qty 2 becomes 3; the cart then reloads through
     * updateCartResponse.
     */
    override fun onItemAdded(cartItem: CartItemData) {
        viewModel.updateCartItem(cartItem.id, cartItem.qty + 1)
    }

    /**
     * At qty 1 the item is removed instead of set to 0; at qty 3 it becomes 2.
     */
    override fun onItemRemoved(cartItem: CartItemData) {
        if (cartItem.qty == 1) {
            viewModel.removeItemFromCart(cartItem.id)
        } else {
            viewModel.updateCartItem(cartItem.id, cartItem.qty - 1)
        }
    }

    override fun onItemDeleted(cartItem: CartItemData) {
        viewModel.removeItemFromCart(cartItem.id)
    }

    /**
     * Applies the chosen coupon locally, then re-prices with its id so the server returns
     * discounted totals.
     */
    override fun onDiscountSelectionClicked(discount: ShopDiscountData) {
        handleDiscountSelection(discount)
        val productIDs = productList.map { it.id }
        val location = currentLocation!!
        viewModel.getOrderDeliveryInfo(
            location.latitude,
            location.longitude,
            productIDs,
            discountID
        )
    }

    /**
     * Swaps the no-promo section for the applied-promo section; discountID and discountCode are
     * also set inside displayAmountAfterDiscount.
     */
    private fun handleDiscountSelection(shopDiscountData: ShopDiscountData) {
        binding.noPromocodeSection.visibility = View.GONE
        binding.cartProductsSelectPromoCode.visibility = View.VISIBLE
        displayAmountAfterDiscount(shopDiscountData)
        discountID = shopDiscountData.id
        discountCode = shopDiscountData.code
    }

    /**
     * Cuts each value longer than 20 characters to its first 20 plus an ellipsis and puts a space
     * in front; a 25-character code shows 20 characters and the ellipsis, while SAVE10 shows as a
     * space then SAVE10. The name goes to tvPromoCode and the code to tvPromSub.
     */
    private fun setPromocodeText(code: String, name: String) {
        var showCode = ""
        var showName = ""

        if (code.length > 20) {
            showCode = " " + code.substring(0, 20) + "\u2026"
        } else {
            showCode = " " + code
        }
        if (name.length > 20) {
            showName = " " + name.substring(0, 20) + "\u2026"
        } else {
            showName = " " + name
        }

            binding.tvPromoCode.text = showName
            binding.tvPromSub.text = showCode


    }

    /**
     * Marks the promo as applied, keeps the discount for the removal warning, and hides any
     * earlier warning before showing the code and name.
     */
    private fun displayAmountAfterDiscount(discountData: ShopDiscountData) {
        binding.tvPromoCode.isClickable=false
        isPromocodeApplied = true
        appliedDiscountData = discountData
        discountID = discountData.id
        binding.promocdeWarningView.visibility = View.GONE
        discountCode = discountData.code
        setPromocodeText(discountData.code.toString(), discountData.name.toString())
    }

    /**
     * Resets promo state and UI; discountID becomes null, which later pricing requests pass as no
     * discount.
     */
    private fun removePromoCodeApplied() {
        binding.tvPromoCode.isClickable=true
        binding.tvPromoCode.text = ""
        binding.tvPromSub.text = ""
        isPromocodeApplied = false
        discountID = null
        binding.cartProductsSelectPromoCode.visibility = View.GONE
        binding.noPromocodeSection.visibility = View.VISIBLE
        discountCode = ""

    }

    /**
     * newInstance makes a new Bundle on each call, stores it in the shared args field and sets it
     * as the fragment's arguments, which onCreate reads.
     */
    companion object {
        const val ARG_SHOP_ID = "args_shop_id"
        const val ARG_SHOP_NAME = "args_shop_name"

        var args: Bundle? = null

        @JvmStatic
        fun newInstance(shopId: Int, shopName: String?): Fragment {
            val fragment = CartProductDetailsFragment()
          args = Bundle()
            args?.putInt(ARG_SHOP_ID, shopId)
            args?.putString(ARG_SHOP_NAME, shopName)
            fragment.arguments = args
            return fragment
        }
    }
}
