/*
 * Error callback for the invalid-config report chain; it only writes a fixed debug line under the
 * Houston tag.
 */
package com.brivirel.android.houston.log;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class FailureLogger<T> implements Consumer<Throwable> {
    public static final com.brivirel.android.houston.log.FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final void accept(Throwable it) {
        Timber.tag("Houston").d("Failed to send invalid config report");
    }
}
