/*
 * Holds layout resource ids as static int fields of an abstract class that has no methods. Each
 * value is 2131558400 (0x7f0d0000) plus the entry spelled by the last four hex digits of the
 * field's name. Nothing computes a name from a value or a value from a name, so a new field's name
 * and value are chosen together.
 */
package com.onetrust.otpublishers.headless;

// Layout resource identifiers.
public abstract class LayoutResourceIds {

    /**
     * 0x7f0d007e = 2130706432 + 851968 (0x0d0000) + 126 = 2131558526.
     */
    public static int layout7f0d007e = 2131558526;
    /**
     * 0x007f = 127, one past 0x007e, gives 2131558527, and the run 0x007e through 0x0086 maps to
     * 2131558526 through 2131558534 with no gaps.
     */
    public static int layout7f0d007f = 2131558527;
    public static int layout7f0d0080 = 2131558528;
    public static int layout7f0d0081 = 2131558529;
    public static int layout7f0d0082 = 2131558530;
    public static int layout7f0d0083 = 2131558531;
    public static int layout7f0d0084 = 2131558532;
    public static int layout7f0d0085 = 2131558533;
    public static int layout7f0d0086 = 2131558534;
    /**
     * 0x012b = 299 gives 2131558699. No field covers 0x0087 through 0x012a, so this value is 165
     * above layout7f0d0086's 2131558534.
     */
    public static int layout7f0d012b = 2131558699;
    public static int layout7f0d012c = 2131558700;
    public static int layout7f0d012d = 2131558701;
    public static int layout7f0d012e = 2131558702;
    public static int layout7f0d012f = 2131558703;
    public static int layout7f0d0130 = 2131558704;
    /**
     * 0x0131 has no field; 0x0137, 0x013c and 0x0141 are skipped too. Entries are independent, so
     * the gaps need no filler.
     */
    public static int layout7f0d0132 = 2131558706;
    public static int layout7f0d0133 = 2131558707;
    public static int layout7f0d0134 = 2131558708;
    public static int layout7f0d0135 = 2131558709;
    public static int layout7f0d0136 = 2131558710;
    public static int layout7f0d0138 = 2131558712;
    public static int layout7f0d0139 = 2131558713;
    public static int layout7f0d013a = 2131558714;
    public static int layout7f0d013b = 2131558715;
    public static int layout7f0d013d = 2131558717;
    public static int layout7f0d013e = 2131558718;
    public static int layout7f0d013f = 2131558719;
    public static int layout7f0d0140 = 2131558720;
    public static int layout7f0d0142 = 2131558722;
    public static int layout7f0d0143 = 2131558723;
    public static int layout7f0d0144 = 2131558724;
    public static int layout7f0d0145 = 2131558725;
    public static int layout7f0d0146 = 2131558726;
    public static int layout7f0d0147 = 2131558727;
    public static int layout7f0d0148 = 2131558728;
    public static int layout7f0d0149 = 2131558729;
    public static int layout7f0d014a = 2131558730;
    public static int layout7f0d014b = 2131558731;
    public static int layout7f0d014c = 2131558732;
    public static int layout7f0d014d = 2131558733;
    public static int layout7f0d014e = 2131558734;

    /**
     * The run continues directly from 0x014e. 0x014f = 335 gives 2131558400 (0x7f0d0000) + 335 =
     * 2131558735.
     */
    public static int layout7f0d014f = 2131558735;
    public static int layout7f0d0150 = 2131558736;
    public static int layout7f0d0151 = 2131558737;
    public static int layout7f0d0152 = 2131558738;
    public static int layout7f0d0153 = 2131558739;
    public static int layout7f0d0154 = 2131558740;
    public static int layout7f0d0155 = 2131558741;
    /**
     * 0x0156 = 342 gives 2131558742, the highest layout value listed.
     */
    public static int layout7f0d0156 = 2131558742;
}
