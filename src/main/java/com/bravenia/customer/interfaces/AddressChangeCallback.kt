/*
 * Single-method listener that receives an address as plain text.
 */
package com.bravenia.customer.interfaces

interface AddressChangeCallback {
    fun onChange(address: String)
}
