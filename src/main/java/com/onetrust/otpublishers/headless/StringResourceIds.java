/*
 * Holds string resource ids as static int fields, each 2131886080 (0x7f120000) plus the entry
 * given by the last four hex digits of its name, with no code here that reads or changes them.
 */
package com.onetrust.otpublishers.headless;

// String resource identifiers.
public abstract class StringResourceIds {

    /**
     * 0x7f1200f7 = 2130706432 + 1179648 (0x120000) + 247 = 2131886327.
     */
    public static int string7f1200f7 = 2131886327;
    public static int string7f1200f8 = 2131886328;
    /**
     * 0x0238 = 568 gives 2131886648. No field covers 0x00f9 through 0x0237, so this value is 320
     * above string7f1200f8's 2131886328.
     */
    public static int string7f120238 = 2131886648;
    public static int string7f12023b = 2131886651;
    public static int string7f120243 = 2131886659;
    public static int string7f120245 = 2131886661;
    public static int string7f120246 = 2131886662;
    public static int string7f120248 = 2131886664;
    public static int string7f120249 = 2131886665;
    public static int string7f12024a = 2131886666;
    public static int string7f12024b = 2131886667;
    public static int string7f12024c = 2131886668;
    public static int string7f120251 = 2131886673;
    public static int string7f120252 = 2131886674;
    public static int string7f120253 = 2131886675;
    public static int string7f120254 = 2131886676;
    public static int string7f120255 = 2131886677;
    public static int string7f120256 = 2131886678;
    public static int string7f120257 = 2131886679;
    public static int string7f120258 = 2131886680;
    /**
     * 0x0368 = 872, so 2131886080 (0x7f120000) + 872 = 2131886952.
     */
    public static int string7f120368 = 2131886952;
    /**
     * 0x0439 = 1081 gives 2131887161, and string7f12043a follows at 2131887162 as the highest
     * string value listed.
     */
    public static int string7f120439 = 2131887161;
    public static int string7f12043a = 2131887162;
}
