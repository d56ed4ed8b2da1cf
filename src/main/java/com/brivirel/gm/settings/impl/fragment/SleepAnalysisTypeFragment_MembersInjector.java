/*
 * Fills only the two inherited fields of a SleepAnalysisTypeFragment, the ad manager and the
 * banner helper, and adds no setter of its own. create wraps the constructor. injectMembers
 * fetches each provider's value and passes it to the base-fragment injector.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepAnalysisTypeFragment_MembersInjector implements MembersInjector<SleepAnalysisTypeFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  public SleepAnalysisTypeFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
  }

  public static MembersInjector<SleepAnalysisTypeFragment> create(
      Provider<AdManager> adManagerProvider, Provider<BannerHelper> bannerHelperProvider) {
    return new SleepAnalysisTypeFragment_MembersInjector(adManagerProvider, bannerHelperProvider);
  }

  @Override
  public void injectMembers(SleepAnalysisTypeFragment instance) {
    // Each call asks both providers again. A null provider fails here, not at construction.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
  }
}
