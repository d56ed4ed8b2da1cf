package com.brivirel.gm.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import io.reactivex.Observable;

/**
 * Whether the device runs on external power.
 */
public class ChargingManager {

    private final Context context;

    public ChargingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Emits the current state at once, then each change, while subscribed.
     */
    public Observable<Boolean> listen() {
        return Observable.<Boolean>create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    emitter.onNext(isPlugged(intent));
                }
            };
            // ACTION_BATTERY_CHANGED is sticky: registering returns the last state.
            Intent sticky = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            emitter.onNext(sticky != null && isPlugged(sticky));
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        }).distinctUntilChanged();
    }

    private static boolean isPlugged(Intent intent) {
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
