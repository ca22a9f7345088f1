/*
 * Shows an image through its own Matrix. The first measure fits and centres the image, a
 * ScaleGestureDetector zooms it between 1x and 3x of that fit, and single-finger moves pan it. The
 * touch listener and the scale listener share mode, saveScale and mMatrix. After each pan or zoom,
 * fixTrans pulls the translation back so the image stays inside the view when smaller and covers
 * the view's edges when larger. origWidth and origHeight, set in onMeasure, are the fitted size
 * every bound is computed from.
 */
package com.bravenia.customer.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that is zoomed with two fingers and moved with one while zoomed.
 */
class TouchImageView : AppCompatImageView {

    private val mMatrix = Matrix()
    /**
     * Holds NONE, DRAG or ZOOM; a move pans the image only while this is DRAG.
     */
    private var mode = NONE
    private val last = PointF()
    private val start = PointF()
    private var minScale = 1f
    private var maxScale = 3f
    /**
     * Scratch buffer for Matrix.getValues, reused by each fixTrans call.
     */
    private val m = FloatArray(9)
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Zoom relative to the fitted size, kept between minScale and maxScale. A value of 1 also
     * tells onMeasure that the image may be fitted again.
     */
    private var saveScale = 1f
    private var origWidth = 0f
    private var origHeight = 0f
    private var oldMeasuredWidth = 0
    private var oldMeasuredHeight = 0
    private lateinit var mScaleDetector: ScaleGestureDetector

