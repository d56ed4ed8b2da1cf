/*
 * Wraps Realm access in RxJava types. The one-shot helpers open the default Realm on the
 * subscribing thread, run the caller's function, optionally inside a transaction, and close it.
 * The result-returning helpers reject live Realm results, since the Realm is closed before the
 * value is used. The live queries run on one shared, lazily started HandlerThread. Each
 * subscription gets a handler that opens its own Realm there, attaches a change listener and emits
 * mapped snapshots. Disposal posts a cleanup message to that same thread, so listeners are removed
 * and the Realm is closed on the thread that opened it.
 */
package com.brivirel.gm.data.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.brivirel.gm.util.log.L;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public class RxRealm {

    /**
     * The volatile field and the lock implement double-checked creation. Volatile makes a thread
     * published by one caller visible to others.
     */
    private static volatile HandlerThread handlerThread;
    private static final Object lock = new Object();

    public static Completable completable(Function<Realm, ?> function) {
        // The work runs at subscription on whatever thread the subscriber chooses. The function's
        // return value is discarded.
        return Completable.fromCallable(() -> applyAndClose(function));
    }

    private static Object applyAndClose(Function<Realm, ?> function) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            function.apply(realm);
            return null;
        } finally {
            realm.close();
        }
    }

    private static void startListQuery(Function queryFunction,
                                       Function mapper,
                                       ObservableEmitter emitter) {
        // The query message is queued before the cleanup callback is registered. Both go through
        // the same looper, so cleanup always runs after the query.
        ensureHandlerThread();
        ListQueryHandler listQueryHandler = new ListQueryHandler(handlerThread.getLooper(), emitter, queryFunction, mapper);
        listQueryHandler.sendQuery();
        // The cancellable runs on the disposing thread. Posting a message keeps all Realm calls on
        // the handler thread.
        emitter.setCancellable(listQueryHandler::sendCleanup);
    }

    private static void startObjectQuery(Function queryFunction,
                                         Function mapper,
                                         ObservableEmitter emitter) {
        ensureHandlerThread();
        ObjectQueryHandler objectQueryHandler = new ObjectQueryHandler(handlerThread.getLooper(), emitter, queryFunction, mapper);
        objectQueryHandler.sendQuery();
        emitter.setCancellable(objectQueryHandler::sendCleanup);
    }

    public static <RESULT> Single<RESULT> single(Function<Realm, RESULT> function) {
        return Single.fromCallable(() -> applyForSingle(function));
    }

    private static <RESULT> RESULT applyForSingle(Function<Realm, RESULT> function) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            RESULT result = function.apply(realm);
            // The Realm closes in finally, so RealmResults or RealmObject values would be unusable
            // by the caller and are refused.
            if (result instanceof RealmResults || result instanceof RealmObject) {
                throw new RuntimeException("Result must not be realm object");
            }
            return result;
        } finally {
            realm.close();
        }
    }

    public static Completable transaction(Consumer<Realm> transaction) {
        return Completable.fromCallable(() -> runTransaction(transaction));
    }

    /**
     * On any failure the error is logged, the transaction is cancelled and the error is rethrown,
     * which fails the Completable. The Realm is closed in every path.
     */
    private static Object runTransaction(Consumer<Realm> transaction) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            transaction.accept(realm);
            realm.commitTransaction();
        } catch (Throwable e) {
            L.e(e, e.getMessage());
            realm.cancelTransaction();
            // Rethrowing a Throwable compiles here because the try body can only throw Exception.
            throw e;
        } finally {
            realm.close();
        }
        return null;
    }

    public static <RESULT> Single<RESULT> transactionSingle(Function<Realm, RESULT> function) {
        return Single.fromCallable(() -> runTransactionForResult(function));
    }

    private static <RESULT> RESULT runTransactionForResult(Function<Realm, RESULT> function) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            RESULT result = function.apply(realm);
            // The check runs before commit, so a rejected result goes through the catch and rolls
            // the transaction back.
            if (result instanceof RealmResults || result instanceof RealmObject) {
                throw new RuntimeException("Result must not be realm object");
            }
            realm.commitTransaction();
            return result;
        } catch (Throwable e) {
            L.e(e, e.getMessage());
            realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }

    private static void ensureHandlerThread() {
        if (handlerThread == null) {
            synchronized (lock) {
                if (handlerThread == null) {
                    // The thread is started once and reused by every later live query.
                    HandlerThread thread = new HandlerThread("Realm async query thread");
                    thread.start();
                    handlerThread = thread;
                }
            }
        }
    }

    /**
     * Each subscription gets its own handler and Realm, and values are emitted on the handler
     * thread.
     */
    public static <Data, DataRealm extends RealmObject> Observable<List<Data>> queryList(Function<Realm, RealmResults<DataRealm>> queryFunction,
                                                                                         Function<RealmResults<DataRealm>, List<Data>> mapper) {
        return Observable.create(emitter -> {
            startListQuery(queryFunction, mapper, emitter);
        });
    }

    public static <Data, DataRealm extends RealmObject> Observable<Data> queryObject(Function<Realm, DataRealm> queryFunction,
                                                                                     Function<DataRealm, Data> mapper) {
        return Observable.create(emitter -> {
            startObjectQuery(queryFunction, mapper, emitter);
        });
    }

    /**
     * All fields are read and written only on the looper thread, through the two message codes.
     */
    private static abstract class RealmQueryHandler extends Handler {

        protected Realm realm;

        protected ObservableEmitter emitter;
        protected Function queryFunction;
        protected Function mapper;

        public RealmQueryHandler(Looper looper,
                                 ObservableEmitter emitter,
                                 Function queryFunction,
                                 Function mapper) {
            super(looper);
            this.emitter = emitter;
            this.queryFunction = queryFunction;
            this.mapper = mapper;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 comes from sendQuery and code 1 from sendCleanup.
                case 0:
                    runQuery();
                    break;
                case 1:
                    release();
                    break;
            }
        }

        private void release() {
            // A query that failed has closed its Realm and attached nothing.
            if (realm != null) detach();
            // Listeners are removed before the Realm closes, while the watched objects are still
            // valid.
            closeRealm();
        }

        private void runQuery() {
            // A handler opens at most one Realm and reuses it if a query runs again.
            if (realm == null) {
                realm = Realm.getDefaultInstance();
            }
            Object result;
            try {
                result = queryFunction.apply(realm);
            } catch (Exception e) {
                L.e(e, e.getMessage());
                closeRealm();
                emitter.onError(e);
                return;
            }
            // A null query result, such as no matching object, closes the Realm and fails the
            // stream with IllegalArgumentException.
            if (result == null) {
                closeRealm();
                emitter.onError(new IllegalArgumentException());
                return;
            }

            // Nothing is emitted here. Every value comes later from the change listener.
            attach(result);
        }

        public void sendCleanup() {
            sendEmptyMessage(1);
        }

        /**
         * Nulling realm also makes later listener callbacks return without emitting, because both
         * notify methods check it.
         */
        protected void closeRealm() {
            if (realm != null) {
                realm.close();
                realm = null;
            }
        }

        protected abstract void attach(Object result);

        public void sendQuery() {
            sendEmptyMessage(0);
        }

        protected abstract void detach();
    }

    private static class ListQueryHandler extends RealmQueryHandler {

        /**
         * The results are kept so detach can remove their listeners.
         */
        private RealmResults realmList;

        public ListQueryHandler(Looper looper, ObservableEmitter emitter, Function queryFunction, Function mapper) {
            super(looper, emitter, queryFunction, mapper);
        }

        @Override
        protected void attach(Object result) {
            realmList = (RealmResults) result;
            realmList.addChangeListener(changes -> notifyListChanged((RealmResults) changes));
        }

        @Override
        protected void detach() {
            realmList.removeAllChangeListeners();
        }

        @SuppressWarnings("unchecked")
        private void notifyListChanged(RealmResults changes) {
            // A change is dropped silently if the subscriber has disposed, the Realm is closed, or
            // the results are not yet loaded or no longer valid.
            if (realm != null && !emitter.isDisposed()) {
                if (realmList.isLoaded() && realmList.isValid())
                    try {
                        // The mapper runs on the handler thread, where the live results may be
                        // read, and its returned list is emitted.
                        List dataList = (List) mapper.apply(realmList);
                        emitter.onNext(dataList);
                    } catch (Exception e) {
                        L.e(e, e.getMessage());
                        // After a mapper failure realm is null, so a later cleanup message skips
                        // detach and only the close runs, which does nothing.
                        closeRealm();
                        emitter.onError(e);
                    }
            }
        }
    }

    private static class ObjectQueryHandler extends RealmQueryHandler {

        /**
         * This is the watched managed object, kept so detach can remove its listeners.
         */
        private RealmObject realmObject;

        public ObjectQueryHandler(Looper looper, ObservableEmitter emitter, Function queryFunction, Function mapper) {
            super(looper, emitter, queryFunction, mapper);
        }

        @Override
        protected void attach(Object result) {
            realmObject = (RealmObject) result;
            realmObject.addChangeListener(changes -> notifyObjectChanged((RealmModel) changes));
        }

        @Override
        protected void detach() {
            realmObject.removeAllChangeListeners();
        }

        @SuppressWarnings("unchecked")
        private void notifyObjectChanged(RealmModel changes) {
            // The same guards as the list handler apply: open Realm, live subscriber, loaded and
            // valid object.
            if (realm != null && !emitter.isDisposed()) {
                if (realmObject.isLoaded() && realmObject.isValid())
                    try {
                        // The mapper converts the managed object on the handler thread, and its
                        // result is emitted as is.
                        Object data = mapper.apply(realmObject);
                        emitter.onNext(data);
                    } catch (Exception e) {
                        L.e(e, e.getMessage());
                        closeRealm();
                        emitter.onError(e);
                    }
            }
        }

    }

}
