package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for io.realm.RealmResults of Realm Java (io.realm:realm-android-library): the managed
 * objects a query matched. On a looper thread with a listener, it is run again after each commit
 * and the listeners are called when the matched rows changed.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<E> objects = new ArrayList<>();
    /** The rows last loaded, to tell a change. */
    private final List<Map<String, Object>> loadedRows = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private boolean loaded;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    /** Runs the query; returns whether the matched rows differ from the last load. */
    @SuppressWarnings("unchecked")
    boolean load() {
        RealmStore.ClassInfo info = query.info();
        List<Long> keys = query.evaluate();
        Map<Long, Map<String, Object>> rows = realm.table(info).rows;
        boolean changed = !loaded || keys.size() != loadedRows.size();
        List<Map<String, Object>> newRows = new ArrayList<>(keys.size());
        for (int i = 0; i < keys.size(); i++) {
            Map<String, Object> row = rows.get(keys.get(i));
            if (!changed && row != loadedRows.get(i)) {
                changed = true;
            }
            newRows.add(row);
        }
        loaded = true;
        if (changed) {
            loadedRows.clear();
            loadedRows.addAll(newRows);
            objects.clear();
            for (long key : keys) {
                objects.add((E) realm.materialize(info, key));
            }
        }
        return changed;
    }

    void loadAndNotify() {
        if (!realm.isClosed()) {
            load();
            notifyListeners();
        }
    }

    void refreshAndNotify() {
        if (loaded && load()) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkLooper();
        listeners.add(listener);
        realm.listenedResults.add(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.listenedResults.remove(this);
    }

    /** Deletes the matched objects; returns whether there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = !objects.isEmpty();
        for (E object : objects) {
            ((RealmObject) object).deleteFromRealm();
        }
        objects.clear();
        loadedRows.clear();
        return any;
    }
}
