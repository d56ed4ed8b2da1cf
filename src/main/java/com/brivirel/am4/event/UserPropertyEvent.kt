/*
 * Builds a USER_PROPERTY event that stores the value under the property's own key, and its
 * postProcess step writes the pair into the session's local manager.
 */
package com.brivirel.am4.event

import com.brivirel.am4.Session

internal class UserPropertyEvent(val key: String, val value: String) : AmEvent("USER_PROPERTY") {

    override val type = AmEventType.USER_PROPERTY

    init {
        putNullableString(key, value)
    }

    override suspend fun postProcess(session: Session) {
        session.localSessionManager.setProperty(key, value)
    }
}
