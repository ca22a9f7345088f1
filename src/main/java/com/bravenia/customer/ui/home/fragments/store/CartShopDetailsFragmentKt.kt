/*
 * Declares one shop argument key, visible only within this file.
 */
package com.bravenia.customer.ui.home.fragments.store

private const val ARGS_SHOP = "args_shop"
