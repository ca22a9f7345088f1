/*
 * Declares the customer app's backend, store, maps and routes HTTP calls as one Retrofit
 * interface, and builds the proxies that make those calls. The companion lazily creates three
 * proxies from the same interface, each with its own base URL. All three share one OkHttpClient,
 * whose interceptor can send every request to a different host. An endpoint method only builds a
 * Call, and nothing is sent until the caller runs execute or enqueue. Many methods fill the
 * Authorization header from a default argument that reads the stored "token" preference when the
 * method is called. Gson turns the JSON replies into the model classes.
 */
package com.bravenia.customer.data.remote

import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.AddressListResponse
import com.bravenia.customer.data.model.CancelOrderReasonResponse
import com.bravenia.customer.data.model.CancelOrderRequest
import com.bravenia.customer.data.model.ChangePasswordRequest
import com.bravenia.customer.data.model.ContextIDResponse
import com.bravenia.customer.data.model.CreditDetailsResponse
import com.bravenia.customer.data.model.CustomerCareContactResponse
import com.bravenia.customer.data.model.CustomerDeleteStatusResponse
import com.bravenia.customer.data.model.CustomerFeedbackChoices
import com.bravenia.customer.data.model.CustomerLastOrderResponse
import com.bravenia.customer.data.model.CustomerProfileRequest
import com.bravenia.customer.data.model.CustomerProfileResponse
import com.bravenia.customer.data.model.DMSConfigResponse
import com.bravenia.customer.data.model.DMSLoginConfigResponse
import com.bravenia.customer.data.model.DataCustomerImageUploadResponse
import com.bravenia.customer.data.model.DeleteAddressRequest
import com.bravenia.customer.data.model.DraftOrderRequest
import com.bravenia.customer.data.model.DraftOrderResponse
import com.bravenia.customer.data.model.FCMDeviceIDRegistration
import com.bravenia.customer.data.model.GenerateCFSessionRequest
import com.bravenia.customer.data.model.GenerateCFSessionResponse
import com.bravenia.customer.data.model.GenerateCFTokenRequest
import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.model.GenerateCFWalletTokenRequest
import com.bravenia.customer.data.model.GenerateOTPResponse
import com.bravenia.customer.data.model.GetVersionResponse
import com.bravenia.customer.data.model.GetWeightRangeRequest
import com.bravenia.customer.data.model.GetWeightRangeResponse
import com.bravenia.customer.data.model.ItemCategoryResponse
import com.bravenia.customer.data.model.LoginRequest
import com.bravenia.customer.data.model.LoginResponse
import com.bravenia.customer.data.model.LogoutRequest
import com.bravenia.customer.data.model.ModifyAddressRequest
import com.bravenia.customer.data.model.ModifyOrderGenerateCFSessionRequest
import com.bravenia.customer.data.model.NewOrderRequest
import com.bravenia.customer.data.model.NewOrderResponse
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.NotificationDetailsResponse
import com.bravenia.customer.data.model.NotificationListResponse
import com.bravenia.customer.data.model.NotificationUpdateRequest
import com.bravenia.customer.data.model.NotificationUpdateResponse
import com.bravenia.customer.data.model.OTPLoginRequest
import com.bravenia.customer.data.model.OTPLoginResponse
import com.bravenia.customer.data.model.OrderDetailsResponse
import com.bravenia.customer.data.model.OrderDiscountRequest
import com.bravenia.customer.data.model.OrderDiscountResponse
import com.bravenia.customer.data.model.OrderFeedbackRequest
import com.bravenia.customer.data.model.OrderFeedbackResponse
import com.bravenia.customer.data.model.OrderListResponse
import com.bravenia.customer.data.model.OrderPaymentKeyRequest
import com.bravenia.customer.data.model.OrderPaymentKeyResponse
import com.bravenia.customer.data.model.PaymentStatusRequest
import com.bravenia.customer.data.model.PaymentStatusResponse
import com.bravenia.customer.data.model.PaymentStatusUpdateRequest
import com.bravenia.customer.data.model.PlaceDetailsResponse
import com.bravenia.customer.data.model.PlaceLocation
import com.bravenia.customer.data.model.PlaceSuggestionResponse
import com.bravenia.customer.data.model.RecentOrderResponse
import com.bravenia.customer.data.model.RemoveImageRequest
import com.bravenia.customer.data.model.ReturnOrderRequest
import com.bravenia.customer.data.model.ReturnOrderResponse
import com.bravenia.customer.data.model.SaveAddressResponse
import com.bravenia.customer.data.model.SaveLoactionResponse
import com.bravenia.customer.data.model.SaveLocationRequest
import com.bravenia.customer.data.model.ScheduleOrderConfigResponse
import com.bravenia.customer.data.model.SendLoginOTPRequest
import com.bravenia.customer.data.model.SendOTPRequest
import com.bravenia.customer.data.model.SendOTPResponse
import com.bravenia.customer.data.model.ServiceEmailRequest
import com.bravenia.customer.data.model.ServiceMailResponse
import com.bravenia.customer.data.model.SetPasswordResponse
import com.bravenia.customer.data.model.SignupRequest
import com.bravenia.customer.data.model.SignupResponse
import com.bravenia.customer.data.model.StoreIDResponse
import com.bravenia.customer.data.model.SubmitOrderRequest
import com.bravenia.customer.data.model.SubmitOrderResponse
import com.bravenia.customer.data.model.UpdateCashOrderRequest
import com.bravenia.customer.data.model.UpdateCashOrderResponse
import com.bravenia.customer.data.model.UpdateOnlineOrderRequest
import com.bravenia.customer.data.model.UpdateOnlineOrderResponse
import com.bravenia.customer.data.model.UpdateOrderRequest
import com.bravenia.customer.data.model.UploadItemImageResponse
import com.bravenia.customer.data.model.ValidateDistanceRequest
import com.bravenia.customer.data.model.ValidateDistanceResponse
import com.bravenia.customer.data.model.ValidateRegionRequest
import com.bravenia.customer.data.model.ValidateRegionResponse
import com.bravenia.customer.data.model.VerifyOTPRequest
import com.bravenia.customer.data.model.VerifyOTPResetRequest
import com.bravenia.customer.data.model.VerifyOTPResponse
import com.bravenia.customer.data.model.WalletAddMoney
import com.bravenia.customer.data.model.WalletAddMoneyResponse
import com.bravenia.customer.data.model.WalletBalanceResponse
import com.bravenia.customer.data.model.WalletPaymentUpdate
import com.bravenia.customer.data.model.WalletTopupResponse
import com.bravenia.customer.data.model.WalletTransactionResponse
import com.bravenia.customer.data.model.google.GoogleMapAddress
import com.bravenia.customer.data.model.google.GoogleRouteAPIRequest
import com.bravenia.customer.data.model.google.GoogleRouteAPIResponse
import com.bravenia.customer.data.model.shop.AddToCartRequest
import com.bravenia.customer.data.model.shop.CancelShopOrderRequest
import com.bravenia.customer.data.model.shop.CartActionResponse
import com.bravenia.customer.data.model.shop.CartItemsByShopRequest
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
import com.bravenia.customer.data.model.shop.GetProductDetailsRequest
import com.bravenia.customer.data.model.shop.GetProductDetailsResponse
import com.bravenia.customer.data.model.shop.GetProductListRequest
import com.bravenia.customer.data.model.shop.GetProductListResponse
import com.bravenia.customer.data.model.shop.GetPromotionByRegionRequest
import com.bravenia.customer.data.model.shop.GetPromotionByShopRequest
import com.bravenia.customer.data.model.shop.GetPromotionResponse
import com.bravenia.customer.data.model.shop.GetRegionInfoRequest
import com.bravenia.customer.data.model.shop.GetUserCartResponse
import com.bravenia.customer.data.model.shop.GetUserInfoResponse
import com.bravenia.customer.data.model.shop.GlobalSearchRequest
import com.bravenia.customer.data.model.shop.GlobalSearchResponse
import com.bravenia.customer.data.model.shop.MarkOrderFailedResponse
import com.bravenia.customer.data.model.shop.RegisterTopicRequest
import com.bravenia.customer.data.model.shop.RemoveFromCartRequest
import com.bravenia.customer.data.model.shop.ShopCancelOrderReasonResponse
import com.bravenia.customer.data.model.shop.ShopListRequest
import com.bravenia.customer.data.model.shop.ShopListResponse
import com.bravenia.customer.data.model.shop.ShopNormalResponse
import com.bravenia.customer.data.model.shop.ShopOrderDetailsResponse
import com.bravenia.customer.data.model.shop.ShopOrderDiscountRequest
import com.bravenia.customer.data.model.shop.ShopOrderDiscountResponse
import com.bravenia.customer.data.model.shop.ShopOrdersResponse
import com.bravenia.customer.data.model.shop.ShopPaymentCFStatusResponse
import com.bravenia.customer.data.model.shop.ShopPaymentStatusResponse
import com.bravenia.customer.data.model.shop.ShopRegionListResponse
import com.bravenia.customer.data.model.shop.UpdateCartRequest
import com.bravenia.customer.BuildConfig
import com.bravenia.customer.utils.PrefsHelper
import com.bravenia.partner.data.model.APIKeyResponse
import com.bravenia.partner.data.model.KeyResponse
import com.bravenia.partner.data.model.ResetPasswordRequest
import com.bravenia.partner.data.model.ResetPasswordResponse
import com.bravenia.partner.utils.Constant

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method here exists on all three proxies, and its path resolves against the proxy it is
 * called on. A relative path such as "customer/profile/" is added to the end of the base URL's
 * path. A path starting with "/" keeps only the base host and drops its path. An absolute
 * maps.googleapis.com URL ignores the base URL entirely. A returned Call can run only once, so a
 * retry needs clone(). Kotlin default arguments work only for Kotlin callers, so Java code must
 * pass the token string itself. On a non-2xx status, Retrofit still delivers a Response whose
 * body() is null and whose errorBody() holds the server's reply.
 */
