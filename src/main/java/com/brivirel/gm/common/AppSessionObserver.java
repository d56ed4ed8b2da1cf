package com.brivirel.gm.common;

/**
 * The app session's hold on the server config manager, which App keeps for the app's lifetime.
 */
public class AppSessionObserver {

    private final ServerConfigManager serverConfigManager;

    public AppSessionObserver(ServerConfigManager serverConfigManager) {
        this.serverConfigManager = serverConfigManager;
    }
}
