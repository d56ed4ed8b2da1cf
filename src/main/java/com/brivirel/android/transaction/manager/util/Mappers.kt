/*
 * Converts purchase, verification, history and device data between the billing abstraction, the
 * local database records, the server network models and the verification result models. Most
 * functions are one-step field copies or enum and sealed-type mappings. The private helpers feed
 * the public and internal entry points: server verification results pass through status,
 * billing-type, purpose and data mappers on their way to PurchasesVerification. Local purchases go
 * the other way, to ServerPurchase and to PurchaseDataDbo. The functions keep no state of their
 * own. toDeviceData and the verification-to-database mapper also read global values from
 * TransactionManagerCore, ApplicationInfo and the analytics info objects at call time.
 */
package com.brivirel.android.transaction.manager.util

import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerDeviceData
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerification
import com.brivirel.android.transaction.manager.net.data.ServerInAppVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionOfferDetails
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerification
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionVerificationData
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistoryItem
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingAccount
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.InAppVerificationData
import com.brivirel.android.verification.data.Period
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionOfferDetails
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.VerificationBillingType
import com.brivirel.android.verification.data.VerificationInAppPurpose
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.DeviceIdProvider
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.device.info.AnalyticsInfo
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.DeviceInfo
import com.brivirel.device.info.OSInfo
import com.brivirel.device.info.UserInfo
import org.json.JSONObject

/**
 * Copies the account id and source app as they are and maps only the billing type, through the
 * ServerBillingType-to-verification mapping.
 */
@Suppress("DEPRECATION")
private fun ServerBillingAccount.toBillingAccount() = BillingAccount(
    id = id,
    billingType = billingType.toVerificationType(),
    sourceApp = sourceApp,
)

/**
 * Both a missing user and a user with a null accounts list produce a BillingUser with an empty
 * account list, so callers never see null accounts.
 */
private fun ServerBillingUser?.toBillingUser() = when {
    this == null -> BillingUser(
        accounts = emptyList()
    )

    else -> BillingUser(
        accounts = accounts?.map { it.toBillingAccount() }.orEmpty()
    )
}

/**
 * When the server sends no data block, isActive defaults to true and the resulting data field is
 * null.
 */
private fun ServerInAppVerification.toInAppVerification() = InAppVerification(
    productId = productId,
    validationStatus = validationStatus.toStatus(),
    isActive = data?.active ?: true,
    billingType = billingType.toVerificationType(),
    purposes = purposes?.map { it.toVerificationPurpose() }.orEmpty(),
    paymentProcessor = paymentProcessor,
    data = data.toInAppVerificationData()
)

/**
 * Keeps the Custom name as the Web name, so a Custom store type survives the round trip with
 * toServerBillingType.
 */
private fun ServerBillingType.toBillingType(): BillingType {
    return when (this) {
        ServerBillingType.Google -> BillingType.Google
        ServerBillingType.Huawei -> BillingType.Huawei
        is ServerBillingType.Custom -> BillingType.Web(name)
    }
}

/**
 * Reverse of toBillingType; Web maps back to Custom with the same name.
 */
private fun BillingType.toServerBillingType(): ServerBillingType {
    return when (this) {
        BillingType.Google -> ServerBillingType.Google
        BillingType.Huawei -> ServerBillingType.Huawei
        is BillingType.Web -> ServerBillingType.Custom(name)
    }
}

/**
 * As a when expression over the enum this must stay exhaustive, so a new PurchaseType value will
 * not compile until a branch is added here.
 */
private fun PurchaseType.toServerPurchaseType(): ServerPurchaseType {
    return when (this) {
        PurchaseType.INAPP -> ServerPurchaseType.INAPP
        PurchaseType.SUBSCRIPTION -> ServerPurchaseType.SUBSCRIPTION
    }
}

/**
 * Each server status maps one-to-one onto the verification status of the same name.
 */
private fun ServerSubscriptionStatus.toSubscriptionStatus(): SubscriptionStatus {
    return when (this) {
        ServerSubscriptionStatus.ACTIVE -> SubscriptionStatus.ACTIVE
        ServerSubscriptionStatus.ON_GRACE -> SubscriptionStatus.ON_GRACE
        ServerSubscriptionStatus.ON_HOLD -> SubscriptionStatus.ON_HOLD
        ServerSubscriptionStatus.ON_PAUSE -> SubscriptionStatus.ON_PAUSE
        ServerSubscriptionStatus.CANCELLED -> SubscriptionStatus.CANCELLED
    }
}

