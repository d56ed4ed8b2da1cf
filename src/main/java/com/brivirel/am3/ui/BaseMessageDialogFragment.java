/*
 * Loads the current message from the controller returned by h0.d().e() when the fragment is
 * created and keeps it for subclasses. Subclasses read it back through getMessage and getCreative.
 * Because onCreate runs before onCreateDialog, subclasses can check getCreative there and skip
 * building a dialog when it is null. Each time the fragment starts, the dialog window's callback
 * is wrapped so that search requests are refused.
 */
package com.brivirel.am3.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.view.WindowCallbackWrapper;
import androidx.fragment.app.DialogFragment;

import com.brivirel.am3.l.g0;
import com.brivirel.am3.l.h0;
import com.brivirel.am3.model.h_2;
import com.brivirel.am3.model.n.b;

public class BaseMessageDialogFragment extends DialogFragment {

    /**
     * Set only in onCreate, and left null when there is no controller; getCreative then returns
     * null.
     */
    private h_2 mMessage;

    //helpers
    //---------------
    private void preventSearch(){
        Dialog dialog = getDialog();
        // Both guards let onStart run without error when no dialog or window exists, for example
        // when a subclass declined to show a dialog.
        if (dialog == null){
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null){
            return;
        }
        //wrap current callback
        window.setCallback(new WindowCallbackWrapper(window.getCallback()){

            @Override
            public boolean onSearchRequested() {
                return false;
            }

        });
    }

    //getters
    //---------------
    @Nullable
    protected b getCreative(){
        if (mMessage == null){
            return null;
        }
        return mMessage.b();
    }

    protected h_2 getMessage(){
        return mMessage;
    }

    //lifecycle
    //-----------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g0 controller = h0.d().e();
        if (controller != null){
            mMessage = controller.e();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, by which point the fragment's dialog has been created and can
        // be looked up with getDialog.
        preventSearch();
    }

}
