/*
 * Builds NightSoundsPresenter instances for dependency injection from seven javax.inject.Provider
 * fields, one per constructor parameter. Both the constructor and the static create only store the
 * providers. The work happens in get, which fetches a fresh value from each provider on every call
 * and builds a new presenter from them. Whether the Player, the scheduler or the use cases are
 * shared between presenters is up to the providers passed in.
 */
package com.brivirel.gm.statistic.adapter;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase;
import com.brivirel.gm.statistic.domain.DeleteSnoreUseCase;
import com.brivirel.gm.statistic.domain.GetSnoresUseCase;
import com.brivirel.gm.statistic.impl.player.Player;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NightSoundsPresenter_Factory implements Provider<NightSoundsPresenter> {
  private final Provider<GetSnoresUseCase> getSnoresUseCaseProvider;

  private final Provider<DeleteSnoreUseCase> deleteSnoreUseCaseProvider;

  private final Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider;

  private final Provider<Player> playerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<InAppPrefs> inAppPrefsProvider;

  /**
   * The providers are stored without being called, so a dependency that cannot be built fails only
   * when get runs.
   */
  public NightSoundsPresenter_Factory(Provider<GetSnoresUseCase> getSnoresUseCaseProvider,
      Provider<DeleteSnoreUseCase> deleteSnoreUseCaseProvider,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider,
      Provider<Player> playerProvider, Provider<Scheduler> schedulerProvider,
      Provider<Navigator> navigatorProvider, Provider<InAppPrefs> inAppPrefsProvider) {
    this.getSnoresUseCaseProvider = getSnoresUseCaseProvider;
    this.deleteSnoreUseCaseProvider = deleteSnoreUseCaseProvider;
    this.deleteAllSleepSnoresUseCaseProvider = deleteAllSleepSnoresUseCaseProvider;
    this.playerProvider = playerProvider;
    this.schedulerProvider = schedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
  }

  @Override
  public NightSoundsPresenter get() {
    // The arguments must stay in the constructor's parameter order: snore query, single delete,
    // delete all, player, scheduler, navigator and then prefs.
    return new NightSoundsPresenter(
        getSnoresUseCaseProvider.get(),
        deleteSnoreUseCaseProvider.get(),
        deleteAllSleepSnoresUseCaseProvider.get(),
        playerProvider.get(),
        schedulerProvider.get(),
        navigatorProvider.get(),
        inAppPrefsProvider.get());
  }

  /**
   * Same as calling the constructor; no factory or presenter is cached.
   */
  public static NightSoundsPresenter_Factory create(
      Provider<GetSnoresUseCase> getSnoresUseCaseProvider,
      Provider<DeleteSnoreUseCase> deleteSnoreUseCaseProvider,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider,
      Provider<Player> playerProvider, Provider<Scheduler> schedulerProvider,
      Provider<Navigator> navigatorProvider, Provider<InAppPrefs> inAppPrefsProvider) {
    return new NightSoundsPresenter_Factory(getSnoresUseCaseProvider, deleteSnoreUseCaseProvider,
        deleteAllSleepSnoresUseCaseProvider, playerProvider, schedulerProvider, navigatorProvider,
        inAppPrefsProvider);
  }
}
