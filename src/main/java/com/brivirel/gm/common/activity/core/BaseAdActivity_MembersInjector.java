/*
 * Sets the banner helper and ad manager fields on a BaseAdActivity from two providers that are
 * read at injection time.
 */
package com.brivirel.gm.common.activity.core;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAdActivity_MembersInjector implements MembersInjector<BaseAdActivity> {
  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<AdManager> adManagerProvider;

  public BaseAdActivity_MembersInjector(Provider<BannerHelper> bannerHelperProvider,
      Provider<AdManager> adManagerProvider) {
    this.bannerHelperProvider = bannerHelperProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<BaseAdActivity> create(Provider<BannerHelper> bannerHelperProvider,
      Provider<AdManager> adManagerProvider) {
    return new BaseAdActivity_MembersInjector(bannerHelperProvider, adManagerProvider);
  }

  /**
   * These setters are public and static, so the BaseActivity and MvpActivity injectors reuse them
   * for inherited fields.
   */
  public static void injectAdManager(BaseAdActivity instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectBannerHelper(BaseAdActivity instance, BannerHelper bannerHelper) {
    instance.bannerHelper = bannerHelper;
  }

  @Override
  public void injectMembers(BaseAdActivity instance) {
    injectBannerHelper(instance, bannerHelperProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }
}
