/*
 * Waits ten seconds, ticking every second with no work per tick. It then dismisses the dialog and
 * asks the fragment's view model for the payment status.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import android.app.Dialog
import android.os.CountDownTimer

class PaymentCompletedTimer(
    private val dialog: Dialog,
    private val fragment: OrderConfirmFragment
) : CountDownTimer(10000, 1000) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        dialog.dismiss()
        // The string template passes the fragment's orderKey as text.
        fragment.viewModel.getOrderPaymentStatusFromCashFree("${fragment.orderKey}")
    }
}
