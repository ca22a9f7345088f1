/*
 * Wraps each login, signup, OTP and password call to BraveniaApiService in a callback-style
 * function. Each function builds a request, gets a Retrofit Call from the service and enqueues it
 * inside a coroutine on the shared main-dispatcher scope. It then reports the outcome through the
 * caller's onResult as three values: a success flag, a timeout flag and the parsed body. Functions
 * share no state beyond that scope, so they can be called in any order and several can run at
 * once.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateOTPResponse
import com.bravenia.customer.data.model.LoginRequest
import com.bravenia.customer.data.model.LoginResponse
import com.bravenia.customer.data.model.OTPLoginRequest
import com.bravenia.customer.data.model.OTPLoginResponse
import com.bravenia.customer.data.model.SendLoginOTPRequest
import com.bravenia.customer.data.model.SendOTPRequest
import com.bravenia.customer.data.model.SendOTPResponse
import com.bravenia.customer.data.model.SetPasswordResponse
import com.bravenia.customer.data.model.SignupRequest
import com.bravenia.customer.data.model.SignupResponse
import com.bravenia.customer.data.model.VerifyOTPRequest
import com.bravenia.customer.data.model.VerifyOTPResetRequest
import com.bravenia.customer.data.model.VerifyOTPResponse
import com.bravenia.customer.data.remote.BraveniaApiService
import com.bravenia.partner.data.model.ResetPasswordRequest
import com.bravenia.partner.data.model.ResetPasswordResponse

import java.net.SocketTimeoutException

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single object, so every caller shares the same job and scope, and all requests launched here
 * live under one parent job.
 */
