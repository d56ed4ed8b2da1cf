/*
 * Runs Targeting.getTargetConfig on JSON configs under a German default locale, so the country
 * reads as DE and the language as de. It checks which config is chosen: by country, by the first
 * matching section in priority order, and by expressions with OR and AND conditions.
 */
package com.brivirel.android.houston.targeting

import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.brivirel.android.houston.targeting.sandbox"])
class TargetingTest {

    private val defaultLocale = Locale.getDefault()
    private lateinit var storage: DiskHoustonStorage

    /**
     * AppContext.app and the locale must be set before the storage is built and any target call
     * runs. tearDown restores the previous default, so later tests see their own locale.
     */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        Locale.setDefault(Locale.GERMANY)
        storage = DiskHoustonStorage(app, HoustonConfig("key", "secret", "http://127.0.0.1/", "houston/default_config.json"))
    }

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    private fun target(json: String) = runBlocking { Targeting.getTargetConfig(JSONObject(json), storage) }

    @Test
    fun countrySectionPicksTheUsersCountry() {
        val config = target("""{"priority":["COUNTRY"],"COUNTRY":{"DE":{"v":"de"},"US":{"v":"us"}}}""")

        assertEquals("de", config!!.getString("v"))
    }

    @Test
    fun firstSectionInPriorityOrderThatMatchesWins() {
        val json = """{"priority":["NETWORK","LANGUAGE","COUNTRY"],
            "LANGUAGE":{"FR":{"v":"fr"}},
            "COUNTRY":{"DE":{"v":"country"}}}"""

        // NETWORK has no section, and LANGUAGE holds only FR, which German does not match, so
        // COUNTRY's DE entry is used.
        assertEquals("country", target(json)!!.getString("v"))
        // Without a priority list no section is tried, so even a matching COUNTRY entry gives
        // null.
        assertNull(target("""{"COUNTRY":{"DE":{"v":"x"}}}"""))
    }

    @Test
    fun expressionsAreTriedByPriorityAndAllRulesOfAnAndMustHold() {
        val json = """{"priority":["EXPRESSION"],"EXPRESSION":[
            {"priority":1,"expression":{"condition":"OR","rules":[{"id":"COUNTRY","operator":"EQUAL","value":"US"},
                                                                   {"id":"LANGUAGE","operator":"IN","value":["de","fr"]}]},"config":{"v":"or"}},
            {"priority":5,"expression":{"condition":"AND","rules":[{"id":"COUNTRY","operator":"EQUAL","value":"DE"},
                                                                    {"id":"LANGUAGE","operator":"NOT_EQUAL","value":"de"}]},"config":{"v":"and"}},
            {"priority":9,"expression":{"condition":"AND","rules":[{"id":"UNKNOWN","operator":"EQUAL","value":"DE"}]},"config":{"v":"bad"}}
        ]}"""

        // Under de_DE the OR entry matches through its LANGUAGE IN rule. The AND entry fails
        // because the language equals de, and the third entry names an unknown rule id.
        assertEquals("or", target(json)!!.getString("v"))
    }
}
