package com.brivirel.gm.data.impl.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One track of the user's playlist, in ascending order. Temporary tracks are kept only once saved.
 */
open class MusicTrackRealm : RealmObject() {

    @PrimaryKey
    var id: Long = 0

    var path: String? = null

    var artist: String? = null

    var trackName: String? = null

    var imagePath: String? = null

    var order: Int = 0

    var isTemporaryFile: Boolean = false
}
