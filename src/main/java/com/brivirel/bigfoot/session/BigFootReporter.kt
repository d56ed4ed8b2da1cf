/*
 * Reports the session on a timer: start opens a ticker channel sized from the config, and an IO
 * coroutine calls session.report(true) on each tick until stop cancels the channel.
 */
package com.brivirel.bigfoot.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Periodically reports the session.
 */
internal class BigFootReporter(private val session: BigFootSession) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var job: ReceiveChannel<Unit>? = null
    @Volatile
    private var started: Boolean = false
    private val batchSendingInterval: Long
        get() = BigFootSessionManager.config.eventsBatchSendingInterval

    private suspend fun sendReport() {
        session.report(true)
    }

    fun start() {
        if (started) {
            return
        }
        started = true

        // The config interval is in seconds, so 30 becomes 30000 ms, used as both the first delay
        // and the period.
        val ms = TimeUnit.SECONDS.toMillis(batchSendingInterval)
        job = ticker(ms, ms)
        scope.launch {
            job?.consumeEach { sendReport() }
        }
    }

    fun stop() {
        if (!started) {
            return
        }

        // Cancelling the channel ends consumeEach, so the launched coroutine finishes.
        job?.cancel()
        job = null
        started = false
    }
}
