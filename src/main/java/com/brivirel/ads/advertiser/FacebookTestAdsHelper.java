/*
 * Produces the device hash that FacebookWrapper registers as a test device. getTestDeviceHash
 * returns a hash stored in the FBAdPrefs preferences if present; otherwise it reads ids from the
 * content provider at ATTRIBUTION_URI and MD5-hashes the first usable one, falling back to a
 * random UUID.
 */
package com.brivirel.ads.advertiser;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

public class FacebookTestAdsHelper {

    private static final Uri ATTRIBUTION_URI = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");

    /**
     * Every failure path, a null or empty cursor or any exception while querying or reading,
     * yields null ids and limitTracking false; the finally block closes the cursor in all cases.
     */
    private static AttributionInfo queryAttributionInfo(ContentResolver cr) {
        Cursor c = null;
        try {
            String[] projection = {"aid", "androidid", "limit_tracking"};
            c = cr.query(ATTRIBUTION_URI, projection, null, null, null);
            AttributionInfo info;
            if (c == null || !c.moveToFirst()) {
                info = new AttributionInfo(null, null, false);
            } else {
                String attributionId = c.getString(c.getColumnIndex("aid"));
                String androidId = c.getString(c.getColumnIndex("androidid"));
                // Boolean.valueOf is true only for "true" in any case; other text or null gives
                // false.
                boolean limitTracking = Boolean.valueOf(c.getString(c.getColumnIndex("limit_tracking")));

                info = new AttributionInfo(attributionId, androidId, limitTracking);
            }
            return info;
        } catch (Exception e) {
            return new AttributionInfo(null, null, false);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public static String getTestDeviceHash(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
        String hash = preferences.getString("deviceIdHash", null);
        if (TextUtils.isEmpty(hash)) {
            AttributionInfo info = queryAttributionInfo(context.getContentResolver());

            // androidId wins over attributionId; with neither, the hash comes from a random UUID
            // and so differs on each call that reaches this branch.
            if (!TextUtils.isEmpty(info.androidId)) {
                hash = Md5Hasher.md5(info.androidId);
            } else if (!TextUtils.isEmpty(info.attributionId)) {
                hash = Md5Hasher.md5(info.attributionId);
            } else {
                hash = Md5Hasher.md5(UUID.randomUUID().toString());
            }
        }
        return hash;
    }

    private static class AttributionInfo {
        String attributionId;
        String androidId;
        boolean limitTracking;

        AttributionInfo(String attributionId, String androidId, boolean limitTracking) {
            this.attributionId = attributionId;
            this.androidId = androidId;
            this.limitTracking = limitTracking;
        }
    }

    private static abstract class Md5Hasher {

        public static String md5(String string) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(string.getBytes("utf-8"));
                return toHex(bytes);
            } catch (Exception e) {
                //ignore
            }
            // Any digest or encoding exception yields null, which getTestDeviceHash returns as is.
            return null;
        }

        private static String toHex(byte[] data) {
            StringBuilder builder = new StringBuilder();

            for (byte b : data) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // leaving a zero-padded pair: byte 0x0a gives 266, "10a", then "0a"; byte -1 gives
                // 511, "1ff", then "ff".
                String hex = Integer.toString((b & 0xff) + 0x100, 16).substring(1);
                builder.append(hex);
            }
            return builder.toString();
        }
    }
}
