/*
 * Shows one shop's categories as a grid and links them to the shop's detail and cart screens. The
 * shop arrives as JSON in the arguments and is decoded in displayData, which asks StoreViewModel
 * for the category list and, when a main category was given, for the shop's other categories.
 * Observers fill the two adapters, update the cart total and route every API status to
 * processStatus, which drives the progress dialog and snackbars. Category taps and empty
 * sub-category results add ShopDetailsFragment over content_frame, and a back-stack listener
 * reloads the cart total whenever this screen is on top again.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.Category
import com.bravenia.customer.data.model.shop.DataCategory
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.databinding.FragmentShopCategoryListingBinding
import com.bravenia.customer.interfaces.ShopListSelectionCallBack
import com.bravenia.customer.ui.adapters.ShopCategoriesAdapter
import com.bravenia.customer.ui.adapters.ShopOtherCategoriesAdapter
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.ui.base.StatusType
import com.bravenia.customer.utils.CommonUtils

/**
 * Passes itself to both adapters as their ShopListSelectionCallBack, so category taps arrive in
 * onCategoryClickListener.
 */
class ShopCategoryListingFragment : BaseFragment(), ShopListSelectionCallBack {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding is usable only while the view
     * exists and throws outside that window.
     */
    private var _binding: FragmentShopCategoryListingBinding? = null
    private val binding get() = _binding!!

    /**
     * Raw Shop JSON from the arguments; it is decoded again in displayData and on each category
     * tap.
     */
    private var shopDetail_args: String? = null
    /**
     * Null means the shop's top-level categories are listed; a value means the screen shows that
     * category's sub-categories and hides it from the other-categories grid.
     */
    private var currentCategoryId: Int? = null
    private var currentCategoryName: String? = null
    private var shopDetails: Shop? = null
    private var cartAmount = 0.0

    private lateinit var storeCategoriesAdapter: ShopCategoriesAdapter
    private lateinit var viewManager: LinearLayoutManager

    private lateinit var storeOtherCategoriesAdapter: ShopOtherCategoriesAdapter
    private lateinit var viewManagerOtherCategories: LinearLayoutManager

    private val viewModel: StoreViewModel by viewModels()

    /**
     * Both lists are reused across responses: each is cleared and refilled before being passed to
     * its adapter.
     */
    private val categoryArrayList: ArrayList<DataCategory> = ArrayList()
    private val otherCategoryArrayList: ArrayList<DataCategory> = ArrayList()
    /**
     * Held so onDestroyView can unregister the exact listener added in setListeners.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

            shopDetail_args = it.getString(ARG_SHOP)


            // getInt returns 0 for a missing key, so the containsKey check is what keeps an absent
            // id as null instead of category 0.
            currentCategoryId = if (it.containsKey(ARG_CATEGORY_ID)) {
                it.getInt(ARG_CATEGORY_ID)
            } else {
                null
            }

            currentCategoryName = if (it.containsKey(ARG_CATEGORY_NAME)) {
                it.getString(ARG_CATEGORY_NAME)
            } else {
                null
            }

        }
    }

    companion object {
        private const val ARG_SHOP = "args_shop"
        private const val ARG_CATEGORY_ID = "args_category_id"
        private const val ARG_CATEGORY_NAME = "args_category_name"
        private const val TAG = "CategoryListingFragment"
        /**
         * A single static slot shared by all instances; each newInstance call overwrites it, so
         * the last caller's callback wins.
         */
        var shopListSelectionCallBack: ShopListSelectionCallBack? = null
        val args = Bundle()

