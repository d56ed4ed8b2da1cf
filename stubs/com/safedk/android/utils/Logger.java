// Stand-in for the SafeDK instrumentation class of the same name, which Maven Central does not serve.
// SafeDK logs the calls it watches; here the line goes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
