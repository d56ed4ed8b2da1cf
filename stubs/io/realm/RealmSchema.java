package io.realm;

/**
 * Stands in for io.realm.RealmSchema of Realm Java (io.realm:realm-android-library): the classes of
 * a DynamicRealm, changed within its write transaction.
 */
public class RealmSchema {

    private final DynamicRealm realm;

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /** The class, or null if the Realm has none of that name. */
    public RealmObjectSchema get(String className) {
        realm.checkInTransaction();
        return realm.working.tables.containsKey(className) ? new RealmObjectSchema(realm, className) : null;
    }

    public RealmObjectSchema create(String className) {
        realm.checkInTransaction();
        if (realm.working.tables.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        realm.working.tables.put(className, new RealmStore.Table());
        return new RealmObjectSchema(realm, className);
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        RealmStore.Table table = realm.table(oldClassName);
        if (realm.working.tables.containsKey(newClassName)) {
            throw new IllegalArgumentException(newClassName + " cannot be renamed because the new class already exists.");
        }
        realm.working.tables.remove(oldClassName);
        realm.working.tables.put(newClassName, table);
        return new RealmObjectSchema(realm, newClassName);
    }

    public void remove(String className) {
        realm.table(className);
        realm.working.tables.remove(className);
    }
}
