/*
 * A ViewPager that ignores swipes while isPagerLocked is true, so pages then change only from
 * code. Both constructors use reflection to replace ViewPager's private scroller with a
 * DurationScroller. Page-change animations then run for a duration set through setScrollDuration.
 * If the reflection throws, the exception is printed, scroller stays null, and setScrollDuration
 * has no effect.
 */
package com.brivirel.gm.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class StaticViewPager : ViewPager {
    private var scroller: DurationScroller? = null
    constructor(context: Context) : super(context) {
        // Swap the pager's internal scroller for one with a configurable duration
        try {
            // The field is looked up by its private name. If it cannot be found or set, the catch
            // block below handles the exception and the pager keeps its own scroller.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = DurationScroller(context, DecelerateInterpolator())
            this.scroller = scroller
            mScroller.set(this, this.scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Swap the pager's internal scroller for one with a configurable duration
        try {
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = DurationScroller(context, DecelerateInterpolator())
            this.scroller = scroller
            mScroller.set(this, this.scroller)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Defaults to true, so the pager ignores touch until a caller sets this to false.
     */
    var isPagerLocked: Boolean = true

    /**
     * Reports that the pager can scroll in every direction, whatever the current page or lock
     * state.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }

    /**
     * Returning false while locked means the pager never takes a gesture away from its child
     * views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (isPagerLocked) false else super.onInterceptTouchEvent(ev)
    }

    /**
     * Returning false leaves the event unconsumed, so a swipe neither moves the pager nor is
     * handled by it.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isPagerLocked) false else super.onTouchEvent(ev)
    }

    /**
     * This only affects scrolls started later, and it does nothing when the scroller could not be
     * injected.
     */
    fun setScrollDuration(duration: Int) {
        val scroller = scroller
        scroller?.setDuration(duration)
    }

    private class DurationScroller(
        context: Context,
        interpolator: Interpolator,
    ) : Scroller(context, interpolator) {
        /**
         * This value is in milliseconds and is used until setDuration is called.
         */
        private var duration: Int = 500

        fun setDuration(duration: Int) {
            this.duration = duration
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, duration)
        }

        /**
         * The duration argument the pager passes is dropped in favour of the stored one. For
         * example, a 200 ms request still animates for 500 ms by default.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }
    }
}