interface BraveniaApiService {
    /**
     * Holds the three proxies and the client they share. Each is a by-lazy property, so nothing is
     * built until first use. Kotlin's default lazy mode is synchronized, so two threads reading
     * the same proxy for the first time at once still receive one shared object. The client is
     * only reached through create, so it is built when the first of the three proxies is read.
     */
    companion object {
        /**
         * A property named instance would get the JVM getter getInstance(), which clashes with the
         * getInstance() function below. Renaming the getter to instanceValue lets both exist. If
         * the annotation is removed while that function stays, the companion stops compiling with
         * a platform declaration clash.
         */
        @get:JvmName("instanceValue")
        val instance: BraveniaApiService by lazy { createInstance() }
        val store_instance: BraveniaApiService by lazy { createStoreInstance() }
        /**
         * The getter of google_instance would compile to getGoogle_instance(), which the function
         * below already declares. Renaming the getter to googleInstanceValue keeps both, as with
         * instance above.
         */
        @get:JvmName("googleInstanceValue")
        val google_instance: BraveniaApiService by lazy { createGoogleInstance() }

        fun getInstance(): BraveniaApiService = instance

        /**
         * Returns the routes proxy, which is built on first use against routes.googleapis.com. It
         * shares the client, so the interceptor's host override applies to its requests as well.
         * It is the same object that google_instance holds.
         */
        fun getGoogle_instance(): BraveniaApiService = google_instance

        /**
         * One client for all three instances. When the system property "bravenia.api_host" holds
         * a base such as "http://127.0.0.1:8089", every request, including the absolute
         * maps.googleapis.com URLs, is sent to that scheme, host and port with its path and query
         * unchanged.
         */
        private val client: OkHttpClient by lazy {
            // The builder adds a single application interceptor and sets no timeouts, so OkHttp's
            // defaults apply, including its 10-second connect, read and write timeouts. The three
            // proxies share this one client, so they also share its connection pool and
            // dispatcher. Changing a setting here therefore changes it for backend, store and
            // Google requests alike.
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    val apiHost = System.getProperty("bravenia.api_host")?.toHttpUrlOrNull()
                    // When there is no usable override, the request leaves unchanged for the host
                    // its proxy or absolute URL names. This is the route every request takes while
                    // the property is unset.
                    if (apiHost == null) {
                        // Each branch calls chain.proceed once and returns that response as the
                        // lambda's value. So the interceptor never answers a request on its own
                        // and never sends one twice.
                        chain.proceed(request)
                    } else {
                        val url = request.url.newBuilder()
                            .scheme(apiHost.scheme)
                            .host(apiHost.host)
                            .port(apiHost.port)
                            .build()
                        // request.newBuilder() keeps the method, headers, body and tags. So the
                        // Authorization, X-Goog-Api-Key and X-Goog-FieldMask headers, and any
                        // multipart upload, go to the override host unchanged. This is an
                        // application interceptor, so it runs before OkHttp adds its own transport
                        // headers. As a result, the Host header sent is taken from the rewritten
                        // URL, not the original one.
                        chain.proceed(request.newBuilder().url(url).build())
                    }
                }
                .build()
        }

