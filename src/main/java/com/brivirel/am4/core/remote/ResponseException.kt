/*
 * An IOException that also carries an integer code, set by each constructor with no message, a
 * message, or a message and cause.
 */
package com.brivirel.am4.core.remote

import java.io.IOException

class ResponseException : IOException {
    val code: Int

    constructor(code: Int) : super() {
        this.code = code
    }

    constructor(code: Int, message: String) : super(message) {
        this.code = code
    }

    constructor(code: Int, message: String, cause: Exception) : super(message, cause) {
        this.code = code
    }
}
