/*
 * Tracks the app session from activity lifecycle callbacks and from screen-off and user-present
 * broadcasts. It drives an integer state through changeState, publishes state changes on
 * stateEvents and publishes activity callbacks on activityEvents. A resume moves the state to 101
 * while the screen is on and unlocked. When the last started activity stops, other than for a
 * configuration change, the state moves to 200 and MSG_FINISH_SESSION is posted. After
 * finishSessionTimeout that message moves the state to 202, unless a resume brings it back to 101
 * first. init must run before lifecycle callbacks drive state changes, because it creates stats
 * and the screen event stream.
 */
package com.brivirel.android.sessiontracker;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.sessiontracker.stats.SessionTrackerStats;
import com.brivirel.android.sessiontracker.stats.SessionTrackerStatsImpl;
import com.brivirel.android.support.RxBroadcastReceiver;
import com.brivirel.android.support.ServiceStarter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.Unit;

import org.apache.commons.collections4.map.ListOrderedMap;

/**
 * Tracks app user session state.
 */
public class SessionTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "SessionTracker";
    /**
     * Handler message ids. sendDelayedMessage removes any earlier copy first, so at most one of
     * each is pending.
     */
    private static final int MSG_FINISH_SESSION = 123;
    private static final int MSG_RELEASE_EVENTS = 223;


    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed tracker.
     */
    private static volatile SessionTracker instance;

    /**
     * Launch type.
     */
    public enum SessionType {
        COLD,
        HOT
    }

    /**
     * Launch options of the app.
     */
    public static class SessionLaunchOptions {

        /**
         * session launch type
         */
        public SessionType sessionType;

        /**
         * launch url
         */
        @Nullable
        public String url;

        /**
         * application start bundle extras
         */
        @Nullable
        public Bundle extras;

        public SessionLaunchOptions(SessionType sessionType,
                                    @Nullable String url,
                                    @Nullable Bundle extras) {
            this.sessionType = sessionType;
            this.url = url;
            this.extras = extras;
        }

        @Override
        public String toString() {
            return "SessionLaunchOptions{" +
                    "sessionType=" + sessionType +
                    ", url='" + url + '\'' +
                    ", extras=" + extras +
                    '}';
        }
    }

    private Handler handler;

    private KeyguardManager keyguardManager;
    private PowerManager powerManager;

    private Disposable screenEventsDisposable;

    private long finishSessionTimeout = 2000;
    private boolean initialized;
    /**
     * Set true on entering 101 and false on entering 202. changeState ignores 200 while this is
     * false, so the finish timeout is only scheduled after a session has been up.
     */
    private boolean sessionUp;

    private boolean activityOnScreen;
    /**
     * Copied from the last stopped activity's isChangingConfigurations and cleared at the end of
     * onActivityStarted. As a result, a rotation neither clears activityOnScreen nor moves the
     * state to 200.
     */
    private boolean activityChangingConfiguration;
    private boolean ignoreKeyguard;

    private WeakReference<Application> appRef;

    /**
     * Both counts are clamped at zero on decrement, so an unmatched stop or pause cannot drive
     * them negative.
     */
    private int startedActivitiesCount;
    private int resumedActivitiesCount;

    private int currentState;
    /**
     * Keyed by activity hashCode and kept in creation order by ListOrderedMap. The values are weak
     * references, so the map does not keep activities alive.
     */
    private ListOrderedMap<Integer, WeakReference<Activity>> activityRef;
    private WeakReference<Activity> resumedActivityRef;


    private PublishSubject<Pair<Integer, Activity>> activityEvents = PublishSubject.create();
    private PublishSubject<Integer> stateEvents = PublishSubject.create();
    private Observable<Intent> screenEvents;

    private ServiceStarter serviceStarter = new ServiceStarter();
    private SessionLaunchOptions sessionLaunchOptions = null;

    /**
     * Updated only while activityEvents has observers. With no subscribers it stays null, and
     * updateLaunchOptions then treats each lone activity start as a COLD launch.
     */
    private Pair<Integer, Activity> lastActivityEvent = null;

    private SessionTrackerStatsImpl stats;

    private SessionTracker() {
        handler = new Handler(Looper.getMainLooper(), this);
        appRef = new WeakReference<>(null);
        activityRef = new ListOrderedMap<>();
        currentState = 202;

        ignoreKeyguard = false;
    }

    private void cancelMessages(int what) {
        handler.removeMessages(what);
    }

    private void updateLaunchOptions(Activity activity) {
        // With exactly one created activity, the launch is COLD if no event was recorded or the
        // last one was a creation (100), and HOT otherwise. For example, a first launch emits 100
        // and then starts, giving COLD; returning to a stopped activity that is still alive finds
        // 201, giving HOT. With more than one activity, options are replaced (always HOT) only
        // while the state is 202.
        if (activityRef.size() == 1) {
            SessionType sessionType = SessionType.HOT;
            // cold launch unless the last activity event was something other than a creation
            if (lastActivityEvent == null || lastActivityEvent.first == 100) {
                sessionType = SessionType.COLD;
            }

            String url = null;
            Bundle extras = null;
            // url is the intent's data URI as text and extras is its bundle. Both stay null when
            // the activity has no intent.
            Intent intent = activity.getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    url = data.toString();
                }
                extras = intent.getExtras();
            }

            sessionLaunchOptions = new SessionLaunchOptions(sessionType, url, extras);
        } else {

            if (currentState == 202) {
                SessionType sessionType = SessionType.HOT;

                String url = null;
                Bundle extras = null;
                Intent intent = activity.getIntent();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        url = data.toString();
                    }
                    extras = intent.getExtras();
                }

                sessionLaunchOptions = new SessionLaunchOptions(sessionType, url, extras);
            }
        }
    }


    /**
     * Returns SessionTracker singleton.
     *
     * @return SessionTracker
     */
    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    /**
     * True when the device is interactive and, unless ignoreKeyguard is set, the keyguard is not
     * restricting input. It uses the managers set in init.
     */
    private boolean isScreenOnAndUnlocked() {
        boolean result;

        boolean isScreenOn = powerManager.isInteractive();
        Log.isLoggable(TAG, Log.DEBUG);

        if (ignoreKeyguard) {
            result = isScreenOn;
        } else {
            boolean inKeyguardRestrictedInputMode = keyguardManager.inKeyguardRestrictedInputMode();
            Log.isLoggable(TAG, Log.DEBUG);

            result = isScreenOn && !inKeyguardRestrictedInputMode;
        }

        return result;
    }

    private boolean hasStartedActivities(Intent intent) {
        return startedActivitiesCount > 0;
    }

    /**
     * Screen-off moves the state to 200 only if the device is now off or locked, and user-present
     * moves it to 101 only while an activity is resumed. Other actions are ignored.
     */
    private void onScreenBroadcast(Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_SCREEN_OFF.equals(action) && !isScreenOnAndUnlocked()) {
            Log.isLoggable(TAG, Log.DEBUG);

            changeState(200);
        } else if (Intent.ACTION_USER_PRESENT.equals(action) && resumedActivitiesCount > 0) {
            Log.isLoggable(TAG, Log.DEBUG);

            changeState(101);
        }
    }

    /**
     * appRef is weak, so the context may be null, and SessionService then does nothing.
     */
    private Unit startSessionService() {
        SessionService.startService(appRef.get());
        return null;
    }

    private Unit stopSessionService() {
        SessionService.stopService(appRef.get());
        return null;
    }

    /**
     * Publishes currentState on stateEvents. changeState also calls it for passing states, so
     * subscribers may receive a 200 or 201 that currentState does not keep.
     */
    private synchronized void applyStateChange() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            switch (currentState) {
                case 101:
                    // Inside this branch, 101 asks ServiceStarter to start SessionService and 202
                    // asks it to stop; other states touch no service.
                    serviceStarter.startService(this::startSessionService);
                    break;

                case 202:
                    serviceStarter.stopService(this::stopSessionService);
                    break;

                default:
                    // nothing to do here
            }
        }

        stateEvents.onNext(currentState);
    }

    /**
     * Emits the (state, activity) pair and records it only while someone observes; otherwise the
     * event is dropped. The codes are 100 created, 101 started, 102 resumed, 200 paused, 201
     * stopped and 202 destroyed.
     */
    private void emitActivityState(Activity activity, int state) {
        Log.isLoggable(TAG, Log.INFO);

        if (activityEvents.hasObservers()) {
            Activity a = activity;

            lastActivityEvent = new Pair<>(state, a);

            activityEvents.onNext(lastActivityEvent);
        }
    }

    /**
     * Removing first restarts the delay, so repeated calls leave only the latest message pending.
     */
    private void sendDelayedMessage(int msgRelease, long delay) {
        handler.removeMessages(msgRelease);
        handler.sendEmptyMessageDelayed(msgRelease, delay);
    }

    private synchronized void changeState(int state) {
        // The call is a no-op for the state already held, for 101 while the screen is off or
        // locked, and for 200 while no session is up.
        if (currentState == state) {
            return;
        }

        if (state == 101 && !isScreenOnAndUnlocked()) {
            return;
        }
        if (state == 200 && !this.sessionUp) {
            return;
        }


        // From 101, a request for 202 first emits 200, so subscribers see 101, then 200, then 202.
        // From 202, a request for 200 is dropped.
        switch (currentState) {
            case 101:
                // pass through state 200 before the session is destroyed
                if (state == 202) {
                    currentState = 200;
                    applyStateChange();
                }
                break;

            case 200:
                // the session comes back before the finish timeout fired
                if (state == 101 && this.sessionUp) {
                    cancelMessages(MSG_FINISH_SESSION);

                    // Example: the last activity stops at 0 ms, which sets 200 and posts the
                    // finish for 2000 ms. A resume at 1500 ms lands here, so the finish is
                    // cancelled, subscribers get 201, and the state becomes 101 without emitting
                    // 101 or recording stats.
                    currentState = 201;
                    applyStateChange();

                    currentState = 101;
                    return;
                }
                break;

            case 202:
                if (state == 200) {
                    return;
                }
                break;
        }
        currentState = state;

        // Only states that reach this line are recorded with their entry time; the passing 200 and
        // 201 above are not. stats is created in init.
        stats.putSessionEvent(new Date(), currentState);

        switch (currentState) {
            case 101:
                this.sessionUp = true;
                break;

            case 200:
                // finish the session after the timeout unless it comes back first
                sendDelayedMessage(MSG_FINISH_SESSION, finishSessionTimeout);
                break;

            case 202:
                this.sessionUp = false;
                break;
        }

        applyStateChange();
    }

    /**
     * Returns observable which emits activity events.
     *
     * @return Observable
     */
    public Observable<Pair<Integer, Activity>> asActivityObservable() {
        return activityEvents;
    }

    /**
     * Returns observable which emits session state changes.
     *
     * @return Observable
     */
    public Observable<Integer> asObservable() {
        return stateEvents;
    }

    /**
     * Called from SessionService.onTaskRemoved. It cancels the timeout first so that a pending
     * finish cannot fire after the state is already 202.
     */
    void finishSession() {
        cancelMessages(MSG_FINISH_SESSION);
        changeState(202);
    }

    /**
     * Returns {@link ListOrderedMap} storage of created activities
     *
     * @return activities
     */
    public ListOrderedMap<Integer, WeakReference<Activity>> getActivityRef() {
        // Returns the live map rather than a copy, so callers' changes affect
        // getForegroundActivity and the launch-option checks.
        return activityRef;
    }

    /**
     * Returns current session state.
     *
     * @return session state
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Returns session termination timeout in milliseconds.
     *
     * @return Session termination timeout in milliseconds.
     */
    public long getFinishSessionTimeout() {
        return finishSessionTimeout;
    }

    /**
     * Returns the most recently created {@link Activity} that is still alive.
     *
     * @return activity or null
     */
    @Nullable
    public Activity getForegroundActivity() {
        // Walks from the newest entry back and skips references whose activity has been collected.
        for (int i = activityRef.size() - 1; i >= 0; i--) {
            Activity activity = activityRef.getValue(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Returns current resumed {@link Activity}.
     *
     * @return activity or null
     */
    @Nullable
    public Activity getResumedActivity() {
        return resumedActivityRef != null ? resumedActivityRef.get() : null;
    }

    /**
     * Returns session launch options.
     *
     * @return session launch options
     */
    @Nullable
    public SessionLaunchOptions getSessionLaunchOptions() {
        return sessionLaunchOptions;
    }

    /**
     * Returns started activities count.
     *
     * @return activity count
     */
    public int getStartedActivitiesCount() {
        return startedActivitiesCount;
    }

    /**
     * Returning false lets the Handler also run its own handleMessage after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH_SESSION:
                changeState(202);
                break;

            case MSG_RELEASE_EVENTS:
                Log.isLoggable(TAG, Log.DEBUG);

                if (screenEventsDisposable != null) {
                    screenEventsDisposable.dispose();
                    screenEventsDisposable = null;
                }
                break;
        }
        return false;
    }

    /**
     * Call this method to init SessionTracker
     *
     * @param application {@link Application}
     */
    public synchronized void init(@NonNull Application application) {
        if (initialized) {
            Log.isLoggable(TAG, Log.INFO);
            return;
        }

        appRef = new WeakReference<>(application);

        application.registerActivityLifecycleCallbacks(this);

        keyguardManager = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        // Screen-off and user-present broadcasts pass only while at least one activity is started.
        // They update the state through onScreenBroadcast as a side effect of the subscription.
        screenEvents = RxBroadcastReceiver.create(application, intentFilter)
                .filter(intent -> {
                    return hasStartedActivities(intent);
                })
                .doOnNext(this::onScreenBroadcast);

        screenEventsDisposable = screenEvents.subscribe();

        initialized = true;

        stats = new SessionTrackerStatsImpl(application.getApplicationContext(), currentState);
    }

    /**
     * Returns true if the last stopped activity was changing its configuration
     *
     * @return is waiting for configuration
     */
    public boolean isActivityChangingConfiguration() {
        return activityChangingConfiguration;
    }

    /**
     * Returns true if started activities count >= 1
     *
     * @return true if activity on the screen
     */
    public boolean isActivityOnScreen() {
        return activityOnScreen;
    }

    /**
     * Returns if session tracker is initialized.
     *
     * @return is SessionTracker initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns true, if session up
     *
     * @return true, if session tracker has started application session
     */
    public boolean isSessionUp() {
        return sessionUp;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityRef.put(activity.hashCode(), new WeakReference<>(activity));

        // The first created activity cancels a pending release and resubscribes if the earlier
        // subscription was disposed.
        if (activityRef.size() == 1) {
            cancelMessages(MSG_RELEASE_EVENTS);

            if (screenEventsDisposable == null) {
                Log.isLoggable(TAG, Log.DEBUG);

                screenEventsDisposable = screenEvents.subscribe();
            }
        }

        emitActivityState(activity, 100);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The (Object) cast selects ListOrderedMap's remove by key rather than remove by index.
        activityRef.remove((Object) activity.hashCode());
        if (activityRef.size() == 0) {
            // release the screen events subscription after a delay when no activities are left
            sendDelayedMessage(MSG_RELEASE_EVENTS, 5000);
        }

        emitActivityState(activity, 202);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing only clears the resumed reference and notifies activity observers; the session
        // state changes on stop, not on pause.
        resumedActivitiesCount--;
        if (resumedActivitiesCount < 0) resumedActivitiesCount = 0;

        resumedActivityRef = null;

        emitActivityState(activity, 200);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivitiesCount++;
        // The cast selects get by key rather than get by index. The result is null for an activity
        // not recorded at creation.
        resumedActivityRef = activityRef.get((Object) activity.hashCode());

        // changeState runs before the activity event is emitted, so activity observers see the new
        // session state already applied.
        changeState(101);
        emitActivityState(activity, 102);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivitiesCount++;
        if (startedActivitiesCount == 1 && !activityChangingConfiguration) {
            activityOnScreen = true;
        }

        // Launch options are computed before this start is emitted, so lastActivityEvent still
        // holds the previous event.
        updateLaunchOptions(activity);

        emitActivityState(activity, 101);
        this.activityChangingConfiguration = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivitiesCount--;
        if (startedActivitiesCount < 0) startedActivitiesCount = 0;
        // Example: rotating the only activity gives a count of 0 with isChangingConfigurations
        // true, so nothing changes. Pressing home gives false, which moves the state to 200 and
        // starts the finish timeout.
        activityChangingConfiguration = activity.isChangingConfigurations();
        if (startedActivitiesCount == 0 && !activityChangingConfiguration) {
            activityOnScreen = false;//There is no activity shown on the screen
            changeState(200);
        }

        emitActivityState(activity, 201);

    }


    /**
     * Sets session termination timeout.
     * Increase this value if your app is closing too early.
     *
     * @param finishSessionTimeout timeout in milliseconds
     */
    public void setFinishSessionTimeout(long finishSessionTimeout) {
        Log.isLoggable(TAG, Log.INFO);

        // Takes effect at the next move to 200; a finish message already pending keeps its old
        // delay.
        this.finishSessionTimeout = finishSessionTimeout;
    }

    /**
     * If set to true, {@link KeyguardManager#inKeyguardRestrictedInputMode()} won't be called.
     *
     * @param ignoreKeyguard call InKeyguardRestrictedInputMode ?
     */
    public void setIgnoreKeyguard(boolean ignoreKeyguard) {
        this.ignoreKeyguard = ignoreKeyguard;
    }

    /**
     * Session statistics
     *
     * @return session statistics.
     */
    @NonNull
    public SessionTrackerStats stats() {
        return stats;
    }
}
