package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for io.realm.RealmObject of Realm Java (io.realm:realm-android-library). A model object
 * is unmanaged until a Realm hands it out or copies it in; a managed one is bound to a row. Its
 * fields are plain fields: the Realm writes the ones changed since the last sync into the row within
 * a write transaction, and reads the row back into the others.
 */
public abstract class RealmObject implements RealmModel {

    transient Realm realm;
    transient RealmStore.ClassInfo info;
    transient long rowKey = -1;
    /** Field values as of the last sync with the row. */
    private transient Map<String, Object> synced;
    /** The row a listener last saw, to tell a change. */
    private transient Map<String, Object> notifiedRow;
    private transient boolean loaded = true;
    /** The query of a findFirstAsync still to load. */
    private transient RealmQuery<?> pendingQuery;
    private transient List<RealmChangeListener<RealmModel>> listeners;

    void bind(Realm realm, RealmStore.ClassInfo info, long rowKey) {
        this.realm = realm;
        this.info = info;
        this.rowKey = rowKey;
    }

    void pending(Realm realm, RealmQuery<?> query) {
        this.realm = realm;
        this.info = RealmStore.ClassInfo.of(getClass());
        this.pendingQuery = query;
        this.loaded = false;
    }

    /**
     * Within a write transaction, fields changed since the last sync are written into the row; the
     * other fields take the row's values. Returns false if the row is gone.
     */
    boolean sync(RealmStore.Data data, boolean write) {
        RealmStore.Table table = data.tables.get(info.name);
        Map<String, Object> row = table != null ? table.rows.get(rowKey) : null;
        if (row == null) {
            return false;
        }
        Map<String, Object> values = new HashMap<>();
        for (Field field : info.fields) {
            String name = field.getName();
            Object stored = row.get(name);
            if (write && synced != null) {
                Object current = info.get(field, this);
                if (!Objects.equals(current, synced.get(name))) {
                    row = table.writableRow(rowKey);
                    row.put(name, current);
                    stored = current;
                }
            }
            info.set(field, this, stored);
            values.put(name, stored);
        }
        synced = values;
        return true;
    }

    private Map<String, Object> row() {
        if (realm == null || realm.isClosed() || info == null) {
            return null;
        }
        RealmStore.Table table = realm.data().tables.get(info.name);
        return table != null ? table.rows.get(rowKey) : null;
    }

    public final boolean isValid() {
        return realm == null || (loaded && row() != null);
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.deleteRow(this);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm == null) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        realm.checkLooper();
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add((RealmChangeListener<RealmModel>) listener);
        notifiedRow = row();
        realm.listenedObjects.add(this);
    }

    public final void removeAllChangeListeners() {
        if (listeners != null) {
            listeners.clear();
        }
        if (realm != null) {
            realm.listenedObjects.remove(this);
        }
    }

    /** Loads a findFirstAsync result on the looper of its Realm and tells the listeners. */
    void load() {
        if (realm.isClosed()) {
            return;
        }
        List<Long> keys = pendingQuery.evaluate();
        pendingQuery = null;
        loaded = true;
        if (!keys.isEmpty()) {
            rowKey = keys.get(0);
            sync(realm.data(), false);
        }
        notifiedRow = row();
        notifyListeners();
    }

    void refreshAndNotify() {
        if (!loaded) {
            return;
        }
        Map<String, Object> row = row();
        if (row == notifiedRow) {
            return;
        }
        notifiedRow = row;
        if (row != null) {
            sync(realm.data(), false);
        } else {
            realm.forget(info.name, rowKey);
        }
        notifyListeners();
    }

    private void notifyListeners() {
        if (listeners != null) {
            for (RealmChangeListener<RealmModel> listener : listeners) {
                listener.onChange(this);
            }
        }
    }
}
