/*
 * Runs sleep tracking as a sticky Android service. Each start command is counted in
 * pendingCommands and handed to an executor, where handleIntent maps its action to a
 * SleepController call and switches foreground mode, which groups the notification, AntiKiller,
 * AntidozeService and the static Launcher.running flag. The tracking flag decides whether a
 * handled command stops the service; if the service is destroyed while tracking, the session is
 * interrupted and an exact alarm restarts it with ACTION_RESTORE. A wake lock is held from
 * onCreate to onDestroy.
 */
package com.brivirel.gm.sleep.impl.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.adapter.SleepController;
import com.brivirel.gm.util.AlarmManagerCompat;
import com.brivirel.gm.util.log.L;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class SleepService extends Service {

    private static final String TAG = SleepService.class.getSimpleName();

    public static final String EXTRA_SLEEP_ID = "sleepId";

    public static final String ACTION_START = "start";
    public static final String ACTION_FINISH = "finish";
    public static final String ACTION_RESTORE = "restore";
    public static final String ACTION_FINISH_INTERRUPTED = "finishInterrupted";
    public static final String ACTION_CRASH = "crash";
    public static final String ACTION_ALARM_RANGE = "alarmRange";

    public static final int REQUEST_CODE_ALARM_RANGE = 7002;

    SleepController sleepController;
    AntiKiller antiKiller;
    WakeLockHelper wakeLockHelper;
    Executor executor;
    Scheduler sleepScheduler;
    NotificationHelper notificationHelper;
    TimeProvider timeProvider;
    GeneralPrefs generalPrefs;

    /**
     * Set by ACTION_START and by successful restores, cleared by the finish actions; while true,
     * processCommand keeps the service alive and onDestroy treats stopping as an interruption.
     */
    private boolean tracking;
    /**
     * Commands accepted but not yet handled on the executor; onDestroy waits for this to reach
     * zero before tearing anything down.
     */
    private AtomicInteger pendingCommands = new AtomicInteger();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.tag(TAG).w("onCreate");
        L.d("%s : onCreate", getClass().getSimpleName());
        injectDependencies();

        wakeLockHelper.acquire();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("%s : onStartCommand", getClass().getSimpleName());
        Timber.tag(TAG).w("onStartCommand");
        // Counted before queuing, so onDestroy sees the command even before the executor starts
        // it.
        pendingCommands.incrementAndGet();
        executor.execute(() -> processCommand(intent, startId));
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which handleIntent treats as ACTION_RESTORE.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        L.d("%s : onDestroy : enter", getClass().getSimpleName());
        Timber.tag(TAG).w("onDestroy : enter");
        // Polls every 50 ms on the main thread until each queued command has run through
        // handleIntent.
        while (pendingCommands.get() > 0) {
            SystemClock.sleep(50);
        }

        super.onDestroy();
        stopForegroundMode();

        // Still tracking here means the service is being stopped mid-session: interrupt() runs on
        // the sleep scheduler, blockingAwait holds onDestroy until it finishes, and then a restart
        // is scheduled.
        if (tracking) {
            Completable.fromAction(this::interruptSleep)
                    .subscribeOn(sleepScheduler)
                    .blockingAwait();
            scheduleRestart();
        }

        wakeLockHelper.release();
        Timber.tag(TAG).w("onDestroy : exit");
        L.d("%s : onDestroy : exit", getClass().getSimpleName());
    }

    private void injectDependencies() {
        App.Companion.getDiComponent().inject(this);
    }

    private void interruptSleep() {
        sleepController.interrupt();
    }

    private void processCommand(Intent intent, int startId) {
        handleIntent(intent);

        pendingCommands.decrementAndGet();

        // stopSelf(startId) stops the service only if no newer start command has arrived, so a
        // later ACTION_START queued behind this one is not cut off.
        if (!tracking)
            stopSelf(startId);
    }

    private void handleIntent(Intent intent) {
        String action = intent != null && intent.getAction() != null
                ? intent.getAction()
                : ACTION_RESTORE;

        switch (action) {
            case ACTION_ALARM_RANGE:
                logEvent("ACTION_ALARM_RANGE");
                Timber.tag(TAG).w("handleIntent : ACTION_ALARM_RANGE");
                startForegroundMode();
                sleepController.alarmRange();
                break;

            case ACTION_START:
                logEvent("ACTION_START");
                Timber.tag(TAG).w("handleIntent : ACTION_START");
                startForegroundMode();
                tracking = true;
                sleepController.startTracking();
                break;

            case ACTION_FINISH:
                logEvent("ACTION_FINISH");
                Timber.tag(TAG).w("handleIntent : ACTION_FINISH");
                // This action arrives through startForegroundService, so foreground is entered
                // once before it is dropped and tracking is stopped.
                notificationHelper.startForeground(this, NotificationHelper.ServiceType.Sleep);
                stopForegroundMode();
                tracking = false;
                sleepController.stopTracking();
                break;

            case ACTION_FINISH_INTERRUPTED:
                logEvent("ACTION_FINISH_INTERRUPTED");
                Timber.tag(TAG).w("handleIntent : ACTION_FINISH_INTERRUPTED");
                startForegroundMode();
                handleFinishInterrupted(intent);
                break;

            case ACTION_RESTORE:
                logEvent("ACTION_RESTORE");
                Timber.tag(TAG).w("handleIntent : ACTION_RESTORE");
                startForegroundMode();
                handleRestore(intent);
                break;

            case ACTION_CRASH:
                logEvent("ACTION_CRASH");
                Timber.tag(TAG).w("handleIntent : ACTION_CRASH");
                // Throws from the executor thread; what follows depends on how that executor
                // handles an uncaught exception.
                handleCrash();
                break;

            default:
        }
    }

    private void handleRestore(Intent intent) {
        // A restore while already tracking is ignored, so a repeated sticky restart does not start
        // a second session.
        if (!tracking) {
            long sleepId = intent != null
                    ? intent.getLongExtra(EXTRA_SLEEP_ID, 0)
                    : 0;

            // The controller's answer becomes the tracking state; false drops foreground mode and
            // lets processCommand stop the service.
            tracking = sleepController.restoreTracking(sleepId);
            if (!tracking) {
                stopForegroundMode();
            }
        }
    }

    private void handleFinishInterrupted(Intent intent) {
        long sleepId = intent != null
                ? intent.getLongExtra(EXTRA_SLEEP_ID, 0)
                : 0;

        sleepController.finishInterruptedSleep(sleepId);
        stopForegroundMode();
        tracking = false;
    }

    private void handleCrash() {
        throw new RuntimeException("handleCrash");
    }

    private void scheduleRestart() {
        logEvent("scheduleRestart");
        Timber.tag(TAG).w("scheduleRestart");

        // No EXTRA_SLEEP_ID is attached, so the restored command reads a sleepId of 0.
        Intent intent = new Intent(this, SleepService.class);
        intent.setAction(ACTION_RESTORE);

        PendingIntent restoreIntent;
        // From Android 8.0, a service started from the background needs a foreground-service
        // PendingIntent; older versions use a plain service one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            restoreIntent = PendingIntent.getForegroundService(this, 112345, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            restoreIntent = PendingIntent.getService(this, 112345, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // Fires 2,000 ms after timeProvider's current time, e.g. a destroy at t=100000 ms
        // schedules the restore for t=102000 ms.
        AlarmManagerCompat.setExactAndAllowWhileIdle(this, restoreIntent, timeProvider.currentTimeMillis() + 2_000);
    }

    private void startForegroundMode() {
        Timber.tag(TAG).w("startForeground");
        // Set here as well as in Launcher, so isRunning also follows sticky restarts and
        // alarm-driven restores.
        Launcher.running = true;

        antiKiller.start();
        notificationHelper.startForeground(this, NotificationHelper.ServiceType.Sleep);
        AntidozeService.startIfNeed(this);
    }

    private void stopForegroundMode() {
        Timber.tag(TAG).w("stopForeground");
        Launcher.running = false;

        antiKiller.stop();
        notificationHelper.stopForeground(this, NotificationHelper.ServiceType.Sleep);
        AntidozeService.stop(this);
    }

    static String getTag() {
        return TAG;
    }

    private void logEvent(String message, Object... args) {
        L.d(getClass().getSimpleName() + " : " + message, args);
    }

    /**
     * Sends each command to SleepService as an intent through startForegroundService and updates
     * the shared running flag before the service has handled it.
     */
    public static class Launcher implements SleepServiceLauncher {

        private Context context;
        /**
         * Static and volatile because Launcher calls write it on the caller's thread and
         * SleepService writes it on the executor thread, while isRunning reads it from any
         * instance.
         */
        static volatile boolean running;

        public Launcher(Context context) {
            this.context = context;
        }

        @Override
        public void startMonitoring() {
            Timber.tag(TAG).w("startMonitoring");
            running = true;
            Intent intent = new Intent(context, SleepService.class);
            intent.setAction(SleepService.ACTION_START);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void stopMonitoring() {
            Timber.tag(TAG).w("stopMonitoring");
            running = false;
            Intent intent = new Intent(context, SleepService.class);
            intent.setAction(SleepService.ACTION_FINISH);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void restore(@Nullable long sleepId) {
            Timber.tag(TAG).w("restore");
            running = true;
            Intent intent = new Intent(context, SleepService.class);
            intent.setAction(SleepService.ACTION_RESTORE);
            intent.putExtra(SleepService.EXTRA_SLEEP_ID, sleepId);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void finishInterrupted(@Nullable long sleepId) {
            Timber.tag(TAG).w("finishInterrupted");
            running = false;
            Intent intent = new Intent(context, SleepService.class);
            intent.setAction(SleepService.ACTION_FINISH_INTERRUPTED);
            intent.putExtra(SleepService.EXTRA_SLEEP_ID, sleepId);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public void crash() {
            Timber.tag(TAG).w("crash");
            Intent intent = new Intent(context, SleepService.class);
            intent.setAction(SleepService.ACTION_CRASH);
            ContextCompat.startForegroundService(context, intent);
        }

        @Override
        public boolean isRunning() {
            // Reflects the last request or foreground change, not a state confirmed by the
            // controller.
            return running;
        }
    }
}
