/*
 * Chooses a config JSON object for the current user by walking the targeting object's "priority"
 * list of strategy names and returning the first config any strategy finds. The key-based
 * strategies use a user or analytics value as the key into a JSON object, while EXPRESSION ranks
 * candidate entries and evaluates their parsed expressions against the given storage.
 */
package com.brivirel.android.houston.targeting

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.parseExpressionComponent
import com.brivirel.android.houston.utils.toNeutralUpperCase
import com.brivirel.device.info.AnalyticsInfo
import com.brivirel.device.info.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.PriorityQueue
import kotlin.math.max

object Targeting {

    /**
     * Sorts in descending order, so a higher "priority" comes first; a missing priority reads as
     * 0, and ties come out in no defined order.
     */
    private object PriorityComparator : Comparator<JSONObject> {

        override fun compare(o1: JSONObject, o2: JSONObject): Int {
            return o2.optInt("priority").compareTo(o1.optInt("priority"))
        }
    }

    /**
     * Tries the key produced by toNeutralUpperCase first, then the raw country value.
     */
    internal fun selectByCountry(target: JSONObject): JSONObject? =
        target.optJSONObject(UserInfo.country.toNeutralUpperCase())
            ?: target.optJSONObject(UserInfo.country)

    internal fun selectByExpression(target: JSONArray, diskHoustonStorage: DiskHoustonStorage): JSONObject? {
        // The capacity is held at 1 or more because PriorityQueue rejects a capacity below 1,
        // which an empty array would give; entries that are not objects are skipped.
        val queue = PriorityQueue<JSONObject>(max(1, target.length()), PriorityComparator).apply {
            for (i in 0 until target.length()) {
                target.optJSONObject(i)?.let {
                    add(it)
                }
            }
        }
        // Poll in priority order; iterating a PriorityQueue directly is not ordered
        return (0 until queue.size)
            .firstNotNullOfOrNull {
                // The range is fixed at the starting size, so each entry is polled once. An entry
                // is passed over for the next one when its expression is absent, unparseable or
                // invalid, or when it has no "config" object.
                queue.poll()?.let { targetElement ->
                    targetElement.optJSONObject("expression")
                        ?.let {
                            parseExpressionComponent(it, diskHoustonStorage)?.takeIf { expression -> expression.isValid }
                        }
                        ?.let {
                            targetElement.optJSONObject("config")
                        }
                }
            }
    }

    internal fun selectByLanguage(target: JSONObject): JSONObject? =
        target.optJSONObject(UserInfo.language?.toNeutralUpperCase())

    internal fun selectByAdjustNetwork(target: JSONObject): JSONObject? =
        target.optJSONObject(AnalyticsInfo.adjustNetwork)

    /**
     * Example: with priority ["NETWORK","COUNTRY"] and no network match, COUNTRY is tried next.
     * Unknown names and absent sections are skipped, and null means either no match or no
     * "priority" array.
     */
    suspend fun getTargetConfig(targeting: JSONObject, diskHoustonStorage: DiskHoustonStorage): JSONObject? {
        return withContext(Dispatchers.Default) {
            val priority = targeting.optJSONArray("priority") ?: return@withContext null
            for (i in 0 until priority.length()) {
                when (priority.optString(i)) {
                    "NETWORK" -> {
                        targeting.optJSONObject("NETWORK")?.let {
                            selectByAdjustNetwork(it)?.let {
                                return@withContext it
                            }
                        }
                    }

                    "EXPRESSION" -> {
                        targeting.optJSONArray("EXPRESSION")?.let {
                            selectByExpression(it, diskHoustonStorage)?.let {
                                return@withContext it
                            }
                        }
                    }

                    "LANGUAGE" -> {
                        targeting.optJSONObject("LANGUAGE")?.let {
                            selectByLanguage(it)?.let {
                                return@withContext it
                            }
                        }
                    }

                    "COUNTRY" -> {
                        targeting.optJSONObject("COUNTRY")?.let {
                            selectByCountry(it)?.let {
                                return@withContext it
                            }
                        }
                    }
                }
            }
            return@withContext null
        }
    }
}
