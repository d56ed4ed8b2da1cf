/*
 * Starts the consent module from the platform config. If a consent section is present, it is
 * copied into a ConsentConfig and passed to Consent.initialize; otherwise the module logs that its
 * config is absent.
 */
package com.brivirel.consent

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
class ConsentModuleInitializer : ModuleInitializer {

    override fun initModule(app: Application, config: Config) {
        config.consentConfig?.let {
            // build() throws if either copied value is null.
            com.brivirel.consent.config(ConsentConfigCopier(it))
        }?.let {
            Consent.initialize(it)
        } ?: Module.Consent.logModuleConfigAbsent()
    }
}
