/*
 * Holds one fixed string in LiveData. The mutable holder stays private, and observers get only the
 * read-only text view of it.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class OrderConfirmViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is send Fragment"
    }
    val text: LiveData<String> = _text
}
