/*
 * Runs the app's main screen: one content container (R.id.lContent) whose fragment changes with
 * the bottom tabs, a slide-out alarms side menu, tutorial overlays, and routing driven by intents.
 * onCreate first injects dependencies, then builds both menus and passes the launch intent to
 * handleIntent. handleIntent turns the integer "action" extra, the ringing and snooze state and a
 * subscribe URI into a code, and picks fragments from that code. Every fragment swap goes through
 * replaceFragment, which may clear the back stack first. Fragments call back in through the
 * companion helpers, which cast the given Activity to MainActivity.
 */
package com.brivirel.gm.main.impl

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarms.impl.AlarmsFragment
import com.brivirel.gm.alarmscreen.impl.DaysSummaryHelper
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.app.App
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.ScreenLockManager
import com.brivirel.gm.common.activity.mvp.MvpActivity
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.GmHelpFragment
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.common.fragment.core.BaseFragmentContract
import com.brivirel.gm.common.view.ExpandableSideMenuView
import com.brivirel.gm.common.view.ViewUtils
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepState
import com.brivirel.gm.di.activity.MainActivityComponent
import com.brivirel.gm.di.activity.MainActivityModule
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.main.adapter.MainContract
import com.brivirel.gm.reminder.domain.ReminderServiceLauncher
import com.brivirel.gm.ring.impl.RingingFragment
import com.brivirel.gm.ring.impl.RingingObserver
import com.brivirel.gm.ring.impl.RingingStatus
import com.brivirel.gm.settings.impl.fragment.SettingsFragment
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.sleep.adapter.SleepTrackingStatus
import com.brivirel.gm.sleep.domain.GetLastSleepUseCase
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import com.brivirel.gm.statistic.domain.GetSleepUseCase
import com.brivirel.gm.statistic.impl.fragment.EmptyStatsFragment
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment
import com.brivirel.gm.statistic.impl.fragment.WeeksStatsFragment
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment
import com.brivirel.gm.trends.impl.fragment.TrendsFragment
import com.brivirel.gm.util.AlarmManagerCompat
import com.brivirel.gm.util.MagicFields
import com.brivirel.gm.util.Optional
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.gm.util.log.L
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityMainBinding
import com.brivirel.goodmornings.databinding.ViewSideMenuBinding
import com.brivirel.sos.Sos
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import startup.hook.StartupHook

/**
 * The injected presenter is bound in attachViewToPresenter. The activity also implements the view
 * contract, so presenter callbacks such as showAlarmsList, showSelectedAlarm and
 * openAlarmEditScreen run here.
 */
class MainActivity : MvpActivity<MainContract.View, MainContract.Presenter>(), MainContract.View {

    @Inject
    lateinit var presenter: MainContract.Presenter

    @Inject
    lateinit var inAppPrefs: InAppPrefs

    @Inject
    lateinit var alarmServiceLauncher: AlarmServiceLauncher

    @Inject
    lateinit var screenLockManager: ScreenLockManager

    @Inject
    lateinit var sleepServiceLauncher: SleepServiceLauncher

    @Inject
    lateinit var sleepStatsCollector: SleepStatsCollector

    /**
     * Both sleep use cases are wrapped in dagger.Lazy, so they are only obtained when
     * restoreInterruptedSleep has to load a sleep.
     */
    @Inject
    lateinit var getSleepUseCaseLazy: dagger.Lazy<GetSleepUseCase>

    @Inject
    lateinit var getLastSleepUseCaseLazy: dagger.Lazy<GetLastSleepUseCase>

    @Inject
    lateinit var generalPrefs: GeneralPrefs

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var daysSummaryHelper: DaysSummaryHelper

    @Inject
    lateinit var sleepTrackingObserver: SleepTrackingObserver

    @Inject
    lateinit var reminderServiceLauncher: ReminderServiceLauncher

    @Inject
    lateinit var magicFields: MagicFields

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var ringingObserver: RingingObserver

    /**
     * Assigned in initAlarmsMenu. showAlarmsList must not run before onCreate has called that
     * method, or reading this lateinit throws.
     */
    private lateinit var alarmsAdapter: AlarmsAdapter
    /**
     * Inflated on first access, which is setContentView(binding.root) in onCreate. Views must not
     * be touched before that.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    private val alarmManager: AlarmManager by lazy { getSystemService(ALARM_SERVICE) as AlarmManager }
    private val disposables = CompositeDisposable()

    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Built in injectDependencies and set back to null in onDestroy, so it is non-null only
     * between those two calls. Other classes can read it; only this class can write it.
     */
    var diComponent: MainActivityComponent? = null
        private set
    /**
     * Set in onCreate to a quarter of the display width; for example, 1080 px wide gives 270.
     */
    private var sideMenuWidth = 0
    private var screenHeight = 0
    private var pendingIntent: Intent? = null
    /**
     * Gates onResume: the consent call and showing the main container wait until this is true. It
     * becomes true at once when no onboarding is needed, otherwise only after App.sosInit emits.
     */
    private var onboardingDone = false

