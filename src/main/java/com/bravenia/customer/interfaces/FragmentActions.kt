/*
 * Host contract that fragments call to send ActionType commands, update navigation and wallet
 * state, open an order by id, and toggle the bottom bar.
 */
package com.bravenia.customer.interfaces

interface FragmentActions {
    fun onActionClick(actionType: ActionType)
    fun updateNavigationBarState(actionId: Int)
    fun walletUpdate(actionId:Boolean)
    fun openFreshOrderDetails(orderId: Int)
    fun bottomNavigationBarVisibility(visible:Boolean)
}
