package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.brivirel.android.support.Optional;
import com.brivirel.bigfoot.model.events.AppEvent;

import io.reactivex.o_2;
import io.reactivex.r_2;
import io.reactivex.schedulers.a_2;
import io.reactivex.subjects.b_2;
import io.reactivex.subjects.c_2;
import io.reactivex.subjects.d_2;
import io.reactivex.t;
import io.reactivex.u;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class StateManager {

    /**
     * Backed by a single thread, so work run on ioScheduler executes one task at a time, in order.
     */
    private static final t ioScheduler = a_2.b(Executors.newSingleThreadExecutor());

    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    private final d_2 initialized = b_2.l0(Boolean.FALSE);
    private final d_2 eventSubject = c_2.k0();

    private @Nullable AppEventStorage appEventDao;

    /**
     * The JVM initialises this holder once, on the first call to getInstance.
     */
    private abstract static class InstanceHolder {
        private static final StateManager instance = new StateManager();
        static StateManager get() {
            return instance;
        }
    }

    private StateManager() {
        waitForInit(eventSubject)
                .M(ioScheduler)
                .q(event -> storeEvent((AppEvent) event))
                .T();
    }

    public static StateManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * appEventDao stays null until onDatabaseReady. hasEvents, loadAppEvent and storeEvent are
     * reached only through waitForInit.
     */
    private Boolean hasEvents(StateManagerRequest request) {
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(request.getQuery());
        return appEventDao.queryCount(query) > 0L;
    }

    @Nullable
    private Optional loadAppEvent(final String eventId) {
        return Optional.ofNullable(appEventDao.getInfoAndData(eventId));
    }

    private static AnalyticsDatabase buildDatabase(@NonNull Context context) {
        return Room.databaseBuilder(
                context,
                AnalyticsDatabase.class,
                "analytics_sdk.db"
        ).build();
    }

    private void onDatabaseReady(AnalyticsDatabase db) {
        appEventDao = db.appEventDao();
        initialized.onNext(true);
    }

    private void onInitError(Throwable cause) {
        timber.log.a_2.g(cause, "StateManager init fail");
        initialized.onNext(false);
    }

    private void storeEvent(AppEvent event) {
        appEventDao.insertEvent(event);
    }

    /**
     * Applied by waitForInit to each initialized value. False is both the value before init
     * finishes and the failure value, and it does not count as initialized.
     */
    private static boolean isEnabled(Boolean initialized) {
        return initialized;
    }

    /**
     * The init flag is ignored and the source is returned unchanged.
     */
    private static r_2 selectSource(o_2 source, Boolean ignore) {
        return source;
    }

    // Delays the given source until the database has been initialized
    private o_2 waitForInit(o_2 source) {
        return initialized
                .t(value -> isEnabled((Boolean) value))
                .Z(1L)
                .v((init) -> selectSource(source, (Boolean) init));
    }

    public u checkEvent(StateManagerRequest request) {
        return waitForInit(o_2.F(() -> this.hasEvents(request))).Q(false);
    }

    public u getAppEvent(final String eventId) {
        return waitForInit(o_2.F(() -> this.loadAppEvent(eventId)).Y(ioScheduler))
                .Q(Optional.empty());
    }

    /**
     * Initializes the state manager by building its database; repeated calls are ignored.
     * @param context context used to build the database
     */
    @SuppressLint("CheckResult")
    public void init(@NonNull Context context) {
        // getAndSet lets only the first caller build the database, even under concurrent calls. A
        // failed init is never retried, because the flag stays set.
        if (initStarted.getAndSet(true)) {
            return;
        }

        u.i(() ->
                buildDatabase(context)
        ).p(a_2.c())
            .n(db -> onDatabaseReady((AnalyticsDatabase) db), error -> onInitError((Throwable) error));
    }

    public boolean isInitialized() {
        // Returns the latest initialized value, which is false both before init completes and
        // after it fails.
        return (Boolean) initialized.d();
    }

    /**
     * Observable of the initialization state.
     * @return observable that emits false until the database is ready, true on init success and false on init fail
     */
    public o_2 observeIsInitialized() {
        return initialized;
    }

    public void registerEvent(AppEvent event) {
        // Null events are dropped without any signal.
        if (event == null) {
            return;
        }
        eventSubject.onNext(event);
    }

}
