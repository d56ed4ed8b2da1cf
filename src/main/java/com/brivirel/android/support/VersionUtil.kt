package com.brivirel.android.support

import kotlin.math.pow

object VersionUtil {
    /**
     * Splits versionName into its dot-separated segments.
     */
    private fun String.splitVersionSegments(): List<String> {
        return split("\\.".toRegex())
    }

    /**
     * Converts segmented versionName to a numerical version number.
     */
    private fun List<String>.toNumericalValue(): Int {
        var versionNumber = 0
        // Only the first three segments count, weighted 1,000,000, 1,000 and 1. For example,
        // "2.13.4" becomes 2013004.
        for (index in 0 until 3.coerceAtMost(this.size)) {
            val segment = this[index].toInt()
            // A non-numeric segment makes toInt throw, and a segment of 1000 or more fails this
            // check.
            require(segment < 1000)
            versionNumber += segment * 1000.toDouble().pow(3 - index - 1).toInt()
        }
        return versionNumber
    }

    /**
     * Converts versionName to a numerical version number, ignoring everything from the first '-'.
     */
    fun getNumericalVersion(versionName: String): Int {
        var versionName = versionName
        val index = versionName.indexOf('-')
        if (index != -1) {
            // Any suffix is dropped, so "1.2.3-beta" is read as "1.2.3".
            versionName = versionName.substring(0, index)
        }
        val list = versionName.splitVersionSegments()
        return if (list.isNotEmpty()) list.toNumericalValue() else 0
    }
}
