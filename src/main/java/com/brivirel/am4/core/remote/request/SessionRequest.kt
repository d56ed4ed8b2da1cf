/*
 * Request body that bundles the current session, the user properties under user_properties and
 * earlier sessions under finished_sessions.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

@Keep
internal class SessionRequest(
    val session: Session,
    @SerializedName("user_properties") val userProperties: Parameters,
    @SerializedName("finished_sessions") val finishedSessions: List<Session>
)
