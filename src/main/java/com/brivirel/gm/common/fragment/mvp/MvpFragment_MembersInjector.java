/*
 * Dagger members injector for MvpFragment. It holds providers for the ad manager and the banner
 * helper. On injectMembers it pulls one instance from each and hands both to the BaseFragment
 * injector's static setters, because those fields belong to the base class. create wraps the
 * constructor.
 */
package com.brivirel.gm.common.fragment.mvp;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragment_MembersInjector<Presenter extends BasePresenter> implements MembersInjector<MvpFragment<Presenter>> {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<BannerHelper> bannerHelperProvider;

    public MvpFragment_MembersInjector(Provider<AdManager> adManagerProvider, Provider<BannerHelper> bannerHelperProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
    }

    public static <Presenter extends BasePresenter> MembersInjector<MvpFragment<Presenter>> create(Provider<AdManager> adManagerProvider, Provider<BannerHelper> bannerHelperProvider) {
        return new MvpFragment_MembersInjector<>(adManagerProvider, bannerHelperProvider);
    }

    @Override
    public void injectMembers(MvpFragment<Presenter> instance) {
        // Whether get returns a new or shared instance depends on the provider's binding.
        BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    }
}
