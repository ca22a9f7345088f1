/*
 * No-argument callback fired when a pickup-and-drop confirmation closes.
 */
package com.bravenia.customer.interfaces

interface PickupAndDropCloseConfirmationCallback {
    fun onClose()
}
