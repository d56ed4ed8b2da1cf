/*
 * Binds the activity_main layout: a content frame, bottom navigation, expandable side menu, banner
 * container with an included default banner, and the views of a multiple-alarms tutorial (arrow,
 * text, shadow views and a Group). inflate builds the view tree and bind resolves each id in
 * order, throwing on the first one missing. The root is exposed twice, through getRoot and as
 * mainContainer, and the included banner is exposed as its own binding rather than as a view.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.ExpandableSideMenuView;
import com.brivirel.goodmornings.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final AHBottomNavigation bottomMenu;

  /**
   * A nested binding, so the banner's child views are reached as defaultBanner fields instead of
   * through ids looked up here.
   */
  @NonNull
  public final ViewDefaultBannerBinding defaultBanner;

  @NonNull
  public final ExpandableSideMenuView expandableSideMenuView;

  @NonNull
  public final ImageView imvMultipleAlarmsTutorialArrow;

  @NonNull
  public final FrameLayout lContent;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call can
   * show or hide several tutorial views together.
   */
  @NonNull
  public final Group multipleAlarmsTutorialPageGroup;

  @NonNull
  public final TextView tvMultipleAlarmsTutorial;

  @NonNull
  public final View vBottomTutorialShadow;

  @NonNull
  public final View vLeftTutorialShadow;

  @NonNull
  public final View vMultipleAlarmsTutorialLeftShadow;

  @NonNull
  public final View vMultipleAlarmsTutorialRightShadow;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull AHBottomNavigation bottomMenu,
      @NonNull ViewDefaultBannerBinding defaultBanner,
      @NonNull ExpandableSideMenuView expandableSideMenuView,
      @NonNull ImageView imvMultipleAlarmsTutorialArrow, @NonNull FrameLayout lContent,
      @NonNull ConstraintLayout mainContainer, @NonNull Group multipleAlarmsTutorialPageGroup,
      @NonNull TextView tvMultipleAlarmsTutorial, @NonNull View vBottomTutorialShadow,
      @NonNull View vLeftTutorialShadow, @NonNull View vMultipleAlarmsTutorialLeftShadow,
      @NonNull View vMultipleAlarmsTutorialRightShadow) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomMenu = bottomMenu;
    this.defaultBanner = defaultBanner;
    this.expandableSideMenuView = expandableSideMenuView;
    this.imvMultipleAlarmsTutorialArrow = imvMultipleAlarmsTutorialArrow;
    this.lContent = lContent;
    this.mainContainer = mainContainer;
    this.multipleAlarmsTutorialPageGroup = multipleAlarmsTutorialPageGroup;
    this.tvMultipleAlarmsTutorial = tvMultipleAlarmsTutorial;
    this.vBottomTutorialShadow = vBottomTutorialShadow;
    this.vLeftTutorialShadow = vLeftTutorialShadow;
    this.vMultipleAlarmsTutorialLeftShadow = vMultipleAlarmsTutorialLeftShadow;
    this.vMultipleAlarmsTutorialRightShadow = vMultipleAlarmsTutorialRightShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      AHBottomNavigation bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.defaultBanner;
      // The included layout's root is found as a plain View by the include's id, then wrapped by
      // ViewDefaultBannerBinding.bind before any later id is checked.
      View defaultBanner = ViewBindings.findChildViewById(rootView, id);
      if (defaultBanner == null) {
        break missingId;
      }
      ViewDefaultBannerBinding binding_defaultBanner = ViewDefaultBannerBinding.bind(defaultBanner);

      id = R.id.expandableSideMenuView;
      ExpandableSideMenuView expandableSideMenuView = ViewBindings.findChildViewById(rootView, id);
      if (expandableSideMenuView == null) {
        break missingId;
      }

      id = R.id.imvMultipleAlarmsTutorialArrow;
      ImageView imvMultipleAlarmsTutorialArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvMultipleAlarmsTutorialArrow == null) {
        break missingId;
      }

      id = R.id.lContent;
      FrameLayout lContent = ViewBindings.findChildViewById(rootView, id);
      if (lContent == null) {
        break missingId;
      }

      // This step has no null check and cannot break out of the block; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining tutorial ids are
      // checked.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.multipleAlarmsTutorialPageGroup;
      Group multipleAlarmsTutorialPageGroup = ViewBindings.findChildViewById(rootView, id);
      if (multipleAlarmsTutorialPageGroup == null) {
        break missingId;
      }

      id = R.id.tvMultipleAlarmsTutorial;
      TextView tvMultipleAlarmsTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleAlarmsTutorial == null) {
        break missingId;
      }

      id = R.id.vBottomTutorialShadow;
      View vBottomTutorialShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomTutorialShadow == null) {
        break missingId;
      }

      id = R.id.vLeftTutorialShadow;
      View vLeftTutorialShadow = ViewBindings.findChildViewById(rootView, id);
      if (vLeftTutorialShadow == null) {
        break missingId;
      }

      id = R.id.vMultipleAlarmsTutorialLeftShadow;
      View vMultipleAlarmsTutorialLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (vMultipleAlarmsTutorialLeftShadow == null) {
        break missingId;
      }

      id = R.id.vMultipleAlarmsTutorialRightShadow;
      View vMultipleAlarmsTutorialRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (vMultipleAlarmsTutorialRightShadow == null) {
        break missingId;
      }

      // rootView goes in both as the root and, through mainContainer, as a field; both refer to
      // one object.
      return new ActivityMainBinding((ConstraintLayout) rootView, bannerContainer, bottomMenu,
          binding_defaultBanner, expandableSideMenuView, imvMultipleAlarmsTutorialArrow, lContent,
          mainContainer, multipleAlarmsTutorialPageGroup, tvMultipleAlarmsTutorial,
          vBottomTutorialShadow, vLeftTutorialShadow, vMultipleAlarmsTutorialLeftShadow,
          vMultipleAlarmsTutorialRightShadow);
    }
    // Example: if vLeftTutorialShadow is absent, the nine lookups before it pass, the break leaves
    // id set to its id, and the message ends in id/vLeftTutorialShadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
