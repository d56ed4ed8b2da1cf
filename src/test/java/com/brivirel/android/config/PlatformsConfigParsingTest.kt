/*
 * Parses the platform config JSON through Gson with the StagFactory adapters and checks how it
 * maps into ConfigHolder. It covers the app and platforms lists, each platform section's fields,
 * enums read from lower-case names, and the validity flag.
 */
package com.brivirel.android.config

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlatformsConfigParsingTest {

    private val gson = GsonBuilder().registerTypeAdapterFactory(StagFactory()).create()

    @Test
    fun platformsConfigReadsEverySection() {
        val json = """
            {"app":[{"distribution_type":"google","configs":[{"premium_configuration":"free","keys":{"wl_feed_key":"k1"}}]}],
             "platforms":[{"distribution_type":"google","configs":[{"premium_configuration":"premium",
               "appmessages":{"api_key":"a","server_url":"http://s/","events_batch_sending_interval":15,"fallback_config":{"id":"f"}},
               "houston":{"api_key":"h","api_secret_key":"hs","config_url":"http://c/"},
               "bigfoot":{"app_sku":"sku","submit_url":"http://b/","events_batch_size":5,"mute":true,"parameters":{"p":"v"}},
               "adjust":{"adjust_app_token":"t","adjust_app_secret_id":7},
               "transaction_manager":{"need_update_status":true,"trackable_processors":["gp"]},
               "unknown_section":{"x":1}}]}]}
        """.trimIndent()

        // The unknown_section entry in the JSON is skipped without failing the parse.
        val holder = gson.fromJson(json, ConfigHolder::class.java)

        val app = holder.appConfigs[0]
        assertEquals(DistributionType.GOOGLE, app.distributionType)
        assertEquals("k1", app.configs[0].keys["wl_feed_key"])
        val config = holder.platformDistributionConfigs[0].configs[0]
        assertEquals(PremiumConfiguration.PREMIUM, config.premiumConfiguration)
        // Numbers land in the field types the model declares: 15 and 7 as Long and 5 as Int,
        // otherwise these boxed comparisons would fail.
        assertEquals(15L, config.am4Config.eventsBatchSendingInterval)
        // fallback_config stays a raw Gson JsonObject rather than a typed model.
        assertEquals("f", config.am4Config.fallbackConfig.get("id").asString)
        assertEquals("hs", config.houstonConfig.apiSecretKey)
        assertEquals(5, config.bigFootConfig.eventsBatchSize)
        assertEquals(true, config.bigFootConfig.mute)
        assertEquals("v", config.bigFootConfig.parameters["p"])
        assertEquals(7L, config.adjustConfig.adjustAppSecretId)
        assertTrue(config.transactionManagerConfig.needUpdateStatus)
        assertEquals(listOf("gp"), config.transactionManagerConfig.trackableProcessors)
        // Having no consent section leaves consentConfig null, yet the config still counts as
        // valid.
        assertNull(config.consentConfig)
        assertTrue(config.isValid)
    }

    @Test
    fun unknownNamesReadAsNullAndLeaveTheConfigInvalid() {
        val holder = gson.fromJson(
            """{"platforms":[{"distribution_type":"nowhere","configs":[{"premium_configuration":"gold"}]}]}""",
            ConfigHolder::class.java
        )

        val distribution = holder.platformDistributionConfigs[0]
        // Names outside the enums, nowhere and gold, come out null instead of failing the parse.
        assertNull(distribution.distributionType)
        assertNull(distribution.configs[0].premiumConfiguration)
        // With a null premium configuration and no sections, the config reports itself invalid.
        assertFalse(distribution.configs[0].isValid)
    }
}
