/*
 * Holds a typed reference to every view of the sleep tracker screen layout, so callers use fields
 * instead of repeated ID lookups. An instance comes either from inflate, which builds the layout
 * and hands its root to bind, or from bind called directly on a root that is already inflated.
 * bind looks up each view by ID in a fixed order and stops at the first one it cannot find, so
 * once an instance exists none of its fields is null. The included timer settings layout is
 * wrapped in its own binding object rather than stored as a raw view.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.CheckableImageButton;
import com.brivirel.gm.common.view.InterceptConstraintLayout;
import com.brivirel.gm.ring.impl.view.FillingHoldButton;
import com.brivirel.goodmornings.R;

/**
 * Instances cannot change after construction: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentSleepTrackerBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references, so setting it
   * shows or hides them together.
   */
  @NonNull
  public final Group alarmDataGroup;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnCrash;

  @NonNull
  public final Button btnMusicForSleep;

  @NonNull
  public final FillingHoldButton btnStop;

  @NonNull
  public final AppCompatCheckBox cbDoNotShowAgain;

  @NonNull
  public final InterceptConstraintLayout container;

  @NonNull
  public final CheckableImageButton imbPlayPause;

  @NonNull
  public final ImageButton imbSnoreWarningClose;

  @NonNull
  public final ImageView imvTutorial;

  /**
   * This field is a binding object, not a View, so the included layout's inner views are reached
   * through its own fields.
   */
  @NonNull
  public final SleepTimerSettingsBinding sleepTimerSettings;

  @NonNull
  public final LinearLayout snoresWarningContainer;

  @NonNull
  public final TextView tvAlarmRangeLabel;

  @NonNull
  public final TextView tvAlarmRangeValue;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvFirstDesc;

  @NonNull
  public final TextView tvLeftToSleep;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vShadow;

  @NonNull
  public final ConstraintLayout vTutorial;

  /**
   * Receives views that bind has already found and null-checked, and does no lookups or checks of
   * its own. It is private because only bind can guarantee those non-null values.
   */
  private FragmentSleepTrackerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group alarmDataGroup, @NonNull ImageView background,
      @NonNull FrameLayout bottomSheet, @NonNull Button btnContinue, @NonNull Button btnCrash,
      @NonNull Button btnMusicForSleep, @NonNull FillingHoldButton btnStop,
      @NonNull AppCompatCheckBox cbDoNotShowAgain, @NonNull InterceptConstraintLayout container,
      @NonNull CheckableImageButton imbPlayPause, @NonNull ImageButton imbSnoreWarningClose,
      @NonNull ImageView imvTutorial, @NonNull SleepTimerSettingsBinding sleepTimerSettings,
      @NonNull LinearLayout snoresWarningContainer, @NonNull TextView tvAlarmRangeLabel,
      @NonNull TextView tvAlarmRangeValue, @NonNull TextView tvClock, @NonNull TextView tvFirstDesc,
      @NonNull TextView tvLeftToSleep, @NonNull TextView tvNew, @NonNull TextView tvSecondDesc,
      @NonNull TextView tvTimeUnit, @NonNull View vShadow, @NonNull ConstraintLayout vTutorial) {
    this.rootView = rootView;
    this.alarmDataGroup = alarmDataGroup;
    this.background = background;
    this.bottomSheet = bottomSheet;
    this.btnContinue = btnContinue;
    this.btnCrash = btnCrash;
    this.btnMusicForSleep = btnMusicForSleep;
    this.btnStop = btnStop;
    this.cbDoNotShowAgain = cbDoNotShowAgain;
    this.container = container;
    this.imbPlayPause = imbPlayPause;
    this.imbSnoreWarningClose = imbSnoreWarningClose;
    this.imvTutorial = imvTutorial;
    this.sleepTimerSettings = sleepTimerSettings;
    this.snoresWarningContainer = snoresWarningContainer;
    this.tvAlarmRangeLabel = tvAlarmRangeLabel;
    this.tvAlarmRangeValue = tvAlarmRangeValue;
    this.tvClock = tvClock;
    this.tvFirstDesc = tvFirstDesc;
    this.tvLeftToSleep = tvLeftToSleep;
    this.tvNew = tvNew;
    this.tvSecondDesc = tvSecondDesc;
    this.tvTimeUnit = tvTimeUnit;
    this.vShadow = vShadow;
    this.vTutorial = vTutorial;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, narrowing the ViewBinding return
   * type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached to
   * anything; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentSleepTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the layout params for the inflated root; attaching to it happens
   * separately, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentSleepTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent; any attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_sleep_tracker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches under root, not under parent, so it finds the same views whether or not the
    // root was attached.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order below and builds the binding from
   * them. It throws NullPointerException naming the first ID that is missing. rootView must be a
   * CoordinatorLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentSleepTrackerBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view being sought.
    // The success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.alarmDataGroup;
      Group alarmDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (alarmDataGroup == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnCrash;
      Button btnCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnCrash == null) {
        break missingId;
      }

      id = R.id.btnMusicForSleep;
      Button btnMusicForSleep = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicForSleep == null) {
        break missingId;
      }

      // Example: if the layout lacks btnStop, all earlier lookups pass and id is R.id.btnStop at
      // the break, so the message ends with that ID's resource name in getResourceName's
      // package:type/entry form.
      id = R.id.btnStop;
      FillingHoldButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cbDoNotShowAgain;
      AppCompatCheckBox cbDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.container;
      InterceptConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imbPlayPause;
      CheckableImageButton imbPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imbPlayPause == null) {
        break missingId;
      }

      id = R.id.imbSnoreWarningClose;
      ImageButton imbSnoreWarningClose = ViewBindings.findChildViewById(rootView, id);
      if (imbSnoreWarningClose == null) {
        break missingId;
      }

      id = R.id.imvTutorial;
      ImageView imvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imvTutorial == null) {
        break missingId;
      }

      id = R.id.sleep_timer_settings;
      // Found as a plain View because the included layout's root is wrapped in a binding below
      // rather than stored directly.
      View sleepTimerSettings = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerSettings == null) {
        break missingId;
      }
      // The binding is built straight after the null check, so the field holds a binding for the
      // included layout's views; the outer object never keeps the raw included root.
      SleepTimerSettingsBinding binding_sleepTimerSettings = SleepTimerSettingsBinding.bind(sleepTimerSettings);

      id = R.id.snoresWarningContainer;
      LinearLayout snoresWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (snoresWarningContainer == null) {
        break missingId;
      }

      id = R.id.tvAlarmRangeLabel;
      TextView tvAlarmRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRangeLabel == null) {
        break missingId;
      }

      id = R.id.tvAlarmRangeValue;
      TextView tvAlarmRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRangeValue == null) {
        break missingId;
      }

      id = R.id.tvClock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tvFirstDesc;
      TextView tvFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDesc == null) {
        break missingId;
      }

      id = R.id.tvLeftToSleep;
      TextView tvLeftToSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftToSleep == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvSecondDesc;
      TextView tvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vTutorial;
      ConstraintLayout vTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vTutorial == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast ties this binding to a layout whose
      // root is a CoordinatorLayout.
      return new FragmentSleepTrackerBinding((CoordinatorLayout) rootView, alarmDataGroup,
          background, bottomSheet, btnContinue, btnCrash, btnMusicForSleep, btnStop,
          cbDoNotShowAgain, container, imbPlayPause, imbSnoreWarningClose, imvTutorial,
          binding_sleepTimerSettings, snoresWarningContainer, tvAlarmRangeLabel, tvAlarmRangeValue,
          tvClock, tvFirstDesc, tvLeftToSleep, tvNew, tvSecondDesc, tvTimeUnit, vShadow, vTutorial);
    }
    // Turns the numeric ID into a readable resource name for the message; this call happens only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