/**
 * A null offerTags list becomes an empty list; basePlanId and offerId are copied unchanged.
 */
private fun ServerSubscriptionOfferDetails.toSubscriptionOfferDetails() = SubscriptionOfferDetails(
    offerTags = offerTags.orEmpty(),
    basePlanId = basePlanId,
    offerId = offerId
)

/**
 * Same defaults as the in-app mapper: isActive is true without a data block, purposes become an
 * empty list when absent, and missing offer details stay null.
 */
private fun ServerSubscriptionVerification.toSubscriptionVerification() = SubscriptionVerification(
    productId = productId,
    validationStatus = validationStatus.toStatus(),
    isActive = data?.active ?: true,
    billingType = billingType.toVerificationType(),
    purposes = purposes?.map { it.toVerificationPurpose() }.orEmpty(),
    paymentProcessor = paymentProcessor,
    data = data.toSubscriptionVerificationData(),
    offerDetails = offerDetails?.toSubscriptionOfferDetails()
)

/**
 * A null receiver yields null, so callers can pass the optional data block through directly.
 */
private fun ServerInAppVerificationData?.toInAppVerificationData() =
    this?.let {
        InAppVerificationData(
            buyTime = buyTime,
            orderId = orderId,
            payload = payload,
            sharingType = sharingType,
        )
    }

/**
 * A null receiver yields null; otherwise the server subscription status is translated and the
 * other fields are copied.
 */
private fun ServerSubscriptionVerificationData?.toSubscriptionVerificationData() =
    this?.let {
        SubscriptionVerificationData(
            buyTime = buyTime,
            orderId = orderId,
            isTrial = isTrial,
            expirationTime = expirationTime,
            status = subscriptionStatus.toSubscriptionStatus(),
            cancelReason = cancelReason,
            payload = payload,
            sharingType = sharingType,
        )
    }

/**
 * Assembles the device payload for the server from the receiver's device fields, the static
 * application, OS, user and analytics info objects, stored prefs, custom properties and the
 * payment state held in TransactionManagerCore.
 */
internal fun DeviceInfo.toDeviceData(
    config: Config,
    prefs: Prefs,
    customProperties: CustomProperties,
    billingVersion: String,
): ServerDeviceData {
    // Inverts the limit-ad-tracking flag into a 0 or 1 value: tracking limited gives 0, otherwise
    // 1.
    val nonLAT = if (isLimitAdTrackingEnabled) 0 else 1
    val env = if (config.isDebug) "sandbox" else "production"
    // Reads the global payment info once so that the null check and the serialisation see the same
    // value.
    val paymentInfo = TransactionManagerCore.paymentInfo
    val paymentInfoJson =
        if (paymentInfo != null)
            // Serialises the payment info through JSONObject into a JSON string; when no payment
            // info is set the field is sent as null.
            JSONObject(paymentInfo).toString()
        else null
    // The stored integrations value is turned into its string form and wrapped in Parameters, and
    // it is sent as deepLink; a null integrations value gives a null deepLink.
    val integrationsParams =
        prefs.integrations?.toString()?.let {
            Parameters(it)
        }
    // sdkVersion is a fixed literal, while libVersion comes from the caller's billingVersion
    // argument.
    return ServerDeviceData(
        appsFlyerId = idfa,
        amplitudeId = idfv,
        nonLAT = nonLAT,
        packageName = ApplicationInfo.packageName,
        appVersion = ApplicationInfo.appVersion,
        buildVersion = ApplicationInfo.appVersion,
        deviceType = deviceType,
        deviceName = deviceName,
        osName = OSInfo.osName,
        osVersion = OSInfo.osVersion,
        language = UserInfo.language,
        region = UserInfo.country,
        device = hardwareName,
        cpuType = cpuType,
        adjustApp = config.adjustAppId,
        env = env,
        adjustId = AnalyticsInfo.adjustAndroidUuid,
        adjustVersion = AnalyticsInfo.adjustSdkVersion,
        sdkVersion = "2.68.4",
        ldTrackId = prefs.ldTrackId,
        firebaseId = AnalyticsInfo.adjustId,
        purpose = prefs.consent,
        deepLink = integrationsParams,
        integrations = customProperties.get(),
        paymentInfo = paymentInfoJson,
        paymentId = TransactionManagerCore.paymentId,
        deviceId = DeviceIdProvider.provide(),
        androidId = idfv,
        libVersion = billingVersion
    )
}

