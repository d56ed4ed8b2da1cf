/*
 * Removes one promotional consent listener from the shared list in Consent when the observed
 * lifecycle owner is destroyed.
 */
package com.brivirel.consent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PromotionalListenerObserver(
    private val listener: PromotionalConsentListener
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) Consent.promotionalListeners.remove(listener)
    }
}
