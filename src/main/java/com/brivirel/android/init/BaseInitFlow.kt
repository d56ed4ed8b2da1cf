package com.brivirel.android.init

import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk

/**
 * Provides some runtime info about current platforms support like [app], [infrastructureConfigProvider]
 */
abstract class BaseInitFlow : InitFlow {

    override var initialized = false

    /**
     * Read at construction; AppContext and PlatformsSdk must be ready before any flow is created.
     */
    val app: Application = AppContext.app

    protected val infrastructureConfigProvider = PlatformsSdk.infrastructureConfigProvider
}
