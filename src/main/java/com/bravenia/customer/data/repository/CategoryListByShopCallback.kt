/*
 * Maps the outcome of a category list call to onResult: the body on success, or flags that tell a
 * 401 apart from a socket timeout.
 */
package com.bravenia.customer.data.repository

import com.bravenia.customer.data.model.shop.GetCategoryListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CategoryListByShopCallback(
    val onResult: (isSuccess: Boolean, isTimeout: Boolean, isAuthError: Boolean, responseBody: GetCategoryListResponse?) -> Unit
) : Callback<GetCategoryListResponse> {
    override fun onResponse(call: Call<GetCategoryListResponse>, response: Response<GetCategoryListResponse>) {

        if (response.isSuccessful) {
            onResult(true, false, false, response.body()!!)
        } else {

            // An HTTP error carries no body here. isAuthError is true for status 401 and false for
            // every other error code.
            onResult(false, false, response.code()==401, null)
        }

    }
    override fun onFailure(call: Call<GetCategoryListResponse>, t: Throwable) {

        // Network or parsing failures land here with auth false. isTimeout is true only when the
        // throwable is a SocketTimeoutException.
        onResult(
            false,
            t is java.net.SocketTimeoutException,
            false,
            null
        )

    }
}