    /**
     * Passes this view and the saved state to the injected presenter, with null as the third
     * argument, and returns that same presenter to the base class.
     */
    override fun attachViewToPresenter(savedState: Any?): MainContract.Presenter {
        presenter.onViewCreated(this, savedState, null)
        return presenter
    }

    /**
     * Fills the side menu: an alarms RecyclerView with a custom divider, plus a footer whose click
     * adds an alarm.
     */
    private fun initAlarmsMenu() {
        val vb = ViewSideMenuBinding.inflate(layoutInflater)
        val view = vb.root
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.expandableSideMenuView.addSideMenuView(view)
        vb.vFooter.setOnClickListener { v -> onAddAlarmClick(v) }
        val lm = LinearLayoutManager(this)
        vb.rvAlarms.setLayoutManager(lm)
        val dv = DividerItemDecoration(vb.rvAlarms.getContext(), lm.getOrientation())
        val dvd = ContextCompat.getDrawable(this, R.drawable.alarms_divider)
        dvd?.let { dv.setDrawable(it) }
        vb.rvAlarms.addItemDecoration(dv)
        alarmsAdapter = AlarmsAdapter(this, timeFormatter, daysSummaryHelper)
        // Tapping an alarm selects it through the presenter and closes the menu. Toggling its
        // switch only activates or deactivates it.
        alarmsAdapter.onAlarmClick { alarm: Alarm ->
            presenter.onAlarmClick(alarm)
            binding.expandableSideMenuView.collapse()
        }
        alarmsAdapter.onAlarmSwitch { alarm: Alarm, isChecked: Boolean ->
            presenter.activateAlarm(alarm, isChecked)
        }
        vb.rvAlarms.setAdapter(alarmsAdapter)
        // List scrolling is on only in STATE_EXPANDED; every other state turns it off.
        binding.expandableSideMenuView.stateListener = object : ExpandableSideMenuView.ExpandableSideMenuViewListener {
            override fun onStateChanged(state: ExpandableSideMenuView.ExpandableSideMenuViewState) {
                var scrollingEnabled = false
                when (state) {
                    ExpandableSideMenuView.ExpandableSideMenuViewState.STATE_EXPANDED -> {
                        scrollingEnabled = true
                    }
                    ExpandableSideMenuView.ExpandableSideMenuViewState.STATE_COLLAPSED -> {
                        // On collapse, the current AlarmsFragment is told, and the list jumps back
                        // to its top so the next opening starts at the first alarm.
                        notifyMenuCollapsed()
                        vb.rvAlarms.scrollToPosition(0)
                    }
                    else -> {
                    }
                }
                vb.rvAlarms.scrollingEnabled = scrollingEnabled
            }
        }
    }

    fun onAddAlarmClick(v: View) {
        presenter.onAddAlarmClick()
    }

