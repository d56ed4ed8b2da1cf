/*
 * Holds typed references to the sixteen child views of the fragment_subs_onboarding layout, a
 * close button, a card, a guideline, a header and three icon, title and text groups split by two
 * dividers. The inflate overloads build the tree and delegate to bind. bind checks each id in turn
 * and throws on the first miss. An instance exists only once all sixteen views are found, so
 * callers can use any field without null checks for as long as they hold the binding.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSubsOnboardingBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts to this type, so the layout's
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView cvDesc;

  @NonNull
  public final TextView description;

  /**
   * The guideline is looked up and required like every other view, so removing it from the layout
   * makes bind throw even though no other field depends on it.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imvFirstDesc;

  @NonNull
  public final ImageView imvSecondDesc;

  @NonNull
  public final ImageView imvThirdDesc;

  @NonNull
  public final TextView tvFirstDesc;

  @NonNull
  public final TextView tvFirstDescTitle;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final TextView tvSecondDescTitle;

  @NonNull
  public final TextView tvThirdDesc;

  @NonNull
  public final TextView tvThirdDescTitle;

  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  /**
   * Private; bind is its only caller and passes the views in declaration order after confirming
   * each one was found.
   */
  private FragmentSubsOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull CardView cvDesc, @NonNull TextView description,
      @NonNull Guideline guidelineBottom, @NonNull TextView header, @NonNull ImageView imvFirstDesc,
      @NonNull ImageView imvSecondDesc, @NonNull ImageView imvThirdDesc,
      @NonNull TextView tvFirstDesc, @NonNull TextView tvFirstDescTitle,
      @NonNull TextView tvSecondDesc, @NonNull TextView tvSecondDescTitle,
      @NonNull TextView tvThirdDesc, @NonNull TextView tvThirdDescTitle,
      @NonNull View vFirstDivider, @NonNull View vSecondDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cvDesc = cvDesc;
    this.description = description;
    this.guidelineBottom = guidelineBottom;
    this.header = header;
    this.imvFirstDesc = imvFirstDesc;
    this.imvSecondDesc = imvSecondDesc;
    this.imvThirdDesc = imvThirdDesc;
    this.tvFirstDesc = tvFirstDesc;
    this.tvFirstDescTitle = tvFirstDescTitle;
    this.tvSecondDesc = tvSecondDesc;
    this.tvSecondDescTitle = tvSecondDescTitle;
    this.tvThirdDesc = tvThirdDesc;
    this.tvThirdDescTitle = tvThirdDescTitle;
    this.vFirstDivider = vFirstDivider;
    this.vSecondDivider = vSecondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root element's layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the generated layout params; attaching is done
    // separately below so that bind gets the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_subs_onboarding, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubsOnboardingBinding bind(@NonNull View rootView) {
    // The first required view that is not found is reported by its resource name.
    int id;
    // Every lookup first records its id, so a break leaves id at the view that was not found.
    // Success leaves the block only through the return, so the throw below runs only on failure.
    missingId: {
      id = R.id.btnClose;
      // Looks among the views under rootView, not at rootView itself. If the id belongs to a view
      // of another class, the assignment throws ClassCastException instead of breaking out.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cvDesc;
      CardView cvDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvDesc == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imvFirstDesc;
      ImageView imvFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (imvFirstDesc == null) {
        break missingId;
      }

      id = R.id.imvSecondDesc;
      ImageView imvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (imvSecondDesc == null) {
        break missingId;
      }

      id = R.id.imvThirdDesc;
      ImageView imvThirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (imvThirdDesc == null) {
        break missingId;
      }

      id = R.id.tvFirstDesc;
      TextView tvFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDesc == null) {
        break missingId;
      }

      id = R.id.tvFirstDescTitle;
      TextView tvFirstDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDescTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondDesc;
      TextView tvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondDescTitle;
      TextView tvSecondDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDescTitle == null) {
        break missingId;
      }

      id = R.id.tvThirdDesc;
      TextView tvThirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDesc == null) {
        break missingId;
      }

      id = R.id.tvThirdDescTitle;
      TextView tvThirdDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDescTitle == null) {
        break missingId;
      }

      id = R.id.vFirstDivider;
      View vFirstDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFirstDivider == null) {
        break missingId;
      }

      id = R.id.vSecondDivider;
      View vSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSecondDivider == null) {
        break missingId;
      }

      // At this point all sixteen lookups returned views, so no field of the new binding is null.
      return new FragmentSubsOnboardingBinding((ConstraintLayout) rootView, btnClose, cvDesc,
          description, guidelineBottom, header, imvFirstDesc, imvSecondDesc, imvThirdDesc,
          tvFirstDesc, tvFirstDescTitle, tvSecondDesc, tvSecondDescTitle, tvThirdDesc,
          tvThirdDescTitle, vFirstDivider, vSecondDivider);
    }
    // If guidelineBottom is missing, the fourth check breaks with id equal to
    // R.id.guidelineBottom, and getResourceName yields its package-qualified name for the message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code handling other exception types lets a
    // layout without a required view fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
