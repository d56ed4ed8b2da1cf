/*
 * Extension properties that read and write the night bits of a Configuration and decide whether a
 * Context should currently be shown dark.
 */
package com.brivirel.android.web.utils

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

var Configuration.nightMode: Int
    get() = uiMode and Configuration.UI_MODE_NIGHT_MASK
    set(value) {
        // Clears only the night bits of uiMode before OR-ing in value, so other bits such as the
        // mode type are kept; value is expected to hold night bits only.
        uiMode = value or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
    }

val Context.isNightMode: Boolean
    get() = AppCompatDelegate.getDefaultNightMode().let { mode ->
        if (mode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED || mode == AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY ||
            mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        ) {
            // When the app-wide AppCompat mode is unspecified, follows the system or follows
            // battery saver, the answer comes from the current resources configuration; an
            // explicit mode is used as is.
            resources.configuration.nightMode == Configuration.UI_MODE_NIGHT_YES
        } else mode == AppCompatDelegate.MODE_NIGHT_YES
    }
