package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for Realm Java (io.realm:realm-android-library): what Realm and DynamicRealm
 * share. An instance reads the committed data of its file, or its own copy while it holds the write
 * transaction. On a thread with a Looper it delivers change listeners there after each commit.
 */
abstract class BaseRealm implements Closeable {

    final RealmConfiguration configuration;
    final RealmStore store;
    final Handler handler;
    RealmStore.Data working;
    private volatile boolean closed;
    final Set<RealmResults<?>> listenedResults = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    final Set<RealmObject> listenedObjects = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private boolean notificationPending;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
        store.openRealms.add(this);
    }

    /**
     * Outside a transaction, reads see the latest commit at once, on any thread; Realm pins an
     * instance to a version, moved on only by its looper, refresh or beginTransaction.
     */
    RealmStore.Data data() {
        RealmStore.Data data = working;
        return data != null ? data : store.committed;
    }

    public void beginTransaction() {
        checkOpen();
        if (working != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        working = store.committed.copy();
    }

    public void commitTransaction() {
        checkInTransaction();
        beforeCommit();
        RealmStore.Data data = working;
        working = null;
        try {
            store.commit(data);
        } finally {
            store.writeLock.unlock();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        working = null;
        store.writeLock.unlock();
        afterCancel();
    }

    /** Writes pending changes of the objects handed out into the transaction's copy. */
    void beforeCommit() {
    }

    void afterCancel() {
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (working != null) {
            cancelTransaction();
        }
        closed = true;
        store.openRealms.remove(this);
        listenedResults.clear();
        listenedObjects.clear();
    }

    boolean isClosed() {
        return closed;
    }

    /**
     * Only closing is checked; Realm also throws IllegalStateException when an instance is used
     * from a thread other than the one that opened it.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (working == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void checkLooper() {
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
    }

    /** Called by the store after any commit on this file: refreshes listened results and objects. */
    void scheduleNotifications() {
        if (handler == null || (listenedResults.isEmpty() && listenedObjects.isEmpty())) {
            return;
        }
        synchronized (this) {
            if (notificationPending) {
                return;
            }
            notificationPending = true;
        }
        handler.post(this::deliverNotifications);
    }

    private void deliverNotifications() {
        synchronized (this) {
            notificationPending = false;
        }
        if (closed) {
            return;
        }
        List<RealmResults<?>> results;
        List<RealmObject> objects;
        synchronized (listenedResults) {
            results = new ArrayList<>(listenedResults);
        }
        synchronized (listenedObjects) {
            objects = new ArrayList<>(listenedObjects);
        }
        for (RealmResults<?> result : results) {
            result.refreshAndNotify();
        }
        for (RealmObject object : objects) {
            object.refreshAndNotify();
        }
    }
}
