/*
 * Success callback for the report chain; it writes a fixed debug line under the Houston tag and
 * ignores the result value.
 */
package com.brivirel.android.houston.log;

import androidx.work.ListenableWorker;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class SuccessLogger<T> implements Consumer<ListenableWorker.Result> {
    public static final SuccessLogger INSTANCE = new SuccessLogger();

    @Override
    public final void accept(ListenableWorker.Result result) {
        Timber.tag("Houston").d("Invalid config report has been sent");
    }
}
