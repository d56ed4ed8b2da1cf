/*
 * Inflates the graph footer layout and binds its root and ten child views to final fields: three
 * description and value text pairs, two no-data texts and two inner LinearLayouts. Both inflate
 * overloads funnel into bind, which checks the children in a fixed order and throws on the first
 * absent one, so a constructed binding holds no null field. The root view does double duty: it is
 * stored both as rootView and as footerContainer, so those two fields always refer to the same
 * object.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ViewGraphFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout footerDescs;

  @NonNull
  public final LinearLayout footerSums;

  @NonNull
  public final TextView tvFirstSumDesc;

  @NonNull
  public final TextView tvFirstSumValue;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataDesc;

  @NonNull
  public final TextView tvSecondSumDesc;

  @NonNull
  public final TextView tvSecondSumValue;

  @NonNull
  public final TextView tvThirdSumDesc;

  @NonNull
  public final TextView tvThirdSumValue;

  private ViewGraphFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerContainer, @NonNull LinearLayout footerDescs,
      @NonNull LinearLayout footerSums, @NonNull TextView tvFirstSumDesc,
      @NonNull TextView tvFirstSumValue, @NonNull TextView tvNoData,
      @NonNull TextView tvNoDataDesc, @NonNull TextView tvSecondSumDesc,
      @NonNull TextView tvSecondSumValue, @NonNull TextView tvThirdSumDesc,
      @NonNull TextView tvThirdSumValue) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.footerDescs = footerDescs;
    this.footerSums = footerSums;
    this.tvFirstSumDesc = tvFirstSumDesc;
    this.tvFirstSumValue = tvFirstSumValue;
    this.tvNoData = tvNoData;
    this.tvNoDataDesc = tvNoDataDesc;
    this.tvSecondSumDesc = tvSecondSumDesc;
    this.tvSecondSumValue = tvSecondSumValue;
    this.tvThirdSumDesc = tvThirdSumDesc;
    this.tvThirdSumValue = tvThirdSumValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraphFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the footer root itself is returned; parent, if given, only supplies
    // layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_graph_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraphFooterBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      // The container is the root itself, so it is taken by cast rather than looked up by id; a
      // root that is not a LinearLayout throws ClassCastException here, before any child is
      // checked.
      LinearLayout footerContainer = (LinearLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves it naming the missing child;
      // with tvNoData absent, for example, the four views before it are found and the message
      // names tvNoData.
      id = R.id.footerDescs;
      LinearLayout footerDescs = ViewBindings.findChildViewById(rootView, id);
      if (footerDescs == null) {
        break missingId;
      }

      id = R.id.footerSums;
      LinearLayout footerSums = ViewBindings.findChildViewById(rootView, id);
      if (footerSums == null) {
        break missingId;
      }

      id = R.id.tvFirstSumDesc;
      TextView tvFirstSumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSumDesc == null) {
        break missingId;
      }

      id = R.id.tvFirstSumValue;
      TextView tvFirstSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSumValue == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvNoDataDesc;
      TextView tvNoDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondSumDesc;
      TextView tvSecondSumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSumDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondSumValue;
      TextView tvSecondSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSumValue == null) {
        break missingId;
      }

      id = R.id.tvThirdSumDesc;
      TextView tvThirdSumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdSumDesc == null) {
        break missingId;
      }

      id = R.id.tvThirdSumValue;
      TextView tvThirdSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdSumValue == null) {
        break missingId;
      }

      // rootView in effect goes in twice, once as the root and once as footerContainer.
      return new ViewGraphFooterBinding((LinearLayout) rootView, footerContainer, footerDescs,
          footerSums, tvFirstSumDesc, tvFirstSumValue, tvNoData, tvNoDataDesc, tvSecondSumDesc,
          tvSecondSumValue, tvThirdSumDesc, tvThirdSumValue);
    }
    // Reached only by a break; the id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
