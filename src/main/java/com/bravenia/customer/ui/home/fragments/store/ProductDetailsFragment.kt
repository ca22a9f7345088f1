/*
 * Shows one shop product with its variants, lets the user add or remove the chosen variant from
 * the cart, and lists up to five other products from the same category. onViewCreated attaches
 * observers, the similar-products list and click listeners. It then decodes the shop JSON from the
 * arguments and asks StoreViewModel for the product details. The details observer picks a variant
 * and calls displayData, which fills the screen and requests the category's product list. Cart
 * taps from the opened product or the similar list go through the view model; their responses
 * update selectedVariant or the adapter, then reload the shop cart to refresh the total shown.
 */
package com.bravenia.customer.ui.home.fragments.store

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.bravenia.customer.R
import com.bravenia.customer.data.model.shop.CartItemData
import com.bravenia.customer.data.model.shop.CartResponse
import com.bravenia.customer.data.model.shop.ProductData
import com.bravenia.customer.data.model.shop.ProductDetailsData
import com.bravenia.customer.data.model.shop.ProductDetailsInventory
import com.bravenia.customer.data.model.shop.ProductVariant
import com.bravenia.customer.data.model.shop.Shop
import com.bravenia.customer.databinding.FragmentProductDetailsBinding
import com.bravenia.customer.interfaces.ShopProductSelectionCallBack
import com.bravenia.customer.ui.adapters.ProductVariantChoiceAdapter
import com.bravenia.customer.ui.adapters.ShopProductsAdapter
import com.bravenia.customer.ui.adapters.ShopVariantSelectionCallBack
import com.bravenia.customer.ui.base.BaseFragment
import com.bravenia.customer.utils.CommonUtils
import com.bravenia.customer.utils.FirebaseAnalyticsEventManager
import com.bravenia.customer.utils.PrefsHelper
import java.text.DecimalFormat

/**
 * Implements both the similar-products callback and the variant-grid callback, so taps in either
 * list arrive at this fragment.
 */
