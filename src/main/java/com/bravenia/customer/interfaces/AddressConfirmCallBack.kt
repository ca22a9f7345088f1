/*
 * No-argument listener invoked for an address confirmation.
 */
package com.bravenia.customer.interfaces

interface AddressConfirmCallBack {
    fun onConfirm()
}
