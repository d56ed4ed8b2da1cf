/*
 * Downloads and decodes weather data from a forecast server. loadLocationId resolves coordinates
 * to a location id, and loadWeather fetches the feed for that id in the device's language. Both
 * responses are Base64 text decrypted by decodeResponse before JSON parsing. parseWeather builds a
 * list that starts with the current conditions (id 0), followed by hourly entries in feed order,
 * with synthetic hours inserted where consecutive entries of a day are more than an hour apart.
 * Network and decoding failures are printed and yield null instead of throwing.
 */
package com.brivirel.gm.weather.impl;

import android.location.Location;
import android.text.format.DateUtils;
import android.util.Base64;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.gm.common.NetworkManager;
import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.gm.util.AES256Cipher;
import com.brivirel.gm.util.log.L;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherLoader {

    private NetworkManager networkManager;

    public WeatherLoader(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    /**
     * Expects "tz" (offset in seconds), a "cur" object, and a "frst" array of days, each with
     * "sr", "ss" and an "hly" array. Any parse error is rethrown unchecked through sneakyThrow and
     * caught in loadWeather.
     */
    private List parseWeather(String weather) {
        List<WeatherHour> result = new LinkedList<>();
        JSONObject root = null;
        try {
            root = new JSONObject(weather);
            int tz = root.optInt("tz");

            JSONObject currentObj = root.getJSONObject("cur");
            WeatherHour current = parseHour(currentObj);
            current.setCurrent(true);
            // Seconds become milliseconds; for example, 3600 becomes 3,600,000.
            current.setTimezoneOffset((int) (tz * DateUtils.SECOND_IN_MILLIS));
            current.setSunRise(currentObj.optLong("sr") * DateUtils.SECOND_IN_MILLIS);
            current.setSunSet(currentObj.optLong("ss") * DateUtils.SECOND_IN_MILLIS);
            current.setId(0);

            result.add(current);
            JSONArray frstJSON = root.getJSONArray("frst");
            for (int i = 0; i < frstJSON.length(); i++) {
                JSONObject day = frstJSON.getJSONObject(i);
                long sunrise = day.optLong("sr") * DateUtils.SECOND_IN_MILLIS;
                long sunset = day.optLong("ss") * DateUtils.SECOND_IN_MILLIS;
                JSONArray hly = day.getJSONArray("hly");
                // Reset for each day, so no interpolation happens across day boundaries.
                WeatherHour prevHour = null;
                for (int j = 0; j < hly.length(); j++) {
                    WeatherHour hourWeather = parseHour(hly.getJSONObject(j));
                    hourWeather.setCurrent(false);
                    hourWeather.setTimezoneOffset((int) (tz * DateUtils.SECOND_IN_MILLIS));
                    hourWeather.setSunRise(sunrise);
                    hourWeather.setSunSet(sunset);
                    // Synthetic hours are inserted before the id is set, so the real hour's id
                    // equals its index in the list. Every id therefore matches its list position.
                    addInterpolatedHours(result, prevHour, hourWeather);
                    hourWeather.setId(result.size());
                    result.add(hourWeather);
                    prevHour = hourWeather;
                }
            }

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
        return result;
    }

    /**
     * Example: prev at 12:00 and 50°F, hour at 15:00 and 56°F gives hoursToAdd 3 and step 2. That
     * adds 13:00 at 52°F and 14:00 at 54°F, which is hoursToAdd - 1 entries. Synthetic hours copy
     * code, wind, offset and sun times from prev, and their ids continue from prev's id.
     */
    private void addInterpolatedHours(List list, WeatherHour prevHour, WeatherHour hour) {
        if (prevHour == null || hour == null) return;
        // Integer division truncates: a 2.5-hour gap gives 2, so one synthetic hour is added at
        // +1h.
        int hoursToAdd = (int) ((hour.getTimestamp() - prevHour.getTimestamp()) / DateUtils.HOUR_IN_MILLIS);
        if (hoursToAdd <= 1) return; // no need to interpolate

        // Taking the absolute value and then negating when cooling gives a signed per-hour change.
        double step = Math.abs(hour.getTempF() - prevHour.getTempF()) / hoursToAdd;

        if (hour.getTempF() < prevHour.getTempF()) {
            step = step * (-1);
        }
        int vId = prevHour.getId() + 1;
        for (int i = 0; i < hoursToAdd - 1; i++) {
            WeatherHour vHour = new WeatherHour();
            vHour.setTempF(prevHour.getTempF() + (i + 1) * step);
            vHour.setTimestamp(prevHour.getTimestamp() + (i + 1) * DateUtils.HOUR_IN_MILLIS);
            vHour.setId(vId);
            vHour.setCode(prevHour.getCode());
            vHour.setWindSpeed(prevHour.getWindSpeed());
            vHour.setTimezoneOffset(prevHour.getTimezoneOffset());
            vHour.setSunRise(prevHour.getSunRise());
            vHour.setSunSet(prevHour.getSunSet());
            list.add(vHour);
            vId++;
        }
    }

    /**
     * Missing fields default to 0, or to NaN for "wS" through optDouble. "u" is in seconds and is
     * converted to milliseconds.
     */
    private WeatherHour parseHour(JSONObject hourJSON) {
        WeatherHour hourWeather = new WeatherHour();
        hourWeather.setCode(hourJSON.optInt("cod"));
        hourWeather.setTempF(hourJSON.optInt("t"));
        hourWeather.setTimestamp(hourJSON.optLong("u") * DateUtils.SECOND_IN_MILLIS);
        hourWeather.setWindSpeed(hourJSON.optDouble("wS"));
        return hourWeather;
    }

    /**
     * Throws checked cipher exceptions; both callers catch Exception around it.
     */
    public String decodeResponse(String text) throws NoSuchPaddingException, InvalidAlgorithmParameterException, UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        return AES256Cipher.decrypt(data);
    }

    /**
     * Returns null for a null location, a null response, or any failure. A response without "id"
     * gives an empty string through optString. The server base comes from a system property, with
     * a built-in default.
     */
    public String loadLocationId(Location location) {
        if (location == null) {
            return null;
        }

        // Need to get id from given location
        String query = String.format(System.getProperty("brivirel.server.forecast", "https://forecast-api.example/") + "api/location?ltd=%s&lng=%s",
                location.getLatitude(), location.getLongitude());

        String id = null;

        try {
            String response = networkManager.requestText(query);
            if (response == null) {
                return null;
            }

            response = decodeResponse(response);
            JSONObject root = new JSONObject(response);
            id = root.optString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * The locale is taken from the system locale, and an API key header is looked up by name.
     * Returns null for a null response or on any download, decryption or parse failure.
     */
    public List<WeatherHour> loadWeather(String locationId) {
        L.d("Downloading weather");
        String url = System.getProperty("brivirel.server.forecast", "https://forecast-api.example/") + "api/v2/feed?location=%s&locale=%s";
        AppLocale appLocale = AppLocale.fromSystemLocale();
        String query = String.format(url, locationId, appLocale.LOCALE_CODE_ISO639);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-Apn-Api-Key", PlatformsSdk.INSTANCE.byKey("wl_feed_key"));

        List<WeatherHour> result = null;

        try {
            String response = networkManager.requestText(query, headers);
            if (response == null) {
                return null;
            }

            response = decodeResponse(response);
            result = parseWeather(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The cast to T is erased at runtime, so a checked throwable is rethrown unwrapped. The
     * RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
     * treats the path as ending; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }

}
