/*
 * Checks under Robolectric that a purchase verification handed to the platform SDK's listener
 * switches the app's premium flag and its ads. The companion starts a local server from the
 * stubs/server folder once before the class's tests and stops it after them, so every test shares
 * it. The test gets the running App, then feeds the listener a result holding a remove-ads in-app
 * and then one holding none, checking both flags after each.
 */
package com.brivirel.gm.app

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationBillingType
import com.brivirel.android.verification.data.VerificationInAppPurpose
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.server.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.file.Paths

/**
 * The app as it starts, in a sandbox of its own (an instrumented package that holds no class gives it one): a
 * purchase verification reaches the app through the platform SDK, and premium turns the ads off and back on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.brivirel.gm.app.sandbox"])
class PremiumAdsTest {

    companion object {
        /**
         * Set only by startServer, which JUnit runs before any test of the class, so stopServer
         * finds it initialised.
         */
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer.start(Paths.get("stubs/server"), 0)
            server.pointHosts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Wraps the given in-apps in a VALID result with no subscriptions and an empty billing user;
     * called with none, it stands for the purchase being gone.
     */
    private fun verification(vararg inapps: InAppVerification) =
        VerificationResult(Status.VALID, PurchasesVerification(emptyList(), inapps.toList(), BillingUser(emptyList())))

    @Test
    fun aVerifiedPurchaseTurnsAdsOffAndItsLossTurnsThemBackOn() {
        val app = App.get()
        assertTrue(app.adManager.isAdEnabled)

        val removeAds = InAppVerification(
            "remove_ads", Status.VALID, true, VerificationBillingType.Google, listOf(VerificationInAppPurpose.RemoveAds)
        )
        // The !! makes the test fail with a NullPointerException if no listener has been
        // registered by this point.
        PlatformsSdk.verificationListener!!.onVerificationResultChanged(verification(removeAds))
        assertTrue(app.isPremium)
        assertFalse(app.adManager.isAdEnabled)

        // The status stays VALID here; only the empty in-app list takes premium away.
        PlatformsSdk.verificationListener!!.onVerificationResultChanged(verification())
        assertFalse(app.isPremium)
        assertTrue(app.adManager.isAdEnabled)
    }
}
