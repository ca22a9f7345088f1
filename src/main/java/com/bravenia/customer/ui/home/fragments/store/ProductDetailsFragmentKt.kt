/*
 * Bundle argument keys for inventory id, variant id and shop, private to this file.
 */
package com.bravenia.customer.ui.home.fragments.store

private const val ARGS_INVENTORY_ID = "args_inventory_id"
private const val ARGS_VARIANT_ID = "args_variant_id"
private const val ARGS_SHOP = "args_shop"
