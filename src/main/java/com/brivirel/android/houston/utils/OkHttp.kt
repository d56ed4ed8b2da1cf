/*
 * Bridges OkHttp's callback API to coroutines: await enqueues the call and suspends until a
 * response or IOException arrives, and cancelling the coroutine cancels the call.
 */
package com.brivirel.android.houston.utils

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal suspend fun Call.await() = suspendCancellableCoroutine<Response> { cont ->
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (!cont.isCancelled) {
                cont.resumeWithException(e)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // If the coroutine was already cancelled, the response is closed so its body is not
            // leaked.
            cont.resume(response) { response.close() }
        }
    })

    cont.invokeOnCancellation {
        try {
            cancel()
        } catch (ex: Throwable) {
            // Ignore cancel exception
        }
    }
}
