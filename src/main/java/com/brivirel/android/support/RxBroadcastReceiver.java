package com.brivirel.android.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

/**
 * Broadcasts matching a filter as an {@link Observable}: the receiver is registered on subscribe
 * and unregistered on dispose.
 */
public final class RxBroadcastReceiver {

    private RxBroadcastReceiver() {
    }

    public static Observable<Intent> create(Context context, IntentFilter intentFilter) {
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            context.registerReceiver(receiver, intentFilter);
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }
}
