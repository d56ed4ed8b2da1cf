/*
 * Groups app-wide constants by use: request codes, notification ids, intent extra keys, internal
 * deep-link codes, external deep-link parts, a purchase identifier, weather request settings and
 * sleep timing values.
 */
package com.brivirel.gm.util;

public interface Const {

    interface RequestCode {
        /**
         * Request codes run consecutively from 7000 upward; a new code should take the next free
         * number so results stay distinguishable.
         */
        int LOCATION_PREPERMISSION = 7000;
        int LOCATION_ACTIVITY = 7001;
        int ALARM_RANGE = 7002;
        int RING = 7003;
        int OPEN_ALARM = 7004;

        int STORAGE = 7005;
        int FCM = 7006;
        int DEFAULT = 7007;
        int ANTIDOZE = 7008;
        int REMINDER = 7009;
        int RECORD_AUDIO = 7010;
    }

    interface Notification {
        /**
         * These ids must stay unique, since posting a notification with an existing id replaces
         * the one already shown.
         */
        int NEXT_ALARM = 1002;
        int ANTIDOZE = 1003;
        int MAIN = 1004;
        int FCM = 1005;
        int FOREGROUND_RING_SERVICE = 1006;
        int FOREGROUND_ALARM_SERVICE = 1007;
        int FOREGROUND_REMINDER_SERVICE = 1008;
        int ALARM  = 1009;
    }

    interface Extra {
        String ALARM_ID = "alarm_id";
        String SLEEP_ID = "sleep_id";
        String DEEP_LINK = "action";
        String SHOW_WEATHER = "show_weather";
        String DAY = "day";
        String ALARMS_IDS = "alarms_ids";
    }

    interface DeepLink {
        /**
         * Deep-link codes run from 0 to 9 and are compared as plain ints, so each must stay
         * distinct.
         */
        int DEFAULT = 0;
        int REMINDER = 1;
        int SLEEP_NOTIFICATION_ANTIDOZE = 2;
        int RING = 3;
        int NIGHT = 4;
        int ALARM = 5;
        int TRACKING_TIMEOUT  = 6;
        int SHOW_ALARM  = 7;
        int SUBSCRIBE  = 8;
        int SNOOZED_ALARM = 9;
    }

    interface ExternalDeepLink {
        String SCHEME = "smartalarmfree";
        String SUBSCRIBE = "subscribe";
    }

    interface InApp {
        String SKU_REMOVE_ADS = "com.brivirel.alarmclock.smart.removeads";
    }

    interface Weather {
        String API_HEADER = "X-Apn-Api-Key";
        /**
         * Both URLs are format strings with two %s slots: latitude then longitude, and location
         * then locale.
         */
        String URL_LOCATION_ID = "https://forecast.example/api/location?ltd=%s&lng=%s";
        String URL_FEED = "https://forecast.example/api/v2/feed?location=%s&locale=%s";
    }

    interface Sleep {
        /**
         * MIN_SLEEP_DURATION equals MIN_SLEEP_DURATION_IN_MINUTES in milliseconds (30 * 60 * 1000
         * = 1,800,000), so change both together.
         */
        long MIN_SLEEP_DURATION = 30*60*1000L; // 30 min
        int MIN_SLEEP_DURATION_IN_MINUTES = 30;
        long POINT_PERIOD = 60*1000L; // 1 min
        long IMPORTANT_POINT_PART = 30*1000L; // 30 sec
        long DEBUG_MIN_SLEEP_DURATION = 5000; // 5 sec
        long DEBUG_POINT_PERIOD = 100; // 100 millis (0.1 sec)
        long DEBUG_IMPORTANT_POINT_PART = 50; // 50 millis (0.05 sec)
    }
}
