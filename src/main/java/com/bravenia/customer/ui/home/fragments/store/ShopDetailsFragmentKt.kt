/*
 * Bundle argument keys for shop, product, category, distance and search or promo flags, private to
 * this file, so identical names in sibling files in this package do not clash.
 */
package com.bravenia.customer.ui.home.fragments.store

private const val ARGS_SHOP = "args_shop"
private const val ARGS_PRODUCT_ID = "args_product_id"
private const val ARGS_CATEGORY_ID = "args_category_id"
private const val ARGS_DISTANCE = "args_distance"
private const val ARGS_SEARCH_TYPE = "args_search_type"
private const val ARGS_SEARCH_QUERY = "args_search_query"
private const val ARGS_IS_SEARCH = "args_is_search"
private const val ARGS_IS_PROMO = "args_is_promo"
