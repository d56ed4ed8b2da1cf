package com.brivirel.android.base;

public final class R {
    public static final class plurals {
        public static int day_plurals = 2131755011;
        public static int month_plurals = 2131755017;
        public static int week_plurals = 2131755022;
        public static int year_plurals = 2131755023;
    }

    public static final class string {
        public static int day = 2131886297;
        public static int month = 2131886511;
        public static int week = 2131887170;
        public static int year = 2131887178;
    }

    public static final class xml {
        public static int default_network_security_config = 2132082688;
    }
}
