/*
 * Holds view ids as public static int fields of an abstract class that has no methods, so the
 * class carries data only. Each value packs the package byte 0x7f, the id type byte 0x0a and a
 * 16-bit entry, so a value equals 2131361792 plus the entry written as the last four hex digits of
 * the field's name. The compiler does not link a name to its value, so the two agree only while
 * both are edited together.
 */
package com.onetrust.otpublishers.headless;

// View id resource identifiers.
public abstract class ViewResourceIds {

    /**
     * 0x7f0a0073 = 2130706432 (0x7f000000) + 655360 (0x0a0000) + 115 (0x73) = 2131361907.
     */
    public static int id7f0a0073 = 2131361907;
    /**
     * 0x0159 = 345, so 2131361792 + 345 = 2131362137. This is 230 above id7f0a0073, which matches
     * the hex gap 0x0159 - 0x0073 = 0xe6 = 230.
     */
    public static int id7f0a0159 = 2131362137;
    public static int id7f0a0266 = 2131362406;
    /**
     * The fields are static but not final, so they are not compile-time constants. javac does not
     * inline them into callers, a switch case label cannot use them, and an assignment here is
     * seen by every later reader.
     */
    public static int id7f0a036e = 2131362670;
    /**
     * 0x0428 = 1064 gives 2131362856. Subtracting the base from a value and writing the result in
     * hex gives back the field's suffix: 2131362856 - 2131361792 = 1064 = 0x428.
     */
    public static int id7f0a0428 = 2131362856;
    public static int id7f0a04d5 = 2131363029;
    public static int id7f0a067f = 2131363455;
    public static int id7f0a06e1 = 2131363553;
    /**
     * Declaration order is not numeric order: 0x0074 comes right after 0x06e2. Nothing here reads
     * the fields by position, so a field can be added or moved anywhere in the class.
     */
    public static int id7f0a0074 = 2131361908;
    /**
     * 0x015a = 346 is one more than 0x0159, and the value 2131362138 is likewise one more than
     * id7f0a0159's, so neighbouring entries differ by one in value.
     */
    public static int id7f0a015a = 2131362138;
    public static int id7f0a0267 = 2131362407;
    public static int id7f0a036f = 2131362671;
    /**
     * Entries need not be contiguous; there is no field for 0x0429 between 0x0428 and 0x042a. A
     * gap is harmless, but only IDs present in the packaged resource table resolve.
     */
    public static int id7f0a042a = 2131362858;
    public static int id7f0a04d6 = 2131363030;
    public static int id7f0a0680 = 2131363456;
    public static int id7f0a06e2 = 2131363554;
    /**
     * 0x00a3 = 163 gives 2131361955. The class has no field for 0x0075 through 0x00a2, so the hex
     * suffix, not the position in the class, tells where a field falls in the range.
     */
    public static int id7f0a00a3 = 2131361955;
    public static int id7f0a015b = 2131362139;
    public static int id7f0a0268 = 2131362408;
    public static int id7f0a0370 = 2131362672;
    public static int id7f0a042b = 2131362859;
    public static int id7f0a04d7 = 2131363031;
    /**
     * 0x0682 = 1666 gives 2131363458. No field names 0x0681, so id7f0a0680 and this field hold
     * 2131363456 and 2131363458, two apart.
     */
    public static int id7f0a0682 = 2131363458;
    public static int id7f0a06e3 = 2131363555;
    public static int id7f0a00a7 = 2131361959;
    /**
     * A view ID only finds a view inside a hierarchy that declares it. findViewById returns null
     * for an ID that the inflated layout does not contain.
     */
    public static int id7f0a015c = 2131362140;
    /**
     * 0x0269 = 617 gives 2131362409, three above id7f0a0266's 2131362406, because 0x0269 - 0x0266
     * = 3.
     */
    public static int id7f0a0269 = 2131362409;
    public static int id7f0a0371 = 2131362673;
    public static int id7f0a042c = 2131362860;
    public static int id7f0a04d8 = 2131363032;
    public static int id7f0a0683 = 2131363459;
    public static int id7f0a06e4 = 2131363556;
    public static int id7f0a00a8 = 2131361960;
    public static int id7f0a015e = 2131362142;
    /**
     * 0x027c = 636 gives 2131362428. No field covers 0x026a through 0x027b, so this value is 19
     * above id7f0a0269's 2131362409.
     */
    public static int id7f0a027c = 2131362428;
    public static int id7f0a0372 = 2131362674;
    public static int id7f0a042d = 2131362861;
    public static int id7f0a04d9 = 2131363033;
    public static int id7f0a0684 = 2131363460;
    public static int id7f0a06e5 = 2131363557;
    public static int id7f0a00ab = 2131361963;
    public static int id7f0a015f = 2131362143;
    public static int id7f0a0281 = 2131362433;
    public static int id7f0a0373 = 2131362675;
    public static int id7f0a042e = 2131362862;
    public static int id7f0a04da = 2131363034;
    public static int id7f0a0685 = 2131363461;
    public static int id7f0a06e6 = 2131363558;
    public static int id7f0a00ad = 2131361965;
    /**
     * 0x017b = 379 gives 2131362171. No field covers 0x0160 through 0x017a, so this value is 28
     * above id7f0a015f's 2131362143, as 0x017b - 0x015f = 0x1c = 28.
     */
    public static int id7f0a017b = 2131362171;
    public static int id7f0a028f = 2131362447;
    public static int id7f0a037a = 2131362682;
    public static int id7f0a042f = 2131362863;
    public static int id7f0a04db = 2131363035;
    public static int id7f0a0686 = 2131363462;
    public static int id7f0a06e7 = 2131363559;
    public static int id7f0a00ae = 2131361966;
    public static int id7f0a017c = 2131362172;
    public static int id7f0a0290 = 2131362448;
    public static int id7f0a037b = 2131362683;
    /**
     * 0x0431 = 1073 gives 2131362865. There is no field for 0x0430, so this value is two above
     * id7f0a042f's 2131362863.
     */
    public static int id7f0a0431 = 2131362865;
    public static int id7f0a04dc = 2131363036;
    public static int id7f0a0687 = 2131363463;
    public static int id7f0a06e8 = 2131363560;
    public static int id7f0a00af = 2131361967;
    public static int id7f0a017d = 2131362173;
    public static int id7f0a0291 = 2131362449;
    public static int id7f0a037c = 2131362684;
    public static int id7f0a0432 = 2131362866;
    /**
     * 0x04de = 1246 gives 2131363038. With 0x04dd absent, this is two above id7f0a04dc's
     * 2131363036.
     */
    public static int id7f0a04de = 2131363038;
    public static int id7f0a0688 = 2131363464;
    public static int id7f0a06e9 = 2131363561;
    public static int id7f0a00b0 = 2131361968;
    public static int id7f0a0181 = 2131362177;
    public static int id7f0a0292 = 2131362450;
    public static int id7f0a037d = 2131362685;
    public static int id7f0a0433 = 2131362867;
    public static int id7f0a04e1 = 2131363041;
    public static int id7f0a0689 = 2131363465;
    public static int id7f0a06ea = 2131363562;
    public static int id7f0a00b1 = 2131361969;
    public static int id7f0a0182 = 2131362178;
    public static int id7f0a0293 = 2131362451;
    /**
     * 0x03cf = 975 gives 2131362767. No field covers 0x037e through 0x03ce, so this value is 82
     * above id7f0a037d's 2131362685.
     */
    public static int id7f0a03cf = 2131362767;
    public static int id7f0a0434 = 2131362868;
    public static int id7f0a04e8 = 2131363048;
    public static int id7f0a068a = 2131363466;
    public static int id7f0a06eb = 2131363563;
    public static int id7f0a00b2 = 2131361970;
    public static int id7f0a0183 = 2131362179;
    public static int id7f0a0294 = 2131362452;
    public static int id7f0a03d3 = 2131362771;
    public static int id7f0a0435 = 2131362869;
    public static int id7f0a04ea = 2131363050;
    public static int id7f0a068b = 2131363467;
    public static int id7f0a06ec = 2131363564;
    public static int id7f0a00d7 = 2131362007;
    public static int id7f0a0184 = 2131362180;
    public static int id7f0a0295 = 2131362453;
    public static int id7f0a03f8 = 2131362808;
    public static int id7f0a0436 = 2131362870;
    public static int id7f0a04f5 = 2131363061;
    public static int id7f0a068c = 2131363468;
    public static int id7f0a06ed = 2131363565;
    public static int id7f0a00d8 = 2131362008;
    public static int id7f0a019a = 2131362202;
    public static int id7f0a0296 = 2131362454;
    public static int id7f0a03fa = 2131362810;
    public static int id7f0a0438 = 2131362872;
    public static int id7f0a04f6 = 2131363062;
    public static int id7f0a068d = 2131363469;
    public static int id7f0a06ee = 2131363566;
    public static int id7f0a00d9 = 2131362009;
    public static int id7f0a019b = 2131362203;
    public static int id7f0a0297 = 2131362455;
    public static int id7f0a03fc = 2131362812;
    /**
     * 0x0446 = 1094, so 2131361792 (0x7f0a0000) + 1094 = 2131362886.
     */
    public static int id7f0a0446 = 2131362886;
    /**
     * 0x0500 = 1280 gives 2131363072. Because these fields are not constants, the first read of
     * any of them initializes the class, and that runs the assignments in declaration order before
     * the value is returned.
     */
    public static int id7f0a0500 = 2131363072;
    public static int id7f0a068f = 2131363471;
    public static int id7f0a06ef = 2131363567;
    public static int id7f0a00da = 2131362010;
    public static int id7f0a019c = 2131362204;
    public static int id7f0a0298 = 2131362456;
    public static int id7f0a03fd = 2131362813;
    public static int id7f0a0447 = 2131362887;
    public static int id7f0a0503 = 2131363075;
    public static int id7f0a0690 = 2131363472;
    public static int id7f0a06f0 = 2131363568;
    public static int id7f0a00e1 = 2131362017;
    public static int id7f0a019d = 2131362205;
    public static int id7f0a0299 = 2131362457;
    public static int id7f0a03fe = 2131362814;
    public static int id7f0a0448 = 2131362888;
    public static int id7f0a0505 = 2131363077;
    public static int id7f0a0692 = 2131363474;
    public static int id7f0a06f1 = 2131363569;
    public static int id7f0a00e2 = 2131362018;
    public static int id7f0a019e = 2131362206;
    public static int id7f0a02a4 = 2131362468;
    public static int id7f0a0400 = 2131362816;
    public static int id7f0a0449 = 2131362889;
    /**
     * 0x052f = 1327 gives 2131363119. The consecutive entries 0x052f, 0x0530 and 0x0531 map to the
     * consecutive values 2131363119, 2131363120 and 2131363121.
     */
    public static int id7f0a052f = 2131363119;
    public static int id7f0a0694 = 2131363476;
    public static int id7f0a06f2 = 2131363570;
    public static int id7f0a00e3 = 2131362019;
    public static int id7f0a019f = 2131362207;
    public static int id7f0a02a7 = 2131362471;
    public static int id7f0a0401 = 2131362817;
    public static int id7f0a044a = 2131362890;
    public static int id7f0a0530 = 2131363120;
    public static int id7f0a0697 = 2131363479;
    public static int id7f0a06f3 = 2131363571;
    public static int id7f0a00e4 = 2131362020;
    public static int id7f0a01a0 = 2131362208;
    public static int id7f0a02a8 = 2131362472;
    public static int id7f0a0402 = 2131362818;
    public static int id7f0a044b = 2131362891;
    public static int id7f0a0531 = 2131363121;
    public static int id7f0a0699 = 2131363481;
    public static int id7f0a06f4 = 2131363572;
    public static int id7f0a00e5 = 2131362021;
    public static int id7f0a01a1 = 2131362209;
    public static int id7f0a02a9 = 2131362473;
    public static int id7f0a0403 = 2131362819;
    public static int id7f0a044e = 2131362894;
    public static int id7f0a0533 = 2131363123;
    public static int id7f0a069a = 2131363482;
    public static int id7f0a06f5 = 2131363573;
    public static int id7f0a00e7 = 2131362023;
    public static int id7f0a01a2 = 2131362210;
    public static int id7f0a02aa = 2131362474;
    public static int id7f0a0404 = 2131362820;
    public static int id7f0a044f = 2131362895;
    /**
     * 0x055c = 1372 gives 2131363164. Names pad the entry to four hex digits, as in id7f0a0012, so
     * each suffix here is eight digits: 7f, 0a and the entry.
     */
    public static int id7f0a055c = 2131363164;
    public static int id7f0a069b = 2131363483;
    public static int id7f0a06f6 = 2131363574;
    public static int id7f0a00e8 = 2131362024;
    public static int id7f0a01a3 = 2131362211;
    public static int id7f0a02ab = 2131362475;
    public static int id7f0a0405 = 2131362821;
    public static int id7f0a0453 = 2131362899;
    public static int id7f0a055e = 2131363166;
    public static int id7f0a069c = 2131363484;
    public static int id7f0a06f7 = 2131363575;
    public static int id7f0a00e9 = 2131362025;
    public static int id7f0a01a4 = 2131362212;
    public static int id7f0a02ac = 2131362476;
    public static int id7f0a0406 = 2131362822;
    public static int id7f0a0454 = 2131362900;
    public static int id7f0a0560 = 2131363168;
    public static int id7f0a069d = 2131363485;
    /**
     * 0x06f9 = 1785 gives 2131363577, and 0x06fb two fields later gives 2131363579. The values
     * keep the same difference of two as the entries.
     */
    public static int id7f0a06f9 = 2131363577;
    public static int id7f0a00ec = 2131362028;
    public static int id7f0a01b2 = 2131362226;
    public static int id7f0a02ad = 2131362477;
    public static int id7f0a0408 = 2131362824;
    public static int id7f0a0455 = 2131362901;
    public static int id7f0a056d = 2131363181;
    public static int id7f0a069e = 2131363486;
    public static int id7f0a06fb = 2131363579;
    public static int id7f0a00ee = 2131362030;
    public static int id7f0a01b3 = 2131362227;
    public static int id7f0a02ae = 2131362478;
    public static int id7f0a040a = 2131362826;
    public static int id7f0a0456 = 2131362902;
    public static int id7f0a057a = 2131363194;
    public static int id7f0a069f = 2131363487;
    public static int id7f0a06fc = 2131363580;
    /**
     * This is the lowest entry listed: 0x7f0a0012 = 2131361792 + 18 = 2131361810.
     */
    public static int id7f0a0012 = 2131361810;
    public static int id7f0a00ef = 2131362031;
    public static int id7f0a01b4 = 2131362228;
    public static int id7f0a02af = 2131362479;
    public static int id7f0a040b = 2131362827;
    public static int id7f0a0457 = 2131362903;
    /**
     * 0x0596 = 1430 gives 2131363222. This is 28 above id7f0a057a's 2131363194, since 0x0596 -
     * 0x057a = 0x1c = 28.
     */
    public static int id7f0a0596 = 2131363222;
    public static int id7f0a06a0 = 2131363488;
    public static int id7f0a06fd = 2131363581;
    public static int id7f0a0013 = 2131361811;
    public static int id7f0a00f2 = 2131362034;
    public static int id7f0a01b5 = 2131362229;
    public static int id7f0a02b8 = 2131362488;
    public static int id7f0a040c = 2131362828;
    public static int id7f0a0471 = 2131362929;
    /**
     * 0x05a7 = 1447 gives 2131363239, and the next entry, 0x05a8 a few fields down, gives
     * 2131363240.
     */
    public static int id7f0a05a7 = 2131363239;
    public static int id7f0a06a1 = 2131363489;
    /**
     * 0x0702 = 1794, so 2131361792 + 1794 = 2131363586.
     */
    public static int id7f0a0702 = 2131363586;
    public static int id7f0a0014 = 2131361812;
    public static int id7f0a00f3 = 2131362035;
    public static int id7f0a01b6 = 2131362230;
    public static int id7f0a02b9 = 2131362489;
    public static int id7f0a040e = 2131362830;
    public static int id7f0a0472 = 2131362930;
    public static int id7f0a05a8 = 2131363240;
    public static int id7f0a06a2 = 2131363490;
    public static int id7f0a0703 = 2131363587;
    public static int id7f0a0015 = 2131361813;
    public static int id7f0a00f4 = 2131362036;
    public static int id7f0a01d8 = 2131362264;
    public static int id7f0a02c1 = 2131362497;
    public static int id7f0a040f = 2131362831;
    public static int id7f0a047d = 2131362941;
    public static int id7f0a05aa = 2131363242;
    public static int id7f0a06a3 = 2131363491;
    public static int id7f0a0704 = 2131363588;
    public static int id7f0a0016 = 2131361814;
    public static int id7f0a00f5 = 2131362037;
    public static int id7f0a01e5 = 2131362277;
    /**
     * 0x02ea = 746 gives 2131362538. This is 41 above id7f0a02c1's 2131362497, as 0x02ea - 0x02c1
     * = 0x29 = 41.
     */
    public static int id7f0a02ea = 2131362538;
    public static int id7f0a0410 = 2131362832;
    public static int id7f0a047e = 2131362942;
    /**
     * 0x0668 = 1640 gives 2131363432. The entries 0x0668 through 0x066f appear in this stretch and
     * 0x0670 onward appear further down, so reading the class top to bottom does not visit them in
     * order.
     */
    public static int id7f0a0668 = 2131363432;
    public static int id7f0a06a4 = 2131363492;
    public static int id7f0a0706 = 2131363590;
    public static int id7f0a0017 = 2131361815;
    public static int id7f0a00f6 = 2131362038;
    public static int id7f0a01e6 = 2131362278;
    public static int id7f0a02eb = 2131362539;
    public static int id7f0a0411 = 2131362833;
    public static int id7f0a047f = 2131362943;
    public static int id7f0a0669 = 2131363433;
    public static int id7f0a06a5 = 2131363493;
    public static int id7f0a0707 = 2131363591;
    public static int id7f0a0018 = 2131361816;
    public static int id7f0a00fd = 2131362045;
    public static int id7f0a01e7 = 2131362279;
    public static int id7f0a02ec = 2131362540;
    public static int id7f0a0412 = 2131362834;
    public static int id7f0a0480 = 2131362944;
    public static int id7f0a066a = 2131363434;
    public static int id7f0a06a6 = 2131363494;
    public static int id7f0a0708 = 2131363592;
    public static int id7f0a0019 = 2131361817;
    /**
     * 0x013d = 317 gives 2131362109. This is 28 below the earlier id7f0a0159's 2131362137, as
     * 0x0159 - 0x013d = 0x1c = 28.
     */
    public static int id7f0a013d = 2131362109;
    public static int id7f0a01e8 = 2131362280;
    public static int id7f0a02ed = 2131362541;
    public static int id7f0a0413 = 2131362835;
    public static int id7f0a0481 = 2131362945;
    public static int id7f0a066b = 2131363435;
    public static int id7f0a06a7 = 2131363495;
    public static int id7f0a0709 = 2131363593;
    public static int id7f0a001a = 2131361818;
    public static int id7f0a013e = 2131362110;
    public static int id7f0a01e9 = 2131362281;
    public static int id7f0a02ee = 2131362542;
    public static int id7f0a0414 = 2131362836;
    public static int id7f0a0482 = 2131362946;
    public static int id7f0a066c = 2131363436;
    public static int id7f0a06a8 = 2131363496;
    public static int id7f0a070a = 2131363594;
    public static int id7f0a001b = 2131361819;
    public static int id7f0a013f = 2131362111;
    public static int id7f0a01ea = 2131362282;
    public static int id7f0a02ef = 2131362543;
    public static int id7f0a0415 = 2131362837;
    public static int id7f0a0483 = 2131362947;
    public static int id7f0a066d = 2131363437;
    public static int id7f0a06a9 = 2131363497;
    public static int id7f0a070b = 2131363595;
    public static int id7f0a001c = 2131361820;
    public static int id7f0a0140 = 2131362112;
    public static int id7f0a01eb = 2131362283;
    public static int id7f0a02f0 = 2131362544;
    public static int id7f0a0417 = 2131362839;
    public static int id7f0a0484 = 2131362948;
    public static int id7f0a066e = 2131363438;
    public static int id7f0a06aa = 2131363498;
    public static int id7f0a070c = 2131363596;
    public static int id7f0a001d = 2131361821;
    public static int id7f0a0141 = 2131362113;
    public static int id7f0a01ec = 2131362284;
    public static int id7f0a02f1 = 2131362545;
    public static int id7f0a0418 = 2131362840;
    /**
     * 0x04b7 = 1207 gives 2131362999, and 0x04b8 and 0x04b9 in the next groups give 2131363000 and
     * 2131363001.
     */
    public static int id7f0a04b7 = 2131362999;
    public static int id7f0a066f = 2131363439;
    public static int id7f0a06ab = 2131363499;
    public static int id7f0a070d = 2131363597;
    public static int id7f0a001e = 2131361822;
    public static int id7f0a0142 = 2131362114;
    public static int id7f0a01ed = 2131362285;
    public static int id7f0a02f2 = 2131362546;
    public static int id7f0a0419 = 2131362841;
    public static int id7f0a04b8 = 2131363000;
    public static int id7f0a0670 = 2131363440;
    public static int id7f0a06ac = 2131363500;
    /**
     * 0x070f = 1807 gives 2131363599. There is no field for 0x070e, so the value is two above
     * id7f0a070d's 2131363597.
     */
    public static int id7f0a070f = 2131363599;
    public static int id7f0a001f = 2131361823;
    public static int id7f0a0143 = 2131362115;
    public static int id7f0a01ee = 2131362286;
    public static int id7f0a02f3 = 2131362547;
    public static int id7f0a041a = 2131362842;
    public static int id7f0a04b9 = 2131363001;
    public static int id7f0a0671 = 2131363441;
    public static int id7f0a06ad = 2131363501;
    /**
     * 0x071a = 1818, so 2131361792 + 1818 = 2131363610.
     */
    public static int id7f0a071a = 2131363610;
    public static int id7f0a0020 = 2131361824;
    public static int id7f0a0144 = 2131362116;
    public static int id7f0a01ef = 2131362287;
    /**
     * 0x0347 = 839 gives 2131362631. This is 39 below id7f0a036e's 2131362670 near the top,
     * matching 0x036e - 0x0347 = 0x27 = 39.
     */
    public static int id7f0a0347 = 2131362631;
    public static int id7f0a041b = 2131362843;
    public static int id7f0a04c6 = 2131363014;
    public static int id7f0a0672 = 2131363442;
    public static int id7f0a06ae = 2131363502;
    /**
     * This is the highest entry listed: 0x071b = 1819, giving 2131363611. A 16-bit entry keeps
     * every view id between 2131361792 and 2131427327, below Integer.MAX_VALUE (2147483647), so
     * the values stay positive ints.
     */
    public static int id7f0a071b = 2131363611;
    public static int id7f0a0021 = 2131361825;
    public static int id7f0a0145 = 2131362117;
    public static int id7f0a01f0 = 2131362288;
    public static int id7f0a0348 = 2131362632;
    public static int id7f0a041c = 2131362844;
    public static int id7f0a04c7 = 2131363015;
    public static int id7f0a0673 = 2131363443;
    public static int id7f0a06af = 2131363503;
    /**
     * Through the last rows each group holds eight fields again instead of nine. Grouping carries
     * no meaning, because each field stands alone.
     */
    public static int id7f0a0022 = 2131361826;
    public static int id7f0a0146 = 2131362118;
    public static int id7f0a01f1 = 2131362289;
    public static int id7f0a0349 = 2131362633;
    public static int id7f0a041d = 2131362845;
    public static int id7f0a04c8 = 2131363016;
    public static int id7f0a0674 = 2131363444;
    public static int id7f0a06b0 = 2131363504;
    public static int id7f0a0023 = 2131361827;
    public static int id7f0a0147 = 2131362119;
    public static int id7f0a01f2 = 2131362290;
    public static int id7f0a034a = 2131362634;
    public static int id7f0a041e = 2131362846;
    public static int id7f0a04c9 = 2131363017;
    public static int id7f0a0675 = 2131363445;
    public static int id7f0a06b1 = 2131363505;
    public static int id7f0a0024 = 2131361828;
    public static int id7f0a0148 = 2131362120;
    public static int id7f0a01f3 = 2131362291;
    /**
     * 0x035b = 859 gives 2131362651. No field covers 0x034b through 0x035a, so this value jumps 17
     * above id7f0a034a's 2131362634.
     */
    public static int id7f0a035b = 2131362651;
    public static int id7f0a041f = 2131362847;
    public static int id7f0a04ca = 2131363018;
    public static int id7f0a0676 = 2131363446;
    public static int id7f0a06b2 = 2131363506;
    public static int id7f0a0025 = 2131361829;
    public static int id7f0a0149 = 2131362121;
    public static int id7f0a01f4 = 2131362292;
    public static int id7f0a035d = 2131362653;
    public static int id7f0a0420 = 2131362848;
    public static int id7f0a04cb = 2131363019;
    public static int id7f0a0677 = 2131363447;
    public static int id7f0a06b3 = 2131363507;
    public static int id7f0a0026 = 2131361830;
    /**
     * 0x014f = 335 gives 2131362127. No field covers 0x014a through 0x014e, so the step from
     * id7f0a0149's 2131362121 is six.
     */
    public static int id7f0a014f = 2131362127;
    public static int id7f0a01f8 = 2131362296;
    public static int id7f0a035e = 2131362654;
    public static int id7f0a0421 = 2131362849;
    public static int id7f0a04cc = 2131363020;
    public static int id7f0a0679 = 2131363449;
    public static int id7f0a06b4 = 2131363508;
    public static int id7f0a0027 = 2131361831;
    public static int id7f0a0150 = 2131362128;
    public static int id7f0a01f9 = 2131362297;
    public static int id7f0a035f = 2131362655;
    public static int id7f0a0422 = 2131362850;
    public static int id7f0a04ce = 2131363022;
    public static int id7f0a067a = 2131363450;
    public static int id7f0a06b6 = 2131363510;
    public static int id7f0a0028 = 2131361832;
    public static int id7f0a0151 = 2131362129;
    public static int id7f0a0207 = 2131362311;
    public static int id7f0a0360 = 2131362656;
    public static int id7f0a0423 = 2131362851;
    public static int id7f0a04d0 = 2131363024;
    public static int id7f0a067b = 2131363451;
    /**
     * 0x06c2 = 1730 gives 2131363522. This is twelve above id7f0a06b6's 2131363510, because 0x06c2
     * - 0x06b6 = 0xc = 12.
     */
    public static int id7f0a06c2 = 2131363522;
    public static int id7f0a0029 = 2131361833;
    public static int id7f0a0152 = 2131362130;
    public static int id7f0a0208 = 2131362312;
    public static int id7f0a036b = 2131362667;
    public static int id7f0a0425 = 2131362853;
    public static int id7f0a04d2 = 2131363026;
    public static int id7f0a067c = 2131363452;
    public static int id7f0a06c9 = 2131363529;
    /**
     * 0x0071 = 113 gives 2131361905. Together with id7f0a0072 below and id7f0a0073 and id7f0a0074
     * near the top, entries 0x0071 to 0x0074 give the four consecutive values 2131361905 to
     * 2131361908, though the fields sit far apart in the class.
     */
    public static int id7f0a0071 = 2131361905;
    public static int id7f0a0153 = 2131362131;
    public static int id7f0a0209 = 2131362313;
    public static int id7f0a036c = 2131362668;
    public static int id7f0a0426 = 2131362854;
    public static int id7f0a04d3 = 2131363027;
    public static int id7f0a067d = 2131363453;
    public static int id7f0a06ca = 2131363530;
    public static int id7f0a0072 = 2131361906;
    public static int id7f0a0158 = 2131362136;
    public static int id7f0a020a = 2131362314;
    public static int id7f0a036d = 2131362669;
    public static int id7f0a0427 = 2131362855;
    public static int id7f0a04d4 = 2131363028;
    /**
     * 0x067e = 1662 gives 2131363454, one below id7f0a067f's 2131363455 near the top of the class;
     * the two fields are neighbours in value only.
     */
    public static int id7f0a067e = 2131363454;
    /**
     * 0x06e0 = 1760, so 2131361792 + 1760 = 2131363552.
     */
    public static int id7f0a06e0 = 2131363552;

}
