package com.brivirel.sos.core.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.brivirel.sos.Configurator
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel

/**
 * Base Activity with simple life cycle logs and view model support.
 * Supports configuration change callback [onVariantConfigurationChanged].
 * @param C offer configuration type
 * @param T view model type
 */
abstract class ConfigurableBaseOfferActivity<C : Configurator, T : ConfigurableOfferViewModel<C>> :
    BaseOfferActivity<T>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is added after super.onCreate, so it is registered after the base observers and
        // after the view model's onCreate and initBilling have run.
        viewModel.configuratorLiveData.observe(this, FunctionObserver(ConfiguratorHandler()))
    }

    /**
     * Notifies about view model [ConfigurableOfferViewModel.configuratorLiveData] changed and dispatches
     * current offer configuration type.
     * @param configurator current offer configuration
     */
    open fun onVariantConfigurationChanged(configurator: C) {}

    /**
     * Native function handler
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        /**
         * The base class's FunctionObserver is private and not visible here, hence this copy.
         */
        override fun onChanged(t: T) = function(t)
    }

    private inner class ConfiguratorHandler : (C) -> Unit {
        override fun invoke(configurator: C) {
            onVariantConfigurationChanged(configurator)
        }
    }
}
