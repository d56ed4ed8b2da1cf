/*
 * Inflates the dialog_wake_up layout and binds eight views under its LinearLayout root: a
 * RadioGroup, five RadioButtons and two TextViews. Both inflate overloads call bind, which looks
 * up the views one at a time by id in a fixed order and stops at the first absent one. Because of
 * that, a returned binding has every field non-null, and a failure reports exactly one id. Callers
 * reach the views through the public final fields and the root through getRoot.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class DialogWakeUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held separately from the buttons; each RadioButton below is looked up on its own, so the
   * binding does not rely on them being inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb15min;

  @NonNull
  public final RadioButton rb30min;

  @NonNull
  public final RadioButton rb45min;

  @NonNull
  public final RadioButton rb60min;

  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final TextView tvWakeUp;

  @NonNull
  public final TextView tvWakeUpDesc;

  /**
   * Private; bind supplies every argument only after all eight lookups succeeded, in the same
   * order as the parameters.
   */
  private DialogWakeUpBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rb15min, @NonNull RadioButton rb30min, @NonNull RadioButton rb45min,
      @NonNull RadioButton rb60min, @NonNull RadioButton rbDisabled, @NonNull TextView tvWakeUp,
      @NonNull TextView tvWakeUpDesc) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rb15min = rb15min;
    this.rb30min = rb30min;
    this.rb45min = rb45min;
    this.rb60min = rb60min;
    this.rbDisabled = rbDisabled;
    this.tvWakeUp = tvWakeUp;
    this.tvWakeUpDesc = tvWakeUpDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false, then attached by hand; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_wake_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWakeUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookup order is radioGroup, rb15min, rb30min, rb45min, rb60min, rbDisabled, tvWakeUp,
    // tvWakeUpDesc, and only the first missing id is reported. For example, with rb30min and
    // tvWakeUp both absent, id is R.id.rb30min when the break fires and tvWakeUp is never
    // searched.
    missingId: {
      id = R.id.radioGroup;
      // findChildViewById is generic; a view under this id that is not a RadioGroup throws
      // ClassCastException here, not the missing-view error.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb15min;
      RadioButton rb15min = ViewBindings.findChildViewById(rootView, id);
      if (rb15min == null) {
        break missingId;
      }

      id = R.id.rb30min;
      RadioButton rb30min = ViewBindings.findChildViewById(rootView, id);
      if (rb30min == null) {
        break missingId;
      }

      id = R.id.rb45min;
      RadioButton rb45min = ViewBindings.findChildViewById(rootView, id);
      if (rb45min == null) {
        break missingId;
      }

      id = R.id.rb60min;
      RadioButton rb60min = ViewBindings.findChildViewById(rootView, id);
      if (rb60min == null) {
        break missingId;
      }

      id = R.id.rbDisabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.tvWakeUp;
      TextView tvWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUp == null) {
        break missingId;
      }

      id = R.id.tvWakeUpDesc;
      TextView tvWakeUpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogWakeUpBinding((LinearLayout) rootView, radioGroup, rb15min, rb30min, rb45min,
          rb60min, rbDisabled, tvWakeUp, tvWakeUpDesc);
    }
    // getResourceName returns package:type/entry, so a missing rb30min yields a message ending in
    // id/rb30min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
