/*
 * Supplies the threads that work runs on: RxJava's shared computation and io schedulers, the
 * Android main-thread scheduler, and schedulers backed by single-thread executors. The string
 * constants tell apart these values, which share a type.
 */
package com.brivirel.gm.di.app;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadModule {
    public static final String COMPUTATION_SCHEDULER = "computation";
    public static final String IO_SCHEDULER = "io";
    public static final String MAIN_SCHEDULER = "main";
    public static final String EXECUTOR_SLEEP = "sleep service";
    public static final String PLAYLIST_SCHEDULER = "playlist";
    public static final String SLEEP_CONTROL_SCHEDULER = "sleep_control";
    public static final String SLEEP_TRACKING_SCHEDULER = "sleep tracking";

    static Scheduler computationScheduler() {
        return Schedulers.computation();
    }

    static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Each call starts a new one-thread executor, so tasks given to the returned instance run one
     * at a time, in the order they were submitted.
     */
    static Executor sleepExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    static Scheduler playlistScheduler() {
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }

    /**
     * Runs work on whatever executor is passed in; if given sleepExecutor's result, sleep control
     * tasks share that executor's single thread.
     */
    static Scheduler sleepControlScheduler(Executor executor) {
        return Schedulers.from(executor);
    }

    static Scheduler sleepTrackingScheduler() {
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }
}
