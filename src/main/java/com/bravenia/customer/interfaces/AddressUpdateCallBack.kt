/*
 * Listener that receives the updated Address object.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.Address

interface AddressUpdateCallBack {
    fun onAddressUpdated(address: Address)
}
