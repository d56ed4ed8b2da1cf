/*
 * Shows and animates the clock screen's cards for four int states: mode 0 or 1, player 10
 * (expanded) or 11 (collapsed), tracking 20 or 21, and weather 31 (data present). init binds the
 * views and hides the clock, cards and weather; setState then applies all states at once without
 * animation. The single-state setters act only on a change and animate just that change. Each
 * animation is stored in currentAnimator, and cancelAnimations ends it and any pending transitions
 * before the next one starts. release ends animations and unbinds, leaving the view fields null.
 */
package com.brivirel.gm.clock.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.view.InterceptRelativeLayout;
import com.brivirel.gm.sleeptimer.impl.PlayerViewHelper;
import com.transitionseverywhere.TransitionManager;

import javax.inject.Inject;

public class ClockScreenViewHelper {

    @Bind(R.id.clock)
    ClockView clockView;
    @Bind(R.id.clockContainer)
    ViewGroup clockContainer;
    @Bind(R.id.controls)
    ViewGroup cardsContainer;
    @Bind(com.vungle.publisher.R.id.scrollView)
    View scrollView;
    @Bind(R.id.root)
    InterceptRelativeLayout root;
    @Bind(R.id.animatedHoldView)
    HoldAnimationView holdAnimationView;
    @Bind(R.id.stopTrackingBtn)
    SimpleHoldButton stopTrackingBtn;
    @Bind(R.id.alarmCard)
    CardView alarmCard;
    @Bind(R.id.noAlarmsBlock)
    View noAlarmsBlock;
    @Bind(R.id.alarmBlock)
    View alarmBlock;
    @Bind(R.id.editAlarmBtn)
    Button editAlarmBtn;
    @Bind(R.id.txtNoAlarm)
    TextView noAlarmView;
    @Bind(R.id.addAlarmBtn)
    TextView addAlarmBtn;

    @Bind(R.id.txtAlarmTime)
    TextView nightAlarmTimeView;
    @Bind(R.id.txtAlarmDesc)
    TextView nightAlarmDescView;
    @Bind(R.id.sleepTimerCard)
    CardView playerCard;
    @Bind(R.id.playerExpandedBlock)
    View expandedPlayerBlock;
    @Bind(R.id.playerCollapsedBlock)
    View collapsedPlayerBlock;
    @Bind(R.id.imgPlaylist)
    ImageView collapsedPlaylistCover;
    @Bind(R.id.txtPlaylist)
    TextView collapsedPlaylistName;
    @Bind(R.id.startSleepTimerBtn)
    Button startSleepTimerBtn;
    @Bind(R.id.trackingCard)
    CardView trackingCard;
    @Bind(R.id.noTrackingBlock)
    View noTrackingBlock;
    @Bind(R.id.trackingBlock)
    View trackingBlock;
    @Bind(R.id.txtAlarmRange)
    TextView alarmRangeView;

    @Bind(R.id.txtSmartAlarmTitle)
    TextView smartAlarmTitle;
    @Bind(R.id.trackBtn)
    Button trackBtn;
    @Bind(R.id.txtLeftToSleep)
    TextView leftToSleepView;
    @Bind(R.id.weatherView)
    ExpandableWeatherView weatherView;
    @Bind(R.id.toolbarContainer)
    View toolBarContainer;


    // 0: no alarm set, 1: alarm set
    private int mode = 0;
    // 10: expanded, 11: collapsed
    private int playerState = 11;
    // 20: not tracking, 21: tracking
    private int alarmState = 20;
    // 31: weather data available
    private int weatherState = 30;

    /**
     * Root animator of the latest expand, collapse or tracking animation. It is ended, not
     * cancelled, so its end listeners still restore alpha, visibility and sizes.
     */
    private Animator currentAnimator;


    /**
     * Handles showing and hiding the player on request from this class; it is reset in release.
     */
    private ClockTransitions transitions = new ClockTransitions();

    private PlayerViewHelper playerHelper;
    /**
     * False after init and release. While true, weather changes are stored but not applied, and
     * setState replays the player animation.
     */
    private boolean playerVisible;

    @Inject
    public ClockScreenViewHelper() {
    }

