package com.brivirel.android

import com.adjust.sdk.OnAttributionChangedListener

/**
 * Implemented by the infrastructure config provider to hear Adjust attribution changes.
 */
interface AdjustExtenderApi {
    fun provideAdjustAttributionChangedListener(): OnAttributionChangedListener
}
