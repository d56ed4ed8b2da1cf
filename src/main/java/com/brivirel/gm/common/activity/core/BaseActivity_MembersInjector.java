/*
 * Fills the injected fields of a BaseActivity after construction. The banner helper and ad manager
 * go through the BaseAdActivity injector's setters, which compiles only because BaseActivity is a
 * BaseAdActivity. The app launcher goes through this class's own setter.
 */
package com.brivirel.gm.common.activity.core;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.AppLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  public BaseActivity_MembersInjector(Provider<BannerHelper> bannerHelperProvider,
      Provider<AdManager> adManagerProvider, Provider<AppLauncher> appLauncherProvider) {
    this.bannerHelperProvider = bannerHelperProvider;
    this.adManagerProvider = adManagerProvider;
    this.appLauncherProvider = appLauncherProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<BannerHelper> bannerHelperProvider,
      Provider<AdManager> adManagerProvider, Provider<AppLauncher> appLauncherProvider) {
    return new BaseActivity_MembersInjector(bannerHelperProvider, adManagerProvider, appLauncherProvider);
  }

  /**
   * Static so that injectors for subclasses can set this field without an instance of this class,
   * as the MvpActivity injector does.
   */
  public static void injectAppLauncher(BaseActivity instance, AppLauncher appLauncher) {
    instance.appLauncher = appLauncher;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    BaseAdActivity_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    BaseAdActivity_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    injectAppLauncher(instance, appLauncherProvider.get());
  }
}
