/*
 * Maps the fragment_autolock layout to typed view fields. Both inflate overloads build the layout
 * and hand its root to bind, which looks up the toolbar and then the minus button, text and plus
 * button of the on-battery row and of the plugged-in row by id, in that order. bind either returns
 * a binding holding all of them or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Typed handles to the views of fragment_autolock. Every field is non-null once bind returns.
 */
public final class FragmentAutolockBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton imbOnBatteryMinus;

  @NonNull
  public final TextView tvOnBattery;

  @NonNull
  public final ImageButton imbOnBatteryPlus;

  @NonNull
  public final ImageButton imbPluggedInMinus;

  @NonNull
  public final TextView tvPluggedIn;

  @NonNull
  public final ImageButton imbPluggedInPlus;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private FragmentAutolockBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageButton imbOnBatteryMinus, @NonNull TextView tvOnBattery, @NonNull ImageButton imbOnBatteryPlus, @NonNull ImageButton imbPluggedInMinus, @NonNull TextView tvPluggedIn, @NonNull ImageButton imbPluggedInPlus) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imbOnBatteryMinus = imbOnBatteryMinus;
    this.tvOnBattery = tvOnBattery;
    this.imbOnBatteryPlus = imbOnBatteryPlus;
    this.imbPluggedInMinus = imbPluggedInMinus;
    this.tvPluggedIn = tvPluggedIn;
    this.imbPluggedInPlus = imbPluggedInPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutolockBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutolockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while false keeps the root
    // detached until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_autolock, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutolockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed.
    missingId: {
      id = R.id.toolbar;
      // The lookup searches the root's children by id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.imbOnBatteryMinus;
      ImageButton imbOnBatteryMinus = ViewBindings.findChildViewById(rootView, id);
      if (imbOnBatteryMinus == null) {
        break missingId;
      }

      id = R.id.tvOnBattery;
      TextView tvOnBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBattery == null) {
        break missingId;
      }

      id = R.id.imbOnBatteryPlus;
      ImageButton imbOnBatteryPlus = ViewBindings.findChildViewById(rootView, id);
      if (imbOnBatteryPlus == null) {
        break missingId;
      }

      id = R.id.imbPluggedInMinus;
      ImageButton imbPluggedInMinus = ViewBindings.findChildViewById(rootView, id);
      if (imbPluggedInMinus == null) {
        break missingId;
      }

      id = R.id.tvPluggedIn;
      TextView tvPluggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvPluggedIn == null) {
        break missingId;
      }

      id = R.id.imbPluggedInPlus;
      ImageButton imbPluggedInPlus = ViewBindings.findChildViewById(rootView, id);
      if (imbPluggedInPlus == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentAutolockBinding((LinearLayout) rootView, toolbar, imbOnBatteryMinus, tvOnBattery, imbOnBatteryPlus, imbPluggedInMinus, tvPluggedIn, imbPluggedInPlus);
    }
    // The resource name of the failed id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
