/*
 * A RelativeLayout that lets an outside listener observe the touch events reaching its intercept
 * step, while interception itself keeps RelativeLayout's default behaviour.
 */
package com.brivirel.goodmornings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    private OnTouchListener interceptTouchListener;

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouchListener != null) {
            // The listener's return value is ignored, so it can watch events but cannot claim the
            // gesture.
            interceptTouchListener.onTouch(this, ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(OnTouchListener touchListener) {
        // Passing null stops the notifications.
        this.interceptTouchListener = touchListener;
    }
}
