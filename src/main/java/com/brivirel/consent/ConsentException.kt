package com.brivirel.consent

/**
 * Consent SDK error that carries a numeric code; only this module constructs it.
 */
class ConsentException internal constructor(val code: Int, message: String) : Exception(message)
