/*
 * Builds and shows a modal confirmation dialog from a custom layout and passes button taps back to
 * a caller-supplied DialogActionListener. getConfirmationDialog fills in the title, message and
 * button labels, swaps the title icon for delete prompts, and then creates and shows the dialog.
 */
package com.bravenia.customer.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bravenia.customer.R

object ConfirmationDialogDefault {

    fun getConfirmationDialog(
        mContext: Context?,
        title: String,
        message: String,
        listener: DialogActionListener,
        positiveButtonText: String = "",
        negativeButtonText: String = "",
        isDelete: Boolean = false
    ) {
        val li = LayoutInflater.from(mContext)
        val confirmDialog = li.inflate(R.layout.confirmation_dialog_layout, null)
        val title_textview = confirmDialog.findViewById(R.id.confirmation_title_textview) as TextView
        val titleIcon = confirmDialog.findViewById(R.id.dialog_imageview_title_icon) as ImageView

        val message_textview =
            confirmDialog.findViewById(R.id.confirmation_message_textview) as TextView
        val no_button = confirmDialog.findViewById(R.id.confirmation_no_button) as Button
        val yes_button = confirmDialog.findViewById(R.id.confirmation_yes_button) as Button

        if(isDelete)
            titleIcon.setImageDrawable(mContext?.getDrawable(R.drawable.ic_delete_confirm_dlg))

        title_textview.text = title
        message_textview.setText(message)

        val builder = AlertDialog.Builder(mContext)

        val yesString = mContext?.getString(R.string.yes)
        val noString = mContext?.getString(R.string.no)
        // An empty label falls back to the localized yes or no string, so passing only a title and
        // message gives a dialog with yes and no buttons.
        val positiveText = if (positiveButtonText.isEmpty()) yesString else positiveButtonText
        val negativeText = if (negativeButtonText.isEmpty()) noString else negativeButtonText
        no_button.text = negativeText
        yes_button.text = positiveText

        // The dialog cannot be cancelled by the back button or by touching outside it, and the
        // click handlers below do not dismiss it, so the listener must close it through the
        // DialogInterface it receives.
        builder.setCancelable(false)
        builder.setView(confirmDialog)

        val alertDialog = builder.create()
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog background behind it.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        no_button.setOnClickListener {
            listener.onNegativeAction(alertDialog, 0)
        }

        yes_button.setOnClickListener {
            listener.onPositiveAction(alertDialog, 0)
        }
        alertDialog.show()
    }

    interface DialogActionListener{
        /**
         * Both callbacks receive the shown dialog and an id, which this object always passes as 0.
         */
        fun onPositiveAction(dialog: DialogInterface, id: Int)
        fun onNegativeAction(dialog: DialogInterface, id: Int)
    }

}
