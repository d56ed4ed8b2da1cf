/*
 * Builds a NightSoundsContract.Presenter from seven providers, among them GetSnoresUseCase,
 * DeleteSnoreUseCase, DeleteAllSleepSnoresUseCase and a Player. get resolves each provider in
 * declaration order and casts the values. It hands them to the static proxy, which calls the
 * module's provideNightSoundsPresenter$app_release and refuses a null result.
 */
package com.brivirel.gm.di.statistic;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.statistic.adapter.NightSoundsContract;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase;
import com.brivirel.gm.statistic.domain.DeleteSnoreUseCase;
import com.brivirel.gm.statistic.domain.GetSnoresUseCase;
import com.brivirel.gm.statistic.impl.player.Player;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NightSoundsModule_ProvideNightSoundsPresenter$app_releaseFactory implements Provider {
  private final NightSoundsModule module;

  private final Provider getSnoresUseCaseProvider;

  private final Provider deleteSnoreUseCaseProvider;

  private final Provider deleteAllSleepSnoresUseCaseProvider;

  /**
   * Supplies the Player handed to the presenter.
   * NightSoundsModule_ProvideSnorePlayer$app_releaseFactory produces a Player of this type from
   * the same module class.
   */
  private final Provider playerProvider;

  private final Provider schedulerProvider;

  private final Provider navigatorProvider;

  private final Provider prefsProvider;

  /**
   * Keeps the providers uncalled until get, so building this factory never creates a presenter or
   * any of its dependencies.
   */
  public NightSoundsModule_ProvideNightSoundsPresenter$app_releaseFactory(NightSoundsModule module, Provider getSnoresUseCaseProvider, Provider deleteSnoreUseCaseProvider, Provider deleteAllSleepSnoresUseCaseProvider, Provider playerProvider, Provider schedulerProvider, Provider navigatorProvider, Provider prefsProvider) {
    this.module = module;
    this.getSnoresUseCaseProvider = getSnoresUseCaseProvider;
    this.deleteSnoreUseCaseProvider = deleteSnoreUseCaseProvider;
    this.deleteAllSleepSnoresUseCaseProvider = deleteAllSleepSnoresUseCaseProvider;
    this.playerProvider = playerProvider;
    this.schedulerProvider = schedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Re-resolves all seven providers, left to right, and runs the module method on every call; no
   * presenter is kept between calls.
   */
  @Override
  public NightSoundsContract.Presenter get() {
    return proxyProvideNightSoundsPresenter$app_release(module, (GetSnoresUseCase) getSnoresUseCaseProvider.get(), (DeleteSnoreUseCase) deleteSnoreUseCaseProvider.get(), (DeleteAllSleepSnoresUseCase) deleteAllSleepSnoresUseCaseProvider.get(), (Player) playerProvider.get(), (Scheduler) schedulerProvider.get(), (Navigator) navigatorProvider.get(), (InAppPrefs) prefsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static NightSoundsModule_ProvideNightSoundsPresenter$app_releaseFactory create(NightSoundsModule module, Provider getSnoresUseCaseProvider, Provider deleteSnoreUseCaseProvider, Provider deleteAllSleepSnoresUseCaseProvider, Provider playerProvider, Provider schedulerProvider, Provider navigatorProvider, Provider prefsProvider) {
    return new NightSoundsModule_ProvideNightSoundsPresenter$app_releaseFactory(module, getSnoresUseCaseProvider, deleteSnoreUseCaseProvider, deleteAllSleepSnoresUseCaseProvider, playerProvider, schedulerProvider, navigatorProvider, prefsProvider);
  }

  /**
   * Usable with ready values: it passes them straight to the module. It throws
   * NullPointerException with the shown message if the module returns null.
   */
  public static NightSoundsContract.Presenter proxyProvideNightSoundsPresenter$app_release(NightSoundsModule instance, GetSnoresUseCase getSnoresUseCase, DeleteSnoreUseCase deleteSnoreUseCase, DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase, Player player, Scheduler scheduler, Navigator navigator, InAppPrefs prefs) {
    return Preconditions.checkNotNull(instance.provideNightSoundsPresenter$app_release(getSnoresUseCase, deleteSnoreUseCase, deleteAllSleepSnoresUseCase, player, scheduler, navigator, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
