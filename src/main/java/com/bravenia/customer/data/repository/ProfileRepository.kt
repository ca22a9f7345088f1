/*
 * Wraps the customer profile, password, address, account, notification and photo-upload endpoints
 * of BraveniaApiService so that callers receive plain callback values and never handle Retrofit
 * types. Every method except the upload launches a coroutine in the shared scope, gets the service
 * from BraveniaApiService.getInstance(), enqueues the Retrofit call and returns at once. The
 * outcome reaches the caller later through onResult. In most methods a 2xx reply is reported as
 * success with its body, a non-2xx reply as failure with a flag that is true only for HTTP 401,
 * and a transport failure as failure with a flag that is true only for SocketTimeoutException. No
 * per-call state is kept, so calls may overlap and come in any order.
 */
package com.bravenia.customer.data.repository

import android.util.Log

import com.bravenia.customer.data.model.AddressListResponse
import com.bravenia.customer.data.model.ChangePasswordRequest
import com.bravenia.customer.data.model.CustomerProfileRequest
import com.bravenia.customer.data.model.CustomerProfileResponse
import com.bravenia.customer.data.model.DataCustomerImageUploadResponse
import com.bravenia.customer.data.model.DeleteAddressRequest
import com.bravenia.customer.data.model.LoginResponse
import com.bravenia.customer.data.model.ModifyAddressRequest
import com.bravenia.customer.data.model.NormalResponse
import com.bravenia.customer.data.model.NotificationDetailsResponse
import com.bravenia.customer.data.model.NotificationListResponse
import com.bravenia.customer.data.model.NotificationUpdateRequest
import com.bravenia.customer.data.model.NotificationUpdateResponse
import com.bravenia.customer.data.remote.BraveniaApiService

import java.io.File
import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A singleton, so every caller shares the one job and scope declared below.
 */
object ProfileRepository {

