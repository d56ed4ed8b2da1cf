/*
 * Converts billing users and verification results into the BigFoot validation model. toValidation
 * is the entry point: it marks the result OFFLINE when verification could not be performed, maps
 * every in-app purchase and subscription through the private per-item converters, and maps the
 * separately supplied main subscription. Enums are mapped case by case, with any unmatched value
 * falling to a catch-all (INVALID or CANCELLED).
 */
package com.brivirel.android.bigfoot

import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingAccount
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootBillingAccount
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation

/**
 * The billing type is sent as its enum constant name.
 */
private fun BillingAccount.toBigFootAccount(): BigFootBillingAccount {
    return BigFootBillingAccount(id, billingType.name, sourceApp)
}

private fun SubscriptionStatus.toBigFootSubscriptionStatus(): Validation.SubscriptionStatus {
    return when (this) {
        SubscriptionStatus.ON_HOLD -> Validation.SubscriptionStatus.ON_HOLD
        SubscriptionStatus.ACTIVE -> Validation.SubscriptionStatus.ACTIVE
        SubscriptionStatus.ON_GRACE -> Validation.SubscriptionStatus.ON_GRACE
        SubscriptionStatus.ON_PAUSE -> Validation.SubscriptionStatus.ON_PAUSE
        else -> Validation.SubscriptionStatus.CANCELLED
    }
}

/**
 * Product and purchase data are nullable, so their fields come out null when either is missing,
 * never defaulted.
 */
private fun InAppVerification.toBigFootInApp(): Validation.InApp {
    return Validation.InApp(
        productId,
        validationStatus.toBigFootStatus(),
        isActive = isActive,
        paymentProcessor = billingType.name,
        purposes = purposes.map { it.name },
        period = product?.period?.string,
        price = product?.price,
        currency = product?.currency,
        buyTime = data?.buyTime,
        source = data?.sharingType
    )
}

private fun Status.toBigFootStatus(): Validation.VerificationStatus {
    return when (this) {
        Status.VALID -> Validation.VerificationStatus.VALID
        Status.CANNOT_VERIFY -> Validation.VerificationStatus.CANNOT_VERIFY
        else -> Validation.VerificationStatus.INVALID
    }
}

private fun SubscriptionVerification.toBigFootSubscription(): Validation.Subscription {
    return Validation.Subscription(
        productId,
        validationStatus.toBigFootStatus(),
        isActive = isActive,
        paymentProcessor = billingType.name,
        purposes = purposes.map { it.name },
        buyTime = data?.buyTime,
        isTrial = data?.isTrial,
        expirationTime = data?.expirationTime,
        status = data?.status?.toBigFootSubscriptionStatus(),
        cancelReason = data?.cancelReason,
        period = product?.period?.string,
        price = product?.price,
        currency = product?.currency,
        source = data?.sharingType
    )
}

fun BillingUser.toBigFootUser(): BigFootBillingUser {
    return BigFootBillingUser(accounts.map { it.toBigFootAccount() })
}

/**
 * mainSubscription is converted on its own, so if it also appears in the verification's
 * subscriptions it is output twice.
 */
fun VerificationResult.toValidation(mainSubscription: SubscriptionVerification?): Validation {
    return Validation(
        status = if (this.status == Status.CANNOT_VERIFY) {
            Validation.Status.OFFLINE
        } else {
            Validation.Status.ONLINE
        },
        inapps = purchasesVerification?.inapps?.map { it.toBigFootInApp() } ?: emptyList(),
        subscriptions = purchasesVerification?.subscriptions?.map { it.toBigFootSubscription() } ?: emptyList(),
        subscription = mainSubscription?.toBigFootSubscription()
    )
}
