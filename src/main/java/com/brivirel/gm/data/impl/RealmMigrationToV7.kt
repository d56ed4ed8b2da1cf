/*
 * Adds a primitive boolean isTemporaryFile field to MusicTrackRealm, and does nothing when that
 * class is absent.
 */
package com.brivirel.gm.data.impl

import io.realm.DynamicRealm

/**
 * Add field "isTemporaryFile" for "MusicTrackRealm"
 */
class RealmMigrationToV7 {

    companion object {

        @JvmStatic
        fun apply(realm: DynamicRealm) {
            realm.schema.get("MusicTrackRealm")?.apply {
                addField("isTemporaryFile", Boolean::class.javaPrimitiveType)
            }
        }
    }
}
