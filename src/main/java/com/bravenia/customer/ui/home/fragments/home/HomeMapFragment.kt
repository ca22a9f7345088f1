package com.bravenia.customer.ui.home.fragments.home

const val ARGS_FROM_ADDRESS = "from_address"
const val ARGS_TO_ADDRESS = "to_address"
const val ARGS_WAYPOINTS_ADDRESS = "way_points_address"
/**
 * The two request codes must differ so their results can be told apart.
 */
const val AUTOCOMPLETE_REQUEST_CODE = 1202
const val AUTOCOMPLETE_DELIVERY_REQUEST_CODE = 1203
const val ARGS_REPEAT_ORDER = "is_repeat_order"
