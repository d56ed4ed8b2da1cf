/*
 * Loads the ad config JSON from the network, from a stored copy in default SharedPreferences, or
 * from a bundled asset, validates it, and sets each section into the matching holder of the owning
 * config. A network load sends the saved ETag, treats a 304 or an unchanged ETag as no change, and
 * stores the new body and ETag only after it parsed and validated. Every successful parse also
 * stores the text as the active config. The synchronized load methods keep network and cache loads
 * from setting holders at the same time.
 */
package com.ads.config.optimizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.ads.config.ConfigNotModifiedException;
import com.ads.web.ConnectionManager;
import com.brivirel.ads.OptimizerLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Loads advertiser config.
 * <p>
 * Manages cache. Parses JSON response. Distributes json to concrete configs.
 */
class OptimizerConfigRequest {
    private static final String TAG = "OptimizerConfig";
    /**
     * Preference keys: the last config that was applied, the last network body that was applied,
     * and the ETag sent with that body.
     */
    private static final String PREF_ACTIVE_CONFIG = "opti_active";
    private static final String PREF_CACHED_CONFIG = "opti_cache";
    private static final String PREF_ETAG = "opti_etag";
    private static final String MATCH_HEADER = "If-None-Match";
    private static final String ETAG_HEADER = "ETag";

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long VALID_TIME = 60 * 60 * 1000;

    private final AssetManager mAssetManager;
    private final SharedPreferences prefs;

    private final OptimizerConfigImpl mConfig;
    private final Gson gson;

    /**
     * SystemClock.uptimeMillis() at the last network result, changed or not; 0 means no network
     * result yet, because cache and asset loads never set it.
     */
    private long lastUpdateTime;

    private final OptimizerConfigValidator configValidator;

    OptimizerConfigRequest(Context context, OptimizerConfigImpl config) {
        this.mAssetManager = context.getAssets();
        this.configValidator = new OptimizerConfigValidator(mAssetManager);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.mConfig = config;
        // Registers each holder's deserializer for its own class, so fromJson with that class uses
        // the holder's parsing rules.
        gson = new GsonBuilder()
                .registerTypeAdapter(config.mGlobalConfig.getDeserializableClass(), config.mGlobalConfig.getDeserializer())
                .registerTypeAdapter(config.mBannerConfig.getDeserializableClass(), config.mBannerConfig.getDeserializer())
                .registerTypeAdapter(config.mNativeConfig.getDeserializableClass(), config.mNativeConfig.getDeserializer())
                .registerTypeAdapter(config.mInterConfig.getDeserializableClass(), config.mInterConfig.getDeserializer())
                .registerTypeAdapter(config.mRewardedConfig.getDeserializableClass(), config.mRewardedConfig.getDeserializer())
                .registerTypeAdapter(config.mAppOpenConfig.getDeserializableClass(), config.mAppOpenConfig.getDeserializer())
                .create();
    }

    // === ASSETS ===

    private synchronized void loadFromAssets(String assetPath) throws Exception {
        parseResponse(toString(mAssetManager.open(assetPath)));
    }

