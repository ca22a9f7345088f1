/*
 * Describes one promotion image as Gson reads it from JSON, pairing the main image URL with
 * several optional scaled image URLs.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

data class PromotionImages(

    @SerializedName("Id")
    val id: Int,
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("promotion_id")
    val promotionId: Int,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("is_scale")
    val isScale: Boolean,
    @SerializedName("scale_url_1024")
    val scaleUrl1024: String?,
    @SerializedName("scale_url_800")
    val scaleUrl800: String?,
    @SerializedName("scale_url_600")
    val scaleUrl600: String?,
    @SerializedName("scale_url_400")
    val scaleUrl400: String?,
    @SerializedName("scale_url_200")
    val scaleUrl200: String?,
    @SerializedName("scale_url_100")
    val scaleUrl100: String?,
) {
}