/**
 * Only Premium and RemoveAds have dedicated local values; any other server purpose becomes Custom
 * carrying the server purpose's name.
 */
fun ServerInAppPurpose.toLocalPurpose(): InAppPurpose {
    return when (this) {
        ServerInAppPurpose.Premium -> InAppPurpose.Premium
        ServerInAppPurpose.RemoveAds -> InAppPurpose.RemoveAds
        else -> InAppPurpose.Custom(this.name)
    }
}

/**
 * Picks one price for the product. With no basePlan, the first offer with exactly one pricing
 * phase is taken, whatever its offerId. With a basePlan, only offers with one phase and no offerId
 * are kept, and the one whose basePlanId matches is chosen. Prices are in micros, so 4_990_000
 * becomes 4.99. The result is null when no offer matches or a one-time product has no offer.
 */
fun com.brivirel.android.billing.abstraction.ProductDetails.toProductDetails(basePlan: String?): ProductDetails? {
    return if (isSubscription) {
        val offer = if (basePlan == null) {
            subscriptionOffers
                .find {
                    it.pricingPhases.size == 1
                }
        } else {
            subscriptionOffers
                .filter {
                    it.pricingPhases.size == 1 && it.offerId == null
                }
                .find {
                    it.basePlanId == basePlan
                }
        }
        // Uses the single pricing phase of the chosen offer for period, price and currency.
        offer?.pricingPhases?.firstOrNull()?.let {
            com.brivirel.android.verification.data.ProductDetails(
                period = it.billingPeriod,
                price = it.priceAmountMicros / 1_000_000.0,
                currency = it.currencyCode
            )
        }
    } else {
        // One-time products have no billing period, so Period.empty() is used.
        oneTimePurchaseOffer?.run {
            com.brivirel.android.verification.data.ProductDetails(
                period = Period.empty(),
                price = priceAmountMicros / 1_000_000.0,
                currency = currencyCode
            )
        }
    }
}

/**
 * Marks the purchase as existing on Google in every case and maps sku to productId and packageName
 * to bundleId.
 */
internal fun Purchase.toPurchaseData(
    type: PurchaseType,
    sdkVersion: String? = null,
    billingType: BillingType,
    purposes: List<InAppPurpose>,
): PurchaseData = PurchaseData(
    type = type,
    purchaseToken = purchaseToken,
    orderId = orderId,
    productId = sku,
    bundleId = packageName,
    developerPayload = developerPayload,
    sdkVersion = sdkVersion,
    existOnGoogle = true,
    billingType = billingType,
    purposes = purposes,
    subscriptionId = subscriptionId,
)

/**
 * A null purposes column becomes an empty list; all other fields are copied unchanged.
 */
internal fun PurchaseDataDbo.toPurchaseData(): PurchaseData {
    return PurchaseData(
        type = type,
        purchaseToken = purchaseToken,
        orderId = orderId,
        productId = productId,
        bundleId = bundleId,
        developerPayload = developerPayload,
        sdkVersion = sdkVersion,
        existOnGoogle = existOnGoogle,
        billingType = billingType,
        purposes = purposes ?: emptyList(),
        subscriptionId = subscriptionId,
    )
}

/**
 * The stored existOnGoogle comes from the argument, which defaults to true, and not from the
 * PurchaseData's own field.
 */
internal fun PurchaseData.toPurchaseDataDbo(existOnGoogle: Boolean = true): PurchaseDataDbo {
    return PurchaseDataDbo(
        productId = productId,
        type = type,
        purchaseToken = purchaseToken,
        orderId = orderId,
        bundleId = bundleId,
        developerPayload = developerPayload,
        existOnGoogle = existOnGoogle,
        sdkVersion = sdkVersion,
        billingType = billingType,
        purposes = purposes,
        subscriptionId = subscriptionId,
    )
}


/**
 * Builds a database purchase record from a server verification; the token is used as the product id.
 */
internal fun ServerVerification.toPurchaseDataDbo(sdkVersion: String? = null): PurchaseDataDbo {
    // Any ServerSubscriptionVerification becomes SUBSCRIPTION; every other verification is stored
    // as INAPP.
    val type =
        if (this is ServerSubscriptionVerification) PurchaseType.SUBSCRIPTION else PurchaseType.INAPP
    // bundleId is the web purchases API key when one is configured, else the package name.
    // isActive defaults to false when data is missing, unlike the verification mappers above,
    // which default to true. existOnGoogle is always false.
    return PurchaseDataDbo(
        type = type,
        purchaseToken = token,
        orderId = null,
        productId = token,
        bundleId = TransactionManagerCore.webPurchases?.apiKey
            ?: ApplicationInfo.packageName,
        developerPayload = null,
        sdkVersion = sdkVersion,
        isActive = data?.active ?: false,
        billingType = billingType.toBillingType(),
        purposes = purposes?.map { it.toLocalPurpose() } ?: emptyList(),
        existOnGoogle = false,
        subscriptionId = null,
    )
}

