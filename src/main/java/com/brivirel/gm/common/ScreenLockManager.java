/*
 * While started, combines the charging state with the two auto-lock settings into one minute
 * count. It turns that count into the window's keep-screen-on flag plus a one-shot timer that
 * clears the flag once the time since the last touch runs out. The expected order is
 * attachActivity, onStart, touches, then onStop. update runs again on each new minute value, on
 * each touch while started, and on each keepScreenOn call. Clearing the flag only hands the screen
 * back to the system's own timeout.
 */
package com.brivirel.gm.common;

import android.app.Activity;
import android.view.WindowManager;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the screen of the attached activity on while it is shown, and lets the device lock once
 * the user has not touched it for the auto-lock time of the current power source (Settings, in
 * minutes; PREVENT_LOCKING_ALWAYS_VALUE never locks). keepScreenOn(true) holds the screen on and
 * wakes it, whatever the timeout, until keepScreenOn(false).
 */
public class ScreenLockManager {

    private final ChargingManager chargingManager;
    private final TimeProvider timeProvider;
    private final Settings settings;
    private final Scheduler mainScheduler;
    private final WakeLockHelper wakeLockHelper;

    private Activity activity;
    private Disposable settingsDisposable;
    private Disposable lockDisposable;
    /**
     * Starts at the never-lock value, so before the first settings emission arrives update keeps
     * the screen on.
     */
    private int lockMinutes = Settings.PREVENT_LOCKING_ALWAYS_VALUE;
    /**
     * Reset in onStart, so time spent stopped never counts toward the lock delay.
     */
    private long lastTouchTime;
    private boolean forcedOn;

    public ScreenLockManager(ChargingManager chargingManager, TimeProvider timeProvider, Settings settings,
                             Scheduler mainScheduler, WakeLockHelper wakeLockHelper) {
        this.chargingManager = chargingManager;
        this.timeProvider = timeProvider;
        this.settings = settings;
        this.mainScheduler = mainScheduler;
        this.wakeLockHelper = wakeLockHelper;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void onStart() {
        lastTouchTime = timeProvider.currentTimeMillis();
        // combineLatest emits only after every source has emitted once. The charging flag then
        // picks the on-power minutes while charging and the on-battery minutes otherwise, and a
        // later change to either setting or to the power source emits again.
        settingsDisposable = Observable.combineLatest(chargingManager.listen(),
                (Observable<Integer>) settings.listenPreventLockingOnPower(),
                (Observable<Integer>) settings.listenPreventLockingOnBattery(),
                (charging, onPower, onBattery) -> charging ? onPower : onBattery)
                .observeOn(mainScheduler)
                .subscribe(minutes -> {
                    lockMinutes = minutes;
                    update();
                });
    }

    public void onStop() {
        if (settingsDisposable != null) {
            settingsDisposable.dispose();
            settingsDisposable = null;
        }
        // Cancelling the timer here keeps a pending clear from reaching a stopped activity.
        disposeLockTimer();
    }

    public void onTouch() {
        lastTouchTime = timeProvider.currentTimeMillis();
        // A touch while stopped only records the time; onStart overwrites it anyway.
        if (settingsDisposable != null) {
            update();
        }
    }

    public void keepScreenOn(boolean keepOn) {
        forcedOn = keepOn;
        if (keepOn) {
            wakeLockHelper.acquire();
        } else {
            wakeLockHelper.release();
        }
        // This runs even while stopped, using the last known minute count.
        update();
    }

    private void update() {
        // The old timer is cancelled first, so at most one pending clear exists.
        disposeLockTimer();
        if (forcedOn || lockMinutes == Settings.PREVENT_LOCKING_ALWAYS_VALUE) {
            setScreenOnFlag(true);
            return;
        }
        // Time left before locking. For example, a last touch at 0 ms, 5 lock minutes and now at
        // 180000 ms gives 300000 - 180000 = 120000 ms. A value of zero or less clears the flag at
        // once.
        long delay = lastTouchTime + lockMinutes * TimeProvider.MINUTE_IN_MILLIS - timeProvider.currentTimeMillis();
        if (delay <= 0) {
            setScreenOnFlag(false);
            return;
        }
        setScreenOnFlag(true);
        lockDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS, mainScheduler)
                .subscribe(tick -> setScreenOnFlag(false));
    }

    private void disposeLockTimer() {
        if (lockDisposable != null) {
            lockDisposable.dispose();
            lockDisposable = null;
        }
    }

    private void setScreenOnFlag(boolean on) {
        // Before attachActivity there is no window, so the flag calls are skipped.
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