        /**
         * Builds one Retrofit proxy for a given base URL; the three create functions below differ
         * only in that argument. Retrofit throws IllegalArgumentException if the base URL's path
         * does not end in "/", so BuildConfig.BASE_URL and BuildConfig.STORE_BASE_URL must end
         * with a slash. Because the proxies are lazy, that exception appears the first time the
         * proxy is read, not at app start.
         */
        private fun create(baseUrl: String): BraveniaApiService {
            // Gson converts JSON bodies into the declared model types. Methods that return
            // ResponseBody, such as the invoice and summary downloads, get the raw stream through
            // Retrofit's built-in handling and skip Gson. The callback executor only affects
            // Call.enqueue: execute() still runs on the calling thread and returns there. On
            // Android, that means execute() must stay off the main thread. Each callback posted
            // this way creates a new Handler on the main Looper.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // The callbacks set LiveData values, so they run on the main thread on every host.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(BraveniaApiService::class.java)
        }

        /**
         * Main backend proxy, created once through instance. When a method is called on it,
         * relative paths such as "customer/..." and "order/..." are added to the end of
         * BuildConfig.BASE_URL. Leading-slash paths such as "/keys/customer/..." or "/q/config/"
         * keep only that URL's host and replace its path.
         */
        private fun createInstance(): BraveniaApiService = create(BuildConfig.BASE_URL)

        /**
         * Store proxy, with the same methods but BuildConfig.STORE_BASE_URL as its base. Any
         * method called on it resolves against that URL, so the interface alone does not decide
         * which backend a method reaches. That is decided by the proxy the caller picks.
         */
        private fun createStoreInstance(): BraveniaApiService = create(BuildConfig.STORE_BASE_URL)

