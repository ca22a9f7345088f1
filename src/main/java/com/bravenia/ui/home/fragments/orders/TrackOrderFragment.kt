package com.bravenia.ui.home.fragments.orders

/**
 * Shared key for the order id. Writers and readers must use this same string.
 */
private const val ORDER_ID = "order_id"
