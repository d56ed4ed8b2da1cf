// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), not served by Maven Central.
// Only the members the project calls; it reaches no consent server and keeps the choices in the app's own preferences.
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
