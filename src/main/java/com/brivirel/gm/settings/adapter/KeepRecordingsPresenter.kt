/*
 * Keeps the sleep-recording retention choice in Settings and deletes snore files older than the
 * chosen number of days right after a finite choice is stored. The view gets the stored choice
 * once, when it is created. Each select method writes the new value first, so removeOldRecordings
 * reads that value back to compute its cutoff.
 */
package com.brivirel.gm.settings.adapter

import android.os.Bundle
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.settings.domain.RemoveSnoreFilesUseCase
import com.brivirel.gm.settings.impl.Settings
import io.reactivex.schedulers.Schedulers

class KeepRecordingsPresenter(
    private val settings: Settings,
    private val timeProvider: TimeProvider,
    private val removeSnoreFilesUseCase: RemoveSnoreFilesUseCase
) : KeepRecordingsContract.Presenter() {

    override fun onViewCreated(view: KeepRecordingsContract.View?, extra: Any?, bundle: Bundle?) {
        super.onViewCreated(view, extra, bundle)
        view?.updateValue(settings.keepSleepRecordings)
    }

    override fun selectOneNight() {
        settings.keepSleepRecordings = Settings.KeepRecordings.ONE_NIGHT
        removeOldRecordings()
    }

    override fun selectThirtyNights() {
        settings.keepSleepRecordings = Settings.KeepRecordings.THIRTY_NIGHTS
        removeOldRecordings()
    }

    override fun selectOneHundredNights() {
        settings.keepSleepRecordings = Settings.KeepRecordings.ONE_HUNDRED_NIGHTS
        removeOldRecordings()
    }

    /**
     * Forever only stores the choice: no cutoff is computed, so existing files are left alone.
     */
    override fun selectForever() {
        settings.keepSleepRecordings = Settings.KeepRecordings.FOREVER
    }

    /**
     * The cutoff is now minus the stored value in days; a value of 30 gives now minus
     * 2,592,000,000 ms. The deletion runs on the io scheduler and its subscription is not kept, so
     * leaving the screen does not cancel it.
     */
    private fun removeOldRecordings() {
        val removeMoreThenDays = settings.keepSleepRecordings.value.toLong()
        // 86400000 ms in one day
        val fromTimestamp = timeProvider.currentTimeMillis() - removeMoreThenDays * 86400000L
        removeSnoreFilesUseCase.execute(fromTimestamp)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
