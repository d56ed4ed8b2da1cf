/*
 * Binds one item_night_sound layout rooted in a FrameLayout and exposes six child views as
 * non-null final fields, among them a CheckableImageButton, a SoundWaveView and two TextViews.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind. Both paths end in bind, which checks the children one by one and either returns a
 * complete binding or throws before constructing anything.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.CheckableImageButton;
import com.brivirel.gm.statistic.impl.soundwave.SoundWaveView;
import com.brivirel.goodmornings.R;

public final class ItemNightSoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final CheckableImageButton imbPlayPause;

  @NonNull
  public final SoundWaveView soundWaveView;

  @NonNull
  public final TextView tvSoundDuration;

  @NonNull
  public final TextView tvSoundStartTime;

  @NonNull
  public final View vBlock;

  private ItemNightSoundBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull CheckableImageButton imbPlayPause, @NonNull SoundWaveView soundWaveView,
      @NonNull TextView tvSoundDuration, @NonNull TextView tvSoundStartTime, @NonNull View vBlock) {
    // Fields are assigned only from bind, whose checks guarantee that none is null.
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imbPlayPause = imbPlayPause;
    this.soundWaveView = soundWaveView;
    this.tvSoundDuration = tvSoundDuration;
    this.tvSoundStartTime = tvSoundStartTime;
    this.vBlock = vBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNightSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent and without layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNightSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_night_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNightSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imbPlayPause;
      // findChildViewById is generic, so a view with this id that is not a CheckableImageButton
      // fails with ClassCastException at this assignment rather than returning null.
      CheckableImageButton imbPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imbPlayPause == null) {
        break missingId;
      }

      id = R.id.soundWaveView;
      SoundWaveView soundWaveView = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveView == null) {
        break missingId;
      }

      id = R.id.tvSoundDuration;
      TextView tvSoundDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundDuration == null) {
        break missingId;
      }

      id = R.id.tvSoundStartTime;
      TextView tvSoundStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundStartTime == null) {
        break missingId;
      }

      id = R.id.vBlock;
      // vBlock is typed as plain View, so any view class carrying this id satisfies the lookup.
      View vBlock = ViewBindings.findChildViewById(rootView, id);
      if (vBlock == null) {
        break missingId;
      }

      return new ItemNightSoundBinding((FrameLayout) rootView, btnDelete, imbPlayPause,
          soundWaveView, tvSoundDuration, tvSoundStartTime, vBlock);
    }
    // getResourceName turns the id into a full package:type/entry name; for example, a missing
    // tvSoundDuration yields a message ending in id/tvSoundDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
