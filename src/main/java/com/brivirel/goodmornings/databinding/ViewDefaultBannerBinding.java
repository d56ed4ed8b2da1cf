/*
 * Inflates the default banner layout and exposes its views as typed final fields, with both
 * inflate overloads funnelling into bind, where all lookups happen. Four views are required and
 * make bind throw when absent. The logo image is looked up but allowed to be missing, so imvLogo
 * is the one field that callers must null-check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ViewDefaultBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerBackground;

  @NonNull
  public final TextView bannerDesc;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final Button btnBanner;

  /**
   * Null whenever the bound layout has no view with this id; check it before use.
   */
  @Nullable
  public final ImageView imvLogo;

  private ViewDefaultBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerBackground, @NonNull TextView bannerDesc,
      @NonNull TextView bannerTitle, @NonNull Button btnBanner, @Nullable ImageView imvLogo) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.bannerDesc = bannerDesc;
    this.bannerTitle = bannerTitle;
    this.btnBanner = btnBanner;
    this.imvLogo = imvLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the banner root, not parent, is returned; parent only
    // shapes its layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_default_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultBannerBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id; imvLogo is optional.
    int id;
    missingId: {
      id = R.id.bannerBackground;
      ImageView bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = R.id.bannerDesc;
      TextView bannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (bannerDesc == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.btnBanner;
      Button btnBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBanner == null) {
        break missingId;
      }

      // id is still updated here, but no break follows, so the exception message can only ever
      // name one of the four views above.
      id = R.id.imvLogo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);

      // A null imvLogo passes straight through, and the root is cast unchecked to
      // ConstraintLayout.
      return new ViewDefaultBannerBinding((ConstraintLayout) rootView, bannerBackground,
          bannerDesc, bannerTitle, btnBanner, imvLogo);
    }
    // Only a break reaches this point; the id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
