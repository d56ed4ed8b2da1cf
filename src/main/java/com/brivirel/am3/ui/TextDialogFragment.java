/*
 * Shows a text message as an AlertDialog with a title, a body and up to two buttons taken from the
 * creative. onCreateDialog picks the theme, fills the builder and records which creative button
 * stands behind each dialog button. Builder buttons get null listeners. onStart then sets
 * listeners directly on the shown dialog's buttons, which replaces AlertDialog's default handler
 * so a tap does not dismiss the dialog by itself. Each tap is passed to
 * MessageActivity.handleButtonClick with the recorded button.
 */
package com.brivirel.am3.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.brivirel.am3.l.e0;
import com.brivirel.am3.model.b;
import com.brivirel.am3.model.n.f_2;
import com.brivirel.android.am3.R;

import java.util.List;

public class TextDialogFragment extends BaseMessageDialogFragment {

    /**
     * These are filled in onCreateDialog and read when the buttons are clicked.
     */
    private b mPositiveBtn;
    private b mNegativeBtn;

    //helpers
    //-------------------
    private int resolveThemeId(){
        int themeId = e0.c().f();
        // A theme id of 0 means none was configured, so the activity theme's alertDialogTheme
        // attribute is used instead.
        if (themeId == 0){
            TypedValue typedValue = new TypedValue();
            getActivity().getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
            themeId = typedValue.resourceId;
        }
        return themeId;
    }

    private void setClickListeners(AlertDialog dialog){

        Button positive = dialog.getButton(Dialog.BUTTON_POSITIVE);
        Button negative = dialog.getButton(Dialog.BUTTON_NEGATIVE);

        if (positive != null){
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guarded because a dialog button can exist without a recorded creative
                    // button, in which case the tap does nothing.
                    if (mPositiveBtn != null) {
                        ((MessageActivity) getActivity()).handleButtonClick(mPositiveBtn);
                    }
                }
            });
        }

        if (negative != null){
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNegativeBtn != null) {
                        ((MessageActivity) getActivity()).handleButtonClick(mNegativeBtn);
                    }
                }
            });
        }

    }

    //getters
    //----------------
    @Override
    protected f_2 getCreative() {
        return (f_2) super.getCreative();
    }

    //lifecycle
    //----------------------

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        f_2 creative = getCreative();
        if (creative == null){
            setShowsDialog(false);
            dismiss();
            return null;
        }
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), resolveThemeId());
        builder.setTitle(creative.p()).setMessage(creative.m()).setCancelable(false);
        // Cleared so that a rebuilt dialog does not keep buttons from an earlier creative.
        mNegativeBtn = null;
        mPositiveBtn = null;
        // The o() button, when present, always takes the negative slot.
        b button = creative.o();
        mNegativeBtn = button;
        if (button != null){
            builder.setNegativeButton(button.c(), null);
        }
        List<b> buttons = creative.n();
        if ((buttons != null)&&!buttons.isEmpty()){
            button = buttons.get(0);
            mPositiveBtn = button;
            builder.setPositiveButton(button.c(), null);
            // The second list entry becomes the negative button only when o() gave none. For
            // example, with o() null and n() = [A, B, C], A is positive, B is negative and C is
            // dropped; with o() = X and n() = [A, B], A is positive and X is negative.
            if ((mNegativeBtn == null)&&(buttons.size()>1)){
                button = buttons.get(1);
                mNegativeBtn = button;
                builder.setNegativeButton(button.c(), null);
            }
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown in super.onStart, so its buttons exist now and getButton can return
        // them.
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null){
            return;
        }
        setClickListeners(dialog);
    }

}
