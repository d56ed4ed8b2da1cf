/*
 * Fills a SettingsFragment's inherited ad manager and banner helper, and its own presenter and
 * permission utility. The constructor or create stores the four providers unchanged. Each
 * injectMembers call fetches one value per provider, passing the first pair to the base-fragment
 * injector and the second pair to the two static setters here.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.SettingsContract;
import com.brivirel.gm.util.PermissionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<SettingsContract.Presenter> presenterProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  public SettingsFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    return new SettingsFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, permissionUtilProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Every get() runs on each call, so injecting the same fragment again replaces all four
    // fields.
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance, SettingsContract.Presenter presenter) {
    // Writes the field directly, so the field must stay accessible from this package. A null
    // presenter is stored as given.
    instance.presenter = presenter;
  }

  public static void injectPermissionUtil(SettingsFragment instance, PermissionUtil permissionUtil) {
    // Can also be called alone to set only the permission utility, with no check on the value.
    instance.permissionUtil = permissionUtil;
  }
}
