/*
 * Loads a JSON config from the network, the disk cache or bundled assets, validates it, caches it
 * and hands it to the app through callbacks. start queues a local cache-or-assets load in
 * startJob, then, holding the mutex, picks a network path from the stored track id, the legacy id
 * or a distribution request, caches the result and delivers onConfigReady. forceRetrieval can
 * deliver the local result first; initialClaimed decides which of the two delivers the initial
 * config. Once start finishes, session events trigger refreshConfig and region changes are written
 * to disk, while redistribute can fetch a new assignment. The mutex keeps start, refresh and
 * redistribute from interleaving their cache writes and notifications.
 */
package com.brivirel.android.houston

import com.brivirel.android.houston.log.HoustonLogger
import com.brivirel.android.houston.log.LegacyLdTrackIdReason
import com.brivirel.android.houston.log.NoInternetReason
import com.brivirel.android.houston.log.OtherInternetErrorReason
import com.brivirel.android.houston.log.TimeoutReason
import com.brivirel.android.houston.log.UserCanceledReason
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.cloud.CloudHoustonStorage
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.utils.similar
import com.brivirel.android.houston.validation.HoustonConfigValidator
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.device.info.UserInfo
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import org.everit.json.schema.ValidationException
import org.json.JSONObject
import java.net.ConnectException
import java.net.SocketTimeoutException
import timber.log.Timber

/**
 * Generic over the converted config type T, which only configConverter produces and the callbacks
 * receive.
 */
