/*
 * Service that SessionTracker starts and stops through the static helpers. When the app's task is
 * removed, it makes the tracker finish the session immediately and then stops itself.
 */
package com.brivirel.android.sessiontracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SessionService extends Service {

    private static final String TAG = "SessionTracker";

    public static void startService(Context context) {
        if (context != null) {
            try {
                // A null context is ignored, and start or stop failures are caught and only
                // logged, so callers never see an exception from these helpers.
                context.startService(new Intent(context, SessionService.class));
            } catch (Exception e) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    Log.e(TAG, "Unable to start session service", e);
                }
            }
        }
    }

    public static void stopService(Context context) {
        if (context != null) {
            try {
                context.stopService(new Intent(context, SessionService.class));
            } catch (Exception e) {
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    Log.e(TAG, "Unable to stop session service", e);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        Log.isLoggable(TAG, Log.DEBUG);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.isLoggable(TAG, Log.DEBUG);
        // START_STICKY asks the system to recreate the service after the process is killed,
        // passing a null intent.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // finishSession cancels the pending finish timeout and moves straight to state 202 instead
        // of waiting out the delay.
        SessionTracker.getInstance().finishSession();
        stopSelf();
    }
}
