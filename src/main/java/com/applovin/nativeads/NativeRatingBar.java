/*
 * Rating bar whose progress drawable is tinted with a single color. That color is taken from the
 * theme's accent color, and it is overridden by the view's ao_rating_color attribute when XML
 * attributes are supplied.
 */
package com.applovin.nativeads;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class NativeRatingBar extends AppCompatRatingBar {

    /**
     * Overwritten in every constructor, first by the theme accent and then, when attributes are
     * present, by ao_rating_color.
     */
    private int mRatingBarColor = Color.BLACK;

    public NativeRatingBar(Context context) {
        super(context);
        parseAccentColor(context);
        init();
    }

    public NativeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    public NativeRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        init();
    }

    private void init() {
        this.getProgressDrawable().setTint(mRatingBarColor);
    }

    private void parseAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true resolves references, so typedValue.data holds the final color value.
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        mRatingBarColor = typedValue.data;
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        parseAccentColor(context);
        TypedArray a = context.obtainStyledAttributes(attrs, com.brivirel.goodmornings.R.styleable.NativeRatingBar);
        // The accent color read just above is the fallback when the attribute is not set in XML.
        mRatingBarColor = a.getColor(com.brivirel.goodmornings.R.styleable.NativeRatingBar_ao_rating_color, mRatingBarColor);
        // Returns the TypedArray to the framework's pool; it must not be read after this point.
        a.recycle();
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports each touch to the helper, labelled with the applovin package, before normal
        // dispatch decides the result.
        DetectTouchUtils.viewOnTouch("com.applovin", this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
