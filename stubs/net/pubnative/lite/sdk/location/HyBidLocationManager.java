// Stand-in for the HyBid (Verve / PubNative) SDK class of the same name, which Maven Central does not serve.
// Only the members the project calls; it reads no location.
package net.pubnative.lite.sdk.location;

public class HyBidLocationManager {
    private boolean updating;

    public void startLocationUpdates() {
        updating = true;
    }

    public void stopLocationUpdates() {
        updating = false;
    }
}
