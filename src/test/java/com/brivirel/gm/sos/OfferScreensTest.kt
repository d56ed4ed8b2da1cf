/*
 * Opens each offer activity directly with the extras that OfferScreenVariant builds, then checks
 * prices, headers, closing, failure dialogs and events. Most tests install TestStore, which knows
 * the two yearly subscriptions at "$39.99". Two tests instead start the local server from
 * stubs/server, point hosts at it and initialise TransactionManager, so prices and purchase
 * answers come from that server. One test collects BigFoot events through an interceptor and
 * checks their order and data.
 */
package com.brivirel.gm.sos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivirel.android.AppContext
import com.brivirel.android.config.Config
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.BigFootEventInterceptor
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.gm.sos.freepaid.FreePaidOfferActivity
import com.brivirel.gm.sos.itranslate.ItranslateOfferActivity
import com.brivirel.gm.sos.olditranslate.OldItranslateOfferActivity
import com.brivirel.gm.sos.scannerstyle.ScannerStyleOfferActivity
import com.brivirel.gm.sos.values.ValuesOfferActivity
import com.brivirel.gm.sos.valuestwobuttons.ValuesTwoButtonsOfferActivity
import com.brivirel.gm.sos.valueswithoutprice.ValuesWithoutPriceOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.sos.variant.full.FullOfferFeaturesLayoutManager
import com.brivirel.sos.variant.initial.InitialOfferFeaturesLayoutManager
import com.brivirel.server.LocalServer
import com.brivirel.testing.TestStore
import com.brivirel.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Paths
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The offer screens as the offer router opens them, on the billing product details of the store.
 */
@RunWith(RobolectricTestRunner::class)
class OfferScreensTest {

    /**
     * Products handed to a screen when a test passes none of its own; they are the two ids
     * TestStore knows.
     */
    private val products = arrayListOf(SosConsts.YEARLY_SUB, SosConsts.YEARLY_SUB_WITHOUT_TRIAL)
    /**
     * 39_990_000 matches "$39.99" at a million units per dollar (39.99 × 1,000,000). Only the
     * first product has a trial, of 3 days.
     */
    private val store = TestStore(
        listOf(
            TestStore.subscription(SosConsts.YEARLY_SUB, "$39.99", 39_990_000, trialDays = 3),
            TestStore.subscription(SosConsts.YEARLY_SUB_WITHOUT_TRIAL, "$39.99", 39_990_000)
        )
    )

    @Before
    fun setUp() {
        // Set before any screen opens, because open builds its intent from AppContext.app.
        AppContext.app = RuntimeEnvironment.getApplication()
    }

    /**
     * Puts the variant's extras and a "source" extra on the launch intent, then runs the activity
     * through setup() (create, start, resume, visible) and returns it.
     */
    private fun <T : Activity> open(screen: Class<T>, screenId: String, products: ArrayList<String> = this.products) =
        Robolectric.buildActivity(screen, Intent(AppContext.app, screen).putExtras(
            OfferScreenVariant(screen as Class<out BaseSosActivity>, screenId, products, null, "Settings", false)
                .extras().apply { putString("source", "Settings") }
        )).setup().get()

    /**
     * Collects the text of every TextView under the view, depth first in child order. Buttons
     * extend TextView, so their labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachOfferScreenShowsThePriceFromTheStoreAndCloses() {
        store.install()
        // Maps each screen class to its screen id and to the string resource of the header it must
        // show.
        val screens = mapOf(
            ItranslateOfferActivity::class.java to ("itranslate" to R.string.sos_itranslate_header),
            OldItranslateOfferActivity::class.java to ("olditranslate" to R.string.sos_old_itranslate_title),
            FreePaidOfferActivity::class.java to ("freepaid" to R.string.sos_free_paid_title),
            ValuesOfferActivity::class.java to ("valuesonboarding" to R.string.sos_values_header),
            ValuesTwoButtonsOfferActivity::class.java to ("values2buttons" to R.string.sos_values_header),
            ValuesWithoutPriceOfferActivity::class.java to ("valueswithoutprice" to R.string.sos_values_header),
            ScannerStyleOfferActivity::class.java to ("scannerstyle" to R.string.sos_scanner_style_title)
        )
        for ((screen, spot) in screens) {
            val (screenId, header) = spot
            val activity = open(screen, screenId)
            val root = activity.window.decorView
            // The price appears only after the store answers, so the test waits for any text that
            // contains it.
            waitFor { texts(root).any { "$39.99" in it } }
            // The screen id is the assertion message, so a failure names the screen.
            assertTrue(screenId, activity.getString(header) in texts(root))

            // Only this screen's description is checked: YEARLY_SUB has a trial, so the with-trial
            // year text is filled in with the price.
            if (activity is ItranslateOfferActivity) {
                assertEquals(activity.getString(R.string.sos_desc_year_with_trial, "$39.99"),
                    activity.findViewById<TextView>(R.id.description)!!.text.toString())
            }
            (activity.findViewById<View>(R.id.btnClose) ?: activity.findViewById(R.id.tvClose))!!.performClick()
            // Screens name their close control either btnClose or tvClose. Clicking whichever
            // exists must finish the activity.
            assertTrue(screenId, activity.isFinishing)
        }
    }

    /**
     * The program's start with the local server: the transaction manager's store is the store stand-in.
     */
    private fun onTheStoreStandIn(test: () -> Unit) {
        val server = LocalServer.start(Paths.get("stubs/server"), 0)
        // pointHosts runs before TransactionManager is initialised, so the module talks to this
        // server from its start.
        server.pointHosts()
        // finally stops the server even when the body fails, so later tests do not run against it.
        try {
            TransactionManager.initModule(RuntimeEnvironment.getApplication(), Config())
            test()
        } finally {
            server.stop()
        }
    }

