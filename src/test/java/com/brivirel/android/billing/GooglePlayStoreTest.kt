/*
 * Loads the Google Play billing module through the searchers that find it by name. It checks the
 * client's connection result when no store is reachable, the conversion of a Play purchase into
 * the platform's purchase type, and the mapping from error codes to the message values the
 * provider was created with.
 */
package com.brivirel.android.billing

import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactorySearcher
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerSearcher
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactorySearcher
import com.brivirel.android.billing.gp.toAbstract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The Google Play module as the billing manager finds it by name: Play's client (which reaches no
 * store here), its purchases and its error messages.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePlayStoreTest {

    @Test
    fun theStoreFoundByNameAnswersThatBillingIsUnavailable() {
        // The purchases listener does nothing, because only the setup result matters here.
        val client = BillingClientFactorySearcher().search()
            .create(RuntimeEnvironment.getApplication(), PurchasesUpdatedListener { _, _ -> })
        var setup: BillingResult? = null
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                setup = billingResult
            }

            override fun onBillingServiceDisconnected() {}
        })
        // The setup result arrives on the main looper. Without draining it, setup stays null and
        // the !! below throws.
        ShadowLooper.idleMainLooper()

        // The definer found by name treats 0 as success and the returned 3 as failure.
        assertEquals(3, setup!!.responseCode)
        assertFalse(ResponseCodeDefinerSearcher().search().isOk(setup!!.responseCode))
        assertTrue(ResponseCodeDefinerSearcher().search().isOk(0))
        assertFalse(client.isSubscriptionsSupported())
    }

    @Test
    fun aPlayPurchaseOfTwoProductsBecomesOnePurchaseEach() {
        // trimMargin strips the indent and bar from the second line. productIds names two
        // products, and the test expects purchaseState 4 to read as PENDING.
        val json = """{"orderId":"GPA.1","packageName":"com.brivirel.goodmornings","productIds":["a","b"],
            |"purchaseTime":5,"purchaseState":4,"purchaseToken":"token","acknowledged":true,"autoRenewing":true}""".trimMargin()
        // toAbstract returns one purchase per product id, and each repeats the shared token, order
        // id, flags and signature.
        val purchases = com.android.billingclient.api.Purchase(json, "signature").toAbstract()

        assertEquals(listOf("a", "b"), purchases.map { it.sku })
        purchases.forEach {
            assertEquals(Purchase.PurchaseState.PENDING, it.purchaseState)
            assertEquals("token", it.purchaseToken)
            assertEquals("GPA.1", it.orderId)
            assertTrue(it.isAcknowledged)
            assertTrue(it.isAutoRenewing)
            assertEquals("signature", it.signature)
        }
    }

    @Test
    fun eachErrorGetsItsMessageAndACancelledPurchaseNone() {
        // The three values are distinct, so each assertion shows which of the common, network and
        // already-bought messages the provider picked.
        val common = 1
        val network = 2
        val alreadyBought = 3
        val messages = PurchaseErrorMessageProviderFactorySearcher().search().create(common, network, alreadyBought)

        assertNull(messages.providePurchaseErrorResId(1)) // the user cancelled
        assertEquals(alreadyBought, messages.providePurchaseErrorResId(7))
        assertEquals(network, messages.providePurchaseErrorResId(-1))
        assertEquals(common, messages.providePurchaseErrorResId(3))
        assertEquals(network, messages.provideLoadSKUDetailsErrorResId(2))
        assertEquals(common, messages.provideLoadSKUDetailsErrorResId(4))
    }
}
