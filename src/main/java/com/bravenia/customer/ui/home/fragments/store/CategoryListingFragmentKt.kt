/*
 * Argument key names for order id and amount, private to this file.
 */
package com.bravenia.customer.ui.home.fragments.store

private const val ARGS_ORDER_ID = "args_order_id"
private const val ARGS_ORDER_AMOUNT = "args_order_amount"
