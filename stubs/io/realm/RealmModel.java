package io.realm;

/**
 * Stands in for io.realm.RealmModel of Realm Java (io.realm:realm-android-library): the type of
 * every model class.
 */
public interface RealmModel {
}
