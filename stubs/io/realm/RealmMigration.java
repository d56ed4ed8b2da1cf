package io.realm;

/**
 * Stands in for io.realm.RealmMigration of Realm Java (io.realm:realm-android-library): run by
 * Realm.getInstance inside a write transaction when the file is at an older schema version.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
