/*
 * Carries the identifiers of a spot, session, campaign, group, action group and action. It
 * serializes itself with Gson into a JSON string stored under KEY_EXTRA_INFO in an Intent or
 * Bundle, and extract parses that string back. toParams flattens the same fields into a plain
 * string map.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson

/**
 * Action details passed as JSON under the "extra_info" key of intents and bundles.
 */
class ActionContext(
    val spot: String,
    val spotParams: Map<String, String>,
    val sessionId: String,
    val campaignId: String,
    val campaignName: String,
    val groupId: String,
    val actionsGroupId: String,
    val actionId: String
) {

    fun attach(intent: Intent): Intent {
        // A Gson failure is swallowed, so a null string is written under the key and a later
        // extract returns null.
        val json = try {
            Gson().toJson(this, ActionContext::class.java)
        } catch (e: Exception) {
            null
        }
        return intent.putExtra(KEY_EXTRA_INFO, json)
    }

    fun attach(extra: Bundle) {
        val json = try {
            Gson().toJson(this, ActionContext::class.java)
        } catch (e: Exception) {
            null
        }
        extra.putString(KEY_EXTRA_INFO, json)
    }

    /**
     * Maps the seven scalar fields to keys prefixed with am_; spotParams has no entry.
     */
    fun toParams(): Map<String, String> {
        return mapOf(
            "am_spot" to spot,
            "am_session_id" to sessionId,
            "am_group_id" to groupId,
            "am_campaign_id" to campaignId,
            "am_campaign_name" to campaignName,
            "am_actions_group_id" to actionsGroupId,
            "am_action_id" to actionId
        )
    }

    companion object {
        const val KEY_EXTRA_INFO = "extra_info"

        @JvmStatic
        fun extract(intent: Intent): ActionContext? {
            // The outer catch covers reading the extra itself. The inner return leaves extract
            // directly with the parsed object, or with null when the JSON is malformed, and a
            // missing key also yields null.
            return try {
                intent.getStringExtra(KEY_EXTRA_INFO)?.let {
                    return try {
                        Gson().fromJson(it, ActionContext::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
            } catch (e: Throwable) {
                null
            }
        }

        @JvmStatic
        fun extract(extra: Bundle): ActionContext? {
            return try {
                extra.getString(KEY_EXTRA_INFO)?.let {
                    return try {
                        Gson().fromJson(it, ActionContext::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
            } catch (e: Throwable) {
                null
            }
        }
    }

}
