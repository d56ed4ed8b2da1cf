package com.brivirel.bigfoot.model.events.email

/**
 * Email subscription state that [EmailSubscriptionChangedEvent] sends, lowercased, in its "state" field.
 */
enum class EmailSubscriptionStatus