    @Test
    fun anOfferScreenShowsTheProductPriceAndTrialOfTheStoreStandIn() = onTheStoreStandIn {
        // TestStore is not installed here, and MONTHLY_SUB is not one of its products. The price
        // and trial therefore come from the server.
        val activity = open(ItranslateOfferActivity::class.java, "itranslate", arrayListOf(SosConsts.MONTHLY_SUB))
        val description = activity.findViewById<TextView>(R.id.description)!!
        waitFor { description.text.isNotEmpty() }

        // "$6.99" in the with-trial month text means the server reports a trial for the monthly
        // product.
        assertEquals(activity.getString(R.string.sos_desc_month_with_trial, "$6.99"), description.text.toString())
    }

    @Test
    fun subscribeReachesTheStoreStandInWhichAnswersUnpaidAndTheScreenShowsTheFailure() = onTheStoreStandIn {
        // A product with a free-trial offer, and one with its base plan only.
        for (product in listOf(SosConsts.MONTHLY_SUB, SosConsts.YEARLY_SUB_WITHOUT_TRIAL)) {
            // Run once with MONTHLY_SUB and once with YEARLY_SUB_WITHOUT_TRIAL, each on a freshly
            // opened screen.
            val activity = open(ItranslateOfferActivity::class.java, "itranslate", arrayListOf(product))
            waitFor { activity.findViewById<TextView>(R.id.description)!!.text.isNotEmpty() }
            activity.findViewById<View>(R.id.btnSubscribe)!!.performClick()

            waitFor { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // With or without a trial, the purchase ends in the common error message. The product
            // id is the assertion message.
            assertEquals(product, activity.getString(com.brivirel.sos.R.string.sos_common_error_message),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.dismiss()
            // Idling the main looper runs the dismiss handling, after which the screen must be
            // finishing.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(product, activity.isFinishing)
        }
    }

    @Test
    fun theFeatureListLayoutManagersCanBeMadeAndDoNotScroll() {
        // Both can be made with no arguments, and neither scrolls vertically.
        assertFalse(FullOfferFeaturesLayoutManager().canScrollVertically())
        assertFalse(InitialOfferFeaturesLayoutManager().canScrollVertically())
    }

    @Test
    fun aSpotShownBeforeTheRemoteConfigArrivesGetsItsOffer() {
        // The app has just started: the platform start has handed on no remote config yet.
        val variant = SosVariantChooser().chooseScreenVariant("Settings", null) as OfferScreenVariant

        // Even with a null config, the spot "Settings" gets ItranslateOfferActivity.
        assertEquals(ItranslateOfferActivity::class.java, variant.variantClass)
    }

    @Test
    fun thePlayStoreAnswersUnpaidAndTheScreenShowsTheFailure() {
        // Neither the local server nor TestStore is set up here. The error dialog shows on opening
        // without any click, and dismissing it finishes the screen.
        TransactionManager.initModule(RuntimeEnvironment.getApplication(), Config())
        val activity = open(ItranslateOfferActivity::class.java, "itranslate")

        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(com.brivirel.sos.R.string.sos_common_error_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theOfferAndCheckoutEventsReachBigFoot() {
        store.install()
        val events = CopyOnWriteArrayList<BigFootEvent>()
        // Registered before the screen opens, so "Premium Screen Shown" is captured. The list is
        // copy-on-write, so waitFor can read it while the interceptor adds events.
        BigFoot.registerInterceptor(object : BigFootEventInterceptor {
            override fun intercept(appEvent: BigFootEvent) {
                events += appEvent
            }
        })
        val activity = open(ItranslateOfferActivity::class.java, "itranslate")
        waitFor { texts(activity.window.decorView).any { "$39.99" in it } }

        // The store answers the purchase flow unpaid (the user cancelled), and the screen stays.
        activity.findViewById<View>(R.id.btnSubscribe)!!.performClick()
        // Close is clicked only after "Checkout Failed" has been seen, which fixes the order of
        // the last two events.
        waitFor { events.any { it.name == "Checkout Failed" } }
        activity.findViewById<View>(R.id.btnClose)!!.performClick()
        waitFor { events.any { it.name == "Premium Screen Closed" } }

        // Only the Premium and Checkout events are compared, in order, so any other events do not
        // affect the check.
        assertEquals(listOf("Premium Screen Shown", "Premium Option Selected", "Checkout Failed", "Premium Screen Closed"),
            events.map { it.name }.filter { it.startsWith("Premium") || it.startsWith("Checkout") })
        val failed = events.first { it.name == "Checkout Failed" }
        // The product is YEARLY_SUB, the first default product. Screen id and source match the
        // values open() passed in.
        assertEquals(SosConsts.YEARLY_SUB, failed.data.getString("Product ID"))
        assertEquals("itranslate", failed.data.getString("Screen ID"))
        assertEquals("Settings", failed.data.getString("Source"))
        assertEquals("1", failed.data.getString("Reason"))
    }
}
