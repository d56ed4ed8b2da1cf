/*
 * Process-wide store for app events, backed by a Room database that is built asynchronously. init
 * builds the database on an io thread and then sets the initialized subject to true. Until then,
 * events passed to registerEvent are held back in arrival order by waitForInit; afterwards each is
 * written on one dedicated thread. Queries through checkEvent and getAppEvent also wait for
 * initialization and run on that same thread, so database reads and writes are serialized. If init
 * fails, initialized stays false and anything waiting on it keeps waiting.
 */
package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.brivirel.bigfoot.model.events.AppEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Optional;
import java.util.concurrent.Executors;

import timber.log.Timber;
import java.util.concurrent.atomic.AtomicBoolean;

public class StateManager {

    /**
     * All database reads and writes share this one thread, so they run one at a time in submission
     * order.
     */
    private static final Scheduler ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Ensures only the first init call builds a database. A failed init is not retried, because
     * the flag stays set.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Starts false, and waitForInit waits for the first true. As a BehaviorSubject, it gives
     * subscribers that arrive after initialization the value true immediately.
     */
    private final BehaviorSubject<Boolean> initialized = BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * A PublishSubject only delivers events sent after subscription. The constructor subscribes
     * before any instance can be handed out, so no event is lost.
     */
    private final Subject<AppEvent> eventSubject = PublishSubject.create();

    /**
     * Null until onDatabaseReady runs. Every method that uses it is reached only after initialized
     * emits true.
     */
    private @Nullable AppEventStorage appEventDao;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private abstract static class InstanceHolder {
        private static final StateManager instance = new StateManager();
        static StateManager get() {
            return instance;
        }
    }

    private StateManager() {
        // concatMap keeps events in arrival order: each waits for initialization, and the next is
        // not started until the previous one completes. Before init, events queue up inside
        // concatMap.
        eventSubject
                .concatMap(event -> waitForInit(Observable.just(event)))
                .observeOn(ioScheduler)
                .doOnNext(event -> storeEvent((AppEvent) event))
                .subscribe();
    }

    public static StateManager getInstance() {
        return InstanceHolder.get();
    }

    private Boolean hasEvents(StateManagerRequest request) {
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(request.getQuery());
        // Runs the request's raw SQL, which is expected to return a count. Any count above zero,
        // for example 1, gives true.
        return appEventDao.queryCount(query) > 0L;
    }

    @Nullable
    private Optional<AppEventInfo> loadAppEvent(final String eventId) {
        // When the DAO returns null for an unknown id, the result becomes an empty Optional.
        return Optional.ofNullable(appEventDao.getInfoAndData(eventId));
    }

    private static AnalyticsDatabase buildDatabase(@NonNull Context context) {
        // Room's build does not open the file; analytics_sdk.db is opened on the first DAO query.
        return Room.databaseBuilder(
                context,
                AnalyticsDatabase.class,
                "analytics_sdk.db"
        ).build();
    }

    private void onDatabaseReady(AnalyticsDatabase db) {
        appEventDao = db.appEventDao();
        // The DAO is assigned before true is published, so work released by waitForInit never sees
        // a null DAO.
        initialized.onNext(true);
    }

    private void onInitError(Throwable cause) {
        Timber.e(cause, "StateManager init fail");
        // Re-emitting false is filtered out by waitForInit, so queued events and pending queries
        // keep waiting.
        initialized.onNext(false);
    }

    private void storeEvent(AppEvent event) {
        appEventDao.insertEvent(event);
    }

    private static boolean isEnabled(Boolean initialized) {
        return initialized;
    }

    private static <T> ObservableSource<T> selectSource(Observable<T> source, Boolean ignore) {
        return source;
    }

    // Delays the given source until the database has been initialized
    private <T> Observable<T> waitForInit(Observable<T> source) {
        // take(1) stops listening after the first true, so the source is subscribed exactly once
        // even if initialized emits again later.
        return initialized
                .filter(value -> isEnabled((Boolean) value))
                .take(1L)
                .flatMap((init) -> selectSource(source, (Boolean) init));
    }

    public Single<Boolean> checkEvent(StateManagerRequest request) {
        // first(false) supplies false only if the stream completes empty. Before init, the Single
        // simply stays pending.
        return waitForInit(Observable.fromCallable(() -> this.hasEvents(request)).subscribeOn(ioScheduler)).first(false);
    }

    public Single<Optional<AppEventInfo>> getAppEvent(final String eventId) {
        // Optional.empty is the fallback for an empty stream. An unknown event id already becomes
        // empty inside loadAppEvent.
        return waitForInit(Observable.fromCallable(() -> this.loadAppEvent(eventId)).subscribeOn(ioScheduler))
                .first(Optional.empty());
    }

    /**
     * Initializes the state manager by building its database; repeated calls are ignored.
     * @param context context used to build the database
     */
    @SuppressLint("CheckResult")
    public void init(@NonNull Context context) {
        // getAndSet checks and marks the flag in one atomic step, so concurrent calls cannot both
        // start a build.
        if (initStarted.getAndSet(true)) {
            return;
        }

        Single.fromCallable(() ->
                buildDatabase(context)
        ).subscribeOn(Schedulers.io())
            .subscribe(db -> onDatabaseReady((AnalyticsDatabase) db), error -> onInitError((Throwable) error));
    }

    public boolean isInitialized() {
        // Reads the subject's current value: false before init completes or after a failure.
        return (Boolean) initialized.getValue();
    }

    /**
     * Observable of the initialization state.
     * @return observable that emits false until the database is ready, true on init success and false on init fail
     */
    public Observable<Boolean> observeIsInitialized() {
        return initialized;
    }

    public void registerEvent(AppEvent event) {
        // Null events are dropped here because RxJava subjects throw on a null onNext.
        if (event == null) {
            return;
        }
        eventSubject.onNext(event);
    }

}
