/*
 * Fetches a region code from a remote endpoint, stores it in a preferences DataStore, and lets
 * callers read it. update() starts a background coroutine that checks connectivity, calls the
 * remote service and writes the returned region under one string key. observe() streams that key
 * and provide() reads it once. The HTTP client and Retrofit service are built lazily on the first
 * request, and failures are only logged, leaving the stored value as it was.
 */
package com.brivirel.device.info.location

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.device.info.ConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class RegionProvider : CoroutineScope {

    /**
     * The getter creates a new SupervisorJob on every access, so each launch runs under its own
     * fresh parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    // ------------------------ Storage ------------------------ //

    private val dataStore = AppContext.app.regionStore
    private val regionKey = stringPreferencesKey("region")

    /**
     * Emits null until a region has been stored, then emits again after each write made by
     * update().
     */
    fun observe(): Flow<String?> = dataStore.data.map { it[regionKey] }

    /**
     * Returns the value stored at the moment of the call, or null if no update has succeeded yet.
     */
    suspend fun provide(): String? = dataStore.data.map { it[regionKey] }.first()

    // ------------------------ Networking ------------------------ //

    private val httpClient by lazy {
        provideOkHttpClient {
            addInterceptors(
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(AppContext.app)
            )
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            // A timeout throws, and update() catches it and logs it.
            connectTimeout(10_000, TimeUnit.MILLISECONDS)
            readTimeout(11_000, TimeUnit.MILLISECONDS)
        }
    }
    private val remoteService by lazy {
        // The system property overrides the default base URL; Retrofit requires that base URL to
        // end with a slash before resolving the relative path.
        provideRetrofit(
            url = System.getProperty("brivirel.server.region", "https://region-api.example/"),
            gson = provideGson(),
            client = httpClient
        )
            .create(RegionRemoteService::class.java)
    }

    fun update() {
        launch {
            try {
                // When offline, no request is made and the stored region stays unchanged.
                if (!ConnectionManager.isNetworkAvailable()) {
                    Timber.w("No network connection - unable to load region")
                    return@launch
                }

                val response = remoteService.provide()

                // Overwrites the previous region, and active observe() collectors then receive the
                // new value.
                dataStore.edit {
                    it[regionKey] = response.region
                }
            } catch (e: Throwable) {
                // All errors, such as HTTP failures, timeouts or parse errors, end here; nothing
                // is rethrown to the caller.
                Timber.e(e, "Failed to load region")
            }
        }
    }

    companion object
}
