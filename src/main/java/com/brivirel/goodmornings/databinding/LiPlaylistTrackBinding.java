/*
 * Binds a playlist track row to typed fields: a LinearLayout with a delete button, a reorder image
 * and the track name and artist texts. The inflate overloads inflate the row and pass it to bind.
 * bind finds each of the four children by ID and throws on the first one that is missing. The
 * binding holds only these view references, so any click or reorder handling is set up by whoever
 * uses it.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class LiPlaylistTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtTrackName;

  /**
   * Private; instances come only from bind, with all four views non-null.
   */
  private LiPlaylistTrackBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageView reorder, @NonNull TextView txtArtist, @NonNull TextView txtTrackName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.reorder = reorder;
    this.txtArtist = txtArtist;
    this.txtTrackName = txtTrackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPlaylistTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPlaylistTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.li_playlist_track, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPlaylistTrackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Lookups go btnDelete, reorder, txtArtist, txtTrackName; the first null breaks out with id
    // set to that ID.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.txtArtist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txtTrackName;
      TextView txtTrackName = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackName == null) {
        break missingId;
      }

      // The row must be a LinearLayout, or the cast throws ClassCastException.
      return new LiPlaylistTrackBinding((LinearLayout) rootView, btnDelete, reorder, txtArtist,
          txtTrackName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
