// Stand-in for the SafeDK instrumentation class of the same name, which Maven Central does not serve.
// SafeDK watches ad views for brand safety; here a touch is only let through.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
