/*
 * Wraps hand-built VerificationResult values in DefaultVerificationResultInterpreter and reads
 * isPremium, isSubscription, isTrial and productId. The helpers fix the product id, Google billing
 * and the Premium purpose. The tests therefore vary only the top-level status, each purchase's own
 * status, its active flag, the trial flag, and whether an in-app purchase is present.
 */
package com.brivirel.android.verification

import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.VerificationBillingType
import com.brivirel.android.verification.data.VerificationInAppPurpose
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.android.verification.interpreter.DefaultVerificationResultInterpreter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Premium comes only from a verification: an active valid purchase, or one the server could not
 * check yet.
 */
class PremiumDecisionTest {

    private val premium = listOf(VerificationInAppPurpose.Premium)

    /**
     * The data always says SubscriptionStatus.ACTIVE, even when active is false, so these tests
     * show that the active argument and the status decide the outcome, not the status inside data.
     */
    private fun subscription(status: Status, active: Boolean, trial: Boolean = false) = SubscriptionVerification(
        "yearly_sub", status, active, VerificationBillingType.Google, premium,
        data = SubscriptionVerificationData(1L, "order", trial, 2L, SubscriptionStatus.ACTIVE, null, null, null)
    )

    /**
     * The top-level status and the status of each purchase are set separately, which lets a test
     * put a valid purchase inside an invalid result. The billing user has no entries.
     */
    private fun result(status: Status, vararg subscriptions: SubscriptionVerification, inapps: List<InAppVerification> = emptyList()) =
        DefaultVerificationResultInterpreter(
            VerificationResult(status, PurchasesVerification(subscriptions.toList(), inapps, BillingUser(emptyList())))
        )

    @Test
    fun anActiveValidTrialSubscriptionIsPremium() {
        // The first purchase is active but INVALID, and only the second has trial set. isTrial
        // being true therefore shows that the interpreter read the valid purchase, not the first
        // in the list.
        val interpreter = result(Status.VALID, subscription(Status.INVALID, true), subscription(Status.VALID, true, trial = true))
        assertTrue(interpreter.isPremium)
        assertTrue(interpreter.isSubscription)
        assertTrue(interpreter.isTrial)
        assertEquals("yearly_sub", interpreter.productId())
    }

    @Test
    fun aRefusedOrExpiredPurchaseIsNotPremium() {
        // Four cases with no premium: an INVALID result even though it holds a valid active
        // purchase, a valid purchase that is not active, a result with no purchases (productId is
        // null), and a default VerificationResult.
        assertFalse(result(Status.INVALID, subscription(Status.VALID, true)).isPremium)
        assertFalse(result(Status.VALID, subscription(Status.VALID, false)).isPremium)
        assertFalse(result(Status.VALID).isPremium)
        assertNull(result(Status.VALID).productId())
        assertFalse(DefaultVerificationResultInterpreter(VerificationResult()).isPremium)
    }

    @Test
    fun aPurchaseTheServerCouldNotCheckStaysPremiumWhileAnInAppCountsToo() {
        // Here CANNOT_VERIFY at both levels grants premium even though the purchase is marked not
        // active.
        assertTrue(result(Status.CANNOT_VERIFY, subscription(Status.CANNOT_VERIFY, false)).isPremium)
        val removeAds = InAppVerification(
            "remove_ads", Status.VALID, true, VerificationBillingType.Google, listOf(VerificationInAppPurpose.RemoveAds)
        )
        // With only an in-app purchase, premium is true but subscription and trial are false.
        val interpreter = result(Status.VALID, inapps = listOf(removeAds))
        assertTrue(interpreter.isPremium)
        assertFalse(interpreter.isSubscription)
        assertFalse(interpreter.isTrial)
    }
}
