/*
 * Upper-cases with the root locale so results do not depend on the device language.
 */
package com.brivirel.android.houston.utils

import java.util.Locale

internal fun String.toNeutralUpperCase(): String {
    return uppercase(Locale.ROOT)
}
