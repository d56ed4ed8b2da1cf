/*
 * Turns a banner JSON object into a BannerConfigImpl through its Builder. deserialize reads the
 * top-level enabled flag and the phone and tablet ad-unit keys. It then hands the nested
 * amazon_bidding object to parseA9, which fills the bidding flag and the two slots on the same
 * builder. Every key is optional, and an absent one leaves the builder's default in place. Flags
 * count as on only when their value is the integer 1.
 */
package com.ads.config.banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class BannerConfigDeserializer implements JsonDeserializer {
    private static final String ENABLED = "enabled";
    private static final String SECTION_AMAZON_BIDDING = "amazon_bidding";

    private static final String AMAZON_BIDDING_ENABLED = "enabled";
    private static final String PHONE_SLOT = "phone_slot";
    private static final String TABLET_SLOT = "tablet_slot";
    private static final String PHONE_KEY = "phone_adunit";
    private static final String TABLET_KEY = "tablet_adunit";

    // Converts every value of the object from seconds to milliseconds
    private Map<String, Long> handleObject(JsonObject aObject) {
        Map<String, Long> result = new HashMap<>();
        for (Map.Entry<String, JsonElement > entry : aObject.entrySet()) {
            // Multiplying by the long 1000L widens the product to long, so 3000000 seconds gives
            // 3000000000 ms without int overflow.
            result.put(entry.getKey(), entry.getValue().getAsInt() * 1000L);
        }
        return result;
    }

    BannerConfigDeserializer() {
        super();
    }

    private void parseA9(BannerConfigImpl.Builder builder, JsonObject a9Object) throws JsonParseException {

        if (a9Object.has(AMAZON_BIDDING_ENABLED)) {
            // Any value other than 1, such as 0 or 2, sets bidding off.
            boolean enabled = a9Object.get(AMAZON_BIDDING_ENABLED).getAsInt() == 1;
            builder.setIsAmazonBiddingEnabled(enabled);
        }

        if (a9Object.has(PHONE_SLOT)) {
            String phoneSlot = a9Object.get(PHONE_SLOT).getAsString();
            builder.setPhoneAmazonBiddingSlot(phoneSlot);
        }

        if (a9Object.has(TABLET_SLOT)) {
            String tabletSlot = a9Object.get(TABLET_SLOT).getAsString();
            builder.setTabletAmazonBiddingSlot(tabletSlot);
        }
    }

    @Override
    public BannerConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BannerConfigImpl.Builder builder = new BannerConfigImpl.Builder();
        // Throws IllegalStateException when the root element is not a JSON object.
        JsonObject  jsonObject = json.getAsJsonObject();

        if (jsonObject.has(ENABLED)) {
            final boolean enable = jsonObject.get(ENABLED).getAsInt() == 1;
            builder.setEnabled(enable);
        }
        if (jsonObject.has(PHONE_KEY)) {
            final String phoneKey = jsonObject.get(PHONE_KEY).getAsString();
            builder.setPhoneKey(phoneKey);
        }
        if (jsonObject.has(TABLET_KEY)) {
            final String tabletKey = jsonObject.get(TABLET_KEY).getAsString();
            builder.setTabletKey(tabletKey);
        }
        if(jsonObject.has(SECTION_AMAZON_BIDDING)){
            // The section must itself be a JSON object, and its keys are read into this same
            // builder.
            parseA9(builder, jsonObject.getAsJsonObject(SECTION_AMAZON_BIDDING));
        }

        return builder.build();
    }
}
