/*
 * Keeps consent choices in step between the local ConsentStore and the Consent library, in both
 * directions. init launches a background coroutine that waits for the first READY session state
 * and then copies the stored email and push consent into Consent once. It also registers this
 * object as a listener, so later changes reported by Consent are saved back to ConsentStore.
 */
package com.brivirel.am4.consent

import androidx.annotation.Keep
import com.brivirel.am4.AmSessionState
import com.brivirel.am4.SessionManager
import com.brivirel.android.analytics.DataCollectionConsent as ConsentStatus
import com.brivirel.android.analytics.DataCollectionConsent.AUTHORIZED
import com.brivirel.android.analytics.DataCollectionConsent.DENIED
import com.brivirel.android.analytics.DataCollectionConsent.NOT_DETERMINED
import com.brivirel.consent.Consent
import com.brivirel.consent.PromotionalConsentListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@Keep
class ConsentProxyImpl : ConsentProxy, PromotionalConsentListener {
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the whole scope, and the work
     * runs on the IO dispatcher.
     */
    private val innerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Listener callbacks store only AUTHORIZED or DENIED through this mapping, never
     * NOT_DETERMINED.
     */
    private fun Boolean.toConsent(): ConsentStatus = if (this) AUTHORIZED else DENIED

    override fun init() {
        initCurrentState()
        Consent.addPromotionalConsentListener(this)
    }

    private fun initCurrentState() {
        innerScope.launch {
            // Push the stored consent values once, on the first READY state
            SessionManager.state
                .filter { it == AmSessionState.READY }
                .take(1)
                .collect {
                    // A NOT_DETERMINED value is not pushed, so Consent is never told false for a
                    // choice the user has not made.
                    ConsentStore.emailConsent().let {
                        if (it != NOT_DETERMINED) Consent.setEmailConsent(it == AUTHORIZED)
                    }
                    ConsentStore.pushConsent().let {
                        if (it != NOT_DETERMINED) Consent.setPromotionalConsent(it == AUTHORIZED)
                    }
                }
        }
    }

    override fun onPromotionalEmailConsentChanged(isAgreed: Boolean) {
        ConsentStore.setEmailConsent(isAgreed.toConsent())
    }

    override fun onPromotionalPushConsentChanged(isAgreed: Boolean) {
        ConsentStore.setPushConsent(isAgreed.toConsent())
    }
}
