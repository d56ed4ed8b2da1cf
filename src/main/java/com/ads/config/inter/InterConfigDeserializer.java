/*
 * Turns a JSON object into an InterConfigImpl for Gson by feeding each value it finds into a fresh
 * InterConfigImpl.Builder. Every key is optional, and a missing key leaves the builder's default
 * in place. The ad-unit keys and the await time come from the top level. The cached keys and the
 * caching delay come from a nested "cached" object, handled partly by parseCachedKeys. Bidding
 * settings come from a nested "amazon_bidding" object handled by parseA9. Second values are
 * converted to milliseconds before they are stored.
 */
package com.ads.config.inter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

class InterConfigDeserializer implements JsonDeserializer {

  /**
   * Read from the top level in seconds, and stored in milliseconds.
   */
  private static final String INTER_AWAIT_TIME = "inter_await_time_sec";
  private static final String ENABLED = "enabled";
  private static final String PHONE_KEY = "phone_adunit";
  private static final String PHONE_SLOT = "phone_slot";
  private static final String TABLET_KEY = "tablet_adunit";
  private static final String TABLET_SLOT = "tablet_slot";
  private static final String SECTION_AMAZON_BIDDING = "amazon_bidding";
  private static final String AMAZON_BIDDING_ENABLED = "enabled";
  /**
   * Names a nested object holding the cached phone and tablet keys and the caching delay.
   */
  private static final String CACHED_KEYS = "cached";
  /**
   * Looked up only inside the cached object, never at the top level, and read in seconds.
   */
  private static final String SESSIONS_START_CACHING_DELAY = "sessions_start_caching_delay_sec";

  /**
   * Reads the bidding object with the same "enabled", "phone_slot" and "tablet_slot" names. A
   * missing key leaves the builder's value: the flag stays false and the slots stay null.
   */
  private void parseA9(InterConfigImpl.Builder configBuilder, JsonObject config) throws JsonParseException {
    if (config.has(ENABLED)) {
      // Bidding is enabled only when the value is 1, and any other value disables it.
      configBuilder.setIsAmazonBiddingEnabled(config.get(ENABLED).getAsInt() == 1);
    }
    if (config.has(PHONE_SLOT)) {
      configBuilder.setPhoneAmazonBiddingSlot(config.get(PHONE_SLOT).getAsString());
    }
    if (config.has(TABLET_SLOT)) {
      configBuilder.setTabletAmazonBiddingSlot(config.get(TABLET_SLOT).getAsString());
    }
  }

  /**
   * Reuses the top-level key names inside the cached object but stores the values in the separate
   * cached fields, so the two pairs of keys never overwrite each other.
   */
  private void parseCachedKeys(InterConfigImpl.Builder configBuilder, JsonObject config) throws JsonParseException {
    if (config.has(PHONE_KEY)) {
      configBuilder.setCachedPhoneKey(config.get(PHONE_KEY).getAsString());
    }

    if (config.has(TABLET_KEY)) {
      configBuilder.setCachedTabletKey(config.get(TABLET_KEY).getAsString());
    }
  }

  @Override
  public InterConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {

    // A new builder per call starts from InterConfigImpl's defaults: enabled, 5000 ms await time
    // and 3000 ms caching delay.
    final InterConfigImpl.Builder configBuilder = new InterConfigImpl.Builder();
    // Gson throws here if the element is not an object, so a malformed section fails the whole
    // parse rather than yielding defaults.
    final JsonObject jsonObject = json.getAsJsonObject();

    if (jsonObject.has(ENABLED)) {
      // Enabled only when the value is 1. If the key is absent, the default of true stays.
      configBuilder.setEnabled(jsonObject.get(ENABLED).getAsInt() == 1);
    }

    if (jsonObject.has(PHONE_KEY)) {
      configBuilder.setPhoneKey(jsonObject.get(PHONE_KEY).getAsString());
    }

    if (jsonObject.has(TABLET_KEY)) {
      configBuilder.setTabletKey(jsonObject.get(TABLET_KEY).getAsString());
    }

    // Example: a value of 7 is stored as TimeUnit.SECONDS.toMillis(7) = 7000 ms.
    if (jsonObject.has(INTER_AWAIT_TIME)) {
      configBuilder.setInterAwaitTime(
          TimeUnit.SECONDS.toMillis(jsonObject.get(INTER_AWAIT_TIME).getAsLong())
      );
    }

    if(jsonObject.has(CACHED_KEYS)) {
      final JsonObject cachedKeys = jsonObject.getAsJsonObject(CACHED_KEYS);
      parseCachedKeys(configBuilder,cachedKeys);
      // Parsed after the keys but independent of them, so a cached object with only a delay still
      // changes the delay.
      if (cachedKeys.has(SESSIONS_START_CACHING_DELAY)) {
        configBuilder.setSessionStartCachingDelay(
            TimeUnit.SECONDS.toMillis(cachedKeys.get(SESSIONS_START_CACHING_DELAY).getAsLong())
        );
      }
    }

    if (jsonObject.has(SECTION_AMAZON_BIDDING)) {
      parseA9(configBuilder, jsonObject.getAsJsonObject(SECTION_AMAZON_BIDDING));
    }

    // Returns the single instance the builder has filled in.
    return configBuilder.build();
  }
}
