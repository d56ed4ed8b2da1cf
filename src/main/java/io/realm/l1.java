package io.realm;

import com.brivirel.gm.data.impl.entity.SleepRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class l1 extends SleepRealm
        implements RealmObjectProxy {

    // Schema of the SleepRealm table as this proxy expects it.
    private static final OsObjectSchemaInfo v = f();

    // Column keys of the SleepRealm table.
    private a_2 t;
    private ProxyState<SleepRealm> u;

    l1() {
        // u must already be set by realm$injectObjectContext when this runs, or this line throws
        // NullPointerException. After it, every setter writes straight to the row, and
        // realmSet$sleepId throws.
        u.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call binds the proxy. Later calls leave the row and realm chosen then, so
        // running the setup twice cannot rebind a live proxy.
        if (this.u != null) {
            return;
        }
        // The context is filled by i() or d() just before `new l1()` and cleared right after.
        // Constructing l1 any other way finds whatever the context holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries this table's column keys. Any other ColumnInfo
        // subclass throws ClassCastException here.
        this.t = (a_2) context.getColumnInfo();
        this.u = new ProxyState<SleepRealm>(this);
        u.setRealm$realm(context.getRealm());
        u.setRow$realm(context.getRow());
        u.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        u.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return u;
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$sleepId() {
        u.getRealm$realm().checkIfValid();
        return (long)u.getRow$realm().getLong(t.e);
    }

    @Override
    public void realmSet$sleepId(long value) {
        // During construction the sleepId column was already written when the row was created, so
        // the call from SleepRealm's own initialisation is dropped. Once construction is finished,
        // every call fails, even one that passes the current value.
        if (u.isUnderConstruction()) {
            return;
        }
        // Primary keys are not allowed to be changed
        u.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'sleepId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$startTime() {
        u.getRealm$realm().checkIfValid();
        return (long)u.getRow$realm().getLong(t.f);
    }

    @Override
    public void realmSet$startTime(long value) {
        if (u.isUnderConstruction()) {
            // i() and d() both put false into the context. Values assigned while SleepRealm is
            // being initialised are therefore dropped, and the row keeps what the builder or h()
            // wrote.
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            // The trailing true marks this write as a default value rather than a user change. It
            // goes through the table because the proxy is not finished yet.
            row.getTable().setLong(t.f, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction, writes go to the live row. Realm throws if no write transaction is
        // open on this instance.
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$endTime() {
        u.getRealm$realm().checkIfValid();
        return (long)u.getRow$realm().getLong(t.g);
    }

    @Override
    public void realmSet$endTime(long value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.g, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$alarmTime() {
        u.getRealm$realm().checkIfValid();
        return (long)u.getRow$realm().getLong(t.h);
    }

    @Override
    public void realmSet$alarmTime(long value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.h, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.h, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$alarmId() {
        u.getRealm$realm().checkIfValid();
        return (long)u.getRow$realm().getLong(t.i);
    }

    @Override
    public void realmSet$alarmId(long value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.i, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.i, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sleepGoal() {
        u.getRealm$realm().checkIfValid();
        // The column stores a long and the int getters narrow it with a cast. A stored 2147483648
        // (2^31) reads back as -2147483648, so values written by other code beyond int range wrap.
        return (int)u.getRow$realm().getLong(t.j);
    }

    @Override
    public void realmSet$sleepGoal(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.j, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.j, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$startTimezoneOffset() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.k);
    }

    @Override
    public void realmSet$startTimezoneOffset(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.k, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.k, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$endTimezoneOffset() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.l);
    }

    @Override
    public void realmSet$endTimezoneOffset(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.l, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.l, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$startTimezone() {
        u.getRealm$realm().checkIfValid();
        return (java.lang.String)u.getRow$realm().getString(t.m);
    }

    @Override
    public void realmSet$startTimezone(java.lang.String value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            // These string columns are nullable according to f(). Null is stored as null and an
            // empty string stays an empty string; the two are never merged.
            if (value == null) {
                row.getTable().setNull(t.m, row.getObjectKey(), true);
            } else {
                row.getTable().setString(t.m, row.getObjectKey(), value, true);
            }
            return;
        }
        u.getRealm$realm().checkIfValid();
        if (value == null) {
            u.getRow$realm().setNull(t.m);
            return;
        }
        u.getRow$realm().setString(t.m, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$endTimezone() {
        u.getRealm$realm().checkIfValid();
        return (java.lang.String)u.getRow$realm().getString(t.n);
    }

    @Override
    public void realmSet$endTimezone(java.lang.String value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.n, row.getObjectKey(), true);
            } else {
                row.getTable().setString(t.n, row.getObjectKey(), value, true);
            }
            return;
        }
        u.getRealm$realm().checkIfValid();
        if (value == null) {
            u.getRow$realm().setNull(t.n);
            return;
        }
        u.getRow$realm().setString(t.n, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$stateName() {
        u.getRealm$realm().checkIfValid();
        return (java.lang.String)u.getRow$realm().getString(t.o);
    }

    @Override
    public void realmSet$stateName(java.lang.String value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.o, row.getObjectKey(), true);
            } else {
                row.getTable().setString(t.o, row.getObjectKey(), value, true);
            }
            return;
        }
        u.getRealm$realm().checkIfValid();
        if (value == null) {
            u.getRow$realm().setNull(t.o);
            return;
        }
        u.getRow$realm().setString(t.o, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sleepTime() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.p);
    }

    @Override
    public void realmSet$sleepTime(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.p, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.p, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sleepDebt() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.q);
    }

    @Override
    public void realmSet$sleepDebt(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.q, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.q, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$qualityName() {
        u.getRealm$realm().checkIfValid();
        return (java.lang.String)u.getRow$realm().getString(t.r);
    }

    @Override
    public void realmSet$qualityName(java.lang.String value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            if (value == null) {
                row.getTable().setNull(t.r, row.getObjectKey(), true);
            } else {
                row.getTable().setString(t.r, row.getObjectKey(), value, true);
            }
            return;
        }
        u.getRealm$realm().checkIfValid();
        if (value == null) {
            u.getRow$realm().setNull(t.r);
            return;
        }
        u.getRow$realm().setString(t.r, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$awakeDuration() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.s);
    }

    @Override
    public void realmSet$awakeDuration(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.s, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.s, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$liteDuration() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.t);
    }

    @Override
    public void realmSet$liteDuration(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.t, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.t, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$deepDuration() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.u);
    }

    @Override
    public void realmSet$deepDuration(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.u, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.u, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$remDuration() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.v);
    }

    @Override
    public void realmSet$remDuration(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.v, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.v, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$noDataDuration() {
        u.getRealm$realm().checkIfValid();
        return (int)u.getRow$realm().getLong(t.w);
    }

    @Override
    public void realmSet$noDataDuration(int value) {
        if (u.isUnderConstruction()) {
            if (!u.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = u.getRow$realm();
            row.getTable().setLong(t.w, row.getObjectKey(), value, true);
            return;
        }
        u.getRealm$realm().checkIfValid();
        u.getRow$realm().setLong(t.w, value);
    }

    // Builds the expected schema: sleepId is the primary key, string columns are nullable.
    private static OsObjectSchemaInfo f() {
        // 19 is the number of persisted properties listed below and must equal the count passed to
        // super() in a_2. Adding a field means updating both counts, a_2, c(), j(), h(),
        // toString() and a getter/setter pair.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SleepRealm", false, 19, 0);
        // The flags are primary key, indexed, required. sleepId is the only primary key. Every
        // integer property is required, and only the four string properties accept null.
        builder.addPersistedProperty("", "sleepId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "endTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "alarmTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "alarmId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sleepGoal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "startTimezoneOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "endTimezoneOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "startTimezone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "endTimezone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "stateName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sleepTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sleepDebt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "qualityName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "awakeDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "liteDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "deepDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "remDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "noDataDuration", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once when the class is initialised. The same instance is handed out
     * on every call.
     */
    public static OsObjectSchemaInfo g() {
        return v;
    }

    /**
     * Column keys are read from the schema passed in, not from v. They therefore match the actual
     * file even if its column order differs.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Creates a managed proxy bound to the given row.
    static l1 i(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The proxy is bound with default-value writes disabled and no excluded fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SleepRealm.class), false, Collections.<String>emptyList());
        l1 obj = new l1();
        // Clearing right after construction keeps the next proxy built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    // Returns the managed counterpart of the object, updating an existing row with the same sleepId when update is set.
    public static SleepRealm d(Realm realm, a_2 columnInfo,
                               SleepRealm object, boolean update,
                               Map cache,
                               Set flags) {
        // Frozen proxies skip this branch and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A proxy from a realm on another thread is rejected before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already managed by a realm at the same path is returned unchanged. No
                // copy is made and no field is updated, even when update is true. A proxy from a
                // different path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result. An object reached twice during
        // one copy therefore yields one row and one proxy.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (SleepRealm) cachedRealmObject;
        }
        l1 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SleepRealm.class);
            // With update set, the row is looked up by sleepId. If no row matches, the code falls
            // back to inserting through c(), which still receives the original update flag.
            long rowKey = table.findFirstLong(columnInfo.e, object.realmGet$sleepId());
            if (rowKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The finally block clears the context even if constructing the proxy throws.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new l1();
                    // The proxy is cached before j() writes the values, so a repeat visit of the
                    // same source object returns this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate)
            ? j(realm, columnInfo, realmObject, object, cache, flags)
            : c(realm, columnInfo, object, update, cache, flags);
    }

    // Writes the object's values into a new row and returns its proxy.
    public static SleepRealm c(Realm realm, a_2 columnInfo,
                               SleepRealm newObject, boolean update, Map cache,
                               Set flags) {
        // c() never looks up an existing row by sleepId. d() only calls it when update is false or
        // no match was found.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SleepRealm) cachedRealmObject;
        }
        Table table = realm.getTable(SleepRealm.class);
        // All 19 values, including sleepId, are collected first. The row is then created in one
        // step with them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, newObject.realmGet$sleepId());
        builder.addInteger(columnInfo.f, newObject.realmGet$startTime());
        builder.addInteger(columnInfo.g, newObject.realmGet$endTime());
        builder.addInteger(columnInfo.h, newObject.realmGet$alarmTime());
        builder.addInteger(columnInfo.i, newObject.realmGet$alarmId());
        builder.addInteger(columnInfo.j, newObject.realmGet$sleepGoal());
        builder.addInteger(columnInfo.k, newObject.realmGet$startTimezoneOffset());
        builder.addInteger(columnInfo.l, newObject.realmGet$endTimezoneOffset());
        builder.addString(columnInfo.m, newObject.realmGet$startTimezone());
        builder.addString(columnInfo.n, newObject.realmGet$endTimezone());
        builder.addString(columnInfo.o, newObject.realmGet$stateName());
        builder.addInteger(columnInfo.p, newObject.realmGet$sleepTime());
        builder.addInteger(columnInfo.q, newObject.realmGet$sleepDebt());
        builder.addString(columnInfo.r, newObject.realmGet$qualityName());
        builder.addInteger(columnInfo.s, newObject.realmGet$awakeDuration());
        builder.addInteger(columnInfo.t, newObject.realmGet$liteDuration());
        builder.addInteger(columnInfo.u, newObject.realmGet$deepDuration());
        builder.addInteger(columnInfo.v, newObject.realmGet$remDuration());
        builder.addInteger(columnInfo.w, newObject.realmGet$noDataDuration());
        // i() binds a fresh proxy to the row just created. That proxy, not newObject, is what
        // callers get back.
        l1 realmObject = i(realm, builder.createNewObject());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    // Inserts the object or overwrites the row with the same sleepId; returns the row key.
    public static long h(Realm realm, SleepRealm object, Map cache) {
        // An object already managed by a realm at the same path is not written again; only its row
        // key is returned. Unlike d(), no thread check is made here.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SleepRealm.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(SleepRealm.class);
        long pkColumnKey = columnInfo.e;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$sleepId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$sleepId());
        }
        // If no row holds this sleepId, one is created with the key set. Otherwise the existing
        // row is overwritten field by field, so h() works as an upsert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$sleepId());
        }
        // This cache stores the row key, not a proxy as d() and c() do. Callers that share one map
        // between h() and d() mix both kinds of value.
        cache.put(object, rowIndex);
        // The trailing false marks each write as a regular value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$endTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$alarmTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$alarmId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$sleepGoal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$startTimezoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$endTimezoneOffset(), false);
        String realmGet$startTimezone = object.realmGet$startTimezone();
        // Null is written explicitly. Without it, overwriting an existing row would keep the old
        // string.
        if (realmGet$startTimezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$startTimezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$endTimezone = object.realmGet$endTimezone();
        if (realmGet$endTimezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$endTimezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$stateName = object.realmGet$stateName();
        if (realmGet$stateName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$stateName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, object.realmGet$sleepTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, object.realmGet$sleepDebt(), false);
        String realmGet$qualityName = object.realmGet$qualityName();
        if (realmGet$qualityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$qualityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, object.realmGet$awakeDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$liteDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$deepDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$remDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$noDataDuration(), false);
        return rowIndex;
    }

    // Overwrites the existing row of realmObject with the values of newObject.
    static SleepRealm j(Realm realm, a_2 columnInfo, SleepRealm realmObject, SleepRealm newObject, Map cache,
                        Set flags) {
        // realmObject is the proxy d() already bound to the matching row. newObject only supplies
        // the values.
        Table table = realm.getTable(SleepRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // sleepId is written again with the same value d() matched on, so the row's key does not
        // change.
        builder.addInteger(columnInfo.e, newObject.realmGet$sleepId());
        builder.addInteger(columnInfo.f, newObject.realmGet$startTime());
        builder.addInteger(columnInfo.g, newObject.realmGet$endTime());
        builder.addInteger(columnInfo.h, newObject.realmGet$alarmTime());
        builder.addInteger(columnInfo.i, newObject.realmGet$alarmId());
        builder.addInteger(columnInfo.j, newObject.realmGet$sleepGoal());
        builder.addInteger(columnInfo.k, newObject.realmGet$startTimezoneOffset());
        builder.addInteger(columnInfo.l, newObject.realmGet$endTimezoneOffset());
        builder.addString(columnInfo.m, newObject.realmGet$startTimezone());
        builder.addString(columnInfo.n, newObject.realmGet$endTimezone());
        builder.addString(columnInfo.o, newObject.realmGet$stateName());
        builder.addInteger(columnInfo.p, newObject.realmGet$sleepTime());
        builder.addInteger(columnInfo.q, newObject.realmGet$sleepDebt());
        builder.addString(columnInfo.r, newObject.realmGet$qualityName());
        builder.addInteger(columnInfo.s, newObject.realmGet$awakeDuration());
        builder.addInteger(columnInfo.t, newObject.realmGet$liteDuration());
        builder.addInteger(columnInfo.u, newObject.realmGet$deepDuration());
        builder.addInteger(columnInfo.v, newObject.realmGet$remDuration());
        builder.addInteger(columnInfo.w, newObject.realmGet$noDataDuration());
        // Writes every collected column into the row that the sleepId identifies, instead of
        // creating a new one.
        builder.updateExistingTopLevelObject();
        // The existing proxy is returned, so callers keep a reference to the managed row and not
        // to newObject.
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or one from a closed realm yields a fixed text, without reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SleepRealm = proxy[");
        stringBuilder.append("{sleepId:");
        stringBuilder.append(realmGet$sleepId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(realmGet$endTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alarmTime:");
        stringBuilder.append(realmGet$alarmTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alarmId:");
        stringBuilder.append(realmGet$alarmId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepGoal:");
        stringBuilder.append(realmGet$sleepGoal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTimezoneOffset:");
        stringBuilder.append(realmGet$startTimezoneOffset());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTimezoneOffset:");
        stringBuilder.append(realmGet$endTimezoneOffset());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTimezone:");
        // Null strings print as the word null, so a null and the string "null" look the same in
        // this output.
        stringBuilder.append(realmGet$startTimezone() != null ? realmGet$startTimezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTimezone:");
        stringBuilder.append(realmGet$endTimezone() != null ? realmGet$endTimezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stateName:");
        stringBuilder.append(realmGet$stateName() != null ? realmGet$stateName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepTime:");
        stringBuilder.append(realmGet$sleepTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sleepDebt:");
        stringBuilder.append(realmGet$sleepDebt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qualityName:");
        stringBuilder.append(realmGet$qualityName() != null ? realmGet$qualityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{awakeDuration:");
        stringBuilder.append(realmGet$awakeDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{liteDuration:");
        stringBuilder.append(realmGet$liteDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deepDuration:");
        stringBuilder.append(realmGet$deepDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remDuration:");
        stringBuilder.append(realmGet$remDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noDataDuration:");
        stringBuilder.append(realmGet$noDataDuration());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the realm path, table name and object key, which are fields equals() also
        // compares. Equal objects therefore always share a hash, even though the snapshot version
        // is left out.
        String realmName = u.getRealm$realm().getPath();
        String tableName = u.getRow$realm().getTable().getName();
        long objKey = u.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 5 gives 5; key 4294967296 (2^32) gives 0x100000001
        // before the cast and 1 after it.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class. An unmanaged SleepRealm is never equal to a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        l1 aSleepRealm = (l1)o;

        BaseRealm otherRealm = aSleepRealm.u.getRealm$realm();
        BaseRealm thisRealm = u.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // The null-safe comparison treats two null paths as equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.V() != otherRealm.V()) return false;
        // Proxies of the same row read at different snapshot versions are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = u.getRow$realm().getTable().getName();
        String otherTableName = aSleepRealm.u.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Only the object key is compared at the end, never field values. Two rows with identical
        // contents stay unequal.
        if (u.getRow$realm().getObjectKey() != aSleepRealm.u.getRow$realm().getObjectKey()) return false;

        return true;
    }

    // Column keys of the SleepRealm table, one per field in schema order.
    static final class a_2 extends ColumnInfo {

        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;

        a_2(OsSchemaInfo schemaInfo) {
            // 19 must equal the number of addColumnDetails calls below and the property count in
            // f().
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SleepRealm");
            // The letters follow schema order: e is sleepId, f startTime, g endTime, h alarmTime,
            // i alarmId, j sleepGoal, k startTimezoneOffset, l endTimezoneOffset, m startTimezone,
            // n endTimezone, o stateName, p sleepTime, q sleepDebt, r qualityName, s
            // awakeDuration, t liteDuration, u deepDuration, v remDuration, w noDataDuration.
            // Every getter, setter, c(), j() and h() must use the same letter for a field.
            this.e = addColumnDetails("sleepId", "sleepId", objectSchemaInfo);
            this.f = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.g = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.h = addColumnDetails("alarmTime", "alarmTime", objectSchemaInfo);
            this.i = addColumnDetails("alarmId", "alarmId", objectSchemaInfo);
            this.j = addColumnDetails("sleepGoal", "sleepGoal", objectSchemaInfo);
            this.k = addColumnDetails("startTimezoneOffset", "startTimezoneOffset", objectSchemaInfo);
            this.l = addColumnDetails("endTimezoneOffset", "endTimezoneOffset", objectSchemaInfo);
            this.m = addColumnDetails("startTimezone", "startTimezone", objectSchemaInfo);
            this.n = addColumnDetails("endTimezone", "endTimezone", objectSchemaInfo);
            this.o = addColumnDetails("stateName", "stateName", objectSchemaInfo);
            this.p = addColumnDetails("sleepTime", "sleepTime", objectSchemaInfo);
            this.q = addColumnDetails("sleepDebt", "sleepDebt", objectSchemaInfo);
            this.r = addColumnDetails("qualityName", "qualityName", objectSchemaInfo);
            this.s = addColumnDetails("awakeDuration", "awakeDuration", objectSchemaInfo);
            this.t = addColumnDetails("liteDuration", "liteDuration", objectSchemaInfo);
            this.u = addColumnDetails("deepDuration", "deepDuration", objectSchemaInfo);
            this.v = addColumnDetails("remDuration", "remDuration", objectSchemaInfo);
            this.w = addColumnDetails("noDataDuration", "noDataDuration", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.t = srcInfo.t;
            dstInfo.u = srcInfo.u;
            dstInfo.v = srcInfo.v;
            dstInfo.w = srcInfo.w;
        }
    }
}
