// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), not served by Maven Central.
// Only the members the project calls; it reaches no consent server and keeps the choices in the app's own preferences.
package com.onetrust.otpublishers.headless.Public;

/**
 * What the consent UI tells the app: the banner was shown, the choices were saved, every view was closed (with how).
 */
public abstract class OTEventListener {
    public abstract void onShowBanner();

    public abstract void onConsentUpdated();

    public abstract void allSDKViewsDismissed(String interactionType);
}
