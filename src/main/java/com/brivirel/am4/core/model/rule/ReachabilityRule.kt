/*
 * Passes when current network availability from ConnectionManager equals the required flag, so a
 * required false selects devices without a connection.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.ConnectionManager
import com.google.gson.annotations.SerializedName

@Keep
class ReachabilityRule(
    override val type: RuleType,
    @SerializedName("is_reachable") val isReachable: Boolean
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val actual = ConnectionManager.isNetworkAvailable()
        val message = "actual: $actual, required: $isReachable"
        logRule(type, message, context.campaign?.id)

        // The connectivity reading that was logged is the one compared.
        return actual == isReachable
    }
}
