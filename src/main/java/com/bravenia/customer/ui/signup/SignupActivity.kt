package com.bravenia.customer.ui.signup

/**
 * Request code that matches results to the credential picker.
 */
const val CREDENTIAL_PICKER_REQUEST = 1001
