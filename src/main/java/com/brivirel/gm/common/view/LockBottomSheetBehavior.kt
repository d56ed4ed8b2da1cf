/*
 * Turns off user control of a bottom sheet: every touch and nested-scroll callback from
 * CoordinatorLayout is overridden to do nothing and report nothing handled, so drags on the sheet
 * or scrolls in its content never move it.
 */
package com.brivirel.gm.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()
    /**
     * Context and attrs are both dropped before the base constructor, so layout attributes are not
     * read here.
     */
    constructor(context: Context, attrs: AttributeSet) : super()

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View) {
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray) {
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Declining every nested scroll means CoordinatorLayout does not pass that scroll's pre-scroll
     * or pre-fling calls to this behavior.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, nestedScrollAxes: Int): Boolean {
        return false
    }

}
