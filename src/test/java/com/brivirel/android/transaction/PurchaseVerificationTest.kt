package com.brivirel.android.transaction

import android.app.Application
import android.app.Service
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.init.TestInfrastructureProvider
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.interpreter.DefaultVerificationResultInterpreter
import com.brivirel.server.LocalServer
import com.brivirel.testing.TestStore
import com.brivirel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Paths
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Purchase verification as the platform start sets it up, in a sandbox of its own (an instrumented
 * package that holds no class gives it one): the owned purchases go to the verification server, and
 * its answer reaches the app's verification listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.brivirel.android.transaction.sandbox"])
class PurchaseVerificationTest {

    private val purchase = Purchase(
        Purchase.PurchaseState.PURCHASED, "com.brivirel.alarmclock.smart.01y_03dt_3999", "purchase-token", true,
        "com.brivirel.goodmornings", "{}", "GPA.1", 1_000, true, null, "signature"
    )

    @Test
    fun theOwnedPurchaseIsPostedAndTheRefusalLeavesTheAppFree() =
        verifyOnThePlatformStart(TestStore(emptyList(), owned = listOf(purchase))) { sent, result ->
            assertEquals("/subscriptions/google/verify", sent.path)
            assertTrue(sent.body.contains("\"token\":\"purchase-token\""))
            assertEquals(Status.INVALID, result.status)
            assertFalse(DefaultVerificationResultInterpreter(result).isPremium)
        }
}

/**
 * The platform start as the app makes it with the local server, on the store stand-in, in a sandbox of its own: a new
 * user's store holds no purchase, and the verification that the start asks for still reaches the server, which refuses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.brivirel.android.transaction.standin"])
class StoreStandInVerificationTest {

    @Test
    fun theVerificationOfANewUserIsPostedAndRefused() = verifyOnThePlatformStart(null) { sent, result ->
        assertEquals("/subscriptions/google/verify", sent.path)
        assertFalse(DefaultVerificationResultInterpreter(result).isPremium)
    }
}

/**
 * The platform start with the local server. The verification service that the start asks Android for runs here, on
 * the program's store or on [store], until the app's verification listener hears a result.
 */
private fun verifyOnThePlatformStart(store: TestStore?, check: (sent: LocalServer.Received, result: VerificationResult) -> Unit) {
    val server = LocalServer.start(Paths.get("stubs/server"), 0)
    server.pointHosts()
    try {
        val app = RuntimeEnvironment.getApplication()
        val results = CopyOnWriteArrayList<VerificationResult>()
        PlatformsSdk.init(app, { results += it }, TestInfrastructureProvider())
        waitFor { TransactionManager.isInitialized() }
        store?.install()

        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className?.endsWith("TransactionsService") == true }
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(start.component!!.className) as Class<Service>
        Robolectric.buildService(service, start).create().startCommand(0, 1)

        waitFor { results.isNotEmpty() }
        check(server.received().single { it.path.contains("/verify") }, results.first())
    } finally {
        server.stop()
    }
}
