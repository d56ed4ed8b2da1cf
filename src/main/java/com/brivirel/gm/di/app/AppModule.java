/*
 * Root module holding the Application passed to its constructor, plus static factories for sounds,
 * sleep statistics, session observing, notifications and the reminder and ring service launchers.
 * Only provideApplication needs a module instance; the rest are static and create a new object per
 * call. The NotificationHelper built here is also an input of provideRingLauncher, so the ring
 * launcher depends on the notification setup.
 */
package com.brivirel.gm.di.app;

import android.app.Application;
import android.content.Context;

import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.AppSessionObserver;
import com.brivirel.gm.common.ServerConfigManager;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.reminder.domain.ReminderServiceLauncher;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.ring.impl.RingLauncher;
import com.brivirel.gm.ring.impl.RingService;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.util.TimeFormatter;

/**
 *Root module
 */
public class AppModule {

    public static final String WAKE_LOCK_SCREEN = "screen wake lock for ringing";
    public static final String WAKE_LOCK_RING = "wake lock for ringing";
    public static final String WAKE_LOCK_SLEEP = "wake lock for sleep";
    public static final String WAKE_LOCK_TIMER = "wake lock for sleep timer";

    /**
     * Kept for the module's lifetime and returned as-is by provideApplication; the constructor
     * performs no null check, but AppModule_ProvideApplicationFactory rejects a null here when the
     * value is requested.
     */
    private final Application app;

    public AppModule(Application application) {
        app = application;
    }

    public Application provideApplication() {
        return app;
    }

    static BuiltInSounds provideBuiltInSounds() {
        return new BuiltInSounds();
    }

    static SleepStatsCollector provideSleepAnalyticsHolder() {
        return new SleepStatsCollector();
    }

    static AppSessionObserver provideAppSessionObserver(ServerConfigManager serverConfigManager) {
        return new AppSessionObserver(serverConfigManager);
    }

    static NotificationHelper provideNotificationHelper(Context context, TimeFormatter timeFormatter, RingingObserver ringingObserver) {
        return new NotificationHelper(context, timeFormatter, ringingObserver);
    }

    static ReminderServiceLauncher provideReminderServiceLauncher(Context context) {
        return new ReminderService.Launcher(context);
    }

    static RingLauncher provideRingLauncher(Context context, AppLauncher appLauncher, NotificationHelper helper) {
        return new RingService.Launcher(context, appLauncher, helper);
    }
}