@Suppress("UsePropertyAccessSyntax")
internal class HoustonEngine<T : Any>(
    private val scope: CoroutineScope,
    private val callback: HoustonCallback<T>,
    private val attributionCallback: SimpleAttributionCallback,
    private val cloudStorage: CloudHoustonStorage,
    val diskStorage: DiskHoustonStorage,
    private val configValidator: HoustonConfigValidator,
    private val configConverter: HoustonConfigConverter<T>,
    val logger: HoustonLogger,
) : HoustonConfigLoader {

    /**
     * The local load created by start, awaited by forceRetrieval and cleared by
     * notifyInitialConfig, so a forced retrieval after the initial delivery does nothing.
     */
    private var startJob: Deferred<HoustonResponse>? = null

    /**
     * The last response handed to a callback, used to detect unchanged configs and to choose the
     * track id for session refreshes.
     */
    private var currentResponse: HoustonResponse? = null

    /**
     * Locked by start, refreshConfig and redistribute for their whole run.
     */
    private val mutex = Mutex()

    /**
     * Set by whichever of start's network path and forceRetrieval first takes the initial delivery.
     */
    private val initialClaimed = AtomicBoolean(false)

    /**
     * Blocks its thread with runBlocking until the local load finishes, then delivers that result
     * only if the network start has not already claimed the initial delivery.
     */
    internal fun forceRetrieval() {
        startJob?.let {
            Timber.tag("Houston")
                .d("Force config retrieval")
            runBlocking {
                val response = it.await()
                // Nothing to do when the network start already took the initial delivery.
                if (!initialClaimed.compareAndSet(false, true)) return@runBlocking
                // No stored track id means no network start has finished yet, so the skipped
                // network result is logged as a user-canceled missed trace.
                val isInitial = diskStorage.getLdTrackId() == null
                if (isInitial) {
                    logger.changeMissedTraceReason(UserCanceledReason())
                    logger.logMissedTrace()
                }
                val isFirstAfterStart = diskStorage.getLdTrackId() == null
                // The response is written to disk before the callbacks run.
                diskStorage.toCache(response)
                notifyInitialConfig(response, isFirstAfterStart)
            }
        }
    }

    /**
     * Network errors are mapped to a missed-trace reason: SocketTimeoutException to timeout,
     * ConnectException to no internet, anything else to other. The fallback is the bundled asset
     * for the fixed default id.
     */
    private suspend fun requestDistribution(): HoustonResponse {
        Timber.tag("Houston")
            .d("Initiate distribution start")

        val distributionResponse = try {
            cloudStorage.executeDistributionRequest(diskStorage)
        } catch (throwable: Exception) {
            when (throwable) {
                is SocketTimeoutException -> logger.changeMissedTraceReason(TimeoutReason())
                is ConnectException -> logger.changeMissedTraceReason(NoInternetReason())
                else -> logger.changeMissedTraceReason(OtherInternetErrorReason())
            }
            logger.logMissedTrace()
            null
        }
        if (distributionResponse == null) {
            return diskStorage.fromAssets("YYA00001")
        }
        return try {
            validateResponse(distributionResponse, logSource = "distribution request")
        } catch (e: Exception) {
            // The server's track id is kept even when its config fails validation, so the asset
            // for that id is used.
            diskStorage.fromAssets(distributionResponse.ldTrackId)
        }
    }

    /**
     * Unlike the distribution path, network errors are swallowed here without setting a
     * missed-trace reason.
     */
    private suspend fun requestLegacyConfig(ldTrackId: String): HoustonResponse {
        Timber.tag("Houston")
            .d("Initiate legacy start")

        val legacyResponse = try {
            cloudStorage.executeConfigRequest(ldTrackId, diskStorage)
        } catch (e: Exception) {
            null
        }
        // Logged whenever the legacy id equals the default id, whether or not the request
        // succeeded.
        if (ldTrackId == "YYA00001") {
            logger.changeMissedTraceReason(LegacyLdTrackIdReason())
            logger.logMissedTrace()
        }
        return if (legacyResponse == null) {
            diskStorage.fromAssets(ldTrackId)
        } else {
            try {
                validateResponse(legacyResponse, logSource = "app version request")
            } catch (e: Exception) {
                diskStorage.fromAssets(ldTrackId)
            }
        }
    }

    /**
     * Fallback chain: network, then cache, then assets. For example, a timeout leads to the cached
     * response; if its base config is invalid, the asset for ldTrackId is returned.
     */
    private suspend fun loadAppVersionConfig(ldTrackId: String): HoustonResponse {
        Timber.tag("Houston")
            .d("Initiate app version start")
        try {
            val response = cloudStorage.executeConfigRequest(ldTrackId, diskStorage)
            return validateResponse(response, logSource = "app version request")
        } catch (e: Exception) {
            val cachedResponse = diskStorage.fromCache()
            if (cachedResponse != null) {
                return try {
                    validateResponse(cachedResponse, logSource = "cache")
                } catch (ex: Exception) {
                    diskStorage.fromAssets(ldTrackId)
                }
            }
            return diskStorage.fromAssets(ldTrackId)
        }
    }

    /**
     * Makes no network request and passes no logSource, so invalid cached configs are dropped
     * without logging. The asset id is chosen in this order: stored id, then the legacy id, then
     * the default.
     */
    private suspend fun loadFromCacheOrAssets(legacyLdTrackId: String?): HoustonResponse {
        val distributionResponse = try {
            val cachedDistributionResponse = diskStorage.fromCache()
            cachedDistributionResponse?.let {
                validateResponse(it)
            }
        } catch (e: Exception) {
            null
        }
        if (distributionResponse == null) {
            val ldTrackId = diskStorage.getLdTrackId() ?: legacyLdTrackId ?: "YYA00001"
            return diskStorage.fromAssets(ldTrackId)
        }
        return distributionResponse
    }

    private suspend fun notifyConfigUpdated(response: HoustonResponse) {
        Timber.tag("Houston")
            .d("Config updated: %s", response.targetOrBaseConfig)
        // currentResponse is updated before the callback, so comparisons made during the callback
        // already see the new config.
        currentResponse = response
        callback.onConfigUpdated(
            withContext(Dispatchers.Default) {
                configConverter.convert(response.targetOrBaseConfig)
            },
        )
    }

    /**
     * Sends onConfigReady and then an attribution whose initial flag comes from the caller.
     */
    private suspend fun notifyInitialConfig(response: HoustonResponse, initial: Boolean) {
        Timber.tag("Houston")
            .d("Initial config \"%s\":%s", response.ldTrackId, response.targetOrBaseConfig)
        // Clearing the job makes later forceRetrieval calls skip delivery.
        startJob = null
        currentResponse = response
        callback.onConfigReady(
            ldTrackId = response.ldTrackId,
            config = withContext(Dispatchers.Default) {
                configConverter.convert(response.targetOrBaseConfig)
            },
        )
        attributionCallback.onAttributionReady(
            SimpleAttribution(
                ldTrackId = response.ldTrackId,
                initial = initial,
            ),
        )
    }

    /**
     * Runs after each qualifying session event. A new network config, or failing that the cached
     * one, replaces the current config only when it differs.
     */
    private fun refreshConfig(legacyLdTrackId: String) {
        scope.launch {
            // The mutex is released in finally on every path, or later start, refresh and
            // redistribute calls would wait forever.
            mutex.lock()
            try {
                val configResponse = try {
                    validateResponse(
                        cloudStorage.executeConfigRequest(legacyLdTrackId, diskStorage),
                        logSource = "app version request",
                    )
                } catch (e: Exception) {
                    // If the request fails and the cache is empty, configResponse is null and
                    // checkNotNull throws IllegalStateException. The finally block still releases
                    // the mutex.
                    diskStorage.fromCache()?.let { validateResponse(it) }
                }

                checkNotNull(configResponse) {
                    "There has to be a valid cached config at this point"
                }

                // When the content matches what was delivered, neither the cache nor the callback
                // is touched.
                val isTheSame = withContext(Dispatchers.Default) {
                    configResponse.targetOrBaseConfig.similar(currentResponse?.targetOrBaseConfig)
                }

                if (isTheSame) {
                    return@launch
                }

                diskStorage.toCache(configResponse)

                // A cancelled scope still gets the cache write but no callback.
                if (isActive) {
                    notifyConfigUpdated(configResponse)
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * Collects on the IO dispatcher until the scope is cancelled, writing only regions that differ
     * from the previous emission.
     */
    private fun observeRegion() {
        scope.launch(Dispatchers.IO) {
            UserInfo.observeRegion()
                .distinctUntilChanged()
                .collect { region ->
                    diskStorage.setRegion(region)
                }
        }
    }

    /**
     * Only session events equal to 101 trigger a refresh.
     */
    private fun subscribeSessionEvents(legacyLdTrackId: String): Disposable {
        return SessionTracker.getInstance()
            .asObservable()
            .filter { it == 101 }
            .subscribe { refreshConfig(legacyLdTrackId) }
    }

    /**
     * Validates both configs of an input [response].
     * We allow null `targetConfig` so only baseConfig is validated in this case.
     *
     * @return an input [response] if validation succeed, new [HoustonResponse] instance without `targetConfig` field otherwise
     */
    private suspend fun validateResponse(
        response: HoustonResponse,
        logSource: String? = null,
    ): HoustonResponse {
        // An invalid base config is rethrown so callers fall back to the cache or assets. An
        // invalid target config only strips the target.
        try {
            configValidator.validate(response.baseConfig)
        } catch (ex: ValidationException) {
            // Invalid configs are logged only when a logSource is given.
            logSource?.let {
                logger.logInvalidConfig(
                    violation = ex.causingMessage,
                    source = it,
                    invalidConfig = response.baseConfig.toString(),
                )
            }
            throw ex
        }
        response.targetConfig?.let {
            try {
                configValidator.validate(it)
            } catch (ex: ValidationException) {
                logSource?.let {
                    logger.logInvalidConfig(
                        violation = ex.causingMessage,
                        source = it,
                        invalidConfig = response.targetConfig.toString(),
                    )
                }
                // For example, a valid base with an invalid target returns a copy with
                // targetConfig null, so targetOrBaseConfig resolves to the base.
                return HoustonResponse(
                    ldTrackId = response.ldTrackId,
                    rawConfig = response.rawConfig,
                    baseConfig = response.baseConfig,
                    targetConfig = null,
                )
            }
        }
        return response
    }

    fun start(legacyLdTrackId: String? = null) {
        // Starts at once on Default, outside the mutex, so forceRetrieval has a local result to
        // fall back on while the network path runs.
        startJob = scope.async(Dispatchers.Default) {
            loadFromCacheOrAssets(legacyLdTrackId)
        }

        scope.launch {
            mutex.lock()
            logger.startMissedTrace()
            diskStorage.migrateSubLdTrack()
            // The stored id takes precedence over legacyLdTrackId; with neither, a fresh
            // distribution request is made.
            val storedLdTrackId = diskStorage.getLdTrackId()
            val distributionResponse = when {
                storedLdTrackId != null -> loadAppVersionConfig(storedLdTrackId)
                legacyLdTrackId != null -> requestLegacyConfig(legacyLdTrackId)
                else -> requestDistribution()
            }
            logger.clearMissedTrace()

            // Read before toCache below, so it reflects the state before this start.
            val isInitial = diskStorage.getLdTrackId() == null
            val claimed = initialClaimed.compareAndSet(false, true)
            // Cache only when this path takes the initial delivery, or when this result has the same
            // track id as the one already delivered by a forced retrieval. A different track never
            // replaces a config the app already received.
            if (claimed || currentResponse?.ldTrackId == distributionResponse.ldTrackId) {
                diskStorage.toCache(distributionResponse)
            }

            // On cancellation the result may already be cached, but no callback runs and no
            // subscriptions are made.
            if (!isActive) {
                mutex.unlock()
                return@launch
            }

            // Skipped when forceRetrieval already took the initial delivery, so onConfigReady
            // fires at most once per start.
            if (claimed) {
                notifyInitialConfig(distributionResponse, isInitial)
            }

            // Uses the track id already delivered by forceRetrieval, if there was one, instead of
            // the network result.
            subscribeSessionEvents(currentResponse?.ldTrackId ?: distributionResponse.ldTrackId)
            observeRegion()
            mutex.unlock()
        }
    }

    /**
     * Waits delayMillis in a coroutine, then runs forceRetrieval, which blocks that coroutine's
     * thread while awaiting startJob.
     */
    override fun forceConfigRetrieval(delayMillis: Long) {
        scope.launch {
            delay(delayMillis)
            forceRetrieval()
        }
    }

    override suspend fun ldTrack(): String? = diskStorage.getLdTrackId()

    /**
     * A failed request, or a null response, leaves the cache and the callbacks untouched. A
     * successful one is cached through toCacheRedistribute, and reattribution is reported even
     * when the config itself is unchanged.
     */
    override fun redistribute(params: Map<String, String>) {
        scope.launch {
            mutex.lock()
            Timber.tag("Houston")
                .d("Initiate distribution start")
            val distributionResponse = try {
                cloudStorage.executeRedistributionRequest(diskStorage, params)?.let { validateResponse(it) }
            } catch (throwable: Exception) {
                Timber.tag("Houston")
                    .e(throwable, "Redistribution failed")
                null
            }

            if (distributionResponse == null) {
                mutex.unlock()
                return@launch
            }

            diskStorage.toCacheRedistribute(distributionResponse)

            // Checks the scope's job rather than this coroutine's own isActive.
            if (!scope.isActive) {
                mutex.unlock()
                return@launch
            }

            val isTheSame = withContext(Dispatchers.Default) {
                distributionResponse.targetOrBaseConfig.similar(currentResponse?.targetOrBaseConfig)
            }

            if (!isTheSame) {
                notifyConfigUpdated(distributionResponse)
            }

            attributionCallback.onReattributionReady(
                SimpleAttribution(
                    ldTrackId = distributionResponse.ldTrackId,
                ),
            )
            mutex.unlock()
        }
    }

    override suspend fun subLdTracks(): Set<String> {
        // Returns an empty set when nothing is stored.
        return diskStorage.getSubLdTrackIds() ?: emptySet()
    }
}

/**
 * Falls back to an empty string when the exception has no message.
 */
private val ValidationException.causingMessage: String
    get() = message ?: ""

/**
 * Prefers the target config and falls back to the base config when the target is null.
 */
private val HoustonResponse.targetOrBaseConfig: JSONObject
    get() = targetConfig ?: baseConfig
