/*
 * Thrown by getDiscountPercent when either product lacks a base-plan phase.
 */
package com.brivirel.gm.inapp

class DiscountPercentIsNullException(message: String? = null) : ProductDetailsValueIsNullException(message)
