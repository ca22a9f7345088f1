/*
 * Holds a region id and a result handler; run() enqueues the item-category request for that region
 * on the getInstance() service, and ItemCategoriesCallback reports the result asynchronously.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ItemCategoryResponse
import com.bravenia.customer.data.remote.BraveniaApiService

internal class ItemCategoriesJob(
    private val regionId: Int,
    private val onResult: (isSuccess: Boolean, isTimeOut: Boolean, isTokenError: Boolean, response: ItemCategoryResponse?) -> Unit
) {

    fun run() {
        BraveniaApiService.getInstance().getItemCategories(regionId = regionId).enqueue(
            ItemCategoriesCallback(onResult)
        )
    }
}
