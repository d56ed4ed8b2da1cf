/*
 * Downloads an ad configuration in a started service and reports the result with a local
 * broadcast. start sends an Intent carrying the URL, and onStartCommand passes it to loadConfig,
 * which hands it to ConfigFetcher. On success the Config goes out as an extra and the service
 * stops. On an unknown-host failure a ConfigLoader is started, and its onNetworkConnected callback
 * retries with the saved URL. Any other failure broadcasts without an extra and stops the service.
 * The configUrl field is what carries the URL across that retry.
 */
package com.brivirel.ads.advertiser.amvsinter.configloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Service for ad config loading
 */
public class LoadConfigService extends Service implements ConfigLoader.ConfigLoaderListener {

	/**
	 * The only action onStartCommand acts on; intents with any other action are ignored.
	 */
	private static final String ACTION_LOAD_CONFIG = "com.brivirel.ads.advertiser.base.LOAD_CONFIG";
	private static final String CONFIG_URL = "CONFIG_URL";

	/**
	 * Broadcast both on success, with a Config under "configExtra", and on a non-network failure,
	 * with no extra, so receivers must handle a missing extra.
	 */
	public static final String ON_CONFIG_LOAD_ACTION = "com.brivirel.ads.advertiser.amvsinter.CONFIG_LOADED";
	private String configUrl;
	private ConfigLoader netMonitor;


	/**
	 * Entry point for callers: starts the service with the URL as an extra, and the service then
	 * loads it from onStartCommand.
	 */
	public static void start(Context context, String configUrl) {
		Intent intent = new Intent(context, LoadConfigService.class);
		intent.setAction(ACTION_LOAD_CONFIG);
		intent.putExtra(CONFIG_URL, configUrl);
		context.startService(intent);
	}

	private void startConfigLoader() {
		// Stopping any previous loader first keeps at most one listener registered.
		stopConfigLoader();
		netMonitor = new ConfigLoader();
		netMonitor.startLoading(this, this);
	}

	@SuppressWarnings("ConstantConditions")
	private void loadConfig(Context context, String configUrl) {
		// Kept so that onNetworkConnected can retry the same URL after an unknown-host failure.
		this.configUrl = configUrl;
		new ConfigFetcher().fetch(context, configUrl, new ConfigFetcher.ConfigListener() {
			@Override
			public void onSuccess(Config config) {
				if (Log.isLoggable("Advertiser", Log.INFO)) {
					Log.i("Advertiser", "ConfigLoader - onRequestSuccess");
				}
				Intent onConfigLoadedIntent = new Intent(ON_CONFIG_LOAD_ACTION);
				// Config is Parcelable, so the whole object rides in the broadcast Intent.
				onConfigLoadedIntent.putExtra("configExtra", config);
				LocalBroadcastManager.getInstance(LoadConfigService.this).sendBroadcast(onConfigLoadedIntent);
				// Stopping the service triggers onDestroy, which also releases any loader.
				stopSelf();
			}

			@Override
			public void onFailure(IOException e) {
				// Only an unknown host leads to a retry, and the service stays alive while it
				// waits for the network.
				if (e instanceof UnknownHostException) {
					startConfigLoader();
				} else {
					Intent onConfigLoadedIntent = new Intent(ON_CONFIG_LOAD_ACTION);
					LocalBroadcastManager.getInstance(LoadConfigService.this).sendBroadcast(onConfigLoadedIntent);
					stopSelf();
				}
			}
		});
	}

	private void stopConfigLoader() {
		// Because the field is set to null, a second call does nothing, so both onDestroy and
		// startConfigLoader can call it freely.
		if (netMonitor != null) {
			netMonitor.stopLoading(LoadConfigService.this);
			netMonitor = null;
		}
	}

	@Override
	public void onNetworkConnected() {
		if (Log.isLoggable("Advertiser", Log.INFO)) {
			Log.i("Advertiser", "ConfigLoader - onNetworkConnected. Load adConfig");
		}
		// The loader is stopped before reloading, so a repeated unknown-host failure starts a
		// fresh one instead of adding a second one.
		stopConfigLoader();
		loadConfig(this, configUrl);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// This is a started service only, so any bind attempt throws.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (Log.isLoggable("Advertiser", Log.DEBUG)) {
			Log.d("Advertiser", "ConfigLoader - onCreate");
		}
	}

	@Override
	public void onDestroy() {
		if (Log.isLoggable("Advertiser", Log.DEBUG)) {
			Log.d("Advertiser", "ConfigLoader - onDestroy");
		}
		stopConfigLoader();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Log.isLoggable("Advertiser", Log.DEBUG)) {
			Log.d("Advertiser", "ConfigLoader - onStartCommand");
		}
		String action = null;
		if (intent != null) {
			action = intent.getAction();
			switch (action) {
				case ACTION_LOAD_CONFIG: {
					loadConfig(this, intent.getStringExtra(CONFIG_URL));
					break;
				}
			}
		}
		// Returns the superclass start mode. For current targets that restarts the service with a
		// null intent after it is killed, which is the case the null check above skips.
		return super.onStartCommand(intent, flags, startId);
	}

}
