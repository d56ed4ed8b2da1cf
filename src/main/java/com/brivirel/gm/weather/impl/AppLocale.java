/*
 * Maps the languages the app supports to numeric ids and locale codes, with lookups by id, by
 * code, or from the device's default locale. LOCALE_CODE is the underscore form that fromString
 * matches and toString returns. LOCALE_CODE_ISO639 is what WeatherLoader sends as the feed's
 * locale parameter. Failed id and code lookups give UNKNOWN, while the system-locale lookup falls
 * back to EN.
 */
package com.brivirel.gm.weather.impl;

import java.util.Locale;

public enum AppLocale {
    EN(1, "en"),
    ES(2, "es"),
    IT(8, "it"),
    DE(9, "de"),
    RU(25, "ru"),
    JA(29, "ja"),
    FR(3, "fr"),
    TR(31, "tr"),
    KO(30, "ko"),
    ZH_CN(13, "zh_CN", "zh-cn"),
    ZH_TW(14, "zh_TW", "zh-tw"),
    TH(47, "th"),
    PT(5, "pt"),
    UNKNOWN(-1, "unknown");

    public final String LOCALE_CODE;
    public final String LOCALE_CODE_ISO639;
    public final int id;

    /**
     * Uses the same code for both fields; only the two Chinese constants supply a distinct
     * lowercase hyphenated form.
     */
    AppLocale(int id, String locale) {
        this(id, locale, locale);
    }

    AppLocale(int id, String locale, String locale639) {
        this.id = id;
        this.LOCALE_CODE = locale;
        this.LOCALE_CODE_ISO639 = locale639;
    }

    /**
     * Linear scan over values(); an unmatched id, or -1, yields UNKNOWN.
     */
    public static AppLocale fromID(int id) {
        for (AppLocale l : values()) {
            if (l.id == id) {
                return l;
            }
        }
        return UNKNOWN;
    }

    /**
     * Case-insensitive, so "ZH_cn" finds ZH_CN; a null argument matches nothing and gives UNKNOWN.
     */
    public static AppLocale fromString(String locale) {
        for (AppLocale l : values()) {
            if (l.LOCALE_CODE.equalsIgnoreCase(locale)) {
                return l;
            }
        }
        return UNKNOWN;
    }

    /**
     * Compares the lowercased display name of the default locale's language with the constants
     * below; any language not listed falls back to EN.
     */
    public static AppLocale fromSystemLocale() {
        AppLocale result = null;
        Locale locale = Locale.getDefault();
        String language = locale.getDisplayLanguage().toLowerCase();

        if (ENGLISH.equals(language)) {
            result = EN;
        } else if (RUSSIAN.equals(language)) {
            result = RU;
        } else if (GERMAN.equals(language)) {
            result = DE;
        } else if (ITALIAN.equals(language)) {
            result = IT;
        } else if (JAPANESE.equals(language)) {
            result = JA;
        } else if (SPANISH.equals(language)) {
            result = ES;
        } else if (FRENCH.equals(language)) {
            result = FR;
        } else if (TURKISH.equals(language)) {
            result = TR;
        } else if (KOREAN.equals(language)) {
            result = KO;
        } else if (CHINESE.equals(language)) {
            // Chinese is split on the full locale string: "zh_TW" gives ZH_TW, while "zh_CN" or
            // plain "zh" gives ZH_CN.
            result = locale.toString().contains("TW") ? ZH_TW : ZH_CN;
        } else if (THAI.equals(language)) {
            result = TH;
        } else if (PORTUGAL.equals(language)) {
            result = PT;
        }

        return result == null ? EN : result;
    }

    /**
     * These are compared with lowercased display names, so they must stay lowercase.
     */
    private static final String ENGLISH = "english";
    private static final String GERMAN = "deutsch";
    private static final String ITALIAN = "italiano";
    private static final String SPANISH = "español";
    private static final String RUSSIAN = "русский";
    private static final String FRENCH = "français";
    private static final String JAPANESE = "日本語";
    private static final String TURKISH = "türkçe";
    private static final String KOREAN = "한국어";
    private static final String CHINESE = "中文";
    private static final String THAI = "ไทย";
    private static final String PORTUGAL = "português";

    /**
     * Returning LOCALE_CODE means fromString(l.toString()) gives back l.
     */
    @Override
    public String toString() {
        return LOCALE_CODE;
    }
}
