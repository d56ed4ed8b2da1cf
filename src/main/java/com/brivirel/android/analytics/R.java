package com.brivirel.android.analytics;

public final class R {
    public static final class attr {
        public static int brivirelButtonEvent = 2130968688;
    }

    public static final class styleable {
        public static int BrivirelButton_brivirelButtonEvent = 0;
        public static int[] BrivirelButton = {2130968688};
    }
}