        @JvmStatic
        fun newInstance(
            shopListSelectionCallBack: ShopListSelectionCallBack,
            shop: String,
            categoryID: Int?,
            categoryName: String?
        ): Fragment =
            ShopCategoryListingFragment().apply {
                // The Companion qualifier is needed because inside apply the bare name resolves to
                // the function parameter, not this property.
                Companion.shopListSelectionCallBack = shopListSelectionCallBack
                val args = Bundle()
                args.putString(ARG_SHOP, shop)
                // Id and name are stored only when non-null, so onCreate's containsKey checks turn
                // their absence back into null.
                if (categoryID != null) {
                    args.putInt(ARG_CATEGORY_ID, categoryID)
                }
                if (categoryName != null) {
                    args.putString(ARG_CATEGORY_NAME, categoryName)
                }
                // Each instance gets its own arguments Bundle, so keys put by one call do not
                // reach another instance.
                arguments = args
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is registered on the activity's FragmentManager, which outlives this view,
        // so it is removed here before the binding it touches is dropped.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the FragmentManager attaches the returned root itself.
        _binding = FragmentShopCategoryListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters must exist before observers are registered, because a ViewModel that survived a
        // view recreation can deliver cached values at once and the observers call updateList on
        // the lateinit adapters.
        setupAdapters()
        setListeners()
        setupObservers()
        displayData()
    }

    private fun setupAdapters() {
        // Both grids share one column count computed from the current screen width.
        val columns = calculateNoOfColumns()
        storeCategoriesAdapter = ShopCategoriesAdapter(this, true)
        viewManager = GridLayoutManager(context, columns)
        binding.categoryListingRecyclerView.layoutManager = viewManager
        binding.categoryListingRecyclerView.adapter = storeCategoriesAdapter

        storeOtherCategoriesAdapter = ShopOtherCategoriesAdapter(this, true)
        viewManagerOtherCategories = GridLayoutManager(context, columns)
        binding.otherCategoryListingRecyclerView.layoutManager = viewManagerOtherCategories
        binding.otherCategoryListingRecyclerView.adapter = storeOtherCategoriesAdapter
    }

