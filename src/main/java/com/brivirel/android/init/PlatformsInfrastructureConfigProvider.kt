/*
 * Supplies the start-up settings the SDK reads, each with a default an implementer can override:
 * free premium tier, Google distribution, a bundled JSON asset path, custom A/B and debug off,
 * server encryption on, dev analytics off, and a default verification selector.
 */
package com.brivirel.android.init

import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.verification.analytics.DefaultVerificationToTrackSelector
import com.brivirel.android.verification.analytics.VerificationToTrackSelector

interface PlatformsInfrastructureConfigProvider {

    fun getCurrentPremiumConfiguration(): PremiumConfiguration = PremiumConfiguration.FREE

    fun getDistribution(): DistributionType = DistributionType.GOOGLE

    fun getConfigAssetPath(): String = "platforms_config.json"

    fun isCustomABTest(): Boolean = false

    fun isDebug(): Boolean = false

    fun verificationToTrackSelector(): VerificationToTrackSelector =
        DefaultVerificationToTrackSelector()

    fun isServerEncryptionEnabled(): Boolean = true

    fun isDevAnalyticsEnabled(): Boolean = false
}
