/*
 * Wraps a network failure in an exception that carries a reason, a response and a refresh time,
 * and converts it to and from Volley's error type. Construction builds an InternalVolleyError that
 * mirrors every field, and getVolleyErrorFromMoPubNetworkError hands that object out.
 * volleyErrorToMoPubNetworkError reads those fields back when it receives that subtype, so a round
 * trip keeps the reason, response and refresh time. Other Volley errors keep only their message,
 * cause and a copied response, and NoConnectionError maps to NO_CONNECTION.
 */
package com.mopub.network

import com.mopub.volley.NoConnectionError
import com.mopub.volley.VolleyError

data class MoPubNetworkError(
    val reason: Reason?,
    override val message: String?,
    override val cause: Throwable?,
    val networkResponse: MoPubNetworkResponse?,
    val refreshTimeMillis: Int?
) : Exception(message, cause) {
    /**
     * Built once per instance from the constructor values, so a data class copy gets its own
     * mirror with the copied values.
     */
    private val volleyError = InternalVolleyError(reason, message, cause, networkResponse, refreshTimeMillis)

    /**
     * Each reason carries an integer code, which here runs from 0 to 7 in declaration order.
     */
    enum class Reason(val code: Int) {
        WARMING_UP(0),
        NO_FILL(1),
        BAD_HEADER_DATA(2),
        BAD_BODY(3),
        TRACKING_FAILURE(4),
        UNSPECIFIED(5),
        NO_CONNECTION(6),
        TOO_MANY_REQUESTS(7)
    }

    internal fun getVolleyErrorFromMoPubNetworkError(): VolleyError {
        return volleyError
    }

    /**
     * Carries the MoPub fields through Volley's error path so the conversion back can recover them
     * instead of dropping them to null.
     */
    internal class InternalVolleyError(
        val reason: Reason? = null,
        override val message: String? = null,
        override val cause: Throwable? = null,
        val moPubNetworkResponse: MoPubNetworkResponse? = null,
        val refreshTimeMillis: Int? = null
    ) : VolleyError(message, cause)

    /**
     * Any field that is never set stays null in the built error.
     */
    class Builder @JvmOverloads constructor(private val message: String? = null, private val cause: Throwable? = null) {
        private var reason: Reason? = null
        private var networkResponse: MoPubNetworkResponse? = null
        private var refreshTimeMillis: Int? = null

        fun build(): MoPubNetworkError {
            return MoPubNetworkError(reason, message, cause, networkResponse, refreshTimeMillis)
        }

        fun networkResponse(networkResponse: MoPubNetworkResponse?): Builder {
            this.networkResponse = networkResponse
            return this
        }

        fun reason(reason: Reason?): Builder {
            this.reason = reason
            return this
        }

        fun refreshTimeMillis(refreshTimeMillis: Int?): Builder {
            this.refreshTimeMillis = refreshTimeMillis
            return this
        }
    }

    companion object {
        /**
         * A null input gives an error whose fields are all null. A NoConnectionError keeps its
         * message and cause and gets NO_CONNECTION, with no refresh time.
         */
        internal fun volleyErrorToMoPubNetworkError(volleyError: VolleyError?): MoPubNetworkError {
            val reason = when (volleyError) {
                is NoConnectionError -> Reason.NO_CONNECTION
                is InternalVolleyError -> volleyError.reason
                else -> null
            }
            val networkResponse = when (volleyError) {
                is InternalVolleyError -> volleyError.moPubNetworkResponse
                else -> volleyError?.networkResponse?.let {
                    MoPubNetworkResponse(
                        it.statusCode,
                        it.data,
                        it.headers
                    )
                }
            }

            val refreshTimeMillis = when (volleyError) {
                is InternalVolleyError -> volleyError.refreshTimeMillis
                else -> null
            }

            return Builder(volleyError?.message, volleyError?.cause)
                .reason(reason)
                .networkResponse(networkResponse)
                .refreshTimeMillis(refreshTimeMillis)
                .build()
        }
    }
}
