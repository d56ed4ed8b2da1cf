/*
 * Hosts the app's single content container and its navigation drawer, and routes launch and new
 * intents to a screen. On create it builds a per-activity injection component, binds the drawer,
 * then turns the intent's integer "action" extra into a screen choice: ringing, alarm list, clock,
 * statistics or the default initial content. On a fresh start it first checks for pending sleep
 * statistics and for an interrupted sleep session to resume or stop. A drawer pick is only stored
 * in pendingMenuId and acted on once the drawer reports it has closed. Every screen swap goes
 * through replaceFragment and clearBackStack on the lt_content container.
 */
package com.brivirel.gm.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmScheduler;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.impl.AlarmListFragment;
import com.brivirel.gm.analytics.Analytics;
import com.brivirel.gm.app.App;
import com.brivirel.gm.billing.PurchaseFailedEvent;
import com.brivirel.gm.clock.impl.ClockFragment;
import com.brivirel.gm.common.ActivityTracker;
import com.brivirel.gm.common.AppPreferences;
import com.brivirel.gm.common.fragment.AlertDialogFragment;
import com.brivirel.gm.common.fragment.GmHelpFragment;
import com.brivirel.gm.common.fragment.MenuFragment;
import com.brivirel.gm.common.fragment.core.ToolbarFragment;
import com.brivirel.gm.common.view.MeasureUtils;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.di.activity.ActivityComponent;
import com.brivirel.gm.di.activity.ActivityModule;
import com.brivirel.gm.permission.impl.LocationPermissionFragment;
import com.brivirel.gm.permission.impl.PermissionHelper;
import com.brivirel.gm.reminder.domain.ReminderScheduler;
import com.brivirel.gm.ring.impl.RingingFragment;
import com.brivirel.gm.ring.impl.RingingManager;
import com.brivirel.gm.settings.impl.fragment.SettingsFragment;
import com.brivirel.gm.sleep.data.SleepRepository;
import com.brivirel.gm.sleep.domain.SleepTrackingUseCase;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.sleeptimer.impl.fragment.SleepTimerFragment;
import com.brivirel.gm.statistic.domain.StatisticsRepository;
import com.brivirel.gm.statistic.impl.fragment.StatisticsFragment;
import com.brivirel.gm.statistic.impl.fragment.WeeksStatsFragment;
import com.brivirel.gm.util.SleepNotifier;
import com.brivirel.gm.util.log.AppLog;