object LoginRepository {
    /**
     * Parent of every coroutine launched below. Cancelling it stops coroutines that have not yet
     * enqueued their call. A call already enqueued keeps running and still reaches onResult,
     * because the coroutine ends as soon as enqueue returns.
     */
    private val job: CompletableJob = Job()
    /**
     * Combining Dispatchers.Main with the job means each launch body runs on the main thread. The
     * body only builds and enqueues the call, and enqueue runs the network request on Retrofit's
     * own threads, so the main thread is not blocked.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * onResult gets one of three shapes. An HTTP 2xx gives (true, false, body). Any other status,
     * for example 401, gives (false, false, null). A transport failure gives (false, isTimeout,
     * null), where isTimeout is true only for SocketTimeoutException; an unknown host, for
     * example, gives (false, false, null), the same as an HTTP error. Every function below follows
     * this contract.
     */
    fun loginUser(emailID: String, password: String,
                  onResult: (success: Boolean, isTimeout: Boolean, response: LoginResponse?) -> Unit) {
        // Nothing is awaited here; the launched coroutine ends right after enqueue, and the result
        // arrives later through the Callback.
        scope.launch {
            val call = BraveniaApiService.getInstance().loginUser(LoginRequest(emailID, password))
            call.enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    // isSuccessful covers status codes 200 to 299. The non-null assertion expects
                    // those replies to carry a parsed body. A null body throws inside onResponse
                    // instead of reaching onResult.
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    // Only the exception type is inspected; the throwable itself is not passed on,
                    // so callers cannot tell other failure causes apart.
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }

    /**
     * Unlike the other functions, the caller builds the SignupRequest, and it is forwarded to the
     * service unchanged.
     */
    fun signup(request: SignupRequest,
               onResult: (success: Boolean, isTimeout: Boolean, response: SignupResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().signup(request)
            call.enqueue(object : Callback<SignupResponse> {
                override fun onResponse(call: Call<SignupResponse>, response: Response<SignupResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<SignupResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }

    /**
     * Wraps the mobile number in a SendOTPRequest and sends it to the service's sendOtp endpoint,
     * with the same three-way result as loginUser.
     */
    fun generateOTP(mobile: String,
                    onResult: (success: Boolean, isTimeout: Boolean, response: GenerateOTPResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().sendOtp(SendOTPRequest(mobile))
            call.enqueue(object : Callback<GenerateOTPResponse> {
                override fun onResponse(call: Call<GenerateOTPResponse>, response: Response<GenerateOTPResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<GenerateOTPResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }

    /**
     * Identical to generateOTP, including the request and response types; only the service method,
     * sendPasswordResetOtp, differs.
     */
    fun generatePasswordResetOTP(mobile: String,
                                 onResult: (success: Boolean, isTimeout: Boolean, response: GenerateOTPResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().sendPasswordResetOtp(SendOTPRequest(mobile))
            call.enqueue(object : Callback<GenerateOTPResponse> {
                override fun onResponse(call: Call<GenerateOTPResponse>, response: Response<GenerateOTPResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<GenerateOTPResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }

    /**
     * Sends the mobile number and code together in one VerifyOTPRequest; any rejection by the
     * server shows up as a non-2xx status, reported as (false, false, null).
     */
    fun verifyOtp(mobile: String, otp: String,
                  onResult: (success: Boolean, isTimeout: Boolean, response: VerifyOTPResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().verifyOtp(VerifyOTPRequest(mobile, otp))
            call.enqueue(object : Callback<VerifyOTPResponse> {
                override fun onResponse(call: Call<VerifyOTPResponse>, response: Response<VerifyOTPResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<VerifyOTPResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }
    /**
     * Takes a token where verifyOtp takes a mobile number, and sends it with the code as a
     * VerifyOTPResetRequest. It shares verifyOtp's response type, so callers parse both replies
     * the same way.
     */
    fun verifyPasswordResetOtp(token: String, otp: String,
                               onResult: (success: Boolean, isTimeout: Boolean, response: VerifyOTPResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().resetVerifyOtp(VerifyOTPResetRequest(token, otp))
            call.enqueue(object : Callback<VerifyOTPResponse> {
                override fun onResponse(call: Call<VerifyOTPResponse>, response: Response<VerifyOTPResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<VerifyOTPResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }


    /**
     * Pairs the token with the new password in a ResetPasswordRequest. That type is imported from
     * the partner package, not the customer model package used by the other requests.
     */
    fun resetPassword(token: String, password: String,
                      onResult: (success: Boolean, isTimeout: Boolean, response: ResetPasswordResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().resetPassword(ResetPasswordRequest(token, password))
            call.enqueue(object : Callback<ResetPasswordResponse> {
                override fun onResponse(call: Call<ResetPasswordResponse>, response: Response<ResetPasswordResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }

    /**
     * Builds the same ResetPasswordRequest as resetPassword, with the phone number in the first
     * position where resetPassword puts the token. It targets newSignupPassword and parses the
     * reply as SetPasswordResponse, not ResetPasswordResponse.
     */
    fun setPassword(phone: String, password: String,
                      onResult: (success: Boolean, isTimeout: Boolean, response: SetPasswordResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().newSignupPassword(ResetPasswordRequest(phone, password))
            call.enqueue(object : Callback<SetPasswordResponse> {
                override fun onResponse(call: Call<SetPasswordResponse>, response: Response<SetPasswordResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<SetPasswordResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }

    /**
     * The second argument of SendLoginOTPRequest is always true here. The reply is parsed as
     * SendOTPResponse, unlike generateOTP, which expects GenerateOTPResponse.
     */
    fun generateLoginOTP(mobile: String,
                         onResult: (success: Boolean, isTimeout: Boolean, response: SendOTPResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().sendLoginOtp(
                SendLoginOTPRequest(mobile, true)
            )
            call.enqueue(object : Callback<SendOTPResponse> {
                override fun onResponse(call: Call<SendOTPResponse>, response: Response<SendOTPResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<SendOTPResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }

    /**
     * The last argument of OTPLoginRequest is always false here; the mobile number and code are
     * passed through unchanged, and the usual three-way result applies.
     */
    fun loginUserWithOTP(mobile: String, otp: String,
                         onResult: (success: Boolean, isTimeout: Boolean, response: OTPLoginResponse?) -> Unit) {
        scope.launch {
            val call = BraveniaApiService.getInstance().loginUserWithOTP(
                OTPLoginRequest(mobile, otp, false)
            )
            call.enqueue(object : Callback<OTPLoginResponse> {
                override fun onResponse(call: Call<OTPLoginResponse>, response: Response<OTPLoginResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, response.body()!!)
                    } else {
                        onResult(false, false, null)
                    }
                }
                override fun onFailure(call: Call<OTPLoginResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, null)
                }
            })
        }
    }
}
