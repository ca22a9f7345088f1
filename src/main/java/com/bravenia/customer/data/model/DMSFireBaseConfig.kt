/*
 * Holds Firebase client settings, such as the API key, project ID and storage bucket, read by Gson
 * from JSON.
 */
package com.bravenia.customer.data.model

import com.google.gson.annotations.SerializedName

/**
 * The explicit key names keep parsing working even if these properties are renamed or minified.
 */
data class DMSFireBaseConfig(
    @SerializedName("apiKey")
    val apiKey: String,
    @SerializedName("appId")
    val appId: String,
    @SerializedName("authDomain")
    val authDomain: String,
    @SerializedName("databaseURL")
    val databaseURL: String,
    @SerializedName("measurementId")
    val measurementId: String,
    @SerializedName("messagingSenderId")
    val messagingSenderId: String,
    @SerializedName("projectId")
    val projectId: String,
    @SerializedName("storageBucket")
    val storageBucket: String
)
