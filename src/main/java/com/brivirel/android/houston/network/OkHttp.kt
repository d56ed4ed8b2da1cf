package com.brivirel.android.houston.network

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Mimics the asynchronous response closing, effectively closes the response body on the
 * [Dispatchers.IO] thread
 * */
internal suspend fun Response.closeAsync() {
    // close() can block while releasing the connection, so it is kept off the caller's dispatcher.
    withContext(Dispatchers.IO) {
        close()
    }
}

/**
 * Mimics the asynchronous response body string conversion, reads the body on [Dispatchers.IO]
 *
 * @throws IOException
 */
@Throws(IOException::class)
internal suspend fun ResponseBody.stringAsync(): String = withContext(Dispatchers.IO) {
    // string() blocks while reading the whole body into memory.
    string()
}
