/*
 * Analytics event named "Request Rewarded Video" that stores the request's result, retry number
 * and attempt number as strings in its data.
 */
package com.mopub.rewarded

import com.brivirel.android.event.manual.ManualEvent
import com.brivirel.bigfoot.model.events.BaseEvent

class RequestRewardedVideoEvent(
    result: RequestResult,
    requestNumber: Int,
    attempt: Int
) : BaseEvent("Request Rewarded Video"), ManualEvent {
    init {
        data.putString("Result", result.toString())
        data.putString("Request Number", requestNumber.toString())
        data.putString("Attempt", attempt.toString())
    }
}
