package com.brivirel.ads

import android.app.Activity

/**
 * Advertiser settings that the platforms infrastructure config provider may implement.
 */
interface AdvertiserApi {

    /**
     * If true show ads in the app
     */
    fun isAdvertiserEnabled(): Boolean = true

    /**
     * @return a network endpoint that provide a list of advertiser settings to use.
     * If url is blank the advertiser settings url from the app config is used.
     */
    fun advertiserConfigUrl(): String = ""

    /**
     * @return path of the advertiser config in assets
     */
    fun advertiserDefaultConfigAssetPath(): String

    /**
     * If true network connection won't be used to fetch Optimizer settings and assets will be used instead.
     */
    fun useAssetConfigOnly(): Boolean = false

    /**
     * Activity classes treated as app activities for pause and resume forwarding, besides any
     * class under the app package name.
     */
    fun provideAppActivities(): Set<Class<out Activity>>

    /**
     * If true, the network wrappers are told to enable test ads.
     */
    fun enableTestAds(): Boolean = false
}
