/*
 * Listener that receives the DataPlaceSuggestion chosen from search results.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.DataPlaceSuggestion

interface PlaceSearchCallBack {
    fun onPlaceSelected(placeSearchResultModel:DataPlaceSuggestion )
}
