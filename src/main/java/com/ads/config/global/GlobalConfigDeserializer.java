/*
 * Builds a GlobalConfigImpl from the global JSON object. Each recognised key is optional and, when
 * present, overwrites the matching builder default, while absent keys keep it. The location,
 * viewability and should_show_consent flags are on only for the integer 1, and the app key and
 * store URL are copied as strings. reportable_events is handed back to Gson's context to decode as
 * a list of ReportableEvent.
 */
package com.ads.config.global;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

class GlobalConfigDeserializer implements JsonDeserializer {

    private static final String LOCATION = "location";
    private static final String REPORTABLE_EVENTS = "reportable_events";
    private static final String VIEWABILITY = "viewability";
    private static final String AMAZON_BIDDING_APP_KEY = "amazon_bidding_app_key";
    private static final String STORE_URL = "store_url";
    private static final String SHOULD_SHOW_CONSENT = "should_show_consent";

    @Override
    public GlobalConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        GlobalConfigImpl.Builder builder = new GlobalConfigImpl.Builder();
        JsonObject  jsonObject = json.getAsJsonObject();

        if(jsonObject.has(LOCATION)) {
            // Values of 0 and 2 both give false.
            final boolean enable = jsonObject.get(LOCATION).getAsInt() == 1;
            builder.setLocationEnabled(enable);
        }
        if(jsonObject.has(VIEWABILITY)) {
            final boolean enable = jsonObject.get(VIEWABILITY).getAsInt() == 1;
            builder.setViewabilityEnabled(enable);
        }
        if(jsonObject.has(SHOULD_SHOW_CONSENT)) {
            final boolean enable = jsonObject.get(SHOULD_SHOW_CONSENT).getAsInt() == 1;
            builder.setShouldShowConsent(enable);
        }
        if(jsonObject.has(AMAZON_BIDDING_APP_KEY)) {
            final String key = jsonObject.get(AMAZON_BIDDING_APP_KEY).getAsString();
            builder.setAmazonBiddingAppKey(key);
        }
        if(jsonObject.has(STORE_URL)) {
            final String key = jsonObject.get(STORE_URL).getAsString();
            builder.setStoreUrl(key);
        }
        if(jsonObject.has(REPORTABLE_EVENTS)) {
            // The anonymous TypeToken subclass keeps the generic List<ReportableEvent> type for
            // Gson. The decoded list replaces the default as a whole, so [] leaves no events and
            // ["click"] leaves only CLICK.
            final TypeToken<List<ReportableEvent>> typeToken = new TypeToken<List<ReportableEvent>>() {};
            builder.setReportableEvents(context.deserialize(jsonObject.get(REPORTABLE_EVENTS), typeToken.getType()));
        }
        return builder.build();
    }

}
