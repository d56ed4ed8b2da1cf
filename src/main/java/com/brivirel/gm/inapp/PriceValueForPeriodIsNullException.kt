/*
 * Thrown by getPriceValueForPeriod when no first base-plan phase yields a value.
 */
package com.brivirel.gm.inapp

class PriceValueForPeriodIsNullException(message: String? = null) : ProductDetailsValueIsNullException(message)
