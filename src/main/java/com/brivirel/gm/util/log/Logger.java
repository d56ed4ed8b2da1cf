/*
 * Logging contract whose methods mirror Timber's names d, e, i, v, w and wtf, each taking a format
 * message with arguments and optionally a Throwable, plus printStackTrace for a bare Throwable.
 */
package com.brivirel.gm.util.log;

public interface Logger {
    void d(String message, Object... args);

    void d(Throwable t, String message, Object... args);

    void e(String message, Object... args);

    void e(Throwable t, String message, Object... args);

    void i(String message, Object... args);

    void i(Throwable t, String message, Object... args);

    void printStackTrace(Throwable t);

    void v(String message, Object... args);

    void v(Throwable t, String message, Object... args);

    void w(String message, Object... args);

    void w(Throwable t, String message, Object... args);

    void wtf(String message, Object... args);

    void wtf(Throwable t, String message, Object... args);

}
