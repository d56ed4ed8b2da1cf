/*
 * Pairs one Action with its RuleContext and LocalSessionManager and drives how that action is
 * shown. preprocess must run first: it picks an ActionDisplay by the action's type and lets it
 * prepare against the context, and until then currentDisplay is null. show then routes the action.
 * An already resumed InAppActionActivity is reloaded on the main thread; self-hosted displays, or
 * an app with no resumed activity, are shown silently and dismissed at once; otherwise
 * InAppActionActivity is started and reads its processor from the session's currentAction. dismiss
 * and processActions both report back to the current session.
 */
package com.brivirel.am4.action

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.display.ActionDisplay
import com.brivirel.am4.action.display.ActionsVariantActionDisplay
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.action.display.GroupVariantActionDisplay
import com.brivirel.am4.action.display.InterstitialActionDisplay
import com.brivirel.am4.action.display.LogEventActionDisplay
import com.brivirel.am4.action.display.MarkerActionDisplay
import com.brivirel.am4.action.display.ModuleTriggerActionDisplay
import com.brivirel.am4.action.display.OpenUrlActionDisplay
import com.brivirel.am4.action.display.RateReviewActionDisplay
import com.brivirel.am4.action.display.SelfHostedActionDisplay
import com.brivirel.am4.action.display.SimpleActionDisplay
import com.brivirel.am4.action.display.SpotActionDisplay
import com.brivirel.am4.action.display.SubScreenActionDisplay
import com.brivirel.am4.action.display.TargetingVariantActionDisplay
import com.brivirel.am4.action.display.UserPropertyActionDisplay
import com.brivirel.am4.action.display.web.WebViewActionDisplay
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionType.*
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.GroupVariantAction
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.LogEventAction
import com.brivirel.am4.core.model.MarkerAction
import com.brivirel.am4.core.model.ModuleTriggerAction
import com.brivirel.am4.core.model.OpenUrlAction
import com.brivirel.am4.core.model.RateReviewAction
import com.brivirel.am4.core.model.SpotAction
import com.brivirel.am4.core.model.SubScreenAction
import com.brivirel.am4.core.model.TargetingVariantAction
import com.brivirel.am4.core.model.UserPropertyAction
import com.brivirel.am4.core.model.VariantAction
import com.brivirel.am4.core.model.WebViewAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.sessiontracker.SessionTracker

class InAppActionProcessor {

    val localManager: LocalSessionManager
    val action: Action
    var context: RuleContext
    /**
     * Set by preprocess or copied from another processor; the activity treats null as an error and
     * closes.
     */
    var currentDisplay: ActionDisplay<out Action>? = null
        private set
    /**
     * Bound to the main looper so show can hand reload to the UI thread from any thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    constructor(localManager: LocalSessionManager, action: Action, context: RuleContext) {
        this.localManager = localManager
        this.action = action
        this.context = context
    }

    /**
     * Copies the action and a context copied for the new localManager, and reuses the source's
     * display instead of rebuilding it, so preprocess need not run again; that display was built
     * with the source processor as its owner.
     */
    constructor(localManager: LocalSessionManager, processor: InAppActionProcessor) : this(
        localManager,
        processor.action,
        processor.context.copy(localManager)
    ) {
        currentDisplay = processor.currentDisplay
    }

    /**
     * Shows the current display without the hosting activity.
     */
    private fun showSilently() {
        try {
            // Errors are logged with the action type, or with an empty string when there is no
            // display, and are not rethrown.
            currentDisplay?.show()
        } catch (e: Exception) {
            Am4Log.e("Error occurred during silent action showing: type = ${currentDisplay?.action?.type ?: ""}")
        }
    }

    /**
     * Notify session, that current action is done.
     */
    fun dismiss() {
        // Does nothing when no session exists.
        SessionManager.session?.actionDismissed()
    }

    suspend fun preprocess() {
        // Each type is paired with its model class, so the cast throws if the action object does
        // not match its type; types not listed fall back to SimpleActionDisplay.
        currentDisplay = when (action.type) {
            ALERT -> AlertActionDisplay(action as AlertAction, this)
            RATE_REVIEW -> RateReviewActionDisplay(action as RateReviewAction, this)
            OPEN_URL -> OpenUrlActionDisplay(action as OpenUrlAction, this)
            SUB_SCREEN -> SubScreenActionDisplay(action as SubScreenAction, this)
            INTERSTITIAL -> InterstitialActionDisplay(action as InterstitialAction, this)
            USER_PROPERTY -> UserPropertyActionDisplay(action as UserPropertyAction, this)
            SPOT -> SpotActionDisplay(action as SpotAction, this)
            MARKER -> MarkerActionDisplay(action as MarkerAction, this)
            LOG_EVENT -> LogEventActionDisplay(action as LogEventAction, this)
            GROUP_VARIANT -> GroupVariantActionDisplay(action as GroupVariantAction, this)
            TARGETING_VARIANT -> TargetingVariantActionDisplay(action as TargetingVariantAction, this)
            ACTION_VARIANT -> ActionsVariantActionDisplay(action as VariantAction, this)
            WEB_VIEW -> WebViewActionDisplay(action as WebViewAction, this)
            MODULE_TRIGGER -> ModuleTriggerActionDisplay(action as ModuleTriggerAction, this)
            else -> SimpleActionDisplay(action, this)
        }
        currentDisplay?.preprocess(context)
    }

    fun processActions(actions: List<Action>) {
        // Nested actions go to the session together with this processor.
        SessionManager.session?.innerAction(actions, this)
    }

    /**
     * Show an action. If application is in foreground with some [Activity], then [InAppActionActivity] is started.
     */
    fun show() {
        when (val resumedActivity = SessionTracker.getInstance().resumedActivity) {
            is InAppActionActivity -> {
                // reload touches views, so calls from other threads are posted to the main looper.
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    handler.post { resumedActivity.reload() }
                } else {
                    resumedActivity.reload()
                }
            }

            else -> when (currentDisplay) {
                is SelfHostedActionDisplay -> {
                    // Self-hosted displays never use the activity and are reported dismissed as
                    // soon as show returns.
                    showSilently()
                    dismiss()
                }

                else -> {
                    // The started activity shows whatever the session reports as currentAction;
                    // with no resumed activity the action is shown silently and dismissed, as in
                    // the self-hosted case.
                    resumedActivity?.startActivity(Intent(resumedActivity, InAppActionActivity::class.java)) ?: run {
                        showSilently()
                        dismiss()
                    }
                }
            }
        }
    }

}
