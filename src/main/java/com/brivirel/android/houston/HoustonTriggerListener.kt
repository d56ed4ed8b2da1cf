/*
 * Routes trigger URLs with the houston scheme to the config loader. Only the redistribute host
 * acts, passing its params to loader.redistribute, and any other host is just logged.
 */
package com.brivirel.android.houston

import android.net.Uri
import com.brivirel.android.trigger.ModuleTriggerListener
import timber.log.Timber

internal class HoustonTriggerListener(
    private val loader: HoustonConfigLoader
) : ModuleTriggerListener {
    private fun handleInternalTrigger(uri: Uri, params: Map<String, String>) {
        Timber.tag("Houston").d("Internal trigger handled by houston")
        when (uri.host) {
            "redistribute" -> loader.redistribute(params)
            else -> Timber.tag("Houston").d("Unknown internal trigger: ${uri.host}")
        }
    }

    override fun trigger(url: String, params: Map<String, String>) {
        val uri = Uri.parse(url)

        if (uri.scheme == "houston") {
            handleInternalTrigger(uri, params)
        }
    }

    companion object
}
