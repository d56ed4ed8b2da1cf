package com.brivirel.am4

import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.util.Am4Log
import java.util.concurrent.LinkedBlockingQueue

/**
 * Manages information received before session is created
 */
class PendingInfoManager {

    private var pendingInfo: PendingInfo? = null

    private fun processPendingActivations(pendingInfo: PendingInfo) =
        with(pendingInfo.activations) {
            if (size != 0) {
                // should pick all items from queue
                var item = poll()
                while (item != null) {
                    Am4Log.d("Pending activation processing: $item")
                    SessionManager.activate(item.name, item.params)
                    item = poll()
                }
            }
        }

    private fun processPendingEvents(pendingInfo: PendingInfo) =
        with(pendingInfo.events) {
            if (size != 0) {
                var event = poll()
                while (event != null) {
                    Am4Log.d("Pending analytics event processing: $event")
                    SessionManager.event(event)
                    event = poll()
                }
            }
        }

    @Synchronized
    fun activationEnabled(enabled: Boolean) {
        init()
        Am4Log.d("Session is not active yet. Defining pending enabled state: $enabled")
        // The safe call is kept because pendingInfo is a nullable property.
        pendingInfo?.enabled = enabled
    }

    /**
     * Adds spot activation call to the queue of pending activations
     */
    @Synchronized
    fun addActivation(activation: Spot) {
        init()
        Am4Log.d("Session is not active yet. Spot activation added to queue: $activation.")
        pendingInfo?.activations?.add(activation)
    }

    /**
     * Adds event to the list of pending analytics events
     */
    @Synchronized
    fun addEvent(event: AmEvent) {
        init()
        Am4Log.d("Session is not active yet. Analytics event added to queue: $event.")
        pendingInfo?.events?.add(event)
    }

    /**
     * Applies all pending actions/events and clears queues
     */
    fun applyPending() {
        // The pending info is detached before replay, so the next pending addition starts a fresh
        // PendingInfo.
        takePending()?.also { info ->
            Am4Log.d("Applying pending info")
            // The enabled state is replayed only if one was recorded. It is applied before the
            // queued activations and events.
            info.enabled?.let { SessionManager.enabled = it }
            processPendingActivations(info)
            processPendingEvents(info)
        }
    }

    @Synchronized
    private fun takePending(): PendingInfo? = pendingInfo.also { pendingInfo = null }

    @Synchronized
    fun clear() {
        pendingInfo = null
    }

    /**
     * This is synchronized with clear, so concurrent callers share one PendingInfo instead of each
     * creating one and overwriting the other's.
     */
    @Synchronized
    fun init() {
        if (pendingInfo == null) {
            pendingInfo = PendingInfo()
        }
    }

    /**
     * Contains all pending information
     */
    class PendingInfo {

        val events: LinkedBlockingQueue<AmEvent> = LinkedBlockingQueue()

        /**
         * Queue of spots to be activated with params
         */
        val activations: LinkedBlockingQueue<Spot> = LinkedBlockingQueue()

        // null means no pending enabled state was defined
        var enabled: Boolean? = null
    }
}
