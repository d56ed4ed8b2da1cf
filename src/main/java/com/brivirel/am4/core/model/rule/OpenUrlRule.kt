/*
 * Checks whether a URL can be opened, either by a system activity resolving an ACTION_VIEW intent
 * for it or by the deep-link manager's listeners, returning that result for CAN_OPEN and its
 * negation for any other comparation.
 */
package com.brivirel.am4.core.model.rule

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.brivirel.am4.SessionManager
import com.brivirel.android.AppContext

@Keep
class
OpenUrlRule(
    override val type: RuleType,
    val comparation: OpenComparation,
    val url: String?
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val packageManager = AppContext.app.packageManager
        // A null url becomes an empty string for both checks.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))
        val systemActivity = packageManager.resolveActivity(intent, 0)
        val canOpen = SessionManager.deepLinkManager.canOpen(url ?: "")

        val isValid = systemActivity != null || canOpen
        val message =
            "required: $url, comparation: " + comparation + ": by system - " + (systemActivity != null) + ", by listeners - " + canOpen
        logRule(type, message, context.campaign?.id)

        when (comparation) {
            OpenComparation.CAN_OPEN -> return isValid
            else -> return !isValid
        }
    }
}
