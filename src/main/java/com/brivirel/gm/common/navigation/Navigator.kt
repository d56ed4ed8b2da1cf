/*
 * Forwards navigation requests to MainActivity, so callers work with this object instead of the
 * activity itself.
 */
package com.brivirel.gm.common.navigation

import androidx.fragment.app.Fragment
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.util.log.L

class Navigator(private val activity: MainActivity) {
    fun popBackStack() {
        // Exceptions from popping the back stack are logged, not passed to the caller.
        try {
            activity.supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            L.printStackTrace(e)
        }
    }

    fun showMainFragment() {
        activity.showMainFragment()
    }

    fun forceShowFirstFragment() {
        activity.showFirstFragment(true)
    }

    fun showEmptyStats() {
        activity.showEmptyStats()
    }

    @JvmOverloads
    fun replaceFragment(fragment: Fragment, withStack: Boolean = false) {
        activity.replaceFragment(fragment, true, withStack)
    }

    fun showHelp() {
        activity.showHelp()
    }
}
