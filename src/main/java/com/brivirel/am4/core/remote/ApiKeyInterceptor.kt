/*
 * Adds an X-API-KEY header to each request and asks apiKeyProvider for the key on every request,
 * so a changed key is used without rebuilding the client.
 */
package com.brivirel.am4.core.remote

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class ApiKeyInterceptor(private val apiKeyProvider: () -> String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val apiKey = apiKeyProvider()

        val requestBuilder = request.newBuilder()

        requestBuilder.addHeader("X-API-KEY", apiKey)

        return chain.proceed(requestBuilder.build())
    }

    companion object
}
