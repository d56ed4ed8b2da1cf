/*
 * Holds style ids: 2131951616 (0x7f130000) plus 0x018a = 394 gives 2131952010.
 */
package com.onetrust.otpublishers.headless;

// Style resource identifiers.
public abstract class StyleResourceIds {

    public static int style7f13018a = 2131952010;
    public static int style7f1302e8 = 2131952360;
}
