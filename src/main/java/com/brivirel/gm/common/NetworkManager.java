/*
 * Fetches a URL's body as a string with one shared OkHttp client, after first checking the active
 * network. The call blocks, and every failure path logs and returns null rather than throwing. The
 * one-argument overload sends no extra headers.
 */
package com.brivirel.gm.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivirel.gm.util.log.L;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking text downloads; call from a background thread.
 */
public class NetworkManager {

    private final Context context;
    /**
     * One client serves all requests, so calls share its connections and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public NetworkManager(Context context) {
        this.context = context;
    }

    public String requestText(String url) {
        return requestText(url, Collections.<String, String>emptyMap());
    }

    /**
     * Returns the response body, or null when there is no connection, the request fails or the
     * server does not answer with a success code.
     */
    public String requestText(String url, Map<String, String> headers) {
        // When offline the request is never built, so no time is spent waiting for a network
        // timeout.
        if (!isConnected()) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any earlier value with the same name, so each map key appears once
            // in the request.
            builder.header(header.getKey(), header.getValue());
        }
        // The try-with-resources block closes the response, and with it the connection, on every
        // path, including the early null return.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                L.w("Request %s failed: %d", url, response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            L.w(e, "Request %s failed", url);
            return null;
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
