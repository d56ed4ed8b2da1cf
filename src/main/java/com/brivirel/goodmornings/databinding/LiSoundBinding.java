/*
 * Binds a sound-choice row, a LinearLayout holding a RadioButton with track and artist texts, to
 * typed fields. inflate builds the row and calls bind. bind checks the three children by ID and
 * throws NullPointerException with the name of the first one it cannot find.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class LiSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton button;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtTrack;

  private LiSoundBinding(@NonNull LinearLayout rootView, @NonNull RadioButton button,
      @NonNull TextView txtArtist, @NonNull TextView txtTrack) {
    this.rootView = rootView;
    this.button = button;
    this.txtArtist = txtArtist;
    this.txtTrack = txtTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row, which is what bind must receive.
    View root = inflater.inflate(R.layout.li_sound, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Order is button, txtArtist, txtTrack; for example, a row without txtArtist throws naming
    // txtArtist, and txtTrack is never looked up.
    missingId: {
      id = R.id.button;
      RadioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.txtArtist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txtTrack;
      TextView txtTrack = ViewBindings.findChildViewById(rootView, id);
      if (txtTrack == null) {
        break missingId;
      }

      // Reached only after all three lookups found views; the root must be a LinearLayout or the
      // cast throws.
      return new LiSoundBinding((LinearLayout) rootView, button, txtArtist, txtTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
