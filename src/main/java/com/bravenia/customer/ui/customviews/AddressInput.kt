/*
 * AddressInput is a tappable address field, not an editable one: it shows either a grey
 * placeholder or the chosen text in black, with a floating hint label and a clear button. The
 * layout is inflated once. Its four child views are bound by position, and XML attributes seed the
 * hint, text and error message. Callers push state in through setContentText, setHintText, the
 * focus methods and showErrorMessage. The clear button, or reset(), returns the view to its
 * placeholder state and then calls the registered ClearButtonClickListener.
 */
package com.bravenia.customer.ui.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bravenia.customer.R
import com.bravenia.customer.interfaces.ClearButtonClickListener

class AddressInput : ConstraintLayout {
    /**
     * Assigning these public properties directly changes no view; the setters and showErrorMessage
     * are what redraw them.
     */
    var hint: String = ""
    var text: String = ""
    var error: String = ""

    private lateinit var contentTextView: TextView
    private lateinit var hintTextView: TextView
    private lateinit var clearButton: ImageView
    private lateinit var underlineView: View
    private var clearButtonClickListener: ClearButtonClickListener? = null


    companion object {
        /**
         * The underline heights are raw pixels, because layoutParams.height takes pixels, not dp.
         */
        private const val UNDERLINE_NORMAL_HEIGHT = 2
        private const val UNDERLINE_FOCUSED_HEIGHT = 10
    }
    constructor(context: Context) : super(context)
    /**
     * initLayout runs only from the attribute constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AddressInput)
        initLayout(styledAttributes)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AddressInput)
        initLayout(styledAttributes)
    }

    fun setClearButtonClickListener(clearButtonClickListener: ClearButtonClickListener) {
        this.clearButtonClickListener = clearButtonClickListener
    }

    /**
     * An empty string falls back to the hint display through updateUIWithInput.
     */
    fun setContentText(text: String) {
        this.text = text
        updateUIWithInput(text)
    }

    /**
     * This always redraws in the placeholder state, so any content currently shown is replaced by
     * the new hint.
     */
    fun setHintText(text: String) {
        this.hint = text
        updateUIWithHint()
    }

    fun setUIFocused() {
        underlineView.setBackground(ContextCompat.getDrawable(context, R.drawable.dotted_background))
        // A changed layoutParams height takes effect only after requestLayout.
        underlineView.layoutParams.height = UNDERLINE_FOCUSED_HEIGHT
        underlineView.requestLayout()
    }

    fun clearUIFocus() {
        underlineView.setBackground(ContextCompat.getDrawable(context, R.color.transparent))
        underlineView.layoutParams.height = UNDERLINE_NORMAL_HEIGHT
        underlineView.requestLayout()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The same listener goes on the content text so that taps landing on it also reach the
        // caller.
        contentTextView.setOnClickListener(l)
    }

    private fun updateUIWithInput(text: String) {
        contentTextView.text = text
        // An empty string restores the placeholder styling. Only non-empty input switches
        // to black 14sp and shows the clear button and floating hint.
        if (text != "") {
            clearButton.visibility = VISIBLE
            hintTextView.visibility = VISIBLE
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            updateUIWithHint()
        }
    }

    private fun updateUIWithHint() {
        contentTextView.text = hint
        hintTextView.text = hint
        hintTextView.visibility = INVISIBLE
        clearButton.visibility = INVISIBLE
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        contentTextView.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    private fun initLayout(styledAttributes: TypedArray) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.address_input_layout, this, true)
        // The inflated layout's first child must be a ViewGroup whose children are ordered hint,
        // content, underline, clear button. Reordering them makes these casts throw or bind the
        // wrong view.
        hintTextView = (getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        contentTextView = (getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        underlineView = (getChildAt(0) as ViewGroup).getChildAt(2)
        clearButton = (getChildAt(0) as ViewGroup).getChildAt(3) as ImageView

        // The attributes are applied after the views are bound because setAttributes writes to
        // them. The array is recycled only afterwards, since reading a recycled TypedArray is not
        // allowed.
        setAttributes(styledAttributes)
        styledAttributes.recycle()
        setListeners()
    }

    private fun setListeners() {
        clearButton.setOnClickListener { v -> handleClearButtonPressed() }
    }

    /**
     * This matches updateUIWithHint's placeholder styling but also restores the normal line_color
     * underline. The listener is notified last, after the UI is back in its cleared state, and
     * reset() fires it too.
     */
    private fun handleClearButtonPressed() {
        text = ""
        clearButton.visibility = INVISIBLE
        hintTextView.visibility = INVISIBLE
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        contentTextView.setTextColor(ContextCompat.getColor(context, R.color.grey))
        underlineView.layoutParams.height = UNDERLINE_NORMAL_HEIGHT
        underlineView.requestLayout()
        underlineView.setBackground(ContextCompat.getDrawable(context, R.color.line_color))
        contentTextView.text = hint
        clearButtonClickListener?.onClearButtonClicked()
    }

    private fun setAttributes(styledAttributes: TypedArray) {
        // Indices: 0 = error message, 1 = hint, 2 = text
        if (styledAttributes.hasValue(2)) {
            text = styledAttributes.getText(2).toString()
        }
        if (styledAttributes.hasValue(1)) {
            hint = styledAttributes.getText(1).toString()
            contentTextView.text = hint
            hintTextView.text = hint
            hintTextView.visibility = INVISIBLE
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.grey))
        }
        if (styledAttributes.hasValue(0)) {
            error = styledAttributes.getText(0).toString()
        }
    }

    /**
     * With true, the error string replaces both text and the display in red 12sp, with a thick red
     * underline. With false, text becomes the hint, which is shown in black 14sp with the hint
     * label GONE. In both cases the clear button is hidden.
     */
    fun showErrorMessage(errorEnabled: Boolean) {
        if (errorEnabled) {
            text = error
            contentTextView.text = error
            hintTextView.visibility = VISIBLE
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.red))
            underlineView.setBackground(ContextCompat.getDrawable(context, R.color.line_color_red))
            underlineView.layoutParams.height = UNDERLINE_FOCUSED_HEIGHT
            clearButton.visibility = INVISIBLE
        } else {
            text = hint
            contentTextView.text = hint
            hintTextView.visibility = GONE
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            underlineView.setBackground(ContextCompat.getDrawable(context, R.color.line_color))
            underlineView.layoutParams.height = UNDERLINE_NORMAL_HEIGHT
            clearButton.visibility = INVISIBLE
        }
        // A single requestLayout here applies the underline height set by either branch.
        underlineView.requestLayout()
    }

    fun reset() {
        handleClearButtonPressed()
    }
}
