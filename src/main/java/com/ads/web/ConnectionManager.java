/*
 * Lazily builds one OkHttpClient for the module and tells whether the device has a connected
 * network. getClient uses double-checked locking on the class with a volatile field, so concurrent
 * first calls share a single client. That client has 15-second connect and read timeouts.
 */
package com.ads.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The ad module's shared HTTP client and its network check.
 */
public final class ConnectionManager {

    private static volatile OkHttpClient client;

    private ConnectionManager() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ConnectionManager.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as not
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
