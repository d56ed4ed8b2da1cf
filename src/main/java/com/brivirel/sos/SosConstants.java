/*
 * Holds three public static string constants naming deep link hosts, all sharing the prefix
 * subsscreen_.
 */
package com.brivirel.sos;

public class SosConstants {

    /**
     * Navigation deep links
     */
    public static final String INITIAL_DEEP_LINK_HOST = "subsscreen_onstart";
    public static final String SCROLL_DEEP_LINK_HOST = "subsscreen_scroll";
    public static final String FULL_DEEP_LINK_HOST = "subsscreen_full";

}
