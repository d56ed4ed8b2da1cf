/*
 * Owns one Android wake lock, created lazily from the stored level and tag. acquire does nothing
 * more while the lock is held, and release drops the lock object so the next acquire builds a
 * fresh one.
 */
package com.brivirel.gm.sleep.impl.service;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHelper {

    private Context context;
    private String tag;
    private int wakeLockLevel;
    private PowerManager.WakeLock wakeLock;

    public WakeLockHelper(Context context, String tag, int wakeLockLevel) {
        this.context = context;
        this.tag = tag;
        this.wakeLockLevel = wakeLockLevel;
    }

    public void acquire() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(wakeLockLevel, tag);
        }

        // Checked so repeated acquire calls never stack counts on a reference-counted lock.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
