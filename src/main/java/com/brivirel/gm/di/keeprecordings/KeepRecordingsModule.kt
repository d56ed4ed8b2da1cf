/*
 * Supplies the keep-recordings presenter with settings, a time provider and the use case that
 * removes snore files. It is exposed as KeepRecordingsContract.Presenter and created once per
 * screen component.
 */
package com.brivirel.gm.di.keeprecordings

import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.KeepRecordingsContract
import com.brivirel.gm.settings.adapter.KeepRecordingsPresenter
import com.brivirel.gm.settings.domain.RemoveSnoreFilesUseCase
import com.brivirel.gm.settings.impl.Settings

class KeepRecordingsModule {
    @PerScreen
    internal fun provideKeepRecordingsPresenter(settings: Settings, timeProvider: TimeProvider, removeSnoreFilesUseCase: RemoveSnoreFilesUseCase): KeepRecordingsContract.Presenter =
        KeepRecordingsPresenter(settings, timeProvider, removeSnoreFilesUseCase)
}
