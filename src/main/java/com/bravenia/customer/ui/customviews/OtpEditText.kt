/*
 * Draws a fixed row of underlined slots and paints each typed character centred above its own
 * line, in place of the EditText's normal text. init converts the dimensions to pixels, reads the
 * slot count and prepares the line paint. onSelectionChanged keeps the cursor at the end, so
 * characters fill the slots from left to right. onDraw lays the slots out from the view width on
 * each draw.
 */
package com.bravenia.customer.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText for the OTP: every digit sits in its own slot above a line. The number of slots is
 * taken from android:maxLength.
 */
class OtpEditText : AppCompatEditText {

    /**
     * Gap between slots in dp until init scales it. A negative value makes onDraw use slots and
     * gaps of equal width.
     */
    private var mSpace = 24f
    private var mNumChars = 6
    private var mLineSpacing = 8f
    private var mLineStroke = 2f
    private var mLinesPaint: Paint? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val multi = context.resources.displayMetrics.density
        mLineStroke *= multi
        mSpace *= multi
        mLineSpacing *= multi
        // getAttributeIntValue returns the given default when the attribute is absent, and with no
        // attributes at all the count stays at 6.
        mNumChars = attrs?.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", mNumChars) ?: mNumChars
        // Copies the text paint, so the stroke width set for the lines does not change the paint
        // used for the characters. The line colour is the text colour at construction.
        mLinesPaint = Paint(paint)
        mLinesPaint!!.strokeWidth = mLineStroke
        mLinesPaint!!.color = currentTextColor
        setBackgroundResource(0)
        // The slots show the digits, so no cursor, selection or copy menu is offered.
        isCursorVisible = false
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
            override fun onDestroyActionMode(mode: ActionMode) {}
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // Input always goes to the end.
        val length = text?.length ?: 0
        // setSelection calls back into this method with both ends at the length, and that second
        // call reaches super.
        if (selStart != length || selEnd != length) {
            setSelection(length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * super.onDraw is never called, so only what this method paints appears. With no padding and
     * density 2 the gap is 48 px, and a 600 px wide view with 6 slots gives (600 - 48 × 5) / 6 =
     * 60 px per slot, each starting 108 px after the previous one.
     */
    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        val charSize = if (mSpace < 0) {
            availableWidth / (mNumChars * 2 - 1f)
        } else {
            (availableWidth - mSpace * (mNumChars - 1)) / mNumChars
        }

        var startX = paddingLeft.toFloat()
        val bottom = (height - paddingBottom).toFloat()

        val content = text ?: ""
        val textLength = content.length
        val textWidths = FloatArray(textLength)
        // Per-character widths let each character be centred in its slot, starting half its own
        // width left of the slot's middle.
        paint.getTextWidths(content, 0, textLength, textWidths)
        paint.color = currentTextColor

        for (i in 0 until mNumChars) {
            canvas.drawLine(startX, bottom, startX + charSize, bottom, mLinesPaint!!)
            // Characters beyond mNumChars are never drawn, and slots past the text length show
            // only their line.
            if (textLength > i) {
                val middle = startX + charSize / 2
                canvas.drawText(content, i, i + 1, middle - textWidths[i] / 2, bottom - mLineSpacing, paint)
            }
            startX += if (mSpace < 0) charSize * 2 else charSize + mSpace
        }
    }

    companion object {
        private const val XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
