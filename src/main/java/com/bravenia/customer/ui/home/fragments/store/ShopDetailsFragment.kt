/*
 * Shows one shop's product listing. It builds a header from the shop JSON passed in the arguments,
 * a tab strip of categories with a breadcrumb trail for drilling into subcategories, a paged
 * product list, a promotions carousel, search and a running cart total. User actions such as tab
 * and breadcrumb taps, searches, scrolling, add and remove buttons and promotion taps call
 * StoreViewModel. The LiveData observers registered in setupObservers turn each reply back into
 * tabs, breadcrumbs, list rows or the cart amount. Mutable fields such as currentCategoryId,
 * selectedCategoryId, tabIndex, pageNo, isSearchActive and categoryHistoryList carry state from a
 * request to the observer that handles its reply. Screens opened from here are added on top with a
 * back-stack entry, and a back-stack listener refreshes the cart whenever this fragment is on top
 * again.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.enums.SearchBarOptions
import com.bravenia.customer.data.model.shop.BreadCrumbItem
import com.bravenia.customer.data.model.shop.CartItemData
import com.bravenia.customer.data.model.shop.Category
import com.bravenia.customer.data.model.shop.ProductVariant
import com.bravenia.customer.data.model.shop.PromotionImages
import com.bravenia.customer.data.model.shop.PromotionsData
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.databinding.FragmentShopDetailsBinding
import com.bravenia.customer.interfaces.CmnPromotionHorizontalCallBack
import com.bravenia.customer.interfaces.CmnPromotionVerticalCallBack
import com.bravenia.customer.interfaces.ShopProductSelectionCallBack
import com.bravenia.customer.ui.adapters.ShopProductsAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.home.fragments.store.promotion.ShopPromotionsFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager
import com.bravenia.customer.utils.PrefsHelper

import us.evdefen.android_breadcrumb.BreadCrumb
import us.evdefen.android_breadcrumb.BreadCrumbItemClickListener

/**
 * Used for log lines and as the class name in the screen-view analytics event sent from onResume.
 */
private const val TAG = "ShopDetailsFragment"
/**
 * Implements the product and both promotion callbacks, so taps in the list rows and in the
 * promotions carousel come back to this fragment.
 */
class ShopDetailsFragment : BaseFragment(), ShopProductSelectionCallBack, CmnPromotionHorizontalCallBack, CmnPromotionVerticalCallBack {

    /**
     * _binding is set in onCreateView and cleared in onDestroy; binding throws while it is null,
     * which is why the delayed tab selections check _binding first.
     */
    private var _binding: FragmentShopDetailsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: StoreViewModel by viewModels()

    /**
     * Raw JSON strings from the arguments; displayData parses them into shopDetails and
     * currentCategoryDetails.
     */
    private var shopDetail_args: String? = null
    private var categoryDetail_args: String? = null
    /**
     * Search type from the arguments; the search flag and query are read only when it equals
     * SearchBarOptions.Products.value.
     */
    private var selectedsearchbaroption: Int? = null
    private var isSearchActive: Boolean = false
    private var searchQuery: String = ""
    private var isPromotionSelectionActive: Boolean = false
    /**
     * Read from the arguments only when the promotion flag is set, and overwritten whenever a
     * promotion opens a product.
     */
    private var currentProductId: Int? = null
    /**
     * Scratch values written by the scroll listener to decide whether the last loaded row is on
     * screen.
     */
    var totalItems: Int? = null
    var scrolledItems: Int? = null
    var currentItems: Int? = null
    private var shopDetails: Shop? = null
    private var distance: String? = null
    /**
     * 1-based page of the product list; reset to 1 on every tab switch or new search and increased
     * by the scroll listener.
     */
    private var pageNo: Int = 1
    /**
     * Index into categoryArrayList of the tab whose products are shown; the same index is
     * reselected after the tabs are rebuilt.
     */
    private var tabIndex: Int = 0
    /**
     * Entries behind the tabs, index for index; it may start with a synthetic entry named All.
     */
    private var categoryArrayList: ArrayList<Category> = ArrayList()
    /**
     * Category the user last picked; onTabSelected compares it with currentCategoryId to choose
     * between loading products and loading subcategories.
     */
    private var selectedCategoryId: Int = 0
    /**
     * Breadcrumb trail, one entry per category level entered; cut back when a breadcrumb is
     * tapped.
     */
    private var categoryHistoryList: MutableList<BreadCrumbItem> = ArrayList()
    /**
     * Category whose products are listed; null when no category was passed in, and set to 0 to
     * mean "take the first entry" when the tabs are rebuilt.
     */
    private var currentCategoryId: Int? = null
    private var currentCategoryDetails: Category? = null
    /**
     * Footer total; the cart-by-shop reply overwrites it with the first cart item's totalCartAmt.
     */
    private var cartAmount: Double = 0.0
    /**
     * Price of the product last added or removed, applied to cartAmount when the add, remove or
     * update reply arrives.
     */
    private var currentProductAmount: Double = 0.0
    private lateinit var shopProductsAdapter: ShopProductsAdapter
    private lateinit var viewManager: LinearLayoutManager
    /**
     * Product from the last add call, read by the add-to-cart observer for its analytics event.
     */
    var addedProduct: ProductVariant? = null
    private lateinit var promotionSelectionDialogFragment: DialogFragment
    /**
     * Variant last chosen in the list, passed on to the product details screen; -1 until
     * onVariantSelected runs.
     */
    private var variantID:Int = -1
    /**
     * Kept so that onDestroyView removes the same listener instance that setListeners registered.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shopDetail_args = it.getString("args_shop")
            categoryDetail_args = it.getString("args_category_id")
            // Bundle.getInt returns 0 when the key is absent.
            selectedsearchbaroption = it.getInt("args_search_type")
            isPromotionSelectionActive = it.getBoolean("args_is_promo")
            if(isPromotionSelectionActive){
                currentProductId = it.getInt("args_product_id")
            }

            // For search types other than products, isSearchActive stays false and searchQuery
            // stays empty.
            if (selectedsearchbaroption == SearchBarOptions.Products.value) {
                isSearchActive = it.getBoolean("args_is_search")
            }
            if (selectedsearchbaroption == SearchBarOptions.Products.value) {
                // newInstance always stores args_search_query, so the !! holds for fragments built
                // through it.
                searchQuery = it.getString("args_search_query")!!
            }
        }
    }

    companion object {
        /**
         * A single shared field: each newInstance call writes a fresh Bundle into it and hands
         * that Bundle to the new fragment, so afterwards it holds the most recent fragment's
         * arguments.
         */
        var args: Bundle? = null

