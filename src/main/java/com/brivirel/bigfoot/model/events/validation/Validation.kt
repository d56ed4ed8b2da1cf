/*
 * Models the result of a purchase validation: an overall status plus the in-app purchases and
 * subscriptions that were checked. InApp and Subscription each turn themselves into a JSONObject
 * through params(). Each writes snake_case keys, turns millisecond timestamps into formatted dates
 * through DateUtils, and turns enum values into strings. SubscriptionStatus supplies the lowercase
 * text used for a subscription's "status" key.
 */
package com.brivirel.bigfoot.model.events.validation

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.DateUtils
import com.brivirel.bigfoot.util.JsonUtils
import com.brivirel.bigfoot.util.VerificationStatusUtils
import com.brivirel.bigfoot.util.putNullable
import org.json.JSONObject
import java.util.Date
import java.util.Locale

class Validation(
        val status: Status,
        val inapps: List<InApp>,
        val subscriptions: List<Subscription>,
        val subscription: Subscription?) {

    /**
     * An empty companion object lets companion extension functions be declared as
     * Validation.Companion members.
     */
    companion object {}

    enum class Status {
        ONLINE, OFFLINE, FAILED
    }

    enum class VerificationStatus {
        CANNOT_VERIFY, VALID, INVALID
    }

    @Keep
    data class InApp(
            val productId: String,
            val validationStatus: VerificationStatus,
            val isActive: Boolean,
            val paymentProcessor: String,
            val purposes: List<String>,
            val period: String?,
            val price: Double?,
            val currency: String?,
            val buyTime: Long?,
            val source: String? = null
    ) {
        /**
         * Builds a new JSONObject on each call: required fields go through put and optional ones
         * through putNullable. Booleans are written as the strings "true" or "false", not as JSON
         * booleans.
         */
        fun params(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("product_id", productId)
            jsonObject.put("validation_status", VerificationStatusUtils.name(validationStatus))
            jsonObject.put("is_active", isActive.toString())
            jsonObject.put("payment_processor", paymentProcessor)
            jsonObject.put("purposes", JsonUtils.toJsonArray(purposes))
            // buyTime is read as epoch milliseconds, since Date(Long) takes milliseconds. A null
            // buyTime skips formatting, and null is passed on.
            jsonObject.putNullable("start_date", buyTime?.let { DateUtils.format(Date(it)) })
            jsonObject.putNullable("period", period)
            jsonObject.putNullable("price", price.toString())
            jsonObject.putNullable("currency", currency)
            jsonObject.putNullable("source", source)
            return jsonObject
        }
    }

    @Keep
    data class Subscription(
            val productId: String,
            val validationStatus: VerificationStatus,
            val isActive: Boolean,
            val paymentProcessor: String,
            val purposes: List<String>,
            val buyTime: Long?,
            val isTrial: Boolean?,
            val expirationTime: Long?,
            val status: SubscriptionStatus?,
            val cancelReason: String?,
            val period: String?,
            val price: Double?,
            val currency: String?,
            val source: String? = null
    ) {
        /**
         * Writes the same keys as InApp.params, plus cancel_reason, is_trial, expiration_date and
         * status.
         */
        fun params(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("product_id", productId)
            jsonObject.put("validation_status", VerificationStatusUtils.name(validationStatus))
            jsonObject.put("is_active", isActive.toString())
            jsonObject.put("payment_processor", paymentProcessor)
            jsonObject.put("purposes", JsonUtils.toJsonArray(purposes))
            jsonObject.putNullable("cancel_reason", cancelReason)
            jsonObject.putNullable("period", period)
            jsonObject.putNullable("price", price.toString())
            jsonObject.putNullable("currency", currency)
            jsonObject.putNullable("start_date", buyTime?.let { DateUtils.format(Date(it)) })
            jsonObject.putNullable("is_trial", isTrial.toString())
            jsonObject.putNullable("expiration_date", expirationTime?.let { DateUtils.format(Date(it)) })
            // For example, ON_GRACE is written as "on_grace". A null status is passed on as null.
            jsonObject.putNullable("status", status?.statusName())
            jsonObject.putNullable("source", source)
            return jsonObject
        }
    }

    @Keep
    enum class SubscriptionStatus {
        ACTIVE, ON_HOLD, ON_PAUSE, ON_GRACE, CANCELLED;

        fun statusName(): String {
            // A fixed Locale.ENGLISH keeps the result independent of the device locale. Under a
            // Turkish default locale, "I" would otherwise become a dotless "ı", so "ON_PAUSE"
            // would no longer come out as "on_pause".
            return name.lowercase(Locale.ENGLISH)
        }
    }
}
