/*
 * An Rx Action that, when run, calls Sos.show with Deeplink and two nulls.
 */
package com.brivirel.gm.main.impl;

import android.net.Uri;
import com.brivirel.sos.Sos;
import io.reactivex.functions.Action;

public final class MainActivityStaticRunnable implements Action {
    @Override
    public final void run() {
        Sos.show("Deeplink", (Uri) null, null);
    }
}