    private void parseResponse(String response) throws Exception {
        // Fails with a cast exception when the JSON root is not an object, before any holder is
        // touched.
        JsonObject root = (JsonObject) new JsonParser().parse(response);

        OptimizerLog.i(TAG, "start advertiser config validation");
        // Validation runs before any setConfig, so a config that fails validation leaves all
        // holders as they were.
        configValidator.validate(new JSONObject(response));
        OptimizerLog.i(TAG, "advertiser config is valid");

        // The global config is read from the whole root object, while the other formats come from
        // their own named section.
        mConfig.mGlobalConfig.setConfig(gson.fromJson(root, mConfig.mGlobalConfig.getDeserializableClass()));
        // A missing section leaves that holder's previous value in place.
        if (root.has("banner_config")) {
            mConfig.mBannerConfig.setConfig(gson.fromJson(root.get("banner_config"), mConfig.mBannerConfig.getDeserializableClass()));
        }
        if (root.has("native_config")) {
            mConfig.mNativeConfig.setConfig(gson.fromJson(root.get("native_config"), mConfig.mNativeConfig.getDeserializableClass()));
        }
        if (root.has("inter_config")) {
            mConfig.mInterConfig.setConfig(gson.fromJson(root.get("inter_config"), mConfig.mInterConfig.getDeserializableClass()));
        }
        if (root.has("rewarded_config")) {
            mConfig.mRewardedConfig.setConfig(gson.fromJson(root.get("rewarded_config"), mConfig.mRewardedConfig.getDeserializableClass()));
        }
        if (root.has("app_open_config")) {
            mConfig.mAppOpenConfig.setConfig(gson.fromJson(root.get("app_open_config"), mConfig.mAppOpenConfig.getDeserializableClass()));
        }

        // Stored only after every present section was set, so the active copy matches a text that
        // parsed.
        prefs.edit().putString(PREF_ACTIVE_CONFIG, response).apply();
    }

    private String toString(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1, then decodes the bytes as UTF-8.
        for (int n; (n = is.read(b)) != -1;) {
            baos.write(b, 0, n);
        }
        is.close();
        return baos.toString("UTF-8");
    }

    @SuppressWarnings("resource")
    synchronized void load(String url) throws Exception {
        OkHttpClient client = ConnectionManager.getClient();

        Response response = null;
        try {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .cacheControl(CacheControl.FORCE_NETWORK);

            // The saved ETag is sent as If-None-Match so the server can answer 304 when nothing
            // changed.
            String etag = prefs.getString(PREF_ETAG, null);
            if (etag != null) {
                builder.addHeader(MATCH_HEADER, etag);
            }

            response = client.newCall(builder.build()).execute();
            String responseETag = response.header(ETAG_HEADER);
            // Either a 304 or a response ETag equal to the one sent counts as unchanged; the
            // timestamp is still set so the next hour skips the request.
            if (response.code() == 304 || (etag != null && etag.equals(responseETag))) {
                lastUpdateTime = SystemClock.uptimeMillis();
                // Throwing makes the caller's Completable end in error, so an unchanged config is
                // logged as a load failure.
                throw new ConfigNotModifiedException();
            }

            String body = response.body().string();

            // Parsing happens before storing, so a body that fails validation is neither cached
            // nor marks its ETag as seen, and the next load asks again.
            parseResponse(body);
            lastUpdateTime = SystemClock.uptimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_CACHED_CONFIG, body);
            // When the response has no ETag this is null, which SharedPreferences treats as
            // removing the key, so the next request sends no If-None-Match.
            editor.putString(PREF_ETAG, responseETag);
            editor.apply();

        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    synchronized void loadFromCache(String assetPath) throws Exception {
        // Any failure while parsing the stored copy, even an Error, falls back to the bundled
        // asset.
        if (prefs.contains(PREF_CACHED_CONFIG)) {
            try {
                parseResponse(prefs.getString(PREF_CACHED_CONFIG, null));
            } catch (Error | Exception e) {
                loadFromAssets(assetPath);
            }
        } else {
            loadFromAssets(assetPath);
        }
    }

    void logActiveConfig() {
        OptimizerLog.i(TAG, "Current active config:\n%s", prefs.getString(PREF_ACTIVE_CONFIG, "[NOT EXISTS]"));
    }

    void logCachedConfig() {
        OptimizerLog.i(TAG, "Current cached config:\n%s", prefs.getString(PREF_CACHED_CONFIG, "[NOT EXISTS]"));
    }

    boolean needUpdate() {
        // Example: last result at uptime 1,000,000 ms; at 4,600,000 the difference is exactly
        // 3,600,000 and the result is false; at 4,600,001 it is true.
        return lastUpdateTime == 0 || VALID_TIME < SystemClock.uptimeMillis() - lastUpdateTime;
    }
}
