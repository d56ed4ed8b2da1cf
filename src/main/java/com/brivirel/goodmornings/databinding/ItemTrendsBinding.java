/*
 * Binds the item_trends layout, rooted in a FrameLayout, to its child views, including a
 * ConstraintLayout Group, a TrendsGraphView and two included layouts exposed as nested
 * ViewGraphHeaderBinding and ViewGraphFooterBinding objects. inflate builds the hierarchy and ends
 * in bind. bind resolves the children in a fixed order, turns each included root into its own
 * binding as soon as that root is found, and constructs this binding only when every step
 * succeeds. A missing direct child ends in a NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.trends.impl.graph.TrendsGraphView;
import com.brivirel.goodmornings.R;

public final class ItemTrendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group blurGroup;

  @NonNull
  public final ImageView blurView;

  /**
   * Held as a nested binding, so callers reach the footer's own views through it rather than
   * through a raw View.
   */
  @NonNull
  public final ViewGraphFooterBinding footer;

  @NonNull
  public final TrendsGraphView graph;

  @NonNull
  public final ViewGraphHeaderBinding header;

  @NonNull
  public final TextView tvTrendsTapToSee;

  @NonNull
  public final TextView tvTrendsUnlockToSee;

  @NonNull
  public final View vDemoDataShadow;

  /**
   * Private; bind supplies the nested bindings already built from the header and footer views.
   */
  private ItemTrendsBinding(@NonNull FrameLayout rootView, @NonNull Group blurGroup,
      @NonNull ImageView blurView, @NonNull ViewGraphFooterBinding footer,
      @NonNull TrendsGraphView graph, @NonNull ViewGraphHeaderBinding header,
      @NonNull TextView tvTrendsTapToSee, @NonNull TextView tvTrendsUnlockToSee,
      @NonNull View vDemoDataShadow) {
    this.rootView = rootView;
    this.blurGroup = blurGroup;
    this.blurView = blurView;
    this.footer = footer;
    this.graph = graph;
    this.header = header;
    this.tvTrendsTapToSee = tvTrendsTapToSee;
    this.tvTrendsUnlockToSee = tvTrendsUnlockToSee;
    this.vDemoDataShadow = vDemoDataShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params without attaching; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.blurGroup;
      Group blurGroup = ViewBindings.findChildViewById(rootView, id);
      if (blurGroup == null) {
        break missingId;
      }

      id = R.id.blurView;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.footer;
      // The footer is found as a plain View because only its root is looked up here; its inner
      // views are resolved by ViewGraphFooterBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs before graph is looked up, so anything this nested bind throws surfaces before graph,
      // header and the later IDs are checked.
      ViewGraphFooterBinding footerBinding = ViewGraphFooterBinding.bind(footer);

      id = R.id.graph;
      TrendsGraphView graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Same pattern as the footer: the header root must exist before its nested binding is built
      // from it.
      ViewGraphHeaderBinding headerBinding = ViewGraphHeaderBinding.bind(header);

      id = R.id.tvTrendsTapToSee;
      TextView tvTrendsTapToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsTapToSee == null) {
        break missingId;
      }

      id = R.id.tvTrendsUnlockToSee;
      TextView tvTrendsUnlockToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendsUnlockToSee == null) {
        break missingId;
      }

      id = R.id.vDemoDataShadow;
      View vDemoDataShadow = ViewBindings.findChildViewById(rootView, id);
      if (vDemoDataShadow == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a FrameLayout throws ClassCastException only
      // after all lookups and nested binds succeeded.
      return new ItemTrendsBinding((FrameLayout) rootView, blurGroup, blurView, footerBinding, graph,
          headerBinding, tvTrendsTapToSee, tvTrendsUnlockToSee, vDemoDataShadow);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
