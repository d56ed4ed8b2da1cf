package com.brivirel.android.utils

import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.core.hardware.display.DisplayManagerCompat
import timber.log.Timber

/**
 * Returns a context bound to the default display (a window context on API 30+),
 * or this context if none can be created.
 */
fun Context.defaultDisplayWindowContext(): Context {
    try {
        val display = DisplayManagerCompat
            .getInstance(this)
            .getDisplay(Display.DEFAULT_DISPLAY)

        // Without a default display, this context is returned unchanged.
        display ?: return this

        val displayContext = createDisplayContext(display)

        // Window contexts exist only from API 30 (R); older versions get the display context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            displayContext.createWindowContext(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                null
            )
        } else {
            displayContext
        }
    } catch (e: Exception) {
        Timber.d("Error during display context loading, ${e.message}")
    }
    return this
}
