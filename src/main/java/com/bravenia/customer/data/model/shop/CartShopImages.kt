/*
 * A shop image parsed from JSON: one original URL plus scaled URLs keyed 100 to 1024. The scaled
 * URLs are declared nullable, so any of them may be missing and callers must handle a null.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class CartShopImages(
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("is_scale")
    val isScale: Boolean,
    @SerializedName("scale_url_100")
    val scaleUrl100: String?,
    @SerializedName("scale_url_1024")
    val scaleUrl1024: String?,
    @SerializedName("scale_url_200")
    val scaleUrl200: String?,
    @SerializedName("scale_url_400")
    val scaleUrl400: String?,
    @SerializedName("scale_url_600")
    val scaleUrl600: String?,
    @SerializedName("scale_url_800")
    val scaleUrl800: String?,
    @SerializedName("shop")
    val shop: Int
)
