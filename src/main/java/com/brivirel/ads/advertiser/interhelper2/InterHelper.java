package com.brivirel.ads.advertiser.interhelper2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ads.config.inter.InterstitialConfig;
import com.brivirel.ads.AdsManager;
import com.brivirel.ads.advertiser.interhelper2.core.CommandProcessor;
import com.brivirel.ads.advertiser.interhelper2.core.SessionState;
import com.brivirel.ads.advertiser.interhelper2.core.command.ConfigPolicy;
import com.brivirel.ads.advertiser.interhelper2.core.command.ShowCommand;
import com.brivirel.ads.advertiser.interhelper2.core.stats.AdsStats;
import com.brivirel.android.AppHolder;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.mopub.mobileads.DefaultInterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import j.b.w;

import java.util.concurrent.TimeUnit;

/**
 * Advanced helper for interstitial ads
 *
 */
@SuppressLint("CheckResult")
@Keep
public class InterHelper {

    /**
     * Stays null until initialize() runs, so getInstance() returns null before that.
     */
    private static InterHelper sInstance;
    /**
     * Milliseconds to wait after a session starts before showing the session-start custom spot.
     */
    private static final int MAGIC_DELAY = 200;

    private final SessionState mState;
    private final CommandProcessor mCommandProcessor;
    private final CachedInterManager mCachedInterManager;

    private final InterstitialConfig mInterConfig;
    private String mSessionStartCustomSpot;
    @Nullable
    private j.b.c0.b showCachedInterDelayedTaskDisposable;
    @Nullable private j.b.c0.b cacheInterOnStartDisposable;
    /**
     * Set only by disableForCurrentSession() before a session starts. The next session start
     * re-applies the disabled flag and clears this, so the disable covers one session.
     */
    private boolean mWasDisabledProperly; //internal use

    /**
     * The interstitial config is read once here and used by every later check. The session event
     * subscription is made here for the singleton's lifetime.
     */
    private InterHelper() {
        mState = new SessionState();
        mInterConfig = AdsManager.getInstance().getInterConfig();
        mCommandProcessor = new CommandProcessor(mState, new AdsStats(), new ConfigPolicy(mInterConfig));
        mCachedInterManager = new CachedInterManager();
        SessionTracker.getInstance().observeEvents()
                .U(this::onSessionEvent);
        initInterListener();
    }

    /**
     * Gets singleton instance of InterHelper
     *
     * @return singleton instance
     */
    public static InterHelper getInstance() {
        // Returns null if initialize() has not been called yet.
        return sInstance;
    }

    private void initInterListener() {
        mCachedInterManager.addListener(new DefaultInterstitialAdListener(){
            @Override
            public void onInterstitialFailed(@Nullable MoPubInterstitial interstitial, @Nullable MoPubErrorCode errorCode) {
                // No fill and no connection return without scheduling anything. Every other error
                // schedules a reload one second later.
                if(errorCode == MoPubErrorCode.NO_FILL || errorCode == MoPubErrorCode.NO_CONNECTION){
                    return;
                }
                //For errors other than no fill or no connection try to reload Ad with delay
                j.b.b.s(1, TimeUnit.SECONDS)
                        .k(j.b.b0.b.a.a())
                        .o(mCachedInterManager::reload);
            }
        });
    }

    /**
     * Initialize InterHelper.
     */
    public static synchronized void initialize() {
        // Only the first call creates the instance; later calls change nothing.
        if (sInstance == null) {
            sInstance = new InterHelper();
        }
    }

