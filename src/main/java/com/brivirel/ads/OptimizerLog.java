/*
 * Static logging front end gated by one process-wide level: each method compares the level set
 * through setLogLevel against a fixed threshold, from 5 for verbose down to 1 for error. Only the
 * error methods hand text to android.util.Log, under the caller's tag. The level starts at -1, so
 * no call passes any threshold until setLogLevel runs with a positive value.
 */
package com.brivirel.ads;

import android.util.Log;

import java.util.Locale;

public final class OptimizerLog {
    public static final String TAG = "Optimizer";

    /**
     * Shared by every call and every thread; -1 sits below all thresholds.
     */
    private static int logLevel = -1;


    static void setLogLevel(int logLevel) {
        OptimizerLog.logLevel = logLevel;
    }

    /*
     * Verbose level
     * */
    public static void v(String tag, String msg, Object... args) {
        // String.format runs only past the threshold, so a format string that mismatches its
        // arguments throws IllegalFormatException only at level 5 or higher; Locale.ENGLISH keeps
        // digits and separators the same on every device.
        if (logLevel >= 5) {
            String formatString = String.format(Locale.ENGLISH, msg, args);
        }
    }

    public static void v(String tag, String msg) {
    }

    /*
     * Debug level
     * */

    public static void d(String tag, String msg, Object... args) {
        if (logLevel >= 4) {
            String formatString = String.format(Locale.ENGLISH, msg, args);
        }
    }

    public static void d(String tag, String msg) {
    }


    /*
     * Info level
     * */
    public static void i(String tag, String msg, Object... args) {
        if (logLevel >= 3) {
            String formatString = String.format(Locale.ENGLISH, msg, args);
        }
    }

    public static void i(String tag, String msg) {
    }


    /*
     * Warn level
     * */
    public static void w(String tag, String msg, Object... args) {
        if (logLevel >= 2) {
            String formatString = String.format(Locale.ENGLISH, msg, args);
        }
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable throwable) {
    }


    /*
     * Error level
     * */
    public static void e(String tag, String msg, Object... args) {
        // Error has the lowest threshold, so any level of 1 or more emits it.
        if (logLevel >= 1) {
            String formatString = String.format(Locale.ENGLISH, msg, args);
            Log.e(tag, formatString);
        }
    }

    public static void e(String tag, String msg) {
        if (logLevel >= 1) {
            Log.e(tag, msg);
        }
    }


    public static void e(String tag, String msg, Throwable tr) {
        if (logLevel >= 1) {
            Log.e(tag, msg, tr);
        }
    }
}
