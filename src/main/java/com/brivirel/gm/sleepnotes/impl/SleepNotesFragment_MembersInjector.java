/*
 * Fills the injectable fields of an already created SleepNotesFragment. The ad manager and banner
 * helper go through BaseFragment_MembersInjector, which handles the base-class fields, and the
 * presenter is set directly through injectPresenter. The fragment is not constructed here, so the
 * caller must pass an existing instance.
 */
package com.brivirel.gm.sleepnotes.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.sleepnotes.adapter.SleepNotesContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepNotesFragment_MembersInjector implements MembersInjector<SleepNotesFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<SleepNotesContract.Presenter> presenterProvider;

  public SleepNotesFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepNotesContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SleepNotesFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepNotesContract.Presenter> presenterProvider) {
    return new SleepNotesFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SleepNotesFragment instance) {
    // Base-class members are set first, then the fragment's own presenter; each provider is asked
    // for a value on every injectMembers call.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight into the presenter field, so that field must stay visible to this package;
   * because the parameter is the contract interface, any bound implementation fits.
   */
  public static void injectPresenter(SleepNotesFragment instance,
      SleepNotesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
