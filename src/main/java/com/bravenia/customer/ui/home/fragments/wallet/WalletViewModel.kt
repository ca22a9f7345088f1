/*
 * Fetches wallet transactions and the wallet balance, adds money, generates a CF token for a
 * payment order and reports a top-up result, each through WalletRepository. Every request takes
 * the same path: check connectivity, set its status LiveData to loading, call the repository, then
 * map the callback's timeout, session-expired, success and failure flags onto that status. The
 * response body is posted to a separate LiveData only on success. Each of the five operations owns
 * its own status and response pair, so they share no fields; a screen observes the status for
 * progress and errors and the response LiveData for data.
 */
package com.bravenia.customer.ui.home.fragments.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravenia.customer.BRAVENIAApp
import com.bravenia.customer.data.model.GenerateCFTokenResponse
import com.bravenia.customer.data.model.GenerateCFWalletTokenRequest
import com.bravenia.customer.data.model.WalletAddMoney
import com.bravenia.customer.data.model.WalletAddMoneyResponse
import com.bravenia.customer.data.model.WalletBalanceResponse
import com.bravenia.customer.data.model.WalletPaymentUpdate
import com.bravenia.customer.data.model.WalletTopupResponse
import com.bravenia.customer.data.model.WalletTransactionResponse
import com.bravenia.customer.data.repository.WalletRepository
import com.bravenia.customer.ui.base.ResourceStatus
import com.bravenia.customer.utils.CommonUtils

/**
 * Status fields are written with setValue, which LiveData only allows on the main thread, so the
 * repository callbacks must be delivered there.
 */
class WalletViewModel : ViewModel() {

    /**
     * Private mutable holder; only this class writes it, and observers read it through the
     * LiveData view below.
     */
    private val walletTransactionResponseLiveData = MutableLiveData<WalletTransactionResponse>()
    var walletTransactionLiveData: LiveData<WalletTransactionResponse> = walletTransactionResponseLiveData
    /**
     * Carries loading, timeout, session-expired, success, error or no-network for the transaction
     * request, separately from the data itself.
     */
    var walletTransactionAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    private val walletBalanceResponseLiveData = MutableLiveData<WalletBalanceResponse>()
    var walletBalanceLiveData: LiveData<WalletBalanceResponse> = walletBalanceResponseLiveData
    var walletBalanceAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()

    private val addWalletMoneyResponseLiveData = MutableLiveData<WalletAddMoneyResponse>()
    var addWalletMoneyLiveData: LiveData<WalletAddMoneyResponse> = addWalletMoneyResponseLiveData
    var addWalletMoneyAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()


    /**
     * This field has the same name as the callback parameter in generateWalletCFToken, so writes
     * to it inside that callback need the qualified form.
     */
    private val generateCFTokenResponse = MutableLiveData<GenerateCFTokenResponse>()
    val generateCFTokenResponseLiveData: LiveData<GenerateCFTokenResponse> = generateCFTokenResponse
    var generateCFTokenAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()


    /**
     * Status for reporting a top-up to the server; its response type differs from the request type
     * WalletPaymentUpdate.
     */
    var updateWalletStatusAPIStatus: MutableLiveData<ResourceStatus> = MutableLiveData()
    private val updateWalletStatusResponse = MutableLiveData<WalletTopupResponse>()
    val updateWalletStatusResponseLiveData: LiveData<WalletTopupResponse> = updateWalletStatusResponse


