/*
 * Removes the TrendRealm class and its stored objects from the Realm schema.
 */
package com.brivirel.gm.data.impl

import io.realm.DynamicRealm

class RealmMigrationToV5 {

    companion object {

        @JvmStatic
        fun apply(realm: DynamicRealm) {
            realm.schema.remove("TrendRealm")
        }
    }
}
