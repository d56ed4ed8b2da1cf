package com.brivirel.gm.common;

import com.brivirel.gm.app.App;
import com.brivirel.goodmornings.R;

public class UiUtil {

    /**
     * Reads the is_tablet boolean resource through the application returned by
     * App.Companion.get().
     */
    public static boolean isTablet() {
        return App.Companion.get().getResources().getBoolean(R.bool.is_tablet);
    }

}
