/*
 * An exception with no message that carries only an integer error code.
 */
package com.brivirel.billing.client

class BillingException(
    val errorCode: Int,
) : Exception()
