/*
 * Builds session start and finish events of type SESSION. Only a start event carries params:
 * whether the network was up, the launch type in lowercase and the launch URL.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.android.sessiontracker.SessionTracker

sealed class SessionFlow(val name: String) {

    class Start(
        val isNetworkAvailable: Boolean,
        val launchOptions: SessionTracker.SessionLaunchOptions?
    ) : SessionFlow("start")

    object Finish : SessionFlow("finish")
}

class SessionEvent(val flow: SessionFlow) : BigFootEvent(flow.name) {

    override val type = BigFootEventType.SESSION

    init {
        if (flow is SessionFlow.Start) {
            putNullableString("network_available", flow.isNetworkAvailable.toString())
            // Null when the launch options or their session type are missing.
            putNullableString("launch_type", flow.launchOptions?.sessionType?.name?.lowercase())
            putNullableString("launch_url", flow.launchOptions?.url)
        }
    }
}