        @JvmStatic
        fun newInstance(
            shop: String,
            category: String?,
            isSearchActive: Boolean,
            query: String,
            selectedsearchbaroption: Int,
            isPromotionSelectionActive: Boolean,
            productId: Int?
        ): Fragment {
            // Inside apply the new fragment is the receiver, so the final assignment sets that
            // fragment's arguments.
            return ShopDetailsFragment().apply {
                args = Bundle()
                args?.putString("args_shop", shop)
                args?.putString("args_category_id", category)
                args?.putBoolean("args_is_search", isSearchActive)
                args?.putString("args_search_query", query)
                args?.putInt("args_search_type", selectedsearchbaroption)
                // Stored only for non-null ids; onCreate reads it only when the promotion flag is
                // true.
                if (productId != null)
                    args?.putInt("args_product_id", productId)
                args?.putBoolean("args_is_promo", isPromotionSelectionActive)
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentShopDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter must exist before any observer calls it, and displayData must
        // run before the three requests, because they dereference shopDetails with !! and throw if
        // args_shop was missing.
        setupAdapter()
        setupObservers()
        setListeners()

        displayData()
        // Starts the category chain: the category observer builds the tabs and breadcrumbs, and
        // its delayed tab selection then loads products.
        viewModel.getCategoryListByShop(shopDetails?.id!!, currentCategoryId)
        viewModel.getPromotionsByShop(shopDetails!!.id)
        viewModel.getUserDetails()

        binding.shopDetailsBreadcrumbsView.setListener(object : BreadCrumbItemClickListener {
            override fun onItemClick(breadCrumbItem: View, position: Int) {
                binding.shopDetailsBreadcrumbsView.getBreadCrumbItem(position)
                // Keeps the tapped crumb and every crumb before it; with three crumbs, tapping
                // position 1 keeps the first two. subList returns a view backed by the previous
                // list.
                categoryHistoryList = categoryHistoryList.subList(0, position + 1)
                binding.shopDetailsBreadcrumbsView.setBreadCrumbItems(categoryHistoryList.map { t -> t.breadCrumb } as MutableList<BreadCrumb>)
                // Because the crumb's id becomes selectedCategoryId, the category observer finds
                // it already in the trail and adds no duplicate crumb.
                val prevCategoryId = categoryHistoryList[position].categoryId
                selectedCategoryId = prevCategoryId
                viewModel.getCategoryListByShop(shopDetails?.id!!, prevCategoryId)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on every resume, including each return to the front.
        val firebaseAnalyticsEventManager = FirebaseAnalyticsEventManager()
        firebaseAnalyticsEventManager.sendScreenLog(
            requireContext(), requireActivity(),
            "Product Listing Screen",
            TAG
        )
    }

    override fun onDestroyView() {
        // setListeners registers a new listener on every view creation; removing the old one here
        // stops the listeners from piling up across view re-creations.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setListeners() {
        //Back Stack Listener
        val fragment = this
        // Runs on every back-stack change. When this fragment is the top one again, for example
        // after the cart or product details screen is popped, it reloads the shop cart total and
        // the per-product quantities.
        backStackListener = FragmentManager.OnBackStackChangedListener {
            // requireActivity throws once the fragment is detached; the empty catch drops that and
            // any other error from the refresh.
            try {
                if (fragment.requireActivity().supportFragmentManager != null) {
                    val currentFragment =
                        CommonUtils().getCurrentTopFragment(requireActivity().supportFragmentManager)
                    if (currentFragment != null) {
                        if(currentFragment is ShopDetailsFragment) {
                            viewModel.getCartListByShop(true)
                            viewModel.getUserCartDetails(shopDetails?.id!!)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener!!)

        // Opens the cart on top of this screen; popping it back fires the refresh in the
        // back-stack listener.
        binding.shopDetailsContainerCart.setOnClickListener {
            fragment.showCartShopDetailsFragment()
        }

        binding.shopDetailsBackArrow.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.shopDetailsTabLayoutCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are added unselected and then selected in code, so this runs both for user
                // taps and for the delayed selection after the tabs are rebuilt.
                tabIndex = tab!!.position
                if (categoryArrayList.isNotEmpty() && shopDetails != null) {
                    selectedCategoryId = categoryArrayList[tabIndex].id
                    currentCategoryDetails = categoryArrayList[tabIndex]
                }

                Log.i(
                    "ShopDetailsFragment",
                    "shopcategorylisting - categoryDetail_args: $categoryDetail_args"
                )
                Log.i(
                    "ShopDetailsFragment",
                    "shopcategorylisting - currentCategoryDetails: $currentCategoryDetails"
                )

                // && binds tighter than ||, so products load when the picked tab is the category
                // already listed or when a search is running. Otherwise its subcategories are
                // requested, and the category observer either rebuilds the tabs or, if there are
                // none, loads this tab's products.
                if (currentCategoryId != null && selectedCategoryId == currentCategoryId || isSearchActive) {
                    switchTabs(tabIndex)
                } else getSubCategories(selectedCategoryId)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.shopDetailsTextViewSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(v.text.toString())
                true
            } else {
                false
            }
        }

        binding.shopDetailsTextViewSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Fires before every edit, so any typing shows the clear icon; afterTextChanged
                // hides it again once the field is empty.
                binding.shopDetailsIvClearSearch.visibility = View.VISIBLE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Erasing the whole text while results are shown ends the search and reloads the
                // current tab.
                if(s == null || s.isEmpty()){
                    binding.shopDetailsIvClearSearch.visibility = View.GONE
                    if(isSearchActive)
                        clearSearch()
                }
            }

        })

        binding.shopDetailsIvClearSearch.setOnClickListener {
            binding.shopDetailsTextViewSearch.setText("")
            clearSearch()
        }

        binding.shopDetailsItemsRecyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Checked only when a drag begins, so a fling that reaches the end loads the next
                // page on the following drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    currentItems = viewManager.childCount
                    totalItems = viewManager.itemCount

                    scrolledItems = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // True when the last item is on screen: a first visible position of 15 plus 5
                    // attached children equals 20 items.
                    if ((scrolledItems!! + currentItems!!) == totalItems!!) {
                        // Asks for another page only while every page so far came back full. With
                        // a limit of 10 on page 2, a count of 20 means more may exist, while 17
                        // means the list is complete. itemLimitPerPage must be non-null here.
                        if (pageNo * viewModel.itemLimitPerPage!! == viewModel.getProductListCount()) {
                            pageNo += 1
                            binding.progressBarShopDetails.visibility = View.VISIBLE
                            // A running search pages through results with no category; otherwise
                            // paging stays in currentCategoryId.
                            if(isSearchActive){
                                viewModel.getProductListByShop(
                                    categoryId = null,
                                    regionId = shopDetails?.regionId,
                                    shopId = shopDetails?.id!!,
                                    pageNo = pageNo,
                                    query = searchQuery
                                )
                            }else {
                                viewModel.getProductListByShop(
                                    categoryId = currentCategoryId,
                                    regionId = shopDetails?.regionId,
                                    shopId = shopDetails?.id!!,
                                    pageNo = pageNo,
                                    query = searchQuery
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupAdapter() {
        // The fragment itself is passed for both callback arguments.
        shopProductsAdapter = ShopProductsAdapter(this, true, this)
        viewManager = LinearLayoutManager(context)
        binding.shopDetailsItemsRecyclerview.layoutManager = viewManager
        binding.shopDetailsItemsRecyclerview.adapter = shopProductsAdapter
    }

    private fun setupObservers() {
        //Get User Detail Response
        viewModel.getUserDetailResponse.observe(viewLifecycleOwner, Observer { response ->
            Log.d(TAG, "getUserDetailResponse")
            if(response.status && response.data != null){
                // Stores the first cart id of the user; onItemAdded reads it back and gets 0 if
                // this reply has not arrived yet.
                PrefsHelper().savePref("shop_user_cart_id", response.data.userInfo.userCart[0].id)
            }
        })

        //ProductList Response
        viewModel.productListLiveData.observe(viewLifecycleOwner, Observer { list ->
            Log.d(TAG, "productListResponse")
            binding.progressBarShopDetails.visibility = View.GONE
            // A null list leaves the screen as it is; an empty list shows the empty-state text in
            // place of the list.
            list?.let {
                if (list.size > 0) {
                    binding.shopDetailsItemsRecyclerview.visibility = View.VISIBLE
                    binding.shopDetailsTextviewEmpty.visibility = View.GONE
                } else {
                    binding.shopDetailsItemsRecyclerview.visibility = View.GONE
                    binding.shopDetailsTextviewEmpty.visibility = View.VISIBLE
                }
                shopProductsAdapter.updateList(list)
            }
        })

        //AddToCart Response
        viewModel.addToCartResponse.observe(viewLifecycleOwner, Observer { response ->
            Log.d(TAG, "addToCartResponse")
            if(response.status && response.data != null){
                // Adds the price saved in onItemAdded; the cart-by-shop request sent next replaces
                // this value with the server total.
                cartAmount += currentProductAmount
                shopProductsAdapter.updateCartAction(response.data.item, true)
                viewModel.getCartListByShop(true)

                val firebaseAnalyticsEventManager = FirebaseAnalyticsEventManager()
                // Logs the product with quantity 1, the single unit requested in onItemAdded.
                firebaseAnalyticsEventManager.sendAddToCartLog(requireContext(),
                    addedProduct?.inventoryId.toString(), addedProduct?.productName ?: "", addedProduct?.price ?: 0.0, 1)
            }
        })

        //RemoveFromCart Response
        viewModel.removeFromCartResponse.observe(viewLifecycleOwner, Observer { response ->
            Log.d(TAG, "addToCartResponse")
            if(response.status && response.data != null){
                // Subtracts the price saved in onItemRemoved before the cart-by-shop reply sets
                // the shown total.
                cartAmount -= currentProductAmount
                shopProductsAdapter.updateCartAction(response.data.item, false)
                viewModel.getCartListByShop(true)
            }
        })

        //UpdateCart Response
        viewModel.updateCartResponse.observe(viewLifecycleOwner, Observer { response ->
            Log.d(TAG, "updateCartResponse")
            if(response.status && response.data != null){
                // Updates come from onItemRemoved when the quantity is above 1, so this path also
                // subtracts one unit's price.
                cartAmount -= currentProductAmount
                shopProductsAdapter.updateCartAction(response.data.item, true)
                viewModel.getCartListByShop(true)
            }
        })

        //GetUserCart Response
        viewModel.getUserCartResponse.observe(viewLifecycleOwner, Observer { response ->
            if(response.status && response.data != null){
                // Row quantities come from the full cart; the new ArrayList gives updateQuantity
                // its own copy of the items.
                cartAmount = 0.0
                val cartItemData = ArrayList<CartItemData>()
                cartItemData.addAll(response.data.cartItems)
                shopProductsAdapter.updateQuantity(cartItemData)
            }
        })

        //GetCartItemsByShop Response
        viewModel.getCartItemsByShopResponse.observe(viewLifecycleOwner, Observer { response ->
            if (response.data != null) {
                // The footer shows the first cart item's totalCartAmt as the total; with no items
                // it shows 0.00.
                cartAmount = 0.0
                if(response.data != null){
                    if (response.data?.cartItems != null && response.data!!.cartItems.isNotEmpty()) {
                        cartAmount = response.data!!.cartItems[0].totalCartAmt!!
                    }
                }
                // Two decimals, so 125.5 becomes 125.50; String.format uses the default locale for
                // the decimal separator.
                val formattedDouble = String.format("%.2f", cartAmount)
                binding.shopDetailsTextAmount.text = "Rs ${formattedDouble}"
            }
        })

        //GetShopPromotions Response
        viewModel.getShopPromotionsResponse.observe(viewLifecycleOwner, Observer { response ->
            if(response.status && response.data != null){
                if(response.data.active.isNotEmpty()){
                    val promotionsList = ArrayList<PromotionsData>()
                    // The loop keeps only the first five active promotions for the carousel.
                    var count = 0
                    for(promotionData in response.data.active){
                        if(count<5)
                            promotionsList.add(promotionData)
                        count++
                    }
                    // Placeholder entry that opens the full promotions list
                    if(response.data.active.size>5){
                        // Id -1 marks this entry; onHorizontalPromotionsSelected opens the full
                        // promotions dialog for it. For example, 8 active promotions show as 5
                        // cards plus this one.
                        promotionsList.add(PromotionsData(-1,"","","","","","",-1,-1, -1, 0,0,0,
                            "","",0, false, true, true,
                            6,0,0,"", "",
                            PromotionImages(-1,"",-1,"",false, "", "", "",
                                "","",""), null, null, null))
                    }
                    shopProductsAdapter.updatePromotionsList(promotionsList)
                }
            }
        })

        //GetCategoryList Response
        viewModel.getCategoryListResponseLiveData.observe(viewLifecycleOwner, Observer { response ->
            Log.d(TAG, "getCategoryListResponse")
            if(response.status && response.data != null) {
                if (response.data.categories.size > 0) {
                    // Starts as the category the tabs were opened for and becomes the parent given
                    // to the All entry.
                    var parentCategory: Int? = currentCategoryDetails?.id

                    if (categoryHistoryList.isEmpty()) {
                        // On the first load the trail starts with the starting category.
                        addToCategoriesHistory(parentCategory)
                    } else {
                        val categoryFilter =
                            categoryHistoryList.filter { t -> t.categoryId == selectedCategoryId }
                        if (categoryFilter.isEmpty()) addToCategoriesHistory(parentCategory)
                        parentCategory = selectedCategoryId
                        // 0 makes updateCategoryAndProducts treat the first entry as the category
                        // to select.
                        currentCategoryId = 0
                    }
                    categoryArrayList.clear()
                    binding.shopDetailsTabLayoutCategories.removeAllTabs()
                    // When a parent is known, a synthetic entry named All, built from
                    // parentCategory, leads the tabs.
                    if (parentCategory != null) {
                        categoryArrayList.add(Category(0, "", 0, "", "", parentCategory, true, false,
                            false, 0, 0, "All", 0, null, ""))
                    }
                    categoryArrayList.addAll(response.data.categories)
                    updateCategoryAndProducts()
                } else {
                    // With no subcategories and tabs already present, the picked tab is a leaf, so
                    // its products load.
                    if (categoryArrayList.size > 0) {
                        switchTabs(tabIndex)
                    } else {
                        // With no tabs and no subcategories, a single All tab is built for the
                        // starting category; currentCategoryId must be non-null here.
                        addToCategoriesHistory(currentCategoryId)
                        categoryArrayList.add(Category(0, "", 0, "", "", currentCategoryId!!,
                            true, false, false, 0, 0, "All", 0, null, ""))
                        updateCategoryAndProducts()
                    }
                }
                // The trail is redrawn after every successful category reply.
                if(categoryHistoryList.isNotEmpty())
                    binding.shopDetailsBreadcrumbsView.setBreadCrumbItems(categoryHistoryList.map { t -> t.breadCrumb } as MutableList<BreadCrumb>)
            }
        })

        //GetCategoryListAPIStatus Response
        viewModel.getCategoryListAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        //GetShopPromotionsAPIStatus Response
        viewModel.getShopPromotionsAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        //GetUserCartAPIStatus Response
        viewModel.getUserCartAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        //GetUserDetailAPIStatus Response
        viewModel.getUserDetailAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        //ProductListAPIStatus Response
        viewModel.productListAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        //AddToCartAPIStatus Response
        viewModel.addToCartAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        //RemoveFromCartAPIStatus Response
        viewModel.removeFromCartAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })

        //UpdateCartAPIStatus Response
        viewModel.updateCartAPIStatus.observe(viewLifecycleOwner, Observer { it ->
            processStatus(it, binding.snackbarCoordinatorContainer)
        })
    }

    private fun showCartProductDetailsFragment() {
        // Adds the screen only when no fragment with this tag exists or it is not visible; add
        // leaves this fragment underneath, so popping returns here.
        val currentCartProductDetailsFragment =
            activity?.supportFragmentManager?.findFragmentByTag("CartProductDetailsFragment") as CartProductDetailsFragment?
        if (currentCartProductDetailsFragment == null || currentCartProductDetailsFragment.isVisible == false) {
            val fragmentToAdd: Fragment = CartProductDetailsFragment.newInstance(0, "")
            activity?.let {
                it.supportFragmentManager.beginTransaction().add(
                    R.id.content_frame,
                    fragmentToAdd,
                    "CartProductDetailsFragment"
                ).addToBackStack("CartProductDetailsFragment")
                    .commit()
            }
        }
    }

    private fun showCartShopDetailsFragment() {
        // Same tag lookup as the other show methods; the back-stack entry lets the listener in
        // setListeners refresh the cart once this screen is popped.
        val currentCartShopDetailsFragment =
            activity?.supportFragmentManager?.findFragmentByTag("CartShopDetailsFragment") as CartShopDetailsFragment?
        if (currentCartShopDetailsFragment == null || currentCartShopDetailsFragment.isVisible == false) {
            val fragmentToAdd: CartShopDetailsFragment = CartShopDetailsFragment.newInstance(false)
            activity?.let {
                it.supportFragmentManager.beginTransaction().add(
                    R.id.content_frame,
                    fragmentToAdd,
                    "CartShopDetailsFragment"
                )
                    .addToBackStack("CartShopDetailsFragment")
                    .commit()
            }
        }
    }

    private fun showProductDetailsFragment(productID: Int) {
        val currentProductDetailsFragment =
            activity?.supportFragmentManager?.findFragmentByTag("ProductDetailsFragment") as ProductDetailsFragment?
        if (currentProductDetailsFragment == null || currentProductDetailsFragment.isVisible == false) {
            // Passes the shop as JSON, the product id and the last variant chosen in the list,
            // which is -1 if none was chosen.
            val fragmentToAdd = ProductDetailsFragment.newInstance(
                Gson().toJson(shopDetails),
                productID,
                variantID
            )
            activity?.let {
                it.supportFragmentManager.beginTransaction().add(
                    R.id.content_frame,
                    fragmentToAdd,
                    "ProductDetailsFragment"
                ).addToBackStack("ProductDetailsFragment")
                    .commit()
            }
        }
    }

    private fun performSearch(query: String?) {
        hideKeyboard()
        // Empty input only shows a message; the current list and state stay as they are.
        if(query.isNullOrEmpty()) {
            Toast.makeText(requireActivity(), getString(R.string.searchbox_empty), Toast.LENGTH_LONG).show()
            return
        }

        // Tabs and breadcrumbs are hidden while results are not tied to a category.
        binding.shopDetailsTabLayoutCategories.visibility = View.GONE
        binding.shopDetailsBreadcrumbsView.visibility = View.GONE
        isSearchActive= true
        searchQuery = query.trim()
        pageNo = 1

        // The request carries the query with no category, starting again from page 1.
        viewModel.getProductListByShop(
            categoryId = null,
            regionId = shopDetails?.regionId,
            shopId = shopDetails?.id!!,
            pageNo = pageNo,
            query = searchQuery
        )
    }

    private fun clearSearch(){
        hideKeyboard()
        binding.shopDetailsTextViewSearch.clearFocus()
        binding.shopDetailsTabLayoutCategories.visibility = View.VISIBLE
        binding.shopDetailsBreadcrumbsView.visibility = View.VISIBLE

        searchQuery = ""
        isSearchActive = false
        // Reloads the tab that was shown before the search; isSearchActive must already be false,
        // or switchTabs would run the search again.
        switchTabs(tabIndex)
    }

    private fun displayData() {
        // Gson returns null for a null string, so missing arguments leave shopDetails or
        // currentCategoryDetails null.
        shopDetails = Gson().fromJson(shopDetail_args, Shop::class.java)
        currentCategoryDetails = Gson().fromJson(categoryDetail_args, Category::class.java)
        currentCategoryId = if(currentCategoryDetails != null) currentCategoryDetails!!.id else null

        if (shopDetails != null) {
            binding.shopDetailsShopName.text = shopDetails?.name
            binding.shopDetailsShopAddress.text = shopDetails?.address?.formattedAddress
            binding.shopDetailsShopDistance.text = shopDetails?.distInfo?.formattedDistance

            val images = shopDetails!!.images
            if (images.isNotEmpty()) {
                // Uses scaleUrl400 when the first image is flagged isScale; otherwise it uses the
                // image's imageUrl.
                val imageURL: String? = if (images[0].isScale)
                    images[0].scaleUrl400.toString().trim()
                else images[0].imageUrl

                Glide.with(requireActivity())
                    .load(imageURL)
                    .placeholder(R.drawable.image_placeholder)
                    .into(binding.shopDetailsShopImage)
            }
        }
    }

    /**
     * Adds one unselected tab per entry whose id is not -1 and points tabIndex at the entry
     * matching currentCategoryId. If none matches, tabIndex keeps its previous value.
     */
    private fun updateCategoryAndProducts() {
        if (categoryArrayList.size > 0) {
            Log.i("categoryArrayList", "currentCategoryId: $currentCategoryId")
            if(currentCategoryId != null && currentCategoryId == 0){
                currentCategoryId = categoryArrayList[0].id
            }
            Log.i("categoryArrayList", "currentCategoryId1: $currentCategoryId")
            for (index in categoryArrayList.indices) {
                if (categoryArrayList[index].id != -1) {
                    binding.shopDetailsTabLayoutCategories.addTab(
                        binding.shopDetailsTabLayoutCategories.newTab()
                            .setText(categoryArrayList[index].name),
                        false
                    )
                    if (currentCategoryId != null && currentCategoryId == categoryArrayList[index].id) {
                        tabIndex = index
                        currentCategoryDetails = categoryArrayList[index]
                        Log.i("categoryArrayList", "tabIndex: $tabIndex")
                    }
                }
            }
            // Selects the tab after 100 ms, which fires onTabSelected to load its products or
            // subcategories; the _binding check skips this once the view is gone.
            Handler().postDelayed({
                if (_binding != null) {
                    binding.shopDetailsTabLayoutCategories.getTabAt(tabIndex)?.select()
                }
            }, 100)
        }
    }

    /**
     * Same as updateCategoryAndProducts except that currentCategoryDetails is left unchanged.
     */
    private fun updateCategoryAndProducts1() {
        if (categoryArrayList.size > 0) {
            Log.i("categoryArrayList", "currentCategoryId: $currentCategoryId")
            if(currentCategoryId != null && currentCategoryId == 0){
                currentCategoryId = categoryArrayList[0].id
            }
            Log.i("categoryArrayList", "currentCategoryId1: $currentCategoryId")
            for (index in categoryArrayList.indices) {
                if (categoryArrayList[index].id != -1) {
                    binding.shopDetailsTabLayoutCategories.addTab(
                        binding.shopDetailsTabLayoutCategories.newTab()
                            .setText(categoryArrayList[index].name),
                        false
                    )
                    if (currentCategoryId != null && currentCategoryId == categoryArrayList[index].id) {
                        tabIndex = index
                        Log.i("categoryArrayList", "tabIndex: $tabIndex")
                    }
                }
            }
            Handler().postDelayed({
                if (_binding != null) {
                    binding.shopDetailsTabLayoutCategories.getTabAt(tabIndex)?.select()
                }
            }, 100)
        }
    }

    private fun addToCategoriesHistory(categoryId: Int?) {
        // The crumb label comes from currentCategoryDetails rather than from categoryId; nothing
        // is added when either of them is null.
        if (currentCategoryDetails != null && categoryId != null) {
            categoryHistoryList.add(
                BreadCrumbItem(
                    categoryId,
                    BreadCrumb(currentCategoryDetails!!.name)
                )
            )
        }
    }

    private fun getSubCategories(categoryId: Int? = null) {
        // The reply goes to the category observer, which rebuilds the tabs or, if there are no
        // subcategories, loads the current tab's products.
        viewModel.getCategoryListByShop(shopDetails?.id!!, categoryId)
    }

    private fun switchTabs(position: Int) {
        // Resets paging and the local cart sum before loading page 1 for the tab, or rerunning the
        // search if one is active; both cart requests follow so the quantities and total match the
        // new list.
        viewModel.clearProductList()
        pageNo = 1
        cartAmount = 0.0
        tabIndex = position
        if (categoryArrayList.isNotEmpty() && shopDetails != null) {
            // position must be a valid index into categoryArrayList.
            currentCategoryId = categoryArrayList[position].id
            if(isSearchActive) {
                // Puts the query back into the field; performSearch sets pageNo to 1 again.
                binding.shopDetailsTextViewSearch.setText(searchQuery)
                performSearch(searchQuery)
            }
            else {
                viewModel.getProductListByShop(
                    categoryId = currentCategoryId,
                    regionId = shopDetails?.regionId,
                    shopId = shopDetails?.id!!,
                    pageNo = pageNo,
                    query = searchQuery
                )
            }
            viewModel.getCartListByShop(true)
            viewModel.getUserCartDetails(shopDetails?.id!!)
        }
    }


    private fun updateCartAmount(){
        // Shows cartAmount with two decimals and then plays the pop animation.
        val formattedDouble = String.format("%.2f", cartAmount)
        binding.shopDetailsTextAmount.text = "Rs ${formattedDouble}"
        animateCart()
    }

    private fun animateCart() {
        // Grows the total from zero to full size around its centre over 500 ms, overshooting
        // slightly before settling.
        val scaleAnim = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            interpolator = OvershootInterpolator()
        }
        binding.shopDetailsTextAmount.startAnimation(scaleAnim)
    }

    override fun onItemAdded(product: ProductVariant) {
        Log.i("-------->", "onItemAdded-------->${product.inventoryId}")
        // Cart id saved by the user-details observer; 0 when nothing has been stored yet.
        val shop_user_cart_id = PrefsHelper().getPref("shop_user_cart_id",0) as Int
        currentProductAmount = product.price
        // Each tap adds exactly one unit.
        viewModel.addItemToCart(shop_user_cart_id, product.inventoryId, 1, product.shopId)
        addedProduct = product
    }

    override fun onItemRemoved(product: ProductVariant) {
        currentProductAmount = product.price
        // A cartId of -1 means the row is not in the cart, so nothing is sent. Otherwise one unit
        // comes off: quantity 1 removes the line, and quantity 3 is updated to 2.
        if(product.cartId!=-1){
            if(product.quanty == 1)
                viewModel.removeItemFromCart(product.cartId)
            else
                viewModel.updateCartItem(product.cartId, product.quanty-1)
        }
    }

    override fun onProductSelected(product: ProductVariant) {
        showProductDetailsFragment(product.productId)
    }

    override fun onVariantSelected(product: ProductVariant) {
        // Only records the choice; it is used the next time a product details screen opens.
        variantID = product.variantId
    }

    //Horizontal Carousal Promotions
    override fun onHorizontalPromotionsSelected(promotion: PromotionsData?) {
        isPromotionSelectionActive = true
        promotion?.let {
            Log.i("ShopDetailsFragment", "onHorizontalPromotion: ${it.type}")
            // Id -1 is the placeholder appended after the first five promotions; it opens the full
            // list as a dialog right away via showNow, with this fragment passed as its callback.
            when (it.id) {
                -1 -> {
                    promotionSelectionDialogFragment = ShopPromotionsFragment.newInstance(Gson().toJson(shopDetails), this)
                    promotionSelectionDialogFragment.showNow(parentFragmentManager, "dialog")
                }
                else -> {
                    doPromotionAction(it)
                }
            }
        }
    }

    //Vertical Carousal Promotions in AlertDialog
    override fun onVerticalPromotionsSelected(promotion: PromotionsData?) {
        isPromotionSelectionActive = true
        promotion?.let {
            Log.i("ShopDetailsFragment", "onVerticalPromotion: ${it.type}")
            doPromotionAction(it)
        }
    }

    private fun doPromotionAction(promotion: PromotionsData?) {
        // Types not listed, a null promotion and SingleShop do nothing.
        when (promotion?.type) {
            "SingleProduct" -> {
                if (promotion.appliedProducts != null && promotion.appliedProducts!!.isNotEmpty()) {
                    isPromotionSelectionActive = true
                    currentProductId = promotion.appliedProducts?.get(0)?.productId
                    showProductDetailsFragment(currentProductId!!)
                }
            }
            "ShopParameterized" -> {
                var productId: Int? = null
                if (promotion.appliedProducts != null && promotion.appliedProducts!!.isNotEmpty()) {
                    productId = promotion.appliedProducts?.get(0)?.productId
                }
                var categoryId: Int? = null
                if (promotion.appliedCategory != null && promotion.appliedCategory!!.isNotEmpty()) {
                    categoryId = promotion.appliedCategory?.get(0)?.categoryId
                }
                // When a promotion names both a category and a product, the category wins.
                if (categoryId != null) {
                    Log.i("ShopDetailsFragment", "onHorizontalPromotion: category")
                    currentCategoryId = categoryId
                    selectSpecificCategory(currentCategoryId!!)
                } else if (productId != null) {
                    Log.i("ShopDetailsFragment", "onHorizontalPromotion: product: $productId - $searchQuery")
                    isPromotionSelectionActive = true
                    currentProductId = productId
                    showProductDetailsFragment(currentProductId!!)
                }
            }
            "SingleCategory" -> {
                if (promotion.appliedCategory != null && promotion.appliedCategory!!.isNotEmpty()) {
                    isPromotionSelectionActive = true
                    currentCategoryId = promotion.appliedCategory?.get(0)?.categoryId
                    selectSpecificCategory(currentCategoryId!!)
                }
            }
            "SingleShop" -> {}
        }
    }

    private fun selectSpecificCategory(productID: Int) {
        // productID holds a category id here and is matched against tab entries, with the last
        // match winning. Products load at once, and the delayed selection then moves the tab strip
        // and also runs onTabSelected; with no tabs nothing happens.
        if (categoryArrayList.size > 0) {
            for (index in categoryArrayList.indices) {
                if (categoryArrayList[index].id != -1) {
                    if (productID == categoryArrayList[index].id) {
                        tabIndex = index
                    }
                }
            }
            switchTabs(tabIndex)

            Handler().postDelayed({
                if (_binding != null) {
                    binding.shopDetailsTabLayoutCategories.getTabAt(tabIndex)?.select()
                }
            }, 100)
        }
    }
}
