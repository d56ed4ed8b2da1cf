/*
 * Runs one sleep-tracking session at a time. startTracking or restoreTracking opens a Sleep
 * through SleepMaster, starts the sensor tracker and subscribes to ringing, alarm-status and
 * alarm-range-setting streams; stopTracking or interrupt tears all of that down again. While
 * tracking, alarm changes attach the alarm to the sleep and move both the alarm-range signal and
 * the 16-hour timeout used for sleeps without an alarm. Once alarmRange() is called, a timer waits
 * for a share of the range, scaled by SleepAnalyzer, and then may force the alarm to ring. Each
 * change of state is published to SleepTrackingObserver as a new SleepTrackingStatus.
 */
package com.brivirel.gm.sleep.adapter;

import com.brivirel.bigfoot.BigFoot;
import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.anal.event.TrackingFinishedEvent;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.ring.impl.RingingStatus;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.domain.SleepMaster;
import com.brivirel.gm.sleep.impl.SleepSignalManager;
import com.brivirel.gm.sleep.impl.sensor.SleepAnalyzer;
import com.brivirel.gm.sleep.impl.sensor.tracker.SleepTracker;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.util.DefaultErrorConsumer;
import com.brivirel.gm.util.log.L;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class SleepController {
    /**
     * 57,600,000 ms. A sleep without an alarm is auto-stopped this long after it starts, and a
     * changed alarm lying further ahead than this ends the session.
     */
    public static final long TRACKING_TIMEOUT = 16 * 60 * 60 * 1000L;   //   16 hours
    private SleepMaster sleepMaster;
    private TimeProvider timeProvider;
    private SleepTracker sleepTracker;
    private SleepAnalyzer sleepAnalyzer;
    private AlarmStatusStorage alarmStatusStorage;
    private Settings settings;
    private SleepSignalManager sleepSignalManager;
    private AlarmServiceLauncher alarmServiceLauncher;
    private SleepServiceLauncher sleepServiceLauncher;
    private AppLauncher appLauncher;
    private SleepTrackingObserver trackingObserver;
    private RingingObserver ringingObserver;
    private Scheduler workerScheduler;
    private Scheduler observeScheduler;
    private GeneralPrefs generalPrefs;
    private SleepStatsCollector statsCollector;
    private AdManager adManager;

    /**
     * Holds the three stream subscriptions of the current session and is disposed in endTracking;
     * the two timers are kept apart because each is cancelled on its own.
     */
    private CompositeDisposable disposables;
    private Disposable alarmRangeTimer;
    private Disposable timeoutTimer;

    /**
     * tracking makes begin and end idempotent; inAlarmRange is set by alarmRange() and cleared
     * when the range is cancelled or tracking ends; alarmTriggered is set once ringing starts or
     * the range timer fires.
     */
    private boolean tracking;
    private boolean inAlarmRange;
    private boolean alarmTriggered;
    /**
     * Minutes, multiplied by 60 × 1000 where used; it is 0 after beginTracking until the settings
     * stream delivers a different value.
     */
    private int alarmRangeDuration;
    /**
     * Last status accepted by onAlarmStatusChanged; null until the first one of a session arrives.
     */
    private AlarmStatus alarmStatus;
    /**
     * These two are not reset by endTracking; comparing the sleep id keeps a start time from an
     * earlier sleep from being used.
     */
    private long alarmRangeStartTime;
    private long alarmRangeSleepId;
    private Sleep sleep;

    public SleepController(SleepMaster sleepMaster, TimeProvider timeProvider,
                           SleepTracker sleepTracker, SleepAnalyzer sleepAnalyzer, AlarmStatusStorage alarmStatusStorage,
                           Settings settings,
                           SleepSignalManager sleepSignalManager,
                           AlarmServiceLauncher alarmServiceLauncher,
                           SleepServiceLauncher sleepServiceLauncher,
                           AppLauncher appLauncher,
                           SleepTrackingObserver trackingObserver, RingingObserver ringingObserver,
                           Scheduler observeScheduler, Scheduler workerScheduler,
                           GeneralPrefs generalPrefs, SleepStatsCollector statsCollector,
                           AdManager adManager) {
        this.sleepMaster = sleepMaster;
        this.timeProvider = timeProvider;
        this.sleepTracker = sleepTracker;
        this.sleepAnalyzer = sleepAnalyzer;
        this.alarmStatusStorage = alarmStatusStorage;
        this.settings = settings;
        this.sleepSignalManager = sleepSignalManager;
        this.alarmServiceLauncher = alarmServiceLauncher;
        this.sleepServiceLauncher = sleepServiceLauncher;
        this.appLauncher = appLauncher;
        this.trackingObserver = trackingObserver;
        this.ringingObserver = ringingObserver;
        this.workerScheduler = workerScheduler;
        this.observeScheduler = observeScheduler;
        this.generalPrefs = generalPrefs;
        this.statsCollector = statsCollector;
        this.adManager = adManager;
    }

    /**
     * Sends the current sleep id along with the signal time, so sleep must be non-null here.
     */
    private void registerAlarmRange(long alarmRangeTime) {
        sleepSignalManager.registerAlarmRangeSignal(alarmRangeTime, sleep.getSleepId());
    }

    /**
     * Returns early if already tracking. If SleepMaster yields no Sleep, tracking stays false and
     * nothing subscribes. Resetting the duration to 0 before subscribe() makes any non-zero
     * settings value count as a change.
     */
    private void beginTracking(boolean newSleep, long sleepId) {
        if (tracking) {
            return;
        }
        if (newSleep) {
            sleep = sleepMaster.startSleep();
        } else {
            sleep = sleepMaster.restoreSleep(sleepId);
        }
        if (sleep == null) {
            return;
        }
        tracking = true;
        inAlarmRange = false;
        alarmRangeDuration = 0;
        sleepTracker.start(sleep);

        subscribe();

        notifyTrackingStatusChanged();
    }

    /**
     * Subscriptions and timers are disposed before the sensors stop and before sleep is cleared,
     * so no callback runs against a null sleep. With finishSleep false, the Sleep is left
     * unfinished and its tracker data is kept.
     */
    private void endTracking(boolean finishSleep) {
        if (!tracking) {
            return;
        }
        cancelAlarmRange();
        if(alarmStatus != null && alarmStatus.getAlarmTime() > 0){
            statsCollector.setHasAlarm(true);
        }
        tracking = false;
        inAlarmRange = false;
        alarmTriggered = false;
        alarmRangeDuration = 0;
        alarmStatus = null;

        if (disposables != null) {
            disposables.dispose();
        }
        if (timeoutTimer != null) {
            timeoutTimer.dispose();
            timeoutTimer = null;
        }

        sleepTracker.finish();
        if (alarmRangeTimer != null) {
            alarmRangeTimer.dispose();
            alarmRangeTimer = null;
        }

        if (finishSleep) {
            final long now = timeProvider.currentTimeMillis();
            // Short sleeps are not analysed; an ad placement is shown in their place.
            if (!sleepMaster.isShortSleep(sleep.getStartTime(), now)) {
                // Minutes since the alarm range began, e.g. 1,800,000 ms / 1000 / 60 = 30. It
                // falls back to 1 while alarmRange() has not set a start time for this sleep.
                final int duration = alarmRangeStartTime > 0 && alarmRangeSleepId == sleep.getSleepId() ? (int) (now - alarmRangeStartTime) / 1000 / 60 : 1;
                sleepAnalyzer.analyzeSleepAndSave(sleep.getSleepId(), duration);
            } else {
                adManager.getInterManager().show("short_sleep_done");
            }
            // The Sleep returned by finishSleep replaces the field, so the quality read below
            // comes from the finished record.
            sleep = sleepMaster.finishSleep(sleep.getSleepId(), now);
            sleepTracker.clearAll();
        }

        if(sleep.getSleepQuality() != null) statsCollector.setSleepQuality(sleep.getSleepQuality());
        BigFoot.logEvent(new TrackingFinishedEvent(statsCollector));

        // Cleared before notifying, so the published status carries sleep id 0 and alarm time 0.
        sleep = null;

        notifyTrackingStatusChanged();
    }

    private void cancelAlarmRange() {
        sleepSignalManager.cancelAlarmRangeSignal();
    }

    /**
     * Always drops the previous timer, then arms one only for a tracked sleep with no alarm id.
     * For example, a sleep started 10 h ago gives a delay of 16 h − 10 h = 6 h (21,600,000 ms);
     * one started 17 h ago gives a negative delay and no timer. The upper bound rules out a start
     * time in the future.
     */
    private void registerTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.dispose();
            timeoutTimer = null;
            L.d("Sleep tracking timeout is unregistered");
        }

        if (!tracking || sleep.getAlarmId() != 0L)
            return;

        final long delay = TRACKING_TIMEOUT - (timeProvider.currentTimeMillis() - sleep.getStartTime());
        if (delay > 0 && delay <= TRACKING_TIMEOUT) {
            // The filter checks again when the timer fires, in case the sleep gained an alarm or
            // tracking ended in the meantime.
            timeoutTimer = Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(observeScheduler)
                    .filter(t -> isTimeoutEligible(t))
                    .subscribe(t -> onTimeoutExpired(t), new DefaultErrorConsumer<>());
            L.d("Sleep tracking timeout is registered : delay=%dms", delay);
        }
    }

    /**
     * The signal time is the alarm time minus the duration in minutes; an alarm at T with 30 gives
     * T − 1,800,000 ms. An alarm time of 0 or a negative duration leaves the signal at 0, which
     * cancels it and leaves the range. A duration of 0 puts the signal at the alarm time itself.
     */
    private void updateAlarmRange(long alarmTime, long alarmRangeDuration) {
        long alarmRangeSignal = 0;
        if (alarmTime > 0 && alarmRangeDuration >= 0) {
            alarmRangeSignal = alarmTime - alarmRangeDuration * 60 * 1000;
        }
        if (alarmRangeSignal == 0) {
            cancelAlarmRange();
            inAlarmRange = false;
        } else {
            registerAlarmRange(alarmRangeSignal);
        }

        L.d("Alarm range signal is changed");
    }

    private boolean isTimeoutEligible(Long t) {
        return (tracking && sleep.getAlarmId() == 0L);
    }

    /**
     * Records the auto stop, then either opens the app with this sleep id or stores the id in
     * prefs if the app is not visible. It does not call endTracking itself; it asks the sleep
     * service to stop monitoring.
     */
    private void onTimeoutExpired(Long t) {
        L.d("Sleep tracking timeout is expired");
        statsCollector.setAutoStop(true);
        if (appLauncher.isAppVisible()) {
            appLauncher.launch(6, sleep.getSleepId());
        } else {
            generalPrefs.setSleepWithExpiredTimeout(sleep.getSleepId());
        }
        timeoutTimer = null;
        sleepServiceLauncher.stopMonitoring();
    }

    /**
     * Does nothing if the range was cancelled first. Because alarmTriggered is set before
     * forceRing, the filter in listenRinging rejects the ring that follows, so onRinging does not
     * run for it.
     */
    private void onAlarmRangeElapsed(Long v) {
        if (!inAlarmRange) {
            return;
        }
        sleepTracker.finish();
        RingingStatus ringingStatus = ringingObserver.listen().blockingFirst();
        alarmTriggered = true;
        if (!ringingStatus.isRinging()) {
            if (sleep.getAlarmId() != 0L) {
                alarmServiceLauncher.forceRing(sleep.getAlarmId());
            }
        }
        alarmRangeTimer = null;
    }

    /**
     * Duration changes are ignored while in the alarm range, so a running range timer keeps the
     * duration it started with.
     */
    private boolean isDurationChanged(Integer duration) {
        return tracking && !inAlarmRange && duration != alarmRangeDuration;
    }

    /**
     * Without an alarm status yet, only the duration is stored, and the first status will use it.
     * When the previous duration was 0, the alarm is also attached and the timeout armed, as for a
     * first status; otherwise only the signal moves.
     */
    private void onAlarmRangeDurationChanged(Integer duration) {
        if (alarmStatus == null) {
            alarmRangeDuration = duration;
            return;
        }
        final long alarmTime = alarmStatus.isActive() ? alarmStatus.getAlarmTime() : 0L;
        if (alarmRangeDuration == 0) {
            sleepMaster.attachAlarm(sleep, alarmStatus.isActive() ? alarmStatus.getAlarmId() : 0L, alarmTime);
            registerTimeout();
            updateAlarmRange(alarmTime, duration);
        } else {
            updateAlarmRange(alarmTime, duration);
        }
        alarmRangeDuration = duration;
        notifyTrackingStatusChanged();
    }

    /**
     * Drops statuses that arrive after tracking has ended.
     */
    private boolean isTrackingActive(AlarmStatus s) {
        return tracking;
    }

    /**
     * Statuses arriving while the alarm rings are dropped and not stored. A changed alarm is
     * handled by the first matching case. The first status attaches it. An alarm switched off
     * finishes the sleep. For a sleep that had an alarm, a new alarm more than 16 h ahead also
     * finishes it; with now 22:00 and a new alarm at 15:00 the next day (17 h), tracking ends.
     * Otherwise the new alarm is attached. Once alarmTriggered is set, a change is only stored.
     */
    private void onAlarmStatusChanged(AlarmStatus alarmStatus) {
        final RingingStatus ringingStatus = ringingObserver.listen().blockingFirst();
        if (ringingStatus.isRinging()) {
            return;
        }

        // The stored status stays the previous one until the end, so the first status of a
        // session (none stored yet) attaches the alarm and arms the timeout.
        // An inactive alarm counts as id 0 and time 0.
        final long alarmId = alarmStatus.isActive() ? alarmStatus.getAlarmId() : 0L;
        final long currentAlarmId = sleep.getAlarmId();
        final long alarmTime = alarmStatus.isActive() ? alarmStatus.getAlarmTime() : 0L;
        final long currentAlarmTime = sleep.getAlarmTime();
        if (this.alarmStatus != null && alarmId == currentAlarmId && alarmTime == currentAlarmTime) {
            this.alarmStatus = alarmStatus;
            return;
        }

        L.e("1");

        if (this.alarmStatus == null) {
            sleepMaster.attachAlarm(sleep, alarmId, alarmTime);
            registerTimeout();
            updateAlarmRange(alarmTime, alarmRangeDuration);
        } else if (alarmId == 0L) {
            endTracking(true);
            sleepServiceLauncher.stopMonitoring();
            return;
        } else if (!alarmTriggered && currentAlarmId != 0L &&
                timeProvider.currentTimeMillis() + TRACKING_TIMEOUT < alarmTime) {
            endTracking(true);
            sleepServiceLauncher.stopMonitoring();
            return;
        } else if (!alarmTriggered) {
            sleepMaster.attachAlarm(sleep, alarmId, alarmTime);
            if (inAlarmRange) {
                // The range restarts only while now is still before the new range start. With a
                // 30-minute range, a new alarm at 07:30 and now 06:50 (before 07:00), the timer is
                // cancelled and the signal moves to 07:00. Otherwise the running timer continues.
                if (timeProvider.currentTimeMillis() < alarmTime - 60 * 1000L * alarmRangeDuration) {
                    cancelAlarmRangeTimer();
                    updateAlarmRange(alarmTime, alarmRangeDuration);
                }
                registerTimeout();
            } else {
                registerTimeout();
                updateAlarmRange(alarmTime, alarmRangeDuration);
            }
        }

        this.alarmStatus = alarmStatus;
        notifyTrackingStatusChanged();
    }

    /**
     * Only the first ring of a session passes, because onRinging sets alarmTriggered.
     */
    private boolean isRingingStarting(RingingStatus ringingStatus) {
        return !alarmTriggered && ringingStatus.isRinging();
    }

    /**
     * A ring ends the alarm range: updateAlarmRange(0, 0) cancels the signal, and registerTimeout
     * arms a timer again only if the sleep has no alarm id.
     */
    private void onRinging(RingingStatus ringingStatus) {
        alarmTriggered = true;
        if (inAlarmRange) {
            cancelAlarmRangeTimer();
        }
        updateAlarmRange(0, 0);
        registerTimeout();
        notifyTrackingStatusChanged();
    }

    /**
     * Clearing inAlarmRange first also makes a timer that has already fired return early in
     * onAlarmRangeElapsed.
     */
    private void cancelAlarmRangeTimer() {
        inAlarmRange = false;
        if (alarmRangeTimer != null) {
            alarmRangeTimer.dispose();
            alarmRangeTimer = null;
        }
    }

    private void listenAlarmRange() {
        final Disposable d = settings.listenAlarmRange().asObservable()
                .observeOn(observeScheduler)
                .filter(v -> isDurationChanged(v))
                .subscribe(v -> onAlarmRangeDurationChanged(v));
        disposables.add(d);
    }

    private void listenAlarmStatus() {
        // The storage is read on the worker scheduler and handled on the observe scheduler, like
        // the settings stream.
        final Disposable d = alarmStatusStorage.get()
                .subscribeOn(workerScheduler)
                .observeOn(observeScheduler)
                .filter(s -> isTrackingActive(s))
                .subscribe(a -> onAlarmStatusChanged(a));
        disposables.add(d);
    }

    /**
     * A new CompositeDisposable is needed for each session, because RxJava disposes anything added
     * to one that is already disposed.
     */
    private void subscribe() {
        disposables = new CompositeDisposable();
        listenRinging();
        listenAlarmStatus();
        listenAlarmRange();
    }

    private void listenRinging() {
        final Disposable d = ringingObserver.listen()
                .filter(r -> isRingingStarting(r))
                .subscribe(r -> onRinging(r));
        disposables.add(d);
    }

    /**
     * Builds a new status each time; the fields that come from the sleep are 0 when no sleep is
     * open.
     */
    private void notifyTrackingStatusChanged() {
        L.d("notifyTrackingStatusChanged");

        final SleepTrackingStatus status = new SleepTrackingStatus();
        status.setTracking(tracking);
        status.setInAlarmRange(inAlarmRange);
        status.setAlarmTime(sleep != null ? sleep.getAlarmTime() : 0L);
        status.setAlarmRangeDuration(alarmRangeDuration);
        status.setSleepId(sleep != null ? sleep.getSleepId() : 0L);
        trackingObserver.notifyStatusChanged(status);
    }

    /**
     * Acts only once per range: while tracking, not yet in range and with no timer. The delay is
     * the duration scaled by the analyzer's coefficient; 30 minutes with a coefficient of 0.5
     * gives 900,000 ms. blockingFirst blocks the caller until the analyzer emits. The start time
     * and sleep id stored here feed the duration passed to analysis at the end.
     */
    public void alarmRange() {
        if (tracking && !inAlarmRange && alarmRangeTimer == null) {
            L.d("Sleep is going to alarm range");
            if (sleep == null) {
                tracking = false;
                notifyTrackingStatusChanged();
                return;
            }
            inAlarmRange = true;
            notifyTrackingStatusChanged();
            final double wakeCoef = sleepAnalyzer.calculateWakeUpTimeCoef(sleep.getSleepId()).blockingFirst();
            final long wakeUpDelay = Math.round(alarmRangeDuration * 60 * 1000 * wakeCoef);
            alarmRangeStartTime = timeProvider.currentTimeMillis();
            alarmRangeSleepId = sleep.getSleepId();
            alarmRangeTimer = Single.timer(
                    wakeUpDelay,
                    TimeUnit.MILLISECONDS)
                    .subscribeOn(workerScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(this::onAlarmRangeElapsed, new DefaultErrorConsumer<>());
            L.d("Sleep is in alarm range");
        }
    }

    /**
     * Closes a sleep left by interrupt() without resuming it; the outcome is recorded even when no
     * such sleep is found. It applies the same analysis rule as endTracking but clears only that
     * sleep's tracker data and does not change the current session's fields.
     */
    public void finishInterruptedSleep(long sleepId) {
        statsCollector.setTrackingOutcome(SleepStatsCollector.TrackingOutcome.INTERRUPTED_DO_NOT_RESUMED);
        final Sleep sleep = sleepMaster.getInterruptedSleep(sleepId);
        if (sleep == null) {
            return;
        }
        final long now = timeProvider.currentTimeMillis();
        if (!sleepMaster.isShortSleep(sleep.getStartTime(), now)) {
            final int duration = alarmRangeStartTime > 0 && alarmRangeSleepId == sleep.getSleepId() ? (int) (now - alarmRangeStartTime) / 1000 / 60 : 1;
            sleepAnalyzer.analyzeSleepAndSave(sleep.getSleepId(), duration);
        }
        sleepMaster.finishSleep(sleep.getSleepId(), now);
        sleepTracker.clear(sleep.getSleepId());
    }

    /**
     * Stores the current sleep id in prefs, then ends tracking without finishing the Sleep, so its
     * record and tracker data remain for restoreTracking or finishInterruptedSleep.
     */
    public void interrupt() {
        if (sleep != null) {
            generalPrefs.setInterruptedSleep(sleep.getSleepId());
        }
        endTracking(false);
    }

    /**
     * Clears the stored interrupted id to 0 first. Returns true also when tracking was already
     * running, and false when SleepMaster cannot restore the sleep.
     */
    public boolean restoreTracking(long sleepId) {
        statsCollector.setTrackingOutcome(SleepStatsCollector.TrackingOutcome.INTERRUPTED_RESUMED);
        generalPrefs.setInterruptedSleep(0);
        beginTracking(false, sleepId);
        return tracking;
    }

    public void startTracking() {
        beginTracking(true, 0L);
    }

    public void stopTracking() {
        endTracking(true);
    }
}
