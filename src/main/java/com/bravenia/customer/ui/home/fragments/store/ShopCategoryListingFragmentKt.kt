/*
 * Bundle argument keys for shop, order, category id and name, private to this file, so sibling
 * files may reuse the same names.
 */
package com.bravenia.customer.ui.home.fragments.store

private const val ARGS_SHOP = "args_shop"
private const val ARGS_ORDER_ID = "args_order_id"
private const val ARGS_ORDER_AMOUNT = "args_order_amount"
private const val ARGS_CATEGORY_IDD = "args_category_id"
private const val ARGS_CATEGORY_NAME = "args_category_name"
