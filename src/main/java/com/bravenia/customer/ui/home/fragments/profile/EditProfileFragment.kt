package com.bravenia.customer.ui.home.fragments.profile

/**
 * Request codes that tell apart camera, gallery, crop and permission callbacks.
 */
const val REQUEST_CAMERA_CODE = 120
const val REQUEST_GALLERY_CODE = 121
const val CROP_IMAGE_REQUEST_CODE = 151
const val MY_PERMISSIONS_REQUEST_CAMERA_ACCESS = 1000
const val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_IMAGE = 1001
const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1003
