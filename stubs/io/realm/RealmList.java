package io.realm;

import java.util.ArrayList;

/**
 * Stands in for io.realm.RealmList of Realm Java (io.realm:realm-android-library). The project only
 * builds unmanaged lists, which are plain lists.
 */
public class RealmList<E> extends ArrayList<E> {
}
