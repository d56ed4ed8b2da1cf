/*
 * Models the verification server's reply: lists of subscription and in-app verdicts, an optional
 * user and the next check time. Each verdict shares the ServerVerification fields and carries data
 * whose type matches its kind. Subscriptions add status, expiry and offer details. Every type here
 * is @Keep, so Gson can fill it by field name after shrinking.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser

/**
 * Same names as Status, so a verdict can be mapped across by name.
 */
@Keep
enum class ServerValidationStatus {
    VALID,
    INVALID,
    CANNOT_VERIFY
}

/**
 * Same constants, in the same order, as SubscriptionStatus.
 */
@Keep
enum class ServerSubscriptionStatus {
    ACTIVE,
    ON_GRACE,
    ON_HOLD,
    ON_PAUSE,
    CANCELLED
}

/**
 * The server's verdict on one purchase. remove asks the app to forget a purchase the store no
 * longer has.
 */
@Keep
abstract class ServerVerification {
    /**
     * The abstract class holds no fields. Gson fills the concrete ServerSubscriptionVerification
     * or ServerInAppVerification that the result's list type names.
     */
    abstract val productId: String
    abstract val token: String
    abstract val validationStatus: ServerValidationStatus
    abstract val billingType: ServerBillingType
    abstract val purposes: List<ServerInAppPurpose>?
    abstract val paymentProcessor: String
    abstract val remove: Boolean
    /**
     * The subclass narrows this to ServerSubscriptionVerificationData or
     * ServerInAppVerificationData.
     */
    abstract val data: ServerVerificationData?
}

@Keep
interface ServerVerificationData {
    /**
     * This is the one field both data kinds share, so code holding only the base type can still
     * check it.
     */
    val active: Boolean
}

/**
 * offerDetails sits outside data, so it can be present or null on its own.
 */
@Keep
data class ServerSubscriptionVerification(
    override val productId: String,
    override val token: String,
    override val validationStatus: ServerValidationStatus,
    override val billingType: ServerBillingType,
    override val purposes: List<ServerInAppPurpose>?,
    override val paymentProcessor: String,
    override val remove: Boolean,
    override val data: ServerSubscriptionVerificationData?,
    val offerDetails: ServerSubscriptionOfferDetails?
) : ServerVerification()

@Keep
data class ServerInAppVerification(
    override val productId: String,
    override val token: String,
    override val validationStatus: ServerValidationStatus,
    override val billingType: ServerBillingType,
    override val purposes: List<ServerInAppPurpose>?,
    override val paymentProcessor: String,
    override val remove: Boolean,
    override val data: ServerInAppVerificationData?
) : ServerVerification()

@Keep
data class ServerSubscriptionVerificationData(
    override val active: Boolean,
    val buyTime: Long,
    val orderId: String,
    val isTrial: Boolean,
    val expirationTime: Long,
    val subscriptionStatus: ServerSubscriptionStatus,
    val cancelReason: String?,
    val payload: String?,
    val sharingType: String?
) : ServerVerificationData

@Keep
data class ServerInAppVerificationData(
    override val active: Boolean,
    val buyTime: Long,
    val orderId: String,
    val payload: String?,
    val sharingType: String?
) : ServerVerificationData

@Keep
data class ServerSubscriptionOfferDetails(
    val offerTags: List<String>?,
    val basePlanId: String,
    val offerId: String?
)

/**
 * nextCheckTime (epoch millis) is when the app should ask again.
 */
@Keep
data class ServerPurchaseVerificationResult(
    val subscriptions: List<ServerSubscriptionVerification>?,
    val inapps: List<ServerInAppVerification>?,
    val user: ServerBillingUser?,
    val nextCheckTime: Long?
)
