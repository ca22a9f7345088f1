/*
 * Public request code constant for the delivery autocomplete request, visible across the package.
 */
package com.bravenia.customer.ui.home.fragments.store

const val AUTOCOMPLETE_DELIVERY_REQUEST_CODE: Int = 1203
