/*
 * A custom FrameLayout that holds amplitude values until its first size is known, then hands them
 * to a BarsVisualizer and redraws. barsReady turns true on the first onSizeChanged. Before that,
 * setBars only stores the list; after it, setBars rebuilds the bars at once. Progress updates turn
 * a fraction into a count of played bars.
 */
package com.brivirel.gm.statistic.impl.soundwave

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

class SoundWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var barsReady = false
    private var bars = emptyList<Int>()

    private val visualizer = BarsVisualizer(context)

    init {
        // This call is necessary, or else the
        // drawing method won't be called.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        visualizer.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        visualizer.width = width
        visualizer.height = height

        visualizer.paddingLeft = paddingLeft
        visualizer.paddingRight = paddingRight

        // Only the first size change builds the bars; later changes update the dimensions but keep
        // the existing rectangles until setBars is called again.
        if (!barsReady) {
            barsReady = true
            visualizer.setBars(bars)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun setBars(bars: List<Int>) {
        this.bars = bars
        if (barsReady) {
            visualizer.setBars(bars)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun updateProgress(progress: Float) {
        // Rounds to the nearest bar: progress 0.5 over 41 bars gives 20.5 + 0.5, so 21 bars show
        // as played. Before the first layout barsReady is false, so nothing changes.
        val processed = (progress * visualizer.bars.size + 0.5).toInt()
        if (barsReady && processed != visualizer.processedCount) {
            visualizer.processedCount = processed
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
