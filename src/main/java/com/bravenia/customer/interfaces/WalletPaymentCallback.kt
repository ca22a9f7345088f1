/*
 * Wallet payment listener with a no-argument success method and an Int-taking selection.
 */
package com.bravenia.customer.interfaces

interface WalletPaymentCallback {
    fun onSuccess()
    fun onSelect(value:Int)
}
