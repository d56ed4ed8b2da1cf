package com.brivirel.gm.common;

import android.content.Context;

import com.brivirel.gm.settings.impl.Settings;

/**
 * Holds what a download of the server's defaults needs: the network and the settings it writes
 * to. The tree names no address or format for that config, so nothing is downloaded yet.
 */
public class ServerConfigManager {

    private final Context context;
    private final NetworkManager networkManager;
    private final Settings settings;

    public ServerConfigManager(Context context, NetworkManager networkManager, Settings settings) {
        this.context = context;
        this.networkManager = networkManager;
        this.settings = settings;
    }
}
