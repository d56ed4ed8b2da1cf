/*
 * Run a suspending block on the Default, Main or IO dispatcher through withContext. The caller
 * suspends until the block finishes and gets its result back.
 */
package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun <T> default(crossinline block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Default) {
    block()
}

internal suspend inline fun <T> ui(crossinline block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Main) {
    block()
}

internal suspend inline fun <T> io(crossinline block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.IO) {
    block()
}
