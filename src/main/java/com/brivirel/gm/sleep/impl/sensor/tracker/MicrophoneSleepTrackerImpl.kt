/*
 * Records sleep points and snoring episodes from the microphone. Each sample's percentAmplitude is
 * folded into pointPeriod windows timed by timeProvider. If recording is on and the sleep timer's
 * player is idle, a sample above MAX_AMPLITUDE_A opens a snore record. Its first 6 s must peak at
 * MAX_AMPLITUDE_B to become a long phase, which ends 30 s after the last B-level sample.
 * stopRecording keeps the audio as a Snore with at most 300 downsampled RMS amplitudes, or deletes
 * it. processData and the cancel flush are serialized on this instance's monitor.
 */
package com.brivirel.gm.sleep.impl.sensor.tracker

import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.data.adapter.dao.SleepPointDao
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.adapter.MicrophoneData
import com.brivirel.gm.sleep.impl.SleepConfig
import com.brivirel.gm.sleep.impl.sensor.microphone.Microphone
import com.brivirel.gm.sleep.impl.sensor.microphone.SnoreRecorder
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController
import com.brivirel.gm.sleeptimer.impl.MusicPlayer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.File
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.floor

class MicrophoneSleepTrackerImpl(
    private val microphone: Microphone,
    private val snoreRecorder: SnoreRecorder,
    private val snoreRepository: SnoreDao,
    private val settings: Settings,
    private val sleepTimerController: SleepTimerController,
    timeProvider: TimeProvider,
    pointRepository: SleepPointDao,
    trackingScheduler: Scheduler,
    sleepConfig: SleepConfig,
    adManager: AdManager,
    sleepStatsCollector: SleepStatsCollector
) : BaseSleepTracker(timeProvider, pointRepository, trackingScheduler, sleepConfig, adManager, sleepStatsCollector) {

    /**
     * Read from settings once per start, so a settings change takes effect at the next tracking
     * session.
     */
    private var recordingEnabled = false

    @Volatile
    private var recordStartTime = 0L

    @Volatile
    private var shortPeriodMaxAmplitude = 0.0

    @Volatile
    private var lastSnorePointTime = 0L

    @Volatile
    private var longPeriodStarted = false

    private var statusDisposable: Disposable? = null

    /**
     * RMS amplitudes of the open record, one per sample including the one that opened it; replaced
     * at each record start and read by saveSnore.
     */
    private var amplitudes: MutableList<Int>? = null

    /**
     * Set from the sleep timer status stream and read in processData; while true, no record is
     * opened and any open record is stopped.
     */
    @Volatile
    private var playerPlaying = AtomicBoolean(false)

    /**
     * Downsample taking the max value of each window of [n] or [n] + 1 amplitudes,
     * spreading the [extraAmplitudes] over the windows.
     */
    private fun downsample(
        extraAmplitudes: Int,
        needAmplitudesCount: Int,
        n: Int,
        amplitudesList: List<Int>
    ): List<Int> {

        val result = mutableListOf<Int>()
        // p is the share of one extra amplitude each output window absorbs; accountedP accumulates
        // it, and a window takes n + 1 amplitudes once it reaches 1. With 650 amplitudes, n = 2,
        // 50 extras and p ≈ 0.167, so roughly every sixth window is 3 wide.
        val p = extraAmplitudes.toFloat() / needAmplitudesCount

        var windowStart = 0
        var windowEnd: Int
        var accountedP = p
        for (i in 0 until needAmplitudesCount) {
            if (accountedP < 1f) {
                windowEnd = windowStart + n
                val pwMax = amplitudesList.subList(windowStart, windowEnd).maxOrNull()!!
                result.add(pwMax)
                windowStart = windowEnd
                accountedP += p
            } else {
                windowEnd = windowStart + n + 1
                val pwMax = amplitudesList.subList(windowStart, windowEnd).maxOrNull()!!
                result.add(pwMax)
                windowStart = windowEnd
                accountedP += p
                // Subtracting 1 keeps only the fractional carry, so the next wide window comes
                // about 1/p windows later.
                if (accountedP > 1f) {
                    accountedP -= 1f
                }
            }
        }
        return result
    }


    /**
     * Runs from the stream's cancel hook: applies the usual keep-or-delete rule to any open
     * record, then saves the partial sleep point.
     */
    private fun stopRecordingAndFlush() {
        if (snoreRecorder.isRecording) {
            stopRecording()
        }
        saveImportantPoint()
    }

    private fun processData(data: MicrophoneData) {
        val currentTime = timeProvider.currentTimeMillis()

        //Process sleep points
        if (pointStartTime == 0L) {
            pointStartTime = currentTime
            minAmplitude = data.percentAmplitude
            maxAmplitude = data.percentAmplitude
        } else if (currentTime > pointStartTime + sleepConfig.pointPeriod) {
            savePoint(
                minAmplitude,
                maxAmplitude,
                pointStartTime,
                pointStartTime + sleepConfig.pointPeriod
            )
            pointStartTime = if (currentTime < pointStartTime + 2 * sleepConfig.pointPeriod) {
                //Less than two pointPeriods gone after last point
                //Start new point right after it
                pointStartTime + sleepConfig.pointPeriod
            } else {
                //Some point lost
                //Start new point
                currentTime
            }
            maxAmplitude = data.percentAmplitude
            minAmplitude = data.percentAmplitude
        } else {
            maxAmplitude = data.percentAmplitude.coerceAtLeast(maxAmplitude)
            minAmplitude = minAmplitude.coerceAtMost(data.percentAmplitude)
        }

        //Process snore recording
        if (recordingEnabled && !playerPlaying.get()) {
            // Reached only when recording is on and the player is idle; otherwise the outer else
            // stops any open record instead of extending it.
            if (!snoreRecorder.isRecording) {
                // The opening sample resets all per-record state and is passed as the record's
                // first data, but it is not counted in shortPeriodMaxAmplitude, which starts at 0.
                if (data.percentAmplitude > MAX_AMPLITUDE_A) {
                    Timber.d("Microphone: Start short recording period")
                    amplitudes = LinkedList()
                    amplitudes?.add(data.rmsAmplitude)
                    recordStartTime = currentTime
                    lastSnorePointTime = currentTime
                    shortPeriodMaxAmplitude = 0.0
                    longPeriodStarted = false
                    snoreRecorder.startNewSnoreRecord(
                        microphone.getSampleRate(),
                        microphone.getChannelsCount(),
                        sleepId,
                        data.rawData,
                        data.sampleCount
                    )
                }
            } else {
                snoreRecorder.addToSnoreRecord(data.rawData, data.sampleCount)
                amplitudes?.add(data.rmsAmplitude)
                // Beyond 6 s the record is in its long phase; the first sample there decides
                // whether it continues, by comparing the short period's peak with MAX_AMPLITUDE_B.
                if (currentTime - recordStartTime > 6_000L) {
                    //Long recording period
                    if (longPeriodStarted) {
                        //Is longer than 30 sec. after last snore point
                        if (currentTime - lastSnorePointTime > 30_000L) {
                            // After 30 s of quiet the record ends 3 s after its last B-level
                            // sample; e.g. a last point at 40 000 and now 70 500 give endedAt 43
                            // 000.
                            stopRecording(lastSnorePointTime + 3_000)
                        } else {
                            if (data.percentAmplitude > MAX_AMPLITUDE_B) {
                                Timber.d("Microphone: new B-level point")
                                lastSnorePointTime = currentTime
                                snoreRecorder.rememberLastSnorePoint(currentTime)
                            }
                        }
                    } else {
                        if (shortPeriodMaxAmplitude >= MAX_AMPLITUDE_B) {
                            Timber.d("Microphone: Start long recording period")
                            longPeriodStarted = true
                        } else {
                            Timber.d("Microphone: Stop recording")
                            snoreRecorder.removeSnoreRecord()
                        }
                    }
                } else {
                    //Short recording period
                    if (data.percentAmplitude > MAX_AMPLITUDE_B) {
                        Timber.d("Microphone: new B-level point")
                        lastSnorePointTime = currentTime
                        snoreRecorder.rememberLastSnorePoint(currentTime)
                    }
                    shortPeriodMaxAmplitude =
                        shortPeriodMaxAmplitude.coerceAtLeast(data.percentAmplitude)
                }
            }
        } else {
            if (snoreRecorder.isRecording) stopRecording()
        }
    }

    private fun stopRecording(endedAt: Long? = null) {
        Timber.d("Microphone: Stop recording")
        // Kept only after a long phase whose last B-level sample came more than 3 s after the
        // start; a start of 0 with the last point at 2 500 is deleted.
        if (lastSnorePointTime - recordStartTime > 3_000L && longPeriodStarted) {
            Timber.d("Microphone: Save record")
            saveSnore(
                snoreRecorder.saveSnoreRecord(),
                recordStartTime,
                endedAt ?: timeProvider.currentTimeMillis()
            )
        } else {
            Timber.d("Microphone: Remove record")
            snoreRecorder.removeSnoreRecord()
        }
    }

    private fun saveSnore(file: File, startTime: Long, endTime: Long) {
        sleepStatsCollector.incrementSoundCount()

        val amplitudes = getDownsampledAmplitudes()

        val snore = Snore()
        snore.sleepId = sleepId
        snore.startTime = startTime
        snore.endTime = endTime
        snore.fileName = file.name
        snore.amplitudes = amplitudes
        snoreRepository.add(snore).subscribe()
    }

    private fun getDownsampledAmplitudes(): List<Int> {
        val source = amplitudes ?: listOf<Int>()
        val size = source.size
        // Up to 300 amplitudes are stored unchanged. Above that, n = size / 300 is at least 1, so
        // no window is empty. With 900 values n = 3, nothing is left over, and 300 windows of 3
        // give their maxima. With 650 values the 50 leftovers go through downsample.
        if (size <= MIN_AMPLITUDES_COUNT || size == 0) return source

        val m = size / MIN_AMPLITUDES_COUNT
        val n = floor(size.toDouble() / MIN_AMPLITUDES_COUNT.toDouble()).toInt() //window size: max of n amplitudes per sample

        val remainingAmplitudesCount = size - n * MIN_AMPLITUDES_COUNT
        return if (remainingAmplitudesCount > 0) {
            downsample(remainingAmplitudesCount, MIN_AMPLITUDES_COUNT, n, source)
        } else {
            source.windowed(size = n, step = n, partialWindows = false) {
                it.maxOrNull()!!
            }
        }
    }

    override fun finish() {
        if (!isTracking) {
            return
        }

        Timber.d("Microphone: Stop tracking")
        isTracking = false
        adManager.enableInters(MicrophoneSleepTrackerImpl::class.java.simpleName)
        // Disposing the microphone stream fires its cancel hook, which closes any open record and
        // saves the partial point.
        trackingDisposable?.dispose()
        statusDisposable?.dispose()
    }

    override fun start(sleep: Sleep) {
        if (isTracking) {
            return
        }

        recordingEnabled = settings.isSleepRecordingsActivated
        sleepStatsCollector.isMicrophoneTracking = true
        Timber.d("Microphone: Start tracking")
        adManager.disableInters(MicrophoneSleepTrackerImpl::class.java.simpleName)
        isTracking = true
        currentSleep = sleep
        sleepId = sleep.sleepId
        resetState()

        // Only subscribeOn is set, so processData runs on the thread the microphone emits on;
        // synchronized(this) keeps it from overlapping the cancel flush.
        trackingDisposable = microphone.listen()
            .subscribeOn(trackingScheduler)
            .doOnCancel { synchronized(this) { stopRecordingAndFlush() } }
            .subscribe { data -> synchronized(this) { processData(data) } }

        statusDisposable = sleepTimerController.listenStatus()
            .subscribe { playerStatus ->
                playerPlaying.set(playerStatus.playerState == MusicPlayer.State.Playing)
            }
    }

    /**
     * Thresholds are compared with percentAmplitude: A opens a record, and B marks snore points
     * and qualifies the long phase; MIN_AMPLITUDES_COUNT caps the stored amplitude count.
     */
    private companion object {
        private const val MAX_AMPLITUDE_A = 0.03
        private const val MAX_AMPLITUDE_B = 0.045
        private const val MIN_AMPLITUDES_COUNT = 300
    }
}
