/*
 * Robolectric tests that open onboarding offer activities with offer-screen extras, step them
 * through their pages and check where each one ends. Before each test, setUp installs a TestStore
 * holding the two yearly subscriptions. open then builds an activity with those two product ids
 * and runs it to the resumed state. idle drains the main looper with short sleeps in between.
 * texts flattens the view tree into strings for the price and title checks. Free users must end on
 * a running activity showing "$39.99", while a premium user's activity must finish once the last
 * intro page is passed.
 */
package com.brivirel.gm.sos

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.AppContext
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity
import com.brivirel.goodmornings.R
import com.brivirel.testing.TestStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The onboarding offers of the first start: three intro pages, then the offer, which premium users skip.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingOffersTest {

    /**
     * The offer activities that share the three intro fragments, each paired with the screen id
     * put into its extras. Both the free-user and the premium tests loop over this map, so an
     * entry added here is checked in both cases.
     */
    private val variants = mapOf(
        OldOnboardingOfferActivity::class.java to "oldonboarding",
        FreePaidOnboardingOfferActivity::class.java to "freepaidonboarding",
        ScannerStyleOnboardingOfferActivity::class.java to "scannerstyleonboarding",
        ValuesWithoutPriceOnboardingOfferActivity::class.java to "valueswithoutpriceonboarding"
    )

    @Before
    fun setUp() {
        // open builds its Intent against AppContext.app, so this assignment has to come before any
        // activity is opened.
        AppContext.app = RuntimeEnvironment.getApplication()
        // The "$39.99" price string is what the free-user tests search the screen for. Only the
        // first product is given trial days, and these are the same two ids that open passes.
        TestStore(
            listOf(
                TestStore.subscription(SosConsts.YEARLY_SUB, "$39.99", 39_990_000, trialDays = 3),
                TestStore.subscription(SosConsts.YEARLY_SUB_WITHOUT_TRIAL, "$39.99", 39_990_000)
            )
        ).install()
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragments are attached
     * by the time it returns.
     */
    private fun open(screen: Class<out BaseSosActivity>, screenId: String): AppCompatActivity {
        val products = arrayListOf(SosConsts.YEARLY_SUB, SosConsts.YEARLY_SUB_WITHOUT_TRIAL)
        return Robolectric.buildActivity(screen, Intent(AppContext.app, screen).putExtras(
            OfferScreenVariant(screen, screenId, products, null, "Onboarding", false).extras()
        )).setup().get()
    }

    /**
     * The sleeps give work finishing on other threads time to post back to the main looper before
     * the next idle. A single idle could return before the screen has changed.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Walks the tree depth first and includes hidden views, unlike StatsProgram.texts. Buttons are
     * TextViews too, so their labels appear in the list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Taps "get started" on the first intro page, "next" on the others.
     */
    private fun pageThroughTheIntro(activity: AppCompatActivity) {
        // Pages are found by fragment class name, in this order. first throws if a page is not
        // attached, and the test fails there. On the first page only btnGetStarted exists, so the
        // null from findViewById makes the elvis fall back to btnNext. The !! fails if neither
        // button exists.
        for (page in listOf("MeetSleepzyFragment", "SleepAnalysisFragment", "SnoringFragment")) {
            val view = activity.supportFragmentManager.fragments.first { it.javaClass.simpleName == page }.requireView()
            (view.findViewById<View>(R.id.btnGetStarted) ?: view.findViewById(R.id.btnNext))!!.performClick()
            // Idling after each click lets the next page's fragment attach before the next lookup.
            idle()
        }
    }

    @Test
    fun aFreeUserPagesThroughToTheOfferWithItsPrice() {
        for ((screen, screenId) in variants) {
            val activity = open(screen, screenId)
            idle()
            pageThroughTheIntro(activity)

            // screenId is the assertion message, so a failure names the variant. A substring match
            // is used because the price may sit inside a longer line.
            assertTrue(screenId, texts(activity.window.decorView).any { "$39.99" in it })
            // A finishing activity here would mean the offer was skipped, which only the premium
            // test expects.
            assertFalse(screenId, activity.isFinishing)
        }
    }

    @Test
    fun theValuesOnboardingsPlayTheirPagesThroughToTheOffer() {
        // These variants do not use the three intro fragments. Their pages advance on the looper
        // clock, so the test moves time forward instead of calling pageThroughTheIntro.
        val screens = mapOf(
            ValuesOnboardingOfferActivity::class.java to "valuesboarding",
            ValuesTwoButtonsOnboardingOfferActivity::class.java to "values2buttonsonboarding"
        )
        for ((screen, screenId) in screens) {
            val activity = open(screen, screenId)
            val root = activity.window.decorView
            // The first page's title is the format string filled with the light-phase word.
            val title = activity.getString(R.string.onboarding_title, activity.getString(R.string.onboarding_title_light_phase))
            // idleFor advances the main looper clock by 5 s, which runs the delayed posts of the
            // first page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertTrue(screenId, title in texts(root))

            // The continue button, shown once the first page has played, leads through the sound page to the offer.
            repeat(2) {
                activity.findViewById<View>(R.id.btnContinue)!!.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            }
            // The values header is the check that the offer page has been reached.
            assertTrue(screenId, activity.getString(R.string.sos_values_header) in texts(root))
            assertTrue(screenId, texts(root).any { "$39.99" in it })
            assertFalse(screenId, activity.isFinishing)
        }
    }

    @Test
    fun aPremiumUserEndsOnTheLastIntroPage() {
        // Only a verification result makes a user premium; the test writes what one would.
        AppContext.app.getSharedPreferences("inapp", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
        // The premium flag is committed synchronously before the loop, so every variant opened
        // here reads the user as premium.
        for ((screen, screenId) in variants) {
            val activity = open(screen, screenId)
            idle()
            pageThroughTheIntro(activity)

            // Each variant must close itself after the third intro page instead of showing its
            // offer.
            assertTrue(screenId, activity.isFinishing)
        }
    }
}
