/*
 * Turns attribution and reattribution callbacks into two BehaviorSubject streams, so a subscriber
 * that joins late still gets the latest value of each.
 */
package com.brivirel.android.ext

import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.houston.SimpleAttributionCallback
import io.reactivex.subjects.BehaviorSubject

class HoustonSimpleAttributionForwarder : SimpleAttributionCallback {
    /**
     * A BehaviorSubject replays only the most recent attribution, and gives a subscriber nothing
     * before the first callback.
     */
    val attributionSubject: BehaviorSubject<SimpleAttribution> = BehaviorSubject.create()
    val reattributionSubject: BehaviorSubject<SimpleAttribution> = BehaviorSubject.create()
    override fun onAttributionReady(attribution: SimpleAttribution) {
        attributionSubject.onNext(attribution)
    }

    override fun onReattributionReady(attribution: SimpleAttribution) {
        reattributionSubject.onNext(attribution)
    }
}
