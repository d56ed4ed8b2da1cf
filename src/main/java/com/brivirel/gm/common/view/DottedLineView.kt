/*
 * Draws one dashed line through the centre of the view, either horizontally or vertically. Each
 * constructor creates the paint and path, then reads the styled attributes once into the paint.
 * onDraw rebuilds the path from the current width and height on every draw.
 */
package com.brivirel.gm.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.brivirel.goodmornings.R

class DottedLineView : View {
    private var orientation: Int = 0
    private val paint: Paint
    private val path: Path

    constructor(context: Context) : super(context) {
        paint = Paint()
        path = Path()

        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint = Paint()
        path = Path()

        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        paint = Paint()
        path = Path()

        initAttributes(context, attrs)
    }

    /**
     * Unset attributes fall back to a 5 px gap, a 5 px dash, 3 px thickness, black and horizontal.
     * The typed array is recycled in finally, even if a read throws.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.DottedLineView, 0, 0)
        val dashGap: Int
        val dashLength: Int
        val dashThickness: Int
        val color: Int
        try {
            dashGap = arr.getDimensionPixelSize(R.styleable.DottedLineView_dashGap, 5)
            dashLength = arr.getDimensionPixelSize(R.styleable.DottedLineView_dashLength, 5)
            dashThickness = arr.getDimensionPixelSize(R.styleable.DottedLineView_dashThickness, 3)
            color = arr.getColor(R.styleable.DottedLineView_color, Color.BLACK)

            orientation = arr.getInt(R.styleable.DottedLineView_orientation, ORIENTATION_HORIZONTAL)
        } finally {
            arr.recycle()
        }

        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dashThickness.toFloat()

        // The intervals alternate drawn and skipped lengths, starting at phase 0; with the
        // defaults that is 5 px on, then 5 px off.
        paint.pathEffect = DashPathEffect(
                floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        // The path is a reused field, so it is reset first; without that, each draw would add
        // another segment. For example, a 200 by 10 horizontal view draws from (0,5) to (200,5).
        path.reset()
        if (orientation == ORIENTATION_HORIZONTAL) {
            val center = 0.5f * height

            path.moveTo(0f, center)
            path.lineTo(width.toFloat(), center)

            canvas.drawPath(path, paint)
        } else {
            // This branch handles any orientation value other than ORIENTATION_HORIZONTAL, not
            // just ORIENTATION_VERTICAL.
            val center = 0.5f * width

            path.moveTo(center, 0f)
            path.lineTo(center, height.toFloat())

            canvas.drawPath(path, paint)
        }
    }

    companion object {
        /**
         * These values are compared with the orientation attribute read in initAttributes.
         */
        const val ORIENTATION_HORIZONTAL = 0
        const val ORIENTATION_VERTICAL = 1
    }
}
