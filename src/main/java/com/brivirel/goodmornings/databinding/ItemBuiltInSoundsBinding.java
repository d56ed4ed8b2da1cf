/*
 * Binds the views of the item_built_in_sounds layout to typed fields: a radio button, an image
 * view and a title text view under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which looks up the three children in order. If one is missing, bind throws a
 * NullPointerException naming the first missing id. ItemBuiltInSoundsTopRoundedBinding uses the
 * same ids and field names over a different layout resource.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemBuiltInSoundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton button;

  @NonNull
  public final ImageView imvIsPremiumSound;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private and reached only from bind after all lookups succeed, so none of
   * the fields is null.
   */
  private ItemBuiltInSoundsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton button,
      @NonNull ImageView imvIsPremiumSound, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imvIsPremiumSound = imvIsPremiumSound;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuiltInSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuiltInSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the row's LinearLayout, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_built_in_sounds, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuiltInSoundsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception names the first missing view.
    int id;
    missingId: {
      // button is checked first, so if it and txtTitle are both missing, the message names button.
      id = R.id.button;
      RadioButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imvIsPremiumSound;
      ImageView imvIsPremiumSound = ViewBindings.findChildViewById(rootView, id);
      if (imvIsPremiumSound == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemBuiltInSoundsBinding((LinearLayout) rootView, button, imvIsPremiumSound,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
