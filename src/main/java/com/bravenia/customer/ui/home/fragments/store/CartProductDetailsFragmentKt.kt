/*
 * Declares the shop argument keys, private to this file, and one public autocomplete request code.
 */
package com.bravenia.customer.ui.home.fragments.store

private const val ARGS_SHOP_ID = "args_shop_id"

private const val ARGS_SHOP_NAME = "args_shop_name"

const val AUTOCOMPLETE_REQUEST_CODE = 1202
