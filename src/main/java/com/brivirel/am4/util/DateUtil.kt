/*
 * Formats and parses dates with SimpleDateFormat in the US locale. format and parse fix the zone
 * to UTC, while simpleFormat and simpleParse use the default zone. A parse failure is logged and
 * returns null instead of throwing.
 */
package com.brivirel.am4.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The quoted Z is literal text, not a zone field, so the trailing Z means UTC only because format
 * and parse set that zone.
 */
const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
const val DATE_FORMAT_INCOMING = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * @suppress
 */
fun Date.format(format: String = DATE_FORMAT): String {
    return SimpleDateFormat(format, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(this)
}

/**
 * @suppress
 */
fun String.parse(format: String = DATE_FORMAT): Date? {
    return try {
        SimpleDateFormat(format, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(this)
    } catch (e: Exception) {
        Am4Log.d("Unable to parse date $this with format $format")
        return null
    }
}

/**
 * @suppress
 */
fun Date.simpleFormat(format: String = DATE_FORMAT_INCOMING): String {
    return SimpleDateFormat(format, Locale.US).format(this)
}

/**
 * @suppress
 */
fun String.simpleParse(format: String = DATE_FORMAT_INCOMING): Date? {
    return try {
        SimpleDateFormat(format, Locale.US).parse(this)
    } catch (e: Exception) {
        Am4Log.d("Unable to parse date $this with format $format")
        return null
    }
}
