package com.brivirel.gm.main.impl;

import android.net.Uri;
import android.view.View;
import com.brivirel.sos.Sos;

/**
 * Keeps no state; a click shows the TabBarBanner screen.
 */
public final class StaticViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        Sos.show("TabBarBanner", (Uri) null, null);
    }
}
