package com.bravenia.ui.home.fragments.store

/**
 * Results are matched by this code, so keep it distinct from others.
 */
const val AUTOCOMPLETE_DELIVERY_REQUEST_CODE = 1203
