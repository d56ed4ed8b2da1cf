/*
 * Holds only the session id that is sent with an events request.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep

@Keep
internal class EventsSessionContext(
    val id: String
)
