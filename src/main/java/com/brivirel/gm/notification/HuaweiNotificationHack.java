/*
 * Works out, on devices whose manufacturer string lowercases to "huawei", whether the system
 * notification title text is dark, and passes the result to a callback. It inflates the platform
 * notification template and reads the default color of its title view. The first successful result
 * is kept in an instance cache, so later calls skip the device check and the inflation. On other
 * devices, or when any lookup along the way fails, the callback is not invoked and nothing is
 * cached.
 */
package com.brivirel.gm.notification;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.Locale;

public class HuaweiNotificationHack {

  /**
   * Callback that receives the computed flag; apply calls it before it returns.
   */
  public interface Function {
    void applyTheme(boolean darkText);
  }

  /**
   * Null until a measurement succeeds; after that it holds the value that was passed to the
   * callback.
   */
  private Boolean darkTextCache;

  /**
   * Uses the weighted luminance 0.299 R + 0.587 G + 0.114 B over 255, inverted. For example, white
   * gives darkness 0 (false), black gives 1 (true), and grey 128,128,128 gives about 0.498 (false,
   * just under the threshold).
   */
  private boolean isDarkColor(@ColorInt int color) {
    double darkness = 1.0 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
    if (darkness > 0.5) {
      return true;
    }

    return false;
  }

  @TargetApi(21)
  public void apply(Context context, Function function) {
    // A filled cache implies the Huawei path already ran, so the manufacturer check is not
    // repeated.
    if (darkTextCache != null) {
      function.applyTheme(darkTextCache); // use previously calculated
      return;
    }

    final String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);

    if (!"huawei".equals(manufacturer)) {
      return;
    }

    final String RES_TYPE_LAYOUT = "layout";
    final String RES_PKG_ANDROID = "android";
    final String RES_NAME = "notification_template_material_base";

    final Resources resources = context.getResources();
    // A fully qualified "package:type/name" lookup returns 0 when the platform has no such layout.
    final int resId = resources.getIdentifier(RES_PKG_ANDROID + ":" + RES_TYPE_LAYOUT + "/" + RES_NAME, null, null);
    if (resId == 0) {
      return;
    }

    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated with no parent only so the title view's text colors can be read; the view is never
    // attached.
    View view = inflater.inflate(resId, null);
    if (view == null) {
      return;
    }

    TextView textTitle = view.findViewById(android.R.id.title);
    if (textTitle == null) {
      return;
    }

    ColorStateList colors = textTitle.getTextColors();
    if (colors == null) {
      return;
    }

    // True when the template title color is not dark, for example a white title.
    darkTextCache = !isDarkColor(colors.getDefaultColor());

    function.applyTheme(darkTextCache);
  }
}
