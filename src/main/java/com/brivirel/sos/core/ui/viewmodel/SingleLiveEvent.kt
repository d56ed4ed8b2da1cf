package com.brivirel.sos.core.ui.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages. This avoids a common problem with events: on configuration
 * change (like rotation) an update can be emitted if the observer is active. This LiveData only
 * calls the observable if there's an explicit call to set Value or call. An AtomicBoolean tracks
 * whether a value is pending delivery.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * The flag is true from setValue until the first wrapped observer consumes the value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>,
    ) {
        // Only the first observer to consume the pending flag receives a value. The others see
        // false and skip it.
        if (hasActiveObservers()) {
            Timber.v("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is set before super.setValue because super dispatches to active observers
        // synchronously. They would see false otherwise.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // This goes through setValue, so observers receive null as a fresh event.
        value = null
    }
}
