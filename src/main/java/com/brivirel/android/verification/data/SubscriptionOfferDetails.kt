/*
 * Describes a subscription offer by its base plan, optional offer id and tags.
 */
package com.brivirel.android.verification.data

data class SubscriptionOfferDetails(
    val offerTags: List<String>,
    val basePlanId: String,
    val offerId: String?,
)
