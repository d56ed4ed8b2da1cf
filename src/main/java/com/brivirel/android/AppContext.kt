package com.brivirel.android

import android.app.Application

/**
 * Holds the application for the whole SDK; read app or get() only after init, or lateinit throws.
 */
object AppContext {
    /**
     * @return provided application's [Context]
     */
    lateinit var app: Application

    fun get(): Application = app

    val isInitialized get() = ::app.isInitialized

    /**
     * Necessary for library-specific initialization.
     * Call it before any subsequent call to Sdk
     * @param app the application context to use for all queries
     * to global information about the application environment
     */
    @Synchronized
    fun init(app: Application) {
        // Only the first call stores the application; later calls keep the first one.
        if (!isInitialized) {
            AppContext.app = app
        }
    }
}
