/*
 * Lets an outside listener watch each touch event that passes through this layout's interception
 * step; its return value is ignored and the base class still decides interception.
 */
package com.brivirel.gm.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only one listener is kept; setting another replaces it.
     */
    private var touchListener: OnTouchListener? = null

    /**
     * Called only while the framework still consults interception for the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        touchListener?.onTouch(this, ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun setOnInterceptTouchListener(listener: OnTouchListener) {
        touchListener = listener
    }
}
