/*
 * Supplies the device-music presenter from six dependencies: the Application, a PermissionUtil, a
 * Navigator, two RxJava Schedulers and an AddTracksUseCase. get() resolves each provider once per
 * call in that fixed order and passes the results through the static proxy into the module's
 * provideDeviceMusicPresenter$app_release, which must not return null. The constructor, create()
 * and the proxy all take the two schedulers as adjacent parameters of the same type. Every caller
 * must therefore keep the module method's order for each scheduler to land in its intended role.
 */
package com.brivirel.gm.di.devicemusic;

import android.app.Application;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.settings.adapter.DeviceMusicContract;
import com.brivirel.gm.sleeptimer.domain.AddTracksUseCase;
import com.brivirel.gm.util.PermissionUtil;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DeviceMusicModule_ProvideDeviceMusicPresenter$app_releaseFactory implements Provider<DeviceMusicContract.Presenter> {
  private final DeviceMusicModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * This field and otherSchedulerProvider are both Provider<Scheduler>, so the compiler cannot catch them
   * being swapped. Their position alone decides which parameter the module receives each as.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Handed to the module as the second Scheduler argument, right after schedulerProvider's value.
   */
  private final Provider<Scheduler> otherSchedulerProvider;

  private final Provider<AddTracksUseCase> addTracksUseCaseProvider;

  public DeviceMusicModule_ProvideDeviceMusicPresenter$app_releaseFactory(
      DeviceMusicModule module, Provider<Application> applicationProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<Navigator> navigatorProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> otherSchedulerProvider,
      Provider<AddTracksUseCase> addTracksUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.otherSchedulerProvider = otherSchedulerProvider;
    this.addTracksUseCaseProvider = addTracksUseCaseProvider;
  }

  @Override
  public DeviceMusicContract.Presenter get() {
    // Argument order here mirrors the proxy's parameter list, so the fifth and sixth positions
    // carry schedulerProvider and then otherSchedulerProvider.
    return proxyProvideDeviceMusicPresenter$app_release(module, applicationProvider.get(), permissionUtilProvider.get(), navigatorProvider.get(), schedulerProvider.get(), otherSchedulerProvider.get(), addTracksUseCaseProvider.get());
  }

  public static DeviceMusicModule_ProvideDeviceMusicPresenter$app_releaseFactory create(
      DeviceMusicModule module, Provider<Application> applicationProvider,
      Provider<PermissionUtil> permissionUtilProvider, Provider<Navigator> navigatorProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> otherSchedulerProvider,
      Provider<AddTracksUseCase> addTracksUseCaseProvider) {
    // Forwards arguments in the same order the constructor declares them, so the two scheduler
    // providers keep their positions.
    return new DeviceMusicModule_ProvideDeviceMusicPresenter$app_releaseFactory(module, applicationProvider, permissionUtilProvider, navigatorProvider, schedulerProvider, otherSchedulerProvider, addTracksUseCaseProvider);
  }

  public static DeviceMusicContract.Presenter proxyProvideDeviceMusicPresenter$app_release(
      DeviceMusicModule instance, Application application, PermissionUtil permissionUtil,
      Navigator navigator, Scheduler scheduler, Scheduler otherScheduler,
      AddTracksUseCase addTracksUseCase) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDeviceMusicPresenter$app_release(application, permissionUtil, navigator, scheduler, otherScheduler, addTracksUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
