package com.brivirel.android.trigger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * This trigger manager should be used to trigger various modules.
 * Each module should have its own [ModuleTriggerListener]
 * that would be added via [addListener].
 */
object InternalTriggerManager : CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val scopeContext = Dispatchers.IO + SupervisorJob()

    private val listeners = mutableListOf<ModuleTriggerListener>()

    /**
     * A throwing listener stops the loop, so later listeners miss this trigger; the exception
     * never reaches the caller.
     */
    private fun notifyListeners(url: String, params: Map<String, String>) = runCatching {
        listeners.forEach {
            it.trigger(url, params)
        }
    }

    fun addListener(listener: ModuleTriggerListener) {
        listeners.add(listener)
    }

    override val coroutineContext: CoroutineContext = scopeContext

    fun trigger(url: String, params: Map<String, String>) {
        Timber.d("Internal trigger: url = $url, params = $params")

        notifyListeners(url, params)
    }
}
