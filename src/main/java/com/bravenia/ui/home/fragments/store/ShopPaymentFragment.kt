package com.bravenia.ui.home.fragments.store

/**
 * Argument bundle keys must stay distinct, or one value overwrites another.
 */
private const val ARGS_CART_DETAILS = "args_cart_details"
private const val ARGS_DELIVERY_TIME = "args_delivery_time"
private const val ARGS_DISCOUNT_ID = "discount_id"
private const val ARGS_SHOP_ID = "args_shop_id"
private const val ARGS_TOTAL_AMNT = "args_total_amount"
