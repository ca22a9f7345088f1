/*
 * No-argument callback requesting that an order be retried.
 */
package com.bravenia.customer.interfaces

interface OrderRetryCallBack {
    fun onOrderRetryCalled()
}
