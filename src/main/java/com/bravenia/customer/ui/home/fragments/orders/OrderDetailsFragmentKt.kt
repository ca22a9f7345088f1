/*
 * Holds the request code for the phone-call permission and the argument key for the order id.
 */
@file:JvmName("OrderDetailsFragmentKt")

package com.bravenia.customer.ui.home.fragments.orders

const val MY_PERMISSIONS_REQUEST_CALL_PHONE = 300
const val ARGS_ORDER_ID = "order_id"
