/*
 * Overrides or resets the current window's screen brightness, mapping a 1–100 level onto the
 * window's 0.01–1.0 brightness attribute.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessHelper {

  private static void applyBrightness(float level, Window window) {
    // The params are edited and then written back, because changes take effect only through
    // setAttributes.
    WindowManager.LayoutParams params = window.getAttributes();
    params.screenBrightness = level;
    window.setAttributes(params);
  }

  public static void setBrightness(Activity activity, float level) {
    // Clamps to 1–100 before scaling: 150 gives 1.0, 0 gives 0.01, 42 gives 0.42.
    if (level > 100) {
      level = 100;
    } else if (level < 1) {
      level = 1;
    }

    float newLevel = level / 100f;
    applyBrightness(newLevel, activity.getWindow());
  }

  public static void restoreSystemBrightness(Activity activity) {
    // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, which drops the override so the
    // user's preferred brightness applies again.
    applyBrightness(-1f, activity.getWindow());
  }

}
