/*
 * Opens a navigation destination inside an already running activity instead of starting a new one.
 * launch first tries the session tracker's foreground activity; if that has no top-level
 * NavHostFragment, it scans every tracked activity and uses the first one that does. start then
 * builds the argument bundle and navigates, logging instead of throwing when navigation fails.
 */
package com.brivirel.sos.variant

import android.app.Activity
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.am4.action.ActionContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.sos.SosLog

open class NavigationScreenVariant(
    @IdRes val destination: Int
) : ScreenVariant() {

    /**
     * Null for activities that are not AppCompatActivity, that have no NavHostFragment among the
     * fragment manager's top-level fragments, or when the lookup throws.
     */
    private fun findNavControllerOrNull(activity: Activity): NavController? = try {
        (activity as? AppCompatActivity)
            ?.supportFragmentManager
            ?.fragments
            ?.firstOrNull { it is NavHostFragment }
            ?.findNavController()
    } catch (t: Throwable) {
        null
    }

    private fun start(
        navController: NavController,
        spot: String,
        context: ActionContext?,
        bundle: Bundle?
    ) {
        try {
            // The caller bundle is put last, so its keys override "screen variant" and "source".
            val extras = extras().apply {
                putString("source", spot)
                context?.attach(this)
                bundle?.let { putAll(it) }
            }

            navController.navigate(destination, extras)
        } catch (t: Throwable) {
            SosLog.e("NavigationScreenVariant launch failed", t)
        }
    }

    override fun launch(spot: String, context: ActionContext?, bundle: Bundle?) {
        val currentResumedActivity = SessionTracker.getInstance().foregroundActivity
        if (currentResumedActivity != null) {
            findNavControllerOrNull(currentResumedActivity)?.let { controller ->
                start(controller, spot, context, bundle)
                // Returns so the fallback scan below does not navigate a second time.
                return
            }
        }

        // Fall back to any tracked activity that hosts a navigation controller
        val foregroundActivity = SessionTracker.getInstance().activityRef
            .mapNotNull { it.value.get() }
            .firstOrNull {
                findNavControllerOrNull(it) != null
            }
            ?: run {
                SosLog.e("No foreground activity found to launch NavigationScreenVariant")
                return
            }

        val navController = findNavControllerOrNull(foregroundActivity)
            ?: run {
                SosLog.e("No navigation host found to launch NavigationScreenVariant")
                return
            }

        start(navController, spot, context, bundle)
    }
}
