package com.brivirel.gm.common.service;

import android.app.IntentService;
import android.content.Intent;

import com.brivirel.gm.util.log.L;

/**
 * Handles its intents one at a time on a worker thread and stops when none are left. A failing
 * intent is logged, so the service still quits and the following intents still run.
 */
public abstract class SafeQuitIntentService extends IntentService {

    public SafeQuitIntentService(String name) {
        super(name);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            handleIntent(intent);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    protected abstract void handleIntent(Intent intent);
}
