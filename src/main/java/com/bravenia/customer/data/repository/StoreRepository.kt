/*
 * Wraps the shop endpoints of BraveniaApiService.store_instance in callback-style functions that
 * report back through a four-argument onResult of (success, timeOut, sessionExpired, response).
 * Most functions only launch a matching load helper on the shared main-thread scope and pass their
 * arguments through. addItemToCart, updateCartItem and createShopOrder instead enqueue the
 * Retrofit call inline. In those inline calls, a 2xx reply gives true plus the body, and any other
 * status gives false with sessionExpired set only for 401. A transport failure gives false with
 * timeOut set only for SocketTimeoutException.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.AddToCartRequest
import com.bravenia.customer.data.model.shop.CartActionResponse
import com.bravenia.customer.data.model.shop.CartItemsByShopResponse
import com.bravenia.customer.data.model.shop.CreateOrderRequest
import com.bravenia.customer.data.model.shop.CreateOrderResponse
import com.bravenia.customer.data.model.shop.CreateTopicResponse
import com.bravenia.customer.data.model.shop.GenerateShopCFSessionRequest
import com.bravenia.customer.data.model.shop.GenerateShopCFSessionResponse
import com.bravenia.customer.data.model.shop.GenerateShopCFTokenRequest
import com.bravenia.customer.data.model.shop.GenerateShopCFTokenResponse
import com.bravenia.customer.data.model.shop.GetCartShopsListResponse
import com.bravenia.customer.data.model.shop.GetCategoryListRequest
import com.bravenia.customer.data.model.shop.GetCategoryListResponse
import com.bravenia.customer.data.model.shop.GetDeliveryInfoRequest
import com.bravenia.customer.data.model.shop.GetDeliveryInfoResponse
import com.bravenia.customer.data.model.shop.GetProductDetailsResponse
import com.bravenia.customer.data.model.shop.GetProductListResponse
import com.bravenia.customer.data.model.shop.GetPromotionByRegionRequest
import com.bravenia.customer.data.model.shop.GetPromotionByShopRequest
import com.bravenia.customer.data.model.shop.GetPromotionResponse
import com.bravenia.customer.data.model.shop.GetUserCartResponse
import com.bravenia.customer.data.model.shop.GetUserInfoResponse
import com.bravenia.customer.data.model.shop.GlobalSearchResponse
import com.bravenia.customer.data.model.shop.RegisterTopicRequest
import com.bravenia.customer.data.model.shop.ShopCancelOrderReasonResponse
import com.bravenia.customer.data.model.shop.ShopListResponse
import com.bravenia.customer.data.model.shop.ShopNormalResponse
import com.bravenia.customer.data.model.shop.ShopOrderDiscountRequest
import com.bravenia.customer.data.model.shop.ShopOrderDiscountResponse
import com.bravenia.customer.data.model.shop.ShopRegionListResponse
import com.bravenia.customer.data.model.shop.UpdateCartRequest
import com.bravenia.customer.data.remote.BraveniaApiService

import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As a Kotlin object, the Job and scope below are created once per process and shared by every
 * caller of every function here.
 */
object StoreRepository {
    /**
     * Parent of every coroutine started through scope. Because it is a plain Job rather than a
     * supervisor, an uncaught failure in one child cancels the Job and its siblings. After that,
     * launches on scope no longer run their bodies.
     */
    private val job = Job()
    /**
     * Main dispatcher, so each launch body starts on the Android main thread. The launch returns
     * to the caller at once and the work begins on a later dispatch.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    fun getShopRegionInfo(
        code: Int,
        view: String?,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: ShopRegionListResponse?
        ) -> Unit
    ) {
        scope.launch { loadShopRegionInfo(code, view, onResult) }
    }

    fun getShopsListByLatLong(
        itemLimitPerPage: Int,
        pageNo: Int,
        category_id: Int?,
        latitude: Double,
        longitude: Double,
        region_code: Int?,
        productId: Int?,
        shopIds: List<Int>?,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: ShopListResponse?
        ) -> Unit
    ) {
        scope.launch {
            // The argument order here differs from this function's own. The filters come first,
            // and pageNo precedes itemLimitPerPage, so any reorder on either side must be matched
            // on the other.
            loadShopsListByLatLong(
                category_id,
                latitude,
                longitude,
                region_code,
                productId,
                shopIds,
                pageNo,
                itemLimitPerPage,
                onResult
            )
        }
    }

    fun getUserDetails(
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: GetUserInfoResponse?
        ) -> Unit
    ) {
        scope.launch { loadUserDetails(onResult) }
    }

    fun getCategoryListByShop(
        getCategoryListRequest: GetCategoryListRequest,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: GetCategoryListResponse?
        ) -> Unit
    ) {
        scope.launch { loadCategoryListByShop(getCategoryListRequest, onResult) }
    }

    /**
     * productId defaults to null and sits just before onResult, so callers that omit it usually
     * pass the callback as a trailing lambda.
     */
    fun getProductListByShop(
        itemLimitPerPage: Int,
        pageNo: Int,
        categoryId: Int?,
        day: Int,
        latitude: Double?,
        longitude: Double?,
        regionId: Int?,
        time: String,
        shopId: Int,
        query: String?,
        productId: Int? = null,
        onResult: (Boolean, Boolean, Boolean, GetProductListResponse?) -> Unit
    ) {
        scope.launch {
            // The order here is the filters, then pageNo, then itemLimitPerPage, then query and
            // productId. This is not the order of this function's parameters, so both lists must
            // change together.
            loadProductListByShop(
                categoryId,
                day,
                latitude,
                longitude,
                regionId,
                time,
                shopId,
                pageNo,
                itemLimitPerPage, query, productId, onResult
            )
        }
    }

