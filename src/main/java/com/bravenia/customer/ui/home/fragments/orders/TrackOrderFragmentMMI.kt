package com.bravenia.customer.ui.home.fragments.orders

/**
 * Private to this file; TrackOrderFragment.kt declares its own copy.
 */
private const val ORDER_ID = "order_id"
