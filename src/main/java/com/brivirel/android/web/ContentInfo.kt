/*
 * Describes a web URL with its optional local file, update time, ETag, type and version.
 */
package com.brivirel.android.web

import java.io.File
import java.util.Date

data class ContentInfo(
    val webUrl: String,
    val localPageFile: File? = null,
    val lastUpdateTime: Date? = null,
    val eTag: String? = null,
    val type: String = "",
    val version: String = ""
)
