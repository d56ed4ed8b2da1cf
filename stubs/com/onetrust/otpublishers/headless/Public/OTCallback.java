// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), not served by Maven Central.
// Only the members the project calls; it reaches no consent server and keeps the choices in the app's own preferences.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);

    void onFailure(OTResponse otErrorResponse);
}
