/*
 * Defines the MVP contract for the detailed sleep statistics screen. It holds the Bundle keys the
 * presenter reads, the shared holder that several async loads fill in, and the view callbacks
 * fired once all data is ready or after a sleep is deleted.
 */
package com.brivirel.gm.statistic.adapter

import androidx.collection.LongSparseArray
import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepCycle
import com.brivirel.gm.data.domain.entity.Snore

class DetailedStatsContract {
    companion object {
        /**
         * These are values for EXTRA_SHOWN_AFTER, and the presenter falls back to FROM_STATS when
         * the key is absent.
         */
        const val AFTER_SLEEP = 0
        const val FROM_STATS = 1
        const val FROM_TRENDS = 2

        const val EXTRA_SLEEP_ID = "sleepId"
        /**
         * A single EXTRA_SLEEP_ID other than -1 takes precedence over this list.
         */
        const val EXTRA_SLEEP_IDS = "sleepIdList"
        const val EXTRA_SHOWN_AFTER = "shown_after"
        const val EXTRA_DAY = "day"
    }

    class DetailedStatsData {
        var sleeps: MutableList<Sleep>? = null
        /**
         * Keyed by sleep id, and null until loading starts; old-format lists may be replaced in
         * place by downsampled ones.
         */
        var sleepsCycles: LongSparseArray<List<SleepCycle>>? = null
        var sleepsSnores: LongSparseArray<List<Snore>>? = null
    }

    interface View : BaseMvpView {

        fun onDataLoaded(data: DetailedStatsData, isRecordEnabled: Boolean)

        /**
         * ids are the sleep ids still shown after the deletion.
         */
        fun onSleepDeleted(data: DetailedStatsData, ids: LongArray?, isRecordEnabled: Boolean)
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun onClose()

        abstract fun onAddSleepNotesClicked(sleepId: Long)

        abstract fun onSleepRecordingsClick(sleepId: Long, sleepEndTime: Long)

        abstract fun deleteSleep(sleepId: Long)

        abstract fun isMicrophoneEnabled(): Boolean

        abstract fun isPremium(): Boolean
    }
}
