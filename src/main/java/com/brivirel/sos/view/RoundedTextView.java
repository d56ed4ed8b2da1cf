/*
 * Text view whose plain color background is swapped at construction for a GradientDrawable of the
 * same color, so its corners can be rounded. The radius is read from XML and can be changed later.
 * The cornerRadius field mirrors the radius last given to that drawable, which lets
 * setBackgroundColor reapply it. It also gives RoundedExpandableTextView a cornerRadius property
 * to animate.
 */
package com.brivirel.sos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivirel.sos.R;

/**
 * TextView with changeable corner radius
 */
public class RoundedTextView extends AppCompatTextView {
  // Initial state
  private float cornerRadius;
  // Managed background color
  private final GradientDrawable backgroundDrawable;

  public RoundedTextView(@NonNull Context context) {
    this(context, null);
  }

  public RoundedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray t = obtainAttributes(attrs);
    try {
      // A missing cornerRadius attribute yields 0, so corners stay square.
      cornerRadius = t.getDimension(R.styleable.RoundedTextView_cornerRadius, 0);
    } finally {
      t.recycle();
    }
    Drawable background = getBackground();
    // A null background also fails this check, so the view must be declared with a plain color
    // background or construction throws.
    if (!(background instanceof ColorDrawable)) {
      throw new IllegalArgumentException("Background have to be a color");
    }
    int color = ((ColorDrawable) background).getColor();
    backgroundDrawable = new GradientDrawable();
    backgroundDrawable.setColor(color);
    setBackground(backgroundDrawable);
    setCornerRadius(cornerRadius);
  }

  /**
   * Read XML attributes
   *
   * @param attrs XML attributes
   * @return TypedArray
   */
  private TypedArray obtainAttributes(AttributeSet attrs) {
    return getContext().getTheme()
        .obtainStyledAttributes(attrs, R.styleable.RoundedTextView, 0, 0);
  }

  public float getCornerRadius() {
    return cornerRadius;
  }

  /**
   * Recolors the managed drawable instead of letting the platform install a new square one, then
   * reapplies the stored radius so rounding is kept.
   */
  @Override
  public void setBackgroundColor(int color) {
    backgroundDrawable.setColor(color);
    setBackground(backgroundDrawable);
    setCornerRadius(cornerRadius);
  }

  /**
   * Updates the drawable and the field together so getCornerRadius reports the radius last drawn;
   * the ObjectAnimator in RoundedExpandableTextView drives this setter by name.
   */
  public void setCornerRadius(float cornerRadius) {
    backgroundDrawable.setCornerRadius(cornerRadius);
    this.cornerRadius = cornerRadius;
  }
}
