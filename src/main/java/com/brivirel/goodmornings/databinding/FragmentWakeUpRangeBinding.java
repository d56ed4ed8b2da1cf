/*
 * Binds the views of the fragment_wake_up_range layout to typed fields: a radio group, four radio
 * buttons, a switch, a toolbar and a text view. The inflate overloads build the view tree, and
 * bind resolves each of the eight children by id before it builds the holder. If any lookup
 * returns null, bind stops there and throws a NullPointerException that names that id. getRoot
 * returns the LinearLayout root that was passed to bind.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentWakeUpRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final Switch swtWakeUp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWakeUpDesc;

  /**
   * Reached only from bind, after every lookup has succeeded, so each public field holds a
   * non-null view and is never reassigned.
   */
  private FragmentWakeUpRangeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb15min, @NonNull RadioButton rb30min,
      @NonNull RadioButton rb45min, @NonNull RadioButton rb60min, @NonNull Switch swtWakeUp,
      @NonNull Toolbar toolbar, @NonNull TextView tvWakeUpDesc) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rb15min = rb15min;
    this.rb30min = rb30min;
    this.rb45min = rb45min;
    this.rb60min = rb60min;
    this.swtWakeUp = swtWakeUp;
    this.toolbar = toolbar;
    this.tvWakeUpDesc = tvWakeUpDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWakeUpRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWakeUpRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root, which bind needs. Attaching, if
    // asked for, happens separately below.
    View root = inflater.inflate(R.layout.fragment_wake_up_range, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWakeUpRangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception names the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both rb30min and toolbar are absent, the
      // message names rb30min, because rb30min is checked first.
      id = R.id.radioGroup;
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

      id = R.id.swtWakeUp;
      Switch swtWakeUp = ViewBindings.findChildViewById(rootView, id);
      if (swtWakeUp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvWakeUpDesc;
      TextView tvWakeUpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWakeUpDesc == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A different root type throws a ClassCastException
      // here.
      return new FragmentWakeUpRangeBinding((LinearLayout) rootView, radioGroup, rb15min, rb30min,
          rb45min, rb60min, swtWakeUp, toolbar, tvWakeUpDesc);
    }
    // After a break, id still holds the last value assigned, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
