/*
 * Carries a screen id, a source and optional string extras as one immutable value.
 */
package com.brivirel.billing.client.billing

class OperationInfo(
    val screenId: String,
    val source: String,
    val extras: Map<String, String>?
)
