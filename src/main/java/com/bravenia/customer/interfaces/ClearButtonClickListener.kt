/*
 * No-argument listener for a clear-button press.
 */
package com.bravenia.customer.interfaces

interface ClearButtonClickListener {
    fun onClearButtonClicked()
}
