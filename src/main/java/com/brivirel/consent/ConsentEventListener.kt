package com.brivirel.consent

import com.onetrust.otpublishers.headless.Public.OTEventListener

/**
 * The consent SDK's event listener with every event ignored, so Consent overrides only the ones it handles.
 */
internal abstract class ConsentEventListener : OTEventListener() {

    override fun onShowBanner() {}

    override fun onConsentUpdated() {}

    override fun allSDKViewsDismissed(interactionType: String?) {}
}
