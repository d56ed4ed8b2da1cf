/*
 * Fills a DeviceMusicFragment with an ad manager, banner helper, presenter and permission utility
 * taken from four providers. create and the constructor just keep the providers. injectMembers
 * pulls one value from each, sending the first two to the base-fragment injector and the last two
 * to this class's static setters.
 */
package com.brivirel.gm.settings.impl.fragment;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.settings.adapter.DeviceMusicContract;
import com.brivirel.gm.util.PermissionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceMusicFragment_MembersInjector implements MembersInjector<DeviceMusicFragment> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<DeviceMusicContract.Presenter> presenterProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  public DeviceMusicFragment_MembersInjector(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<DeviceMusicContract.Presenter> presenterProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    // Providers are kept rather than values, so each injectMembers call asks them afresh.
    this.adManagerProvider = adManagerProvider;
    this.bannerHelperProvider = bannerHelperProvider;
    this.presenterProvider = presenterProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  public static MembersInjector<DeviceMusicFragment> create(Provider<AdManager> adManagerProvider,
      Provider<BannerHelper> bannerHelperProvider,
      Provider<DeviceMusicContract.Presenter> presenterProvider,
      Provider<PermissionUtil> permissionUtilProvider) {
    return new DeviceMusicFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, permissionUtilProvider);
  }

  @Override
  public void injectMembers(DeviceMusicFragment instance) {
    BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // If a provider yields null, the field is simply left null, because none of these steps
    // checks.
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  public static void injectPresenter(DeviceMusicFragment instance,
      DeviceMusicContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPermissionUtil(DeviceMusicFragment instance,
      PermissionUtil permissionUtil) {
    // Direct write to a package-visible field. Renaming that field or changing its access means
    // changing this line.
    instance.permissionUtil = permissionUtil;
  }
}