class ProductDetailsFragment : BaseFragment(), ShopProductSelectionCallBack,
    ShopVariantSelectionCallBack {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws whenever this is
     * null.
     */
    private var _binding: FragmentProductDetailsBinding? = null
    private val binding: FragmentProductDetailsBinding
        get() = _binding!!

    /**
     * viewModels() scopes the StoreViewModel to this fragment, so each product screen has its own
     * LiveData and request state.
     */
    private val viewModel: StoreViewModel by viewModels()

    /**
     * Decoded from shopDetail_args in onViewCreated; its id is force-unwrapped by the detail, cart
     * and list requests, so those requests need a decoded shop.
     */
    private var shopDetails: Shop? = null

    /**
     * First entry of the details response; stays null until it arrives, and the opened-product
     * handlers do nothing while it is null.
     */
    private var productDetailsData: ProductDetailsData? = null

    private lateinit var shopProductsAdapter: ShopProductsAdapter
    private lateinit var productVariantChoiceAdapter: ProductVariantChoiceAdapter

    private lateinit var viewManager: LinearLayoutManager

    private var shopDetail_args: String? = null
    /**
     * Both ids start at -1 and are overwritten in onCreate from the arguments; variantID picks
     * which variant is shown first.
     */
    private var productID = -1
    private var variantID = -1
    private var productVariantID = -1

    /**
     * The variant on screen; cart responses change its quanty and cartId in place, and
     * updateCounterUI reads them back.
     */
    private var selectedVariant: ProductDetailsInventory? = null

    /**
     * Kept so onDestroyView can unregister the same listener instance from the activity's fragment
     * manager.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * cartAmount is the total shown in the cart bar; currentProductAmount is the price recorded by
     * the last add or remove request, applied by the response observers.
     */
    private var cartAmount = 0.0
    private var currentProductAmount = 0.0

    /**
     * Latest items from getUserCartResponse; displayData reuses them to show the count of a newly
     * selected variant before the server reloads.
     */
    var cartItems: ArrayList<CartItemData> = arrayListOf()

    private var currentCategoryId = -1

    /**
     * Captured when an add request is sent and read by the add-to-cart observer, which logs the
     * analytics event with a quantity of 1.
     */
    var fbLogProductID: Int? = null
    var fbLogProductPrice: Double? = null
    var fbLogProductname: String? = null


    companion object {
        private const val TAG = "ProductDetailsFragment"
        /**
         * Shared by all instances; each newInstance call replaces it with a fresh bundle.
         */
        var args: Bundle? = null

        /**
         * The shop is passed as a JSON string, which Gson decodes in onViewCreated; the product id
         * goes under "args_inventory_id".
         */
        @JvmStatic
        fun newInstance(shop: String, productID: Int, variantID: Int): Fragment {
            val fragment = ProductDetailsFragment()
            args = Bundle()
            args?.putString("args_shop", shop)
            args?.putInt("args_inventory_id", productID)
            args?.putInt("args_variant_id", variantID)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a bundle without ids yields 0 rather than
        // the -1 defaults.
        arguments?.let {
            shopDetail_args = it.getString("args_shop")
            productID = it.getInt("args_inventory_id")
            variantID = it.getInt("args_variant_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentProductDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they deliver values only once the view is
        // started, after setupAdapter has created the lateinit adapter they use.
        setupObservers()
        setupAdapter()

        setListeners()

        // Gson returns null for a null input string; in that case no details are requested and the
        // screen stays unfilled.
        shopDetails = Gson().fromJson(shopDetail_args, Shop::class.java)

        if (shopDetails != null) {
            viewModel.getProductDetails(productID, shopDetails?.id!!)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener here stops it running against a view that no longer exists.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen-view analytics event every time the screen resumes, including after
        // returning from another screen.
        FirebaseAnalyticsEventManager().sendScreenLog(
            context = requireContext(),
            activity = requireActivity(),
            screenName = "Product Details Screen",
            screenClass = "ProductDetailsFragment"
        )
    }

    private fun setListeners() {
        // Fires on every back stack change; when this fragment is the top one again, for example
        // after the cart screen is closed, it reloads the cart so counts and totals reflect edits
        // made elsewhere. Any exception, such as requireActivity throwing after detachment, is
        // caught and ignored.
        val listener = FragmentManager.OnBackStackChangedListener {
            try {
                if (requireActivity().supportFragmentManager != null) {
                    val commonUtils = CommonUtils()
                    val currentFragment =
                        commonUtils.getCurrentTopFragment(requireActivity().supportFragmentManager)

                    // Refresh the cart when this screen comes back on top
                    if (currentFragment != null && currentFragment is ProductDetailsFragment) {

                        // Two reloads: the shop's cart list and the user's cart details for this
                        // shop.
                        viewModel.getCartListByShop(true)
                        viewModel.getUserCartDetails(shopDetails?.id!!)
                    }
                }
            } catch (e: Exception) {

            }
        }
        backStackListener = listener
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(listener)
        // Opens the cart screen on top of this one.
        binding.productDetailsContainerCart.setOnClickListener {
            showCartShopDetailsFragment()
        }

        binding.productDetailsBackArrow.setOnClickListener {
            activity?.onBackPressed()
        }
        // The lone add container and the plus button both add one unit of the selected variant.
        binding.productDetailsCounterContainerSingle.setOnClickListener {
            onOpenedItemAdded()
        }
        binding.productDetailsBtnAddItem.setOnClickListener {
            onOpenedItemAdded()
        }
        binding.productDetailsBtnRemoveItem.setOnClickListener {
            onOpenedItemRemoved()
        }
    }

    private fun setupAdapter() {

        shopProductsAdapter = ShopProductsAdapter(this, false, null)
        viewManager = LinearLayoutManager(context)

        binding.productDetailsItemsRecyclerview.apply {
            layoutManager = viewManager
            adapter = shopProductsAdapter
        }
    }

    private fun setupObservers() {
        // Acts only on a successful response with data. If the returned item is the opened variant
        // it updates that variant in place, otherwise the matching row in the similar list; it
        // then reloads the cart total and logs add-to-cart analytics with the values captured when
        // the request was sent.
        viewModel.addToCartResponse.observe(viewLifecycleOwner) { cartData ->
            Log.d(TAG, "addToCartResponse")
            if (cartData.status && cartData.data != null) {
                // Provisional change; the cart-list observer later replaces cartAmount with the
                // server total.
                cartAmount += currentProductAmount
                if (selectedVariant != null && selectedVariant?.variantId == cartData.data.item.variantId) {
                    updateOpenedProductCartAction(cartData.data.item, true)
                } else {
                    shopProductsAdapter.updateCartAction(cartData.data.item, true)
                }
                viewModel.getCartListByShop(true)
                FirebaseAnalyticsEventManager().sendAddToCartLog(
                    context = requireContext(),
                    itemId = fbLogProductID.toString(),
                    itemName = fbLogProductname ?: "",
                    price = fbLogProductPrice ?: 0.0,
                    qty = 1
                )
            }
        }

        // Passes false, so updateOpenedProductCartAction subtracts the returned qty; for example a
        // quantity of 1 minus a returned 1 gives 0, which shows the lone add button again.
        viewModel.removeFromCartResponse.observe(viewLifecycleOwner) { cartData ->
            Log.d(TAG, "addToCartResponse")
            if (cartData.status && cartData.data != null) {
                cartAmount -= currentProductAmount
                if (selectedVariant != null && selectedVariant?.variantId == cartData.data.item.variantId) {
                    updateOpenedProductCartAction(cartData.data.item, false)
                } else {
                    shopProductsAdapter.updateCartAction(cartData.data.item, false)
                }
                viewModel.getCartListByShop(true)
            }
        }

        // Passes true, so the returned qty replaces the local quantity; for example a variant at 3
        // updated to 2 shows 2.
        viewModel.updateCartResponse.observe(viewLifecycleOwner) { cartData ->
            Log.d(TAG, "updateCartResponse")
            if (cartData.status && cartData.data != null) {
                cartAmount -= currentProductAmount
                if (selectedVariant != null && selectedVariant?.variantId == cartData.data.item.variantId) {
                    updateOpenedProductCartAction(cartData.data.item, true)
                } else {
                    shopProductsAdapter.updateCartAction(cartData.data.item, true)
                }
                viewModel.getCartListByShop(true)
            }
        }

        // Replaces cartItems with the full cart, then pushes quantities into both the
        // similar-products adapter and the opened variant.
        viewModel.getUserCartResponse.observe(viewLifecycleOwner) { cartData ->
            if (cartData.status && cartData.data != null) {
                cartAmount = 0.0
                cartItems.clear()
                cartItems.addAll(cartData.data.cartItems)
                shopProductsAdapter.updateQuantity(cartItems)
                updateOpenedProductQuantity(cartItems)
            }
        }

        // The total comes from the first cart entry's totalCartAmt and shows 0.00 when there is no
        // entry; for example 120.5 is shown as "Rs 120.50".
        viewModel.getCartItemsByShopResponse.observe(viewLifecycleOwner) { cartItemsResponse ->
            if (cartItemsResponse.data != null) {
                cartAmount = 0.0
                binding.run {
                    if (cartItemsResponse.data != null && (cartItemsResponse.data!!.cartItems != null)
                    ) {
                        if (cartItemsResponse.data!!.cartItems.isNotEmpty()) {
                            val cartData = cartItemsResponse.data!!.cartItems[0]
                            cartAmount = cartData.totalCartAmt!!
                        }
                    }
                    productDetailsTextAmount.text = "Rs ${String.format("%.2f", cartAmount)}"
                }
            }
        }

        // Takes the first details entry and the first variant by default, then scans for the
        // variant whose id equals variantID; with no match the first stays selected, and with no
        // variants selectedVariant stays null so displayData fills nothing.
        viewModel.productDetailsResponse.observe(viewLifecycleOwner) { productDetailsResponse ->
            Log.d(TAG, "productDetailsResponse")
            if (productDetailsResponse.status && productDetailsResponse.data != null) {
                productDetailsData = productDetailsResponse.data[0]
                if (productDetailsData != null) {
                    if(productDetailsData!!.variants.isNotEmpty()) {
                        selectedVariant = productDetailsData!!.variants[0]
                        for (productDetail in productDetailsData!!.variants) {
                            if (productDetail.variantId == variantID) {
                                selectedVariant = productDetail
                            }
                        }
                    }
                }
                setVariantsAndDisplay()
            }
        }

        viewModel.productListLiveData.observe(viewLifecycleOwner) { productListData ->
            Log.d(TAG, "productListResponse")
            if (productListData != null) {
                updateSimilarProductList(productListData)
            }
        }

//region Status
        viewModel.addToCartAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }
        viewModel.removeFromCartAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }
        viewModel.updateCartAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }
        viewModel.getCartItemsByShopAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }
        viewModel.productDetailsAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }
        viewModel.productListAPIStatus.observe(viewLifecycleOwner) {
            processStatus(it, binding.snackbarCoordinatorContainer)
        }

//endregion
    }

    private fun showCartShopDetailsFragment() {
        // Adds a new cart screen only when none with this tag exists or the existing one is not
        // visible. It is added over this screen and placed on the back stack, so pressing back
        // returns here and triggers the back-stack refresh.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("CartShopDetailsFragment") as CartShopDetailsFragment?
        if (fragment == null || fragment.isVisible != true) {
            val instanceFragment = CartShopDetailsFragment.newInstance(false)

            activity?.apply {
                supportFragmentManager.beginTransaction().add(
                    R.id.content_frame, instanceFragment, "CartShopDetailsFragment"
                ).addToBackStack("CartShopDetailsFragment").commit()
            }
        }
    }

    private fun setVariantsAndDisplay() {
        // A new adapter is built from the current variants each time details arrive.
        productVariantChoiceAdapter = ProductVariantChoiceAdapter(requireContext(), productDetailsData!!.variants, this)
        binding.productDetailsProductWeightGrid.setAdapter(productVariantChoiceAdapter)
        binding.productDetailsProductWeightGrid.setExpanded(true)
        displayData()
    }

    private fun displayData() {
        // Display values on UI
        if (selectedVariant != null) {
            // Marks the selected variant in the grid by its position.
            productVariantChoiceAdapter.selectedItemPosition = productVariantChoiceAdapter.getItemPosByVariant(selectedVariant)

            binding.productDetailsTxtName.setText(selectedVariant?.productName)
            binding.productDetailsProductWeight.setText(selectedVariant?.weightWithUnit)
            binding.productDetailsTxtDisclaimer.setText(selectedVariant?.variant?.category?.disclaimer)
            // The price string is rendered as HTML with legacy mode.
            binding.productDetailsProductPrice.text = HtmlCompat.fromHtml(
                selectedVariant?.productPrice!!,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.productDetailsTextDiscount.text = selectedVariant?.discount
            binding.productDetailsContainerDiscount.visibility =
                if (selectedVariant?.isDiscountAvailable!!) View.VISIBLE else View.GONE

            // The description views' visibility follows productDetailsData.description, while the
            // text below comes from the variant description, then the product description, then an
            // empty string.
            binding.productDetailsTxtDescription.visibility = if (!productDetailsData?.description.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.productDetailsDescriptionHeading.visibility = if (!productDetailsData?.description.isNullOrEmpty()) View.VISIBLE else View.GONE

            binding.productDetailsTxtDisclaimer.visibility = if (selectedVariant?.variant?.category?.disclaimer?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.productDetailsDisclaimerHeading.visibility = if (selectedVariant?.variant?.category?.disclaimer?.trim().isNullOrEmpty()) View.GONE else View.VISIBLE

            val variantDetails = if (!selectedVariant?.variantDescription.isNullOrEmpty()) {
                selectedVariant?.variantDescription
            } else if (!productDetailsData?.productDescription.isNullOrEmpty()) {
                productDetailsData?.productDescription
            } else {
                ""
            }

            binding.productDetailsTxtDescription.text = variantDetails

            // Uses an empty URL when there are no images, otherwise the first image's scaleUrl400
            // when isScale is set, or else its imageUrl.
            val imageURL: String = if (selectedVariant!!.variant.images.isNullOrEmpty()) {
                ""
            } else if (selectedVariant!!.variant.images[0].isScale) {
                selectedVariant!!.variant.images[0].scaleUrl400.toString().trim()
            } else {
                selectedVariant!!.variant.images[0].imageUrl.toString().trim()
            }

            Glide.with(requireActivity())
                .load(imageURL)
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .into(binding.productDetailsImage)

            // Each display, including every variant change, requests the category's product list
            // for this shop, which feeds updateSimilarProductList.
            viewModel.getProductListByShop(productDetailsData?.categoryId, shopDetails?.regionId, shopDetails?.id!!, 1, "")
        }

        // Runs even without a selected variant, syncing the counter with the last known cart
        // items.
        updateOpenedProductQuantity(cartItems)
    }

    /**
     * Keeps, in list order, the first five products whose id differs from the opened product; for
     * example, from eight products with the opened one third, it keeps the first, second, fourth,
     * fifth and sixth.
     */
    private fun updateSimilarProductList(allProductList: ArrayList<ProductData>) {
        val similarProductList = ArrayList<ProductData>()
        var i = 0
        // Keep at most five products other than the opened one
        for (product in allProductList) {
            if (product?.id != productDetailsData?.id && i < 5) {
                similarProductList.add(product)
                i++
            }
        }

        // The section and its heading are hidden together when no similar products remain.
        if (similarProductList.size > 0) {
            binding.productDetailsItemsRecyclerview.visibility = View.VISIBLE
            binding.productDetailsTextSimilarProducts.visibility = View.VISIBLE
        } else {
            binding.productDetailsItemsRecyclerview.visibility = View.GONE
            binding.productDetailsTextSimilarProducts.visibility = View.GONE
        }

        shopProductsAdapter.updateList(similarProductList)
    }

    private fun updateCartAmount() {
        // "0.##" drops trailing zeros and keeps at most two decimals: 120.0 shows "Rs 120" and
        // 99.5 shows "Rs 99.5".
        val df = DecimalFormat("0.##")
        binding.productDetailsTextAmount.text = "Rs ${df.format(cartAmount)}"

        animateCart()
    }

    private fun animateCart() {
        // Grows the amount text from nothing to full size around its centre over 500 ms; the
        // overshoot interpolator briefly passes full size before settling.
        val animation = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f
        )
        animation.duration = 500
        animation.interpolator = OvershootInterpolator()
        binding.productDetailsTextAmount.startAnimation(animation)
    }


    /**
     * Adds one unit of the selected variant, using the cart id stored in preferences (0 when
     * unset). It records the price for the total and the analytics fields, and needs
     * selectedVariant to be set.
     */
    fun onOpenedItemAdded() {
        if (productDetailsData != null) {
            val product = selectedVariant
            val shopUserCartId = PrefsHelper().getPref("shop_user_cart_id", 0) as Int
            currentProductAmount = product?.price!!
            fbLogProductID = product.id
            fbLogProductPrice = product.price
            fbLogProductname = product.productName

            viewModel.addItemToCart(shopUserCartId, product.id, 1, product.shopId)
        }
    }
    /**
     * Does nothing while cartId is -1, meaning the variant is not in the cart. At quantity 1 the
     * cart line is removed; otherwise it is updated to one less, for example 3 becomes 2.
     */
    fun onOpenedItemRemoved() {
        if (productDetailsData != null) {
            val product = selectedVariant
            currentProductAmount = product?.price!!
            if (product.cartId != -1) {
                if (product.quanty == 1) {
                    viewModel.removeItemFromCart(product.cartId)
                } else {
                    viewModel.updateCartItem(product.cartId, product.quanty - 1)
                }
            }
        }
    }

    /**
     * Changes the variant only when both variant id and shop id match the response; it then takes
     * the server cart id and either replaces or reduces the quantity. The counter is refreshed in
     * every case.
     */
    private fun updateOpenedProductCartAction(cartData: CartResponse, isAdd: Boolean) {
        if (selectedVariant != null && selectedVariant?.variantId == cartData.variantId) {
            if (selectedVariant != null && selectedVariant?.shopId == cartData.shopId) {
                selectedVariant?.cartId = cartData.id
                if (isAdd) {
                    selectedVariant?.quanty = cartData.qty
                } else {
                    selectedVariant?.quanty = (selectedVariant?.quanty!! - cartData.qty)
                }
            }
        }

        updateCounterUI()
    }

    /**
     * Scans for a cart entry with the selected variant's id and shop id; each pass writes the
     * quantity and cart id found so far (0 and -1 when none), so the last match wins. With an
     * empty list the loop body never runs and the variant keeps its previous values.
     */
    private fun updateOpenedProductQuantity(cartItems: ArrayList<CartItemData>) {
        var quantity = 0
        var cartId = -1
        for (item in cartItems) {
            if (selectedVariant != null && item.item.variantId == selectedVariant?.variantId) {
                if (selectedVariant != null && item.item.shopId == selectedVariant?.shopId) {
                    quantity = item.qty
                    cartId = item.id
                }
            }
            if (productDetailsData != null && selectedVariant != null) {
                selectedVariant!!.quanty = quantity
                selectedVariant!!.cartId = cartId
                updateCounterUI()
            }
        }

        updateCounterUI()
    }

    /**
     * A quantity above zero shows the minus, count and plus container; zero or below shows only
     * the single add container.
     */
    private fun updateCounterUI() {
        if (productDetailsData != null && selectedVariant != null) {
            // Runs only when details are loaded and a variant is selected.
            val quantity = selectedVariant?.quanty!!
            if (quantity > 0) {
                binding.productDetailsCounterContainerSingle.visibility = View.GONE
                binding.productDetailsCounterContainerBoth.visibility = View.VISIBLE
                binding.productDetailsQuantityTextView.text = "$quantity"
            } else {
                binding.productDetailsCounterContainerSingle.visibility = View.VISIBLE
                binding.productDetailsCounterContainerBoth.visibility = View.GONE
                binding.productDetailsQuantityTextView.text = "0"
            }
        }
    }

    /**
     * Adds one unit of a product from the similar list, using its inventoryId as the item id.
     */
    override fun onItemAdded(product: ProductVariant) {
        val shopUserCartId = PrefsHelper().getPref("shop_user_cart_id", 0) as Int
        currentProductAmount = product.price
        fbLogProductID = product.inventoryId
        fbLogProductPrice = product.price
        fbLogProductname = product.productName
        viewModel.addItemToCart(shopUserCartId, product.inventoryId, 1, product.shopId)
    }

    /**
     * Same rule as onOpenedItemRemoved, applied to a product from the similar list.
     */
    override fun onItemRemoved(product: ProductVariant) {
        currentProductAmount = product.price
        if (product.cartId != -1) {
            if (product.quanty == 1) {
                viewModel.removeItemFromCart(product.cartId)
            } else {
                viewModel.updateCartItem(product.cartId, product.quanty - 1)
            }
        }
    }

    /**
     * Switches the shown variant, reloads the cart so its count comes from the server, and redraws
     * at once from the cached cartItems.
     */
    override fun onProductVariantSelected(variant: ProductDetailsInventory) {
        selectedVariant = variant
        viewModel.getCartListByShop(true)
        viewModel.getUserCartDetails(shopDetails?.id!!)
        displayData()
    }

    /**
     * Taps on a similar product and variant picks from that list trigger no action here.
     */
    override fun onProductSelected(product: ProductVariant) {
    }

    override fun onVariantSelected(product: ProductVariant) {
    }
}
