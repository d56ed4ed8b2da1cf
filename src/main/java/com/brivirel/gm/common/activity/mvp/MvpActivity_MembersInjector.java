/*
 * Injects the fields an MvpActivity inherits. The banner helper and ad manager are set through the
 * BaseAdActivity setters. The app launcher is set through the BaseActivity setter, which requires
 * MvpActivity to be a BaseActivity. Nothing beyond these three fields is injected, so the View and
 * Presenter type parameters only carry the activity's generic type through.
 */
package com.brivirel.gm.common.activity.mvp;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.activity.core.BaseActivity_MembersInjector;
import com.brivirel.gm.common.activity.core.BaseAdActivity_MembersInjector;
import com.brivirel.gm.common.mvp.BaseMvpView;
import com.brivirel.gm.common.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpActivity_MembersInjector<View extends BaseMvpView, Presenter extends BasePresenter<View>>
implements MembersInjector<MvpActivity<View, Presenter>> {
  private final Provider<BannerHelper> bannerHelperProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  public MvpActivity_MembersInjector(Provider<BannerHelper> bannerHelperProvider,
      Provider<AdManager> adManagerProvider, Provider<AppLauncher> appLauncherProvider) {
    this.bannerHelperProvider = bannerHelperProvider;
    this.adManagerProvider = adManagerProvider;
    this.appLauncherProvider = appLauncherProvider;
  }

  /**
   * A static generic method, so callers get an injector typed for a given view and presenter pair,
   * with the type arguments inferred from the call site.
   */
  public static <View extends BaseMvpView, Presenter extends BasePresenter<View>> MembersInjector<MvpActivity<View, Presenter>> create(
      Provider<BannerHelper> bannerHelperProvider, Provider<AdManager> adManagerProvider, Provider<AppLauncher> appLauncherProvider) {
    return new MvpActivity_MembersInjector<View, Presenter>(bannerHelperProvider, adManagerProvider, appLauncherProvider);
  }

  @Override
  public void injectMembers(MvpActivity<View, Presenter> instance) {
    BaseAdActivity_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
    BaseAdActivity_MembersInjector.injectAdManager(instance, adManagerProvider.get());
    BaseActivity_MembersInjector.injectAppLauncher(instance, appLauncherProvider.get());
  }
}
