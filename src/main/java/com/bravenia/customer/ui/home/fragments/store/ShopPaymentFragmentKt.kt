/*
 * Defines file-private Bundle keys for cart details, total amount, delivery time, shop id,
 * discount id and name, and shop and delivery amounts.
 */
package com.bravenia.customer.ui.home.fragments.store

private const val ARGS_CART_DETAILS = "args_cart_details"

private const val ARGS_TOTAL_AMNT = "args_total_amount"

private const val ARGS_DELIVERY_TIME = "args_delivery_time"

private const val ARGS_SHOP_ID = "args_shop_id"

private const val ARGS_DISCOUNT_ID = "discount_id"

private const val ARGS_DISCOUNT_NAME = "discount_name"

private const val ARGS_SHOP_AMNT = "shop_amount"

private const val ARGS_DELIVERY_AMNT = "delivery_amount"
