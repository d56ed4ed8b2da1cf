/*
 * Sends verification requests over OkHttp and turns the reply into an InternalVerificationResult.
 * One Gson instance, with custom adapters for billing types and purposes, writes the request and
 * reads the answer, so both directions use the same mapping. An IOException is caught and reported
 * as CANNOT_VERIFY.
 */
package com.brivirel.android.transaction.manager.net

import com.brivirel.android.transaction.manager.core.Config
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.InAppPurposeSerializer
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeDeserializer
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeSerializer
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurpose
import com.brivirel.android.transaction.manager.net.data.ServerInAppPurposeDeserializer
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.verification.data.Status
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.IOException

/**
 * Posts a verification request to the server: POST {serverUrl}{verifyPurchasesPath} with the
 * request as JSON and the api key in X-Api-Key. An OK answer carries the verdicts (VALID); a
 * refusal (4xx) is INVALID; no answer at all is CANNOT_VERIFY.
 */
internal class VerificationServer(private val config: Config) {

    /**
     * One client and one Gson per server instance serve every call.
     */
    private val client = OkHttpClient()
    /**
     * ServerBillingType gets adapters in both directions. Each purpose type gets one: app purposes
     * are only written and server purposes only read.
     */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(ServerBillingType::class.java, ServerBillingTypeSerializer())
        .registerTypeHierarchyAdapter(ServerBillingType::class.java, ServerBillingTypeDeserializer())
        .registerTypeHierarchyAdapter(ServerInAppPurpose::class.java, ServerInAppPurposeDeserializer())
        .registerTypeHierarchyAdapter(InAppPurpose::class.java, InAppPurposeSerializer())
        .registerTypeAdapter(Parameters::class.java, Parameters.Serializer())
        .create()

    /**
     * execute() blocks the current thread until the call ends, so this should run off the main
     * thread.
     */
    fun verify(request: VerificationRequest): InternalVerificationResult {
        val httpRequest = Request.Builder()
            .url(config.serverUrl + config.serverApi.verifyPurchasesPath)
            .header("X-Api-Key", config.apiKey)
            .post(gson.toJson(request).toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            // use closes the response, and with it the body stream, once the result has been
            // built.
            client.newCall(httpRequest).execute().use { response ->
                when {
                    // Any 2xx answer is taken as the verdict list, parsed straight from the body
                    // stream.
                    response.isSuccessful -> InternalVerificationResult(
                        Status.VALID,
                        gson.fromJson(response.body!!.charStream(), ServerPurchaseVerificationResult::class.java)
                    )
                    // Only 4xx codes give INVALID. Any other failing code, such as a 5xx, falls to
                    // CANNOT_VERIFY, so a server error does not mark purchases invalid.
                    response.code in 400..499 -> InternalVerificationResult(Status.INVALID)
                    else -> InternalVerificationResult(Status.CANNOT_VERIFY)
                }
            }
        } catch (e: IOException) {
            // Timeouts and connection failures arrive as IOException and are logged only at debug
            // level.
            Timber.tag("TransactionManager").d(e, "Verification request failed")
            InternalVerificationResult(Status.CANNOT_VERIFY)
        }
    }
}
