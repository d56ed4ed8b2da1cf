/*
 * Describes an interstitial action whose interstitial_type is instant or cached, and which is
 * executable only when the session allows interstitials.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext
import com.google.gson.annotations.SerializedName

@Keep
class InterstitialAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("interstitial_type") val interstitialType: InterstitialType
) : Action() {

    /**
     * Ignores the rule context, so the result depends only on SessionManager's enabled flag and on
     * whether an interstitial API is set.
     */
    override fun canBeExecuted(context: RuleContext): Boolean = SessionManager.let {
        it.interstitialEnabled && it.interstitialApi != null
    }
}
