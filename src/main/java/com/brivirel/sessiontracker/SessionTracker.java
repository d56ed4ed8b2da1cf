/*
 * Tracks whether the app has an active user session from activity lifecycle callbacks and
 * screen-off and user-present broadcasts. It reports each change to SessionObservers and an Rx
 * stream, and starts or stops SessionService. A resume on an interactive, unlocked device starts
 * the session (101). The last started activity stopping, or the screen going off while locked,
 * sets may-stop (200) and schedules a Handler message that stops it (202) after
 * finishSessionTimeout. A resume in that window merges (201, then back to 101). All session rules
 * live in the synchronized transitionTo, and init wires the callbacks and broadcasts once.
 */
package com.brivirel.sessiontracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionTracker implements Application.ActivityLifecycleCallbacks, Handler.Callback {

    /**
     * Handler codes: MSG_FINISH ends a paused session, and MSG_DESTROY_DELAYED drops the screen
     * subscription after the last activity is gone.
     */
    private static final int MSG_FINISH = 123;
    private static final int MSG_DESTROY_DELAYED = 223;
    private static final String TAG = "SessionTracker";
    private static SessionTracker instance;
    private boolean activityChangingConfiguration;
    private boolean activityOnScreen;
    /**
     * Milliseconds a session stays in 200 before MSG_FINISH moves it to 202.
     */
    private long finishSessionTimeout = 2000;
    private boolean initialized;
    private KeyguardManager keyguardManager;
    /**
     * Set true by a transition to 101 and false by one to 202. The merge path leaves it true.
     */
    private boolean sessionUp = false;

    private PowerManager powerManager;

    /**
     * Emits per-activity pairs with activity codes 100 created, 101 started, 102 resumed, 200
     * paused, 201 stopped and 202 destroyed. These numbers overlap the session codes but mean
     * different things here.
     */
    private io.reactivex.subjects.PublishSubject<Pair<Integer, Activity>> activitySubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Keyed by activity hashCode in creation order, so the last live entry is the most recently
     * created activity. The values are weak so that destroyed activities can be collected.
     */
    private org.apache.commons.collections4.map.ListOrderedMap<Integer, WeakReference<Activity>> activityRefs;

    /**
     * Both counts are clamped at zero in the stop and pause callbacks, so unmatched callbacks
     * never drive them negative.
     */
    int startedActivitiesCount;
    int resumedActivitiesCount;
    private WeakReference<Activity> resumedActivity;

    private WeakReference<Context> contextRef;

    private boolean ignoreKeyguard = false;
    private List<SessionObserver> observers = new CopyOnWriteArrayList<>();
    private io.reactivex.disposables.Disposable screenStateSubscription;
    private Handler handler;

    private io.reactivex.subjects.PublishSubject<Integer> stateSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Session state is 101 started, 200 may stop, 201 merged or 202 stopped. It starts at 202, and
     * 201 holds only while observers are told of a merge.
     */
    private int state = 202;
    private Observable<Intent> screenEvents;

    private SessionTracker() {
        // Handler(Callback) binds to the calling thread's Looper, so the first getInstance call
        // needs a thread that has one, such as the main thread.
        this.handler = new Handler(this);
        this.activityRefs = new org.apache.commons.collections4.map.ListOrderedMap<>();
        this.contextRef = new WeakReference<Context>(null);
    }

    /**
     * Applies the session rules in order, and each early return drops the request without
     * notifying anyone. Example: stopSession from 101 first sets and announces 200, then falls
     * through to set 202, clear sessionUp and announce the stop, so observers see may-stop
     * followed by stop.
     */
    @SuppressLint("SwitchIntDef")
    final synchronized void transitionTo(int state) {
        //Return if state not changes
        if (this.state == state) {
            return;
        }
        //Unlock user event
        if (state == 101 && !isInteractiveAndUnlocked()) {
            return;
        }
        //If session not active can't call onSessionMayStop
        if (state == 200 && !sessionUp) {
            return;
        }
        //A stopped session can't move to pause
        if (this.state == 202 && state == 200) {
            return;
        }
        //A started session goes through pause before it stops
        if (this.state == 101 && state == 202) {
            this.state = 200;
            notifyObservers();
        }
        //No need to start session if paused
        if (this.state == 200 && state == 101 && sessionUp) {
            //Technically session is merged
            cancelMessage(MSG_FINISH);
            // Observers see 201, then the state returns to 101 without a second start notice or
            // service start, and sessionUp stays true.
            this.state = 201;
            notifyObservers();
            this.state = 101;
            return;
        }
        //Set pause to stopped after timeout
        if (state == 200) {
            // Example: with the default 2000 ms, a pause at time t becomes stopped at t + 2000 ms
            // unless a resume merges it first. Rescheduling replaces any finish already pending.
            scheduleMessage(MSG_FINISH, finishSessionTimeout);
        }
        this.state = state;

        if (state == 101) {
            sessionUp = true;
        } else if (state == 202) {
            sessionUp = false;
        }

        notifyObservers();
    }

    private void scheduleMessage(int msg, long delay) {
        // Removing first keeps at most one pending message per code, so the delay counts from the
        // latest call.
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, delay);
    }

    /**
     * Builds log text only when the tag is loggable at INFO, and builds a pair only when something
     * subscribes.
     */
    private void notifyActivityState(Activity activity, @ActivityState int state) {

        //Log only if logging enabled
        if (Log.isLoggable(TAG, Log.INFO)) {
            String activityName = activity.getClass().getSimpleName();
            switch (state) {
                case 100:
                    Log.i(TAG, "[ActivityState] Created : " + activityName);
                    break;
                case 202:
                    Log.i(TAG, "[ActivityState] Destroyed : " + activityName);
                    break;
                case 200:
                    Log.i(TAG, "[ActivityState] Paused : " + activityName);
                    break;
                case 102:
                    Log.i(TAG, "[ActivityState] Resumed : " + activityName);
                    break;
                case 101:
                    Log.i(TAG, "[ActivityState] Started : " + activityName);
                    break;
                case 201:
                    Log.i(TAG, "[ActivityState] Stopped : " + activityName);
                    break;
            }
        }

        if (activitySubject.hasObservers()) {
            activitySubject.onNext(new Pair<>(state, activity));
        }
    }

    private void onScreenIntent(Intent intent) {
        String action = intent.getAction();
        // Screen off ends the session only if the device is not both interactive and unlocked. The
        // filter in init passes these broadcasts only while an activity is started.
        if (Intent.ACTION_SCREEN_OFF.equals(action) && !isInteractiveAndUnlocked()) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "received ACTION_SCREEN_OFF");
            }
            transitionTo(200);
        } else if (Intent.ACTION_USER_PRESENT.equals(action) && resumedActivitiesCount > 0) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "received ACTION_USER_PRESENT");
            }
            transitionTo(101);
        }
    }

    private synchronized void notifyObservers() {

        //Log only if logging enabled
        if (Log.isLoggable(TAG, Log.INFO)) {
            switch (state) {
                case 201:
                    Log.i(TAG, "[Session] merged");
                    break;
                case 200:
                    Log.i(TAG, "[Session] may_stop");
                    break;
                case 101:
                    Log.i(TAG, "[Session] started");
                    break;
                case 202:
                    Log.i(TAG, "[Session] stopped");
                    break;
            }
        }

        // Found before dispatch, and null if every weak reference has been cleared.
        Activity currentActivity = getForegroundActivity();
        switch (state) {
            case 101:
                SessionService.startService(contextRef.get());
                // The copy-on-write list lets observers register or unregister during this loop
                // without disturbing it.
                for (final SessionObserver observer : observers) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Notifying " + observer + " about session start");
                    }
                    observer.onSessionStart(currentActivity);
                }
                break;
            case 200:
                for (final SessionObserver observer : observers) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Notifying " + observer + " about session is going to stop");
                    }
                    observer.onSessionMayStop(currentActivity);
                }
                break;
            case 201:
                for (final SessionObserver observer : observers) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Notifying " + observer + " about session merge");
                    }
                    observer.onSessionMerged(currentActivity);
                }
                break;
            case 202:
                SessionService.stopService(contextRef.get());
                for (final SessionObserver observer : observers) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "Notifying " + observer + " about session stop");
                    }
                    observer.onSessionStop();
                }
                break;
        }

        // Subscribers get every announced state, including the brief 201.
        stateSubject.onNext(state);
    }

    private void cancelMessage(int msg) {
        handler.removeMessages(msg);
    }

    /**
     * Reads the managers set in init, so init must run first. It uses isInteractive on API 20 and
     * later and isScreenOn before that, and with ignoreKeyguard a locked screen counts as
     * unlocked.
     */
    final boolean isInteractiveAndUnlocked() {
        boolean interactive;
        if (Build.VERSION.SDK_INT >= 20) {
            interactive = powerManager.isInteractive();
        } else {
            interactive = powerManager.isScreenOn();
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[Screen] Is interactive: " + interactive);
        }

        boolean keyguarded;
        if (ignoreKeyguard) {
            keyguarded = false;
        } else {
            keyguarded = keyguardManager.inKeyguardRestrictedInputMode();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[Screen] Is locked: " + keyguarded);
            }
        }
        return interactive && !keyguarded;
    }

    /**
     * Creates the single instance lazily, checking again under the class lock so that concurrent
     * first calls do not each construct one.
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

    public boolean isSessionUp() {
        return sessionUp;
    }

    void stopSession() {
        // Cancelling first keeps a pending finish from firing after the stop.
        cancelMessage(MSG_FINISH);
        transitionTo(202);
    }

    /**
     * @return Observable that emits pairs of {@link ActivityState} and activity
     */
    public Observable<Pair<Integer, Activity>> asActivityObservable() {
        return activitySubject;
    }

    /**
     * @return Observable that emits all session state changes
     */
    public Observable<Integer> asObservable() {
        return stateSubject;
    }

    /**
     * @return current session state
     */
    public int getCurrentState() {
        return state;
    }

    public long getFinishSessionTimeout() {
        return finishSessionTimeout;
    }

    public Activity getForegroundActivity() {
        // Walks from the newest entry to the oldest and returns the first activity not yet
        // collected.
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            WeakReference<Activity> activityRef = activityRefs.getValue(i);
            Activity activity = activityRef.get();
            if (activity != null) {
                return activity;
            }
        }

        return null;
    }

    public Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }

    public int getStartedActivitiesCount() {
        return startedActivitiesCount;
    }

    /**
     * MSG_FINISH moves a paused session to stopped. MSG_DESTROY_DELAYED disposes the screen
     * subscription, so onActivityCreated will later create a fresh one.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH:
                transitionTo(202);
                break;
            case MSG_DESTROY_DELAYED:
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Dispose screen state observable");
                }
                if (screenStateSubscription != null) {
                    screenStateSubscription.dispose();
                    screenStateSubscription = null;
                }
                break;
        }
        // Returning false lets Handler run its own handleMessage afterwards as well.
        return false;
    }

    /**
     * Context in this case is needed to later start new services when needed
     *
     * @param context application context
     */
    public synchronized void init(Application context) {
        // A second call is ignored, so the context, managers and subscription from the first call
        // stay in place.
        if (initialized) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, "Already initialized");
            }
            return;
        }
        this.contextRef = new WeakReference<Context>(context);

        context.registerActivityLifecycleCallbacks(this);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Broadcasts are dropped while no activity is started, and the rest reach onScreenIntent
        // as a side effect of subscribing.
        screenEvents = BroadcastObservable.create(context, filter)
                .filter(intent -> startedActivitiesCount > 0)
                .doOnNext(this::onScreenIntent);
        screenStateSubscription = screenEvents.subscribe();
        initialized = true;
    }

    public boolean isActivityChangingConfiguration() {
        return activityChangingConfiguration;
    }

    public boolean isActivityOnScreen() {
        return activityOnScreen;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The hashCode key lets the later callbacks find or remove this activity.
        activityRefs.put(activity.hashCode(), new WeakReference<>(activity));
        // The first activity after all were destroyed cancels a pending dispose, and resubscribes
        // if the dispose already ran.
        if (activityRefs.size() == 1) {
            cancelMessage(MSG_DESTROY_DELAYED);
            if (screenStateSubscription == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Instantiate screen state observable");
                }
                screenStateSubscription = screenEvents.subscribe();
            }
        }
        notifyActivityState(activity, 100);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //Remove reference before checking empty state
        activityRefs.remove(Integer.valueOf(activity.hashCode()));
        // An activity created within the 5000 ms delay cancels the dispose.
        if (activityRefs.size() == 0) {
            //Dispose screen state observable after a delay
            scheduleMessage(MSG_DESTROY_DELAYED, 5000);
        }
        notifyActivityState(activity, 202);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivitiesCount--;
        if (resumedActivitiesCount < 0) {
            resumedActivitiesCount = 0;
        }
        // Cleared on every pause, even when another activity is still resumed.
        resumedActivity = null;
        notifyActivityState(activity, 200);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivitiesCount++;
        // Null if onActivityCreated never recorded this activity.
        resumedActivity = activityRefs.get(activity.hashCode());

        // Each resume asks for 101. An unchanged state returns early, and a paused session merges.
        transitionTo(101);
        notifyActivityState(activity, 102);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //nothing to do here
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivitiesCount++;

        //onStart will be called before onStop() so we just avoid state changing
        if (startedActivitiesCount == 1 && !activityChangingConfiguration) {
            // Example: an activity that rotates stops with isChangingConfigurations true, so the
            // count reaches 0 without a pause. Its new instance then starts with the flag set,
            // skips this step, and the flag is reset.
            activityOnScreen = true;
        }
        notifyActivityState(activity, 101);
        activityChangingConfiguration = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivitiesCount--;
        if (startedActivitiesCount < 0) {
            startedActivitiesCount = 0;
        }
        //onStart will be called before onStop() so we need to track it
        activityChangingConfiguration = activity.isChangingConfigurations();

        // Only the last started activity stopping outside a configuration change pauses the
        // session and schedules the finish.
        if (startedActivitiesCount == 0 && !activityChangingConfiguration) {
            activityOnScreen = false;
            transitionTo(200);
        }
        notifyActivityState(activity, 201);
    }

    public void registerSessionObserver(SessionObserver observer) {
        observers.add(observer);
    }

    /**
     * Applies to pauses scheduled later, while a finish already pending keeps its old delay.
     */
    public void setFinishSessionTimeout(long timeout) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "[Session] timeout set: " + timeout + "ms");
        }

        this.finishSessionTimeout = timeout;
    }

    /**
     * When true, isInteractiveAndUnlocked ignores the lock screen, so an interactive screen alone
     * allows a start.
     */
    public void setIgnoreKeyguard(boolean ignoreKeyguard) {
        this.ignoreKeyguard = ignoreKeyguard;
    }

    public void unregisterSessionStartobserver(SessionObserver observer) {
        observers.remove(observer);
    }

}
