/*
 * Decides whether analytics events pass the optional blacklist. An AmEvent is checked against the
 * local list, and a stored EventEntity against the remote list. Only custom events are filtered,
 * matched by name with case ignored. Events of other types always pass, as do all events when the
 * blacklist or the relevant list is null.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.model.BlackList
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.AmEventType

class AnalyticsEventsFilter(
    private val blackList: BlackList?
) {
    fun isEligibleLocally(event: AmEvent): Boolean = when {
        event.isCustomEvent -> blackList.isNotLocallyBlocked(event.name)
        else -> true
    }

    fun isEligibleRemotely(event: EventEntity): Boolean = when {
        // Stored entities keep the name inside their data map. A missing name is never blocked,
        // because equals with null is false.
        event.isCustomEntity -> blackList.isNotRemotelyBlocked(event.data.data()["name"] as String?)
        else -> true
    }

    private fun BlackList?.isNotLocallyBlocked(name: String?): Boolean =
        this?.local?.none { it.equals(name, ignoreCase = true) } ?: true

    private fun BlackList?.isNotRemotelyBlocked(name: String?): Boolean =
        this?.remote?.none { it.equals(name, ignoreCase = true) } ?: true

    private val EventEntity.isCustomEntity: Boolean
        get() = type == EventType.CUSTOM

    private val AmEvent.isCustomEvent: Boolean
        get() = this.type == AmEventType.CUSTOM
}
