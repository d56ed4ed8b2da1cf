/*
 * Draws a rounded pill with the given text, centred on the canvas origin rather than on getBounds,
 * so a caller translates the canvas to the anchor point before drawing. Every size is measured
 * once in init from the text and from dp values, and draw only reads them.
 */
package com.brivirel.gm.trends.impl.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.extensions.dpToPx
import com.brivirel.goodmornings.R

class TrendBubbleDrawable(
    val text: String,
    val backgroundColor: Int,
    context: Context
) : Drawable() {
    private val textColor: Int
    private val textSize: Int
    private val bubbleHeight: Int
    private val horizontalPadding: Int

    private val textPaint: Paint
    private val bubblePaint: Paint
    private val bubbleWidth: Int
    private val drawHeight: Int
    private val textHeight: Int

    init {
        textColor = ContextCompat.getColor(context, R.color.blizzardBlue)

        textSize = dpToPx(context, 10)
        bubbleHeight = dpToPx(context, 14)
        horizontalPadding = dpToPx(context, 4)

        textPaint = Paint().apply {
            color = textColor
            textSize = this@TrendBubbleDrawable.textSize.toFloat()
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        bubblePaint = Paint().apply {
            color = backgroundColor
            isAntiAlias = true
        }

        val textBounds = Rect().also {
            textPaint.getTextBounds(text, 0, text.length, it)
        }

        // Text width plus 10 px; for example, 40 px of text gives 50. horizontalPadding is added
        // on each side later in draw.
        bubbleWidth = textBounds.width() + 10
        drawHeight = bubbleHeight
        textHeight = textBounds.height()
    }

    override fun draw(canvas: Canvas) {
        // Example: bubbleWidth 50 and padding 8 give a rectangle from -33 to 33 horizontally, with
        // its height split evenly around 0.
        val left = -bubbleWidth / 2f
        val top = -drawHeight / 2f
        val right = bubbleWidth / 2f + horizontalPadding
        val bottom = drawHeight / 2f
        canvas.drawRoundRect(left - horizontalPadding, top, right, bottom, 16f, 16f, bubblePaint)
        // The text starts 5 px right of the inner left edge (-20 in the example). The baseline is
        // half the bubble height minus half the text height: height 28 and text height 14 put it 7
        // px below the origin.
        canvas.drawText(text, left + 5, drawHeight / 2f - textHeight / 2f, textPaint)
    }

    /**
     * Alpha and the colour filter change only the text; the bubble keeps backgroundColor as given.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
