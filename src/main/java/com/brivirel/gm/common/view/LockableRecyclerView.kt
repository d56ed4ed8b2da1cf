/*
 * A RecyclerView whose touch scrolling can be switched off at runtime through scrollingEnabled,
 * which each override checks on every call.
 */
package com.brivirel.gm.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LockableRecyclerView : RecyclerView {
    var scrollingEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    )

    /**
     * With 0 the list reports no vertical content, so the scrollbar and View.canScrollVertically
     * treat it as not scrollable.
     */
    override fun computeVerticalScrollRange(): Int {
        return if (scrollingEnabled) super.computeVerticalScrollRange() else 0
    }

    /**
     * Not intercepting leaves gestures to the item views instead of starting a scroll.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return if (scrollingEnabled) super.onInterceptTouchEvent(e) else false
    }

    /**
     * While locked, the list does not scroll from touches that reach it directly.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return if (scrollingEnabled) super.onTouchEvent(e) else false
    }
}
