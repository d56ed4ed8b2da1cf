/*
 * Declares a restart call that takes the Application object.
 */
package com.brivirel.android.ext

import android.app.Application

interface WebModuleApi {
    fun restart(application: Application)
}
