/*
 * Drives the customer app's store screens under Robolectric and checks them against the state of
 * TestBackend.server. Before each test, setUp grants permissions, calls signIn, saves a messaging
 * token and calls rememberStoreLocation, and only then is the home activity built. Tests tap rows
 * picked by index or by their text, then check screen text and, through cartLines, the server's
 * cart. rowsOf is the main sync point: it runs the main looper's clock and lays the list out again
 * until the adapter holds exactly the expected count. Cart tests first add items through a
 * StoreViewModel, before the activity opens, so the cart screen loads them from the server.
 */
package com.bravenia.customer

import android.Manifest
import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.ui.home.HomeMapActivity
import com.bravenia.customer.ui.home.fragments.store.CartProductDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.CartShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.CategoryListingFragment
import com.bravenia.customer.ui.home.fragments.store.LandingFragment
import com.bravenia.customer.ui.home.fragments.store.ProductDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.ShopCategoryListingFragment
import com.bravenia.customer.ui.home.fragments.store.ShopDetailsFragment
import com.bravenia.customer.ui.home.fragments.store.ShopOrderDiscountFragment
import com.bravenia.customer.ui.home.fragments.store.StoreViewModel
import com.bravenia.customer.ui.home.fragments.store.promotion.CommonPromotionsFragment
import com.bravenia.customer.ui.home.fragments.store.promotion.PromotionPreviewDialogFragment
import com.bravenia.customer.utils.PrefsHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The store home's categories and promotions, product and shop search, a product's details, and changes and coupons on the cart. */
@RunWith(RobolectricTestRunner::class)
class ShopBrowseTest {
    @After
    fun settleRequests() = settle()

    /**
     * Robolectric's application, used for permission grants, string resources and broadcasts.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PrefsHelper()

    @Before
    fun setUp() {
        // Granted on the shadow application before any activity starts, so the home activity's
        // permission checks already find location and notifications allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        // Stored before home() runs, because the home activity is only built inside each test,
        // after this setup.
        prefs.savePref("FCM_TOKEN", "test-fcm-token")
        rememberStoreLocation()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its first fragment
     * is attached before the test looks for it.
     */
    private fun home(): HomeMapActivity = Robolectric.buildActivity(HomeMapActivity::class.java).setup().get()

