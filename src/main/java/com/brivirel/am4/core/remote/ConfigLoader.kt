/*
 * Fetches the JSON config from the server and falls back to stored or bundled config. With
 * network, load tries getRemoteConfig, and any exception there sends it to loadLocalConfig. That
 * method prefers the last remote JSON saved in the session's LocalSessionManager, then the SDK
 * defaultConfig. A good remote parse saves the raw JSON for that fallback. A JsonParseException is
 * first posted to the server's failure endpoint, encrypted when enabled.
 */
package com.brivirel.am4.core.remote

import android.util.Base64
import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.parseConfig
import com.brivirel.am4.util.AES
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.io
import com.brivirel.device.info.ApplicationInfo
import com.brivirel.device.info.ConnectionManager
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class ConfigLoader(private val am4SdkConfig: Am4SdkConfig) {
    /**
     * The client is built on first use and then shared by every request of this loader; lazy's
     * default mode synchronizes that first build.
     */
    private val clientLazy = lazy(HttpClientFactory)

    /**
     * A null from getRemoteConfig is returned as is; only a thrown exception or a missing network
     * leads to local config.
     */
    suspend fun load(): Config? {
        return if (ConnectionManager.isNetworkAvailable()) {
            try {
                getRemoteConfig()
            } catch (e: Exception) {
                Am4Log.e("Remote config loading error", e)
                loadLocalConfig()
            }
        } else {
            Am4Log.w("No network connection - load local config")
            loadLocalConfig()
        }
    }

    suspend fun getRemoteConfig(): Config? {
        val httpUrl = buildConfigUrl().toHttpUrlOrNull()

        // An unparseable URL throws IllegalStateException, which load turns into the local
        // fallback.
        if (httpUrl == null) {
            Am4Log.e("Invalid config url")
            throw IllegalStateException("Invalid config url")
        }

        val request = Request.Builder()
            .url(httpUrl)
            .build()

        Am4Log.d("Started remote config loading")

        // The blocking execute and the body read both run inside io, and parseResponse throws on
        // any non-2xx code.
        val json = io { parseResponse(httpClient.newCall(request).execute()) }

        val config = parseRemoteConfig(json)

        if (config != null) {
            // Only a non-null parsed config is kept, saved as raw JSON under previousConfig; with
            // no current session nothing is stored.
            currentLocalSessionManager()?.setModuleProperty(PROPERTY_CONFIG, json)
            Am4Log.d("Valid config saved locally")
        }

        return config
    }

    private fun parseResponse(response: Response): String {
        if (!response.isSuccessful) {
            // Closing releases the connection, because a failed response's body is never read.
            response.close()
            throw ResponseException(response.code, response.message)
        }

        return response.body!!.string()
    }

    /**
     * An explicit configUrl wins; otherwise serverUrl S and package P give S/static/P.json.
     */
    private fun buildConfigUrl(): String {
        if (SessionManager.config.configUrl != null) {
            return SessionManager.config.configUrl!!
        }

        return String.format(
            CONFIG_URL_FORMAT,
            SessionManager.config.serverUrl,
            ApplicationInfo.packageName
        )
    }

    private fun loadLocalConfig(): Config? {
        Am4Log.d("Started local config loading")

        val config = loadPreviousConfig()
        if (config != null) return config

        return loadDefaultConfig()
    }

    private fun loadPreviousConfig(): Config? {
        return try {
            currentLocalSessionManager()?.getModuleProperty(PROPERTY_CONFIG)?.let { json ->
                val config = json.parseConfig()
                if (config != null) {
                    Am4Log.d("Previous config loaded:  \n$json")
                    // Because let is inline, this return leaves loadPreviousConfig itself; a null
                    // parse falls through to null.
                    return config
                }
            }
            null
        } catch (e: Exception) {
            // A corrupt stored JSON is logged and treated as absent, so loadLocalConfig moves on
            // to the default.
            Am4Log.e("Previous config error", e)
            null
        }
    }

    private fun loadDefaultConfig(): Config? {
        // defaultConfig is turned into text with toString and parsed; once it exists, its parse
        // result is returned, even when null.
        am4SdkConfig.defaultConfig?.also {
            val config = parseLocalConfig(it.toString())
            if (config != null) {
                Am4Log.d("Local config loaded: \n$it")
            }
            return config
        }

        return null
    }

    /**
     * Only JsonParseException failures are reported and then rethrown, so load falls back to local config.
     */
    private suspend fun parseRemoteConfig(json: String): Config? {
        try {
            val config = json.parseConfig()
            Am4Log.d("Remote config loaded: \n$json")
            return config
        } catch (e: JsonParseException) {
            io { reportParseError(json, e.message ?: "Empty error") }
            throw e
        }
    }

    private fun parseLocalConfig(source: String): Config? {
        try {
            return source.parseConfig()
        } catch (e: Exception) {
            // Every exception is swallowed here, so a bad default yields null.
            Am4Log.e("Unable to parse local config", e)
        }

        return null
    }

    private fun reportParseError(json: String, reason: String) {
        Am4Log.e("Config parsing error")
        // With an unparseable failure URL the report is only logged and skipped, and the caller
        // still rethrows the parse error.
        val url = String.format(CONFIG_FAILED_URL_FORMAT, SessionManager.config.serverUrl).toHttpUrlOrNull()
        if (url == null) {
            Am4Log.e("Invalid config error url")
            return
        }

        val obj = JsonObject()
        obj.addProperty(CONTEXT_JSON, json)
        obj.addProperty(CONTEXT_REASON, reason)
        obj.addProperty(CONTEXT_SDK_VERSION, "2.68.4")
        // With encryption on, the body is Base64 AES ciphertext, though it is still labeled
        // application/json.
        val data = encryptIfEnabled(obj.toString()).toRequestBody("application/json".toMediaTypeOrNull())

        val request = Request.Builder()
            .url(url)
            .post(data)
            .build()

        // A failed report throws ResponseException, which leaves parseRemoteConfig in place of the
        // original JsonParseException.
        parseResponse(httpClient.newCall(request).execute())
    }

    private fun encryptIfEnabled(json: String): String {
        if (!SessionManager.config.encryptionEnabled) {
            return json
        }

        val encryptedJson = AES.encrypt(json, SessionManager.config.secretKey)

        return Base64.encodeToString(encryptedJson, Base64.DEFAULT)
    }

    private fun currentLocalSessionManager(): LocalSessionManager? {
        return SessionManager.session?.localSessionManager
    }

    private object HttpClientFactory : Function0<OkHttpClient> {
        override fun invoke(): OkHttpClient {
            return provideOkHttpClient(HttpClientConfigurer)
        }

        private object HttpClientConfigurer : Function1<OkHttpClient.Builder, Unit> {
            override fun invoke(builder: OkHttpClient.Builder) {
                // As network interceptors these run in this order, so the logger records each
                // request before the other two add their headers.
                builder.addInterceptors(
                    provideLoggingInterceptor(),
                    BrivirelHeaderInterceptor(AppContext.app),
                    ApiKeyInterceptor(ApiKeyProvider)
                )

                builder.connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
                builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
                builder.readTimeout(11000L, TimeUnit.MILLISECONDS)
            }

            private object ApiKeyProvider : Function0<String> {
                override fun invoke(): String {
                    // Read on every request, so a changed apiKey applies to the next call.
                    return SessionManager.config.apiKey
                }
            }
        }
    }

    /**
     * The delegate is captured when the object is built; clientLazy is declared above, so it is
     * already set by then.
     */
    private val httpClient by clientLazy

    companion object {
        private const val PROPERTY_CONFIG = "previousConfig"
        private const val CONFIG_URL_FORMAT = "%s/static/%s.json"
        private const val CONFIG_FAILED_URL_FORMAT = "%s/api/json/failed"

        private const val CONTEXT_JSON = "json"
        private const val CONTEXT_REASON = "reason"
        private const val CONTEXT_SDK_VERSION = "sdkVersion"
    }
}
