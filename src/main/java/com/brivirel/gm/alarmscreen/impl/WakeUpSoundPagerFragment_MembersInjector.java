/*
 * Injects a WakeUpSoundPagerFragment in two steps. The ad manager and banner helper are set
 * through BaseFragment_MembersInjector, which covers the base fragment's fields, and then a
 * ScreenResultManager is written into the fragment's screenResultManager field. The three
 * providers are captured by the constructor or create and are only queried when injectMembers
 * runs.
 */
package com.brivirel.gm.alarmscreen.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.util.ScreenResultManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WakeUpSoundPagerFragment_MembersInjector implements MembersInjector<WakeUpSoundPagerFragment> {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<BannerHelper> bannerHelperProvider;
    private final Provider<ScreenResultManager> screenResultManagerProvider;

    public WakeUpSoundPagerFragment_MembersInjector(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider,
            Provider<ScreenResultManager> screenResultManagerProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.screenResultManagerProvider = screenResultManagerProvider;
    }

    public static MembersInjector<WakeUpSoundPagerFragment> create(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider, Provider<ScreenResultManager> screenResultManagerProvider) {
        return new WakeUpSoundPagerFragment_MembersInjector(adManagerProvider, bannerHelperProvider, screenResultManagerProvider);
    }

    /**
     * It is static and needs no provider, so a caller that already has a ScreenResultManager can
     * set the field without building this injector.
     */
    public static void injectScreenResultManager(WakeUpSoundPagerFragment instance, ScreenResultManager screenResultManager) {
        instance.screenResultManager = screenResultManager;
    }

    /**
     * Base fields go first and the fragment's own field last, the same order the other fragment
     * injectors in this package use.
     */
    public void injectMembers(WakeUpSoundPagerFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
        injectScreenResultManager(instance, screenResultManagerProvider.get());
    }
}
