/*
 * Fills the injected fields of a RingingFragment from seven providers. injectMembers first passes
 * the ad manager and banner helper to the static inject methods of BaseFragment_MembersInjector.
 * Only then does it assign the five fields it sets directly: presenter, time formatter, time
 * provider, navigator and screen lock manager. Each static inject method here sets one of those
 * five fields on its own, for callers that already hold the value.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.ScreenLockManager;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.ring.adapter.RingContract;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RingingFragment_MembersInjector implements MembersInjector<RingingFragment> {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<BannerHelper> bannerHelperProvider;
    private final Provider<RingContract.Presenter> presenterProvider;
    private final Provider<TimeFormatter> timeFormatterProvider;
    private final Provider<TimeProvider> timeProviderProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ScreenLockManager> screenLockManagerProvider;

    /**
     * Stores the providers only; nothing is fetched until injectMembers runs, so a provider that
     * fails shows up during injection, not here.
     */
    public RingingFragment_MembersInjector(
            Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider,
            Provider<RingContract.Presenter> presenterProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<TimeProvider> timeProviderProvider,
            Provider<Navigator> navigatorProvider,
            Provider<ScreenLockManager> screenLockManagerProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.presenterProvider = presenterProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.navigatorProvider = navigatorProvider;
        this.screenLockManagerProvider = screenLockManagerProvider;
    }

    /**
     * Returns a new injector on each call; no instance is cached.
     */
    public static MembersInjector<RingingFragment> create(
            Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider,
            Provider<RingContract.Presenter> presenterProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<TimeProvider> timeProviderProvider,
            Provider<Navigator> navigatorProvider,
            Provider<ScreenLockManager> screenLockManagerProvider) {
        return new RingingFragment_MembersInjector(
                adManagerProvider,
                bannerHelperProvider,
                presenterProvider,
                timeFormatterProvider,
                timeProviderProvider,
                navigatorProvider,
                screenLockManagerProvider);
    }

    @Override
    public void injectMembers(RingingFragment instance) {
        // The ad manager and banner helper are not assigned directly here but through the base
        // injector's static methods, and they go before the fragment's own fields.
        BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
        instance.presenter = presenterProvider.get();
        instance.timeFormatter = timeFormatterProvider.get();
        instance.timeProvider = timeProviderProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.screenLockManager = screenLockManagerProvider.get();
    }

    /**
     * Sets only the presenter; the other fields keep their current values, which are null if
     * injectMembers never ran.
     */
    public static void injectPresenter(RingingFragment instance, RingContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTimeFormatter(
            RingingFragment instance, TimeFormatter timeFormatter) {
        instance.timeFormatter = timeFormatter;
    }

    public static void injectTimeProvider(
            RingingFragment instance, TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }

    public static void injectNavigator(RingingFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectScreenLockManager(
            RingingFragment instance, ScreenLockManager screenLockManager) {
        instance.screenLockManager = screenLockManager;
    }
}
