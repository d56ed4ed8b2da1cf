package com.mopub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivirel.ads.advertiser.logging.AdvertiserLog;

import java.util.Locale;

/**
 * Class for listening optimizer config loading event broadcasts.
 * One should register {@link BroadcastReceiver} of {@link android.content.IntentFilter}
 * with action equals to {@code com.brivirel.ads.advertiser.base.OPTIMIZER_CONFIG_UPDATED_ACTION}
 * to handle new optimizer configs received event in his application.
 */
public class OptimizerConfigLoadedReceiver extends BroadcastReceiver {

    private OptimizerConfigLoadedListener listener;
    // whether this receiver is currently registered
    private boolean registered;

    /**
     * Interface definition for a callback to be invoked when the optimizer config
     * is loaded.
     */
    public interface OptimizerConfigLoadedListener {

        /**
         * @deprecated move logic onConfigWasUpdated, onConfigWasNotUpdated
         *
         * Called when config is loaded.
         *
         * @param timeMs load duration
         */
        @Deprecated
        void onConfigLoaded(long timeMs);

        /**
         * Called when new config version is received and is not the same with current cached version.
         *
         * @param timeMs load duration
         */
        void onConfigWasUpdated(long timeMs);

        /**
         * Called when new config version is received just to check info about the current version.
         * New config is the same as current cached one.
         *
         * @param timeMs load duration
         */
        void onConfigWasNotUpdated(long timeMs);

    }

    /**
     * Helper static class for {@link OptimizerConfigLoadedListener}.
     */
    public abstract static class OptimizerConfigLoadedListenerAdapter implements OptimizerConfigLoadedListener {

        /**
         * These are empty defaults, so subclasses override only the callbacks they care about.
         */
        @Override
        public void onConfigLoaded(long timeMs) {

        }

        @Override
        public void onConfigWasUpdated(long timeMs) {

        }

        @Override
        public void onConfigWasNotUpdated(long timeMs) {

        }
    }


    /**
     * The listener is stored before registering, so a broadcast delivered right after registration
     * finds it. Both actions go through LocalBroadcastManager, so only in-process broadcasts reach
     * this receiver.
     */
    public void registerAdConfigLoadedReceiver(Context context, OptimizerConfigLoadedListener listener) {
        this.listener = listener;
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivirel.ads.advertiser.base.OPTIMIZER_CONFIG_UPDATED_ACTION");
        filter.addAction("com.brivirel.ads.advertiser.base.OPTIMIZER_CONFIG_HAS_NO_UPDATES_ACTION");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        registered = true;
    }

    /**
     * The listener and flag are cleared even when context is null and no unregister happened.
     * Broadcasts that still arrive are then dropped by the null checks in onReceive.
     */
    public void unregisterAdConfigLoadedReceiver(Context context) {
        if (registered && context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
        listener = null;
        registered = false;

    }

    /**
     * Only the two actions below are dispatched, and onConfigLoaded is never called from here. A
     * missing "loadingDuration" extra is reported as 0 ms.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final long timeMs = intent.getLongExtra("loadingDuration", 0);
        AdvertiserLog.log("Advertiser", String.format(Locale.ENGLISH, "OptimizerConfigLoadedReceiver - received action [%s]", action));
        if ("com.brivirel.ads.advertiser.base.OPTIMIZER_CONFIG_UPDATED_ACTION".equals(action)) {
            if (listener != null) {
                listener.onConfigWasUpdated(timeMs);
            }
        } else if ("com.brivirel.ads.advertiser.base.OPTIMIZER_CONFIG_HAS_NO_UPDATES_ACTION".equals(action)) {
            if (listener != null) {
                listener.onConfigWasNotUpdated(timeMs);
            }
        }
    }

}
