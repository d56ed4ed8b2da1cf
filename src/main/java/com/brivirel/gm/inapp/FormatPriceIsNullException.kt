/*
 * Thrown by formatPrice when no first base-plan phase formats the value.
 */
package com.brivirel.gm.inapp

class FormatPriceIsNullException(message: String? = null) : ProductDetailsValueIsNullException(message)