    /** Lays the list out (letting delayed posts run) until it holds exactly [n] items, and returns the row views. */
    private fun RecyclerView.rowsOf(n: Int): List<View> {
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 4000 layout gives the list
        // room for its first rows. The count must equal n, not just reach it, and at least min(n,
        // 3) children must be attached. If the wait fails, runCatching turns it into an error that
        // lists the texts on screen.
        runCatching { waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); measure(0, 0); layout(0, 0, 1080, 4000)
            adapter!!.itemCount == n && childCount >= minOf(n, 3) } }.onFailure { error("wanted $n rows, have ${adapter!!.itemCount}: " + texts(this)) }
        // Each position is scrolled to and laid out again, so that a view holder exists for it
        // even when it is below the first screenful. findViewHolderForAdapterPosition throws
        // through !! if it still doesn't.
        return (0 until n).map { scrollToPosition(it); measure(0, 0); layout(0, 0, 1080, 4000); findViewHolderForAdapterPosition(it)!!.itemView }
    }
    /**
     * Picks the first row whose texts contain the text. If none does, the error lists every row's
     * texts, so a missing row shows what was there instead.
     */
    private fun List<View>.named(text: String): View = firstOrNull { text in texts(it) } ?: error("no '$text' in " + map { texts(it) })

    @Test
    fun seeingAllPromotionsPreviewsOneAndPickingACategoryListsItsShops() {
        val home = home()
        val landing = home.shown<LandingFragment>()
        // Five promotions of the region and the "see all" tile open the full list; the region-wide one opens its preview.
        landing.rows(R.id.landing_promotion_recycler_view).rowsOf(6)[5].performClick()
        // The full list also has six rows, and index 5 is the region-wide promotion whose preview
        // the next lines check.
        home.shown<CommonPromotionsFragment>().rows(R.id.common_promotion_recycler_view).rowsOf(6)[5].performClick()
        val preview = home.shown<PromotionPreviewDialogFragment>()
        assertEquals("Free delivery on your first store order this week.",
            preview.requireView().findViewById<TextView>(R.id.promo_description_textview).text.toString())
        // Closes the preview so the landing screen can be used again for the category steps.
        preview.requireView().findViewById<View>(R.id.promo_imageview_close).performClick()

        // Delivery tile, the region's four categories, then "All" which lists them in full.
        landing.rows(R.id.landing_category_recycler_view).rowsOf(6)[5].performClick()
        // Exactly four categories must be listed, and the Pharmacy row is found by its text rather
        // than its position.
        home.shown<CategoryListingFragment>().rows(R.id.category_listing_recycler_view).rowsOf(4).named("Pharmacy").performClick()
        // Back on the landing screen, the shop list is now filtered by Pharmacy and must hold
        // exactly one shop.
        val shops = landing.rows(R.id.landing_shop_recycler_view).rowsOf(1)
        assertTrue(texts(shops[0]).contains("CityCare Pharmacy"))
        shops[0].performClick()
        // The pharmacy has no sub-categories, so its products open at once, filtered by the category.
        val shop = home.shown<ShopDetailsFragment>()
        assertEquals("CityCare Pharmacy", shop.requireView().findViewById<TextView>(R.id.shop_details_shop_name).text.toString())
        // Exactly two product rows must appear; any other count fails inside rowsOf.
        shop.rows(R.id.shop_details_items_recyclerview).rowsOf(2)
    }

    @Test
    fun searchingProductsFindsTheirShopAndTheShopSearchRefusesAnEmptyBox() {
        val home = home()
        val landing = home.shown<LandingFragment>()
        // All four shops must load before searching, so the search starts from a settled landing
        // screen.
        landing.rows(R.id.landing_shop_recycler_view).rowsOf(4)
        // The search is only started once the region id pref has been saved.
        waitUntil { prefs.isPrefExists("bravenia_region_id_for_shop") }
        val box = landing.requireView().findViewById<EditText>(R.id.landing_text_view_search)
        // Spinner position 1 changes the search mode. The hint check on the next line confirms the
        // switch took effect before any text is typed.
        landing.requireView().findViewById<Spinner>(R.id.searchbar_spinner).setSelection(1)
        waitUntil { box.hint.toString().startsWith("Search food") }
        box.setText("croissant")
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, which is what
        // starts the search here.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = landing.rows(R.id.landing_shop_recycler_view).rowsOf(1)
        assertTrue(texts(found[0]).contains("Daily Bread Bakery"))
        // A product search opens the shop straight on its matching products.
        found[0].performClick()
        val shop = home.shown<ShopDetailsFragment>()
        val products = shop.rows(R.id.shop_details_items_recyclerview)
        // Opening the shop from a product search leaves one matching row, whose variant text is "1
        // pc".
        products.rowsOf(1).named("1 pc")
        val shopBox = shop.requireView().findViewById<EditText>(R.id.shop_details_text_view_search)
        // Emptying the box brings the full list of two products back, and this happens before the
        // search key is pressed.
        shopBox.setText("")
        products.rowsOf(2)
        shopBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Pressing search with an empty box only raises the searchbox_empty toast and doesn't
        // search.
        assertEquals(app.getString(R.string.searchbox_empty), ShadowToast.getTextOfLatestToast())
        shopBox.setText("bread")
        shopBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // "bread" narrows the list to the single row showing "400 g".
        products.rowsOf(1).named("400 g")
    }

    @Test
    fun applyingACouponFromTheCartRepricesIt() {
        // Cart 601 is 500 plus the user id, as the other shop test notes. Inventory 1003 costs
        // ₹150 each, which is the cart total the discount below is taken from.
        val store = StoreViewModel()
        assertTrue(settled(store.addToCartAPIStatus) { store.addItemToCart(500 + 101, 1003, 1, 1) }.isSuccess)
        val home = home()
        // Setting selectedItemId acts like a tap on the bottom bar's cart tab.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.cart
        home.shown<CartShopDetailsFragment>().rows(R.id.cart_shops_items_recyclerview).rowsOf(1)[0].performClick()
        val cart = home.shown<CartProductDetailsFragment>().requireView()
        val coupons = cart.findViewById<View>(R.id.cart_products_view_all_coupons)
        val discount = cart.findViewById<TextView>(R.id.cart_products_txt_discount)
        // Waits until the cart has finished loading: the coupon link is visible and no discount is
        // applied yet.
        waitUntil { coupons.visibility == View.VISIBLE && discount.text.toString() == "-₹0.00" }
        coupons.performClick()
        home.shown<ShopOrderDiscountFragment>().rows(R.id.rv_discounts).rowsOf(2).named("WELCOME10")
            .findViewById<View>(R.id.bt_apply_discount).performClick()
        // 10% of the Rs 150 cart comes off the total.
        waitUntil { discount.text.toString() == "-₹15.00" }
        // The promotion text starts with a space before the code.
        assertEquals(" WELCOME10", cart.findViewById<TextView>(R.id.tv_prom_sub).text.toString())
        // The delivery fee is read from the screen rather than fixed in the test. With a fee of
        // ₹20, the expected total is 150 + 20 - 15, shown as "₹155.00".
        val delivery = cart.findViewById<TextView>(R.id.cart_products_txt_delivery_charge).text.toString().removePrefix("₹").toDouble()
        assertEquals("₹" + "%.2f".format(150 + delivery - 15), cart.findViewById<TextView>(R.id.cart_products_txt_total_amount).text.toString())
    }

    /**
     * Holds the server state's monitor while reading, so the read doesn't overlap with other code
     * that locks the same object. Returns the cart as a set of (inventory id, quantity) pairs, so
     * line order doesn't matter.
     */
    private fun cartLines() = synchronized(TestBackend.server.state) { TestBackend.server.state.cart.values.map { it.inventoryId to it.qty }.toSet() }

    @Test
    fun openingAProductShowsItsVariantsTheirPricesAndSimilarProducts() {
        val home = home()
        // The landing screen must list exactly four shops before Green Basket Grocery is opened by
        // its name.
        home.shown<LandingFragment>().rows(R.id.landing_shop_recycler_view).rowsOf(4).named("Green Basket Grocery").performClick()
        home.shown<ShopCategoryListingFragment>().rows(R.id.category_listing_recycler_view).rowsOf(3).named("Groceries").performClick()
        // Exactly two rows: the products, plus the promotions row checked next.
        val rows = home.shown<ShopDetailsFragment>().rows(R.id.shop_details_items_recyclerview).rowsOf(2)
        // The second row carries the shop's three promotions (no "see all" tile below six).
        rows[1].findViewById<RecyclerView>(R.id.product_promotion_recycler_view).rowsOf(3)
        rows.named("Basmati Rice").performClick()
        val product = home.shown<ProductDetailsFragment>()
        val view = product.requireView()
        val grid = view.findViewById<GridView>(R.id.product_details_product_weight_grid)
        val price = view.findViewById<TextView>(R.id.product_details_product_price)
        // Waits for both variants to load and for the price to show the first variant, ₹110.
        waitUntil { grid.adapter?.count == 2 && price.text.endsWith("₹110") }
        // Similar products: the other grocery of the shop.
        product.rows(R.id.product_details_items_recyclerview).rowsOf(1).named("Toor Dal")
        // The view is measured at an exact 1080 width, so the grid lays out its children before
        // their texts are read and child 1 is tapped.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); view.layout(0, 0, 1080, view.measuredHeight)
        assertEquals(listOf("1 kg", "5 kg"), texts(grid))
        assertEquals("Basmati Rice", view.findViewById<TextView>(R.id.product_details_txt_name).text.toString())
        // Child 1 is the "5 kg" variant, whose price of ₹520 the next line waits for.
        grid.getChildAt(1).findViewById<View>(R.id.variant_choice_card_view).performClick()
        waitUntil { price.text.endsWith("₹520") }
        settle()   // the screen's own cart answer comes before the tap, as for a user
        // A single tap on the counter adds one unit of the selected variant.
        view.findViewById<View>(R.id.product_details_counter_container_single).performClick()
        val amount = view.findViewById<TextView>(R.id.product_details_text_amount)
        waitUntil { amount.text.toString() == "Rs 520.00" }
        assertEquals("1", view.findViewById<TextView>(R.id.product_details_quantity_text_view).text.toString())
        // The server cart holds inventory 1002 with quantity 1. This is the 5 kg variant chosen
        // above, not the first one shown.
        assertEquals(setOf(1002 to 1), cartLines())
    }

    @Test
    fun raisingAndRemovingCartItemsRepricesTheCartOnTheServer() {
        val store = StoreViewModel()
        // Adds Toor Dal (1003, ₹150) and Basmati Rice (1001, ₹110) to cart 601, one of each, and
        // each add must succeed before the next.
        for (inventory in listOf(1003, 1001)) assertTrue(settled(store.addToCartAPIStatus) { store.addItemToCart(500 + 101, inventory, 1, 1) }.isSuccess)
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.cart
        home.shown<CartShopDetailsFragment>().rows(R.id.cart_shops_items_recyclerview).rowsOf(1)[0].performClick()
        val cart = home.shown<CartProductDetailsFragment>()
        val items = cart.requireView().findViewById<TextView>(R.id.cart_products_txt_item_total)
        val total = cart.requireView().findViewById<TextView>(R.id.cart_products_txt_total_amount)
        val delivery = cart.requireView().findViewById<TextView>(R.id.cart_products_txt_delivery_charge)
        // Waits until the item total equals the sum and the grand total equals the sum plus the
        // delivery fee. The fee is read again on every check, so a fee that changes with the cart
        // is still followed.
        fun shows(sum: Double) = waitUntil { items.text.toString() == "₹%.2f".format(sum) &&
            total.text.toString() == "₹%.2f".format(sum + delivery.text.toString().removePrefix("₹").toDouble()) }
        shows(150.0 + 110.0)
        // The plus button on the Toor Dal row raises it to two: 2 × 150 + 110 = 410.
        cart.rows(R.id.cart_products_items_recyclerview).rowsOf(2).named("Toor Dal").findViewById<View>(R.id.cart_product_add_item).performClick()
        shows(2 * 150.0 + 110.0)
        assertEquals(setOf(1003 to 2, 1001 to 1), cartLines())
        // The clear button removes the Basmati Rice line, which leaves 2 × 150 = 300.
        cart.rows(R.id.cart_products_items_recyclerview).rowsOf(2).named("Basmati Rice").findViewById<View>(R.id.product_clear_btn).performClick()
        shows(2 * 150.0)
        assertEquals(setOf(1003 to 2), cartLines())
    }
}
