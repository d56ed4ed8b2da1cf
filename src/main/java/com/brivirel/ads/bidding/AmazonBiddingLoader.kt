/*
 * Fetches an Amazon bid response for a slot and size that subclasses supply, and passes it to a
 * callback. getKeyWords calls fetchKeywords. When bidding is disabled or the slot is empty,
 * fetchKeywords answers null at once. Otherwise it runs receivePayload on a background scope and
 * delivers the result on the main thread. receivePayload turns the SDK's callback into a
 * suspending call that resumes with the response, or with null on failure.
 */
package com.brivirel.ads.bidding

import android.text.TextUtils
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.brivirel.ads.OptimizerLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

abstract class AmazonBiddingLoader {

    /**
     * The SupervisorJob stops one failed fetch from cancelling the scope for later fetches.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    abstract fun getAmazonBiddingSlot(): String?
    abstract fun isAmazonBiddingEnabled(): Boolean
    abstract fun getSize(): DTBAdSize

    private fun fetchKeywords(cb: (DTBAdResponse?) -> Unit) {
        // An empty or null slot counts as disabled, since a request needs a slot for its size.
        if (isAmazonBiddingEnabled() && !TextUtils.isEmpty(getAmazonBiddingSlot())) {
            scope.launch {
                try {
                    val payload = receivePayload()
                    withContext(Dispatchers.Main) {
                        cb(payload)
                    }
                } catch (_: Throwable) {
                }
            }
        } else {
            OptimizerLog.w(TAG, "Keys can't be loaded - not enabled")
            // On this path the callback runs synchronously on the caller's thread, not on the main
            // thread.
            cb(null)
        }
    }

    private suspend fun receivePayload(): DTBAdResponse? = suspendCancellableCoroutine { cont ->
        val dtbAdRequest = DTBAdRequest()
        dtbAdRequest.setSizes(getSize())

        val callback: DTBAdCallback = object : DTBAdCallback {
            override fun onFailure(adError: AdError) {
                val code = adError.code
                val msg = adError.message
                OptimizerLog.d(TAG, "DTBAdCallback onFailure, code:$code, msg:$msg")
                // The isActive check prevents a resume after cancellation or a second resume from
                // repeated SDK callbacks.
                if (cont.isActive)
                    cont.resume(null)
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                OptimizerLog.d(TAG, "DTBAdCallback onSuccess: $dtbAdResponse")
                if (cont.isActive)
                    cont.resume(dtbAdResponse)
            }
        }
        dtbAdRequest.loadAd(callback)
    }

    fun getKeyWords(onReceived: (DTBAdResponse?) -> Unit) {
        OptimizerLog.d(TAG, "Try to load keywords")
        fetchKeywords(onReceived)
    }

    companion object {
        private const val TAG = "AmazonBidding"
    }
}
