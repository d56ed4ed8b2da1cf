/*
 * Wires the night sounds screen. A SnorePlayer is built from the Android Context and exposed as
 * Player. The presenter receives that player along with the snore fetch and delete use cases, the
 * main scheduler, navigation and in-app prefs. Both bindings are per-screen, so each lives as long
 * as its subcomponent.
 */
package com.brivirel.gm.di.statistic

import android.content.Context

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.statistic.adapter.NightSoundsContract
import com.brivirel.gm.statistic.adapter.NightSoundsPresenter
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase
import com.brivirel.gm.statistic.domain.DeleteSnoreUseCase
import com.brivirel.gm.statistic.domain.GetSnoresUseCase
import com.brivirel.gm.statistic.impl.player.Player
import com.brivirel.gm.statistic.impl.player.SnorePlayer

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class NightSoundsModule {

    /**
     * Dagger resolves the player parameter through provideSnorePlayer below, so the presenter gets
     * the same scoped Player instance that this subcomponent hands out elsewhere.
     */
    @PerScreen
    @Provides
    internal fun provideNightSoundsPresenter(getSnoresUseCase: GetSnoresUseCase,
                                             deleteSnoreUseCase: DeleteSnoreUseCase,
                                             deleteAllSleepSnoresUseCase: DeleteAllSleepSnoresUseCase,
                                             player: Player,
                                             @NamedScheduler("main") mainScheduler: Scheduler,
                                             navigator: Navigator,
                                             inAppPrefs: InAppPrefs): NightSoundsContract.Presenter =
            NightSoundsPresenter(getSnoresUseCase, deleteSnoreUseCase, deleteAllSleepSnoresUseCase,
                                 player,
                                 mainScheduler, navigator, inAppPrefs)

    /**
     * Context is not provided by this module, so a parent component must supply it.
     */
    @PerScreen
    @Provides
    internal fun provideSnorePlayer(context: Context): Player = SnorePlayer(context)
}
