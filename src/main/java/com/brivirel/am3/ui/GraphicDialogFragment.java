/*
 * Shows the message's creative as an image-only dialog. onCreateDialog builds the view through
 * buildView, which wires the click listeners and starts an image load through b0.f for the current
 * orientation. If the load fails, the hosting MessageActivity is dismissed. If it succeeds, the
 * image becomes clickable, and the close button is shown when the creative has an n() action. A
 * tap on the image sends the m() action to the activity, while a tap on the close button or the
 * root sends the n() action. A configuration change reloads the image for the new orientation.
 */
package com.brivirel.am3.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.brivirel.am3.l.b0;
import com.brivirel.am3.model.n.e_2;
import com.brivirel.android.am3.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GraphicDialogFragment extends BaseMessageDialogFragment implements View.OnClickListener{

    /**
     * Both views are assigned in buildView and used later by the load callback and by
     * onConfigurationChanged.
     */
    private ImageButton mCloseBtn;
    private ImageView mImageView;

    private View buildView(){
        View view = View.inflate(getActivity(), R.layout.am3g_fragment_graphic_message, null);
        mCloseBtn = view.findViewById(R.id.closeBtn);
        mCloseBtn.setOnClickListener(this);
        mImageView = view.findViewById(R.id.creative);
        // Making the root clickable means a tap outside the image is treated the same as the close
        // button.
        view.findViewById(R.id.root).setOnClickListener(this);
        showImage(mImageView);
        return view;
    }

    private void showImage(ImageView imageView) {
        final e_2 creative = getCreative();
        // Orientation is passed to the load, so the image chosen depends on it, which is why
        // onConfigurationChanged repeats this call.
        b0.f(imageView, creative, getResources().getConfiguration().orientation, new RequestListener<Drawable>() {
            // load failed: close the message
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                MessageActivity activity = (MessageActivity)getActivity();
                if (activity != null){
                    activity.dismiss();
                }
                // Returning false lets Glide go on with its default failure handling for the
                // target.
                return false;
            }

            // resource ready
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // If the creative has no n() action, the close button is never made visible here,
                // and taps on the root do nothing in onClick.
                if (getCreative().n() != null){
                    mCloseBtn.setVisibility(View.VISIBLE);
                }
                // The image only becomes clickable once it has loaded, so a tap made before then
                // sends no action.
                mImageView.setOnClickListener(GraphicDialogFragment.this);
                return false;
            }
        });
    }

    @Override
    protected e_2 getCreative() {
        // Assumes the message's creative is an e_2; any other creative type makes this cast throw
        // ClassCastException.
        return (e_2) super.getCreative();
    }

    @Override
    public void onClick(View v) {
        MessageActivity activity = (MessageActivity) getActivity();
        int viewId = v.getId();
        if (viewId == R.id.creative){
            activity.handleActionClick(getCreative().m());
        }
        else if ((viewId == R.id.closeBtn)||(viewId == R.id.root)){
            com.brivirel.am3.model.m.a action = getCreative().n();
            if (action != null){
                activity.handleActionClick(action);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads into the same ImageView so that the image matches the new orientation.
        showImage(mImageView);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getCreative() == null){
            // With no creative, showing is turned off before returning null, so the fragment does
            // not try to display a missing dialog and is dismissed instead.
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // Back presses and outside taps cannot close the dialog; only the actions in onClick can
        // end it.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AM3G_GraphicDialog);
        builder.setView(buildView());
        return builder.create();
    }
}
