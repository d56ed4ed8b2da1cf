/*
 * Builds the signed POST used by the cloud requests. Set path and, optionally, bodyParams, then
 * call build, which returns null when config.host is not a valid URL.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.security.Sha1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PostRequestBuilder {

    var path: String? = null
    var bodyParams: Map<String, Any>? = null

    suspend fun build(config: HoustonConfig): Request? = withContext(Dispatchers.Default) {

        val urlBuilder = config.host.toHttpUrlOrNull()?.newBuilder() ?: return@withContext null
        path?.let {
            urlBuilder.addEncodedPathSegments(it)
        }
        urlBuilder.addEncodedQueryParameter("api_key", config.apiKey)

        val url = urlBuilder.build() ?: return@withContext null
        // The same timestamp feeds both the X-TIMESTAMP header and the hash, so the two always
        // match.
        val currentTime = System.currentTimeMillis().toString()

        // The signed string is apiKey, "/", path, secret and timestamp. With apiKey "k", path
        // "api/v1/distribute", secret "s" and time "123" it is "k/api/v1/distributes123"; a null
        // path gives "k/s123".
        val hash = Sha1.hash(
            String.format(
                "%s/%s%s%s",
                config.apiKey,
                path.orEmpty(),
                config.apiSecretKey,
                currentTime
            )
        )

        val mediaType = "application/json; charset=utf-8".toMediaType()
        val jo = JSONObject().apply {
            addDeviceInfo(this)
            put("api_key", config.apiKey)

            // These are added after the defaults, so a bodyParams key such as api_key replaces the
            // earlier value.
            bodyParams?.forEach { (key, value) ->
                put(key, value)
            }
        }
        Request.Builder()
            .url(url)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .addHeader("X-TIMESTAMP", currentTime)
            .addHeader("X-AUTH", hash)
            .post(jo.toString().toRequestBody(mediaType))
            .build()
    }

    companion object
}
