/*
 * Listener that receives the RecentAddress chosen from recent searches.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.RecentAddress

interface RecentSearchAddressCallBack {
    fun onRecentSearchPlaceSelected(recentAddress:RecentAddress)
}
