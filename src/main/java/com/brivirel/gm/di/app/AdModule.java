/*
 * Static factories that create the ad objects, each call making a new instance;
 * provideInterManager needs no input, while provideAdManager combines the application, an
 * InterManager and both preference stores into one AdManagerImpl.
 */
package com.brivirel.gm.di.app;

import android.app.Application;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.AdManagerImpl;
import com.brivirel.gm.ad.InterManager;
import com.brivirel.gm.ad.InterManagerImpl;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;

public class AdModule {

    static AdManager provideAdManager(Application context,
                                      InterManager interManager,
                                      InAppPrefs inAppPrefs,
                                      GeneralPrefs generalPrefs) {
        return new AdManagerImpl(context, interManager, inAppPrefs, generalPrefs);
    }

    static InterManager provideInterManager() {
        return new InterManagerImpl();
    }
}
