/*
 * Dagger members injector that fills an EmptyStatsFragment's four injectable fields from providers
 * stored at construction. injectMembers passes the ad manager and banner helper to
 * BaseFragment_MembersInjector and assigns navigator and timeFormatter directly. The static
 * injectNavigator and injectTimeFormatter set one field each with no provider involved.
 */
package com.brivirel.gm.statistic.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptyStatsFragment_MembersInjector implements MembersInjector {
    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    private final Provider navigatorProvider;

    private final Provider timeFormatterProvider;

    public EmptyStatsFragment_MembersInjector(Provider adManagerProvider, Provider bannerHelperProvider, Provider navigatorProvider, Provider timeFormatterProvider){
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.navigatorProvider = navigatorProvider;
        this.timeFormatterProvider = timeFormatterProvider;
    }

    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider, Provider navigatorProvider, Provider timeFormatterProvider){
        return new EmptyStatsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, navigatorProvider, timeFormatterProvider);
    }

    /**
     * Each call gets a value from all four providers in this order and casts it, since the
     * providers are raw. A provider of the wrong type throws ClassCastException after the earlier
     * fields are already set.
     */
    public void injectMembers(EmptyStatsFragment emptyStatsFragment){
        BaseFragment_MembersInjector.injectAdManager(emptyStatsFragment, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(emptyStatsFragment, (BannerHelper) bannerHelperProvider.get());
        emptyStatsFragment.navigator = (Navigator) navigatorProvider.get();
        emptyStatsFragment.timeFormatter = (TimeFormatter) timeFormatterProvider.get();
    }

    /**
     * Raw-interface bridge: anything other than an EmptyStatsFragment throws ClassCastException
     * before any provider is used.
     */
    public void injectMembers(Object obj){
        this.injectMembers((EmptyStatsFragment) obj);
    }

    public static void injectNavigator(EmptyStatsFragment emptyStatsFragment, Navigator navigator){
        emptyStatsFragment.navigator = navigator;
    }

    public static void injectTimeFormatter(EmptyStatsFragment emptyStatsFragment, TimeFormatter timeFormatter){
        emptyStatsFragment.timeFormatter = timeFormatter;
    }
}
