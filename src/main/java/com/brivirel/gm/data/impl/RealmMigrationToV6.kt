/*
 * Migrates the database to the V6 schema by adding two sleep note classes and then seeding the
 * default notes. apply first creates the relation class that pairs sleep ids with note ids, then
 * the note class. Only after that does it insert one note per entry of defaultSleepNotes, because
 * createObject needs the class to exist already. defaultSleepNotes reads string resources through
 * App.get(), so the application object must be available while the migration runs.
 */
package com.brivirel.gm.data.impl

import com.brivirel.gm.app.App
import com.brivirel.gm.data.impl.entity.SleepAndSleepNotesRelationRealm
import com.brivirel.gm.data.impl.entity.SleepNoteRealm
import com.brivirel.goodmornings.R
import io.realm.DynamicRealm

/**
 * Database schema for V6:
 *
 * SleepAndSleepNotesRelationRealm:
 * - id Long PrimaryKey
 * - sleepId Long
 * - sleepNoteId Long
 *
 * SleepNoteRealm:
 * - sleepNoteId Long PrimaryKey
 * - resourceIdName String
 * - customName String
 * - sortIndex Int
 */
class RealmMigrationToV6 {

    companion object {

        @JvmStatic
        fun apply(realm: DynamicRealm) {
            val schema = realm.schema

            // The relation holds plain Long ids instead of object links. The id field must be
            // added before addPrimaryKey can name it.
            schema.create("SleepAndSleepNotesRelationRealm")
                    .addField(SleepAndSleepNotesRelationRealm.FIELD_ID, Long::class.javaPrimitiveType)
                    .addPrimaryKey(SleepAndSleepNotesRelationRealm.FIELD_ID)
                    .addField("sleepId", Long::class.javaPrimitiveType)
                    .addField("sleepNoteId", Long::class.javaPrimitiveType)

            // Field names come from SleepNoteRealm constants so that they match the model class.
            // customName is left null for every seeded note.
            schema.create(SleepNoteRealm.SLEEP_NOTES_REALM)
                    .addField(SleepNoteRealm.FIELD_SLEEP_NOTE_ID, Long::class.javaPrimitiveType)
                    .addPrimaryKey(SleepNoteRealm.FIELD_SLEEP_NOTE_ID)
                    .addField(SleepNoteRealm.FIELD_RESOURCE_ID_NAME, String::class.java)
                    .addField("customName", String::class.java)
                    .addField(SleepNoteRealm.FIELD_SORT_INDEX, Int::class.javaPrimitiveType)

            // Add default sleep notes
            defaultSleepNotes.forEach {
                // it.first, a fixed id from 1 to 15, becomes the primary key. Realm rejects a
                // second object with the same key, so this seeding only works on an empty table.
                realm.createObject(SleepNoteRealm.SLEEP_NOTES_REALM, it.first).apply {
                    setString(SleepNoteRealm.FIELD_RESOURCE_ID_NAME, it.second)
                    // Only the resource name and DEFAULT_SORT (-1) are stored. The localized
                    // display name in it.third serves only to order the list.
                    setInt(SleepNoteRealm.FIELD_SORT_INDEX, SleepNoteRealm.DEFAULT_SORT)
                }
            }
        }

        /**
         * @return default sleep notes (id, resource id name, display name) sorted alphabetically by display name
         */
        @JvmStatic
        val defaultSleepNotes: List<Triple<Long, String, String>>
            get() {
                val context = App.get()
                // With package "com.example", this gives names such as
                // "com.example:string/sleep_note_tea". That is the full "package:type/entry" form
                // that Resources.getIdentifier resolves.
                val prefix = "${context.packageName}:string/"
                // The ids are fixed, but sortedBy orders by localized text using case-sensitive
                // String ordering. Two locales can therefore produce different orders and
                // different insertion orders.
                return listOf(
                        Triple(1L, "${prefix}sleep_note_alcohol", context.getString(R.string.sleep_note_alcohol)),
                        Triple(2L, "${prefix}sleep_note_tea", context.getString(R.string.sleep_note_tea)),
                        Triple(3L, "${prefix}sleep_note_coffee", context.getString(R.string.sleep_note_coffee)),
                        Triple(4L, "${prefix}sleep_note_walking", context.getString(R.string.sleep_note_walking)),
                        Triple(5L, "${prefix}sleep_note_training", context.getString(R.string.sleep_note_training)),
                        Triple(6L, "${prefix}sleep_note_late_dinner", context.getString(R.string.sleep_note_late_dinner)),
                        Triple(7L, "${prefix}sleep_note_stressful_day", context.getString(R.string.sleep_note_stressful_day)),
                        Triple(8L, "${prefix}sleep_note_insomnia", context.getString(R.string.sleep_note_insomnia)),
                        Triple(9L, "${prefix}sleep_note_healthy_food", context.getString(R.string.sleep_note_healthy_food)),
                        Triple(10L, "${prefix}sleep_note_spicy_food", context.getString(R.string.sleep_note_spicy_food)),
                        Triple(11L, "${prefix}sleep_note_not_my_bed", context.getString(R.string.sleep_note_not_my_bed)),
                        Triple(12L, "${prefix}sleep_note_common_cold", context.getString(R.string.sleep_note_common_cold)),
                        Triple(13L, "${prefix}sleep_note_noisy", context.getString(R.string.sleep_note_noisy)),
                        Triple(14L, "${prefix}sleep_note_meditation", context.getString(R.string.sleep_note_meditation)),
                        Triple(15L, "${prefix}sleep_note_stuffy", context.getString(R.string.sleep_note_stuffy))
                )
                        .sortedBy { it.third }
            }
    }
}
