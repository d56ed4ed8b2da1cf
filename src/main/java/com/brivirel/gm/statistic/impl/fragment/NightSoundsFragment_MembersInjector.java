/*
 * Dagger members injector that fills a NightSoundsFragment's four injectable fields from providers
 * held since construction. The ad manager and banner helper go to BaseFragment_MembersInjector,
 * and presenter and timeFormatter are assigned straight to the fragment's non-private fields.
 * injectPresenter and injectTimeFormatter set one field each from a ready value.
 */
package com.brivirel.gm.statistic.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.statistic.adapter.NightSoundsContract;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NightSoundsFragment_MembersInjector implements MembersInjector {
    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    private final Provider presenterProvider;

    private final Provider timeFormatterProvider;

    /**
     * The constructor only stores providers; create forwards to it, and no value is requested
     * until injectMembers.
     */
    public NightSoundsFragment_MembersInjector(Provider adManagerProvider, Provider bannerHelperProvider, Provider presenterProvider, Provider timeFormatterProvider){
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.presenterProvider = presenterProvider;
        this.timeFormatterProvider = timeFormatterProvider;
    }

    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider, Provider presenterProvider, Provider timeFormatterProvider){
        return new NightSoundsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, timeFormatterProvider);
    }

    /**
     * Each call asks all four providers for a value, in this order, and casts it since the
     * providers are raw. A wrong type throws ClassCastException after the earlier fields are set.
     */
    public void injectMembers(NightSoundsFragment nightSoundsFragment){
        BaseFragment_MembersInjector.injectAdManager(nightSoundsFragment, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(nightSoundsFragment, (BannerHelper) bannerHelperProvider.get());
        nightSoundsFragment.presenter = (NightSoundsContract.Presenter) presenterProvider.get();
        nightSoundsFragment.timeFormatter = (TimeFormatter) timeFormatterProvider.get();
    }

    /**
     * Bridge for the raw interface; a non-NightSoundsFragment argument fails its cast before any
     * provider is used.
     */
    public void injectMembers(Object obj){
        this.injectMembers((NightSoundsFragment) obj);
    }

    public static void injectPresenter(NightSoundsFragment nightSoundsFragment, NightSoundsContract.Presenter presenter){
        nightSoundsFragment.presenter = presenter;
    }

    public static void injectTimeFormatter(NightSoundsFragment nightSoundsFragment, TimeFormatter timeFormatter){
        nightSoundsFragment.timeFormatter = timeFormatter;
    }
}
