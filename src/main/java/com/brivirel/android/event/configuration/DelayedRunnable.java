/*
 * Runs a given task on the main thread 30 seconds after it is scheduled, keeping at most one run
 * pending. Scheduling again or resetting restarts the countdown, and cancel drops it.
 */
package com.brivirel.android.event.configuration;

import android.os.Handler;
import android.os.Looper;

class DelayedRunnable {

    private final Handler handler;
    private final Runnable runnable;

    DelayedRunnable(Runnable runnable) {
        handler = new Handler(Looper.getMainLooper());
        this.runnable = runnable;
    }

    void reset() {
        cancel();
        schedule();
    }

    void schedule() {
        cancel();
        handler.postDelayed(runnable, 30000);
    }

    void cancel() {
        handler.removeCallbacks(runnable);
    }

}
