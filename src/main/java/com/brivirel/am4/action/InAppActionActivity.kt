/*
 * Full-screen host for the session's current in-app action. On creation, a new intent or reload,
 * it takes the InAppActionProcessor from SessionManager.session.currentAction and asks its
 * currentDisplay to show into this activity. reload first clears the root views and silently
 * dismisses Dismissable fragments so the previous display is gone. Closing goes through dismiss,
 * which posts finish, and onDestroy then reports the action done to the session through the
 * processor.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.brivirel.goodmornings.R
import com.brivirel.am4.Session
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.alert.Dismissable
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.sessiontracker.SessionTracker

class InAppActionActivity : AppCompatActivity() {

    /**
     * Null until onCreate, read again from the session on reload, and replaced by update.
     */
    private var processor: InAppActionProcessor? = null

    private fun clearFragments(fragmentManager: FragmentManager) {
        (findViewById<ViewGroup>(R.id.root))!!.removeAllViews()
        fragmentManager.fragments.forEach {
            if (it is Dismissable) {
                it.dismissSilently()
            }
        }
    }

    fun dismiss() {
        // Posting finish to the decor view runs it as a later main-thread message, after the
        // calling callback has returned.
        window.decorView.post {
            finish()
        }
    }

    fun handle(actions: List<Action>) {
        // An empty list closes the screen rather than forwarding nothing to the session.
        if (actions.isEmpty()) {
            dismiss()
            return
        }
        processor?.processActions(actions)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After 300 ms the tracker is told again that this activity is resumed.
        window.decorView.postDelayed({
            SessionTracker.getInstance().onActivityResumed(this@InAppActionActivity)
        }, 300L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_action_screen)
        // The orientation is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        processor = SessionManager.session?.currentAction
        if (processor == null) {
            Am4Log.w("No current action found for inapp action - error state")
            finish()
            return
        }
        showCurrentAction()
    }

    override fun onDestroy() {
        // Back, dismiss and a failed show all end here, telling the session the action was
        // dismissed when a processor is set.
        processor?.dismiss()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reload()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onPause() {
        super.onPause()
        // Transition animations are turned off only when the activity is finishing.
        if (isFinishing) {
            overridePendingTransition(0, 0)
        }
    }

    fun reload() {
        val fragmentManager = supportFragmentManager
        clearFragments(fragmentManager)
        processor = SessionManager.session?.currentAction
        // Unlike onCreate, the error path here uses the posted dismiss instead of finishing at
        // once.
        if (processor == null) {
            Am4Log.w("No current action found for inapp action - error state")
            dismiss()
            return
        }
        showCurrentAction()
    }

    fun update(session: Session) {
        // Only swaps the processor; nothing is redrawn until reload runs.
        processor = session.currentAction
    }

    private fun showCurrentAction() {
        try {
            val display = processor?.currentDisplay
                ?: run {
                    Am4Log.e("No action display found for ${processor!!.action.type}")
                    dismiss()
                    return
                }
            display.show(this@InAppActionActivity)
        } catch (e: Exception) {
            Am4Log.e("Error occurred during action displaying: type=${processor!!.action.type}")
            SessionManager.enabled = true
            dismiss()
        }
    }
}
