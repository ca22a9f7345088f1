/*
 * Gson maps one shop image from JSON: a required full-size URL plus optional URLs for several
 * scaled sizes.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

/**
 * The id key is "Id" with a capital letter, unlike the other models here, and each scaled URL may
 * be null, so callers need a fallback such as imageUrl.
 */
data class ShopImages(
	@SerializedName("Id")
	val id: Int,
	@SerializedName("file_id")
	val fileId: String,
	@SerializedName("shop_id")
	val shopId: Int,
	@SerializedName("is_scale")
	val isScale: Boolean,
	@SerializedName("image_url")
	val imageUrl: String,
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
)
