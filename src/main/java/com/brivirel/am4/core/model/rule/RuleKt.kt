@file:JvmName("RuleKt")

package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.Am4Log

/**
 * Example output: "   Rule: {SESSION}  [actual: 3. campaign: c1]". The braces are literal text.
 */
fun logRule(type: RuleType, message: String, campaignId: String?) {
    val campaign = if (campaignId == null) "" else "campaign: $campaignId"
    Am4Log.d("   Rule: {$type}  [$message. $campaign]")
}

/**
 * The rule a missing or unknown rule stands as: it never holds, so what it guards is never chosen.
 */
fun fallbackRule(): Rule = NoRule(RuleType.NO)
