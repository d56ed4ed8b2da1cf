/*
 * Inflates the sleep timer settings layout and holds typed, final references to its root and
 * thirteen child views. Both inflate overloads end in bind, which looks up every required child by
 * id and throws at the first one that is absent. Otherwise bind passes all the views to the
 * private constructor, so a binding exists only when every field is non-null. The root must be a
 * ConstraintLayout, because bind casts it. Callers get an instance through inflate or bind and
 * then read the public fields, none of which is reassigned after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;
import com.google.android.material.tabs.TabLayout;

public final class SleepTimerSettingsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the very object that bind received as
   * rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddMusic;

  @NonNull
  public final Group emptyPlayListGroup;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvEmptyPlayList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView recyclerViewContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Group topMenuGroup;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvChooseMusic;

  @NonNull
  public final TextView tvEmptyPlaylistDesc;

  @NonNull
  public final TextView tvEmptyPlaylistTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor does no checks of its own.
   */
  private SleepTimerSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddMusic,
      @NonNull Group emptyPlayListGroup, @NonNull ImageView imvClose,
      @NonNull ImageView imvEmptyPlayList, @NonNull RecyclerView recyclerView,
      @NonNull CardView recyclerViewContainer, @NonNull TabLayout tabLayout,
      @NonNull View topDivider, @NonNull Group topMenuGroup, @NonNull TextView tvApply,
      @NonNull TextView tvChooseMusic, @NonNull TextView tvEmptyPlaylistDesc,
      @NonNull TextView tvEmptyPlaylistTitle) {
    this.rootView = rootView;
    this.btnAddMusic = btnAddMusic;
    this.emptyPlayListGroup = emptyPlayListGroup;
    this.imvClose = imvClose;
    this.imvEmptyPlayList = imvEmptyPlayList;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.tabLayout = tabLayout;
    this.topDivider = topDivider;
    this.topMenuGroup = topMenuGroup;
    this.tvApply = tvApply;
    this.tvChooseMusic = tvChooseMusic;
    this.tvEmptyPlaylistDesc = tvEmptyPlaylistDesc;
    this.tvEmptyPlaylistTitle = tvEmptyPlaylistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTimerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepTimerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; parent, when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.sleep_timer_settings, parent, false);
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepTimerSettingsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    // id is assigned before each lookup, so a break leaves it naming exactly the view that was not
    // found; when every view is found, the return inside the block skips the throw below.
    missingId: {
      // Lookups run in this fixed order, so if tvApply and tvChooseMusic were both absent, only
      // tvApply would be reported and tvChooseMusic would never be looked up.
      id = R.id.btnAddMusic;
      Button btnAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMusic == null) {
        break missingId;
      }

      id = R.id.emptyPlayListGroup;
      Group emptyPlayListGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlayListGroup == null) {
        break missingId;
      }

      id = R.id.imvClose;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imvEmptyPlayList;
      ImageView imvEmptyPlayList = ViewBindings.findChildViewById(rootView, id);
      if (imvEmptyPlayList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewContainer;
      CardView recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topMenuGroup;
      Group topMenuGroup = ViewBindings.findChildViewById(rootView, id);
      if (topMenuGroup == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvChooseMusic;
      TextView tvChooseMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseMusic == null) {
        break missingId;
      }

      id = R.id.tvEmptyPlaylistDesc;
      TextView tvEmptyPlaylistDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPlaylistDesc == null) {
        break missingId;
      }

      id = R.id.tvEmptyPlaylistTitle;
      TextView tvEmptyPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPlaylistTitle == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException even after every lookup has succeeded.
      return new SleepTimerSettingsBinding((ConstraintLayout) rootView, btnAddMusic,
          emptyPlayListGroup, imvClose, imvEmptyPlayList, recyclerView, recyclerViewContainer,
          tabLayout, topDivider, topMenuGroup, tvApply, tvChooseMusic, tvEmptyPlaylistDesc,
          tvEmptyPlaylistTitle);
    }
    // Resources.getResourceName gives the full package:type/entry name, so a missing tvApply
    // yields a message ending in id/tvApply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
