package com.brivirel.android.ext

import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.houston.SimpleAttributionCallback
import io.reactivex.subjects.b_2

class HoustonSimpleAttributionForwarder : SimpleAttributionCallback {
    /**
     * Attribution and reattribution each go to their own subject, so subscribers can tell first
     * attribution from later ones.
     */
    val attributionSubject: b_2<SimpleAttribution> = b_2.k0()
    val reattributionSubject: b_2<SimpleAttribution> = b_2.k0()
    override fun onAttributionReady(attribution: SimpleAttribution) {
        attributionSubject.onNext(attribution)
    }

    override fun onReattributionReady(attribution: SimpleAttribution) {
        reattributionSubject.onNext(attribution)
    }
}
