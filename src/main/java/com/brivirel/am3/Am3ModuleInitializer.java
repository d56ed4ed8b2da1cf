/*
 * Starts the Am3 SDK from the platform configuration and restarts it with server credentials for a
 * new session. initModule builds an Am3Config from the app id with SDK version 2, builds
 * ServerSettings from the module config's API key and secret, and passes both to Am3Sdk.init.
 * restart builds only new ServerSettings and hands them, with the session id, to Am3Sdk.restart.
 */
package com.brivirel.am3;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.am3.setup.Am3Config;
import com.brivirel.am3.setup.ServerSettings;
import com.brivirel.android.Platforms;
import com.brivirel.android.config.Am3ModuleConfig;
import com.brivirel.android.config.PlatformsConfig;
import com.brivirel.android.lifecycle.RestartableModule;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.PlatformModule;

@Keep
public class Am3ModuleInitializer implements ModuleInitializer, RestartableModule {

    @Override
    public void initModule(Application application, PlatformsConfig config) {
        Am3ModuleConfig am3Config = config.getAm3Config();
        // A null Am3 section means the module is not configured, so the SDK is not initialized and
        // only the absence is logged.
        if (am3Config != null) {
            Am3Config.Builder configBuilder = new Am3Config.Builder();
            configBuilder.setAppId(Platforms.appInfo.getAppId());
            configBuilder.setSdkVersion(2);
            Am3Config newConfig = configBuilder.build();

            ServerSettings.Builder settingsBuilder = new ServerSettings.Builder();
            settingsBuilder.setApiKey(am3Config.getApiKey());
            settingsBuilder.setApiSecret(am3Config.getApiSecret());
            ServerSettings settings = settingsBuilder.build();

            Am3Sdk.init(application, newConfig, settings);

        } else {
            PlatformModule.Am3.logModuleConfigAbsent();
        }
    }

    @Override
    public void restart(Application application, String sessionId) {
        // Credentials are read from the config manager when restart runs, not from the config that
        // was passed to initModule.
        Am3ModuleConfig iniConfig = Platforms.configManager.getConfig().getAm3Config();
        ServerSettings.Builder settingsBuilder = new ServerSettings.Builder();
        settingsBuilder.setApiKey(iniConfig.getApiKey());
        settingsBuilder.setApiSecret(iniConfig.getApiSecret());
        ServerSettings settings = settingsBuilder.build();
        Am3Sdk.restart(settings, sessionId);
    }
}
