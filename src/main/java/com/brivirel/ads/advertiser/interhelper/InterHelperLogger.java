package com.brivirel.ads.advertiser.interhelper;

import android.util.Log;

import androidx.annotation.Keep;

/**
 * Logger for InterHelper module
 *
 */
@Keep
public final class InterHelperLogger {
    public static final String TAG = "InterHelper2";

    /**
     * Default logging level.
     */
    public static final int LEVEL_NONE = -1;
    /**
     * Only errors level.
     */
    public static final int LEVEL_ERROR = 1;
    /**
     * Only errors and warnings.
     */
    public static final int LEVEL_WARN = 2;
    /**
     * Information of InterHelper state and all errors and warnings.
     */
    public static final int LEVEL_INFO = 3;
    /**
     * Debug messages of the SDK's integration.
     */
    public static final int LEVEL_DEBUG = 4;
    /**
     * Full logs.
     */
    public static final int LEVEL_VERBOSE = 5;

    /**
     * The default of LEVEL_NONE (-1) fails every level check until setLogLevel() is called.
     */
    private static int sLogLevel = LEVEL_NONE;

    /**
     * Does nothing at any log level.
     */
    public static void debug(String message) {
        // debug messages are not written to the log
    }

    /**
     * At LEVEL_DEBUG or higher the message is still formatted, so a bad format string throws here
     * even though nothing is written.
     */
    public static void debug(String message, Object... formatArgs) {
        if (sLogLevel >= LEVEL_DEBUG) {
            // the message is formatted but not written to the log
            formatMessage(message, formatArgs);
        }
    }

    /**
     * Only error output reaches Logcat, and only at LEVEL_ERROR (1) or higher.
     */
    public static void error(String message) {
        if (sLogLevel >= LEVEL_ERROR) {
            Log.e(TAG, message);
        }
    }

    public static void error(String message, Throwable throwable) {
        if (sLogLevel >= LEVEL_ERROR) {
            Log.e(TAG, message, throwable);
        }
    }

    private static String formatMessage(String message, Object... formatArgs) {
        // With no arguments the message is returned as is, so a literal '%' is never parsed as a
        // format.
        return formatArgs.length == 0
                ? message
                : String.format(message, formatArgs);
    }

    public static void info(String message) {
        // info messages are not written to the log
    }

    public static void logState(State state) {
        // The state's text form is built only at LEVEL_DEBUG or higher.
        if (sLogLevel >= LEVEL_DEBUG) {
            // the state is converted to text but not written to the log
            String.valueOf(state);
        }
    }

    /**
     * Sets logging level.
     *
     * @param level the log level to set. There are "Errors Only" ({@link #LEVEL_ERROR}),
     *              "Warnings and More" ({@link #LEVEL_WARN}),
     *              "Notices and More" ({@link #LEVEL_INFO}),
     *              "Debug" ({@link #LEVEL_DEBUG}),
     *              "Verbose" ({@link #LEVEL_VERBOSE}).
     */
    public static void setLogLevel(int level) {
        // Any int is accepted. Values above 5 act like verbose, and values below 1 act like none.
        sLogLevel = level;
    }

    public static void verbose(String message) {
        // verbose messages are not written to the log
    }

    public static void warn(String message) {
        // warnings are not written to the log
    }

    public static void warn(String message, Throwable throwable) {
        // warnings are not written to the log
    }
}
