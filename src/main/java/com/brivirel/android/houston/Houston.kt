/*
 * Assembles and starts the config engine. The Builder collects a context, config, converter and
 * two callbacks, and throws if any of them is missing. It then builds a HoustonEngine wired to
 * cloud and disk storage, a validator and a logger, and starts it with the optional LD track id.
 * Building also stores a process-wide Houston instance holding the config and ConnectionManager,
 * which internal code reads through get(). The engine gets the process lifecycle scope, so its
 * work is tied to the app process rather than to any screen.
 */
package com.brivirel.android.houston

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivirel.android.houston.log.HoustonLogger
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.storage.cloud.CloudHoustonStorage
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.validation.HoustonConfigValidator

class Houston private constructor(
    internal val config: HoustonConfig,
    internal val connectionManager: ConnectionManager
) {
    companion object {
        const val TAG = "Houston"

        /**
         * Stays null until build() runs, and each later build replaces it.
         */
        private var instance: Houston? = null

        private fun initialize(config: HoustonConfig, connectionManager: ConnectionManager) {
            instance = Houston(config, connectionManager)
        }

        internal fun get(): Houston? = instance
    }

    class Builder<T : Any> {
        private var context: Context? = null
        private var config: HoustonConfig? = null
        private var converter: HoustonConfigConverter<T>? = null
        private var callback: HoustonCallback<T>? = null
        private var simpleCallback: SimpleAttributionCallback? = null
        private var ldTrackId: String? = null

        fun withContext(context: Context): Builder<T> {
            // Keeps only the application context, so the builder and engine never hold on to an
            // Activity.
            this.context = context.applicationContext
            return this
        }

        fun withConfig(config: HoustonConfig): Builder<T> {
            this.config = config
            return this
        }

        fun withConfigConverter(converter: HoustonConfigConverter<T>): Builder<T> {
            this.converter = converter
            return this
        }

        fun withCallback(callback: HoustonCallback<T>): Builder<T> {
            this.callback = callback
            return this
        }

        fun withSimpleCallback(simpleCallback: SimpleAttributionCallback): Builder<T> {
            this.simpleCallback = simpleCallback
            return this
        }

        fun withLdTrackId(ldTrackId: String?): Builder<T> {
            // A blank id becomes null, so "   " reaches start as null.
            this.ldTrackId = ldTrackId?.takeIf { it.isNotBlank() }
            return this
        }

        fun build(): HoustonConfigLoader {
            // The checks run in this order, so the exception names the first missing value.
            // ldTrackId is the only optional input.
            val context = context ?: throw IllegalArgumentException("Provide context")
            val config = config ?: throw IllegalArgumentException("Provide config")
            val converter =
                converter ?: throw IllegalArgumentException("Provide config converter")
            val callback = callback ?: throw IllegalArgumentException("Provide callback")
            val simpleCallback =
                simpleCallback ?: throw IllegalArgumentException("Provide simpleCallback")

            val connectionManager = ConnectionManager(context)
            // This runs before the engine is created, so get() already returns the new instance
            // when start runs.
            initialize(config, connectionManager)
            val lifecycleScope = ProcessLifecycleOwner.get().lifecycleScope
            return HoustonEngine(
                lifecycleScope,
                callback,
                simpleCallback,
                CloudHoustonStorage(config, connectionManager),
                DiskHoustonStorage(context, config),
                HoustonConfigValidator(context, config),
                converter,
                HoustonLogger(context)
            ).also {
                it.start(ldTrackId)
            }
        }
    }
}
