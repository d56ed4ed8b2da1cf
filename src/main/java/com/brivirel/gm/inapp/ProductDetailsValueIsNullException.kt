/*
 * Sealed base, letting a when cover every missing-value exception subclass.
 */
package com.brivirel.gm.inapp

sealed class ProductDetailsValueIsNullException(message: String? = null) : Exception(message)
