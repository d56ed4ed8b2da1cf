package com.brivirel.android.transaction.manager.core

import com.brivirel.android.billing.abstraction.init.api.TMServerApi
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.analytics.VerificationToTrackSelector

/**
 * The transaction manager's settings; serverUrl is the verification server's base url.
 */
data class Config(
    val apiKey: String,
    val apiSecretKey: String,
    val adjustAppId: String?,
    val isDebug: Boolean,
    val serverUrl: String,
    val serverApi: TMServerApi,
    val isEncodeRequest: Boolean,
    val needUpdateStatus: Boolean,
    val verificationListener: VerificationListener?,
    val verificationToTrackSelector: VerificationToTrackSelector,
    val adjustPurchaseAttributionToken: String?,
    val trackableProcessors: List<String>
)