        private fun createGoogleInstance(): BraveniaApiService = create("https://routes.googleapis.com/")
    }



    /*
     *	New Signup
     */
    @POST("customer/new-signup/")
    fun signup(@Body requestBodyMap: SignupRequest): Call<SignupResponse>


    /*
     *	Customer Device Token Registration
     */
    @POST("customer/fcm-device/")
    fun registerFCMDeviceID(
        @Body requestBodyMap: FCMDeviceIDRegistration,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	OTP Login
     */
    @POST("customer/otp-login/")
    fun loginUserWithOTP(@Body requestBodyMap: OTPLoginRequest): Call<OTPLoginResponse>


    /*
     *	Username-Password Login
     */
    @POST("customer/login/")
    fun loginUser(@Body requestBodyMap: LoginRequest): Call<LoginResponse>


    /*
     *	Get Customer Details
     */
    @GET("customer/customer-details/")
    fun customerDetails(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<LoginResponse>


    /*
     *	Logout
     */
    @POST("customer/logout/")
    fun logoutUser(
        @Body requestBodyMap: LogoutRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Delete Account
     */
    @POST("customer/customer-delete-account/")
    fun deleteaccount(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<NormalResponse>

    /*
     *	Customer Delete Status
     */
    @GET("customer/delete-status/")
    fun customerDeleteStatus(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<CustomerDeleteStatusResponse>


    /*
     *	Get Keys
     */
    @GET("/keys/customer/{application}/{service}/{environment}/")
    fun getKeys(
        @Path("application") application: String,
        @Path("service") service: String,
        @Path("environment") environment: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<KeyResponse>


    /*
     *	Get Keys - Q Server
     */
    @GET("/keys/customer-api-keys/{application}/{environment}/")
    fun getAllKeys(
        @Path("application") application: String,
        @Path("environment") environment: String,
        @Query("services") google: String,
        @Query("services") mmi: String?,
        @Query("services") mmiClientId: String?,
        @Query("services") mmiClientSecret: String?,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<APIKeyResponse>


    /*
     *	Send OTP
     */
    @POST("customer/send-otp/")
    fun sendOtp(
        @Body requestBodyMap: SendOTPRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateOTPResponse>

    /*
     *	Send Login OTP
     */
    @POST("customer/generate-login-otp/")
    fun sendLoginOtp(
        @Body requestBodyMap: SendLoginOTPRequest
    ): Call<SendOTPResponse>


    /*
     *	Verify OTP
     */
    @POST("customer/verify-otp/")
    fun verifyOtp(
        @Body requestBodyMap: VerifyOTPRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<VerifyOTPResponse>


    /*
     *	Set Password
     */
    @POST("customer/new-signup-password/")
    fun newSignupPassword(
        @Body requestBodyMap: ResetPasswordRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<SetPasswordResponse>


    /*
     *	Get User Details For User Profile
     */
    @GET("customer/profile/")
    fun getCustomerProfile(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<CustomerProfileResponse>


    /*
     *	Update User Profile
     */
    @POST("customer/profile/")
    fun updateCustomerProfile(
        @Body requestBodyMap: CustomerProfileRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Upload Customer Profile Image
     */
    @Multipart
    @POST("/customer/customer-profile-image-upload")
    fun uploadCustomerImage(
        @Part photo: MultipartBody.Part,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<DataCustomerImageUploadResponse>


    /*
     *	Get Address List
     */
    @GET("customer/customer-address/")
    fun getAddressList(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<AddressListResponse>


    /*
     *	Save Address
     */
    @POST("customer/customer-address/")
    fun saveAddress(
        @Body requestBodyMap: Address,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<SaveAddressResponse>


    /*
    *	Modify Address
    */
    @POST("customer/modify-address/")
    fun modifyAddress(
        @Body requestBodyMap: ModifyAddressRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Delete Address
     */
    @POST("customer/delete-address/")
    fun deleteAddress(
        @Body requestBodyMap: DeleteAddressRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Change User Password
     */
    @POST("customer/change-password/")
    fun changePassword(
        @Body requestBodyMap: ChangePasswordRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Verify Phone No. While Reset Password
     */
    @POST("customer/reset-send-otp/")
    fun sendPasswordResetOtp(
        @Body requestBodyMap: SendOTPRequest
    ): Call<GenerateOTPResponse>


    /*
     *	Verify OTP While Reset Password
     */
    @POST("customer/reset-verify-otp/")
    fun resetVerifyOtp(
        @Body requestBodyMap: VerifyOTPResetRequest
    ): Call<VerifyOTPResponse>


    /*
     *	Reset Password
     */
    @POST("customer/reset-password/")
    fun resetPassword(@Body requestBodyMap: ResetPasswordRequest): Call<ResetPasswordResponse>


    /*
     *	Get Item Categories
     */
    @GET("customer/item-types/")
    fun getItemCategories(
        @Query("region") regionId: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ItemCategoryResponse>


    /*
     *	Validate Region
     */
    @POST("order/region-validate/")
    fun validateRegion(
        @Body requestBodyMap: ValidateRegionRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ValidateRegionResponse>


    /*
     *	Validate Distance
     */
    @POST("order/distance-validation/")
    fun validateDistance(
        @Body requestBodyMap: ValidateDistanceRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ValidateDistanceResponse>


    /*
     *	Get Address List From Google
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    fun getAddressFromGoogleAPI(
        @Query("latlng") status: String,
        @Query("key") limit: String,
        @Query("channel") channel: Int
    ): Call<GoogleMapAddress>


    /*
* Get Details of a Specific Place, You need to use Place Suggestions and place_id of the place suggestion
*/
    @GET("https://maps.googleapis.com/maps/api/place/details/json")
    fun getLocationFromPlaceId(
        @Query("placeid") status: String,
        @Query("key") limit: String,
        @Query("channel") channel: Int
    ): Call<PlaceLocation>


    /*
    * Returns a list of place suggestions matching the search query string
    */
    @GET("customer/mapi/place/search/")
    fun getPlaceSuggestions(
        @Query("search") search: String,
        @Query("channel") channel: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<PlaceSuggestionResponse>


    /*
    * Get Details of a Specific Place, You need to use Place Suggestions and place_id of the place suggestion
    */
    @GET("customer/mapi/place/details/{place_id}")
    fun getPlaceDetails(
        @Path("place_id") place_id: String,
        @Query("channel") channel: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<PlaceDetailsResponse>


    /*
    *	Get Recent Orders For Home Page
    */
    @GET("customer/recent-orders/")
    fun getRecentOrders(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<RecentOrderResponse>


    /*
    *	Get Order List
    */
    @GET("customer/order-list/")
    fun getOrderList(
        @Query("status") status: Int,
        @Query("limit") limit: Int,
        @Query("page") pageNo: Int,
        @Query("search") search: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<OrderListResponse>


    /*
     *	Get Weight Range
     */
    @POST("order/weight-range/")
    fun getWeightRange(
        @Body requestBodyMap: GetWeightRangeRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GetWeightRangeResponse>


    /*
     *	Draft Order and Get Order Details With Calculated Delivery Cost & Submit Order Token
     */
    @POST("v2/order/customer-order/")
    fun draftOrderAndGetDetails(
        @Body requestBodyMap: DraftOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<DraftOrderResponse>


    /*
     *	Submit Order
     */
    @POST("v2/order/submit-order/")
    fun submitOrder(
        @Body requestBodyMap: SubmitOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<SubmitOrderResponse>


    /*
     *	Create Online Payment Session
     */
    @POST("order/online-payment/")
    fun generateCfPaymentSession(
        @Body requestBodyMap: GenerateCFSessionRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateCFSessionResponse>


    /*
     *	Create CFToken With orderID
     */
    @POST("payment/token-generate/")
    fun generateCfToken(
        @Body requestBodyMap: GenerateCFTokenRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateCFTokenResponse>


    /*
     *	Check Payment Status after CFPayment App Exit
     */
    @POST("/payment/customer-payment-status/")
    fun getPaymentStatusOfOrder(
        @Body requestBodyMap: PaymentStatusRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<PaymentStatusResponse>


    /*
     *	Update Payment status With Injected PaymentData
     */
    @POST("payment/order-payment-details/")
    fun paymentStatusUpdate(
        @Body requestBodyMap: PaymentStatusUpdateRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Get User Credit Details
     */
    @GET("customer/credit-details/")
    fun getCreditDetails(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<CreditDetailsResponse>


    /*
     *	Get Notification List
     */
    @Suppress("KDocUnresolvedReference")
    @GET("customer/customer-notification-list/")
    fun getNotificationList(
        @Query("limit") limit: Int,
        @Query("page") pageNo: Int,
        @Query("customerID") customerID: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NotificationListResponse>


    /*
     *	Get Notification Details
     */
    @GET("customer/customer-notification-details/{id}/")
    fun getNotificationDetails(
        @Path("id") id: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NotificationDetailsResponse>


    /*
     *	Send Order Feedback
     */
    @POST("customer/customer-feedback/")
    fun submitOrderFeedback(
        @Body requestBodyMap: OrderFeedbackRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<OrderFeedbackResponse>


    /*
     *	Get Customer Feedback Choices
     */
    @GET("customer/feedback-choices/")
    fun getCustomerFeedbackChoices(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<CustomerFeedbackChoices>


    /*
     *	Get Customer Care Contact
     */
    @GET("customer/customer-care/")
    fun getCustomerCareContact(
        @Query("region") regionId: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CustomerCareContactResponse>


    /*
     *	Contact Customer Care
     */
    @POST("customer/customer-service/")
    fun sendServiceEmail(
        @Body serviceEmailRequest: ServiceEmailRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ServiceMailResponse>


    /*
     *	Upload Item Image
     */
    @Multipart
    @POST("order/order-image-upload/")
    fun uploadItemImage(
        @Part file: MultipartBody.Part,
        @Part("context_id") name: RequestBody,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<UploadItemImageResponse>


    /*
     *	Check whether schedule order is possible
     */
    @GET("customer/scheduled-order-config/{region_id}")
    fun getScheduleOrderConfig(
        @Path("region_id") regionId: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ScheduleOrderConfigResponse>


    /*
     *	Update Cash Order
     */
    @POST("order/cash-order-modify/")
    fun updateCashOrder(
        @Body cashOrderRequest: UpdateCashOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<UpdateCashOrderResponse>


    /*
     *	Create Online Order and Get Payment Token
     */
    @POST("order/modify-order-online-payment/")
    fun getCFSessionForModifyOrder(
        @Body requestBodyMap: ModifyOrderGenerateCFSessionRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateCFSessionResponse>


    /*
     *	Get Payment Token
     */
    @POST("payment/cf-token-generate-modify/")
    fun getCFTokenForModifyOrder(
        @Body requestBodyMap: GenerateCFTokenRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateCFTokenResponse>


    /*
     *	Get Payment Status of Modified Order
     */
    @POST("/payment/modify-payment-status/")
    fun getPaymentStatusOfModifiedOrder(
        @Body requestBodyMap: PaymentStatusRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<PaymentStatusResponse>


    /*
     *	Create New Payment for Requested Order Details
     */
    @POST("customer/retry-modify-order/")
    fun getNewOrderPaymentKey(
        @Body orderPaymentKeyRequest: OrderPaymentKeyRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<OrderPaymentKeyResponse>


    /*
     *	Update Modified Payment Status With Injected PaymentData
     */
    @POST("payment/modify-payment-transaction/")
    fun paymentStatusUpdateForModifiedOrder(
        @Body requestBodyMap: PaymentStatusUpdateRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Change Notification Status to Read
     */
    @PUT("customer/customer_notification_status/{id}/")
    fun updateNotificationStatus(
        @Path("id") id: Int,
        @Body requestBodyMap: NotificationUpdateRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NotificationUpdateResponse>


    /*
     *	Get Order Create Context ID
     */
    @GET("order/context-id/")
    fun getConextId(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<ContextIDResponse>


    /*
     *	Create Online Order and Get Payment Token
     */
    @POST("order/online-modify-order/")
    fun updateOnlineOrder(
        @Body onlineOrderRequest: UpdateOnlineOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<UpdateOnlineOrderResponse>


    /*
     *	Update Order Details
     */
    @POST("order/modify-order-details/ ")
    fun updateOrder(
        @Body requestBodyMap: UpdateOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
    * Return an Order [Start]
    */
    @PUT("order/return-order/{id}/")
    fun returnOrder(
        @Path("id") id: Int,
        @Body requestBodyMap: ReturnOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ReturnOrderResponse>


    /*
     *	Re-Order Using Order ID
     */
    @POST("/order/recreate-order/")
    fun createNewOrder(
        @Body requestBodyMap: NewOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NewOrderResponse>


    /*
     *	Get Customers Last Order
     */
    @GET("customer/last-order/")
    fun getCustomerLastOrder(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<CustomerLastOrderResponse>


    /*
     *	Get Customers Invoice on successfull orders
     */
    @GET("customer/invoice-pdf/")
    fun downloadInvoice(
        @Query("order_id") orderId: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ResponseBody>


    /*
     *	Remove Uploaded Image
     */
    @POST("order/remove-order-image/")
    fun removeOrderImage(
        @Body requestBodyMap: RemoveImageRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    /*
     *	Get Estimated delivery price
     */
    @POST("order/estimate/delivery_price/")
    fun getOrderDeliveryInfo(
        @Body requestBodyMap: GetDeliveryInfoRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GetDeliveryInfoResponse>


    /*
    *	Save Customer Current Location
    */
    @POST("/customer/location/")
    fun saveCustomerLocation(
        @Body requestBodyMap: SaveLocationRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<SaveLoactionResponse>


    /*
     *	Get Available Discounts and offers
     */
    @POST("/customer/discounts/")
    fun getOrderDiscountDetails(
        @Body requestBodyMap: OrderDiscountRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<OrderDiscountResponse>


    /*
    *	Get Order Details
    */
    @GET("customer/order-details/{id}")
    fun getOrderDetails(
        @Path("id") id: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>(Constant.TOKEN)}"
    ): Call<OrderDetailsResponse>

    /*
    *	Download Shop Order Summary
    */
    @GET("order/generate_summary/")
    fun downloadShopOrderSummary(
        @Query("order_id") orderId: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ResponseBody>


    /*
     *	Get Available Discounts and Coupons
     */
    @POST("campaign/by_user")
    fun getCampaignList(
        @Body requestBodyMap: ShopOrderDiscountRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ShopOrderDiscountResponse>


    /*
     *	Get Store Customer ID
     */
    @GET("/customer/store-customer-id/")
    fun getCustomerStoreID(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<StoreIDResponse>


    /*
     *	Get DMS Custom Config
     */
    @GET("/q/config/")
    fun getDMSConfig(): Call<DMSConfigResponse>


    /*
*	Get DMS Custom Login Config
*/
    @GET("/q/android-config/")
    fun getDMSLoginConfig(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>(Constant.TOKEN)}"): Call<DMSLoginConfigResponse>


    /*
     *	Get Customer App Version
     */
    @GET("get-version/?app_name=customer")
    fun getCustomerAppVersion(): Call<GetVersionResponse>


    /*
     *	Get Google Routes For Multiple Pickups
     */
    @POST("directions/v2:computeRoutes")
    fun getGoogleRoutes(
        @Body requestBodyMap: GoogleRouteAPIRequest,
        @Header("X-Goog-Api-Key") token: String = PrefsHelper().getPref("google_api") as String,
        @Header("X-Goog-FieldMask") mask: String = "*"
    ): Call<GoogleRouteAPIResponse>


    /*
    * Regional Store Start
    */

    /*DMS  Global Search  Start*/
    @POST("search/global/")
    fun doGlobalSearch(
        @Body requestBodyMap: GlobalSearchRequest
    ): Call<GlobalSearchResponse>


    /*DMS Region List Start*/
    @POST("region/by_code/")
    fun getShopRegionInfo(
        @Body requestBodyMap: GetRegionInfoRequest
    ): Call<ShopRegionListResponse>

    /*DMS Shop List Start*/
    @POST("shop/near/")
    fun getShopsList(
        @Body requestBodyMap: ShopListRequest
    ): Call<ShopListResponse>

    /*DMS Category List of shop Start*/
    @Suppress("KDocUnresolvedReference")
    @POST("category/used_by/shop/")
    fun getCategoryList(
        @Body requestBodyMap: GetCategoryListRequest
    ): Call<GetCategoryListResponse>

    /**
     * Sends the same GetCategoryListRequest, and expects the same GetCategoryListResponse, as
     * getCategoryList above, but to a different path and with an Authorization header that
     * getCategoryList does not send. The header value is rebuilt from the stored token on each
     * call that omits the token argument, so a token saved after login is used on the next call.
     * If getPref returns null, the string template turns the header into "Token null".
     */
    @POST("category/sub_category_by/shop/")
    fun getSubCategoryList(
        @Body requestBodyMap: GetCategoryListRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GetCategoryListResponse>

    /*DMS Product List of shop Start*/
    @Suppress("KDocUnresolvedReference")
    @POST("product/active/by_category/")
    fun getProductList(
        @Body requestBodyMap: GetProductListRequest
    ): Call<GetProductListResponse>

    /*DMS Product Details After Clicking the Product Start*/
    @GET("inventory/get/{shop}/product/{id}")
    fun getProductDetailByShop(
        @Path("shop") shopId: Int,
        @Path("id") productId: Int
    ): Call<GetProductDetailsResponse>

    @POST("inventory/by_id/")
    fun getProductDetail(
        @Body requestBodyMap: GetProductDetailsRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GetProductDetailsResponse>


    /*DMS Promotion List of shop Start*/
    @Suppress("KDocUnresolvedReference")
    @POST("promotions/by_shop/")
    fun getPromotionsByShop(
        @Body requestBodyMap: GetPromotionByShopRequest
    ): Call<GetPromotionResponse>

    /*DMS Promotion List of Region Start*/
    @Suppress("KDocUnresolvedReference")
    @POST("promotions/by_loc/")
    fun getPromotionsByRegion(
        @Body requestBodyMap: GetPromotionByRegionRequest
    ): Call<GetPromotionResponse>

    /*DMS Create Topic ID Start*/
    @POST("user/create/device_id/")
    fun createTopicId(
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CreateTopicResponse>


    /**
     * Posts a RegisterTopicRequest along with the stored token. It parses the reply into
     * ShopNormalResponse, not the NormalResponse that registerFCMDeviceID returns, so callers that
     * handle both registrations read two different types. As with every method here, registration
     * happens only when the caller executes or enqueues the returned Call. With enqueue, the
     * result arrives on the main thread through the executor set in create.
     */
    @POST("fb/register/token/")
    fun registerClientOnFCMTopic(
        @Body requestBodyMap: RegisterTopicRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ShopNormalResponse>
    /*
    * Regional Store End
    */


    /*
        * User Details Store Start
        */
    /*DMS Get User Details Start*/
    @Suppress("KDocUnresolvedReference")
    @GET("user/info/")
    fun getUserDetails(
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GetUserInfoResponse>


    /*
    * User Details Store End
    */


    /*
        * Cart Store Start
        */
    /*DMS Add To Cart Start*/
    @POST("cart/add/")
    fun addToCart(
        @Body requestBodyMap: AddToCartRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CartActionResponse>


    /*DMS Remove From Cart Start*/
    @POST("cart/remove/")
    fun removeFromCart(
        @Body requestBodyMap: RemoveFromCartRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CartActionResponse>


    /*DMS Update Cart Start*/
    @POST("cart/update/")
    fun updateCart(
        @Body requestBodyMap: UpdateCartRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CartActionResponse>


    /*DMS Cart Cancel Order Reasons Start*/
    @Suppress("KDocUnresolvedReference")
    @POST("order/user_cancel/reasons")
    fun getShopOrderCancelReasons(
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ShopCancelOrderReasonResponse>


    /*DMS Total Number of Items in the Cart Start*/
    @GET("cart/user/")
    fun getUserCart(
        @Query("shop") shopId: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GetUserCartResponse>


    /*DMS  Items list belonging to a Specific Cart Start*/
    @POST("cart/items/by_shop/")
    fun getCartListByShop(
        @Body requestBodyMap: CartItemsByShopRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CartItemsByShopResponse>


    /*DMS  Payment Token Start*/
    @POST("order/create/token/")
    fun generateShopCfToken(
        @Body requestBodyMap: GenerateShopCFTokenRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateShopCFTokenResponse>


    /*DMS Cart Shops List Start*/
    @Suppress("KDocUnresolvedReference")
    @GET("cart/user/all/")
    fun getCartShopsList(
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GetCartShopsListResponse>

    /*
    * Cart Store End
    */


    /*
    * Order Store Start
    */


    //DMS Payment Token Cashfree Start
    @POST("order/create/cf_session/")
    fun generateShopCfSession(
        @Body requestBodyMap: GenerateShopCFSessionRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateShopCFSessionResponse>

    //DMS Create Order Start
    @POST("order/create/")
    fun createShopOrder(
        @Body requestBodyMap: CreateOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CreateOrderResponse>


    //DMS Get Payment Status of the Orders Start
    @Suppress("KDocUnresolvedReference")
    @GET("order/payment/status/")
    fun getPaymentStatusOfShopOrder(
        @Query("order_id") orderId: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ShopPaymentStatusResponse>


    //DMS Shop Order Details Start
    @GET("order/details/{id}")
    fun getShopOrderDetail(
        @Path("id") id: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ShopOrderDetailsResponse>


    //DMS Shop Order List Start
    @GET("order/by_status")
    fun getShopOrdersList(
        @Query("by_status") status: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ShopOrdersResponse>


    //DMS Cancel the Shop Order Start
    @POST("order/cancel/{id}")
    fun cancelShopOrder(
        @Path("id") id: Int,
        @Body requestBodyMap: CancelShopOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<CreateOrderResponse>


    //Cancel an Order
    @PUT("order/cancel/{id}/")
    fun cancelOrder(
        @Path("id") id: Int,
        @Body requestBodyMap: CancelOrderRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<NormalResponse>


    //DMS Predefined Reasons for Canceling Orders Start
    @Suppress("KDocUnresolvedReference")
    @GET("order/cancel/")
    fun getCancelOrderReason(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<CancelOrderReasonResponse>

    //Bravenia Shop Order Invoice Download Start
    @Suppress("KDocUnresolvedReference")
    @GET("order/invoice-pdf/")
    fun downloadShopOrderInvoice(
        @Query("order_id") orderId: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ResponseBody>


    /*
    * Order Store End
    */

    /*
   * Cashfree Payment Store Start
   */

    @GET("order/payment/check-status/")
    fun getCFPaymentStatusOfShopOrder(
        @Query("order_id") orderId: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<ShopPaymentCFStatusResponse>

    @POST("order/payment/failed/{order_id}")
    fun markShopOrderFailed(
        @Path("order_id") id: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<MarkOrderFailedResponse>


    /*
* Cashfree Payment Store End
*/


    /*
    *   Wallet Service Start
    */

    /**
     * Get Wallet balance for Digital Wallet Service
     * param auth
     */
    @GET("customer/wallet-amount/")
    fun getWalletBalance(@Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"): Call<WalletBalanceResponse>

    /**
     * Get Wallet Transaction
     * param fromDate and toDate
     */
    @GET("customer/wallet-transaction-list/")
    fun getWalletTransactions(
        @Query("dateFrom") fromDate: String,
        @Query("dateTo") toDate: String,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<WalletTransactionResponse>


    /**
     * Create Wallet Topup Order
     * param amount and auth
     */
    @POST("order/wallet-create/")
    fun getWalletBalance(
        @Body addMoney: WalletAddMoney,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<WalletAddMoneyResponse>


    /**
     * Get Wallet Topup Using CashFree
     * param amount and auth
     */
    @POST("payment/wallet-token-generate/")
    fun generateWalletCfToken(
        @Body requestBodyMap: GenerateCFWalletTokenRequest,
        @Header("Authorization") token: String = "Token ${PrefsHelper().getPref<String>("token")}"
    ): Call<GenerateCFTokenResponse>


    /**
     * Get Wallet Topup Update
     * param amount and auth
     */
    @POST("payment/wallet-transaction-update/")
    fun walletTopupUpdate(
        @Body requestBodyMap: WalletPaymentUpdate
    ): Call<WalletTopupResponse>

    /*
    *   Wallet Service End
    */



}
