/*
 * Binds the sleep notes screen: inflate turns fragment_sleep_notes into a view tree and passes its
 * root to bind. bind finds the add-note floating action button, the notes RecyclerView, the
 * toolbar and a plain background View by id. Only when all four lookups succeed does it build an
 * instance that holds them as final fields along with the ConstraintLayout root. A failed lookup
 * stops at once and raises a NullPointerException naming that id, so later views are not searched.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentSleepNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddSleepNote;

  @NonNull
  public final RecyclerView rvSleepNotes;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vGradientBackground;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentSleepNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddSleepNote, @NonNull RecyclerView rvSleepNotes,
      @NonNull Toolbar toolbar, @NonNull View vGradientBackground) {
    this.rootView = rootView;
    this.fabAddSleepNote = fabAddSleepNote;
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
  public static FragmentSleepNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_notes, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepNotesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run fab, list, toolbar, background, and id is reassigned before each one, so after a
    // break it holds the lookup that failed.
    missingId: {
      id = R.id.fabAddSleepNote;
      FloatingActionButton fabAddSleepNote = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSleepNote == null) {
        break missingId;
      }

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

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentSleepNotesBinding((ConstraintLayout) rootView, fabAddSleepNote,
          rvSleepNotes, toolbar, vGradientBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
