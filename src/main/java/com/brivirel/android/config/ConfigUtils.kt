/*
 * Extension helpers that pick the config entry matching the current PlatformsSdk distribution type
 * and premium flag, start module initializers with that config, and check that a ConfigHolder is
 * complete. Each lookup takes the first match at each level and uses !!, so a missing level throws
 * rather than returning null. Every initializer call is surrounded by the module's beforeInit and
 * afterInit events on PlatformsSdk.initFlowProcessSubject.
 */
package com.brivirel.android.config

import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module

/**
 * Returns value by [key] from application configs linked to current platform sdk
 * params:
 * a. distribution type
 * b. "premium/non-premium" configuration type
 */
fun ConfigHolder.byKey(key: String): String {
    // A null appConfigs, no matching distribution, no matching premium entry or an absent key each
    // throws NullPointerException.
    return appConfigs
        ?.firstOrNull { it.distributionType == PlatformsSdk.distributionType }!!
        .configs
        .firstOrNull { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }!!
        .keys[key]!!
}

fun ConfigHolder.config(): Config {
    // This reads platformDistributionConfigs rather than appConfigs, but follows the same
    // first-match and throw rules as byKey.
    return platformDistributionConfigs
        ?.firstOrNull { it.distributionType == PlatformsSdk.distributionType }!!
        .configs
        .firstOrNull { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }!!
}

fun Config.initModuleIfExistWithConfig(module: Module, application: Application = AppContext.app) {
    // A module without an initializer is skipped and publishes no events.
    module.moduleInitializer?.let {
        PlatformsSdk.initFlowProcessSubject.onNext(module.beforeInit)
        it.initModule(application, this)
        PlatformsSdk.initFlowProcessSubject.onNext(module.afterInit)
    }
}

fun Config.initModulesIfExistWithConfig(vararg modules: Module) {
    // Modules are initialized in argument order, each with the default AppContext.app.
    modules.forEach { initModuleIfExistWithConfig(it) }
}

fun Config.isBillingEnabled(): Boolean {
    return transactionManagerConfig != null
}

fun Config.isHoustonEnabled(): Boolean {
    return houstonConfig != null
}

fun ConfigHolder.isValid(): Boolean {
    // A null or empty list counts as invalid, and so does a distribution with no configs; all()
    // stops at the first invalid entry.
    return platformDistributionConfigs
        ?.let { configs ->
            configs.isNotEmpty() && configs.all { distributionConfig ->
                distributionConfig.configs.isNotEmpty() && distributionConfig.configs.all { it.isValid() }
            }
        }
        ?: false
}

fun DistributionConfig<ValidConfig>.isValid(): Boolean {
    return configs.isNotEmpty() && configs.all { it.isValid() }
}
