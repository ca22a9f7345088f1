/*
 * Shows a cancelable dialog that lists UPI app package names in a vertical RecyclerView. Tapping
 * an app dismisses the dialog and forwards that package name to the caller's listener. The close
 * icon dismisses the dialog without choosing an app. Every dismissal re-enables the submit button
 * passed in, whatever caused it.
 */
package com.bravenia.customer.ui.home.fragments.order_confirmation

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.R
import com.bravenia.customer.interfaces.UpiPaymentInitListener
import com.bravenia.customer.ui.adapters.UpiAppsListAdapter

@SuppressLint("SetTextI18n", "InflateParams", "ShowToast")
object UPIAppsListDialog {

    fun getUPIAppsListDialog(
        mContext: Context?, listener: UpiPaymentInitListener,
        apps: List<String>, confirmButtonSubmit: Button
    ) {

        // The parent is null because the view becomes the dialog's content, which is why the
        // InflateParams warning is suppressed above.
        val upiAppsDialog = LayoutInflater.from(
            mContext
        )
            .inflate(R.layout.dialog_upi_apps, null)

        val upiAppsListRecyclerView: RecyclerView = upiAppsDialog.findViewById(R.id.rv_upi_list)

        val imageViewClose: ImageView = upiAppsDialog.findViewById(R.id.dialog_imageview_close)

        val alertDialogBuilder = AlertDialog.Builder(mContext)
        // A cancelable dialog can also be closed with the back button, and that route reaches the
        // dismiss listener as well.
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(upiAppsDialog)

        val popUpUPIDialog = alertDialogBuilder.create()

        // A transparent window background leaves only the inflated layout's own drawing visible.
        // The !! throws if create() returned a dialog without a window.
        popUpUPIDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // Closes the dialog before handing the chosen app to the caller
        val recyclerAdapter = UpiAppsListAdapter(object : UpiPaymentInitListener {
            override fun onUpiPaymentInitiated(appPackageName: String) {

                popUpUPIDialog.dismiss()
                listener.onUpiPaymentInitiated(appPackageName)


            }

        }, apps)

        imageViewClose.setOnClickListener {
            popUpUPIDialog.dismiss()
        }

        // This listener fires on every dismissal path, whether an app was picked, the close icon
        // was tapped or the dialog was cancelled, so the submit button is restored in each case.
        popUpUPIDialog.setOnDismissListener {
            confirmButtonSubmit.isEnabled=true
        }

        upiAppsListRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter is attached before show(), so the list is filled when the dialog first
        // appears.
        upiAppsListRecyclerView.adapter = recyclerAdapter


        popUpUPIDialog.show()

    }
}
