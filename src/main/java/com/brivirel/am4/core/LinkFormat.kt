/*
 * Deep link key matched by scheme, with a null host matching any host.
 */
package com.brivirel.am4.core

data class LinkFormat(
    val scheme: String,
    val host: String? = null
)
