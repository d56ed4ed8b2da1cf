/*
 * Builds an ActionContext from a RuleContext; a missing session id, campaign, group, action group
 * or action becomes an empty string, and the group's name fills groupId.
 */
@file:JvmName("ActionContextKt")

package com.brivirel.am4.action

import com.brivirel.am4.core.model.rule.RuleContext

fun RuleContext.createInfo(): ActionContext {
    val spotName = spot.name
    val spotParams = spot.params
    val sessionId = storage.currentSessionId.orEmpty()
    return ActionContext(spotName, spotParams, sessionId, campaign?.id.orEmpty(), campaign?.campaignName.orEmpty(), group?.name.orEmpty(), actionGroup?.id.orEmpty(), action?.id.orEmpty())
}
