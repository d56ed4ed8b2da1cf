/*
 * An exception with a required message and an optional integer error code that defaults to null.
 */
package com.brivirel.billing.client

class LoadSkuDetailsException(
    message: String,
    val errorCode: Int? = null
) : Exception(message)
