package io.realm;

/**
 * Stands in for io.realm.RealmChangeListener of Realm Java (io.realm:realm-android-library): called
 * on the listening Realm's looper when an async query has loaded or a commit changed what it watches.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
