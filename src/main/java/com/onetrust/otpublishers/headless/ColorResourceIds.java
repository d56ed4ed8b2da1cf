/*
 * Holds static int color resource identifiers that other code reads; the fields are not final, so
 * any code may reassign them.
 */
package com.onetrust.otpublishers.headless;

// Color resource identifiers.
public abstract class ColorResourceIds {

    public static int color7f060049 = 2131099721;
    public static int color7f060082 = 2131099778;
    public static int color7f06009f = 2131099807;
    public static int color7f0600e3 = 2131099875;
    public static int color7f0600fd = 2131099901;
    public static int color7f060375 = 2131100533;
}
