/*
 * Chooses a screen variant from two tables, one keyed by deep-link host and one keyed by spot
 * name.
 */
package com.brivirel.sos

import android.net.Uri
import com.brivirel.sos.variant.ScreenVariant

internal open class DefaultScreenVariantChooser(
    private val spots: Map<String, ScreenVariant>,
    private val hosts: Map<String, ScreenVariant>
) : ScreenVariantChooser {

    /**
     * A null deep link, a missing host or an unknown host all fall through to the spot lookup;
     * null results when neither table matches.
     */
    override fun chooseScreenVariant(spot: String?, deepLink: Uri?): ScreenVariant? =
        findByDeepLink(deepLink) ?: findBySpot(spot)

    private fun findByDeepLink(deepLink: Uri?): ScreenVariant? =
        deepLink?.host?.let(hosts::get)

    private fun findBySpot(spot: String?): ScreenVariant? =
        spot?.let(spots::get)
}
