/*
 * DottedLine draws a vertical line of filled dots through the horizontal centre of the view, from
 * top to bottom. The dot colour comes from an attribute and defaults to black. The dot radius
 * comes from divider_size_vert and the spacing from divider_gap_vert. The Paint is built once in
 * init, and onDraw only strokes a straight line with it.
 */
package com.bravenia.customer.ui.customviews

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.bravenia.customer.R

class DottedLine : View {
    /**
     * This value is passed to getColor as the fallback, so black stays when the attribute is
     * absent.
     */
    private var dotsColor = Color.parseColor("#000000")
    private var mPaint: Paint? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DottedLine)
        init(styledAttributes)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DottedLine)
        init(styledAttributes)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DottedLine)
        init(styledAttributes)
    }

    private fun init(styledAttributes: TypedArray) {
        // Index 0 is the dots color attribute
        dotsColor = styledAttributes.getColor(0, dotsColor)
        styledAttributes.recycle()
        val r: Resources = resources
        mPaint = Paint()
        mPaint?.setColor(dotsColor)

        val mDividerWidth = r.getDimensionPixelSize(R.dimen.divider_size_vert)
        val mDividerHeight = r.getDimensionPixelSize(R.dimen.divider_gap_vert)
        mPaint?.setStyle(Paint.Style.FILL)
        val circle = Path()
        // The dimension is used as the radius, so each dot is twice its width. For example, radius
        // 2 px stamped every 8 px gives 4 px dots with 4 px gaps.
        circle.addCircle(0.0f, 0.0f, mDividerWidth.toFloat(), Path.Direction.CW)
        mPaint?.setPathEffect(PathDashPathEffect(circle, mDividerHeight.toFloat(), 0.0f, PathDashPathEffect.Style.ROTATE))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer makes the path-dash effect render through the software canvas.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer halving picks the centre column, so a width of 5 draws at x = 2.
        canvas.drawLine((width / 2).toFloat(), 0f, (width / 2).toFloat(), height.toFloat(), mPaint!!)
    }
}
