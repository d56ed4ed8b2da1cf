/*
 * Dagger members injector that fills a DetailedStatsFragment's six injectable fields from
 * providers held since construction. The ad manager and banner helper are handed to
 * BaseFragment_MembersInjector. Presenter, timeFormatter, sleepStatsCollector and permissionUtil
 * are assigned straight to the fragment's fields, so those fields cannot be private. The static
 * inject methods each set one field from a ready value, with no provider involved.
 */
package com.brivirel.gm.statistic.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.statistic.adapter.DetailedStatsContract;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatsFragment_MembersInjector implements MembersInjector {
    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    private final Provider presenterProvider;

    private final Provider timeFormatterProvider;

    private final Provider sleepStatsCollectorProvider;

    private final Provider permissionUtilProvider;

    /**
     * Only stores the providers; none is asked for a value until injectMembers runs, and create is
     * just a static route to this constructor.
     */
    public DetailedStatsFragment_MembersInjector(Provider adManagerProvider, Provider bannerHelperProvider, Provider presenterProvider, Provider timeFormatterProvider, Provider sleepStatsCollectorProvider, Provider permissionUtilProvider){
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.presenterProvider = presenterProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
        this.permissionUtilProvider = permissionUtilProvider;
    }

    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider, Provider presenterProvider, Provider timeFormatterProvider, Provider sleepStatsCollectorProvider, Provider permissionUtilProvider){
        return new DetailedStatsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, timeFormatterProvider, sleepStatsCollectorProvider, permissionUtilProvider);
    }

    /**
     * Each call invokes get on all six providers in this order and casts the raw results. A
     * provider of the wrong type throws ClassCastException here, after the earlier fields have
     * already been set.
     */
    public void injectMembers(DetailedStatsFragment detailedStatsFragment){
        BaseFragment_MembersInjector.injectAdManager(detailedStatsFragment, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(detailedStatsFragment, (BannerHelper) bannerHelperProvider.get());
        detailedStatsFragment.presenter = (DetailedStatsContract.Presenter) presenterProvider.get();
        detailedStatsFragment.timeFormatter = (TimeFormatter) timeFormatterProvider.get();
        detailedStatsFragment.sleepStatsCollector = (SleepStatsCollector) sleepStatsCollectorProvider.get();
        detailedStatsFragment.permissionUtil = (PermissionUtil) permissionUtilProvider.get();
    }

    /**
     * Bridge for the raw MembersInjector interface: anything other than a DetailedStatsFragment
     * fails with ClassCastException before any provider is used.
     */
    public void injectMembers(Object obj){
        this.injectMembers((DetailedStatsFragment) obj);
    }

    /**
     * Sets the presenter from a given value and bypasses the providers, as do the three static
     * injectors after it.
     */
    public static void injectPresenter(DetailedStatsFragment detailedStatsFragment, DetailedStatsContract.Presenter presenter){
        detailedStatsFragment.presenter = presenter;
    }

    public static void injectTimeFormatter(DetailedStatsFragment detailedStatsFragment, TimeFormatter timeFormatter){
        detailedStatsFragment.timeFormatter = timeFormatter;
    }

    public static void injectSleepStatsCollector(DetailedStatsFragment detailedStatsFragment, SleepStatsCollector sleepStatsCollector){
        detailedStatsFragment.sleepStatsCollector = sleepStatsCollector;
    }

    public static void injectPermissionUtil(DetailedStatsFragment detailedStatsFragment, PermissionUtil permissionUtil){
        detailedStatsFragment.permissionUtil = permissionUtil;
    }
}