    /**
     * The date strings are passed to the repository unchanged; their format is not checked here.
     */
    fun getWalletTransactions(fromDate: String, toDate: String) {
        // When offline, no request is made and loading is never emitted, so observers go straight
        // to no-network.
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            // Set before the call so observers can show progress until the callback replaces it.
            walletTransactionAPIStatus.value = ResourceStatus.loading()
            WalletRepository.getWalletTransaction(
                fromDate,toDate
            ) { status, isTimeOut, isSessionExpried, walletTransactionResponse ->
                if (isTimeOut) {
                    // Timeout is tested first, so if the callback reports both timeout and session
                    // expiry, observers see timeout only.
                    walletTransactionAPIStatus.value = ResourceStatus.timeout()
                }
                else if (isSessionExpried) {
                    walletTransactionAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (status && walletTransactionResponse != null && walletTransactionResponse.isSuccess == true) {
                    // The status is set synchronously, but the response goes through postValue and
                    // arrives later, so observers see success before walletTransactionLiveData
                    // holds the new data. A null message becomes an empty success text.
                    walletTransactionAPIStatus.value = ResourceStatus.success(
                        walletTransactionResponse.message ?: ""
                    )
                    walletTransactionResponseLiveData.postValue(walletTransactionResponse)
                }
                else {
                    // Reached when status is false, the response is null, or isSuccess is false or
                    // null. For example, a response with isSuccess false and message "Invalid
                    // date" yields error("Invalid date"), while a null or empty message yields the
                    // fixed connection text.
                    val msg = walletTransactionResponse?.message
                    if (!msg.isNullOrEmpty()) walletTransactionAPIStatus.value =
                        ResourceStatus.error(msg) else walletTransactionAPIStatus.value =
                        ResourceStatus.error("Failed to connect to the server. Try again later")
                }
            }
        } else {
            // The response LiveData keeps its previous value, so observers may still hold stale
            // transactions.
            walletTransactionAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Takes no arguments; the repository decides whose balance is fetched.
     */
    fun getWalletMoney() {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            walletBalanceAPIStatus.value = ResourceStatus.loading()
            // Same precedence as the transaction request: timeout, then session expiry, then
            // success, then error.
            WalletRepository.getWalletBalance { status, isTimeOut, isSessionExpried, walletBalance ->
                if (isTimeOut) {
                    walletBalanceAPIStatus.value = ResourceStatus.timeout()
                }
                else if (isSessionExpried) {
                    walletBalanceAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (status && walletBalance != null && walletBalance.isSuccess == true) {
                    // The balance LiveData is posted after this status, so it updates a frame
                    // later. A null message becomes an empty success text.
                    walletBalanceAPIStatus.value = ResourceStatus.success(
                        walletBalance.message ?: ""
                    )
                    walletBalanceResponseLiveData.postValue(walletBalance)
                }
                else {
                    // An empty server message is treated like a missing one and replaced by the
                    // generic connection error.
                    val msg = walletBalance?.message
                    if (!msg.isNullOrEmpty()) walletBalanceAPIStatus.value =
                        ResourceStatus.error(msg) else walletBalanceAPIStatus.value =
                        ResourceStatus.error("Failed to connect to the server. Try again later")
                }
            }
        } else {
            // No loading state is emitted on this path.
            walletBalanceAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * The request object goes to the repository as given; nothing in it is validated here.
     */
    fun addWalletMoney(addMoneyRequest: WalletAddMoney) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            addWalletMoneyAPIStatus.value = ResourceStatus.loading()
            WalletRepository.addWalletMoney(addMoneyRequest) { status, isTimeOut, isSessionExpried, walletAddMoneyResponse ->
                when {
                    isTimeOut -> {
                        addWalletMoneyAPIStatus.value = ResourceStatus.timeout()
                    }
                    isSessionExpried -> {
                        addWalletMoneyAPIStatus.value = ResourceStatus.sessionexpired()
                    }
                    status && walletAddMoneyResponse != null && walletAddMoneyResponse.isSuccess == true -> {
                        // A null message becomes an empty success text.
                        addWalletMoneyAPIStatus.value = ResourceStatus.success(walletAddMoneyResponse.message ?: "")
                        addWalletMoneyResponseLiveData.postValue(walletAddMoneyResponse)
                    }
                    else -> {
                        // Failure covers a false status, a null body or an isSuccess that is not
                        // true.
                        val msg = walletAddMoneyResponse?.message
                        if (!msg.isNullOrEmpty()) addWalletMoneyAPIStatus.value =
                            ResourceStatus.error(msg) else addWalletMoneyAPIStatus.value =
                            ResourceStatus.error("Failed to connect to the server. Try again later")
                    }
                }
            }
        } else {
            addWalletMoneyAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * The amount stays a string with no parsing here, and orderKey is sent as the request's
     * orderId field.
     */
    fun generateWalletCFToken(orderAmount: String, orderKey: String) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            generateCFTokenAPIStatus.value = ResourceStatus.loading()
            WalletRepository.generateCfToken(
                GenerateCFWalletTokenRequest(
                    orderAmount = orderAmount,
                    orderId = orderKey
                )) { status, isTimeOut, isSessionExpried, generateCFTokenResponse ->
                if (isTimeOut) {
                    // Timeout wins over session expiry here as well.
                    generateCFTokenAPIStatus.value = ResourceStatus.timeout()
                }
                else if (isSessionExpried) {
                    generateCFTokenAPIStatus.value = ResourceStatus.sessionexpired()
                }
                else if (status && generateCFTokenResponse != null && generateCFTokenResponse.isSuccess == true) {
                    // A null message becomes an empty success text; the token is posted after it.
                    generateCFTokenAPIStatus.value = ResourceStatus.success(
                        generateCFTokenResponse.message ?: ""
                    )
                    // Without the this@WalletViewModel qualifier, the name would resolve to the
                    // lambda parameter instead of the private MutableLiveData.
                    this@WalletViewModel.generateCFTokenResponse.postValue(generateCFTokenResponse)
                }
                else {
                    // Same message fallback rule as the other requests: a non-empty server message
                    // is shown as is, otherwise the fixed text.
                    val msg = generateCFTokenResponse?.message
                    if (!msg.isNullOrEmpty()) generateCFTokenAPIStatus.value =
                        ResourceStatus.error(msg) else generateCFTokenAPIStatus.value =
                        ResourceStatus.error("Failed to connect to the server. Try again later")
                }
            }
        } else {
            generateCFTokenAPIStatus.value = ResourceStatus.nonetwork()
        }
    }

    /**
     * Sends the payment outcome for a top-up; the result arrives as a WalletTopupResponse.
     */
    fun updateWalletStatus(request: WalletPaymentUpdate) {
        if (CommonUtils().isInternetConnected(BRAVENIAApp.instance)) {
            updateWalletStatusAPIStatus.value = ResourceStatus.loading()
            WalletRepository.walletTopUpUpdate(request) { status, isTimeOut, isSessionExpried, walletTopupResponse ->
                if (isTimeOut) {
                    // Only the status changes on timeout; updateWalletStatusResponseLiveData keeps
                    // whatever it last held.
                    updateWalletStatusAPIStatus.value =  ResourceStatus.timeout()
                }
                else if (isSessionExpried) {
                    updateWalletStatusAPIStatus.value =  ResourceStatus.sessionexpired()
                }
                else if (status && walletTopupResponse != null && walletTopupResponse.isSuccess == true) {
                    // The top-up response is posted after this status is set. A null message
                    // becomes an empty success text.
                    updateWalletStatusAPIStatus.value =  ResourceStatus.success(
                        walletTopupResponse.message ?: ""
                    )
                    updateWalletStatusResponse.postValue(walletTopupResponse)
                }
                else {
                    // The message is read with a safe call because the body may be null when
                    // status is false.
                    val msg = walletTopupResponse?.message
                    if (!msg.isNullOrEmpty()) updateWalletStatusAPIStatus.value =
                        ResourceStatus.error(msg) else updateWalletStatusAPIStatus.value =
                        ResourceStatus.error("Failed to connect to the server. Try again later")
                }
            }
        } else {
            // When offline, the update is not sent or queued, so a caller wanting a retry must
            // call this method again.
            updateWalletStatusAPIStatus.value = ResourceStatus.nonetwork()
        }

    }

}
