/*
 * Binds a SleepRealm object to one row of the SleepRealm table, so that each field read or write
 * goes to the database instead of to Java fields. A thread-local object context carries the realm,
 * the row and the column keys from newProxyInstance() or copyOrUpdate() into
 * realm$injectObjectContext(). After that, each realmGet$/realmSet$ pair reads or writes one
 * column by its cached key. copyOrUpdate(), copy(), update() and insertOrUpdate() move the values
 * of a SleepRealm into a row and match existing rows by sleepId. The nested SleepRealmColumnInfo
 * resolves the column keys from the realm's schema, and every accessor and writer here shares
 * them.
 */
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

/**
 * Subclasses SleepRealm so the proxy can be used wherever a SleepRealm is expected. Every
 * overridden accessor replaces plain field access with access to the bound row.
 */
public class com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy extends SleepRealm
        implements RealmObjectProxy {

    // Schema of the SleepRealm table as this proxy expects it.
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    // Column keys of the SleepRealm table.
    private SleepRealmColumnInfo columnInfo;
    /**
     * Holds the realm, the bound row and the under-construction flag. It stays null until
     * realm$injectObjectContext() runs, and every accessor dereferences it without a null check.
     */
    private ProxyState<SleepRealm> proxyState;

    /**
     * The constructor is package-private, so proxies are only created from within io.realm, where
     * newProxyInstance() and copyOrUpdate() fill the object context beforehand.
     */
    com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext when this runs, or this line
        // throws NullPointerException. After it, every setter writes straight to the row, and
        // realmSet$sleepId throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Is called once per proxy and is idempotent. The early return keeps the first realm and row,
     * so an existing proxy is never rebound to a different row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            // Returning here keeps the first binding even if the thread-local context now holds
            // another row.
            return;
        }
        // The context is filled by newProxyInstance() or copyOrUpdate() just before
        // `new com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy()` and cleared right after.
        // Constructing com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy any other way finds
        // whatever the context holds at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects the context to hold SleepRealm column info, and both newProxyInstance()
        // and copyOrUpdate() pass exactly that. Column info for any other class would throw
        // ClassCastException here.
        this.columnInfo = (SleepRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SleepRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies the default-value flag, which every setter checks while under construction, and
        // the list of excluded fields into this proxy's state.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // copyOrUpdate() and insertOrUpdate() read another object's realm and row through this
        // accessor to decide whether it is already managed.
        return proxyState;
    }

    @Override
    public long realmGet$sleepId() {
        // checkIfValid() runs before every column read, so a closed realm or access from the wrong
        // thread throws instead of reading a stale row.
        proxyState.getRealm$realm().checkIfValid();
        // The column is read by its cached key, not by its name, so each getter is a direct cell
        // lookup.
        return proxyState.getRow$realm().getLong(columnInfo.sleepIdColKey);
    }

    @Override
    public void realmSet$sleepId(long value) {
        // While under construction the assignment is ignored entirely, because the row already
        // carries its primary key from the builder or from createRowWithPrimaryKey().
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // Primary keys are not allowed to be changed
        proxyState.getRealm$realm().checkIfValid();
        // After construction, any value throws, even the current one. Because checkIfValid() runs
        // first, a closed realm reports that error instead.
        throw new RealmException("Primary key field 'sleepId' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.startTimeColKey);
    }

    @Override
    public void realmSet$startTime(long value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance() and copyOrUpdate() both put false into the context. Values
            // assigned while SleepRealm is being initialised are therefore dropped, and the row
            // keeps what the builder or insertOrUpdate() wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The final true marks this as a default-value write. It goes through the table using
            // the row's object key instead of through the row's own setter.
            row.getTable().setLong(columnInfo.startTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // This is an ordinary managed write. Realm rejects it outside a write transaction, and
        // this setter does not open one.
        proxyState.getRow$realm().setLong(columnInfo.startTimeColKey, value);
    }

    @Override
    public long realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.endTimeColKey);
    }

    @Override
    public void realmSet$endTime(long value) {
        // Follows the same construction-time rule as realmSet$startTime: with acceptDefaultValue
        // false, an initial value assigned while SleepRealm is being built is dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Writes the long as given. Unlike the int columns, no narrowing happens on the way back
        // out through realmGet$endTime.
        proxyState.getRow$realm().setLong(columnInfo.endTimeColKey, value);
    }

    @Override
    public long realmGet$alarmTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.alarmTimeColKey);
    }

    @Override
    public void realmSet$alarmTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // With acceptDefaultValue true, the value is stored as a default with the flag true,
            // exactly like the other integer setters.
            row.getTable().setLong(columnInfo.alarmTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Is reached only after construction has finished; checkIfValid() guards the row write as
        // in every other setter.
        proxyState.getRow$realm().setLong(columnInfo.alarmTimeColKey, value);
    }

    @Override
    public long realmGet$alarmId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.alarmIdColKey);
    }

    @Override
    public void realmSet$alarmId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.alarmIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Stores the full 64-bit value; alarmId is a long column with no range check.
        proxyState.getRow$realm().setLong(columnInfo.alarmIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sleepGoal() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit value and the cast keeps only its low 32 bits. For example, a
        // stored 4294967297 (2^32 + 1) reads back as 1. Values written through realmSet$sleepGoal
        // are ints, so they round-trip unchanged.
        return (int)proxyState.getRow$realm().getLong(columnInfo.sleepGoalColKey);
    }

    @Override
    public void realmSet$sleepGoal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int value widens to long here, so every int, including negatives such as -1, is
            // stored exactly.
            row.getTable().setLong(columnInfo.sleepGoalColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sleepGoalColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$startTimezoneOffset() {
        proxyState.getRealm$realm().checkIfValid();
        // Applies the same narrowing cast as sleepGoal. A negative value such as -5 written
        // through the int setter reads back as -5.
        return (int)proxyState.getRow$realm().getLong(columnInfo.startTimezoneOffsetColKey);
    }

    @Override
    public void realmSet$startTimezoneOffset(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Is the construction-time default write for this column. It is skipped when
            // acceptDefaultValue is false, as it is in both the proxy-creating paths.
            row.getTable().setLong(columnInfo.startTimezoneOffsetColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.startTimezoneOffsetColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$endTimezoneOffset() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the low 32 bits of the stored long, the same as the other int getters.
        return (int)proxyState.getRow$realm().getLong(columnInfo.endTimezoneOffsetColKey);
    }

    @Override
    public void realmSet$endTimezoneOffset(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimezoneOffsetColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.endTimezoneOffsetColKey, value);
    }

    @Override
    public java.lang.String realmGet$startTimezone() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null for a null cell and an empty string for an empty cell, the same values the
        // setter stored.
        return proxyState.getRow$realm().getString(columnInfo.startTimezoneColKey);
    }

    @Override
    public void realmSet$startTimezone(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // These string columns are nullable according to createExpectedObjectSchemaInfo(). Null
            // is stored as null and an empty string stays an empty string; the two are never
            // merged.
            if (value == null) {
                row.getTable().setNull(columnInfo.startTimezoneColKey, row.getObjectKey(), true);
            } else {
                // Non-null text, including the empty string, is stored through setString with the
                // default flag true.
                row.getTable().setString(columnInfo.startTimezoneColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null is handled on its own path, so setString below always receives a non-null value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startTimezoneColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.startTimezoneColKey, value);
    }

    @Override
    public java.lang.String realmGet$endTimezone() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the nullable string column and can return null.
        return proxyState.getRow$realm().getString(columnInfo.endTimezoneColKey);
    }

    @Override
    public void realmSet$endTimezone(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endTimezoneColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.endTimezoneColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endTimezoneColKey);
            return;
        }
        // Is reached only for non-null values, because null was already written through setNull
        // above.
        proxyState.getRow$realm().setString(columnInfo.endTimezoneColKey, value);
    }

    @Override
    public java.lang.String realmGet$stateName() {
        proxyState.getRealm$realm().checkIfValid();
        // Null here means that no state name was stored, or that null was written explicitly.
        return proxyState.getRow$realm().getString(columnInfo.stateNameColKey);
    }

    @Override
    public void realmSet$stateName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stateNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.stateNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateNameColKey);
            return;
        }
        // Replaces any previous text in the cell; a null argument instead clears the cell through
        // setNull above.
        proxyState.getRow$realm().setString(columnInfo.stateNameColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sleepTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long to int, like the other int fields of this class.
        return (int)proxyState.getRow$realm().getLong(columnInfo.sleepTimeColKey);
    }

    @Override
    public void realmSet$sleepTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sleepTimeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Stores the widened int; no range check is made on the value.
        proxyState.getRow$realm().setLong(columnInfo.sleepTimeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sleepDebt() {
        proxyState.getRealm$realm().checkIfValid();
        // The stored long is cast to int. Values that came from the int setter always fit.
        return (int)proxyState.getRow$realm().getLong(columnInfo.sleepDebtColKey);
    }

    @Override
    public void realmSet$sleepDebt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sleepDebtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // This managed write needs the realm to be valid, which the line above checks.
        proxyState.getRow$realm().setLong(columnInfo.sleepDebtColKey, value);
    }

    @Override
    public java.lang.String realmGet$qualityName() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the quality name cell as stored, null included.
        return proxyState.getRow$realm().getString(columnInfo.qualityNameColKey);
    }

    @Override
    public void realmSet$qualityName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.qualityNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.qualityNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.qualityNameColKey);
            return;
        }
        // Writes the non-null quality name; the null case returned early above.
        proxyState.getRow$realm().setString(columnInfo.qualityNameColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$awakeDuration() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrows the stored long to int, like the other duration getters below.
        return (int)proxyState.getRow$realm().getLong(columnInfo.awakeDurationColKey);
    }

    @Override
    public void realmSet$awakeDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.awakeDurationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Each duration column is a separate integer cell, and this setter writes only
        // awakeDuration.
        proxyState.getRow$realm().setLong(columnInfo.awakeDurationColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$liteDuration() {
        proxyState.getRealm$realm().checkIfValid();
        // The int cast keeps the low 32 bits, which is exact for anything written through
        // realmSet$liteDuration.
        return (int)proxyState.getRow$realm().getLong(columnInfo.liteDurationColKey);
    }

    @Override
    public void realmSet$liteDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.liteDurationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Is a plain long write to the row after construction.
        proxyState.getRow$realm().setLong(columnInfo.liteDurationColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$deepDuration() {
        proxyState.getRealm$realm().checkIfValid();
        // Applies the same int narrowing as the other duration fields.
        return (int)proxyState.getRow$realm().getLong(columnInfo.deepDurationColKey);
    }

    @Override
    public void realmSet$deepDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.deepDurationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Writes deepDuration only; the other durations are left as they are.
        proxyState.getRow$realm().setLong(columnInfo.deepDurationColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$remDuration() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads remDuration as an int through the same cast.
        return (int)proxyState.getRow$realm().getLong(columnInfo.remDurationColKey);
    }

    @Override
    public void realmSet$remDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.remDurationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Stores the widened int in the remDuration column.
        proxyState.getRow$realm().setLong(columnInfo.remDurationColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$noDataDuration() {
        proxyState.getRealm$realm().checkIfValid();
        // noDataDuration is the last column in schema order and is read like the other int fields.
        return (int)proxyState.getRow$realm().getLong(columnInfo.noDataDurationColKey);
    }

    @Override
    public void realmSet$noDataDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.noDataDurationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Is the last setter; like every non-key setter, it needs a valid realm and writes
        // straight to the row.
        proxyState.getRow$realm().setLong(columnInfo.noDataDurationColKey, value);
    }

    // Builds the expected schema: sleepId is the primary key, string columns are nullable.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 19 is the number of persisted properties listed below and must equal the count passed to
        // super() in SleepRealmColumnInfo. Adding a field means updating both counts,
        // SleepRealmColumnInfo, copy(), update(), insertOrUpdate(), toString() and a getter/setter
        // pair.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SleepRealm", false, 19, 0);
        // sleepId alone sets the primary-key flag. copyOrUpdate(), insertOrUpdate() and
        // realmSet$sleepId all depend on this column being the key.
        builder.addPersistedProperty("", "sleepId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "endTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "alarmTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "alarmId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sleepGoal", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "startTimezoneOffset", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "endTimezoneOffset", RealmFieldType.INTEGER, false, false, true);
        // The four string columns pass false as the last flag and all fifteen integer columns pass
        // true. Per the method comment, this makes only the string columns nullable.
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
        // Is built once, into the static field, when the class initialises.
        // getExpectedObjectSchemaInfo() hands out that same instance every time.
        return builder.build();
    }

    /**
     * Returns the shared schema describing the expected SleepRealm table, not a new build.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column keys are read from the schema passed in, not from expectedObjectSchemaInfo. They
     * therefore match the actual file even if its column order differs.
     */
    public static SleepRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // The keys resolved here are what every accessor and writer in this class uses, so this
        // must run against the realm's real schema before any proxy is created.
        return new SleepRealmColumnInfo(schemaInfo);
    }

    // Creates a managed proxy bound to the given row.
    static com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context is thread-local, so filling it here affects only proxies constructed on this
        // thread.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for acceptDefaultValue means that field initialisers in SleepRealm run
        // during construction but write nothing, so the row's stored values survive. No fields are
        // excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SleepRealm.class), false, Collections.<String>emptyList());
        com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy obj = new com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy();
        // Is cleared immediately after construction so that the realm and row do not remain in the
        // thread-local for a later, unrelated proxy.
        objectContext.clear();
        return obj;
    }

    // Returns the managed counterpart of the object, updating an existing row with the same sleepId when update is set.
    public static SleepRealm copyOrUpdate(Realm realm, SleepRealmColumnInfo columnInfo,
                               SleepRealm object, boolean update,
                               Map cache,
                               Set flags) {
        // A live proxy from a realm at the same path is returned as it is, with no copy and no
        // update, even when update is true. Frozen objects skip this branch and are copied like
        // plain objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread throws
                // even when both realms open the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy from a realm at a different path falls through and is copied into this
                // realm like a plain object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this pass, so an object
        // reached twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (SleepRealm) cachedRealmObject;
        }
        com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy realmObject = null;
        // canUpdate starts as the caller's update flag and turns false when no row has this
        // sleepId. It then selects copy() instead of update().
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SleepRealm.class);
            // With update set, the row is looked up by sleepId. If no row matches, the code falls
            // back to inserting through copy(), which still receives the original update flag.
            long rowKey = table.findFirstLong(columnInfo.sleepIdColKey, object.realmGet$sleepId());
            // NO_MATCH means that no row holds this sleepId, so the object is inserted instead.
            if (rowKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled for exactly one constructor call. The finally clears
                    // it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy();
                    // The proxy is cached before update() writes the values, so a repeat visit of
                    // the same source object returns this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and an existing row with sleepId 7, update() runs. With
        // update true and no such row, or with update false, copy() runs and creates a new row
        // with sleepId 7.
        return (canUpdate)
            ? update(realm, columnInfo, realmObject, object, cache, flags)
            : copy(realm, columnInfo, object, update, cache, flags);
    }

    // Writes the object's values into a new row and returns its proxy.
    public static SleepRealm copy(Realm realm, SleepRealmColumnInfo columnInfo,
                               SleepRealm newObject, boolean update, Map cache,
                               Set flags) {
        // copy() never looks up an existing row by sleepId. copyOrUpdate() only calls it when
        // update is false or no match was found.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        // A source already copied in this pass returns its earlier proxy, so shared references map
        // to a single row.
        if (cachedRealmObject != null) {
            return (SleepRealm) cachedRealmObject;
        }
        Table table = realm.getTable(SleepRealm.class);
        // The builder gathers one value per column key and writes them all at once when
        // createNewObject() runs. The flags are handed to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Values are read through the source's own getters, so a managed source from another realm
        // is read from its row and a plain object from its fields.
        builder.addInteger(columnInfo.sleepIdColKey, newObject.realmGet$sleepId());
        builder.addInteger(columnInfo.startTimeColKey, newObject.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeColKey, newObject.realmGet$endTime());
        builder.addInteger(columnInfo.alarmTimeColKey, newObject.realmGet$alarmTime());
        builder.addInteger(columnInfo.alarmIdColKey, newObject.realmGet$alarmId());
        builder.addInteger(columnInfo.sleepGoalColKey, newObject.realmGet$sleepGoal());
        builder.addInteger(columnInfo.startTimezoneOffsetColKey, newObject.realmGet$startTimezoneOffset());
        builder.addInteger(columnInfo.endTimezoneOffsetColKey, newObject.realmGet$endTimezoneOffset());
        // Null strings are passed straight to the builder and reach the nullable string columns as
        // null.
        builder.addString(columnInfo.startTimezoneColKey, newObject.realmGet$startTimezone());
        builder.addString(columnInfo.endTimezoneColKey, newObject.realmGet$endTimezone());
        builder.addString(columnInfo.stateNameColKey, newObject.realmGet$stateName());
        builder.addInteger(columnInfo.sleepTimeColKey, newObject.realmGet$sleepTime());
        builder.addInteger(columnInfo.sleepDebtColKey, newObject.realmGet$sleepDebt());
        builder.addString(columnInfo.qualityNameColKey, newObject.realmGet$qualityName());
        builder.addInteger(columnInfo.awakeDurationColKey, newObject.realmGet$awakeDuration());
        builder.addInteger(columnInfo.liteDurationColKey, newObject.realmGet$liteDuration());
        builder.addInteger(columnInfo.deepDurationColKey, newObject.realmGet$deepDuration());
        builder.addInteger(columnInfo.remDurationColKey, newObject.realmGet$remDuration());
        // All 19 columns, the primary key included, are added before the row is created.
        builder.addInteger(columnInfo.noDataDurationColKey, newObject.realmGet$noDataDuration());
        // newProxyInstance() binds a fresh proxy to the row just created. That proxy, not
        // newObject, is what callers get back.
        com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Caching after creation means that a later visit to newObject in the same pass returns
        // this proxy.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    // Inserts the object or overwrites the row with the same sleepId; returns the row key.
    public static long insertOrUpdate(Realm realm, SleepRealm object, Map cache) {
        // An object already managed by a realm at the same path is not written again; only its row
        // key is returned. Unlike copyOrUpdate(), no thread check is made here.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Returns the existing object key, so callers can treat an already-managed object like
            // a row that was just written.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SleepRealm.class);
        // The native table pointer is taken once and reused by each column write below, which
        // bypass the Java Row objects.
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's schema here, not from a parameter as in copy() and
        // update().
        SleepRealmColumnInfo columnInfo = (SleepRealmColumnInfo) realm.getSchema().getColumnInfo(SleepRealm.class);
        long pkColumnKey = columnInfo.sleepIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$sleepId();
        if (primaryKeyValue != null) {
            // Finds the first row whose primary-key column holds this sleepId. Table.NO_MATCH
            // means that none exists.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$sleepId());
        }
        // If no row holds this sleepId, one is created with the key set. Otherwise the existing
        // row is overwritten field by field, so insertOrUpdate() works as an upsert.
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey() returns the key of the new row, so in both branches
            // rowIndex ends up as the row to write.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$sleepId());
        }
        // This cache stores the row key, not a proxy as copyOrUpdate() and copy() do. Callers that
        // share one map between insertOrUpdate() and copyOrUpdate() mix both kinds of value.
        cache.put(object, rowIndex);
        // The last argument, false, marks these as ordinary writes, not defaults. sleepId itself
        // is not written again, because the lookup or the row creation already fixed it.
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, rowIndex, object.realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, rowIndex, object.realmGet$endTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.alarmTimeColKey, rowIndex, object.realmGet$alarmTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.alarmIdColKey, rowIndex, object.realmGet$alarmId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sleepGoalColKey, rowIndex, object.realmGet$sleepGoal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimezoneOffsetColKey, rowIndex, object.realmGet$startTimezoneOffset(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimezoneOffsetColKey, rowIndex, object.realmGet$endTimezoneOffset(), false);
        // Each nullable string is read once into a local, so the null test and the write see the
        // same value. Null becomes an explicit null cell and clears any text an updated row held
        // before.
        String realmGet$startTimezone = object.realmGet$startTimezone();
        if (realmGet$startTimezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTimezoneColKey, rowIndex, realmGet$startTimezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimezoneColKey, rowIndex, false);
        }
        String realmGet$endTimezone = object.realmGet$endTimezone();
        if (realmGet$endTimezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endTimezoneColKey, rowIndex, realmGet$endTimezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimezoneColKey, rowIndex, false);
        }
        String realmGet$stateName = object.realmGet$stateName();
        if (realmGet$stateName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, realmGet$stateName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateNameColKey, rowIndex, false);
        }
        // The integer writes resume in schema order after the string columns.
        Table.nativeSetLong(tableNativePtr, columnInfo.sleepTimeColKey, rowIndex, object.realmGet$sleepTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sleepDebtColKey, rowIndex, object.realmGet$sleepDebt(), false);
        String realmGet$qualityName = object.realmGet$qualityName();
        if (realmGet$qualityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qualityNameColKey, rowIndex, realmGet$qualityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.qualityNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.awakeDurationColKey, rowIndex, object.realmGet$awakeDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.liteDurationColKey, rowIndex, object.realmGet$liteDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deepDurationColKey, rowIndex, object.realmGet$deepDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remDurationColKey, rowIndex, object.realmGet$remDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.noDataDurationColKey, rowIndex, object.realmGet$noDataDuration(), false);
        // For example, inserting a SleepRealm with sleepId 42 into an empty table creates its row
        // and returns that row's key. A second call with sleepId 42 finds the row and overwrites
        // its 18 other columns.
        return rowIndex;
    }

    // Overwrites the existing row of realmObject with the values of newObject.
    static SleepRealm update(Realm realm, SleepRealmColumnInfo columnInfo, SleepRealm realmObject, SleepRealm newObject, Map cache,
                        Set flags) {
        // realmObject is the proxy copyOrUpdate() already bound to the matching row. newObject only
        // supplies the values.
        Table table = realm.getTable(SleepRealm.class);
        // As in copy(), the builder collects every column value first. Here, however, they are
        // applied to an existing object by primary key instead of to a freshly created one.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // sleepId is written again with the same value copyOrUpdate() matched on, so the row's key
        // does not change.
        builder.addInteger(columnInfo.sleepIdColKey, newObject.realmGet$sleepId());
        builder.addInteger(columnInfo.startTimeColKey, newObject.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeColKey, newObject.realmGet$endTime());
        builder.addInteger(columnInfo.alarmTimeColKey, newObject.realmGet$alarmTime());
        builder.addInteger(columnInfo.alarmIdColKey, newObject.realmGet$alarmId());
        builder.addInteger(columnInfo.sleepGoalColKey, newObject.realmGet$sleepGoal());
        builder.addInteger(columnInfo.startTimezoneOffsetColKey, newObject.realmGet$startTimezoneOffset());
        builder.addInteger(columnInfo.endTimezoneOffsetColKey, newObject.realmGet$endTimezoneOffset());
        builder.addString(columnInfo.startTimezoneColKey, newObject.realmGet$startTimezone());
        builder.addString(columnInfo.endTimezoneColKey, newObject.realmGet$endTimezone());
        builder.addString(columnInfo.stateNameColKey, newObject.realmGet$stateName());
        builder.addInteger(columnInfo.sleepTimeColKey, newObject.realmGet$sleepTime());
        builder.addInteger(columnInfo.sleepDebtColKey, newObject.realmGet$sleepDebt());
        builder.addString(columnInfo.qualityNameColKey, newObject.realmGet$qualityName());
        builder.addInteger(columnInfo.awakeDurationColKey, newObject.realmGet$awakeDuration());
        builder.addInteger(columnInfo.liteDurationColKey, newObject.realmGet$liteDuration());
        builder.addInteger(columnInfo.deepDurationColKey, newObject.realmGet$deepDuration());
        builder.addInteger(columnInfo.remDurationColKey, newObject.realmGet$remDuration());
        builder.addInteger(columnInfo.noDataDurationColKey, newObject.realmGet$noDataDuration());
        // All 19 values are written in this one call, after every column has been added; until
        // then the row keeps its old values.
        builder.updateExistingTopLevelObject();
        // Returns the proxy that copyOrUpdate() made. It reads from the row, so it shows the
        // values just written.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object whose row was deleted or whose realm was closed returns fixed text instead of
        // reading columns, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields appear in schema order, each as {name:value} separated by commas. A row with
        // sleepId 1 gives text starting SleepRealm = proxy[{sleepId:1},{startTime:.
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
        // A null cell prints as the word null, so in this output it looks the same as a stored
        // text "null".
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
        // The closing bracket follows the last field directly, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses only the realm path, the table name and the object key, all of which
        // equals() also compares, so equal proxies share a hash. Field values are left out, so the
        // hash stays the same after a setter runs.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // 17 is the seed and 31 the multiplier; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, key 4294967298 (2^32 + 2) gives 2 ^ 1 =
        // 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal; an unmanaged SleepRealm
        // holding the same values never is.
        if (o == null || getClass() != o.getClass()) return false;

        com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy aSleepRealm = (com_brivirel_gm_data_impl_entity_SleepRealmRealmProxy)o;

        BaseRealm otherRealm = aSleepRealm.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // The realm paths must match first, so proxies over different files are never equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.V() != otherRealm.V()) return false;
        // The realms' version ids must also match, so two proxies of one row taken at different
        // versions of the same file are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSleepRealm.proxyState.getRow$realm().getTable().getName();
        // Compares table names, which is null-safe on both sides.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key decides last. Two distinct Java proxies of the same row in the same
        // version and table are equal.
        if (proxyState.getRow$realm().getObjectKey() != aSleepRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    // Column keys of the SleepRealm table, one per field in schema order.
    static final class SleepRealmColumnInfo extends ColumnInfo {

        /**
         * Each field is a column key within the SleepRealm table. Every getter, setter and writer
         * above looks up its cell with one of these keys.
         */
        long sleepIdColKey;
        long startTimeColKey;
        long endTimeColKey;
        long alarmTimeColKey;
        long alarmIdColKey;
        long sleepGoalColKey;
        long startTimezoneOffsetColKey;
        long endTimezoneOffsetColKey;
        long startTimezoneColKey;
        long endTimezoneColKey;
        long stateNameColKey;
        long sleepTimeColKey;
        long sleepDebtColKey;
        long qualityNameColKey;
        long awakeDurationColKey;
        long liteDurationColKey;
        long deepDurationColKey;
        long remDurationColKey;
        long noDataDurationColKey;

        /**
         * Resolves every key once from the given schema. A SleepRealm table that lacks one of
         * these columns cannot yield a complete key set here.
         */
        SleepRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // 19 must equal the number of addColumnDetails calls below and the property count in
            // createExpectedObjectSchemaInfo().
            super(19);
            // addColumnDetails records the Java field name and the column name, which are
            // identical for every field here, and returns the key found in this schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SleepRealm");
            this.sleepIdColKey = addColumnDetails("sleepId", "sleepId", objectSchemaInfo);
            this.startTimeColKey = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeColKey = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.alarmTimeColKey = addColumnDetails("alarmTime", "alarmTime", objectSchemaInfo);
            this.alarmIdColKey = addColumnDetails("alarmId", "alarmId", objectSchemaInfo);
            this.sleepGoalColKey = addColumnDetails("sleepGoal", "sleepGoal", objectSchemaInfo);
            this.startTimezoneOffsetColKey = addColumnDetails("startTimezoneOffset", "startTimezoneOffset", objectSchemaInfo);
            this.endTimezoneOffsetColKey = addColumnDetails("endTimezoneOffset", "endTimezoneOffset", objectSchemaInfo);
            this.startTimezoneColKey = addColumnDetails("startTimezone", "startTimezone", objectSchemaInfo);
            this.endTimezoneColKey = addColumnDetails("endTimezone", "endTimezone", objectSchemaInfo);
            this.stateNameColKey = addColumnDetails("stateName", "stateName", objectSchemaInfo);
            this.sleepTimeColKey = addColumnDetails("sleepTime", "sleepTime", objectSchemaInfo);
            this.sleepDebtColKey = addColumnDetails("sleepDebt", "sleepDebt", objectSchemaInfo);
            this.qualityNameColKey = addColumnDetails("qualityName", "qualityName", objectSchemaInfo);
            this.awakeDurationColKey = addColumnDetails("awakeDuration", "awakeDuration", objectSchemaInfo);
            this.liteDurationColKey = addColumnDetails("liteDuration", "liteDuration", objectSchemaInfo);
            this.deepDurationColKey = addColumnDetails("deepDuration", "deepDuration", objectSchemaInfo);
            this.remDurationColKey = addColumnDetails("remDuration", "remDuration", objectSchemaInfo);
            this.noDataDurationColKey = addColumnDetails("noDataDuration", "noDataDuration", objectSchemaInfo);
        }

        /**
         * Copies every key from src to dst so an existing info object can take on another's keys.
         * Both arguments must be SleepRealmColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final SleepRealmColumnInfo srcInfo = (SleepRealmColumnInfo) src;
            final SleepRealmColumnInfo dstInfo = (SleepRealmColumnInfo) dst;
            // Any field added to SleepRealmColumnInfo needs a line here, or dst keeps its old key
            // for that column.
            dstInfo.sleepIdColKey = srcInfo.sleepIdColKey;
            dstInfo.startTimeColKey = srcInfo.startTimeColKey;
            dstInfo.endTimeColKey = srcInfo.endTimeColKey;
            dstInfo.alarmTimeColKey = srcInfo.alarmTimeColKey;
            dstInfo.alarmIdColKey = srcInfo.alarmIdColKey;
            dstInfo.sleepGoalColKey = srcInfo.sleepGoalColKey;
            dstInfo.startTimezoneOffsetColKey = srcInfo.startTimezoneOffsetColKey;
            dstInfo.endTimezoneOffsetColKey = srcInfo.endTimezoneOffsetColKey;
            dstInfo.startTimezoneColKey = srcInfo.startTimezoneColKey;
            dstInfo.endTimezoneColKey = srcInfo.endTimezoneColKey;
            dstInfo.stateNameColKey = srcInfo.stateNameColKey;
            dstInfo.sleepTimeColKey = srcInfo.sleepTimeColKey;
            dstInfo.sleepDebtColKey = srcInfo.sleepDebtColKey;
            dstInfo.qualityNameColKey = srcInfo.qualityNameColKey;
            dstInfo.awakeDurationColKey = srcInfo.awakeDurationColKey;
            dstInfo.liteDurationColKey = srcInfo.liteDurationColKey;
            dstInfo.deepDurationColKey = srcInfo.deepDurationColKey;
            dstInfo.remDurationColKey = srcInfo.remDurationColKey;
            dstInfo.noDataDurationColKey = srcInfo.noDataDurationColKey;
        }
    }
}
