/*
 * Sets up a PlaylistFragment's dependencies. The constructor keeps three providers, and
 * injectMembers takes one value from each, giving the ad manager and banner helper to the
 * base-fragment injector and the presenter to injectPresenter.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.PlaylistContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistFragment_MembersInjector implements MembersInjector<PlaylistFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<PlaylistContract.Presenter> presenterProvider;

  public PlaylistFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<PlaylistContract.Presenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlaylistFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<PlaylistContract.Presenter> presenterProvider) {
    // No argument checks happen here. A null provider surfaces only when injectMembers calls get()
    // on it.
    return new PlaylistFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlaylistFragment instance) {
    // Each step writes a separate field. The inherited pair is written before the presenter.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PlaylistFragment instance,
      PlaylistContract.Presenter presenter) {
    // Stores the argument as given, null included. The presenter field must stay accessible within
    // this package for this to compile.
    instance.presenter = presenter;
  }
}
