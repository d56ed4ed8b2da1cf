/*
 * Copies the platform config's consent ID and URL into a builder. Since it is a builder lambda, it
 * can be passed straight to config().
 */
package com.brivirel.consent

internal class ConsentConfigCopier(
    private val consentConfig: com.brivirel.android.config.ConsentConfig
) : (ConsentConfigBuilder) -> Unit {

    override fun invoke(configBuilder: ConsentConfigBuilder) = configure(configBuilder)

    private fun configure(configBuilder: ConsentConfigBuilder) {
        configBuilder.appId = consentConfig.appId
        configBuilder.appUrl = consentConfig.appUrl
    }
}
