/*
 * Actions raised from a list of address rows. Each method receives the whole mutable ArrayList
 * plus the index of the affected row, so an implementation can insert, remove or edit entries
 * around that position.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.DataAddressSelection
import java.util.ArrayList

interface MapAddressSelectionActions {
    fun onAddressInputClicked(addressList: ArrayList<DataAddressSelection>, position: Int)
    fun onClearButtonClicked(addressList: ArrayList<DataAddressSelection>, position: Int)
    fun onAddWayPointClicked(addressList: ArrayList<DataAddressSelection>, position: Int)
    fun onRemoveWayPointClicked(addressList: ArrayList<DataAddressSelection>, position: Int)
}
