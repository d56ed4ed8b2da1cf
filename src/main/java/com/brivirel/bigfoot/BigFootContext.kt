/*
 * Holds the Application for BigFoot's other objects; reading app before init throws.
 */
package com.brivirel.bigfoot

import android.app.Application

internal object BigFootContext {

    lateinit var app: Application
        private set

    fun isInitialized(): Boolean = ::app.isInitialized

    fun init(application: Application) {
        app = application
    }
}
