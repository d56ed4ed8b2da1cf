/*
 * Inflates the fragment_alarms layout and binds nineteen views under its ConstraintLayout root
 * into one holder of final fields. The inflate overloads produce the root and pass it to bind.
 * bind looks up every view by id in field-name order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. A caller therefore either gets all
 * nineteen references or none, and the same root instance is returned by getRoot. The layout mixes
 * platform widgets, ConstraintLayout Group helpers and app-specific view types, each of which must
 * match its declared field type.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.alarms.impl.DayPickerView;
import com.brivirel.gm.alarms.impl.ExpandableWeatherView;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.goodmornings.R;

public final class FragmentAlarmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup only requires some view with this id; any widget type
   * passes the cast.
   */
  @NonNull
  public final View alarmContainer;

  /**
   * The lookup casts to AlarmTimePicker; a different view under this id throws ClassCastException
   * during bind.
   */
  @NonNull
  public final AlarmTimePicker alarmPicker;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnStartTracking;

  @NonNull
  public final DayPickerView dayPickerView;

  @NonNull
  public final ExpandableWeatherView expandableWeatherView;

  /**
   * A ConstraintLayout Group is itself a view found by id like the others, so a layout without it
   * fails bind even though a Group draws nothing.
   */
  @NonNull
  public final Group firstTutorialPageGroup;

  @NonNull
  public final ImageButton imvSettings;

  @NonNull
  public final ImageView imvTutorialArrowDown;

  @NonNull
  public final ImageView imvTutorialArrowUp;

  /**
   * Like firstTutorialPageGroup, this Group must be present by id or bind throws.
   */
  @NonNull
  public final Group secondTutorialPageGroup;

  /**
   * Required like every other field; a layout without this Switch fails bind, so it cannot be left
   * out for some builds without changing this class.
   */
  @NonNull
  public final Switch swDebug;

  @NonNull
  public final Switch switchAlarm;

  @NonNull
  public final TextView tvAlarmBottomDesc;

  @NonNull
  public final TextView tvAlarmTopDesc;

  @NonNull
  public final TextView tvFirstTutorial;

  @NonNull
  public final TextView tvSecondTutorial;

  @NonNull
  public final TextView tvSecondTutorialDesc;

  /**
   * Plain View type, so only the presence of the id is checked, not the widget class.
   */
  @NonNull
  public final View vTutorialShadow;

  /**
   * Private; bind is the only caller, and it passes the nineteen views in field-declaration order
   * after each has been found.
   */
  private FragmentAlarmsBinding(@NonNull ConstraintLayout rootView, @NonNull View alarmContainer,
      @NonNull AlarmTimePicker alarmPicker, @NonNull ImageView background,
      @NonNull Button btnStartTracking, @NonNull DayPickerView dayPickerView,
      @NonNull ExpandableWeatherView expandableWeatherView,
      @NonNull Group firstTutorialPageGroup, @NonNull ImageButton imvSettings,
      @NonNull ImageView imvTutorialArrowDown, @NonNull ImageView imvTutorialArrowUp,
      @NonNull Group secondTutorialPageGroup, @NonNull Switch swDebug,
      @NonNull Switch switchAlarm, @NonNull TextView tvAlarmBottomDesc,
      @NonNull TextView tvAlarmTopDesc, @NonNull TextView tvFirstTutorial,
      @NonNull TextView tvSecondTutorial, @NonNull TextView tvSecondTutorialDesc,
      @NonNull View vTutorialShadow) {
    this.rootView = rootView;
    this.alarmContainer = alarmContainer;
    this.alarmPicker = alarmPicker;
    this.background = background;
    this.btnStartTracking = btnStartTracking;
    this.dayPickerView = dayPickerView;
    this.expandableWeatherView = expandableWeatherView;
    this.firstTutorialPageGroup = firstTutorialPageGroup;
    this.imvSettings = imvSettings;
    this.imvTutorialArrowDown = imvTutorialArrowDown;
    this.imvTutorialArrowUp = imvTutorialArrowUp;
    this.secondTutorialPageGroup = secondTutorialPageGroup;
    this.swDebug = swDebug;
    this.switchAlarm = switchAlarm;
    this.tvAlarmBottomDesc = tvAlarmBottomDesc;
    this.tvAlarmTopDesc = tvAlarmTopDesc;
    this.tvFirstTutorial = tvFirstTutorial;
    this.tvSecondTutorial = tvSecondTutorial;
    this.tvSecondTutorialDesc = tvSecondTutorialDesc;
    this.vTutorialShadow = vTutorialShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters while attachToParent is fixed at false, so addView
    // below attaches the root at most once; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws while the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The nineteen lookups run alphabetically by field name, starting with alarmContainer and
    // ending with vTutorialShadow. A break skips every later lookup, so if both background and
    // swDebug are missing, id is R.id.background when the block exits and swDebug is never
    // searched.
    missingId: {
      id = R.id.alarmContainer;
      // findChildViewById is generic, so each assignment below casts to the declared type; here
      // any View type is accepted.
      View alarmContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmContainer == null) {
        break missingId;
      }

      id = R.id.alarmPicker;
      AlarmTimePicker alarmPicker = ViewBindings.findChildViewById(rootView, id);
      if (alarmPicker == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnStartTracking;
      Button btnStartTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTracking == null) {
        break missingId;
      }

      id = R.id.dayPickerView;
      DayPickerView dayPickerView = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerView == null) {
        break missingId;
      }

      id = R.id.expandableWeatherView;
      ExpandableWeatherView expandableWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (expandableWeatherView == null) {
        break missingId;
      }

      id = R.id.firstTutorialPageGroup;
      // Group comes from ConstraintLayout; finding it by id works the same way as for the other
      // views.
      Group firstTutorialPageGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstTutorialPageGroup == null) {
        break missingId;
      }

      id = R.id.imvSettings;
      ImageButton imvSettings = ViewBindings.findChildViewById(rootView, id);
      if (imvSettings == null) {
        break missingId;
      }

      id = R.id.imvTutorialArrowDown;
      ImageView imvTutorialArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imvTutorialArrowDown == null) {
        break missingId;
      }

      id = R.id.imvTutorialArrowUp;
      ImageView imvTutorialArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (imvTutorialArrowUp == null) {
        break missingId;
      }

      id = R.id.secondTutorialPageGroup;
      Group secondTutorialPageGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondTutorialPageGroup == null) {
        break missingId;
      }

      id = R.id.swDebug;
      Switch swDebug = ViewBindings.findChildViewById(rootView, id);
      if (swDebug == null) {
        break missingId;
      }

      id = R.id.switchAlarm;
      Switch switchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarm == null) {
        break missingId;
      }

      id = R.id.tvAlarmBottomDesc;
      TextView tvAlarmBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmBottomDesc == null) {
        break missingId;
      }

      id = R.id.tvAlarmTopDesc;
      TextView tvAlarmTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTopDesc == null) {
        break missingId;
      }

      id = R.id.tvFirstTutorial;
      TextView tvFirstTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTutorial == null) {
        break missingId;
      }

      id = R.id.tvSecondTutorial;
      TextView tvSecondTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTutorial == null) {
        break missingId;
      }

      id = R.id.tvSecondTutorialDesc;
      TextView tvSecondTutorialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTutorialDesc == null) {
        break missingId;
      }

      id = R.id.vTutorialShadow;
      // The last lookup; reaching the constructor means all nineteen ids were found with matching
      // types.
      View vTutorialShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTutorialShadow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all
      // lookups have already succeeded.
      return new FragmentAlarmsBinding((ConstraintLayout) rootView, alarmContainer, alarmPicker,
          background, btnStartTracking, dayPickerView, expandableWeatherView,
          firstTutorialPageGroup, imvSettings, imvTutorialArrowDown, imvTutorialArrowUp,
          secondTutorialPageGroup, swDebug, switchAlarm, tvAlarmBottomDesc, tvAlarmTopDesc,
          tvFirstTutorial, tvSecondTutorial, tvSecondTutorialDesc, vTutorialShadow);
    }
    // id still holds the id from the lookup that broke out, so getResourceName names exactly that
    // view in package:type/entry form, for example ending in id/background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
