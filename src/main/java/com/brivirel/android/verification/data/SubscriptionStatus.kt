/*
 * Subscription states, with the same constants and order as ServerSubscriptionStatus.
 */
package com.brivirel.android.verification.data

enum class SubscriptionStatus {
    ACTIVE,
    ON_GRACE,
    ON_HOLD,
    ON_PAUSE,
    CANCELLED
}
