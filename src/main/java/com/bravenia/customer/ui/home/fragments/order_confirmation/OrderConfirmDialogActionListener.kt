/*
 * Handles the two buttons of an order confirmation dialog. Both buttons dismiss it, and only the
 * positive one then calls loadOrderDetailsCapture on the fragment it was built with.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import android.content.DialogInterface
import com.bravenia.customer.utils.ConfirmationDialogDefault

class OrderConfirmDialogActionListener(
    private val fragment: OrderConfirmFragment
) : ConfirmationDialogDefault.DialogActionListener {

    override fun onPositiveAction(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        fragment.loadOrderDetailsCapture()
    }

    override fun onNegativeAction(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
