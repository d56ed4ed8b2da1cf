package com.brivirel.android.verification

import com.brivirel.android.verification.data.VerificationResult

/**
 * Listener for verification result changes.
 */
public fun interface VerificationListener {

    /**
     * Notifies the listener that the verification result changed.
     */
    public fun onVerificationResultChanged(verificationResult: VerificationResult)
}
