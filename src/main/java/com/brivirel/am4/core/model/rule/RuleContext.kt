/*
 * Carries what rule evaluation needs: local storage, the spot, a fallback config, and optional
 * campaign, group, targeting, action, action group and action variant. The optional values can be
 * set only through the attach methods and stay null until attached. config prefers the current
 * session's config and falls back to the one given at construction. copy builds a context over
 * another storage with the same spot and attachments.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.Session
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.event.Spot

class RuleContext(val storage: LocalSessionManager, val spot: Spot, private val sessionConfig: Config?) {

    var campaign: Campaign? = null
        private set
    var group: GroupVariant? = null
        private set
    var targeting: Targeting? = null
        private set
    var action: Action? = null
        private set
    var actionVariant: ActionVariant? = null
        private set
    var actionGroup: ActionGroup? = null
        private set

    /**
     * Read from SessionManager on every access, so it reflects whichever session is current at
     * that moment.
     */
    val session: Session?
        get() = SessionManager.session

    /**
     * Example: with no session, or a session whose config is null, this returns sessionConfig;
     * once a session with a config exists, that config is used.
     */
    val config: Config?
        get() = session?.config ?: sessionConfig

    /**
     * Each attach method overwrites any earlier value and returns this, so calls can be chained.
     */
    fun attachCampaign(campaign: Campaign): RuleContext {
        this.campaign = campaign
        return this
    }

    fun attachGroup(group: GroupVariant): RuleContext {
        this.group = group
        return this
    }

    fun attachTarget(targeting: Targeting): RuleContext {
        this.targeting = targeting
        return this
    }

    fun attachAction(action: Action): RuleContext {
        this.action = action
        return this
    }

    fun attachActionGroup(actionGroup: ActionGroup): RuleContext {
        this.actionGroup = actionGroup
        return this
    }

    fun attachActionVariant(actionVariant: ActionVariant): RuleContext {
        this.actionVariant = actionVariant
        return this
    }

    fun copy(storage: LocalSessionManager): RuleContext {
        // config is read now, so the copy keeps the config that was current when it was made
        // as its fallback.
        val copy = RuleContext(storage, spot, config)
        // Only non-null attachments are carried over, and the copy refers to the same objects as
        // the original rather than to copies of them.
        if (group != null) {
            copy.attachGroup(group!!)
        }
        if (targeting != null) {
            copy.attachTarget(targeting!!)
        }
        if (campaign != null) {
            copy.attachCampaign(campaign!!)
        }
        if (actionGroup != null) {
            copy.attachActionGroup(actionGroup!!)
        }
        if (actionVariant != null) {
            copy.attachActionVariant(actionVariant!!)
        }
        if (action != null) {
            copy.attachAction(action!!)
        }
        return copy
    }
}
