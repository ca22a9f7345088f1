/*
 * A five-second countdown that does nothing on its one-second ticks, then dismisses the given
 * dialog and asks the fragment's view model for the payment status of its order key.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.app.Dialog
import android.os.CountDownTimer

class PaymentStatusCountDownTimer(private val dialog : Dialog,private val fragment : OrderDetailsFragment) : CountDownTimer(5000,1000){

    override fun onFinish() {
        dialog.dismiss()
        fragment.viewModel.getOrderPaymentStatusFromCashFree("" + fragment.orderKey)
    }
    override fun onTick(millisUntilFinished: Long) {
    }
}
