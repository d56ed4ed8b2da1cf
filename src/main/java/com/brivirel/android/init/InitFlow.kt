package com.brivirel.android.init

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder

/**
 * Provides functionality to initialize necessary platform modules based on
 * [Module]s existence in build and on Platforms SDK's config.
 *
 * @see Module
 */
interface InitFlow {

    /**
     * Defaults to the SDK-wide config holder, so callers may omit the argument.
     */
    fun init(configHolder: ConfigHolder = PlatformsSdk.configHolder)

    /**
     * The flag shows whether initialization finished.
     */
    var initialized: Boolean

}
