@file:JvmName("ShopOrderSuccessFragmentKt")

package com.bravenia.customer.ui.home.fragments.store

/**
 * Shared by newInstance and onCreate. Both sides must use the same key to read the value back.
 */
internal const val ARGS_ORDER_ID = "args_order_id"

internal const val ARGS_ORDER_AMOUNT = "args_order_amount"
