/*
 * An analytics event named Request Rewarded Video that stores a load result, its request number
 * and its attempt number as strings in the event data.
 */
package com.applovin.rewarded

import com.brivirel.android.event.manual.SegmentEvent
import com.brivirel.bigfoot.model.events.AppEvent

class RequestRewardedVideoEvent(result: RequestResult, requestNumber: Int, attempt: Int) :
    AppEvent("Request Rewarded Video"), SegmentEvent {
    init {
        data.putString("Result", result.toString())
        data.putString("Request Number", requestNumber.toString())
        data.putString("Attempt", attempt.toString())
    }
}
