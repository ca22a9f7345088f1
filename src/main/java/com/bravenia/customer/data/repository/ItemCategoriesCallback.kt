/*
 * Turns each Retrofit outcome of the item-category request into exactly one call of the
 * four-argument handler, so callers branch on flags instead of Retrofit types.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.ItemCategoryResponse
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemCategoriesCallback(
    private val onResult: (isSuccess: Boolean, isTimeOut: Boolean, isTokenError: Boolean, response: ItemCategoryResponse?) -> Unit
) : Callback<ItemCategoryResponse> {

    override fun onResponse(call: Call<ItemCategoryResponse>, response: Response<ItemCategoryResponse>) {
        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {
            // Any non-2xx reply lands here, and only 401 sets the token flag, so a 403 gives
            // (false, false, false, null).
            onResult(false, false, response.code() == 401, null)
        }
    }

    override fun onFailure(call: Call<ItemCategoryResponse>, t: Throwable) {
        onResult(false, t is SocketTimeoutException, false, null)
    }
}
