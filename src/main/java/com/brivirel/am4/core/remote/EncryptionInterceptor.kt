/*
 * Encrypts outgoing request bodies and decrypts incoming response bodies for OkHttp calls whenever
 * the enabled provider returns true. intercept reads the flag and the key once per call. When
 * enabled, encryptAndProceed AES-encrypts the request body and sends it as Base64 text, proceeds,
 * then Base64-decodes and AES-decrypts the reply with the same key. When disabled, the request
 * goes out unchanged apart from one added header. A failure in either direction is raised as
 * IOException.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import com.brivirel.am4.util.AES
import com.brivirel.am4.util.Am4Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import okio.GzipSource
import okio.buffer

/**
 * An [Interceptor] to intercept a [Response] and decrypt it
 * and to encrypt a [Request]
 */
internal class EncryptionInterceptor(
    private val isEncryptionEnabledProvider: () -> Boolean,
    private val secretKeyProvider: () -> String
) : Interceptor {

    /**
     * Reads the whole body as UTF-8, un-gzipping it first only when Content-Encoding is exactly
     * "gzip", then Base64-decodes and decrypts it and returns a copy carrying the plain text with
     * the original content type.
     */
    private fun decryptResponse(decryptionKey: String, response: Response): Response {
        Am4Log.d("Response decryption started for ${response.request.url}")
        val contentEncoding = response.headers["Content-Encoding"]
        val responseBody = response.body ?: return response
        // `use` closes the original body once it is read, since it is replaced below and an
        // unclosed body keeps its connection busy.
        val encryptedResponse = responseBody.use {
            if (contentEncoding != null && contentEncoding == "gzip") {
                GzipSource(responseBody.source()).buffer().readUtf8()
            } else {
                responseBody.source().readUtf8()
            }
        }
        var decryptedResponse = ""
        try {
            val decodedResponse = Base64.decode(encryptedResponse, Base64.DEFAULT)
            decryptedResponse = AES.decrypt(decodedResponse, decryptionKey)
        } catch (e: Exception) {
            Am4Log.e("Unable to decrypt response for ${response.request.url}", e)
            // Wrapping the error as IOException lets OkHttp report it as a failed call instead of
            // an unchecked crash.
            throw IOException("Unable to decrypt response for ${response.request.url}", e)
        }
        val decompressedBody = decryptedResponse.toResponseBody(responseBody.contentType())
        // Content-Encoding is removed because the new body is already plain text, and a leftover
        // "gzip" would mislabel it.
        val decompressedResponse = response.newBuilder()
            .body(decompressedBody)
            .removeHeader("Content-Encoding")
            .build()

        Am4Log.d("Response decryption finished for ${response.request.url}")
        return decompressedResponse
    }

    private fun encryptRequest(encryptionKey: String, originalRequest: Request): Request {
        Am4Log.d("Request encryption started for ${originalRequest.url}")
        // Requests without a body, such as GET, are sent unchanged, but their response is still
        // decrypted.
        val requestBody = originalRequest.body ?: return originalRequest
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        val requestContent = buffer.readUtf8()
        val oldMediaType = requestBody.contentType()
        var encryptedContent: ByteArray = byteArrayOf()
        try {
            encryptedContent = AES.encrypt(requestContent, encryptionKey)
        } catch (e: Exception) {
            Am4Log.e("Unable to encrypt request for ${originalRequest.url}", e)
            throw IOException("Unable to encrypt request for ${originalRequest.url}", e)
        }
        val encodedContent = Base64.encodeToString(encryptedContent, Base64.DEFAULT)

        val newBody = encodedContent.toRequestBody(oldMediaType)
        // Content-Type and Content-Length are set from the new body because the Base64 text
        // differs in length from the original, and the method is kept so only the body changes.
        val request = originalRequest.newBuilder()
            .header("Content-Type", newBody.contentType().toString())
            .header("Content-Length", newBody.contentLength().toString())
            .method(originalRequest.method, newBody)
            .build()
        Am4Log.d("Request encryption finished for ${originalRequest.url}")
        return request
    }

    /**
     * Encryption has to happen before proceed and decryption after it, and both steps use the
     * single key read in intercept.
     */
    private fun encryptAndProceed(secretKey: String, chain: Interceptor.Chain, request: Request): Response {
        val encryptedRequest = encryptRequest(secretKey, request)
        val response = chain.proceed(encryptedRequest)
        return decryptResponse(secretKey, response)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Both providers are called on every request, so a change to the flag or the key applies
        // from the next call.
        val enabled = isEncryptionEnabledProvider()
        val secretKey = secretKeyProvider()
        val requestBuilder = request.newBuilder()
        return if (enabled) {
            encryptAndProceed(secretKey, chain, request)
        } else {
            // Send the request unencrypted, marked with a header
            requestBuilder.addHeader("X-DEBAG", "1")
            chain.proceed(requestBuilder.build())
        }
    }

    companion object
}
