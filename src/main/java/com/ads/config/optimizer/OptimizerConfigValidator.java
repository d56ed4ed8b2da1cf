package com.ads.config.optimizer;

import android.content.res.AssetManager;

import org.everit.json.schema.Schema;
import org.everit.json.schema.loader.SchemaLoader;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Checks an advertiser config against the JSON schema shipped in the assets before any of it is applied.
 */
class OptimizerConfigValidator {

    static final String SCHEMA_ASSET_PATH = "ads/config_schema.json";

    private final AssetManager mAssetManager;
    private Schema mSchema;

    OptimizerConfigValidator(AssetManager assetManager) {
        mAssetManager = assetManager;
    }

    /**
     * @throws org.everit.json.schema.ValidationException when the config breaks the schema
     */
    synchronized void validate(JSONObject config) throws Exception {
        if (mSchema == null) {
            mSchema = SchemaLoader.load(new JSONObject(read(mAssetManager.open(SCHEMA_ASSET_PATH))));
        }
        mSchema.validate(config);
    }

    private static String read(InputStream is) throws Exception {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
