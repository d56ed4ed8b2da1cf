package com.brivirel.am4.core.model

import androidx.annotation.Keep

/**
 * Names of custom events kept out of the local store and out of what is sent to the server.
 */
@Keep
class BlackList(
    val local: List<String>?,
    val remote: List<String>?
)