    constructor(context: Context) : super(context) {
        sharedConstructing(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        sharedConstructing(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        sharedConstructing(context)
    }

    private fun sharedConstructing(context: Context) {
        super.setClickable(true)
        mScaleDetector = ScaleGestureDetector(context, ScaleListener())
        setImageMatrix(mMatrix)
        scaleType = ScaleType.MATRIX

        setOnTouchListener { _, event ->
            mScaleDetector.onTouchEvent(event)
            // The scale detector sees every event first, so onScaleBegin can switch mode to ZOOM
            // before the cases below run.
            val curr = PointF(event.x, event.y)

            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    last.set(curr)
                    start.set(last)
                    mode = DRAG
                }
                // Moves made during a pinch are ignored here, because the scale listener handles
                // them.
                MotionEvent.ACTION_MOVE -> if (mode == DRAG) {
                    val deltaX = curr.x - last.x
                    val deltaY = curr.y - last.y
                    // An axis pans only if the zoomed image is larger than the view on that axis;
                    // otherwise its delta becomes 0.
                    val fixTransX = getFixDragTrans(deltaX, viewWidth.toFloat(), origWidth * saveScale)
                    val fixTransY = getFixDragTrans(deltaY, viewHeight.toFloat(), origHeight * saveScale)
                    mMatrix.postTranslate(fixTransX, fixTransY)
                    fixTrans()
                    last.set(curr.x, curr.y)
                }
                MotionEvent.ACTION_UP -> {
                    mode = NONE
                    // Measured from the ACTION_DOWN point. A drift under 3 pixels on both axes
                    // counts as a tap.
                    val xDiff = Math.abs(curr.x - start.x).toInt()
                    val yDiff = Math.abs(curr.y - start.y).toInt()
                    if (xDiff < CLICK && yDiff < CLICK) performClick()
                }
                // Lifting one finger of a pinch ends the gesture, and panning resumes only after a
                // new ACTION_DOWN.
                MotionEvent.ACTION_POINTER_UP -> mode = NONE
            }
            setImageMatrix(mMatrix)
            invalidate()
            true
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mode = ZOOM
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var mScaleFactor = detector.scaleFactor
            val origScale = saveScale
            // Example: at 2.5x, a factor of 1.5 would give 3.75, so saveScale is held at 3 and the
            // applied factor becomes 3 / 2.5 = 1.2. This keeps the matrix and saveScale in step.
            saveScale *= mScaleFactor
            if (saveScale > maxScale) {
                saveScale = maxScale
                mScaleFactor = maxScale / origScale
            } else if (saveScale < minScale) {
                saveScale = minScale
                mScaleFactor = minScale / origScale
            }

            // While the zoomed image is no larger than the view on either axis, it is scaled about
            // the view centre so it stays centred; otherwise it is scaled about the fingers' focus
            // point.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight)
                mMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2f, viewHeight / 2f)
            else
                mMatrix.postScale(mScaleFactor, mScaleFactor, detector.focusX, detector.focusY)

            fixTrans()
            return true
        }
    }

    /**
     * Reads the current translation and shifts it just enough to bring it back into the allowed
     * range on each axis.
     */
    private fun fixTrans() {
        mMatrix.getValues(m)
        val transX = m[Matrix.MTRANS_X]
        val transY = m[Matrix.MTRANS_Y]

        val fixTransX = getFixTrans(transX, viewWidth.toFloat(), origWidth * saveScale)
        val fixTransY = getFixTrans(transY, viewHeight.toFloat(), origHeight * saveScale)

        if (fixTransX != 0f || fixTransY != 0f)
            mMatrix.postTranslate(fixTransX, fixTransY)
    }

    /**
     * Returns the correction to add to trans, or 0 when trans is in range. For a 1000 px view, a
     * 1500 px image may sit between -500 and 0, so trans 100 gives -100. An 800 px image may sit
     * between 0 and 200, so trans -50 gives 50.
     */
    private fun getFixTrans(trans: Float, viewSize: Float, contentSize: Float): Float {
        val minTrans: Float
        val maxTrans: Float

        if (contentSize <= viewSize) {
            minTrans = 0f
            maxTrans = viewSize - contentSize
        } else {
            minTrans = viewSize - contentSize
            maxTrans = 0f
        }

        if (trans < minTrans) return -trans + minTrans
        return if (trans > maxTrans) -trans + maxTrans else 0f
    }

    private fun getFixDragTrans(delta: Float, viewSize: Float, contentSize: Float): Float {
        return if (contentSize <= viewSize) 0f else delta
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new image is fitted to the view again on the next measure.
        oldMeasuredWidth = 0
        oldMeasuredHeight = 0
        saveScale = 1f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec sizes are used rather than the measured sizes, so the bounds follow the space
        // the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Rescales the image only when the view size has changed.
        if (oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight || viewWidth == 0 || viewHeight == 0)
            return
        oldMeasuredHeight = viewHeight
        oldMeasuredWidth = viewWidth

        // Only an unzoomed image is fitted again; a zoomed one keeps its matrix and is only pulled
        // back into bounds below.
        if (saveScale == 1f) {
            // Fits the image to the screen.
            val drawable = drawable
            // With no drawable or no intrinsic size there is nothing to fit. origWidth and
            // origHeight keep their old values, and fixTrans is skipped for this measure.
            if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) return
            val bmWidth = drawable.intrinsicWidth
            val bmHeight = drawable.intrinsicHeight

            val scaleX = viewWidth.toFloat() / bmWidth.toFloat()
            val scaleY = viewHeight.toFloat() / bmHeight.toFloat()
            // The smaller ratio fits the whole image. A 2000 × 1000 image in a 1080 × 1920 view
            // gives min(0.54, 1.92) = 0.54, which draws it at 1080 × 540.
            val scale = Math.min(scaleX, scaleY)
            mMatrix.setScale(scale, scale)

            // Centers the image.
            var redundantYSpace = viewHeight.toFloat() - scale * bmHeight.toFloat()
            var redundantXSpace = viewWidth.toFloat() - scale * bmWidth.toFloat()
            // Half of the unused space goes on each side: (1920 - 540) / 2 = 690 px above and
            // below, and 0 px beside.
            redundantYSpace /= 2f
            redundantXSpace /= 2f

            mMatrix.postTranslate(redundantXSpace, redundantYSpace)

            // These fitted sizes, 1080 and 540 in the example, are the base that every later bound
            // multiplies by saveScale.
            origWidth = viewWidth - 2 * redundantXSpace
            origHeight = viewHeight - 2 * redundantYSpace
            setImageMatrix(mMatrix)
        }
        fixTrans()
    }

    companion object {
        // The three touch states.
        private const val NONE = 0
        private const val DRAG = 1
        private const val ZOOM = 2
        /**
         * Movement in pixels below which a touch counts as a tap.
         */
        private const val CLICK = 3
    }
}
