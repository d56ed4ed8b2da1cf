/*
 * Binds the sleep notes settings screen, which has a RecyclerView, a toolbar and a background View
 * under a ConstraintLayout root but no add button. inflate loads fragment_sleep_notes_settings and
 * delegates to bind. bind looks the three views up by id and throws a NullPointerException
 * carrying the resource name of the first one absent.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSleepNotesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its id with the list in the sleep notes binding; each binding resolves it against its
   * own layout's tree.
   */
  @NonNull
  public final RecyclerView rvSleepNotes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vGradientBackground;

  private FragmentSleepNotesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSleepNotes, @NonNull Toolbar toolbar,
      @NonNull View vGradientBackground) {
    this.rootView = rootView;
    this.rvSleepNotes = rvSleepNotes;
    this.toolbar = toolbar;
    this.vGradientBackground = vGradientBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepNotesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepNotesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_notes_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepNotesSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // If rvSleepNotes is absent, the exception names it even when toolbar is also absent, because
    // lookups run list, toolbar, background.
    missingId: {
      id = R.id.rvSleepNotes;
      RecyclerView rvSleepNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvSleepNotes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vGradientBackground;
      View vGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBackground == null) {
        break missingId;
      }

      return new FragmentSleepNotesSettingsBinding((ConstraintLayout) rootView, rvSleepNotes,
          toolbar, vGradientBackground);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
