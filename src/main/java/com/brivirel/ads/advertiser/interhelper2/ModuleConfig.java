/*
 * Holds module settings: a config URL, an ad unit and a session-start spot. Builder fills a single
 * instance, taking the URL from its constructor and the ad unit from withAdUnit. build hands back
 * that same instance, so withAdUnit calls made after build still change it. edit wraps the config
 * in an Editor that keeps the original next to a field-by-field copy made by the private copy
 * constructor.
 */
package com.brivirel.ads.advertiser.interhelper2;

import android.support.annotation.Keep;

@Keep
public class ModuleConfig
{
    private String mConfigUrl;
    private String mSessionStartCustomSpot;
    private String mAdUnit;

    public ModuleConfig()
    {
    }

    private ModuleConfig(ModuleConfig config)
    {
        mConfigUrl = config.getConfigUrl();
        mSessionStartCustomSpot = config.getSessionStartCustomSpot();
        mAdUnit = config.getAdUnit();
    }

    public String getConfigUrl()
    {
        return mConfigUrl;
    }

    public String getSessionStartCustomSpot()
    {
        return mSessionStartCustomSpot;
    }

    public String getAdUnit()
    {
        return mAdUnit;
    }

    public static class Builder
    {
        ModuleConfig config = new ModuleConfig();

        public Builder(String configUrl)
        {
            config.mConfigUrl = configUrl;
        }

        /**
         * Sets the ad unit id.
         * @param adUnit ad unit id
         * @return builder
         */
        public Builder withAdUnit(String adUnit)
        {
            config.mAdUnit = adUnit;
            return this;
        }

        public ModuleConfig build()
        {
            return config;
        }

    }

    public Editor edit(){
        return new Editor(this);
    }

    public static class Editor{
        ModuleConfig source, draft;
        Editor(ModuleConfig config){
            source = config;
            draft = new ModuleConfig(config);
        }
    }

}
