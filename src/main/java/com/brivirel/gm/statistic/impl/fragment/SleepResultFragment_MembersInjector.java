/*
 * Dagger members injector that fills a SleepResultFragment's four injectable fields. The ad
 * manager and banner helper go through BaseFragment_MembersInjector, and getSleepUseCase and
 * navigator are set by direct assignment. Those two fields are package-private in
 * SleepResultFragment, so this class has to stay in the same package.
 */
package com.brivirel.gm.statistic.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.statistic.domain.GetSleepUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepResultFragment_MembersInjector implements MembersInjector {
    private final Provider adManagerProvider;

    private final Provider bannerHelperProvider;

    private final Provider getSleepUseCaseProvider;

    private final Provider navigatorProvider;

    public SleepResultFragment_MembersInjector(Provider adManagerProvider, Provider bannerHelperProvider, Provider getSleepUseCaseProvider, Provider navigatorProvider){
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.getSleepUseCaseProvider = getSleepUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector create(Provider adManagerProvider, Provider bannerHelperProvider, Provider getSleepUseCaseProvider, Provider navigatorProvider){
        return new SleepResultFragment_MembersInjector(adManagerProvider, bannerHelperProvider, getSleepUseCaseProvider, navigatorProvider);
    }

    /**
     * Every call requests a value from each of the four providers, in this order, and casts it
     * because the providers are raw. A wrong type throws ClassCastException after the earlier
     * fields are set.
     */
    public void injectMembers(SleepResultFragment sleepResultFragment){
        BaseFragment_MembersInjector.injectAdManager(sleepResultFragment, (AdManager) adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(sleepResultFragment, (BannerHelper) bannerHelperProvider.get());
        sleepResultFragment.getSleepUseCase = (GetSleepUseCase) getSleepUseCaseProvider.get();
        sleepResultFragment.navigator = (Navigator) navigatorProvider.get();
    }

    /**
     * Bridge for the raw interface; any other type fails the cast before a provider is used.
     */
    public void injectMembers(Object obj){
        this.injectMembers((SleepResultFragment) obj);
    }

    /**
     * Sets one field from a ready value, bypassing the providers; injectNavigator below does the
     * same.
     */
    public static void injectGetSleepUseCase(SleepResultFragment sleepResultFragment, GetSleepUseCase getSleepUseCase){
        sleepResultFragment.getSleepUseCase = getSleepUseCase;
    }

    public static void injectNavigator(SleepResultFragment sleepResultFragment, Navigator navigator){
        sleepResultFragment.navigator = navigator;
    }
}
