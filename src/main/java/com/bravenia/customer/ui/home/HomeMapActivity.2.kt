package com.bravenia.customer.ui.home

/**
 * Request codes sent with permission requests; keep each value distinct.
 */
const val MY_PERMISSIONS_NOTIFICATION_REQUEST_CODE = 300
const val MY_PERMISSIONS_REQUEST_CALL_PHONE = 305
