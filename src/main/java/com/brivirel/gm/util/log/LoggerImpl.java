/*
 * Logger implementation that passes each leveled call straight to the Timber static method of the
 * same name, leaving the message, format arguments and any Throwable unchanged. Timber formats the
 * message with the arguments and hands the result to whatever trees the application has planted,
 * so what appears depends on that setup, and nothing is stored here.
 */
package com.brivirel.gm.util.log;

import timber.log.Timber;

public class LoggerImpl implements Logger {

    @Override
    public void d(String message, Object... args) {
        Timber.d(message, args);
    }

    @Override
    public void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    @Override
    public void e(String message, Object... args) {
        Timber.e(message, args);
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        Timber.i(message, args);
    }

    @Override
    public void i(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }

    @Override
    public void printStackTrace(Throwable t) {

    }

    @Override
    public void v(String message, Object... args) {
        Timber.v(message, args);
    }

    @Override
    public void v(Throwable t, String message, Object... args) {
        Timber.v(t, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        Timber.w(message, args);
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        Timber.wtf(message, args);
    }

    @Override
    public void wtf(Throwable t, String message, Object... args) {
        Timber.wtf(t, message, args);
    }

}
