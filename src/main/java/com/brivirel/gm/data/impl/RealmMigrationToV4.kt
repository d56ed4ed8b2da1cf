package com.brivirel.gm.data.impl

import android.content.Context
import com.brivirel.gm.data.adapter.AlarmStatusStorageImpl
import com.brivirel.gm.data.impl.entity.SnoreRealm
import com.google.gson.Gson
import io.realm.DynamicRealm

/**
 * Database schema for V4:
 *
 * SnoreRealm:
 * - snoreId Long PrimaryKey
 * - sleepId Long
 * - startTime Long
 * - endTime Long
 * - fileName String
 * - amplitudesJson String
 *
 * TrendRealm:
 * - trendType Int
 * - startDate Long
 * - sleepQualityInPercentages Int
 * - timeAsleep Long
 * - sleepDebt Long
 * - wentToBed Long
 * - wakeUp Long
 * - awakeDuration Int
 * - liteDuration Int
 * - deepDuration Int
 * - noDataDuration Int
 * - position Int
 *
 * SleepRealm:
 * - add "remDuration" Int
 *
 * SleepPhaseRealm:
 * - "version" Int
 * - "height" Double
 */
class RealmMigrationToV4 {

    companion object {

        @JvmStatic
        fun apply(realm: DynamicRealm, context: Context) {
            val schema = realm.schema
            // SnoreRealm.FIELD_ID is the same string as FIELD_SNORE_ID. The primary key is set on
            // the "snoreId" field added just before it, so the two constants must stay equal.
            schema.create("SnoreRealm")
                    .addField(SnoreRealm.FIELD_ID, Long::class.javaPrimitiveType)
                    .addPrimaryKey(SnoreRealm.FIELD_SNORE_ID)
                    .addField(SnoreRealm.FIELD_SLEEP_ID, Long::class.javaPrimitiveType)
                    .addField(SnoreRealm.FIELD_START_TIME, Long::class.javaPrimitiveType)
                    .addField("endTime", Long::class.javaPrimitiveType)
                    .addField("fileName", String::class.java)
                    .addField("amplitudesJson", String::class.java)

            // TrendRealm gets no primary key. RealmMigrationToV5 removes this class again.
            schema.create("TrendRealm")
                    .addField("trendType", Int::class.javaPrimitiveType)
                    .addField("startDate", Long::class.javaPrimitiveType)
                    .addField("sleepQualityInPercentages", Int::class.javaPrimitiveType)
                    .addField("timeAsleep", Long::class.javaPrimitiveType)
                    .addField("sleepDebt", Long::class.javaPrimitiveType)
                    .addField("wentToBed", Long::class.javaPrimitiveType)
                    .addField("wakeUp", Long::class.javaPrimitiveType)
                    .addField("awakeDuration", Int::class.javaPrimitiveType)
                    .addField("liteDuration", Int::class.javaPrimitiveType)
                    .addField("deepDuration", Int::class.javaPrimitiveType)
                    .addField("noDataDuration", Int::class.javaPrimitiveType)
                    .addField("position", Int::class.javaPrimitiveType)

            // The safe calls skip adding fields when the class is not in the schema, instead of
            // failing the migration.
            schema.get("SleepPhaseRealm")
                    ?.addField("version", Int::class.javaPrimitiveType)
                    ?.addField("height", Double::class.javaPrimitiveType)

            schema.get("SleepRealm")
                    ?.addField("remDuration", Int::class.javaPrimitiveType)

            // This runs after the schema changes, with a fresh Gson instance, as the last step of
            // the V4 migration.
            AlarmStatusStorageImpl.migrate(context, Gson())
        }
    }
}
