package com.bravenia.ui.home.fragments.orders

/**
 * The key string is private to this file.
 */
private const val ORDER_ID = "order_id"
