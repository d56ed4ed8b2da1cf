package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor
import kotlin.coroutines.CoroutineContext

/**
 * Queue to process every action one by another in concurrent environment.
 */
internal object ExecutionQueue : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Shared channel for every action
     */
    private val actionChannel = actor<suspend () -> Unit> {
        for (action in channel) {
            action()
        }
    }

    /**
     * Executes in queue
     *
     * @param action action to process
     */
    suspend fun execute(action: suspend () -> Unit) {
        actionChannel.send(action)
    }
}
