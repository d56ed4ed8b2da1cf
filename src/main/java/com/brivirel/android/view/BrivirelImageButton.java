/*
 * An image button that passes its constructor arguments to a ButtonEventHelper and tells that
 * helper about each click.
 */
package com.brivirel.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class BrivirelImageButton extends AppCompatImageButton {

    private ButtonEventHelper eventHelper = new ButtonEventHelper();

    public BrivirelImageButton(Context context, AttributeSet attrs) {
        // Defaults to the AppCompat image button style, so both constructors end in the helper's
        // init.
        this(context, attrs, androidx.appcompat.R.attr.imageButtonStyle);
    }

    public BrivirelImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eventHelper.init(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // The helper is called before click listeners fire; the result comes from the superclass.
        eventHelper.onClick();
        return super.performClick();
    }

    public void setButtonEventType(String type) {
        eventHelper.setEventType(type);
    }
}
