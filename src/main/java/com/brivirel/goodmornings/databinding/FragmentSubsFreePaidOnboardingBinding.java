/*
 * Holds typed references to the views of the fragment_subs_free_paid_onboarding layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds all thirteen child views by id and stops at the first one that is
 * absent; only when every lookup succeeds does it create an instance through the private
 * constructor. The caller puts the ConstraintLayout returned by getRoot on screen, and the public
 * view fields are set once and never reassigned.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSubsFreePaidOnboardingBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; its declared type means the root element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView description;

  /**
   * Fields, constructor parameters and bind lookups all follow the same alphabetical order by id,
   * so a view added to the layout needs a field, a parameter and a lookup in bind.
   */
  @NonNull
  public final LinearLayout fifthDescContainer;

  @NonNull
  public final LinearLayout firstDescContainer;

  @NonNull
  public final LinearLayout fourthDescContainer;

  @NonNull
  public final ImageView imvMoon;

  @NonNull
  public final LinearLayout secondDescContainer;

  @NonNull
  public final LinearLayout sixthDescContainer;

  @NonNull
  public final LinearLayout thirdDescContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vGradient;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is a
   * view found under the root.
   */
  private FragmentSubsFreePaidOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSubscribe, @NonNull TextView description,
      @NonNull LinearLayout fifthDescContainer, @NonNull LinearLayout firstDescContainer,
      @NonNull LinearLayout fourthDescContainer, @NonNull ImageView imvMoon,
      @NonNull LinearLayout secondDescContainer, @NonNull LinearLayout sixthDescContainer,
      @NonNull LinearLayout thirdDescContainer, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View vGradient) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.description = description;
    this.fifthDescContainer = fifthDescContainer;
    this.firstDescContainer = firstDescContainer;
    this.fourthDescContainer = fourthDescContainer;
    this.imvMoon = imvMoon;
    this.secondDescContainer = secondDescContainer;
    this.sixthDescContainer = sixthDescContainer;
    this.thirdDescContainer = thirdDescContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vGradient = vGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsFreePaidOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not turned into layout
    // params for any container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsFreePaidOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching stays
    // false here and is done below, so bind receives the layout root itself in both cases.
    View root = inflater.inflate(R.layout.fragment_subs_free_paid_onboarding, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, for example a root inflated elsewhere.
   * The root must be a ConstraintLayout, or the cast at the end throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static FragmentSubsFreePaidOnboardingBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // Each step stores the id it is about to search for before the lookup, so a break leaves id
    // holding exactly the id that was not found. Control cannot fall out of the block normally,
    // because its last statement returns.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when the id is absent. A view of another class under this id throws ClassCastException at
      // the assignment rather than breaking out.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fifthDescContainer;
      LinearLayout fifthDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthDescContainer == null) {
        break missingId;
      }

      id = R.id.firstDescContainer;
      LinearLayout firstDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstDescContainer == null) {
        break missingId;
      }

      id = R.id.fourthDescContainer;
      LinearLayout fourthDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthDescContainer == null) {
        break missingId;
      }

      id = R.id.imvMoon;
      ImageView imvMoon = ViewBindings.findChildViewById(rootView, id);
      if (imvMoon == null) {
        break missingId;
      }

      id = R.id.secondDescContainer;
      LinearLayout secondDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondDescContainer == null) {
        break missingId;
      }

      id = R.id.sixthDescContainer;
      LinearLayout sixthDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixthDescContainer == null) {
        break missingId;
      }

      id = R.id.thirdDescContainer;
      LinearLayout thirdDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdDescContainer == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which is what the @NonNull fields rely on.
      return new FragmentSubsFreePaidOnboardingBinding((ConstraintLayout) rootView, btnClose,
          btnSubscribe, description, fifthDescContainer, firstDescContainer, fourthDescContainer,
          imvMoon, secondDescContainer, sixthDescContainer, thirdDescContainer, tvSubtitle, tvTitle,
          vGradient);
    }
    // If btnSubscribe is missing, the second check breaks with id equal to R.id.btnSubscribe, and
    // getResourceName turns that integer into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a handler for any other exception type will not catch
    // a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
