/*
 * Runs five wallet calls of BraveniaApiService (transactions, balance, add money, CF token, top-up
 * update) and reports each result through a four-part callback. Each method launches a coroutine
 * on the shared main-dispatcher scope that only enqueues the Retrofit call, so the outcome arrives
 * later in the Callback. All five map outcomes the same way: a 2xx response gives success with its
 * body, any other status gives failure with the session-expired flag set only for 401, and a
 * transport failure gives failure with the timeout flag set only for SocketTimeoutException. No
 * call order is needed, and the scope is the only state they share.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.model.GenerateCFWalletTokenRequest
import com.bravenia.customer.data.model.WalletAddMoney
import com.bravenia.customer.data.model.WalletAddMoneyResponse
import com.bravenia.customer.data.model.WalletBalanceResponse
import com.bravenia.customer.data.model.WalletPaymentUpdate
import com.bravenia.customer.data.model.WalletTopupResponse
import com.bravenia.customer.data.model.WalletTransactionResponse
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
 * Being an object, there is one instance, so every caller shares the same scope and Job.
 */
object WalletRepository {
    /**
     * Parent of every coroutine launched below, so cancelling it would cancel all pending launches
     * together.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Fetches transactions between fromDate and toDate, passing both strings through unchanged.
     */
    fun getWalletTransaction(
        fromDate: String,
        toDate: String,
        onResult: (success: Boolean, timeOut: Boolean, isSessionExpired: Boolean, WalletTransactionResponse?) -> Unit
    ) {
        // The coroutine does no waiting: enqueue returns at once, so the coroutine ends before the
        // response exists.
        scope.launch {
            BraveniaApiService.getInstance().getWalletTransactions(fromDate, toDate).enqueue(object : Callback<WalletTransactionResponse> {
                override fun onResponse(call: Call<WalletTransactionResponse>, response: Response<WalletTransactionResponse>) {
                    if (response.isSuccessful) {
                        // isSuccessful covers any 2xx code, so a 201 or 204 also lands here.
                        onResult(true, false, false, response.body()!!)
                    } else {
                        // A 401 gives (false, false, true, null), and a 500 gives (false, false,
                        // false, null), so callers cannot tell other HTTP errors apart.
                        onResult(false, false, (response.code() == 401), null)
                    }
                }

                override fun onFailure(call: Call<WalletTransactionResponse>, t: Throwable) {
                    // A read timeout gives (false, true, false, null); any other failure, such as
                    // no network, gives (false, false, false, null).
                    onResult(false, t is SocketTimeoutException, false, null)
                }

            })
        }
    }

    /**
     * Takes no arguments and maps outcomes exactly as getWalletTransaction does.
     */
    fun getWalletBalance(
        onResult: (success: Boolean, timeOut: Boolean, isSessionExpired: Boolean, WalletBalanceResponse?) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().getWalletBalance().enqueue(object : Callback<WalletBalanceResponse> {
                override fun onResponse(call: Call<WalletBalanceResponse>, response: Response<WalletBalanceResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, false, response.body()!!)
                    } else {
                        onResult(false, false, response.code() == 401, null)
                    }
                }

                override fun onFailure(call: Call<WalletBalanceResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, false, null)

                }
            })
        }
    }

    /**
     * Sends the WalletAddMoney body and returns a WalletAddMoneyResponse on success.
     */
    fun addWalletMoney(
        request: WalletAddMoney,
        onResult: (success: Boolean, timeOut: Boolean, isSessionExpired: Boolean, WalletAddMoneyResponse?) -> Unit
    ) {
        scope.launch {
            // The add-money endpoint is declared as the getWalletBalance overload taking a request body
            BraveniaApiService.getInstance().getWalletBalance(request).enqueue(object : Callback<WalletAddMoneyResponse> {
                override fun onResponse(call: Call<WalletAddMoneyResponse>, response: Response<WalletAddMoneyResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, false, response.body()!!)
                    } else {
                        onResult(false, false, (response.code() == 401), null)
                    }
                }

                override fun onFailure(call: Call<WalletAddMoneyResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, false, null)
                }

            })
        }
    }

    /**
     * Sends the GenerateCFWalletTokenRequest to generateWalletCfToken; the flags follow the same
     * 2xx, 401 and timeout rules.
     */
    fun generateCfToken(
        request: GenerateCFWalletTokenRequest,
        onResult: (success: Boolean, timeOut: Boolean, isSessionExpired: Boolean, GenerateCFTokenResponse?) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().generateWalletCfToken(request).enqueue(object : Callback<GenerateCFTokenResponse> {
                override fun onResponse(call: Call<GenerateCFTokenResponse>, response: Response<GenerateCFTokenResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, false, response.body()!!)
                    } else {
                        onResult(false, false, response.code() == 401, null)
                    }
                }

                override fun onFailure(call: Call<GenerateCFTokenResponse>, t: Throwable) {
                    onResult(false, t is SocketTimeoutException, false, null)
                }
            })
        }
    }

    /**
     * Posts a WalletPaymentUpdate to walletTopupUpdate and hands back the WalletTopupResponse body
     * on success.
     */
    fun walletTopUpUpdate(
        request: WalletPaymentUpdate,
        onResult: (success: Boolean, timeOut: Boolean, isSessionExpired: Boolean, WalletTopupResponse?) -> Unit
    ) {
        scope.launch {
            BraveniaApiService.getInstance().walletTopupUpdate(request).enqueue(object : Callback<WalletTopupResponse> {
                override fun onResponse(call: Call<WalletTopupResponse>, response: Response<WalletTopupResponse>) {
                    if (response.isSuccessful) {
                        onResult(true, false, false, response.body()!!)
                    } else {
                        onResult(false, false, (response.code() == 401), null)
                    }
                }

                override fun onFailure(call: Call<WalletTopupResponse>, t: Throwable) {
                    // Timeout is reported only from this failure path, never from a response with
                    // an error status.
                    onResult(false, t is SocketTimeoutException, false, null)
                }
            })
        }
    }
}
