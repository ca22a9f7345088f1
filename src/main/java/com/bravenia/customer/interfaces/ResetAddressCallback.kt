/*
 * Listener that receives a string value when an address reset occurs.
 */
package com.bravenia.customer.interfaces

interface ResetAddressCallback {
    fun onReset(value: String)
}
