/*
 * Thrown by the price getter when no formatted price can be found.
 */
package com.brivirel.gm.inapp

class PriceIsNullException(message: String? = null) : ProductDetailsValueIsNullException(message)
