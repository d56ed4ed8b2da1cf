/*
 * Binds one item_sleep_note_graph layout with a FrameLayout root and sixteen required descendants.
 * These include a ConstraintLayout Group, two ConstraintLayouts, a LinearLayout, a DottedLineView,
 * a Button, an ImageView, two plain Views and seven TextViews. inflate creates the tree and passes
 * its root to bind, which resolves the descendants in declaration order and constructs the binding
 * only after every lookup succeeds. Any absent id aborts with a NullPointerException naming that
 * id, so code holding an instance can use every field without null checks.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.DottedLineView;
import com.brivirel.goodmornings.R;

public final class ItemSleepNoteGraphBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group is a View in the hierarchy, so it is found by id like any child; its
   * visibility setting is applied to the views it references.
   */
  @NonNull
  public final Group blurNotesGroup;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final Button bthShowMore;

  /**
   * btnBackground and viewBlock are typed as plain View, so any widget class under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View btnBackground;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DottedLineView dottedLineView;

  @NonNull
  public final LinearLayout graphContainer;

  @NonNull
  public final ConstraintLayout notesHeaderContainer;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgLabel;

  @NonNull
  public final TextView tvNoteDemoData;

  @NonNull
  public final TextView tvNoteNew;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvTapToSee;

  @NonNull
  public final TextView tvUnlockToSee;

  @NonNull
  public final View viewBlock;

  /**
   * Takes seventeen parameters in the same order as bind resolves them. Reordering either side
   * without the other silently swaps same-typed fields such as the TextViews.
   */
  private ItemSleepNoteGraphBinding(@NonNull FrameLayout rootView, @NonNull Group blurNotesGroup,
      @NonNull ImageView blurView, @NonNull Button bthShowMore, @NonNull View btnBackground,
      @NonNull ConstraintLayout constraintLayout, @NonNull DottedLineView dottedLineView,
      @NonNull LinearLayout graphContainer, @NonNull ConstraintLayout notesHeaderContainer,
      @NonNull TextView tvAvg, @NonNull TextView tvAvgLabel, @NonNull TextView tvNoteDemoData,
      @NonNull TextView tvNoteNew, @NonNull TextView tvNoteTitle, @NonNull TextView tvTapToSee,
      @NonNull TextView tvUnlockToSee, @NonNull View viewBlock) {
    this.rootView = rootView;
    this.blurNotesGroup = blurNotesGroup;
    this.blurView = blurView;
    this.bthShowMore = bthShowMore;
    this.btnBackground = btnBackground;
    this.constraintLayout = constraintLayout;
    this.dottedLineView = dottedLineView;
    this.graphContainer = graphContainer;
    this.notesHeaderContainer = notesHeaderContainer;
    this.tvAvg = tvAvg;
    this.tvAvgLabel = tvAvgLabel;
    this.tvNoteDemoData = tvNoteDemoData;
    this.tvNoteNew = tvNoteNew;
    this.tvNoteTitle = tvNoteTitle;
    this.tvTapToSee = tvTapToSee;
    this.tvUnlockToSee = tvUnlockToSee;
    this.viewBlock = viewBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepNoteGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepNoteGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns this layout's own root for bind;
    // with true it would return parent. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sleep_note_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepNoteGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends at the first failed lookup, and id then holds that lookup's id. For example,
    // with tvAvg missing, the eight lookups before it have succeeded and the seven after it are
    // skipped.
    missingId: {
      id = R.id.blurNotesGroup;
      Group blurNotesGroup = ViewBindings.findChildViewById(rootView, id);
      if (blurNotesGroup == null) {
        break missingId;
      }

      id = R.id.blurView;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bthShowMore;
      // The generic lookup casts to the declared type, so a view under this id that is not a
      // Button throws ClassCastException here instead of reaching the missing-view path.
      Button bthShowMore = ViewBindings.findChildViewById(rootView, id);
      if (bthShowMore == null) {
        break missingId;
      }

      id = R.id.btnBackground;
      View btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // constraintLayout and notesHeaderContainer share the type ConstraintLayout, so only their
      // ids tell them apart.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dottedLineView;
      DottedLineView dottedLineView = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineView == null) {
        break missingId;
      }

      id = R.id.graphContainer;
      LinearLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.notesHeaderContainer;
      ConstraintLayout notesHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvAvg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tvAvgLabel;
      TextView tvAvgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgLabel == null) {
        break missingId;
      }

      id = R.id.tvNoteDemoData;
      TextView tvNoteDemoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDemoData == null) {
        break missingId;
      }

      id = R.id.tvNoteNew;
      TextView tvNoteNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteNew == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvTapToSee;
      TextView tvTapToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToSee == null) {
        break missingId;
      }

      id = R.id.tvUnlockToSee;
      TextView tvUnlockToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockToSee == null) {
        break missingId;
      }

      id = R.id.viewBlock;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null; the cast requires the inflated
      // root to be a FrameLayout.
      return new ItemSleepNoteGraphBinding((FrameLayout) rootView, blurNotesGroup, blurView,
          bthShowMore, btnBackground, constraintLayout, dottedLineView, graphContainer,
          notesHeaderContainer, tvAvg, tvAvgLabel, tvNoteDemoData, tvNoteNew, tvNoteTitle,
          tvTapToSee, tvUnlockToSee, viewBlock);
    }
    // getResourceName produces the full package:id/entry name, so the message identifies the id,
    // which the int alone would not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
