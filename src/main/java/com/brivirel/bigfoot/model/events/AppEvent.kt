package com.brivirel.bigfoot.model.events

import android.os.Bundle

/**
 * An analytics event the app logs: a name and its parameters.
 *
 * @param uniqueName tells events of one name apart where they are counted; the name by default
 */
open class AppEvent @JvmOverloads constructor(
    val name: String,
    val uniqueName: String = name
) {
    @JvmField
    val data: Bundle = Bundle()

    fun putNullableString(key: String, value: String?) {
        data.putString(key, value)
    }

    fun attach(key: String, value: String?) {
        putNullableString(key, value)
    }

    /**
     * Copies the parameters of [event] into this one.
     */
    fun attach(event: AppEvent) {
        data.putAll(event.data)
    }

    override fun toString(): String = "$name $data"
}
