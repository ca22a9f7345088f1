/*
 * Shows a dialog that edits one field of an order: an amount when type is 1, or free-text
 * instructions otherwise. show inflates the layout, pre-fills the field with the current value and
 * sets the input type and filters for the chosen mode. The update button parses the trimmed entry
 * and passes it to viewModel.updateOrder, unless it matches the current value. The dialog closes
 * when updateOrderResponseLiveData reports success. DigitsInputFilter guards the amount field
 * while the user types, rejecting edits that break its value or digit limits.
 */
package com.bravenia.customer.ui.home.fragments.orders

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.google.android.material.textfield.TextInputEditText
import com.bravenia.customer.R

/**
 * Holds no state of its own; each show call keeps its views, dialog and listeners in local
 * closures.
 */
object EditOrderDialog {
    /**
     * data is the current value: it pre-fills the field and is compared with the trimmed entry on
     * update. type 1 selects amount mode, and any other value selects text mode.
     */
    fun show(
        context: Context?,
        orderId: Int,
        data: String?,
        viewModel: OrdersViewModel,
        title: String,
        type: Int,
        lifecycle: LifecycleOwner
    ) {

        var vCustomView =
            LayoutInflater.from(context).inflate(R.layout.dialog_edit_order, null);

        val ed = vCustomView.findViewById<TextInputEditText>(R.id.tet_value)
        val btnClose = vCustomView.findViewById<ImageView>(R.id.dialog_imageview_close)
        val continueBtn = vCustomView.findViewById<Button>(R.id.bt_update)
        val dialog_title = vCustomView.findViewById<TextView>(R.id.confirmation_title_textview)

        var builder = AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(vCustomView);
        val dialog = builder.create()
        // Clears the default window background so only the inflated layout draws behind the
        // content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        ed.setText(data)
        ed.hint = title
        dialog_title.text = title

        // type 1 edits the amount, anything else edits the instructions
        if (type == 1) {
            ed.maxLines = 1
            ed.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            ed.hint = title
            // Amounts are limited to six integer digits, two decimals and a value of at most
            // 999999.99.
            ed.filters = arrayOf<InputFilter>(DigitsInputFilter(6, 2, 999999.99))
        } else {
            ed.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // Caps instructions at 150 characters, matching the limit stated in the hint set
            // below.
            ed.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
            ed.maxLines = 4
            ed.hint = "$title (Max 150 Characters)"
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        continueBtn.setOnClickListener {
            val value = ed.text.toString().trim()

            // Only one of amount and notes is set, depending on type; the other stays null when
            // passed to updateOrder.
            var amount: Double? = null
            var notes: String? = null

            if (type == 1) {
                // A blank amount is not parsed, so amount stays null.
                if (value.isNotBlank()) {
                    try {
                        amount = value.toDouble()
                    } catch (e: NumberFormatException) {
                        // Handle invalid double value input
                        Toast.makeText(context, "Please enter a valid amount", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                }
            } else {
                notes = value
            }

            // The comparison is on text, so an amount of "12.5" against data "12.50" counts as a
            // change. A blank entry gets the empty error only when data is also blank; otherwise
            // it reaches updateOrder with amount null or notes empty.
            if (value.equals(data)) {
                if (value.isNullOrBlank()) {
                    ed.setError("Field is Empty")
                } else if (type == 1) {
                    ed.setError("Same Amount!! Try again")
                } else {
                    ed.setError("Same Instruction!! Try again")
                }
                return@setOnClickListener
            } else {
                viewModel.updateOrder(orderId, amount, notes, type)
            }
        }

        // A false or null success flag leaves the dialog open.
        viewModel.updateOrderResponseLiveData.observe(lifecycle) {
            if (it.isSuccess == true) {
                dialog.dismiss()
            }
        }

        dialog.show()
    }


    /**
     * Rebuilds the text that the edit would produce, then returns "" to reject the edit or null to
     * accept it unchanged, as InputFilter expects.
     */
    class DigitsInputFilter(digitsBeforeDecimal: Int, digitsAfterDecimal: Int, maxValue: Double) :
        InputFilter {
        private val mMaxIntegerDigitsLength: Int = digitsBeforeDecimal
        private val mMaxDigitsAfterLength = digitsAfterDecimal
        private val mMax = maxValue
        private val dot = "."

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // An edit into an empty field yields "", so the first character is accepted without
            // checks; for example, "." alone passes.
            val allText = getAllText(source, dest, dstart, dend)
            val onlyDigitsPart = getOnlyDigitsPart(allText)
            return when {
                allText.isEmpty() -> {
                    null
                }
                else -> {
                    val value = try {
                        onlyDigitsPart.toDouble()
                    } catch (e: NumberFormatException) {
                        // Text that is not a number is rejected, such as "1.2." or text that still
                        // holds ? or !.
                        return ""
                    }
                    checkMaxValueRule(value, onlyDigitsPart)
                }
            }
        }

        private fun checkMaxValueRule(enteredValue: Double, onlyDigitsText: String): CharSequence? {
            return when {
                (enteredValue > mMax) -> ""
                else -> handleInputRules(onlyDigitsText)
            }
        }

        private fun handleInputRules(onlyDigitsText: String): CharSequence? {
            when {
                isDecimalDigit(onlyDigitsText) -> return checkRuleForDecimalDigits(onlyDigitsText)

                else -> return checkRuleForIntegerDigits(onlyDigitsText.length)
            }
        }

        private fun isDecimalDigit(onlyDigitsText: String): Boolean {
            return onlyDigitsText.contains(dot)
        }

        private fun checkRuleForDecimalDigits(onlyDigitsPart: String): CharSequence? {
            // The slice runs from the dot up to, but not including, the last character, so the dot
            // is counted. With two decimals allowed, "12.34" gives ".3" (length 2, accepted) and
            // "12.345" gives ".34" (length 3, rejected).
            val lastDigitsFromDot = onlyDigitsPart.substring(
                onlyDigitsPart.indexOf(dot),
                onlyDigitsPart.length - 1
            )
            return if (lastDigitsFromDot.length > mMaxDigitsAfterLength) "" else null
        }

        /**
         * Reached only when there is no dot: "1234567" has length 7, which is over 6, so it is
         * rejected.
         */
        private fun checkRuleForIntegerDigits(allTextLength: Int): CharSequence? {
            val length = allTextLength
            return if (length > mMaxIntegerDigitsLength) "" else null
        }

        private fun getOnlyDigitsPart(text: String): String {
            // Keeps digits, dots and the characters ? and !, and removes everything else.
            return text.replace("[^0-9?!.]".toRegex(), "")
        }

        private fun getAllText(source: CharSequence, dest: Spanned, dStart: Int, dEnd: Int): String {
            val allText: String = when {
                dest.toString().isNotEmpty() -> {
                    when {
                        source.toString().isNotEmpty() -> {
                            // Typed text replaces the selected part of dest, if any.
                            StringBuilder(dest).replace(dStart, dEnd, source.toString()).toString()
                        }
                        else -> {
                            // An empty source means a deletion, modelled by removing only the
                            // character at dStart.
                            deleteCharAtIndex(dest, dStart)
                        }
                    }
                }
                else -> ""
            }
            return allText
        }

        private fun deleteCharAtIndex(dest: Spanned, dstart: Int): String {
            val text = StringBuilder(dest)
            text.deleteCharAt(dstart)
            return text.toString()
        }
    }

}
