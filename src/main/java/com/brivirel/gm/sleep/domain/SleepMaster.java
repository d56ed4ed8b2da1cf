/*
 * Runs the stored lifecycle of a sleep record. startSleep inserts a SLEEPING record with its start
 * time, goal and time zone. restoreSleep and getInterruptedSleep load a record only while it is
 * still SLEEPING. attachAlarm stores alarm data, and finishSleep stamps the end, marks the record
 * COMPLETED or REJECTED, fills in durations, debt and quality, then saves it. Every DAO result is
 * awaited with a blocking operator, so callers wait for storage and must be on a thread that may
 * block.
 */
package com.brivirel.gm.sleep.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase;
import com.brivirel.gm.util.Optional;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TimeZone;

public class SleepMaster {

    private TimeProvider timeProvider;
    private Settings settings;
    private SleepDao sleepDao;
    private SleepCycleDao sleepCycleDao;
    private DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase;
    private SleepConfig sleepConfig;
    private SleepStatsCollector sleepStatsCollector;

    public SleepMaster(TimeProvider timeProvider,
                       Settings settings,
                       SleepDao sleepDao,
                       SleepCycleDao sleepCycleDao,
                       DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase,
                       SleepConfig sleepConfig,
                       SleepStatsCollector sleepStatsCollector) {
        this.timeProvider = timeProvider;
        this.settings = settings;
        this.sleepDao = sleepDao;
        this.sleepCycleDao = sleepCycleDao;
        this.deleteAllSleepSnoresUseCase = deleteAllSleepSnoresUseCase;
        this.sleepConfig = sleepConfig;
        this.sleepStatsCollector = sleepStatsCollector;
    }

    /**
     * Divides the smaller of goal and actual sleep by the larger, so oversleeping lowers the
     * rating just as undersleeping does. With an 8 h goal, 7 h gives 0.875 (GOOD), 9 h gives 0.889
     * (GOOD) and 7 h 12 min gives exactly 0.9 (GREAT).
     */
    private SleepQuality calculateQuality(Sleep sleep) {
        final int sleepGoal = sleep.getSleepGoal();
        final int sleepTime = sleep.getSleepTime();
        // A zero goal or zero sleep time rates POOR at once, which also keeps the division below
        // from dividing by zero.
        if (sleepGoal == 0 || sleepTime == 0) {
            return SleepQuality.POOR;
        }
        double v = sleepGoal > sleepTime ?
                       (double) sleepTime / (double) sleepGoal :
                       (double) sleepGoal / (double) sleepTime;
        if (v < 0.8) {
            return SleepQuality.POOR;
        } else if (v < 0.9) {
            return SleepQuality.GOOD;
        } else {
            return SleepQuality.GREAT;
        }
    }

    private boolean isSleepTooShort(Sleep sleep) {
        return isShortSleep(sleep.getStartTime(), sleep.getEndTime());
    }

    /**
     * Adds each cycle's end minus start to the bucket for its stage type, and ignores any other
     * type. All four durations are overwritten, so a stage absent from the list becomes zero.
     */
    private void computeDurations(Sleep sleep, List<SleepCycle> sleepCycles) {
        int awakeDuration = 0;
        int remDuration = 0;
        int liteDuration = 0;
        int deepDuration = 0;
        for (SleepCycle sleepCycle : sleepCycles) {
            final int duration = (int) (sleepCycle.getEndTime() - sleepCycle.getStartTime());
            switch (sleepCycle.getType()) {
                case REM:
                    remDuration += duration;
                    break;
                case DEEP:
                    deepDuration += duration;
                    break;
                case LITE:
                    liteDuration += duration;
                    break;
                case AWAKE:
                    awakeDuration += duration;
                    break;
                default:
                    break;
            }
        }
        sleep.setAwakeDuration(awakeDuration);
        sleep.setDeepDuration(deepDuration);
        sleep.setLiteDuration(liteDuration);
        sleep.setRemDuration(remDuration);
    }

    /**
     * Changes the passed object and blocks until the update completes.
     */
    public void attachAlarm(Sleep sleep, long alarmId, long alarmTime) {
        sleep.setAlarmId(alarmId);
        sleep.setAlarmTime(alarmTime);
        sleepDao.update(sleep).blockingAwait();
    }

