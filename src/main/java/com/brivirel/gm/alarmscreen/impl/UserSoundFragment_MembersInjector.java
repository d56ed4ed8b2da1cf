/*
 * Sets up a UserSoundFragment. First injectMembers hands the ad manager and banner helper to
 * BaseFragment_MembersInjector for the base fragment's fields. It then assigns a PermissionUtil to
 * the fragment's own permissionUtil field, with each value pulled from its provider at that
 * moment.
 */
package com.brivirel.gm.alarmscreen.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.util.PermissionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSoundFragment_MembersInjector implements MembersInjector<UserSoundFragment> {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<BannerHelper> bannerHelperProvider;
    private final Provider<PermissionUtil> permissionUtilProvider;

    /**
     * The providers are stored but not called here, so building the injector creates no
     * dependency; values are produced only when injectMembers runs.
     */
    public UserSoundFragment_MembersInjector(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider, Provider<PermissionUtil> permissionUtilProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.permissionUtilProvider = permissionUtilProvider;
    }

    public static MembersInjector<UserSoundFragment> create(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider, Provider<PermissionUtil> permissionUtilProvider) {
        return new UserSoundFragment_MembersInjector(adManagerProvider, bannerHelperProvider, permissionUtilProvider);
    }

    public static void injectPermissionUtil(UserSoundFragment instance, PermissionUtil permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }

    /**
     * Calling this again on the same fragment fetches all three values again and overwrites the
     * earlier ones.
     */
    public void injectMembers(UserSoundFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
        injectPermissionUtil(instance, permissionUtilProvider.get());
    }
}
