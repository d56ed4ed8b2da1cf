package com.brivirel.am4.core.remote.response

import androidx.annotation.Keep

/**
 * The answer to a session update or finish and to sent events: only its status code is read.
 */
@Keep
internal class SimpleResponse
