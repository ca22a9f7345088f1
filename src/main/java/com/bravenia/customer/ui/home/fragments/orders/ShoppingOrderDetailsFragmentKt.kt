/*
 * Holds the request code that matches the external-storage permission result to its request.
 */
@file:JvmName("ShoppingOrderDetailsFragmentKt")

package com.bravenia.customer.ui.home.fragments.orders

const val REQ_PERMISSION_EXTERNAL_STORAGE_TEST = 110
