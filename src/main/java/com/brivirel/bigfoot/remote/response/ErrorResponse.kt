package com.brivirel.bigfoot.remote.response

import com.google.gson.Gson
import retrofit2.Response

/**
 * The error the events server answers with.
 */
data class ErrorResponse(val code: Int?, val message: String?)

/**
 * Analyze response in case of unsuccessful status.
 * If the error json doesn't match the schema, then null is returned.
 *
 * @return null if there is no error and [ErrorResponse] otherwise
 */
fun <T> Response<T>.error(): ErrorResponse? = if (isSuccessful) {
    null
} else {
    // A missing error body or JSON that does not match the schema yields null instead of throwing.
    try {
        Gson().fromJson(errorBody()?.string(), ErrorResponse::class.java)
    } catch (e: Exception) {
        null
    }
}
