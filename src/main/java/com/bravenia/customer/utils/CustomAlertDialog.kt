package com.bravenia.customer.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object CustomAlertDialog {

    /**
     * Shows an alert with a single button. The dialog cannot be cancelled, so the listener must
     * dismiss it.
     */
    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        listener: DialogActionListener,
        positiveButtonText: String
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(positiveButtonText) { dialog, id ->
            listener.onPositiveAction(dialog, id)
        }
        builder.create().show()
    }

    interface DialogActionListener {
        fun onPositiveAction(dialog: DialogInterface, id: Int)
    }
}
