package com.brivirel.am4.action.alert

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.Button
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.brivirel.goodmornings.R
import com.brivirel.am4.core.model.Button.ButtonStyle
import com.brivirel.android.AppContext
import com.brivirel.device.info.ApplicationInfo

/**
 * Reads the attribute from the host app's manifest theme, not from any activity theme. Returns 0
 * when the theme leaves the attribute unset.
 */
private fun resolveThemeAttribute(@AttrRes attribute: Int): Int {
    val context = AppContext
    val appInfo = context.app.packageManager.getApplicationInfo(ApplicationInfo.packageName, 0)
    val themedContext = ContextThemeWrapper(context.app, appInfo.theme)
    val outValue = TypedValue()
    themedContext.theme.resolveAttribute(attribute, outValue, true)
    return outValue.resourceId
}

/**
 * Applies a [ButtonStyle] to the [Button].
 * Note that this affects only [ButtonStyle.CANCEL] and [ButtonStyle.DESTRUCTIVE].
 * @see [resolveStyle]
 */
fun Button.applyStyle(style: ButtonStyle?) {
    // Null and any other style leave the button as it is.
    when (style) {
        ButtonStyle.CANCEL -> typeface = Typeface.DEFAULT_BOLD
        ButtonStyle.DESTRUCTIVE -> {
            setTextColor(ContextCompat.getColor(context, R.color.cancelDialogButtonColor))
        }
        else -> Unit
    }
}

/**
 * Resolves style using theme attributes of the host app's theme.
 * @param attribute a theme attribute that the host app's theme may set to a style resource
 * @param defaultStyle a default style resource that will be used if the attribute can't be resolved
 * @see [ButtonStyle]
 * @see [applyStyle]
 */
@StyleRes
fun resolveStyle(@AttrRes attribute: Int, @StyleRes defaultStyle: Int): Int {
    // Any failure, such as the package lookup throwing, falls back to the default just as an unset
    // attribute (0) does.
    val resolvedStyle = try {
        resolveThemeAttribute(attribute)
    } catch (e: Exception) {
        0
    }

    return if (resolvedStyle != 0) {
        resolvedStyle
    } else {
        defaultStyle
    }
}
