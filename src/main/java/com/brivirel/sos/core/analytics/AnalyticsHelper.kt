/*
 * Logs the premium screen shown, closed and option-selected events through BigFoot, but only when
 * every required identifier is non-null; otherwise it writes an error log instead. Before logging,
 * each event gets the optional params as extra string fields. Only the shown event also passes its
 * screen id to AppMessages4Extension.
 */
package com.brivirel.sos.core.analytics

import com.brivirel.am4.configuration.AppMessages4Extension
import com.brivirel.android.event.manual.PremiumOptionSelectedEvent
import com.brivirel.android.event.manual.PremiumScreenClosedEvent
import com.brivirel.android.event.manual.PremiumScreenShownEvent
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.sos.SosLog

/**
 * Helps to work with Am4.
 *
 * */
internal object AnalyticsHelper {

    fun trackPremiumScreenShown(
        screenId: String?,
        source: String?,
        params: Map<String, String>? = null
    ) {
        // The early return inside the checks skips the error log, so control reaches that log only
        // when screenId or source is null.
        screenId?.let {
            if (source != null) {
                PremiumScreenShownEvent(screenId, source).apply {
                    attachParams(this, params)
                    BigFoot.logEvent(this)
                }
                // This is the only tracking method that updates this id; the closed and option
                // events leave it as it was.
                AppMessages4Extension.setScreenId(screenId) // Set screen id for Am4
                SosLog.d("PremiumScreenShownEvent is logged")
                return
            }
        }

        SosLog.e("Can't track PremiumScreenShownEvent. ScreenId or source is null")
    }

    fun trackPremiumScreenClosed(
        screenId: String?,
        source: String?,
        params: Map<String, String>? = null
    ) {
        screenId?.let {
            if (source != null) {
                PremiumScreenClosedEvent(screenId, source).apply {
                    attachParams(this, params)
                    BigFoot.logEvent(this)
                }
                SosLog.d("PremiumScreenClosedEvent is logged")
                return
            }
        }

        SosLog.e("Can't track PremiumScreenClosedEvent. ScreenId or source is null")
    }

    fun trackPremiumOptionSelected(
        screenId: String?,
        source: String?,
        productId: String?,
        params: Map<String, String>? = null
    ) {
        screenId?.let {
            source?.let {
                if (productId != null) {
                    // The constructor takes productId before source, which is not the order of
                    // this method's parameters.
                    PremiumOptionSelectedEvent(screenId, productId, source).apply {
                        attachParams(this, params)
                        BigFoot.logEvent(this)
                    }
                    SosLog.d("PremiumOptionSelectedEvent is logged")
                    return
                }
            }
        }

        SosLog.e("Can't track PremiumOptionSelectedEvent. ScreenId or source or productId is null")
    }

    /**
     * Copies each params entry onto the event as a string field; a null map adds nothing. Callers
     * run this before BigFoot.logEvent so the fields are logged with the event.
     */
    private fun attachParams(event: AppEvent, params: Map<String, String>?) {
        params?.forEach { (key, value) -> event.putNullableString(key, value) }
    }
}
