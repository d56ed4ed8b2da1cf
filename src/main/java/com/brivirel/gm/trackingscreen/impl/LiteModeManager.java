/*
 * Decides when a screen drops into a lite mode after 3000 ms without touches, and when it returns.
 * onStart stamps the last-event time and posts a delayed message to a Handler. handleMessage
 * enters lite mode if the full delay has passed since the last event; otherwise it posts another
 * check. Touches refresh the timestamp and leave lite mode. Each mode change notifies the Callback
 * given to init() and restarts the countdown, so init must come before onStart.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.os.Handler;
import android.os.Message;

import com.brivirel.gm.alarm.impl.TimeProvider;

public class LiteModeManager implements Handler.Callback {
    static private final int LITE_MODE_DELAY_MS = 3000;
    static private final int SWITCH_MODE_MSG = 1;
    private boolean enabled = true;
    private long lastEventTimeMillis;
    private Handler handler;
    private boolean liteMode;
    private Callback callback;
    private TimeProvider timeProvider;

    public LiteModeManager(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
        // new Handler(callback) binds to the current thread's Looper, so the manager must be
        // created on a thread that has one.
        handler = new Handler(this);
    }

    private void scheduleModeSwitch(boolean start) {
        cancelPendingSwitch();
        if (!enabled || liteMode) {
            return;
        }
        if (start) {
            startLiteModeTimer();
        } else {
            rescheduleCheck();
        }
    }

    private void cancelPendingSwitch() {
        handler.removeCallbacksAndMessages(null);
    }

    private void startLiteModeTimer() {
        lastEventTimeMillis = timeProvider.currentTimeMillis();
        handler.sendEmptyMessageDelayed(SWITCH_MODE_MSG, LITE_MODE_DELAY_MS);
    }

    private void rescheduleCheck() {
        handler.sendEmptyMessageDelayed(SWITCH_MODE_MSG, LITE_MODE_DELAY_MS);
    }

    public void destroy() {
        callback = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each recheck waits a full 3000 ms, not the remainder. A touch at 2000 ms makes the 3000
        // ms check see 1000 ms and repost; the 6000 ms check then sees 4000 ms and enters lite
        // mode.
        if (msg.what == SWITCH_MODE_MSG && !liteMode) {
            // Enter lite mode only after the delay has passed without a new event
            if (timeProvider.currentTimeMillis() - lastEventTimeMillis >= LITE_MODE_DELAY_MS) {
                switchMode(true);
            } else {
                rescheduleCheck();
            }
        }
        return true;
    }

    public void init(boolean enabled, Callback callback) {
        this.callback = callback;
        this.enabled = enabled;
    }

    public boolean isLiteMode() {
        return liteMode;
    }

    public void onScreenTouched() {
        lastEventTimeMillis = timeProvider.currentTimeMillis();
        if (liteMode) {
            switchMode(false);
        }
    }

    public void onStart() {
        lastEventTimeMillis = timeProvider.currentTimeMillis();
        scheduleModeSwitch(true);
    }

    public void onStop() {
        cancelPendingSwitch();
        // Resets the flag without notifying the callback.
        liteMode = false;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        lastEventTimeMillis = timeProvider.currentTimeMillis();
        scheduleModeSwitch(enabled);
        if (!enabled && liteMode) {
            switchMode(false);
        }
    }

    public void switchMode(boolean liteMode) {
        if (this.liteMode == liteMode) {
            return;
        }
        // Without a callback the mode stays unchanged, so after destroy() pending checks fire
        // without effect.
        if (callback != null) {
            this.liteMode = liteMode;
            callback.onScreenModeChanged(liteMode);
            scheduleModeSwitch(true);
        }
    }

    public interface Callback {
        void onScreenModeChanged(boolean liteMode);
    }
}
