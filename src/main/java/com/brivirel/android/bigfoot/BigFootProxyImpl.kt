/*
 * Forwards Adjust attribution, permission results and purchase verification results to BigFoot,
 * tagging each with the caller's source. Attribution and permission go out as single events
 * through BigFoot.event. Validation goes through BigFootBillingSeries with a user built from the
 * verification result.
 */
package com.brivirel.android.bigfoot

import androidx.annotation.Keep
import com.adjust.sdk.AdjustAttribution
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.AttributionEvent
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.withSource

/**
 * Wrapper around [BigFoot].
 */
@Keep
internal class BigFootProxyImpl : BigFootProxy {

    /**
     * Network, campaign, adgroup and creative are copied as separate fields, while tracker token,
     * tracker name and adid are packed into adjustData under fixed keys.
     */
    override fun attribution(attribution: AdjustAttribution, source: String) {
        BigFoot.event(
            AttributionEvent(
                network = attribution.network,
                campaign = attribution.campaign,
                adgroup = attribution.adgroup,
                creative = attribution.creative,
                adjustData = mapOf(
                    Pair("tracker_token", attribution.trackerToken),
                    Pair("tracker_name", attribution.trackerName),
                    Pair("adid", attribution.adid)
                )
            ).withSource(source)
        )
    }

    override fun permission(permission: String, granted: Boolean, source: String) {
        BigFoot.event(
            PermissionEvent(
                name = permission,
                granted = granted
            ).withSource(source)
        )
    }

    override fun validation(result: VerificationResult, source: String) {
        val validation = result.toValidation()
        // A missing purchasesVerification or user falls back to a user with an empty list, so the
        // validation is still sent.
        val user = result.purchasesVerification?.user?.toBigFootBillingUser() ?: BigFootBillingUser(emptyList())
        BigFootBillingSeries.validation(
            validation = validation,
            user = user,
            source = source,
            null
        )
    }
}
