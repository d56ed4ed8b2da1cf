package com.brivirel.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brivirel.android.analytics.R;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.AppEvent;

/**
 * Logs the event a button names (its brivirelButtonEvent attribute, or the type set in code) each
 * time it is clicked; a button that names none logs nothing.
 */
class ButtonEventHelper {

    private String eventType;

    void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BrivirelButton, defStyleAttr, 0);
        try {
            eventType = array.getString(R.styleable.BrivirelButton_brivirelButtonEvent);
        } finally {
            array.recycle();
        }
    }

    void setEventType(String type) {
        eventType = type;
    }

    void onClick() {
        if (eventType != null) {
            BigFoot.logEvent(new AppEvent(eventType));
        }
    }
}
