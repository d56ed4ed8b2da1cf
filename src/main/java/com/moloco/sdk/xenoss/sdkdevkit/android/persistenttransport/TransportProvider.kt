/*
 * Holds one shared UrlTransport that transport() builds lazily on first call, wrapping a
 * persistent HTTP client or, if that constructor throws, a non-persistent one. Calling
 * createTransport directly gives a new, separate transport.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentHttpRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls still run createTransport only
 * once.
 */
private val lazyTransport: DelegatingUrlTransport by lazy { createTransport() }

fun transport(): UrlTransport = getInstance()

private fun getInstance(): DelegatingUrlTransport = lazyTransport

// Falls back to a non-persistent client when the persistent one cannot be created.
fun createTransport(): DelegatingUrlTransport {
    val client: HttpRequestClient = try {
        PersistentHttpRequest()
    } catch (e: Exception) {
        NonPersistentHttpRequest()
    }

    return DelegatingUrlTransport(client)
}
