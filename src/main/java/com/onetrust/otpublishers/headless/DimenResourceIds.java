/*
 * Holds dimension resource ids as static ints, each 2131165184 (0x7f070000) plus its entry, so
 * 0x0328 = 808 gives 2131165992.
 */
package com.onetrust.otpublishers.headless;

// Dimension resource identifiers.
public abstract class DimenResourceIds {

    /**
     * 0x7f07030c = 2130706432 + 458752 (0x070000) + 780 = 2131165964.
     */
    public static int dimen7f07030c = 2131165964;
    public static int dimen7f070328 = 2131165992;
    public static int dimen7f070329 = 2131165993;
    public static int dimen7f070356 = 2131166038;
    public static int dimen7f07035b = 2131166043;
    public static int dimen7f07035c = 2131166044;
    public static int dimen7f07035d = 2131166045;
}
