/*
 * Exposes a single provider method that returns an InterstitialApi.
 */
package com.brivirel.android.ext

import com.brivirel.android.interstitial.InterstitialApi

interface AdvertiserModuleApi {
    fun provideInterstitialApi(): InterstitialApi
}
