package com.brivirel.gm.inapp

import android.app.Service
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.gm.ad.AdStatusChangedEvent
import com.brivirel.gm.app.App
import com.brivirel.testing.TestStore
import com.brivirel.testing.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Paths

/**
 * The premium state as the app writes it: a purchase that the verification server finds valid makes
 * the user premium and turns the ads off. Here the store owns a purchase and the verification server
 * says it is valid, both set by the test alone (the app's own stand-ins answer unpaid and refuse).
 *
 * The app runs in a sandbox of its own (an instrumented package that holds no class gives it one), so no
 * singleton that another test started is reused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["com.brivirel.gm.inapp.sandbox"])
class PremiumStateTest {

    companion object {
        private val verdict = com.brivirel.testing.LocalServer(
            """{"subscriptions":[{"productId":"com.brivirel.alarmclock.smart.01y_03dt_3999","token":"purchase-token",
            "validationStatus":"VALID","billingType":"google","purposes":["premium"],"paymentProcessor":"google",
            "remove":false,"data":{"active":true,"buyTime":1,"orderId":"GPA.1","isTrial":false,
            "expirationTime":4102444800000,"subscriptionStatus":"ACTIVE"}}],"nextCheckTime":99}"""
        )

        private lateinit var server: com.brivirel.server.LocalServer

        @BeforeClass
        @JvmStatic
        fun pointHosts() {
            server = com.brivirel.server.LocalServer.start(Paths.get("stubs/server"), 0)
            server.pointHosts()
            System.setProperty("brivirel.server.subscriptions", verdict.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            server.stop()
            verdict.close()
        }
    }

    private var adStatusChanges = 0

    @Subscribe
    fun onAdStatusChanged(event: AdStatusChangedEvent) {
        adStatusChanges++
    }

    @Test
    fun aValidPurchaseMakesTheUserPremiumAndTurnsTheAdsOff() {
        val app = RuntimeEnvironment.getApplication() as App
        assertFalse(app.isPremium)
        EventBus.getDefault().register(this)
        waitFor { TransactionManager.isInitialized() }
        TestStore(emptyList(), owned = listOf(
            Purchase(Purchase.PurchaseState.PURCHASED, "com.brivirel.alarmclock.smart.01y_03dt_3999", "purchase-token",
                true, "com.brivirel.goodmornings", "{}", "GPA.1", 1_000, true, null, "signature")
        )).install()

        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className?.endsWith("TransactionsService") == true }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(start.component!!.className) as Class<Service>, start).create().startCommand(0, 1)

        waitFor { app.isPremium }
        waitFor { adStatusChanges > 0 }
        assertTrue(InAppPrefs(app).isPremium())
        EventBus.getDefault().unregister(this)
    }
}
