/*
 * Inflates fragment_detailed_stats, or binds an already inflated copy of it, and exposes its
 * RecyclerView beside the FrameLayout root. Both inflate overloads end in bind, which looks up the
 * single required child and throws NullPointerException if it is absent, so a returned binding
 * never holds a null view.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Holds the list of sleep cards of fragment_detailed_stats under a FrameLayout root.
 */
public final class FragmentDetailedStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvDetailedStats;

  private FragmentDetailedStatsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvDetailedStats) {
    this.rootView = rootView;
    this.rvDetailedStats = rvDetailedStats;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailedStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is left detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailedStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_detailed_stats, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedStatsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so after the break it names the missing view, in a form such as
    // package:id/rvDetailedStats.
    missingId: {
      id = R.id.rvDetailedStats;
      RecyclerView rvDetailedStats = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailedStats == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new FragmentDetailedStatsBinding((FrameLayout) rootView, rvDetailedStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
