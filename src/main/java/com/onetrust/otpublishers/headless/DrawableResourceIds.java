/*
 * Holds drawable resource ids: 2131230720 (0x7f080000) plus 0x01e2 = 482 gives 2131231202.
 */
package com.onetrust.otpublishers.headless;

// Drawable resource identifiers.
public abstract class DrawableResourceIds {

    public static int drawable7f0801e2 = 2131231202;
    public static int drawable7f080212 = 2131231250;
    public static int drawable7f0802ae = 2131231406;
    public static int drawable7f0802af = 2131231407;
}
