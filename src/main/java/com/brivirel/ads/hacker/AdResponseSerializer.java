/*
 * Gson serializer that flattens an ad response into a JSON object whose keys are the numbers 1 to
 * 14 written as strings. Each key holds one field of the response.
 */
package com.brivirel.ads.hacker;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mopub.network.AdResponse;

import java.lang.reflect.Type;

public class AdResponseSerializer implements JsonSerializer<AdResponse> {

    @Override
    public JsonElement serialize(AdResponse adResponse, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject json = new JsonObject();

        json.addProperty(String.valueOf(1), adResponse.getAdType());
        json.addProperty(String.valueOf(2), adResponse.getAdUnitId());
        // String.valueOf turns a null value into the text "null", whereas the plain addProperty
        // calls store a JSON null.
        json.addProperty(String.valueOf(3), String.valueOf(adResponse.getBrowserAgent()));
        // Only the first click tracking URL is kept, and an empty list gives null.
        json.addProperty(String.valueOf(4), adResponse.getClickTrackingUrls().isEmpty()
                ? null : adResponse.getClickTrackingUrls().get(0));
        json.addProperty(String.valueOf(5), adResponse.getCustomEventClassName());
        json.addProperty(String.valueOf(6), adResponse.getDspCreativeId());
        json.addProperty(String.valueOf(7), adResponse.getFailoverUrl());
        json.addProperty(String.valueOf(8), adResponse.getFullAdType());
        // All impression-tracking URLs are joined into one string separated by ", ".
        json.addProperty(String.valueOf(9), TextUtils.join(", ", adResponse.getImpressionTrackingUrls()));
        // The JSON body and server extras are stored as their string forms, not as nested JSON.
        json.addProperty(String.valueOf(10), String.valueOf(adResponse.getJsonBody()));
        json.addProperty(String.valueOf(11), adResponse.getNetworkType());
        json.addProperty(String.valueOf(12), adResponse.getRequestId());
        json.addProperty(String.valueOf(13), adResponse.getStringBody());
        json.addProperty(String.valueOf(14), String.valueOf(adResponse.getServerExtras()));

        return json;
    }
}
