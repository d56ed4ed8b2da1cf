package com.brivirel.consent

/**
 * Listener for showing and dismissing events.
 */
@Suppress("UsePropertyAccessSyntax")
interface ConsentListener {

    /**
     * Called when Consent SDK has been initialized.
     */
    fun onInitialized() {}

    /**
     * Called when the consent dialogue is shown.
     */
    fun onShow() {}

    /**
     * Called when the consent dialogue is dismissed.
     */
    fun onDismiss() {}

    /**
     * Called when consent is changed.
     */
    fun onConsentChanged() {}

    /**
     * Called when the Consent SDK encounters an error.
     *
     * @param exception exception containing cause.
     */
    fun onError(exception: ConsentException) {}
}
