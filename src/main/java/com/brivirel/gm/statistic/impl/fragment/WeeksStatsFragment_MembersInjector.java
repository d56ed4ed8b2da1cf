/*
 * Dagger members injector that fills a WeeksStatsFragment's six injectable fields from providers
 * held since construction. The ad manager and banner helper are handed to
 * BaseFragment_MembersInjector. Presenter, timeProvider, timeFormatter and navigator are assigned
 * directly to the fragment's non-private fields. The four static inject methods each set one of
 * those fields from a ready value without touching a provider.
 */
package com.brivirel.gm.statistic.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.statistic.adapter.WeeksStatsContract;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeksStatsFragment_MembersInjector implements MembersInjector {
    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    private final Provider presenterProvider;

    /**
     * Yields the value for the fragment's timeProvider field, which is why the name repeats the
     * word.
     */
    private final Provider timeProviderProvider;

    private final Provider timeFormatterProvider;

    private final Provider navigatorProvider;

    /**
     * Providers are only stored; none is called before injectMembers, and create simply forwards
     * to this constructor.
     */
    public WeeksStatsFragment_MembersInjector(Provider adManagerProvider, Provider bannerHelperProvider, Provider presenterProvider, Provider timeProviderProvider, Provider timeFormatterProvider, Provider navigatorProvider){
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.presenterProvider = presenterProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider, Provider presenterProvider, Provider timeProviderProvider, Provider timeFormatterProvider, Provider navigatorProvider){
        return new WeeksStatsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, timeProviderProvider, timeFormatterProvider, navigatorProvider);
    }

    /**
     * Each call gets a value from every provider, in this order, and casts it because the
     * providers are raw. A wrong type throws ClassCastException once the earlier fields are
     * already set.
     */
    public void injectMembers(WeeksStatsFragment weeksStatsFragment){
        BaseFragment_MembersInjector.injectAdManager(weeksStatsFragment, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(weeksStatsFragment, (BannerHelper) bannerHelperProvider.get());
        weeksStatsFragment.presenter = (WeeksStatsContract.Presenter) presenterProvider.get();
        weeksStatsFragment.timeProvider = (TimeProvider) timeProviderProvider.get();
        weeksStatsFragment.timeFormatter = (TimeFormatter) timeFormatterProvider.get();
        weeksStatsFragment.navigator = (Navigator) navigatorProvider.get();
    }

    /**
     * Raw-interface bridge: an object that is not a WeeksStatsFragment throws ClassCastException
     * before any provider is used.
     */
    public void injectMembers(Object obj){
        this.injectMembers((WeeksStatsFragment) obj);
    }

    public static void injectPresenter(WeeksStatsFragment weeksStatsFragment, WeeksStatsContract.Presenter presenter){
        weeksStatsFragment.presenter = presenter;
    }

    public static void injectTimeProvider(WeeksStatsFragment weeksStatsFragment, TimeProvider timeProvider){
        weeksStatsFragment.timeProvider = timeProvider;
    }

    public static void injectTimeFormatter(WeeksStatsFragment weeksStatsFragment, TimeFormatter timeFormatter){
        weeksStatsFragment.timeFormatter = timeFormatter;
    }

    public static void injectNavigator(WeeksStatsFragment weeksStatsFragment, Navigator navigator){
        weeksStatsFragment.navigator = navigator;
    }
}
