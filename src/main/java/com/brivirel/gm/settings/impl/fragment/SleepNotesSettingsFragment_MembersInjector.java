/*
 * Gives a SleepNotesSettingsFragment its ad manager, banner helper and presenter from three
 * providers. The constructor and create only store the providers. injectMembers asks each provider
 * once, routing the inherited pair through the base-fragment injector and the presenter through
 * injectPresenter.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.SleepNotesSettingsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepNotesSettingsFragment_MembersInjector implements MembersInjector<SleepNotesSettingsFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<SleepNotesSettingsContract.Presenter> presenterProvider;

  public SleepNotesSettingsFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepNotesSettingsContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SleepNotesSettingsFragment> create(
      Provider<AdManager> adManagerProvider, Provider<BannerHelper> bannerHelperProvider,
      Provider<SleepNotesSettingsContract.Presenter> presenterProvider) {
    // This factory has no checks of its own. A null provider shows up only when injectMembers
    // calls get() on it.
    return new SleepNotesSettingsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SleepNotesSettingsFragment instance) {
    // Calling this again on the same fragment replaces all three fields with new get() results.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SleepNotesSettingsFragment instance,
      SleepNotesSettingsContract.Presenter presenter) {
    // Stores the argument unchanged, null included. It compiles only while presenter is reachable
    // from this package.
    instance.presenter = presenter;
  }
}
