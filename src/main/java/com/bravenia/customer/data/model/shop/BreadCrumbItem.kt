/*
 * Ties a category id to an android_breadcrumb BreadCrumb read from the breadcrumb key.
 */
package com.bravenia.customer.data.model.shop

import com.google.gson.annotations.SerializedName

import us.evdefen.android_breadcrumb.BreadCrumb

data class BreadCrumbItem(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("breadcrumb")
    val breadCrumb: BreadCrumb
)
