/*
 * A ProductDetailsValueIsNullException subtype that only forwards an optional message.
 */
package com.brivirel.gm.inapp

class BillingPeriodIsNullException(message: String? = null) : ProductDetailsValueIsNullException(message)
