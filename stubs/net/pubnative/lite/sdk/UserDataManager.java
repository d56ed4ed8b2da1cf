// Stand-in for the HyBid (Verve / PubNative) SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls.
package net.pubnative.lite.sdk;

public class UserDataManager {
    private Boolean consent;

    public void grantConsent() {
        consent = true;
    }

    public void denyConsent() {
        consent = false;
    }
}