    fun addItemToCart(
        cartId: Int,
        inventoryId: Int,
        quantity: Int,
        shopId: Int,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: CartActionResponse?
        ) -> Unit
    ) {
        scope.launch {
            // Builds a new Retrofit Call on each invocation, which matters because a single Call
            // can be enqueued only once. The AddToCartRequest fields are filled positionally from
            // cartId, inventoryId, quantity and shopId.
            BraveniaApiService.store_instance.addToCart(
                AddToCartRequest(
                    cartId,
                    inventoryId,
                    quantity,
                    shopId
                )
            ).enqueue(object : Callback<CartActionResponse> {
                override fun onResponse(
                    call: Call<CartActionResponse>,
                    response: Response<CartActionResponse>
                ) {
                    // isSuccessful is true only for 2xx codes. For example, 200 or 201 takes this
                    // branch, while 401 and 500 go to the else.
                    if (response.isSuccessful) {
                        // The non-null assertion requires every 2xx reply to carry a parsed body
                        // for the callback to be reached.
                        onResult(true, false, false, response.body()!!)
                    } else {
                        // Only status 401 sets sessionExpired. For example, 401 yields (false,
                        // false, true, null), while 404 or 500 yields (false, false, false, null).
                        onResult(false, false, response.code() == 401, null)
                    }
                }

                override fun onFailure(call: Call<CartActionResponse>, t: Throwable) {
                    // Called for transport or conversion failures rather than HTTP error codes. A
                    // SocketTimeoutException yields (false, true, false, null), and any other
                    // throwable yields all flags false with no response.
                    onResult(false, t is SocketTimeoutException, false, null)
                }
            })
        }
    }

    fun removeItemFromCart(
        cartItemId: Int,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: CartActionResponse?
        ) -> Unit
    ) {
        scope.launch { loadRemoveItemFromCart(cartItemId, onResult) }
    }

    fun updateCartItem(
        cartItemId: Int,
        quantity: Int,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: CartActionResponse?
        ) -> Unit
    ) {
        // Unlike the other functions, this one runs in a fresh IO scope that is not a child of
        // job, so cancelling job does not affect it. The thread that runs onResult is set by the
        // Retrofit instance, not by this scope.
        CoroutineScope(Dispatchers.IO).launch {
            val call: Call<CartActionResponse> =
                BraveniaApiService.store_instance.updateCart(UpdateCartRequest(cartItemId, quantity))
            // enqueue returns immediately, so the coroutine ends right away and onResult fires
            // later from the callback. The response mapping is identical to addItemToCart.
            call.enqueue(object : Callback<CartActionResponse> {
                override fun onResponse(
                    call: Call<CartActionResponse>,
                    response: Response<CartActionResponse>
                ) {
                    if (response.isSuccessful) {
                        onResult(true, false, false, response.body()!!)
                    } else {
                        onResult(false, false, response.code() == 401, null)
                    }
                }

                override fun onFailure(call: Call<CartActionResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, false, null)
                }
            })
        }
    }

    fun getUserCartDetails(
        shopId: Int,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: GetUserCartResponse?
        ) -> Unit
    ) {
        scope.launch { loadUserCartDetails(shopId, onResult) }
    }

    fun getCartShopDetails(
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: GetCartShopsListResponse?
        ) -> Unit
    ) {
        scope.launch { loadCartShopDetails(onResult) }
    }

    fun getCartListByShop(
        isCartAmtOnly: Boolean,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: CartItemsByShopResponse?
        ) -> Unit
    ) {
        scope.launch { loadCartListByShop(isCartAmtOnly, onResult) }
    }

    fun createShopOrder(
        createOrderRequest: CreateOrderRequest,
        onResult: (Boolean, Boolean, Boolean, CreateOrderResponse?) -> Unit
    ) {
        scope.launch {
            // Uses the same mapping as addItemToCart: a 2xx reply gives true with the body, 401
            // sets the third flag, and a timeout sets the second. The callback parameters are
            // unnamed here but keep the order (success, timeOut, sessionExpired, response).
            BraveniaApiService.store_instance.createShopOrder(createOrderRequest)
                .enqueue(object : Callback<CreateOrderResponse> {
                    override fun onResponse(
                        call: Call<CreateOrderResponse>,
                        response: Response<CreateOrderResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    override fun onFailure(call: Call<CreateOrderResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, false, null)
                    }
                })
        }
    }

    fun getOrderDeliveryInfo(
        getDeliveryInfoRequest: GetDeliveryInfoRequest,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: GetDeliveryInfoResponse?
        ) -> Unit
    ) {
        scope.launch { loadOrderDeliveryInfo(getDeliveryInfoRequest, onResult) }
    }

    fun createTopicId(
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: CreateTopicResponse?
        ) -> Unit
    ) {
        scope.launch { loadTopicId(onResult) }
    }

    fun registerClientOnTopic(
        registerTopicRequest: RegisterTopicRequest,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: ShopNormalResponse?
        ) -> Unit
    ) {
        scope.launch { loadRegisterClientOnTopic(registerTopicRequest, onResult) }
    }

    fun doGlobalSearch(
        searchFlag: Int?,
        query: String?, region_id: Int?, latitude: Double, longitude: Double, radius: Int,
        itemLimitPerPage: Int,
        pageNo: Int,
        onResult: (Boolean, Boolean, Boolean, GlobalSearchResponse?) -> Unit
    ) {
        scope.launch {
            // pageNo is passed before itemLimitPerPage here, the reverse of this function's
            // signature. The other search filters keep their order.
            loadGlobalSearch(
                searchFlag,
                query,
                region_id,
                latitude,
                longitude,
                radius, pageNo, itemLimitPerPage, onResult
            )
        }
    }

    fun getProductDetails(
        productId: Int,
        shopId: Int,
        onResult: (Boolean, Boolean, Boolean, GetProductDetailsResponse?) -> Unit
    ) {
        // shopId goes first here, the reverse of this function's parameters. For example,
        // getProductDetails(productId = 5, shopId = 9) calls loadProductDetails(9, 5, onResult).
        scope.launch { loadProductDetails(shopId, productId, onResult) }
    }

    fun generateShopCfToken(
        generateShopCFTokenRequest: GenerateShopCFTokenRequest,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: GenerateShopCFTokenResponse?
        ) -> Unit
    ) {
        scope.launch { loadShopCfToken(generateShopCFTokenRequest, onResult) }
    }

    fun generateShopCfSession(
        generateShopCFSessionRequest: GenerateShopCFSessionRequest,
        onResult: (
            success: Boolean,
            timeOut: Boolean,
            sessionExpired: Boolean,
            response: GenerateShopCFSessionResponse?
        ) -> Unit
    ) {
        scope.launch { loadShopCfSession(generateShopCFSessionRequest, onResult) }
    }

    fun getPromotionsByRegion(
        getPromotionByRegionRequest: GetPromotionByRegionRequest,
        onResult: (Boolean, Boolean, Boolean, GetPromotionResponse?) -> Unit
    ) {
        scope.launch { loadPromotionsByRegion(getPromotionByRegionRequest, onResult) }
    }

    fun getPromotionsByShop(
        getPromotionByShopRequest: GetPromotionByShopRequest,
        onResult: (Boolean, Boolean, Boolean, GetPromotionResponse?) -> Unit
    ) {
        scope.launch { loadPromotionsByShop(getPromotionByShopRequest, onResult) }
    }

    fun getShopOrderDiscount(
        request: ShopOrderDiscountRequest,
        onResult: (Boolean, Boolean, Boolean, ShopOrderDiscountResponse?) -> Unit
    ) {
        scope.launch { loadShopOrderDiscount(request, onResult) }
    }

    fun getShopOrderCancelReasons(
        onResult: (Boolean, Boolean, Boolean, ShopCancelOrderReasonResponse?) -> Unit
    ) {
        scope.launch { loadShopOrderCancelReasons(onResult) }
    }
}