    private fun setListeners() {
        binding.shopCategoriesBackArrow.setOnClickListener {
           // Delegates to the activity's back handling, which pops this fragment when it is on the
           // back stack.
           requireActivity().onBackPressed()
        }

        binding.shopCategoriesContainerCart.setOnClickListener {
         showCartShopDetailsFragment()
        }

        // Fires on every back-stack change; the cart is reloaded only when the top fragment is any
        // ShopCategoryListingFragment, for example after the cart or shop details screen above it
        // is popped.
        backStackListener = FragmentManager.OnBackStackChangedListener {
            try {
                if (requireActivity().supportFragmentManager != null) {
                    val currentTopFragment =
                        CommonUtils().getCurrentTopFragment(requireActivity().supportFragmentManager)
                    if (currentTopFragment != null && currentTopFragment is ShopCategoryListingFragment) {
                        viewModel.getCartListByShop(true)
                    }
                }
            } catch (e: Exception) {

            }
        }
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener!!)
    }

    private fun showCartShopDetailsFragment() {
        // A new cart screen is added only when none with this tag exists or the existing one is
        // hidden, so repeated taps do not stack duplicates.
        var fragment =
            activity?.supportFragmentManager?.findFragmentByTag("CartShopDetailsFragment") as CartShopDetailsFragment?
        if (fragment == null || !fragment.isVisible) {
            fragment = CartShopDetailsFragment.newInstance(false)
            // add keeps this fragment underneath, and addToBackStack lets back remove the cart
            // screen, which in turn triggers the back-stack listener.
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(
                    R.id.content_frame, fragment, "CartShopDetailsFragment"
                )?.addToBackStack("CartShopDetailsFragment")?.commit()
        }
    }

    private fun displayData() {

        // Gson returns null for a null string, so with no shop argument the whole block below is
        // skipped and nothing is requested or shown.
        shopDetails = Gson().fromJson(shopDetail_args, Shop::class.java)
        shopDetails?.let {
            // The id must be present in the JSON; a missing id throws here.
            viewModel.getCategoryListByShop(it.id!!, currentCategoryId)

            binding.shopCategoriesShopName.text = it.name
            binding.shopCategoriesShopAddress.text = it.address?.formattedAddress

            binding.shopCategoriesShopDistance.text = it.distInfo?.formattedDistance

            // Only the first image is used, and the images list must be non-null.
            if (it.images!!.isNotEmpty()) {
                var url: String? = ""
                // Scaled images use the 400 variant URL; others use the original imageUrl.
                if (it.images!![0].isScale) {
                    url = it.images!![0].scaleUrl400.toString().trim()
                } else {
                    url = it.images!![0].imageUrl
                }
                Glide.with(requireActivity())
                    .load(url)
                    .placeholder(R.drawable.image_placeholder)
                    .into(binding.shopCategoriesShopImage)
            }

            // Display Main Category
            if ((currentCategoryName != null) && (currentCategoryId!= null)) {
                // Other categories are requested only when both name and id were passed; otherwise
                // the heading is hidden and that request is never made.
                binding.categoryListingTextMainCategory.text = currentCategoryName
                binding.categoryListingTextMainCategory.visibility = View.VISIBLE
                viewModel.getOtherCategoryListByShop(it.id!!)
            } else {
                binding.categoryListingTextMainCategory.text = ""
                binding.categoryListingTextMainCategory.visibility = View.GONE
            }
        }
    }

    private fun setupObservers() {
        viewModel.getCategoryListResponseLiveData.observe(viewLifecycleOwner) { shopDataApiResponse ->
            Log.d(TAG, "getCategoryListResponse")

            // A false status is ignored here; errors are reported through the separate status
            // LiveData handled by processStatus.
            if (shopDataApiResponse.status) {

                if (shopDataApiResponse.data != null && shopDataApiResponse.data.categories.size > 0) {
                    categoryArrayList.clear()
                    for (category in shopDataApiResponse.data.categories) {
                        // Entries replace the previous contents of the list, which is then handed
                        // to the adapter as a whole.
                        categoryArrayList.add(
                            DataCategory(
                                category, category.id, 0, 0, 0
                            )
                        )
                    }
                    storeCategoriesAdapter.updateList(categoryArrayList)

                    binding.categoryListingRecyclerView.visibility = View.VISIBLE
                } else {

                    // A chosen category with no sub-categories skips this screen's grid and opens
                    // ShopDetailsFragment for the shop with a null category.
                    if(currentCategoryId != null) {
                        loadShopDetails(shopDetails, null)
                    } else {
                        // At top level an empty result just shows the empty-state text.
                        binding.categoryListingEmptyTextView.visibility = View.VISIBLE

                    }
                }
            }
        }

        viewModel.getOtherCategoryListResponseLiveData.observe(viewLifecycleOwner) { shopsDataApiResponse ->
            if (shopsDataApiResponse.status) {
                if (shopsDataApiResponse.data != null && shopsDataApiResponse.data.categories.size > 0) {
                    otherCategoryArrayList.clear()
                    for (category in shopsDataApiResponse.data.categories) {
                        // Excludes the current category from the other list; with current id 7 and
                        // response ids 3, 7, 9 the list holds 3 and 9. Each category's id must be
                        // non-null.
                        if ((currentCategoryId == null) || (currentCategoryId!=category.id!!)) {
                            otherCategoryArrayList.add(
                                DataCategory(
                                    category, category.id, 0, 0, 0
                                )
                            )
                        }
                    }
                    storeOtherCategoriesAdapter.updateList(otherCategoryArrayList)

                    // Display Other Categories
                    if ((currentCategoryId != null) && (currentCategoryName != null) && (otherCategoryArrayList.isNotEmpty())) {
                        binding.categoryListingTextOtherCategory.visibility = View.VISIBLE
                        binding.otherCategoryListingRecyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewModel.getCartItemsByShopResponse.observe(viewLifecycleOwner) { response ->
            if (response.data != null) {
                // Reset first so a response with no cart items shows 0.00; otherwise the first
                // item's totalCartAmt is the figure shown.
                cartAmount = 0.0
                if (response.data != null && response.data?.cartItems != null && response.data?.cartItems!!.isNotEmpty()) {
                    cartAmount = response.data?.cartItems!![0].totalCartAmt!!
                }
                // Formats with two decimals in the default locale, so 1234.5 becomes "Rs 1234.50".
                binding.shopCategoriesTextAmount.text = "Rs ${"%.2f".format(cartAmount)}"
            }
        }

        // All three requests feed the same processStatus, so they share one progress dialog, and a
        // terminal status from any of them dismisses it.
        viewModel.getCartItemsByShopAPIStatus.observe(
            viewLifecycleOwner
        ) { status ->
            processStatus(status)
        }

        viewModel.getCategoryListAPIStatus.observe(
            viewLifecycleOwner
        ) { status ->
            processStatus(status)
        }

        viewModel.getOtherCategoryListAPIStatus.observe(
            viewLifecycleOwner
        ) { status ->
            processStatus(status)
        }
    }

    fun calculateNoOfColumns(): Int {
        val displayMetrics = requireContext().resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        // Converts the width to dp and rounds to the nearest multiple of 110 dp; a 1080 px screen
        // at density 2.625 is about 411 dp, giving 3.74 + 0.5 = 4.24, so 4 columns.
        return (dpWidth / 110 + 0.5).toInt()
    }

    private fun processStatus(resource: ResourceStatus) {
        when (resource.status) {
            StatusType.SUCCESS -> {
                dismissDialog()
            }
            StatusType.ERROR -> {
                // ERROR statuses are expected to carry a non-null message; an empty one falls back
                // to the generic error string.
                val msg = resource.message!!
                if (msg.isNotEmpty()) {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        msg,
                        10,
                        4
                    )
                } else {
                    CommonUtils().displayCustomSnackBar(
                        binding.snackbarCoordinatorContainer,
                        getString(R.string.something_went_wrong),
                        10,
                        4
                    )
                }
                dismissDialog()
            }

            StatusType.EMPTY_RESPONSE -> {
                dismissDialog()
            }
            StatusType.NO_NETWORK -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.no_network_msg),
                    10,
                    4
                )
            }
            StatusType.TIMEOUT -> {
                dismissDialog()
                CommonUtils().displayCustomSnackBar(
                    binding.snackbarCoordinatorContainer,
                    getString(R.string.slow_network_msg),
                    10,
                    4
                )
            }
            StatusType.SESSION_EXPIRED -> {
                dismissDialog()
                Toast.makeText(context, "Session expired", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            }
            // Only PROGRESSING shows the dialog; any status not listed above is ignored.
            StatusType.PROGRESSING -> {
                showDialog()
            }
            else -> {}
        }
    }

    /**
     * Uses the same tag check as the cart screen, so a visible shop details screen is not added
     * twice.
     */
    private fun loadShopDetails(shopDetails: Shop?, category: Category?) {
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag("ShopDetailsFragment") as ShopDetailsFragment?
        if (fragment == null || !fragment.isVisible) {
            // Shop and category are serialized back to JSON for the new fragment; a null category
            // is sent as the JSON text null.
            val shopDetailsFragment = ShopDetailsFragment.newInstance(
                Gson().toJson(shopDetails),
                Gson().toJson(category),
                false,
                "",
                101,
                false,
                null
            )
            activity?.supportFragmentManager?.beginTransaction()?.add(
                R.id.content_frame,
                shopDetailsFragment,
                "ShopDetailsFragment"
            )?.addToBackStack("ShopDetailsFragment")?.commit()
        }
    }

    override fun onCategoryClickListener(category: DataCategory?) {
        // Decodes the shop argument afresh on every tap, then passes the Category wrapped in the
        // tapped DataCategory, or null if none was given.
        shopDetails = Gson().fromJson(shopDetail_args, Shop::class.java)
        loadShopDetails(shopDetails, category?.category)
    }

    /**
     * Shop taps have no effect on this screen.
     */
    override fun onShopClickListener(category: Shop?) {
    }
}
