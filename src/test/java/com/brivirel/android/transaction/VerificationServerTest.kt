/*
 * Builds a VerificationServer from a Config in which only the server URL varies, sends it one
 * Google subscription purchase, and checks how the reply is mapped to a result. The first test
 * runs the stub-directory LocalServer after pointHosts and takes the URL from the system property
 * brivirel.server.subscriptions, read only after pointHosts has run. The second test uses an
 * in-process server that answers with a fixed JSON body, then a loopback address with no server
 * behind it. Each server is stopped in a finally block or by use, so its port is released even
 * when an assertion fails.
 */
package com.brivirel.android.transaction

import com.brivirel.android.billing.abstraction.init.api.TMServerApiSearcher
import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.net.VerificationServer
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus
import com.brivirel.android.verification.analytics.DefaultVerificationToTrackSelector
import com.brivirel.android.verification.data.Status
import com.brivirel.server.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.file.Paths

/**
 * The verification server's answers: a refusal is INVALID, a verdict VALID, no answer CANNOT_VERIFY.
 */
class VerificationServerTest {

    /**
     * Every other Config argument is the same for all tests, so any difference between the tests
     * comes from the URL alone.
     */
    private fun server(url: String) = VerificationServer(
        Config(
            "key", "secret", null, true, url, TMServerApiSearcher().search(), false, true, null,
            DefaultVerificationToTrackSelector(), null, emptyList()
        )
    )

    /**
     * The first test looks for productId "yearly_sub" and billingType "google" in the JSON it
     * captures, so changing this purchase means changing those assertions as well.
     */
    private val request = VerificationRequest(
        purchases = listOf(
            ServerPurchase(
                ServerPurchaseType.SUBSCRIPTION, "token", "GPA.1", "yearly_sub", "com.brivirel.goodmornings",
                null, "2.68.4", true, ServerBillingType.Google, null
            )
        ),
        updateStatus = true
    )

    @Test
    fun theLocalServerRefusesAndThePurchaseIsInvalid() {
        val local = LocalServer.start(Paths.get("stubs/server"), 0)
        try {
            local.pointHosts()
            val result = server(System.getProperty("brivirel.server.subscriptions")).verify(request)

            assertEquals(Status.INVALID, result.status)
            assertNull(result.serverVerificationResult)
            // single() fails on zero requests and on more than one, so the verify call must send
            // exactly one request.
            val sent = local.received().single()
            assertEquals("/subscriptions/google/verify", sent.path)
            assertTrue(sent.body.contains("\"productId\":\"yearly_sub\"") && sent.body.contains("\"billingType\":\"google\""))
        } finally {
            local.stop()
        }
    }

    @Test
    fun aVerdictIsReadWithItsPurposesAndNoServerIsCannotVerify() {
        // The reply carries two purposes, "premium" and "streaks", and nextCheckTime 99; the
        // assertions below trace each of these values into the parsed result.
        val verdict = """{"subscriptions":[{"productId":"yearly_sub","token":"token","validationStatus":"VALID",
            "billingType":"google","purposes":["premium","streaks"],"paymentProcessor":"google","remove":false,
            "data":{"active":true,"buyTime":1,"orderId":"GPA.1","isTrial":true,"expirationTime":2,
            "subscriptionStatus":"ACTIVE"}}],"nextCheckTime":99}"""
        com.brivirel.testing.LocalServer(verdict).use { local ->
            val result = server(local.url).verify(request)

            assertEquals(Status.VALID, result.status)
            val subscription = result.serverVerificationResult!!.subscriptions!!.single()
            assertEquals(ServerValidationStatus.VALID, subscription.validationStatus)
            assertEquals(ServerBillingType.Google, subscription.billingType)
            assertEquals(ServerInAppPurpose.Premium, subscription.purposes!![0])
            // The second purpose is checked only by its name.
            assertEquals("streaks", subscription.purposes!![1].name)
            assertTrue(subscription.data!!.isTrial)
            assertEquals(99L, result.serverVerificationResult!!.nextCheckTime)
        }
        // Port 1 on loopback is used as an address where no answer comes back, and a missing
        // answer must produce CANNOT_VERIFY instead of an exception.
        assertEquals(Status.CANNOT_VERIFY, server("http://127.0.0.1:1/").verify(request).status)
    }
}