    /**
     * Must run before any other method, because every method reads the views bound here. Example
     * of the clock container height: a 1080x1920 screen with a 300px max controls height gives 300
     * + 1920 = 2220px.
     */
    public void init(View view, PlayerViewHelper playerHelper) {
        ButterKnife.bind(this, view);
        playerVisible = false;
        Resources res = view.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();

        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);

        ViewGroup.MarginLayoutParams clockContainerLayoutParams = ((ViewGroup.MarginLayoutParams) clockContainer.getLayoutParams());
        clockContainerLayoutParams.height = res.getDimensionPixelOffset(R.dimen.night_controls_height_max) + maxSize;
        // Stays hidden until setState has computed the clock's top margin, so the clock does not
        // show in an unpositioned spot.
        clockView.setVisibility(View.INVISIBLE);
        cardsContainer.setVisibility(View.INVISIBLE);
        weatherView.setVisibility(View.INVISIBLE);
        this.playerHelper = playerHelper;
    }

    /**
     * Applies all four states directly. It relies on current view heights through
     * computeTopMargin, so it gives sensible results only once the views have been laid out.
     */
    public void setState(int mode, int playerState, int alarmState, int weatherState) {
        this.mode = mode;
        this.playerState = playerState;
        this.alarmState = alarmState;
        this.weatherState = weatherState;

        ((ViewGroup.MarginLayoutParams) clockView.getLayoutParams()).topMargin = computeTopMargin();

        // computeScrollOffset reads the topMargin assigned on the line above, so the margin must
        // be set first.
        int targetScroll = computeScrollOffset(playerState);
        if (scrollView.getScrollY() != targetScroll) {
            scrollView.setScrollY(targetScroll);
        }
        clockView.requestLayout();
        clockView.setVisibility(View.VISIBLE);
        cardsContainer.setVisibility(View.VISIBLE);
        // updateVisibility and updateWeather read the fields just assigned, so these calls must
        // come after the assignments.
        updateVisibility();

        updateWeather();

        // updateVisibility has just reset the player blocks, so a visible player is animated again
        // to restore its presentation.
        if (playerVisible) {
            transitions.animatePlayer(this, playerHelper, playerVisible);
        }

    }

    /**
     * cancelAnimations reads cardsContainer and alarmCard, so it must run before unbind nulls
     * them.
     */
    public void release() {
        cancelAnimations();
        ButterKnife.unbind(this);
        playerVisible = false;
        transitions.reset();
    }


    /**
     * Does nothing if the player is already visible. Ending the running animator first lets its
     * end listener finish before the player animation starts.
     */
    public void showPlayer() {
        if (!playerVisible) {
            playerVisible = true;
            if(currentAnimator != null) {
                currentAnimator.end();
            }
            transitions.animatePlayer(this, playerHelper, playerVisible);
        }
    }

    /**
     * Mirrors showPlayer: it acts only when the player is visible and ends any running animation
     * first.
     */
    public void hidePlayer() {
        if (playerVisible) {
            playerVisible = false;
            if (currentAnimator != null) {
                currentAnimator.end();
            }
            transitions.animatePlayer(this, playerHelper, playerVisible);
        }
    }


    /**
     * Acts only on a change. The transition root is picked from the old mode: leaving mode 0
     * animates the whole cards container, and any other old mode animates only the alarm card.
     * updateVisibility then makes the changes that the delayed transition animates.
     */
    public void setMode(int mode) {
        if(this.mode != mode) {
            int lastMode = this.mode;
            this.mode = mode;
            cancelAnimations();

            if(lastMode == 0) {
                TransitionManager.beginDelayedTransition(cardsContainer);
            } else {
                TransitionManager.beginDelayedTransition(alarmCard);
            }

            updateVisibility();
        }
    }

    /**
     * Any value other than 10 collapses the player, so for example 12 is stored and collapses it
     * just like 11.
     */
    public void setPlayerState(int state) {
        if(this.playerState != state) {
            this.playerState = state;
            if(state == 10) {
                expandPlayer();
            } else {
                collapsePlayer();
            }
        }
    }

    /**
     * Entering 21 flips from the alarm to tracking in mode 1 or cross-fades in mode 0. Entering 20
     * lets a transition animate the updateVisibility result. Other values are stored, but nothing
     * on screen changes.
     */
    public void setTrackingState(int trackState) {
        if(this.alarmState != trackState) {
            this.alarmState = trackState;
            if(alarmState == 21) {
                if(mode == 1) {
                    switchToTracking();
                } else if (mode == 0){
                    fadeToTracking();
                }
            } else if(alarmState == 20) {
                TransitionManager.beginDelayedTransition(cardsContainer);
                updateVisibility();
            }
        }
    }

    public void setWeatherState(int weatherState) {
        if(this.weatherState != weatherState) {
            this.weatherState = weatherState;
            // While the player is shown, the new value is only stored; it takes effect at the next
            // updateWeather call, such as the one setState makes.
            if(!playerVisible) {
                TransitionManager.beginDelayedTransition(weatherView);
                updateWeather();
            }
        }
    }

    /**
     * Weather shows only when data is present (31) and the player is collapsed (11); an expanded
     * player always hides it. The toolbar is made visible on every call.
     */
    public void updateWeather() {
        if(weatherState == 31 && playerState == 11) {
            weatherView.setVisibility(View.VISIBLE);
        } else {
            weatherView.setVisibility(View.INVISIBLE);
        }
        toolBarContainer.setVisibility(View.VISIBLE);
    }

    /**
     * First the collapsed block fades out over 200ms, then the expanded block grows from the
     * collapsed height to night_music_block_height_max over 200ms, then it fades in over 100ms. At
     * the end, the collapsed block is set to GONE and its alpha is reset to 1 for the next
     * collapse.
     */
    private void expandPlayer() {
        cancelAnimations();
        playerState = 10;

        final ViewGroup.LayoutParams expandLps = expandedPlayerBlock.getLayoutParams();
        int targetCardSize = collapsedPlayerBlock.getHeight();
        // The expanded block starts at the collapsed block's height, so its growth begins from the
        // card's current size.
        expandLps.height = targetCardSize;
        expandedPlayerBlock.setVisibility(View.VISIBLE);
        expandedPlayerBlock.setAlpha(0.0f);
        Resources res = clockView.getResources();

        ObjectAnimator collapseAlphaAnimator = ObjectAnimator.ofFloat(collapsedPlayerBlock, View.ALPHA, 0.0f);
        collapseAlphaAnimator.setInterpolator(new LinearInterpolator());
        collapseAlphaAnimator.setDuration(200);

        ValueAnimator expandAnimator = ValueAnimator.ofInt(collapsedPlayerBlock.getHeight(),
                res.getDimensionPixelOffset(R.dimen.night_music_block_height_max));

        expandAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        expandAnimator.setDuration(200);
        // Each frame writes into the same LayoutParams object and requests a layout, because
        // changing the height alone does not trigger one.
        expandAnimator.addUpdateListener(animation -> {
            expandLps.height = (Integer) animation.getAnimatedValue();
            expandedPlayerBlock.requestLayout();
        });

        ObjectAnimator expandAlphaAnimator = ObjectAnimator.ofFloat(expandedPlayerBlock, View.ALPHA, 1.0f);

        expandAlphaAnimator.setInterpolator(new LinearInterpolator());
        expandAlphaAnimator.setDuration(100);

        // playerState is already 10 here, so the target is the expanded scroll offset. The result
        // is null when the view is already scrolled there.
        ValueAnimator scrollAnimator = createScrollAnimator(playerState);
        if(scrollAnimator != null) {
            scrollAnimator.setDuration(200);
        }

        // A negative offset equal to weather_view_bottom, so the weather view slides up by that
        // distance.
        int ty = -weatherView.getContext().getResources().
                getDimensionPixelOffset(R.dimen.weather_view_bottom);

        ObjectAnimator weatherAlphaAnimator = ObjectAnimator.ofFloat(weatherView, View.TRANSLATION_Y, ty);

        weatherAlphaAnimator.setInterpolator(new LinearInterpolator());
        weatherAlphaAnimator.setDuration(200);

        // After sliding out, the weather view is hidden and its translation reset to 0, so a later
        // show starts from its normal place.
        weatherAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                weatherView.setVisibility(View.INVISIBLE);
                weatherView.setTranslationY(0.0f);
            }
        });

        final AnimatorSet set = new AnimatorSet();

        // When a scroll is needed, it and the weather slide start together with the collapsed
        // block's fade-out.
        if(scrollAnimator != null) {
            set.play(collapseAlphaAnimator)
                    .with(scrollAnimator)
                    .with(weatherAlphaAnimator);
        }

        // These two calls chain the steps strictly: fade-out, then height growth, then fade-in.
        set.play(collapseAlphaAnimator).before(expandAnimator);
        set.play(expandAnimator).before(expandAlphaAnimator);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                collapsedPlayerBlock.setVisibility(View.GONE);
                collapsedPlayerBlock.setAlpha(1.0f);
            }
        });
        currentAnimator = set;
        set.start();
    }

    /**
     * The expanded block fades out over 200ms, then shrinks from its current height to the
     * collapsed block's height over 200ms, then the collapsed block fades in over 100ms. At the
     * end, the expanded block is GONE with its alpha reset to 1.
     */
    private void collapsePlayer() {
        cancelAnimations();
        playerState = 11;

        ValueAnimator scrollAnimator = createScrollAnimator(playerState);
        if(scrollAnimator != null) {
            scrollAnimator.setDuration(200);
        }

        ObjectAnimator hideExpandAnimator = ObjectAnimator.ofFloat(expandedPlayerBlock, View.ALPHA, 0.0f);
        hideExpandAnimator.setDuration(200);
        hideExpandAnimator.setInterpolator(new LinearInterpolator());

        int startSize = expandedPlayerBlock.getHeight();
        int endSize = collapsedPlayerBlock.getHeight();
        final ViewGroup.LayoutParams expandLps = expandedPlayerBlock.getLayoutParams();
        ValueAnimator collapseSizeAnimator = ValueAnimator.ofInt(startSize, endSize);
        collapseSizeAnimator.setDuration(200);
        collapseSizeAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        collapseSizeAnimator.addUpdateListener(animation -> {
            expandLps.height = (Integer) animation.getAnimatedValue();
            expandedPlayerBlock.requestLayout();
        });

        // Alpha is set to 0 before the block becomes visible, so it does not flash at full opacity
        // before its fade-in.
        collapsedPlayerBlock.setAlpha(0.0f);
        collapsedPlayerBlock.setVisibility(View.VISIBLE);

        ObjectAnimator showCollapseAnimator = ObjectAnimator.ofFloat(collapsedPlayerBlock, View.ALPHA, 1.0f);
        showCollapseAnimator.setDuration(100);
        showCollapseAnimator.setInterpolator(new LinearInterpolator());

        int ty = -weatherView.getContext().getResources().
                getDimensionPixelOffset(R.dimen.weather_view_bottom);
        // The weather view starts shifted up and is made visible only when data is present (31),
        // then slides down to its resting place.
        weatherView.setTranslationY(ty);
        weatherView.setVisibility(weatherState == 31 ? View.VISIBLE : View.INVISIBLE);

        ObjectAnimator weatherAlphaAnimator = ObjectAnimator.ofFloat(weatherView, View.TRANSLATION_Y, 0);

        weatherAlphaAnimator.setInterpolator(new LinearInterpolator());
        weatherAlphaAnimator.setDuration(200);

        final AnimatorSet set = new AnimatorSet();
        set.play(hideExpandAnimator).before(collapseSizeAnimator);
        set.play(showCollapseAnimator).after(collapseSizeAnimator);
        // With a scroll, the scroll and the weather slide run after the shrink. Without one, the
        // weather slide runs during the shrink.
        if(scrollAnimator != null) {
            set.play(scrollAnimator)
                    .after(collapseSizeAnimator)
                    .with(weatherAlphaAnimator);
        } else {
            set.play(collapseSizeAnimator)
                    .with(weatherAlphaAnimator);
        }

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expandedPlayerBlock.setVisibility(View.GONE);
                expandedPlayerBlock.setAlpha(1.0f);
            }
        });

        currentAnimator = set;
        set.start();
    }

    /**
     * Used when an alarm is set (mode 1). The alarm block and the no-tracking block fade out over
     * 100ms; the noAlarmsBlock is hidden at the start. Next, the alarm block shrinks to 0 while
     * the tracking block grows over 200ms, then the tracking block fades in over 100ms.
     */
    private void switchToTracking() {
        cancelAnimations();
        noAlarmsBlock.setVisibility(View.GONE);

        ValueAnimator hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.setDuration(100);
        hideAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            alarmBlock.setAlpha(value);
            noTrackingBlock.setAlpha(value);
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                noTrackingBlock.setVisibility(View.GONE);
                noTrackingBlock.setAlpha(1.0f);
            }
        });

        final int alarmHeight = alarmBlock.getHeight();
        final ViewGroup.LayoutParams alarmLps = alarmBlock.getLayoutParams();
        final ViewGroup.LayoutParams trackingLps = trackingBlock.getLayoutParams();
        // The tracking block starts at the no-tracking block's height, so it takes over the same
        // space before growing.
        trackingLps.height = noTrackingBlock.getHeight();

        trackingBlock.setAlpha(0.0f);
        trackingBlock.setVisibility(View.VISIBLE);
        alarmRangeView.setVisibility(View.VISIBLE);
        final int minSize = noTrackingBlock.getHeight();
        final int maxSize = clockView.getResources().getDimensionPixelOffset(R.dimen.night_tracking_block_with_alarm);
        final ValueAnimator flipAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        flipAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        flipAnimator.setDuration(200);
        // shrinks the alarm block while growing the tracking block
        flipAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            // Example: at value 0.5, with alarmHeight 200, minSize 100 and maxSize 300, the alarm
            // block is 100 and the tracking block is 0.5 * 200 + 100 = 200.
            alarmLps.height = (int) (alarmHeight * (1.0f - value));
            trackingLps.height = (int) (value * (maxSize - minSize) + minSize);
            alarmBlock.requestLayout();
            trackingBlock.requestLayout();
        });

        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                alarmBlock.setAlpha(1.0f);
                // Restoring the height and alpha before hiding keeps the alarm block at full size
                // for when it is shown again. Setting WRAP_CONTENT lets the tracking block size
                // itself once the animation is done.
                alarmLps.height = alarmHeight;
                alarmBlock.setVisibility(View.GONE);
                alarmCard.setVisibility(View.GONE);
                trackingLps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardsContainer.requestLayout();
            }
        });

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(trackingBlock, View.ALPHA, 1.0f);
        showAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        showAnimator.setDuration(100);

        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(hideAnimator, flipAnimator, showAnimator);
        currentAnimator = set;
        set.start();
    }


    /**
     * Used with no alarm set (mode 0). The no-tracking block and the tracking block cross-fade
     * over 200ms; then the no-tracking block is set to GONE with its alpha reset to 1.
     */
    private void fadeToTracking() {
        cancelAnimations();

        trackingBlock.setAlpha(0.0f);
        trackingBlock.setVisibility(View.VISIBLE);


        final ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAnimator.setDuration(200);
        showAnimator.setInterpolator(new android.support.v4.view.b.b_2());
        showAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            noTrackingBlock.setAlpha(1.0f - value);
            trackingBlock.setAlpha(value);
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                noTrackingBlock.setVisibility(View.GONE);
                noTrackingBlock.setAlpha(1.0f);
            }
        });

        currentAnimator = showAnimator;
        showAnimator.start();
    }


    /**
     * Centers the clock in the scroll view, shifted up by clock_offset_from_center, then raises it
     * further if less than night_controls_height_min would remain below it. Example: container
     * 1000, clock 400, shift 50 gives 250, leaving 350 below. With a minimum of 400 the margin
     * drops by 50 to 200. Negative results become 0.
     */
    private int computeTopMargin() {
        final int containerSize = scrollView.getHeight();
        Resources res = clockContainer.getResources();
        int minChartHeight = res.getDimensionPixelOffset(R.dimen.night_controls_height_min);
        int shift = res.getDimensionPixelOffset(R.dimen.clock_offset_from_center);
        int topMargin = (containerSize - clockView.getHeight()) / 2 - shift;
        if (containerSize - topMargin - clockView.getHeight() < minChartHeight) {
            topMargin -= minChartHeight - (containerSize - topMargin - clockView.getHeight());
        }
        return topMargin < 0 ? 0 : topMargin;
    }


    /**
     * Returns null when the view is already at the target offset. Otherwise it scrolls vertically
     * frame by frame and keeps the current horizontal scroll. The caller sets the duration.
     */
    private ValueAnimator createScrollAnimator(int playerState) {
        int targetOffset = computeScrollOffset(playerState);
        ValueAnimator scrollAnimator = null;
        if(targetOffset != scrollView.getScrollY()) {
            scrollAnimator = ValueAnimator.ofInt(scrollView.getScrollY(), targetOffset);
            scrollAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
            scrollAnimator.addUpdateListener(animation ->
                    scrollView.scrollTo(scrollView.getScrollX(), (Integer) animation.getAnimatedValue()));
        }
        return scrollAnimator;
    }

    /**
     * When expanded, scrolls just far enough for night_controls_height_max to fit below the clock.
     * Example: container 1000, topMargin 200, clock 400 leave 400 below; with a max of 600 the
     * offset is 200. Any other state returns 0.
     */
    private int computeScrollOffset(int playerState) {
        if(playerState == 10) {
            int containerSize = scrollView.getHeight();
            int bottom = containerSize - ((ViewGroup.MarginLayoutParams)clockView.getLayoutParams()).topMargin - clockView.getHeight();
            Resources res = clockView.getResources();
            return Math.max(0, res.getDimensionPixelOffset(R.dimen.night_controls_height_max) - bottom);
        } else {
            return 0;
        }
    }

    /**
     * Sets the player blocks from playerState and the card blocks from mode and alarmState. Modes
     * other than 0 and 1, or tracking values other than 20 and 21, leave the card views unchanged.
     * In mode 1 with tracking, alarmBlock and noAlarmsBlock are left as they are, since their card
     * is hidden.
     */
    public void updateVisibility() {
        if(playerState == 10) {
            expandedPlayerBlock.setVisibility(View.VISIBLE);
            collapsedPlayerBlock.setVisibility(View.GONE);
        } else {
            expandedPlayerBlock.setVisibility(View.GONE);
            collapsedPlayerBlock.setVisibility(View.VISIBLE);
        }

        if(mode == 1) {
            if(alarmState == 21) {
                alarmCard.setVisibility(View.GONE);
                trackingBlock.setVisibility(View.VISIBLE);
                noTrackingBlock.setVisibility(View.GONE);
                alarmRangeView.setVisibility(View.VISIBLE);
            } else if(alarmState == 20) {
                alarmCard.setVisibility(View.VISIBLE);
                alarmBlock.setVisibility(View.VISIBLE);
                noAlarmsBlock.setVisibility(View.GONE);
                trackingBlock.setVisibility(View.GONE);
                noTrackingBlock.setVisibility(View.VISIBLE);
                alarmRangeView.setVisibility(View.GONE);
            }
        } else if(mode == 0) {
            if(alarmState == 21) {
                alarmCard.setVisibility(View.VISIBLE);
                alarmBlock.setVisibility(View.GONE);
                noAlarmsBlock.setVisibility(View.VISIBLE);
                trackingBlock.setVisibility(View.VISIBLE);
                noTrackingBlock.setVisibility(View.GONE);
                alarmRangeView.setVisibility(View.GONE);
            } else if(alarmState == 20) {
                alarmCard.setVisibility(View.VISIBLE);
                alarmBlock.setVisibility(View.GONE);
                noAlarmsBlock.setVisibility(View.VISIBLE);
                trackingBlock.setVisibility(View.GONE);
                alarmRangeView.setVisibility(View.GONE);
                noTrackingBlock.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ends pending delayed transitions on both transition roots and ends the stored animator so
     * its final state is applied. Clearing the field means a later call does not end it again.
     */
    private void cancelAnimations() {
        TransitionManager.endTransitions(cardsContainer);
        TransitionManager.endTransitions(alarmCard);
        if(currentAnimator != null) {
            currentAnimator.end();
            currentAnimator = null;
        }

    }
}
