package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient

/**
 * UrlTransport implementation that hands the url off to the [HttpRequestClient] delegate.
 */
class DelegatingUrlTransport(private val delegate: HttpRequestClient) : UrlTransport {
    /**
     * The url is passed through unchanged, and any exception from the delegate reaches the caller.
     */
    override fun send(url: String) {
        delegate.send(url)
    }
}
