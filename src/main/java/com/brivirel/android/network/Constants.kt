/*
 * Holds header names shared by the network code.
 */
package com.brivirel.android.network

object Constants {
    const val USER_AGENT_HEADER = "X-UserAgent"
}
