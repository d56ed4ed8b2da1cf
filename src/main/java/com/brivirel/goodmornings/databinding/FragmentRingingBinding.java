/*
 * Binds the ringing screen layout to typed fields for its buttons, its clock and greeting texts,
 * and the views named for temperature, wind and state. `inflate` builds the views from the layout
 * resource and passes the root to `bind`. `bind` resolves all thirteen child views once, in field
 * order, into final fields. It throws on the first one it cannot find, so a returned binding never
 * holds a null view. Callers then read the public fields directly; the class keeps no other state.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.ring.impl.view.FillingHoldButton;
import com.brivirel.goodmornings.R;

public final class FragmentRingingBinding implements ViewBinding {
  /**
   * Returned by `getRoot`; typed as `ConstraintLayout` because `bind` casts the passed view to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnSnooze;

  /**
   * A custom view type; the lookup result is assigned to this type, so the view with this id must
   * be a `FillingHoldButton` or `bind` fails with `ClassCastException`.
   */
  @NonNull
  public final FillingHoldButton btnStop;

  @NonNull
  public final ImageView imgNowWind;

  @NonNull
  public final ImageView imvNowState;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvGoodMorning;

  @NonNull
  public final TextView tvNowTemp;

  @NonNull
  public final TextView tvNowTempUnit;

  @NonNull
  public final TextView tvNowWind;

  @NonNull
  public final TextView tvNowWindUnit;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * `Group` is a `ConstraintLayout` helper rather than a drawn view, yet it is resolved by id like
   * the others and is just as required.
   */
  @NonNull
  public final Group weatherGroup;

  /**
   * Private, so the only way to get an instance is through `bind`, after every argument has been
   * checked non-null.
   */
  private FragmentRingingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull Button btnSnooze, @NonNull FillingHoldButton btnStop,
      @NonNull ImageView imgNowWind, @NonNull ImageView imvNowState, @NonNull TextView tvClock,
      @NonNull TextView tvGoodMorning, @NonNull TextView tvNowTemp,
      @NonNull TextView tvNowTempUnit, @NonNull TextView tvNowWind,
      @NonNull TextView tvNowWindUnit, @NonNull TextView tvTimeUnit,
      @NonNull Group weatherGroup) {
    this.rootView = rootView;
    this.background = background;
    this.btnSnooze = btnSnooze;
    this.btnStop = btnStop;
    this.imgNowWind = imgNowWind;
    this.imvNowState = imvNowState;
    this.tvClock = tvClock;
    this.tvGoodMorning = tvGoodMorning;
    this.tvNowTemp = tvNowTemp;
    this.tvNowTempUnit = tvNowTempUnit;
    this.tvNowWind = tvNowWind;
    this.tvNowWindUnit = tvNowWindUnit;
    this.tvTimeUnit = tvTimeUnit;
    this.weatherGroup = weatherGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the `addView` below; with `attachToParent` true the caller
    // must pass a non-null `parent`, or `addView` throws.
    View root = inflater.inflate(R.layout.fragment_ringing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingingBinding bind(@NonNull View rootView) {
    // Each missing view stores its id and leaves the block to report it below.
    int id;
    // Lookups search below `rootView` and run top to bottom; a missing `tvClock`, for example,
    // sets `id` to its id and skips the remaining seven lookups.
    missingId: {
      ImageView background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }
      Button btnSnooze = ViewBindings.findChildViewById(rootView, R.id.btnSnooze);
      if (btnSnooze == null) {
        id = R.id.btnSnooze;
        break missingId;
      }
      FillingHoldButton btnStop = ViewBindings.findChildViewById(rootView, R.id.btnStop);
      if (btnStop == null) {
        id = R.id.btnStop;
        break missingId;
      }
      ImageView imgNowWind = ViewBindings.findChildViewById(rootView, R.id.imgNowWind);
      if (imgNowWind == null) {
        id = R.id.imgNowWind;
        break missingId;
      }
      ImageView imvNowState = ViewBindings.findChildViewById(rootView, R.id.imvNowState);
      if (imvNowState == null) {
        id = R.id.imvNowState;
        break missingId;
      }
      TextView tvClock = ViewBindings.findChildViewById(rootView, R.id.tvClock);
      if (tvClock == null) {
        id = R.id.tvClock;
        break missingId;
      }
      TextView tvGoodMorning = ViewBindings.findChildViewById(rootView, R.id.tvGoodMorning);
      if (tvGoodMorning == null) {
        id = R.id.tvGoodMorning;
        break missingId;
      }
      TextView tvNowTemp = ViewBindings.findChildViewById(rootView, R.id.tvNowTemp);
      if (tvNowTemp == null) {
        id = R.id.tvNowTemp;
        break missingId;
      }
      TextView tvNowTempUnit = ViewBindings.findChildViewById(rootView, R.id.tvNowTempUnit);
      if (tvNowTempUnit == null) {
        id = R.id.tvNowTempUnit;
        break missingId;
      }
      TextView tvNowWind = ViewBindings.findChildViewById(rootView, R.id.tvNowWind);
      if (tvNowWind == null) {
        id = R.id.tvNowWind;
        break missingId;
      }
      TextView tvNowWindUnit = ViewBindings.findChildViewById(rootView, R.id.tvNowWindUnit);
      if (tvNowWindUnit == null) {
        id = R.id.tvNowWindUnit;
        break missingId;
      }
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, R.id.tvTimeUnit);
      if (tvTimeUnit == null) {
        id = R.id.tvTimeUnit;
        break missingId;
      }
      // Last required view; reaching the return below means all thirteen lookups succeeded.
      Group weatherGroup = ViewBindings.findChildViewById(rootView, R.id.weatherGroup);
      if (weatherGroup == null) {
        id = R.id.weatherGroup;
        break missingId;
      }
      // Casting the argument rather than the lookup means a root that is not a `ConstraintLayout`
      // fails here, after all children were found.
      return new FragmentRingingBinding((ConstraintLayout) rootView, background, btnSnooze, btnStop,
          imgNowWind, imvNowState, tvClock, tvGoodMorning, tvNowTemp, tvNowTempUnit, tvNowWind,
          tvNowWindUnit, tvTimeUnit, weatherGroup);
    }
    // Only one id is reported even if several views are absent, so fixing one may reveal the next
    // on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
