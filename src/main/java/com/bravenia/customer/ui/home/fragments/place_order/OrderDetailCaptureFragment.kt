package com.bravenia.customer.ui.home.fragments.place_order

/**
 * Activity-result request codes; each must differ from the others so results route correctly.
 */
const val REQUEST_GALLERY_CODE = 121
const val REQUEST_CAMERA_CODE = 120
const val REQUEST_CROP_CODE = 122
const val ARGS_IS_REPEAT_ORDER = "is_repeat_order"
const val ARGS_IS_RETRY_ORDER = "is_retry_order"
const val MY_PERMISSIONS_REQUEST_CAMERA_ACCESS = 1000
const val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE = 1001
const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1003
