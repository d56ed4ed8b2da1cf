/*
 * Thrown when a product's price in micros, or its billing period, is missing.
 */
package com.brivirel.gm.inapp

class PriceAmountMicrosIsNullException(message: String? = null) : ProductDetailsValueIsNullException(message)