    /**
     * Builds the bottom bar from R.menu.menu_bottom and selects position 0 at start.
     */
    private fun initBottomMenu() {
        AHBottomNavigationAdapter(this, R.menu.menu_bottom).setupWithBottomNavigation(binding.bottomMenu, null)
        binding.bottomMenu.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.blackPearl))
        binding.bottomMenu.setAccentColor(ContextCompat.getColor(binding.bottomMenu.context, R.color.colorAccent))
        binding.bottomMenu.setInactiveColor(ContextCompat.getColor(binding.bottomMenu.context, R.color.alarm_pref_summary))
        binding.bottomMenu.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        binding.bottomMenu.setCurrentItem(0, false)
        binding.bottomMenu.setUseElevation(false)
        // Reselecting the current tab does nothing. On a real switch, position 0 calls
        // activateSpot and any other position shows an interstitial, each with its own tag string.
        // The tab's fragment is shown afterwards, and returning true accepts the selection.
        binding.bottomMenu.setOnTabSelectedListener { position, wasSelected ->
            if (!wasSelected) {
                if (position == 0) {
                    getAdManager().activateSpot("Alarm Icon Pushed")
                } else {
                    getAdManager().getInterManager().show("Bar Icon Pushed")
                }
                binding.bottomMenu.setCurrentItem(position, false)
                showTab(position)
            }
            true
        }
    }

    private fun injectDependencies() {
        diComponent = App.getDiComponent().plusMainActivityComponent(MainActivityModule(this))
        diComponent?.inject(this)
    }

    /**
     * Moves the main container down by the display cutout's safe top inset. With no cutout,
     * topInset is null and the current margin stays. The insets are returned unchanged.
     */
    @RequiresApi(api = 28)
    fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val cutout = insets.displayCutout
        val topInset = cutout?.safeInsetTop
        val mainContainerLayoutParams = binding.mainContainer.layoutParams as FrameLayout.LayoutParams
        mainContainerLayoutParams.topMargin = topInset ?: mainContainerLayoutParams.topMargin
        return insets

    }

    /**
     * The view argument is unused; the click only calls Sos.show with the "TabBarBanner" tag.
     */
    private fun showTabBarBanner(view: View) {
        Sos.show("TabBarBanner")
    }

    /**
     * Both tutorial shadow handlers forward the click to the current content only when it is an
     * AlarmsFragment; any other fragment gets nothing.
     */
    fun onLeftTutorialShadowClick(ignored: View) {
        notifyTutorialShadowClick()
    }

    fun onBottomTutorialShadowClick(ignored: View) {
        notifyTutorialShadowClick()
    }

    /**
     * Hides the multiple-alarms page but leaves the side menu expanded. onTutorialHideTapped hides
     * it and also collapses the menu.
     */
    fun dismissTutorialOnTap(ignored: View) {
        hideTutorial(false)
    }

    fun onTutorialHideTapped(ignored: View) {
        hideTutorial()
    }

    private fun notifyTutorialShadowClick() {
        val current = supportFragmentManager.findFragmentById(R.id.lContent)
        if (current is AlarmsFragment) {
            current.onTutorialShadowClick()
        }
    }

    /**
     * Maps a bar position to a fragment by enum ordinal, so the positions must match BottomTab
     * order; a position of 4 or more throws. ALARM clears the stack and adds no entry. STATISTICS
     * and TRENDS clear the stack and push an entry. SETTINGS pushes on top of the existing stack.
     */
    private fun showTab(tab: Int) {
        val fragment: BaseFragment
        var useBackStack = false
        var clearBackStack = true

        when (BottomTab.values()[tab]) {
            BottomTab.ALARM -> {
                fragment = AlarmsFragment()
            }

            // hasWeekStats picks the weekly stats fragment or the empty one; both get the same
            // back stack handling.
            BottomTab.STATISTICS -> if (presenter.hasWeekStats) {
                fragment = WeeksStatsFragment()
                useBackStack = true
            } else {
                fragment = EmptyStatsFragment()
                useBackStack = true
            }

            BottomTab.TRENDS -> {
                fragment = TrendsFragment()
                useBackStack = true
            }

            BottomTab.SETTINGS -> {
                fragment = SettingsFragment()
                useBackStack = true
                clearBackStack = false
            }
        }

        replaceFragment(fragment, useBackStack, clearBackStack)
    }

    /**
     * Empties the back stack. Flag value 1 is FragmentManager's inclusive flag, so popping to the
     * first entry's name removes that entry as well. Errors are logged and swallowed, so a failed
     * pop does not stop the replace that usually follows.
     */
    private fun clearBackStack() {
        try {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount == 0) return
            val firstEntry = fragmentManager.getBackStackEntryAt(0)
            if (firstEntry != null) {
                fragmentManager.popBackStack(firstEntry.name, 1)
            }
        } catch (e: Exception) {
            L.printStackTrace(e)
        }

    }

    /**
     * Called only from handleIntent on a fresh start. When the tracker is idle and the prefs show
     * either an active-tracking flag or an interrupted sleep id, it clears both prefs. It then
     * loads that sleep by id, or the last sleep when no id was saved. A sleep still in SLEEPING is
     * either restored or finished. Every path returns false.
     */
    private fun restoreInterruptedSleep(deepLink: Int): Boolean {
        // blockingFirst waits on the calling (main) thread for the observer's first status.
        if ((sleepTrackingObserver.listen().blockingFirst() as SleepTrackingStatus).isTracking) {
            //tracking is already active, no need to restore something
            return false
        }
        val interruptedSleepId = generalPrefs.interruptedSleep
        //nothing to restore if the tracking flag is off and there is no interrupted sleep
        if (!generalPrefs.isTrackingActive && interruptedSleepId <= 0) {
            return false
        }

        //in any case we want to reset flags
        generalPrefs.isTrackingActive = false
        generalPrefs.interruptedSleep = 0
        // Optional.value is null when no sleep is found. Nothing is restored then, but the flags
        // above are already cleared either way.
        val sleepToRestore: Sleep?
        if (interruptedSleepId > 0) {
            sleepToRestore = (getSleepUseCaseLazy.get().execute(interruptedSleepId).blockingFirst() as Optional<*>).value as Sleep?
        } else {
            sleepToRestore = (getLastSleepUseCaseLazy.get().execute().blockingFirst() as Optional<*>).value as Sleep?
        }
        if (sleepToRestore != null && sleepToRestore.state === SleepState.SLEEPING) {
            val currentTime = timeProvider.currentTimeMillis()
            // An alarmTime of 0 or less counts as no alarm. In that case the start-time timeout
            // below decides instead of the alarm time.
            val hasAlarm = sleepToRestore.alarmTime > 0
            if (hasAlarm) {
                //should be finished now or later
                if (sleepToRestore.alarmTime > currentTime) {
                    // The alarm is still ahead, so tracking resumes. Otherwise the sleep is closed
                    // as interrupted.
                    sleepServiceLauncher.restore(sleepToRestore.sleepId)
                } else {
                    //alarm time is over, finish it
                    sleepServiceLauncher.finishInterrupted(sleepToRestore.sleepId)
                }
                //send user to alarm screen if it's a notification only
                if (deepLink == 3) {
                    // Applies only when the code is 3. handleIntent also sets code 3 whenever
                    // ringing is active.
                    magicFields.sleepIdToShowAfterRinging = sleepToRestore.sleepId
                }
            } else {
                //we have timeout (16 hours) as deciding factor here
                if (sleepToRestore.startTime + 57600000L > currentTime) {
                    // 57600000 ms equals 16 × 3 600 000. For example, a sleep started at 22:00 is
                    // restored when checked at 13:00 the next day (15 h later) and finished when
                    // checked at 14:30 (16.5 h later).
                    sleepServiceLauncher.restore(sleepToRestore.sleepId)
                } else {
                    sleepServiceLauncher.finishInterrupted(sleepToRestore.sleepId)
                }
            }
        }
        return false
    }

    /**
     * Hiding also collapses the menu, so it cannot stay open while hidden. The edge gesture
     * exclusion follows the same flag.
     */
    private fun setAlarmMenuVisible(enabled: Boolean) {
        if (enabled) {
            binding.expandableSideMenuView.show()
        } else {
            binding.expandableSideMenuView.hide()
            binding.expandableSideMenuView.collapse()
        }
        updateGestureExclusion(enabled)
    }

    /**
     * enabled controls the side menu, and showBottomMenu controls the bottom bar separately.
     */
    private fun setMenusVisible(enabled: Boolean, showBottomMenu: Boolean) {
        setAlarmMenuVisible(enabled)
        if (showBottomMenu) {
            binding.bottomMenu.show()
        } else {
            binding.bottomMenu.hide()
        }
    }

    /**
     * On Android 10 and later, excludes a strip on the left edge from system gestures, 32 dp wide
     * and 2 × 99 dp tall, centred vertically. For example, if DISPLAY_HEIGHT is 2000 and
     * dpToPx(99) returns 297, the strip spans y 703 to 1297. Passing an empty list removes the
     * exclusion.
     */
    private fun updateGestureExclusion(enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (enabled) {
                val exclusionRect = Rect()
                val width = ViewUtils.dpToPx(32)
                val height = ViewUtils.dpToPx(99)
                val top = ViewUtils.DISPLAY_HEIGHT / 2 - height
                val bottom = ViewUtils.DISPLAY_HEIGHT / 2 + height
                exclusionRect.set(0, top, width, bottom)
                binding.root.systemGestureExclusionRects = listOf(exclusionRect)
            } else {
                binding.root.systemGestureExclusionRects = listOf()
            }
        }
    }

    /**
     * When onboarding is pending, the content is hidden and onboardingDone is cleared. When
     * App.sosInit emits on the main thread, the flag is set and Sos.show("Onboarding") is called.
     * The container itself only reappears on the next onResume that sees the flag. Each call,
     * including the one from onNewIntent, adds a new subscription.
     */
    private fun showOnboardingIfNeeded() {
        if (generalPrefs.isNeedShowOnboarding) {
            binding.mainContainer.hide()
            onboardingDone = false
            disposables.add(
                App.get()
                    .sosInit
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { _ ->
                        onboardingDone = true
                        Sos.show("Onboarding")
                    }
                    .subscribe()
            )
        } else {
            binding.mainContainer.show()
            onboardingDone = true
        }
    }

    /**
     * Offers the result of a sleep whose timeout expired, at most once. The saved id is read and
     * cleared before any other check, so a result skipped here is not offered again. Returns true
     * only when the result fragment was pushed.
     */
    private fun showSleepResultIfNeeded(deepLink: Int, currentFragment: Fragment?): Boolean {
        if (generalPrefs.sleepWithExpiredTimeout <= 0) {
            //nothing to show
            return false
        }
        val sleepId = generalPrefs.sleepWithExpiredTimeout
        generalPrefs.sleepWithExpiredTimeout = 0

        //if tracker is tracking show it, not sleep results
        if ((sleepTrackingObserver.listen().blockingFirst() as SleepTrackingStatus).isTracking) {
            return false
        }
        if (deepLink == 3) {
            //do not show result if alarm screen is opening
            return false
        }
        var current = currentFragment
        if (current == null) {
            current = supportFragmentManager.findFragmentById(R.id.lContent)
        }

        // A result is never stacked over a ringing screen or over another result.
        if (current is RingingFragment || current is SleepResultFragment) {
            return false
        }

        // With an empty container, the alarms screen becomes the base, so going back from the
        // result lands there.
        if (current == null) {
            showMainFragment()
        } else {
            //when sleep result screen is being offered - clear everything else
            clearBackStack()
        }
        replaceFragment(SleepResultFragment.newInstance(sleepId), true, false)
        return true
    }

    /**
     * Clears the back stack and replaces the content with the tracker, adding no back stack entry.
     */
    private fun showSleepTracker(trackOnStart: Boolean) {
        replaceFragment(SleepTrackerFragment.newInstance(trackOnStart), false, true)
    }

    private fun showMultipleAlarmsTutorial() {
        hideTutorial()
        binding.expandableSideMenuView.expand()
        binding.multipleAlarmsTutorialPageGroup.show()
        // hideTutorial collapsed the menu, so the line above expands it again for this page. Text
        // fitting is posted so it runs after layout, when the TextView has a measured width.
        binding.tvMultipleAlarmsTutorial.post { fitMultipleAlarmsTutorialText() }
    }

    // Shrinks the text size so that the longest word fits into the view width
    fun fitMultipleAlarmsTutorialText() {
        val s = getString(R.string.alarms_tutorial_set_multiple_alarms)
        // split(" ") always returns at least one element, so longestWord is always set. On a tie,
        // the earliest word wins.
        val words = s.split(" ")
        var longestWord: String? = null
        if (words.isNotEmpty()) {
            longestWord = words[0]
            var maxLength = longestWord!!.length
            for (i in 1..words.size - 1) {
                val wordLength = words[i].length
                if (maxLength < wordLength) {
                    maxLength = wordLength
                    longestWord = words[i]
                }
            }
        }
        // Text size is scaled by the ratio of view width to word width. For example, a 300 px view
        // and a 400 px word at size 40 give 300 / 400 × 40 = 30, so the word just fits on one
        // line. Text that already fits keeps its size.
        val tvPaint = binding.tvMultipleAlarmsTutorial.paint
        val tvWidth = binding.tvMultipleAlarmsTutorial.width
        val wordWidth = tvPaint.measureText(longestWord)
        if (tvWidth < wordWidth) {
            tvPaint.textSize = tvWidth.toFloat() / wordWidth * tvPaint.textSize
        }
        binding.tvMultipleAlarmsTutorial.text = s
    }

    /**
     * Undoes both tutorial modes: hides the shadows and the multiple-alarms page, and re-enables
     * the side menu that showTutorialShadows disabled.
     */
    private fun hideTutorial(collapseMenu: Boolean = true) {
        binding.vLeftTutorialShadow.hide()
        binding.vBottomTutorialShadow.hide()
        binding.expandableSideMenuView.isEnabled = true
        binding.multipleAlarmsTutorialPageGroup.hide()
        if (collapseMenu) {
            binding.expandableSideMenuView.collapse()
        }
    }

    private fun showTutorialShadows() {
        binding.vLeftTutorialShadow.show()
        binding.vBottomTutorialShadow.show()
        binding.expandableSideMenuView.isEnabled = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    /**
     * Order matters here. The theme is set, dependencies injected and the activity attached to
     * screenLockManager before super.onCreate. After a recreation, super.onCreate restores the
     * fragment into lContent, so handleIntent(…, true) returns early instead of routing again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StartupHook.onActivityCreate(this)
        setTheme(R.style.Theme_GoodMornings)
        injectDependencies()
        screenLockManager.attachActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.mainContainer.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(v, insets) }
        }
        handleIntent(intent, true)

        // Perform startup tasks
        if (generalPrefs.isFirstStart) {
            // Runs on first start only: queues the alarm tutorial, clears the first-start flag so
            // this block runs once, and refreshes reminders.
            generalPrefs.setNeedShowAlarmTutorial()
            generalPrefs.resetFirstStart()
            reminderServiceLauncher.refresh(this)
        }
        // Alarm scheduling is refreshed on every create, not just the first.
        alarmServiceLauncher.refresh(0L)

        initBottomMenu()
        initAlarmsMenu()
        findViewById<Button>(R.id.btnBanner)!!.setOnClickListener { v -> showTabBarBanner(v) }
        binding.vLeftTutorialShadow.setOnClickListener { v -> onLeftTutorialShadowClick(v) }
        binding.vBottomTutorialShadow.setOnClickListener { v -> onBottomTutorialShadowClick(v) }

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        sideMenuWidth = metrics.widthPixels / 4
        screenHeight = metrics.heightPixels

        showOnboardingIfNeeded()

        binding.vMultipleAlarmsTutorialLeftShadow.setOnClickListener { v -> dismissTutorialOnTap(v) }
        binding.vMultipleAlarmsTutorialRightShadow.setOnClickListener { v -> onTutorialHideTapped(v) }

        // Android 13 ask for notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasNotifications(this)) {
            // Runs only on Android 13 and later, when notifications are not yet allowed; 9999 is
            // the request code sent with the request.
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 9999)
        }
    }

    /**
     * Disposes the subscriptions after super.onDestroy and drops the DI component.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        clearActivityComponent()
    }

    /**
     * setIntent keeps getIntent() current. forceReset is false, so an existing screen is still
     * rerouted. Onboarding is checked again because the new intent may arrive while it is pending.
     */
    override fun onNewIntent(intent: Intent) {
        L.d("%s : onNewIntent", MainActivity::class.java.simpleName)
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent, false)
        showOnboardingIfNeeded()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * -1 never equals the code that suppresses results, so only the pref, tracking and
     * current-fragment checks apply here.
     */
    override fun onResume() {
        super.onResume()
        showSleepResultIfNeeded(-1, null)
        if (onboardingDone) {
            getAdManager().showConsentIfNeed(this)
            binding.mainContainer.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("recreated", true)
    }

    /**
     * screenLockManager is told about start, stop and every user interaction.
     */
    override fun onStart() {
        super.onStart()
        screenLockManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        screenLockManager.onStop()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        screenLockManager.onTouch()
    }

    /**
     * Does nothing while isStopped. The current fragment must implement BaseFragmentContract. If
     * it consumes back, nothing else is popped. If it doesn't, its result is saved before the
     * default pop. An interstitial tagged "back_button_tapped" is requested in both cases.
     */
    override fun onBackPressed() {
        if (isStopped) return
        val currentPage = supportFragmentManager.findFragmentById(R.id.lContent) as BaseFragmentContract

        //вызываем только если текущая фрагмент не перехватил нажатие
        if (!currentPage.onBackPressed()) {
            currentPage.saveScreenResult()
            super.onBackPressed()
        }

        getAdManager().getInterManager().show("back_button_tapped")
    }

    /**
     * Fills the side menu. When AlarmManagerCompat.canScheduleAlarm reports alarms can't be
     * scheduled, all active alarms are collected first and then each is deactivated through the
     * presenter. Finally, the last alarm goes to the alarms screen.
     */
    override fun showAlarmsList(alarms: List<Alarm>, lastAlarm: Alarm) {
        alarmsAdapter.setAlarms(alarms, lastAlarm)
        if (!AlarmManagerCompat.canScheduleAlarm(alarmManager)) {
            val activeAlarms = ArrayList<Alarm>()
            for (a in alarms) {
                if (a.isActive) activeAlarms.add(a)
            }
            for (a in activeAlarms) {
                presenter.deactivateAlarm(a)
            }
        }
        showSelectedAlarm(lastAlarm)
    }

    /**
     * Only an AlarmsFragment in lContent receives the alarm, together with the presenter's
     * isOnlyOneAtList flag.
     */
    override fun showSelectedAlarm(alarm: Alarm) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.lContent)
        if (currentFragment is AlarmsFragment) {
            currentFragment.setAlarm(alarm, presenter.isOnlyOneAtList)
        }
    }

    override fun showAlarmsState() {
        showFirstFragment(false)
    }

    override fun showSleepTrackerState() {
        showSleepTracker(false)
    }

    override fun expandAlarmsMenu() {
        binding.expandableSideMenuView.expand()
    }

    /**
     * Pushed on the back stack, so going back returns to the screen that opened the editor.
     */
    override fun openAlarmEditScreen(alarmId: Long) {
        replaceFragment(EditAlarmFragment.newInstance(alarmId, presenter.isOnlyOneAtList), true, false)
    }

    override fun isAlarmsScreen(): Boolean {
        val frag = supportFragmentManager.findFragmentById(R.id.lContent)
        return frag != null && frag is AlarmsFragment
    }

    /**
     * Returns without action when the fragment manager is destroyed. clear empties the back stack
     * first. addToStack names the entry after the fragment's simple class name.
     * commitAllowingStateLoss lets the swap run after state is saved, but such a change is not
     * kept if the activity is later restored. Exceptions are logged.
     */
    fun replaceFragment(fragment: Fragment, addToStack: Boolean, clear: Boolean) {
        val fm = supportFragmentManager
        if (fm == null || fm.isDestroyed) return
        if (clear) clearBackStack()
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.lContent, fragment)
        if (addToStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.setAllowOptimization(true)
        try {
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            L.printStackTrace(e)
        }

        // Runs after every replace, whatever the new screen. It has no effect unless lContent
        // holds an AlarmsFragment.
        showSelectedAlarm(presenter.lastAlarm)
    }

    fun showEmptyStats() {
        replaceFragment(EmptyStatsFragment(), false, true)
    }

    fun showMainFragment() {
        clearBackStack()
        // Moves the bar back to the alarms tab; false tells AHBottomNavigation not to fire the tab
        // listener, so showTab is not called again.
        binding.bottomMenu.setCurrentItem(0, false)
        replaceFragment(AlarmsFragment(), false, true)
    }

    /**
     * With forceReset false, only fills an empty container; with true, it always resets to the
     * alarms screen.
     */
    fun showFirstFragment(forceReset: Boolean = false) {
        if (forceReset || supportFragmentManager.findFragmentById(R.id.lContent) == null) {
            showMainFragment()
        }
    }

    /**
     * Changes the drawer indicator only when it currently equals show, which is exactly when a
     * change is needed; indicator on means no up arrow.
     */
    fun showUpButton(show: Boolean) {
        if (drawerToggle != null && drawerToggle!!.isDrawerIndicatorEnabled == show) {
            drawerToggle!!.isDrawerIndicatorEnabled = !show
        }
    }

    fun showHelp() {
        replaceFragment(GmHelpFragment(), true, false)
    }

    private fun handleIntent(intent: Intent, forceReset: Boolean) {
        val fm = supportFragmentManager
        val current = fm.findFragmentById(R.id.lContent)
        // forceReset together with existing content means the activity was recreated, so the
        // restored screen is kept.
        if (forceReset && current != null) {
            return
        }
        var deepLink = intent.getIntExtra("action", 0)
        // A relaunch from recents replays the old extras, so the action is dropped.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            //user just returned to the activity
            deepLink = 0
        }
        if (deepLink != 3) {
            //check if ringing is active (we always want to return to the ringing screen if user returned to the app)
            if ((ringingObserver.listen().blockingFirst() as RingingStatus).isRinging) {
                deepLink = 3
            }
        }
        val uri: Uri? = if (intent.data != null) intent.data else null
        if (!inAppPrefs.isPremium && deepLink == 0 && uri != null) {
            if ("smartalarmfree" == uri.scheme) {
                val host = uri.host
                when (host) {
                    "subscribe" -> deepLink = 8
                }
            }
        }

        L.d("deeplink = %d", deepLink)
        if (forceReset && showSleepResultIfNeeded(deepLink, current)) {
            return
        }

        if (forceReset && restoreInterruptedSleep(deepLink)) {
            return
        }

        // Codes 1, 2, 3, 6, 7 and 8 are never redirected here.
        val nextSnoozedAlarm = presenter.getNextSnoozedAlarm()
        if (nextSnoozedAlarm != null
            && (deepLink == 0 ||
                    deepLink == 4 ||
                    deepLink == 5)) {
            //we have to redirect user to the ringing fragment until all snoozed alarms are muted
            deepLink = 9
        }

        when (deepLink) {
            0 -> showFirstFragment(true)

            // Shows the alarms screen only when the container is empty; an existing screen is left
            // as it is.
            1, 7 -> if (current == null) {
                showMainFragment()
            }

            // When the tracker screen is current, nothing changes. Any other screen is dropped
            // along with the back stack.
            2, 4 -> if (current == null) {
                replaceFragment(SleepTrackerFragment.newInstance(false), false, false)
            } else if (current !is SleepTrackerFragment) {
                clearBackStack()
                replaceFragment(SleepTrackerFragment.newInstance(false), false, false)
            }

            // Disables interstitials with the "ring" tag and keeps the screen on. The alarms
            // screen becomes the base and the ringing fragment is pushed on top, so going back
            // leaves ringing for alarms.
            3 -> {
                getAdManager().disableInters("ring")
                screenLockManager.keepScreenOn(true)
                if (current == null) {
                    showMainFragment()
                } else {
                    //the ringing fragment is about to be replaced by a new one
                    if (current is RingingFragment) {
                        // An existing RingingFragment is flagged before it is replaced.
                        current.setFragmentRecreating(true)
                    }
                    showMainFragment()
                }
                replaceFragment(RingingFragment.newInstance(), true, false)
            }

            // Clears the stack, or sets the alarms screen as base when empty. A result is pushed
            // only when the intent has a positive sleep_id.
            6 -> {
                if (current == null) {
                    showMainFragment()
                } else {
                    clearBackStack()
                }
                val sleepId = intent.getLongExtra("sleep_id", 0L)
                if (sleepId > 0) {
                    val fragment = SleepResultFragment.newInstance(sleepId)
                    replaceFragment(fragment, true, false)
                }
            }

            8 -> {
                showFirstFragment(true)
                // After the reset, Sos.show with the "Deeplink" tag runs 2 seconds later.
                Completable.timer(2, TimeUnit.SECONDS).doOnComplete { Sos.show("Deeplink") }.subscribe()
            }

            9 -> {
                if (current == null) {
                    showMainFragment()
                }
                // Opens the ringing screen for the next snoozed alarm. The id is 0 when no snoozed
                // alarm exists, which can happen when code 9 comes straight from the extra.
                replaceFragment(RingingFragment.newInstance(nextSnoozedAlarm?.alarmId ?: 0L), true, false)
            }

            else -> if (forceReset) {
                showFirstFragment()
            }
        }
    }

    /**
     * Calls Sos.show("Onboarding") again only for users who are not premium and have not bought ad
     * removal. A stored pendingIntent is then routed as a fresh start and cleared.
     */
    private fun completeOnboarding() {
        if (!inAppPrefs.isPremium && !inAppPrefs.isRemoveAdsPurchased) {
            Sos.show("Onboarding")
        }
        if (pendingIntent != null) {
            handleIntent(pendingIntent!!, true)
        }
        pendingIntent = null
    }

    private fun notifyMenuCollapsed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.lContent)
        if (currentFragment is AlarmsFragment) {
            currentFragment.onExpandableViewCollapsed()
        }
    }

    private fun clearActivityComponent() {
        diComponent = null
    }

    private val lastAlarm: Alarm
        get() = presenter.lastAlarm

    /**
     * The order must match the bottom bar positions that showTab indexes by ordinal.
     */
    private enum class BottomTab {
        ALARM, STATISTICS, TRENDS, SETTINGS
    }

    /**
     * Each helper accepts a nullable Activity and does nothing for null. Any other value is cast
     * to MainActivity, so passing a different Activity throws ClassCastException.
     */
    companion object {

        fun showThirdTutorialPage(activity: Activity?) {
            if (activity != null) {
                (activity as MainActivity).showMultipleAlarmsTutorial()
            }
        }

        fun tutorialModeOn(activity: Activity?) {
            if (activity != null) {
                (activity as MainActivity).showTutorialShadows()
            }
        }

        fun tutorialModeOff(activity: Activity?) {
            if (activity != null) {
                (activity as MainActivity).hideTutorial()
            }
        }

        fun setMenuEnabled(activity: Activity?, enabled: Boolean, showBottomMenu: Boolean) {
            if (activity != null) {
                (activity as MainActivity).setMenusVisible(enabled, showBottomMenu)
            }
        }

        fun setAlarmMenuEnabled(activity: Activity?, enabled: Boolean) {
            if (activity != null) {
                (activity as MainActivity).setAlarmMenuVisible(enabled)
            }
        }

        fun closeOnboarding(activity: Activity?) {
            if (activity != null) {
                (activity as MainActivity).completeOnboarding()
            }
        }

        /**
         * For a null activity, returns a newly constructed Alarm().
         */
        fun getLastAlarm(activity: Activity?): Alarm {
            return if (activity != null) {
                (activity as MainActivity).lastAlarm
            } else Alarm()
        }

        fun showSleepTracking(activity: Activity?, trackOnStart: Boolean) {
            if (activity != null) {
                (activity as MainActivity).showSleepTracker(trackOnStart)
            }
        }

        fun showUpButton(activity: Activity?, show: Boolean) {
            if (activity != null) {
                (activity as MainActivity).showUpButton(show)
            }
        }
    }
}
