package com.bravenia.customer.ui.modifyaddress

/**
 * Distinct from PICK_CONTACT_REQUEST_CODE so result callbacks can tell the two requests apart.
 */
const val MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1205
const val PICK_CONTACT_REQUEST_CODE = 1204
