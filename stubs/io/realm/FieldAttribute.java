package io.realm;

/**
 * Stands in for io.realm.FieldAttribute of Realm Java (io.realm:realm-android-library), with the
 * attribute this project's migrations use.
 */
public enum FieldAttribute {
    PRIMARY_KEY
}
