/*
 * Dialog fragment whose show catches any exception, such as showing after state was saved, and
 * logs it instead of crashing.
 */
package com.brivirel.gm.common.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivirel.gm.util.log.L;

public class SafeDialogFragment  extends DialogFragment {


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }
}
