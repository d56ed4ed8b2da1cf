package com.brivirel.gm.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A list row whose last child (the main view) slides to the left, by a swipe or by open(), to
 * reveal the first child, which stays put at the right edge. The callback learns which adapter
 * position opened or closed.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onOpen(position: Int)
        fun onClose(position: Int)
    }

    private var listener: Callback? = null
    private var adapterPosition = 0
    private var isOpen = false

    private val mainView: View
        get() = getChildAt(childCount - 1)

    private val revealWidth: Int
        get() = if (childCount > 1) getChildAt(0).width else 0

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == mainView

        override fun getViewHorizontalDragRange(child: View) = revealWidth

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(-revealWidth, 0)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Past half way, or flung to the left, the row opens; otherwise it closes.
            val open = xvel < 0 || (xvel == 0f && -releasedChild.left > revealWidth / 2)
            if (open) open(true) else close(true)
        }
    })

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    fun setAdapterPosition(position: Int) {
        adapterPosition = position
    }

    fun open(animate: Boolean) {
        moveMainView(-revealWidth, animate)
        if (!isOpen) {
            isOpen = true
            listener?.onOpen(adapterPosition)
        }
    }

    fun close(animate: Boolean) {
        moveMainView(0, animate)
        if (isOpen) {
            isOpen = false
            listener?.onClose(adapterPosition)
        }
    }

    private fun moveMainView(left: Int, animate: Boolean) {
        if (childCount == 0) return
        if (animate && dragHelper.smoothSlideViewTo(mainView, left, mainView.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            mainView.offsetLeftAndRight(left - mainView.left)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount > 1) {
            // The revealed view sits at the right edge, under the main view.
            val revealed = getChildAt(0)
            revealed.layout(width - revealed.measuredWidth, revealed.top, width, revealed.bottom)
        }
        if (isOpen) mainView.offsetLeftAndRight(-revealWidth - mainView.left)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