    /**
     * Event codes other than 101, 200, 201 and 202 are ignored.
     */
    private void onSessionEvent(int event) {
        switch (event) {
            case 101:
                mState.startNewSession();
                mState.setInForeground(true);
                // This runs after startNewSession(), so the flag set by disableForCurrentSession()
                // applies to the session now starting.
                if (mWasDisabledProperly) {
                    InterHelperLogger.debug("restore [disable] for current session");
                    mState.setDisabledForSession(true);

                    mWasDisabledProperly = false;
                }

                // mSessionStartCustomSpot is read when the delay ends, not now, so a spot set
                // during the delay is still shown. This task is not stored, so nothing cancels it.
                j.b.b
                        .s(MAGIC_DELAY, TimeUnit.MILLISECONDS)
                        .k(j.b.b0.b.a.a())
                        .o(() -> {
                            if (!TextUtils.isEmpty(mSessionStartCustomSpot)) {
                                showFullscreenAd(mSessionStartCustomSpot);
                            }
                        });

                // The delay is in seconds from the config. The disposable is kept so event 202 can
                // cancel the load.
                cacheInterOnStartDisposable = w.y(mInterConfig.getCacheOnStartDelay(), TimeUnit.SECONDS)
                        .o(j.b.b0.b.a.a())
                        .g(i -> getInstance()
                                .loadInterToCache(AppHolder.instance.getContext().getApplicationContext()))
                        .s();
                break;
            case 200:
                mState.setInForeground(false);
                // Drops a pending showCachedInterDelayed() task so it cannot fire after this
                // event.
                cancelCachedInterDelayed();
                break;
            case 201:
                mState.setInForeground(true);
                break;
            case 202:
                mState.setInForeground(false);
                // Cancels the cache-on-start load scheduled by event 101.
                if (cacheInterOnStartDisposable != null) {
                    cacheInterOnStartDisposable.dispose();
                }
                break;
        }
    }

    /**
     * Add moPubInterstitial.InterstitialAdListener.
     *
     * @param listener InterstitialAdListener
     */
    public void addCachedInterstitialListener(MoPubInterstitial.InterstitialAdListener listener) {
        mCachedInterManager.addListener(listener);
    }

    /**
     * Cancel cache inter delay.
     */
    public synchronized void cancelCachedInterDelayed() {
        // Does nothing when no task was scheduled or it already finished or was disposed.
        if (showCachedInterDelayedTaskDisposable != null
                && !showCachedInterDelayedTaskDisposable.isDisposed()) {
            showCachedInterDelayedTaskDisposable.dispose();
        }
    }
    /**
     * Disable InterHelper for current session.
     * You should disable InterHelper before the session starts.
     */
    public void disableForCurrentSession() {
        // Once a session has started the call is ignored and the state is left unchanged.
        if (SessionTracker.getInstance().isSessionStarted()) {
            InterHelperLogger.debug("you should [disable] InterHelper before Session start");
            return;
        }

        InterHelperLogger.debug("[disable] for current session");
        // Lets the next session start re-apply the disabled flag.
        mWasDisabledProperly = true;
        mState.setDisabledForSession(true);
    }

    /**
     * Increments ads stats.
     */
    public void incrementAdsStats() {
        mState.incrementAdsStats();
    }

    /**
     * Checks if interstitial has already loaded and ready to be displayed to user
     * @return true if interstitial is ready, otherwise - false
     */
    public boolean isCachedInterReady() {
        return mCachedInterManager != null && mCachedInterManager.isReady();
    }

