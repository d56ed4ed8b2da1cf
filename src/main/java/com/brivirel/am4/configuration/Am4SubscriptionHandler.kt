/*
 * Turns a subscription verification result into AppMessages4 user properties and fires the
 * TM-ready event. handle derives a status string through a small decision tree. A null result
 * gives free, an active one splits into cancelled or trial/paid, and an inactive one gives
 * expired. handle then stores that status together with the cancel reason. ready logs a message
 * and sends AmTMReadyEvent through SessionManager.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.event.AmTMReadyEvent
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification

internal object Am4SubscriptionHandler {
    
    fun handle(subInfo: SubscriptionVerification?) {
        Am4Log.d("Subscription verification handling. Product id = ${subInfo?.productId}")

        val subStatus = subscriptionStatus(subInfo)
        Am4Log.d("Current user subscriprion status: $subStatus")

        SessionManager.setUserProperty(
            UserPropertiesKeys.amClientSubscriptionStatus,
            subStatus
        )

        SessionManager.setUserProperty(
            UserPropertiesKeys.subscriptionCancelReason,
            subInfo?.data?.cancelReason ?: ""
        )
    }

    private fun subscriptionStatus(sub: SubscriptionVerification?): String = when {
        sub == null -> "free"
        sub.isActive -> activeStatus(sub)
        else -> expiredStatus(sub)
    }

    /**
     * Example: an active subscription with status CANCELLED and isTrial true gives
     * cancelled_trial. Null data or any other status falls through to trial or paid.
     */
    private fun activeStatus(sub: SubscriptionVerification) = when (sub.data?.status) {
        SubscriptionStatus.CANCELLED -> cancelledStatus(sub)
        else -> trialOrPaidStatus(sub)
    }

    private fun trialOrPaidStatus(sub: SubscriptionVerification) = if (sub.data?.isTrial == true) "trial" else "paid"
    private fun cancelledStatus(sub: SubscriptionVerification) = if (sub.data?.isTrial == true) "cancelled_trial" else "cancelled_paid"
    private fun expiredStatus(sub: SubscriptionVerification) = if (sub.data?.isTrial == true) "expired_trial" else "expired_paid"

    fun ready() {
        Am4Log.d("TM ready")
        SessionManager.event(AmTMReadyEvent())
    }
}
