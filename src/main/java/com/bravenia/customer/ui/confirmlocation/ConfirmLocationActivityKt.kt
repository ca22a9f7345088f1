/*
 * Two top-level int constants, reachable from Java through ConfirmLocationActivityKt.
 */
@file:JvmName("ConfirmLocationActivityKt")

package com.bravenia.customer.ui.confirmlocation

const val PICK_CONTACT_REQUEST_CODE = 1204
const val MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1205
