package com.brivirel.android.houston

import androidx.annotation.MainThread

interface HoustonCallback<T> {

    /**
     * Called when houston engine fully initialized.
     * @param loader [HoustonConfigLoader] the engine is using.
     */
    @MainThread
    fun onHoustonInitialized(loader: HoustonConfigLoader)

    /**
     * Called when configuration ready to be consumed.
     * This method is trigger on every configuration update.
     * @param config target or base configuration
     */
    @MainThread
    fun onConfigReady(ldTrackId: String, config: T)

    /**
     * Called when fresh configuration is fetched.
     * NOTE. Fresh configuration won't be preloaded into engine, [onConfigReady] won't be triggered.
     * @param config target or base configuration
     */
    @MainThread
    fun onConfigUpdated(config: T)
}
