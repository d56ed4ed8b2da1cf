/*
 * Injects a BuiltInSoundFragment with three dependencies taken from providers. First injectMembers
 * sets the ad manager and banner helper through BaseFragment_MembersInjector, which handles the
 * fields declared on the base fragment type. It then sets the fragment's own BuiltInSounds field
 * through the local static method.
 */
package com.brivirel.gm.alarmscreen.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.player.BuiltInSounds;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuiltInSoundFragment_MembersInjector implements MembersInjector<BuiltInSoundFragment> {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<BannerHelper> bannerHelperProvider;
    private final Provider<BuiltInSounds> builtInSoundsProvider;

    public BuiltInSoundFragment_MembersInjector(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider, Provider<BuiltInSounds> builtInSoundsProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.builtInSoundsProvider = builtInSoundsProvider;
    }

    public static MembersInjector<BuiltInSoundFragment> create(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider, Provider<BuiltInSounds> builtInSoundsProvider) {
        return new BuiltInSoundFragment_MembersInjector(adManagerProvider, bannerHelperProvider, builtInSoundsProvider);
    }

    /**
     * Only the BuiltInSounds field is set here, while the two ad-related fields go through the
     * base fragment's injector. Adding an injected field to the base class therefore also needs a
     * matching call in injectMembers.
     */
    public static void injectBuiltInSounds(BuiltInSoundFragment instance, BuiltInSounds builtInSounds) {
        instance.builtInSounds = builtInSounds;
    }

    /**
     * The order follows the class hierarchy: base-class fields first, then this fragment's field.
     * Each provider is queried exactly once per call.
     */
    public void injectMembers(BuiltInSoundFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
        injectBuiltInSounds(instance, builtInSoundsProvider.get());
    }
}
