/*
 * Callback contract that receives a trigger's url and string parameters.
 */
package com.brivirel.android.trigger

interface ModuleTriggerListener {

    fun trigger(
        url: String,
        params: Map<String, String>
    )
}
