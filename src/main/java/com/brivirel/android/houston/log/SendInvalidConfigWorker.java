/*
 * A WorkManager job that sends one invalid-config report. It needs a "violation" string in its
 * input data and fails at once without it. It asks to retry while the Houston holder is not
 * initialized, a path with no attempt limit of its own. Otherwise it builds an
 * InvalidConfigRequest from the application context, the holder's config and its config source.
 * Sending completes as success, and errors are logged and then mapped by ResultHandler.
 */
package com.brivirel.android.houston.log;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.brivirel.android.houston.HoustonConfig;
import com.brivirel.android.houston.HoustonHolder;
import com.brivirel.android.houston.source.ConfigSource;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import timber.log.Timber;

/**
 * Sends a report about an invalid config value.
 *
 */
public final class SendInvalidConfigWorker extends RxWorker {

    public SendInvalidConfigWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Single<ListenableWorker.Result> createWork() {
        String violation = getInputData().getString("violation");

        if (violation == null) {
            Timber.tag("Houston").d("Can't send invalid config report. Provide violation");
            Single<ListenableWorker.Result> fail = Single.just(ListenableWorker.Result.failure());
            return fail;
        }

        HoustonHolder holder = HoustonHolder.Companion.getInstance();
        if (holder == null) {
            Timber.tag("Houston").d("Can't send invalid config report now. Houston hasn't been initialized yet");
            Single<ListenableWorker.Result> retry = Single.just(ListenableWorker.Result.retry());
            return retry;
        }

        Context context = this.getApplicationContext();
        HoustonConfig config = holder.getConfig();
        ConfigSource source = holder.getConfigSource();

        Single<ListenableWorker.Result> result = (new InvalidConfigRequest(context, config, source, violation))
                .send()
                .toSingleDefault(ListenableWorker.Result.success())
                .doOnSuccess(SuccessLogger.INSTANCE)
                .doOnError(FailureLogger.INSTANCE)
                .onErrorReturn(new ResultHandler());
        return result;
    }

    // retries the report a few times before giving up
    private final class ResultHandler implements Function<Throwable, ListenableWorker.Result> {

        @Override
        public final ListenableWorker.Result apply(Throwable it) {
            // The run attempt count is 0 on the first run, so runs counted 0 to 2 retry and a
            // failure on the run counted 3 ends the work.
            return getRunAttemptCount() < 3 ? ListenableWorker.Result.retry() : ListenableWorker.Result.failure();
        }
    }
}