/**
 * Null subscription or in-app lists become empty lists, and the user is mapped through
 * toBillingUser, so a missing user also yields an empty account list.
 */
internal fun ServerPurchaseVerificationResult.toPurchasesVerification(): PurchasesVerification {
    return PurchasesVerification(
        subscriptions = subscriptions?.map { it.toSubscriptionVerification() }.orEmpty(),
        inapps = inapps?.map { it.toInAppVerification() }.orEmpty(),
        user = user.toBillingUser()
    )

}

/**
 * Converts both history lists item by item, keeping their order.
 */
internal fun PurchaseHistory.toServerHistory(): ServerPurchaseHistory {
    return ServerPurchaseHistory(
        subscriptions = subscriptions.map { it.toServerHistoryItem() },
        inapps = inapps.map { it.toServerHistoryItem() }
    )
}

/**
 * Maps sku to productId and purchaseToken to token; purchaseTime and developerPayload are copied
 * as they are.
 */
internal fun PurchaseHistoryItem.toServerHistoryItem(): ServerPurchaseHistoryItem {
    return ServerPurchaseHistoryItem(
        productId = sku,
        token = purchaseToken,
        purchaseTime = purchaseTime,
        developerPayload = developerPayload
    )
}

/**
 * Purposes are not part of ServerPurchase and are dropped; the type and billing type go through
 * their server mappings.
 */
internal fun PurchaseData.toServerPurchase(): ServerPurchase =
    ServerPurchase(
        type = type.toServerPurchaseType(),
        token = purchaseToken,
        orderId = orderId,
        productId = productId,
        bundleId = bundleId,
        developerPayload = developerPayload,
        sdkVersion = sdkVersion,
        existOnGoogle = existOnGoogle,
        billingType = billingType.toServerBillingType(),
        subscriptionId = subscriptionId,
    )

/**
 * Each server validation status maps one-to-one, and the when stays exhaustive over the enum.
 */
internal fun ServerValidationStatus.toStatus(): Status {
    return when (this) {
        ServerValidationStatus.VALID -> Status.VALID
        ServerValidationStatus.INVALID -> Status.INVALID
        ServerValidationStatus.CANNOT_VERIFY -> Status.CANNOT_VERIFY
    }
}

/**
 * Any purpose other than Premium and RemoveAds becomes Custom, keyed by its purposeId.
 */
fun InAppPurpose.toVerificationPurpose(): VerificationInAppPurpose {
    return when (this) {
        InAppPurpose.Premium -> VerificationInAppPurpose.Premium
        InAppPurpose.RemoveAds -> VerificationInAppPurpose.RemoveAds
        else -> VerificationInAppPurpose.Custom(purposeId)
    }
}

/**
 * Same split as toLocalPurpose, but the target is the verification model; unknown server purposes
 * carry their name into Custom.
 */
fun ServerInAppPurpose.toVerificationPurpose(): VerificationInAppPurpose {
    return when (this) {
        ServerInAppPurpose.Premium -> VerificationInAppPurpose.Premium
        ServerInAppPurpose.RemoveAds -> VerificationInAppPurpose.RemoveAds
        else -> VerificationInAppPurpose.Custom(this.name)
    }
}

/**
 * A Web billing type keeps its name in the verification Web type.
 */
fun BillingType.toVerificationType(): VerificationBillingType {
    return when (this) {
        BillingType.Google -> VerificationBillingType.Google
        BillingType.Huawei -> VerificationBillingType.Huawei
        is BillingType.Web -> VerificationBillingType.Web(name)
    }
}

/**
 * The server's Custom billing type is reported as Web with the same name, matching the
 * Custom-to-Web rule used in toBillingType.
 */
fun ServerBillingType.toVerificationType(): VerificationBillingType {
    return when (this) {
        ServerBillingType.Google -> VerificationBillingType.Google
        ServerBillingType.Huawei -> VerificationBillingType.Huawei
        is ServerBillingType.Custom -> VerificationBillingType.Web(name)
    }
}
