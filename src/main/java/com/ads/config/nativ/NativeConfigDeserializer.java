/*
 * Turns a JSON object into a NativeConfigImpl for Gson. It copies the enabled flag and four
 * optional ad-unit keys into a fresh builder. A key that is absent leaves the builder default:
 * enabled stays true and keys stay null.
 */
package com.ads.config.nativ;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class NativeConfigDeserializer implements JsonDeserializer {

  private static final String ENABLED = "enabled";
  private static final String PHONE_KEY = "phone_adunit";
  private static final String PHONE_SMALL_KEY = "phone_adunit_small";
  private static final String TABLET_KEY = "tablet_adunit";
  private static final String TABLET_SMALL_KEY = "tablet_adunit_small";

  @Override
  public NativeConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {

    final NativeConfigImpl.Builder configBuilder = new NativeConfigImpl.Builder();
    // Gson throws if the element is not an object, failing the whole parse.
    final JsonObject jsonObject = json.getAsJsonObject();

    if (jsonObject.has(ENABLED)) {
      // Native ads are enabled only when the value is 1, and any other value disables them.
      configBuilder.setEnabled(jsonObject.get(ENABLED).getAsInt() == 1);
    }

    if (jsonObject.has(PHONE_KEY)) {
      configBuilder.setPhoneKey(jsonObject.get(PHONE_KEY).getAsString());
    }

    if (jsonObject.has(TABLET_KEY)) {
      configBuilder.setTabletKey(jsonObject.get(TABLET_KEY).getAsString());
    }

    // The small keys are set independently of the main keys, so either may be present without the
    // other.
    if (jsonObject.has(PHONE_SMALL_KEY)) {
      configBuilder.setPhoneSmallKey(jsonObject.get(PHONE_SMALL_KEY).getAsString());
    }

    if (jsonObject.has(TABLET_SMALL_KEY)) {
      configBuilder.setTabletSmallKey(jsonObject.get(TABLET_SMALL_KEY).getAsString());
    }

    return configBuilder.build();
  }
}
