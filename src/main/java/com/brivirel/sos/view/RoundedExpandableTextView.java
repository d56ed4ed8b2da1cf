package com.brivirel.sos.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.brivirel.sos.R;

/**
 * TextView with changeable corner radius, elevation and width
 */
public class RoundedExpandableTextView extends RoundedTextView implements Expandable {
  // Initial state
  private boolean expanded;
  private final float collapsedCornerRadius;
  private final float expandedCornerRadius;
  private final float collapsedElevation;
  private final float expandedElevation;
  /**
   * Not final: both widths are known only after the first layout and stay 0 until then.
   */
  private int collapsedWidth;
  private int expandedWidth;
  // Animators
  private ValueAnimator widthAnimator;
  private ObjectAnimator cornerRadiusAnimator;
  private ValueAnimator elevationAnimator;
  /**
   * Main-looper handler, so the posted state update runs on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  public RoundedExpandableTextView(@NonNull Context context) {
    this(context, null);
  }

  public RoundedExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundedExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray t = obtainAttributes(attrs);
    try {
      // Get initial corner radius
      collapsedCornerRadius = getCornerRadius();
      // Expanded corners are square.
      expandedCornerRadius = 0;
      // Get initial elevation
      collapsedElevation = ViewCompat.getElevation(this);
      // Defaults to 0 when the attribute is absent, so expanding then removes the shadow.
      expandedElevation = t.getDimension(R.styleable.RoundedExpandableTextView_expandedElevation, 0);
    } finally {
      t.recycle();
    }
  }

  /**
   * Read XML attributes
   *
   * @param attrs XML attributes
   * @return TypedArray
   */
  private TypedArray obtainAttributes(AttributeSet attrs) {
    return getContext().getTheme()
        .obtainStyledAttributes(attrs, R.styleable.RoundedExpandableTextView, 0, 0);
  }

  /**
   * Check that view is laid out and animators were prepared
   *
   * @return true if view is laid out and animators were prepared
   */
  private boolean hasAnimators() {
    // All three animators are created together in onLayout, so any null means they have not been
    // built yet.
    return cornerRadiusAnimator != null && elevationAnimator != null && widthAnimator != null;
  }

  /**
   * Update elevation using value from ValueAnimator
   *
   * @param valueAnimator elevation animator
   */
  private void updateElevation(ValueAnimator valueAnimator) {
    float elevation = (float) valueAnimator.getAnimatedValue();
    ViewCompat.setElevation(this, elevation);
  }

  /**
   * Update width using value from ValueAnimator
   *
   * @param valueAnimator width animator
   */
  private void updateWidth(ValueAnimator valueAnimator) {
    int width = (int) valueAnimator.getAnimatedValue();
    setCurrentWidth(width);
  }

  /**
   * Apply corner radius. Depends on current state
   */
  private void applyCornerRadius() {
    float cornerRadius = expanded ? expandedCornerRadius : collapsedCornerRadius;
    setCornerRadius(cornerRadius);
  }

  /**
   * Animate corner radius
   */
  private void animateCornerRadius() {
    // Before the first layout there is no animator, so jump straight to the end value.
    if (cornerRadiusAnimator == null) {
      applyCornerRadius();
      return;
    }
    // Each animator runs collapsed to expanded, so start expands and reverse collapses.
    if (expanded) {
      cornerRadiusAnimator.start();
    } else {
      cornerRadiusAnimator.reverse();
    }
  }

  /**
   * Apply elevation. Depends on current state
   */
  private void applyElevationState() {
    float elevation = expanded ? expandedElevation : collapsedElevation;
    ViewCompat.setElevation(this, elevation);
  }

  /**
   * Animate elevation
   */
  private void animateElevation() {
    if (elevationAnimator == null) {
      applyElevationState();
      return;
    }
    if (expanded) {
      elevationAnimator.start();
    } else {
      elevationAnimator.reverse();
    }
  }

  /**
   * Apply different elevation, corner radius, width. Depends on current state.
   */
  private void applyState() {
    applyCornerRadius();
    applyElevationState();
    applyWidth();
  }

  /**
   * Animate different elevation, corner radius, width. Depends on current state.
   */
  private void animateAll() {
    animateCornerRadius();
    animateElevation();
    animateWidth();
  }

  /**
   * Apply width. Depends on current state
   */
  private void applyWidth() {
    // Widths are unknown before the first layout; onLayout applies the state once they are set.
    if (widthAnimator == null) {
      return;
    }
    int width = expanded ? expandedWidth : collapsedWidth;
    setCurrentWidth(width);
  }

  /**
   * Animate width
   */
  private void animateWidth() {
    if (widthAnimator == null) {
      applyWidth();
      return;
    }
    if (expanded) {
      widthAnimator.start();
    } else {
      widthAnimator.reverse();
    }
  }

  /**
   * Change current width
   *
   * @param width px
   */
  private void setCurrentWidth(int width) {
    // Requires layout params, meaning the view must already be added to a parent.
    getLayoutParams().width = width;
    requestLayout();
  }

  // Expandable interface

  @Override
  public void collapse() {
    // Repeated calls in the same state do nothing, so running animations are not restarted.
    if (expanded) {
      expanded = false;
      animateAll();
    }
  }

  @Override
  public void expand() {
    if (!expanded) {
      expanded = true;
      animateAll();
    }
  }

  // View interface

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Animators are built once; later size changes do not update the collapsed or expanded widths.
    if (hasAnimators()) {
      return;
    }
    // Example: 120px measured in a 360px-wide parent animates the width between 120 and 360.
    int width = getMeasuredWidth();
    // "cornerRadius" resolves to setCornerRadius by name, so renaming that setter breaks the
    // animation.
    cornerRadiusAnimator = ObjectAnimator.ofFloat(
        this,
        "cornerRadius",
        collapsedCornerRadius,
        expandedCornerRadius
    );
    cornerRadiusAnimator.setDuration(200);
    elevationAnimator = ValueAnimator.ofFloat(collapsedElevation, expandedElevation);
    elevationAnimator.setDuration(200);
    elevationAnimator.addUpdateListener(this::updateElevation);
    collapsedWidth = width;
    // Assumes the parent is a View.
    View parent = (View) getParent();
    expandedWidth = parent.getMeasuredWidth();
    widthAnimator = ValueAnimator.ofInt(collapsedWidth, expandedWidth);
    widthAnimator.setDuration(200);
    widthAnimator.addUpdateListener(this::updateWidth);
    // Posted rather than called directly, because setCurrentWidth requests layout while a layout
    // pass is in progress; it also applies a restored expanded state.
    handler.post(this::applyState);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onRestoreInstanceState(@NonNull Parcelable state) {
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      // super must get its own state back, not the wrapping Bundle.
      state = bundle.getParcelable("superState");
      expanded = bundle.getBoolean("expanded");
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    // Keys must match those read in onRestoreInstanceState.
    Bundle bundle = new Bundle();
    bundle.putParcelable("superState", super.onSaveInstanceState());
    bundle.putBoolean("expanded", expanded);
    return bundle;
  }
}
