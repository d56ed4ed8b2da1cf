package com.brivirel.sos

import android.net.Uri
import com.brivirel.sos.variant.ScreenVariant

/**
 * Maps a spot name or deep link to the screen variant to show; null means no match.
 */
interface ScreenVariantChooser {

    /**
     * Choose the most preferred SOS variant.
     *
     * @param spot spot
     * @param deepLink deeplink
     * @return [ScreenVariant]
     */
    fun chooseScreenVariant(spot: String?, deepLink: Uri?): ScreenVariant?
}
