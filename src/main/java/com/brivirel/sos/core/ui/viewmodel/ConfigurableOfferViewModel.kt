package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.sos.Configurator
import org.json.JSONException

/**
 * Base view model for sos screens that represents [Configurable]
 *
 * @param <T> configurator type for this SOS type for compile time safe
 */
abstract class ConfigurableOfferViewModel<T : Configurator> : BaseOfferViewModel {

    /**
     * A SingleLiveEvent is used so each configurator reaches an observer once. It is not delivered
     * again when an observer re-subscribes, for example after rotation.
     */
    private val configuratorEvent: MutableLiveData<T> = SingleLiveEvent()

    /**
     * @return live event that [onConfiguratorChanged] pushed into
     */
    val configuratorLiveData: LiveData<T> = configuratorEvent

    /**
     * A JSONException thrown by the base constructor propagates to the caller.
     */
    @Throws(JSONException::class)
    constructor(screenExtras: Bundle?, application: Application) : super(screenExtras, application)

    /**
     * Called when configurator updated.
     *
     * @param configurator [Configurator] that changed
     *
     * @see configuratorLiveData
     */
    @CallSuper
    open fun onConfiguratorChanged(configurator: T) {
        // postValue may be called off the main thread. Several posts made before delivery collapse
        // into the last one.
        configuratorEvent.postValue(configurator)
    }

    companion object {
        /**
         * Key for extra that contains sos variant. Used for compile time safe extra key.
         */
        const val EXTRA_SCREEN_VARIANT: String = "screen variant"
    }
}
