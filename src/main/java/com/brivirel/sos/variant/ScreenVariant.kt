/*
 * Base for offer screen launchers; extras() stores the concrete subclass's class name under
 * "screen variant".
 */
package com.brivirel.sos.variant

import android.os.Bundle
import com.brivirel.am4.action.ActionContext

abstract class ScreenVariant {

    abstract fun launch(
        spot: String,
        context: ActionContext? = null,
        bundle: Bundle? = null
    )

    open fun extras() = Bundle().apply {
        putString("screen variant", javaClass.name)
    }
}
