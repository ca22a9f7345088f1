/*
 * Login body carrying username and password under keys of the same names.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("username")
    var username: String?,
    @SerializedName("password")
    var password: String?
)
