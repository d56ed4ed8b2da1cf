/*
 * Builds the preference objects the app injects, each directly from the Context, with Settings
 * also given BuiltInSounds; the methods keep no state and return a new object per call.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.settings.impl.Settings;

public class PrefsModule {
    static InAppPrefs createInAppPrefs(Context context) {
        return new InAppPrefs(context);
    }

    static Settings createSettings(Context context, BuiltInSounds sounds) {
        return new Settings(context, sounds);
    }

    static GeneralPrefs createGeneralPrefs(Context context) {
        return new GeneralPrefs(context);
    }
}
