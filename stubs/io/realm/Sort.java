package io.realm;

/**
 * Stands in for io.realm.Sort of Realm Java (io.realm:realm-android-library).
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
