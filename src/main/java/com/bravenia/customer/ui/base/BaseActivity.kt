/*
 * Base activity that keeps track of a progress dialog created on the UI thread. On every
 * touch-down outside the focused text field, it clears that field's focus and hides the soft
 * keyboard, then lets normal touch dispatch go on.
 */
package com.bravenia.customer.ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bravenia.customer.utils.CommonUtils

open class BaseActivity : AppCompatActivity() {
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    fun showDialog() {
        // Posting to the UI thread lets background callers request the dialog, and the returned
        // dialog is stored so dismissDialog can close it.
        runOnUiThread {
            dialog = CommonUtils().showDialog(this)
        }
    }

    open fun dismissDialog() {
        // Does nothing when no dialog has been created yet.
        dialog?.dismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val rect = Rect()
                v.getGlobalVisibleRect(rect)
                // Raw coordinates are screen-based, like the global visible rect, so a tap inside
                // the field keeps both focus and keyboard.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev)
    }

    fun Context.toast(context: Context = applicationContext, message: String, toastDuration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, toastDuration).show()
    }

    fun Context.stringResToast(context: Context = applicationContext, message: Int, toastDuration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, context.getString(message), toastDuration).show()
    }

    fun Context.logE(msg: String) {
    }
}
