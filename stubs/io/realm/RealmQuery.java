/*
 * Conditions are kept as Java predicates over a table's row maps, and every row is re-tested each
 * time the query is evaluated.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stands in for io.realm.RealmQuery of Realm Java (io.realm:realm-android-library), with the
 * conditions, sort and finders this project uses. Conditions are joined by AND; or() starts a new
 * group, and a row matches if all conditions of any group hold.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean test(Map<String, Object> row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmStore.ClassInfo info;
    private final List<List<Condition>> groups = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.info = RealmStore.ClassInfo.of(clazz);
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String field, Condition condition) {
        realm.table(info).checkField(field, info.name);
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> equal(String field, Object value, boolean equal) {
        Object expected = RealmStore.normalize(value);
        return add(field, row -> Objects.equals(row.get(field), expected) == equal);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return equal(field, value, false);
    }

    public RealmQuery<E> in(String field, Long[] values) {
        // An empty array matches no row in this stub, whereas Realm rejects an empty values array
        // with IllegalArgumentException.
        List<Object> expected = new ArrayList<>(Arrays.asList(values));
        return add(field, row -> expected.contains(row.get(field)));
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return add(field, row -> row.get(field) != null && RealmStore.compare(row.get(field), value) < 0);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field, Sort sortOrder) {
        realm.table(info).checkField(field, info.name);
        this.sortField = field;
        this.sortOrder = sortOrder;
        return this;
    }

    /** Row keys of the matching rows, in insertion order or sorted. */
    List<Long> evaluate() {
        realm.flush();
        RealmStore.Table table = realm.table(info);
        List<Map.Entry<Long, Map<String, Object>>> matches = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> row : table.rows.entrySet()) {
            if (matches(row.getValue())) {
                matches.add(row);
            }
        }
        if (sortField != null) {
            Comparator<Map.Entry<Long, Map<String, Object>>> comparator =
                    (a, b) -> RealmStore.compare(a.getValue().get(sortField), b.getValue().get(sortField));
            matches.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        List<Long> keys = new ArrayList<>(matches.size());
        for (Map.Entry<Long, Map<String, Object>> match : matches) {
            keys.add(match.getKey());
        }
        return keys;
    }

    private boolean matches(Map<String, Object> row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, this);
        results.load();
        return results;
    }

    /** Needs a looper thread: the results load there, then their listeners are called. */
    public RealmResults<E> findAllAsync() {
        realm.checkLooper();
        RealmResults<E> results = new RealmResults<>(realm, this);
        realm.handler.post(results::loadAndNotify);
        return results;
    }

    public E findFirst() {
        List<Long> keys = evaluate();
        return keys.isEmpty() ? null : clazz.cast(realm.materialize(info, keys.get(0)));
    }

    /** Needs a looper thread. Returns an object that is bound to the first match once loaded. */
    public E findFirstAsync() {
        realm.checkLooper();
        RealmObject object = (RealmObject) info.newInstance();
        object.pending(realm, this);
        realm.handler.post(object::load);
        return clazz.cast(object);
    }

    public Number max(String field) {
        realm.table(info).checkField(field, info.name);
        Object max = null;
        Map<Long, Map<String, Object>> rows = realm.table(info).rows;
        for (long key : evaluate()) {
            Object value = rows.get(key).get(field);
            if (value != null && (max == null || RealmStore.compare(value, max) > 0)) {
                max = value;
            }
        }
        return (Number) max;
    }

    public long count() {
        return evaluate().size();
    }

    RealmStore.ClassInfo info() {
        return info;
    }
}