    /**
     * Parent of every coroutine started by the methods below; cancelling it stops launches that
     * have not yet run, but calls already enqueued are not tied to it and still complete.
     */
    private val job = Job()
    /**
     * Coroutines start on the main dispatcher; each one only enqueues a call and then ends, so it
     * never blocks the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * The flags are exclusive in practice: success is false whenever timeout or unauthorized is
     * true, and response is non-null only when success is true.
     */
    fun getCustomerProfile(
        onResult: (
            success: Boolean,
            timeout: Boolean,
            unauthorized: Boolean,
            response: CustomerProfileResponse?
        ) -> Unit
    ) {
        // launch returns immediately, so the caller must not expect onResult to have run by the
        // time this method returns.
        scope.launch {
            BraveniaApiService.getInstance().getCustomerProfile()
                .enqueue(object : Callback<CustomerProfileResponse> {
                    // Retrofit calls this for any HTTP reply, including 4xx and 5xx; only
                    // connection-level errors go to onFailure.
                    override fun onResponse(
                        call: Call<CustomerProfileResponse>,
                        response: Response<CustomerProfileResponse>
                    ) {
                        // isSuccessful means a status code from 200 to 299.
                        if (response.isSuccessful) {
                            // The non-null assertion assumes every 2xx reply carries a body; a
                            // bodiless reply such as 204 would throw NullPointerException here
                            // instead of reaching onResult.
                            onResult(true, false, false, response.body()!!)
                        } else {
                            // Only 401 sets unauthorized; for example, a 403 or 500 gives (false,
                            // false, false, null).
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    // Reached when no HTTP reply arrives at all, for example a DNS error, a
                    // refused connection or a read timeout.
                    override fun onFailure(call: Call<CustomerProfileResponse>, t: Throwable) {
                        // Only SocketTimeoutException counts as a timeout; other IOExceptions give
                        // (false, false, false, null).
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }
    }

    /**
     * The flags and responses follow the same pattern as getCustomerProfile; the request object is
     * passed unchanged to the service.
     */
    fun updateCustomerProfile(
        request: CustomerProfileRequest,
        onResult: (
            success: Boolean,
            timeout: Boolean,
            unauthorized: Boolean,
            response: NormalResponse?
        ) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().updateCustomerProfile(request)
                .enqueue(object : Callback<NormalResponse> {
                    override fun onResponse(
                        call: Call<NormalResponse>,
                        response: Response<NormalResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }
    }

    /**
     * Same callback contract as updateCustomerProfile; a 401 here is reported as unauthorized,
     * just like for any other call.
     */
    fun changePassword(
        request: ChangePasswordRequest,
        onResult: (
            success: Boolean,
            timeout: Boolean,
            unauthorized: Boolean,
            response: NormalResponse?
        ) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().changePassword(request)
                .enqueue(object : Callback<NormalResponse> {
                    override fun onResponse(
                        call: Call<NormalResponse>,
                        response: Response<NormalResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }
    }

    /**
     * Takes no input and reports the address list body on any 2xx reply.
     */
    fun getAddressList(
        onResult: (
            success: Boolean,
            timeout: Boolean,
            unauthorized: Boolean,
            response: AddressListResponse?
        ) -> Unit

    ) {
        scope.launch {
            BraveniaApiService.getInstance().getAddressList()
                .enqueue(object : Callback<AddressListResponse> {
                    override fun onResponse(
                        call: Call<AddressListResponse>,
                        response: Response<AddressListResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    override fun onFailure(call: Call<AddressListResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }
    }

    /**
     * The address request is forwarded as is; success only means the server answered 2xx.
     */
    fun modifyAddress(
        address: ModifyAddressRequest,
        onResult: (
            success: Boolean,
            timeout: Boolean,
            unauthorized: Boolean,
            response: NormalResponse?
        ) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().modifyAddress(address)
                .enqueue(object : Callback<NormalResponse> {
                    override fun onResponse(
                        call: Call<NormalResponse>,
                        response: Response<NormalResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }


    }

    /**
     * Same flow as modifyAddress, using the delete endpoint.
     */
    fun deleteAddress(
        address: DeleteAddressRequest,
        onResult: (
            success: Boolean,
            timeout: Boolean,
            unauthorized: Boolean,
            response: NormalResponse?
        ) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().deleteAddress(address)
                .enqueue(object : Callback<NormalResponse> {
                    override fun onResponse(
                        call: Call<NormalResponse>,
                        response: Response<NormalResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }


    }

    /**
     * Same callback contract as the address methods above.
     */
    fun deleteAccount(
        onResult: (
            success: Boolean,
            timeout: Boolean,
            unauthorized: Boolean,
            response: NormalResponse?
        ) -> Unit
    ) {
        scope.launch {
            // The service method name is used exactly as declared on BraveniaApiService.
            BraveniaApiService.getInstance().deleteaccount()
                .enqueue(object : Callback<NormalResponse> {
                    override fun onResponse(
                        call: Call<NormalResponse>,
                        response: Response<NormalResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            onResult(false, false, response.code() == 401, null)
                        }
                    }

                    override fun onFailure(call: Call<NormalResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, false, null)
                    }

                })
        }
    }

    /**
     * The flag lambda is unnamed here. Unlike the named-parameter methods above, the second
     * Boolean is true for a 401 reply and the third for a socket timeout.
     */
    fun getCustomerNotificationList(
        limit: Int,
        page: Int,
        id: Int,
        onResult: (Boolean, Boolean, Boolean, response: NotificationListResponse?) -> Unit
    ) {

        scope.launch {
            // limit, page and id are passed to the service in that order.
            BraveniaApiService.getInstance().getNotificationList(limit, page, id)
                .enqueue(object : Callback<NotificationListResponse> {
                    override fun onFailure(call: Call<NotificationListResponse>, t: Throwable) {
                        // Logs only a fixed marker and not the Throwable, so the cause of the
                        // failure is not recorded.
                        Log.e("Response", ">>failure<<")
                        // A timeout sets the third flag, for example (false, false, true, null).
                        onResult(false, false, t is SocketTimeoutException, null)
                    }

                    override fun onResponse(
                        call: Call<NotificationListResponse>,
                        response: Response<NotificationListResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            // A 401 sets the second flag, for example (false, true, false, null).
                            onResult(false, response.code() == 401, false, null)
                        }
                    }

                })
        }
    }

    /**
     * Uses the same flag positions as getCustomerNotificationList: the second flag is set for a
     * 401 reply and the third for a timeout.
     */
    fun getCustomerNotificationDetails(
        id: Int,
        onResult: (Boolean, Boolean, Boolean, response: NotificationDetailsResponse?) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().getNotificationDetails(id)
                .enqueue(object : Callback<NotificationDetailsResponse> {
                    override fun onFailure(call: Call<NotificationDetailsResponse>, t: Throwable) {
                        // The timeout goes in the third position, matching the notification list
                        // method.
                        onResult(false, false, t is SocketTimeoutException, null)
                    }

                    override fun onResponse(
                        call: Call<NotificationDetailsResponse>,
                        response: Response<NotificationDetailsResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            // The 401 goes in the second position.
                            onResult(false, response.code() == 401, false, null)
                        }
                    }

                })
        }
    }

    /**
     * driverId is passed as the first service argument, ahead of the request body; the flag
     * positions match the other notification methods.
     */
    fun updateCustomerNotificationStatus(
        driverId: Int,
        notificationUpdateRequest: NotificationUpdateRequest,
        onResult: (Boolean, Boolean, Boolean, response: NotificationUpdateResponse?) -> Unit
    ) {
        scope.launch {
            // Chained across lines; the call is built and enqueued inside the same coroutine.
            BraveniaApiService.getInstance()
                .updateNotificationStatus(driverId, notificationUpdateRequest)
                .enqueue(object : Callback<NotificationUpdateResponse> {
                    override fun onFailure(call: Call<NotificationUpdateResponse>, t: Throwable) {
                        onResult(false, false, t is SocketTimeoutException, null)

                    }

                    override fun onResponse(
                        call: Call<NotificationUpdateResponse>,
                        response: Response<NotificationUpdateResponse>
                    ) {
                        if (response.isSuccessful) {
                            onResult(true, false, false, response.body()!!)
                        } else {
                            // A 401 sets the second flag; any other non-2xx reply gives all false.
                            onResult(false, response.code() == 401, false, null)
                        }
                    }

                })
        }
    }

    /**
     * Has only two flags, success and timeout. A non-2xx reply, including 401, is reported as
     * (false, false, null), so the caller cannot tell an unauthorized reply from other errors.
     */
    fun getCustomerDetails(
        onResult: (Boolean, Boolean, response: LoginResponse?) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().customerDetails()
                .enqueue(object : Callback<LoginResponse> {
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        onResult(false, t is SocketTimeoutException, null)
                    }

                    override fun onResponse(
                        call: Call<LoginResponse>,
                        response: Response<LoginResponse>
                    ) {
                        if (response.isSuccessful) {
                            // Same body assertion as the other methods: a 2xx reply without a body
                            // throws.
                            onResult(true, false, response.body()!!)
                        } else {
                            // The HTTP status code is dropped here.
                            onResult(false, false, null)
                        }
                    }

                })
        }
    }

    /**
     * Unlike every other method, this one enqueues directly on the calling thread without the
     * scope. The file must exist and be readable when Retrofit sends the body, because the body
     * streams from the file at that time.
     */
    fun uploadCustomerImage(
        file: File,
        onResult: (Boolean, Boolean, Boolean, response: DataCustomerImageUploadResponse?) -> Unit
    ) {
        val requestFile = file.asRequestBody(MultipartBody.FORM)
        // Builds a multipart part whose form field name and file name are both "photo", with the
        // file contents as the part body.
        val body = MultipartBody.Part.createFormData(
            "photo",
            "photo",
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )

        // enqueue runs the upload on Retrofit's background executor, so this method returns before
        // the upload finishes.
        BraveniaApiService.getInstance().uploadCustomerImage(body)
            .enqueue(object : Callback<DataCustomerImageUploadResponse> {
                override fun onResponse(
                    call: Call<DataCustomerImageUploadResponse>,
                    response: Response<DataCustomerImageUploadResponse>
                ) {
                    if (response.isSuccessful) {
                        onResult(true, false, false, response.body()!!)
                    } else {
                        onResult(false, false, response.code() == 401, null)
                    }
                }

                override fun onFailure(call: Call<DataCustomerImageUploadResponse>, t: Throwable) {
                    // Here the flag order matches getCustomerProfile: the second flag is set for a
                    // timeout and the third for a 401.
                    onResult(false, t is SocketTimeoutException, false, null)
                }

            })
    }
}
