/*
 * Waits ten seconds with empty ticks, then dismisses the dialog and requests the payment status
 * for the order id it was given.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import android.app.Dialog
import android.os.CountDownTimer

class PaymentFailureTimer(
    private val dialog: Dialog,
    private val fragment: OrderConfirmFragment,
    private val orderId: String?
) : CountDownTimer(10000,1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        dialog.dismiss()
        // orderId must be non-null by the time the timer finishes, since !! throws
        // NullPointerException otherwise.
        fragment.viewModel.getOrderPaymentStatusFromCashFree(orderId!!)
    }
}
