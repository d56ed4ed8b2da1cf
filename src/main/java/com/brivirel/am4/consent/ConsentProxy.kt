package com.brivirel.am4.consent

import com.brivirel.android.module.Module
import com.brivirel.android.module.OptionalClassFactory

/**
 * Keeps the promotional consents of the consent module and of AM4's user properties in step.
 */
interface ConsentProxy {

    fun init()

    companion object {
        /**
         * The proxy when the consent module is bundled, else null.
         */
        fun create(): ConsentProxy? = OptionalClassFactory()
            .implementationClass("com.brivirel.am4.consent.ConsentProxyImpl")
            .dependsOnModule(Module.Consent)
            .stubCreator(object : OptionalClassFactory.StubCreator {
                override fun createStub(): Any = Unit
            })
            .create() as? ConsentProxy
    }
}