import dagger.Lazy;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements DrawerLayout.DrawerListener {

    /**
     * Lazy wrappers mean the statistics and sleep repositories are only built when
     * processSleepAction actually has to load a sleep.
     */
    @Inject Lazy<StatisticsRepository> statisticsProvider;
    @Inject SleepServiceLauncher sleepService;
    @Inject SleepNotifier sleepNotifier;

    /**
     * Filled by ButterKnife.bind in onCreate and nulled by the binder's unbind; it is null before
     * that point.
     */
    @Bind(R.id.lt_drawer)
    DrawerLayout drawer;

    @Inject AlarmScheduler alarmScheduler;
    @Inject RingingManager ringingManager;
    @Inject ReminderScheduler reminderManager;
    @Inject ActivityTracker activityTracker;
    @Inject PermissionHelper permissionHelper;
    @Inject AppPreferences preferences;
    @Inject SleepTrackingUseCase sleepUseCase;
    /**
     * Used only for ad control: pausing around the permission and ringing screens, resuming and
     * refreshing after the permission result, and showing the menu interstitial.
     */
    @Inject AdManager analytics;
    @Inject TimeProvider timeProvider;
    @Inject Lazy<SleepRepository> sleepRepositoryProvider;

    /**
     * Created in initAppComponent and set to null in onDestroy, so getAppComponent returns null
     * after destruction.
     */
    private ActivityComponent appComponent;
    /**
     * Drawer item waiting for the drawer to close; 0 means nothing is pending, and
     * dispatchPendingMenuItem resets it to 0 after acting.
     */
    private int pendingMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first because activityTracker on the next line, and preferences and the
        // schedulers further down, are all injected fields.
        initAppComponent();
        activityTracker.attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        drawer.a(this);

        // appStart is true here, so a restored fragment stack makes handleIntent return before
        // doing anything.
        handleIntent(getIntent(), true);

        // The first-launch flag is cleared before scheduling, so reminders are scheduled only on
        // the very first creation.
        if (preferences.isFirstLaunch()) {
            preferences.clearFirstLaunch();
            reminderManager.schedule();
        }

        // Runs on every creation, not only the first launch.
        alarmScheduler.schedule(0L);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityTracker.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing -1 and null makes maybeShowPendingStats look up the current content itself; -1
        // never equals the ringing action 3, so only active tracking or a ringing or statistics
        // screen can stop the pending stats from showing.
        maybeShowPendingStats(-1, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityTracker.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAppComponent();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (activityTracker != null)
            activityTracker.onUserInteraction();
    }

    /**
     * When the content lookup is empty, the clock goes in first as the root so that backing out of
     * the pre-permission screen, which is saved on the back stack, lands on the clock;
     * markRequested runs after showing it so the screen is offered only while
     * shouldRequestPermission allows.
     */
    private void showInitialContent() {
        if (e().a(R.id.lt_content) == null) {
            showMenuFragment(R.id.menu_clock, null);

            if (!permissionHelper.hasPermission(this) && permissionHelper.shouldRequestPermission()) {
                analytics.pauseAds("location_prepermission");
                replaceFragment(new LocationPermissionFragment(), true, false);
                permissionHelper.markRequested();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location permission request
        if (requestCode == 7001) {
            // The helper callback is posted rather than called directly, so it runs after this
            // method returns; new Handler() uses the calling thread's looper, the main thread
            // here, while ads are resumed and refreshed immediately.
            Handler mainThreadHandler = new Handler();
            mainThreadHandler.post(() -> permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults));
            analytics.resumeAds("location_activity");
            analytics.refreshAds();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppLog.d("%s : onNewIntent", getClass().getSimpleName());
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, and appStart false lets the
        // action run even though fragments already exist.
        setIntent(intent);
        handleIntent(intent, false);
    }

    private void handleIntent(Intent intent, boolean appStart) {
        Fragment contentFragment = e().a(R.id.lt_content);

        // Fragments are restored so contentFragment != null, that means that all action we needed was already handled
        if (appStart && contentFragment != null) return;

        // Analytics records the raw extra, before the recents check and the ringing override below
        // can change it.
        if (intent != null)
            Analytics.actionTracker().onAction(intent.getIntExtra("action", 0));

        // A missing extra reads as 0, which falls to the default branch.
        int action = intent.getIntExtra("action", 0);

        // Ignore the action when relaunched from recents
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            action = 0;
        }
        // An active ring overrides any other action; for example a launch with action 1 while an
        // alarm rings still shows the ringing screen.
        if (action != 3 && ringingManager.getState().d().isRinging()) {
            action = 3;
        }
        AppLog.d("deeplink = %d", action);

        // Only on a fresh start: pending statistics win and end handling; processSleepAction runs
        // for its side effects and returns false on every path, so the switch still runs after it.
        if (appStart) {
            if (maybeShowPendingStats(action, contentFragment)) return;
            if (processSleepAction(action)) return;
        }

        switch (action) {
            // The clock is installed as the base, then the ringing screen is pushed onto the back
            // stack above it; an existing RingingFragment is flagged with setReplaced before the
            // stack is cleared.
            case 3:
                analytics.pauseAds("ring");
                activityTracker.setRingActive(true);
                if (contentFragment == null) {
                    showMenuFragment(R.id.menu_clock, null);
                } else {
                    if (contentFragment instanceof RingingFragment) {
                        ((RingingFragment) contentFragment).setReplaced(true);
                    }
                    clearBackStack();
                    showMenuFragment(R.id.menu_clock, null);
                }
                replaceFragment(RingingFragment.newInstance(), true, false);
                break;
            // The clock is added only when nothing is shown, so the alarm list, which is kept on
            // the back stack, always sits above some screen.
            case 1:
            case 7:
                if (contentFragment == null) {
                    showMenuFragment(R.id.menu_clock, null);
                }
                showMenuFragment(R.id.menu_alarm_list, null);
                break;
            // With no content the clock gets ClockFragment.createArguments(); a non-clock screen
            // is swapped for a fresh ClockFragment without arguments after clearing the stack, and
            // an existing clock is left as is.
            case 2:
            case 4:
                if (contentFragment == null)
                    showMenuFragment(R.id.menu_clock, ClockFragment.createArguments());
                else if (!(contentFragment instanceof ClockFragment)) {
                    clearBackStack();
                    replaceFragment(ClockFragment.newInstance(), false, false);
                }

                break;
            case 6:
                if (contentFragment == null) showMenuFragment(R.id.menu_clock, null);
                else clearBackStack();
                // A missing or non-positive sleep_id leaves only the clock base, with no
                // statistics screen.
                long sleepId = intent.getLongExtra("sleep_id", 0);
                if (sleepId > 0)
                    replaceFragment(StatisticsFragment.newInstance(sleepId), true, false);
                break;

            // Actions without a case, including 0, only set up initial content on a fresh start;
            // on a new intent the current screen stays.
            default:
                if (appStart)
                    showInitialContent();
                break;
        }
    }

    /**
     * Recovers a sleep session left interrupted unless tracking is already active; both preference
     * values are cleared before the sleep is loaded, so recovery runs at most once per
     * interruption whatever the lookup returns.
     */
    private boolean processSleepAction(int action) {

        if (sleepUseCase.getTrackingState().d().isTracking()) return false;

        long sleepId = preferences.getInterruptedSleepId();
        if (preferences.isSleepInterrupted() || sleepId > 0) {

            preferences.setSleepInterrupted(false);
            preferences.setInterruptedSleepId(0);

            Sleep sleep;
            // A stored id takes precedence; when only the interrupted flag was set, the
            // repository's last sleep is used instead.
            if (sleepId > 0) {
                sleep = statisticsProvider.get().getSleep(sleepId).d().get();
            } else {
                sleep = sleepRepositoryProvider.get().getLastSleep().d().get();
            }

            // Only a sleep still in SLEEPING state is resumed or stopped; any other result is
            // dropped with the flags already cleared.
            if (sleep != null && sleep.getState() == SleepState.SLEEPING) {
                long utcNow = timeProvider.now();
                // With an alarm time, tracking restarts if the alarm is still ahead of now;
                // otherwise the session is stopped and reported as finished.
                if (sleep.getAlarmTime() > 0) {
                    if (sleep.getAlarmTime() > utcNow) {
                        sleepService.start(sleep.getId());
                        Analytics.sleepTracker().setSleepResumed(true);
                    } else {

                        sleepService.stop(sleep.getId());

                        Analytics.sleepEvents().sleepFinished().send();
                        Analytics.statsTracker().onSleepFinished();
                    }
                    // On a ringing launch the sleep notification is also posted, but only in the
                    // alarm-time branch.
                    if (action == 3) {
                        sleepNotifier.notifySleep(sleep.getId());
                    }
                } else {
                    // Without an alarm the session gets a 16-hour window, 16*60*60*1000 =
                    // 57,600,000 ms: a sleep started at 22:00 is resumed until 14:00 the next day
                    // and stopped after that.
                    if (sleep.getStartTime() + 16 * 60 * 60 * 1000 > utcNow) {
                        sleepService.start(sleep.getId());
                        Analytics.sleepTracker().setSleepResumed(true);
                    } else {
                        sleepService.stop(sleep.getId());

                        Analytics.sleepEvents().sleepFinished().send();
                        Analytics.statsTracker().onSleepFinished();
                    }
                }
            }

        }
        return false;

    }

    /**
     * Shows statistics for a sleep whose results are pending and returns true only when it pushed
     * that screen; the pending id is cleared before the checks, so a request skipped for tracking,
     * ringing or an already visible ringing or statistics screen is dropped, not retried on the
     * next resume.
     */
    private boolean maybeShowPendingStats(int action, Fragment contentFragment) {
        if (preferences.getPendingStatsSleepId() <= 0) return false;

        long sleepId = preferences.getPendingStatsSleepId();
        preferences.setPendingStatsSleepId(0);

        if (sleepUseCase.getTrackingState().d().isTracking()) return false;

        //Ignore for ringing
        if (action == 3) return false;

        // onResume passes null, so the current content is looked up here.
        if (contentFragment == null)
            contentFragment = e().a(R.id.lt_content);

        if ((contentFragment instanceof RingingFragment)
                || (contentFragment instanceof StatisticsFragment)) return false;

        // Same base-then-push pattern as the intent actions: the clock when nothing is shown,
        // otherwise the stack is cleared before statistics are pushed.
        if (contentFragment == null) showMenuFragment(R.id.menu_clock, null);
        else clearBackStack();
        replaceFragment(StatisticsFragment.newInstance(sleepId), true, false);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("recreated", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null)
            drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Created only in setSupportActionBar when an action bar exists; onOptionsItemSelected and
     * syncToggleState use it without a null check, so a toolbar must be set first.
     */
    ActionBarDrawerToggle drawerToggle;

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        ActionBar actionBar = f();
        if (actionBar != null) {
            actionBar.a(true);

            // Toolbar navigation clicks go to onBackPressed, and the drawer.post call runs later
            // on the UI thread rather than during this setup.
            drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerToggle.setToolbarNavigationClickListener(view -> onBackPressed());
            drawerToggle.a(false);
            if (drawer != null)
                drawer.post(() -> drawerToggle.a());
        }
    }

    @Override
    public void onBackPressed() {
        // Order of back handling: isBackPressHandled first, then an open drawer, then the content
        // fragment, and only then the default behaviour.
        if (isBackPressHandled()) return;

        if (drawer.g(GravityCompat.START)) {
            drawer.f(GravityCompat.START);
        } else {
            // The cast requires every content fragment to be a ToolbarFragment; if
            // consumeBackPress returns true the screen stays, otherwise onClose runs before the
            // default back behaviour.
            ToolbarFragment fragment = (ToolbarFragment) e().a(R.id.lt_content);
            if (fragment == null) {
                super.onBackPressed();
            } else {
                if (!fragment.consumeBackPress()) {
                    fragment.onClose();
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only records the pick and makes the same drawer call as closeDrawer; the actual screen
     * change waits for onDrawerClosed.
     */
    public boolean onNavigationItemSelected(int itemId) {
        pendingMenuId = itemId;
        drawer.f(GravityCompat.START);
        return true;
    }

    private void dispatchPendingMenuItem() {
        if (pendingMenuId != 0) {
            // Remove ads and rate us have their own handlers; every other id, help included, goes
            // to showMenuFragment.
            switch (pendingMenuId) {
                case R.id.menu_remove_ads:
                    openRemoveAds();
                    break;
                case R.id.menu_rate_us:
                    openPlayStore();
                    break;
                default:
                    showMenuFragment(pendingMenuId, null);
                    break;
            }
            if (pendingMenuId != R.id.menu_help && pendingMenuId != R.id.menu_remove_ads && pendingMenuId != R.id.menu_rate_us) {
                //Handle only for unhandled menu items (dont trigger after remove ads, rate us and help)
                analytics.interstitials().show("inter_in_menu");
            }
            // Reset so that a later drawer close without a new pick does nothing.
            pendingMenuId = 0;
        }
    }

    /**
     * Clock is the root: not saved on the back stack and clearing it; alarm list, sleep timer and
     * stats are saved and clear the stack; settings and help are saved and pushed above the
     * existing stack; an unknown id creates no fragment, so nothing happens.
     */
    private void showMenuFragment(int menuId, Bundle arguments) {
        boolean saveInBackStack = false;
        boolean cleadBackStack = true;

        Fragment fragment = null;
        switch (menuId) {
            case R.id.menu_clock:
                fragment = new ClockFragment();
                break;
            case R.id.menu_alarm_list:
                saveInBackStack = true;
                fragment = new AlarmListFragment();
                break;
            case R.id.menu_sleep_timer:
                saveInBackStack = true;
                fragment = new SleepTimerFragment();
                break;
            case R.id.menu_stats:
                saveInBackStack = true;
                fragment = new WeeksStatsFragment();
                break;
            case R.id.menu_settings:
                saveInBackStack = true;
                cleadBackStack = false;
                fragment = new SettingsFragment();
                break;
            case R.id.menu_help:
                saveInBackStack = true;
                cleadBackStack = false;
                fragment = new GmHelpFragment();
                break;
            default:
                saveInBackStack = true;
                break;
        }
        if (fragment != null) {
            fragment.setArguments(arguments);
            replaceFragment(fragment, saveInBackStack, cleadBackStack);
        }
    }

    public void replaceFragment(Fragment fragment, boolean saveInBackStack, boolean clearBackStack) {
        if (e() == null || e().f()) return;

        if (clearBackStack) {
            clearBackStack();
        }

        // The back stack entry name is the fragment's simple class name; an exception from the
        // final transaction call is logged and swallowed, leaving the old screen in place.
        FragmentTransaction transaction = e().a();
        transaction.a(R.id.lt_content, fragment);

        if (saveInBackStack) {
            transaction.a(fragment.getClass().getSimpleName());
        }
        transaction.b(true);
        try {
            transaction.d();
        } catch (Exception e) {
            AppLog.e(e);
        }
    }

    /**
     * With POP_BACK_STACK_INCLUSIVE the entry looked up at index 0 is popped together with
     * everything above it; an empty stack is skipped, and any exception is logged, not thrown.
     */
    public void clearBackStack() {
        try {
            FragmentManager manager = e();
            if (manager.d() != 0) {
                FragmentManager.BackStackEntry backEntry = manager.b(0);
                if (backEntry != null)
                    manager.a(backEntry.h(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            AppLog.e(e);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Hides the soft keyboard so it does not stay over the opened drawer.
        MeasureUtils.hideKeyboard(this);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Menu picks are dispatched only here, after the drawer has finished closing.
        if (pendingMenuId > 0)
            dispatchPendingMenuItem();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Static helper for fragments: when a MenuFragment is present in main_menu, it is told which
     * item to select; otherwise nothing happens.
     */
    public static void updateMenu(FragmentActivity activity, int menuId) {
        MenuFragment fragment = (MenuFragment) activity.e().a(R.id.main_menu);
        if (fragment != null)
            fragment.selectItem(menuId);
    }

    /**
     * A null activity is ignored; any other activity must be a MainActivity, or the cast fails.
     */
    public static void syncDrawerToggle(Activity activity, boolean animate) {
        if (activity != null)
            ((MainActivity) activity).syncToggleState(animate);

    }

    public static void setDrawerOpen(Activity activity, boolean opened) {
        if (activity != null)
            ((MainActivity) activity).setDrawerOpened(opened);
    }

    public void closeDrawer() {
        drawer.f(GravityCompat.START);
    }

    public void syncToggleState(boolean animate) {
        // The toggle setter is called with !animate only when the current value equals animate, so
        // repeating a call with the same argument does nothing.
        if (drawerToggle.c() == animate)
            drawerToggle.a(!animate);
    }

    /**
     * opened true unlocks the start-edge drawer and false locks it closed; the lock mode is
     * written only when it differs from the current one.
     */
    public void setDrawerOpened(boolean opened) {

        int drawerState = drawer.a(GravityCompat.START);
        int newState;
        if (opened) {
            newState = DrawerLayout.LOCK_MODE_UNLOCKED;
        } else {
            newState = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        }
        if (drawerState != newState)
            drawer.a(newState, GravityCompat.START);
    }

    private void openPlayStore() {
        try {
            // Failures such as no app able to handle the view intent are logged instead of
            // crashing the activity.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brivirel.alarmclock.smart")));
        } catch (Exception e) {
            AppLog.e(e);
        }
    }

    private void openRemoveAds() {
        RemoveAdsHelper.purchase((Activity) this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onPurchaseFailed(PurchaseFailedEvent event) {
        if (event.requestCode == 101) {
            try {
                new AlertDialogFragment.Builder()
                        .setPositiveButton(R.string.ok)
                        .setMessage(R.string.purchase_error)
                        .setCancelable(false)
                        .setRequestCode(1000)
                        .show(e());
            } catch (Exception ex) {
                AppLog.e(ex);
            }
        }
    }

    private void initAppComponent() {
        // Extends the app-wide component with an ActivityModule bound to this activity, then fills
        // the injected fields.
        appComponent = App.getAppComponent().plus(new ActivityModule(this));
        appComponent.inject(this);
    }

    private void releaseAppComponent() {
        appComponent = null;
    }

    public ActivityComponent getAppComponent() {
        return appComponent;
    }
}
