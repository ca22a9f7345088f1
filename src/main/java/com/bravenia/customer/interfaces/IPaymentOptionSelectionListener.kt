/*
 * Listener that receives the PaymentOption the user selects.
 */
package com.bravenia.customer.interfaces

import com.bravenia.customer.data.model.PaymentOption

interface IPaymentOptionSelectionListener {
    fun onPaymentOptionSelected(paymentOption: PaymentOption)
}
