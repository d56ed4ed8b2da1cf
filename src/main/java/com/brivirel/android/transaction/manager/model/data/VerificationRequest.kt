package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.transaction.manager.net.data.ServerDeviceData
import com.brivirel.android.transaction.manager.net.data.ServerPurchase
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.history.ServerPurchaseHistory
import com.brivirel.android.verification.data.Status

/**
 * The body posted to the verification server. updateStatus asks the server for the current status
 * of each purchase, not only to record them.
 */
data class VerificationRequest(
    val purchases: List<ServerPurchase> = emptyList(),
    val history: ServerPurchaseHistory? = null,
    val device: ServerDeviceData? = null,
    val updateStatus: Boolean = false
)

/**
 * The server's answer; serverVerificationResult is null unless the status is VALID.
 */
data class InternalVerificationResult(
    val status: Status,
    val serverVerificationResult: ServerPurchaseVerificationResult? = null
)