    /**
     * Loads interstitial ad.
     * <p>
     * It loads ad to memory (not displays it to user) to be able to show immediately if needed.
     *
     * @param context {Context} - context
     * @return true if the interstitial was began to prepare
     */
    public synchronized boolean loadInterToCache(Context context) {
        // A false result covers both a refusal and an ad that is already ready or loading, so
        // callers cannot tell them apart.
        String adUnit = mInterConfig.getAdUnitId();

        if (adUnit == null) {
            InterHelperLogger.debug("can't prepare interstitial because adunit not exists");
            return false;
        }

        if (mState.isDisabledForSession()) {
            InterHelperLogger.debug("can't prepare interstitial because it disabled for current session");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.isMaxShowTimesReached()) {
            InterHelperLogger.debug("can't prepare interstitial because reached the maximum show times");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.isPremium()) {
            InterHelperLogger.debug("can't prepare interstitial because state is premium");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (!g.a.b.a.b(context)) {
            InterHelperLogger.debug("can't prepare interstitial because not connected");
            return false;
        }

        // Prevents a second load while one is in flight or an ad is waiting to be shown.
        if (mCachedInterManager.isReady() || mCachedInterManager.isLoading()) {
            return false;
        }

        // The manager gets the application context, never the caller's context.
        return mCachedInterManager.load(context.getApplicationContext(), adUnit);
    }

    /**
     * Pause InterHelper.
     */
    public void pause() {
        InterHelperLogger.debug("[pause]");
        mState.setPaused(true);
    }

    /**
     * Remove moPubInterstitial.InterstitialAdListener.
     *
     * @param listener InterstitialAdListener
     */
    public void removeCachedInterstitialListener(MoPubInterstitial.InterstitialAdListener listener) {
        mCachedInterManager.removeListener(listener);
    }
    /**
     * Resume InterHelper.
     */
    public void resume() {
        InterHelperLogger.debug("[resume]");
        mState.setPaused(false);
    }

    /**
     * Set interstitial custom spot to show on new session
     *
     * @param customSpot to show
     */
    public void setCustomSpotOnSessionStart(String customSpot) {
        mSessionStartCustomSpot = customSpot;
    }

    /**
     * Set premium state to InterHelper; depending on the parameter InterHelper will start or stop
     * displaying ads.
     *
     * @param isPremium how to interpret premium flag for InterHelper. true — do not show ads,
     *                  false — prepare ads and show them (this is default behavior)
     */
    public void setPremium(boolean isPremium) {
        mState.setPremium(isPremium);
    }

    /**
     * Checks if cached or demand ad can be shown now by all restrictions
     * @return true if cached or demand ad can be shown now; false otherwise
     */
    public boolean shouldShowFullscreenAd() {
        return mState.shouldShowFullscreenAd();
    }

    /**
     * Shows prepared ad to user
     *
     * @return true if prepared interstitial is shown
     */
    public synchronized boolean showCachedInter() {
        // Every check must pass: enabled by config, ad ready, state allows it, not paused, in
        // foreground, not premium.
        if (!mCachedInterManager.isEnabled()) {
            InterHelperLogger.debug("can't show cached inter: inters are disabled by config");
            return false;
        }

        //simple inter showing
        if (!mCachedInterManager.isReady()) {
            InterHelperLogger.debug("can't show cached inter: not ready");
            return false;
        }

        //Additional check if fullscreen ad can be shown
        if (!mState.shouldShowFullscreenAd()) {
            InterHelperLogger.debug("can't show cached inter: shouldShowFullscreenAd is false");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.isPaused() || !mState.isInForeground()) {
            InterHelperLogger.debug("can't show cached inter: inters are paused");
            return false;
        }

        if (mState.isPremium()) {
            InterHelperLogger.debug("can't show cached inter: state is premium");
            return false;
        }

        // Stats count only ads that were actually shown. After each show a new ReloadInterListener
        // is added to load the next ad.
        boolean isShown = mCachedInterManager.show();
        if (isShown) {
            mState.incrementAdsStats();
            //prepare next inter
            mCachedInterManager.addListener(new ReloadInterListener(mCachedInterManager));
        }

        return isShown;
    }

    /**
     * Shows the cached interstitial after the delay set in the interstitial config.
     *
     * @param onComplete callback which receives whether the cached interstitial was shown.
     */
    public synchronized void showCachedInterDelayed(j.b.e0.f_2<Boolean> onComplete) {
        // The delay is in milliseconds from the config. onComplete may be null. When it is given,
        // it receives the result of showCachedInter(), or false on the other two paths.
        // cancelCachedInterDelayed() and event 200 dispose this task.
        showCachedInterDelayedTaskDisposable = w.y(mInterConfig.getCachedInterShowDelay(), TimeUnit.MILLISECONDS)
                .o(j.b.b0.b.a.a())
                .e(() -> {
                    if(onComplete != null) {
                        onComplete.accept(false);
                    }
                })
                .f(throwable -> {
                    if(onComplete != null) {
                        onComplete.accept(false);
                    }
                })
                .g(aLong -> {
                    boolean shown = showCachedInter();
                    if(onComplete != null) {
                        onComplete.accept(shown);
                    }
                })
                .s();
    }

    /**
     * Shows interstitial to user according to configured ad show policies.
     *
     * @param event occurred that may cause demand an interstitial
     */
    public synchronized void showFullscreenAd(String event) {
        // While the ad activity is in the foreground the event is dropped, not queued.
        if (AdsManager.getInstance().isAdActivityInForeground()) {
            Activity activity = SessionTracker.getInstance().getForegroundActivity();
            InterHelperLogger.debug("can't process [event = %s] because advert activity [%s] on foreground",
                    event, activity != null ? activity.getClass().getName() : "NOT EXISTS");
            InterHelperLogger.logState(mState);
            return;
        }

        // A new ShowCommand is made per event. When the session is disabled the event is only
        // logged.
        if (!mState.isDisabledForSession()) {
            ShowCommand showCommand = new ShowCommand();
            mCommandProcessor.process(event, showCommand);
            return;
        }

        InterHelperLogger.debug("can't process [event = %s] because of current state", event);
        InterHelperLogger.logState(mState);
    }
}