    public Sleep finishSleep(long sleepId, long endTime) {
        // Reads on the io scheduler and waits for the first emission; a null value ends the method
        // with null before anything is written.
        Sleep sleep = sleepDao.get(sleepId).subscribeOn(Schedulers.io()).blockingFirst().getValue();
        if (sleep == null) {
            return null;
        }
        sleep.setEndTime(endTime);
        // The offset is taken at the end instant, so it reflects daylight saving in force then and
        // can differ from the start offset.
        TimeZone tz = timeProvider.timezone();
        sleep.setEndTimezone(tz.getID());
        sleep.setEndTimezoneOffset(tz.getOffset(sleep.getEndTime()));
        // Nights under the configured minimum are rejected without reading their cycles.
        if (isSleepTooShort(sleep)) {
            sleepStatsCollector.setTrackingOutcome(SleepStatsCollector.TrackingOutcome.SHORT_NIGHT);
            sleep.setState(SleepState.REJECTED);
        } else {
            final List<SleepCycle> sleepCycles = sleepCycleDao.query(sleep.getSleepId())
                                                              .subscribeOn(Schedulers.io())
                                                              .blockingFirst();
            // A night that is long enough but has no cycles is also rejected, but in that case no
            // tracking outcome is reported.
            if (sleepCycles != null && !sleepCycles.isEmpty()) {
                sleepStatsCollector.setTrackingOutcome(SleepStatsCollector.TrackingOutcome.FINISHED_SUCCESSFULLY);
                sleep.setState(SleepState.COMPLETED);
                computeDurations(sleep, sleepCycles);
                // Relies on the computeDurations call above and counts only deep and light time,
                // leaving out REM and awake time. Example: deep 2 h, light 4 h and REM 1.5 h
                // against an 8 h goal give 6 h of sleep and 2 h of debt; debt is never below 0.
                sleep.setSleepTime(sleep.getDeepDuration() + sleep.getLiteDuration());
                sleep.setSleepDebt(Math.max(0, sleep.getSleepGoal() - sleep.getSleepTime()));
                sleep.setSleepQuality(calculateQuality(sleep));
            } else {
                sleep.setState(SleepState.REJECTED);
            }
        }
        // The record is saved in every outcome before snore cleanup starts.
        sleepDao.update(sleep).blockingAwait();
        if (sleep.getState() == SleepState.REJECTED) {
            // Deletion of a rejected night's snores is started without waiting, so it may still be
            // running when the method returns.
            deleteAllSleepSnoresUseCase.execute(sleep.getSleepId())
                                       .subscribeOn(Schedulers.io())
                                       .subscribe();
        }
        return sleep;
    }

    /**
     * No subscribeOn is applied here, so the query subscribes on the calling thread; a record that
     * is not SLEEPING gives null.
     */
    public Sleep getInterruptedSleep(long sleepId) {
        Sleep sleep = sleepDao.get(sleepId).blockingFirst().getValue();
        if (sleep != null && sleep.getState() == SleepState.SLEEPING) {
            return sleep;
        } else {
            return null;
        }
    }

    /**
     * A span under the configured minimum counts as short: 30 minutes normally and 5 seconds in
     * debug mode. A 20-minute span is short.
     */
    public boolean isShortSleep(long startTime, long endTime) {
        return endTime - startTime < sleepConfig.getMinSleepDuration();
    }

    /**
     * A positive id loads that sleep, while zero or a negative id falls back to the most recent
     * one.
     */
    public Sleep restoreSleep(long sleepId) {
        Sleep sleep;
        if (sleepId > 0) {
            sleep = sleepDao.get(sleepId).blockingFirst().getValue();
        } else {
            sleep = sleepDao.getLast().blockingFirst().getValue();
        }
        if (sleep != null && sleep.getState() == SleepState.SLEEPING) {
            return sleep;
        } else {
            return null;
        }
    }

    public Sleep startSleep() {
        Sleep sleep = new Sleep();
        sleep.setStartTime(timeProvider.currentTimeMillis());
        sleep.setState(SleepState.SLEEPING);
        long min = settings.getSleepGoal();
        // The setting is read as minutes and stored in milliseconds, so 480 becomes 28,800,000.
        // Callers receive the object the DAO's add emits, not this local instance.
        sleep.setSleepGoal((int) (min * 60 * 1000));
        TimeZone tz = timeProvider.timezone();
        sleep.setStartTimezone(tz.getID());
        sleep.setStartTimezoneOffset(tz.getOffset(sleep.getStartTime()));
        return sleepDao.add(sleep).blockingGet();
    }
}
