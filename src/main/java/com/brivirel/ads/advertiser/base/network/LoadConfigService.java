/*
 * Downloads the ad configuration in a started service, saves it in AdConfigStore and announces
 * completion with a local broadcast that carries no data. onStartCommand passes the URL to
 * loadConfig, which calls ConfigDownloader. Success stores the config, broadcasts and stops the
 * service. An unknown-host failure starts a NetworkMonitor, and its onNetworkConnected callback
 * retries the saved URL. Other failures broadcast and stop without storing anything. Receivers
 * therefore read AdConfigStore rather than the Intent.
 */
package com.brivirel.ads.advertiser.base.network;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.brivirel.ads.advertiser.base.AdConfigStore;
import com.brivirel.ads.advertiser.base.config.AdConfig;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Service for ad config loading
 */
public class LoadConfigService extends Service implements NetworkMonitor.NetworkListener {

	/**
	 * The only action onStartCommand handles; any other action does nothing.
	 */
	private static final String ACTION_LOAD_CONFIG = "com.brivirel.ads.advertiser.base.LOAD_AD_CONFIG";
	private static final String AD_CONFIG_URL = "AD_CONFIG_URL";

	/**
	 * Sent after a success and after a non-network failure alike, with no extras, so a receiver
	 * cannot tell the two apart from the Intent itself.
	 */
	public static final String ON_AD_CONFIG_LOAD_ACTION = "com.brivirel.ads.advertiser.base.AD_CONFIG_LOADED";
	private String configUrl;
	private NetworkMonitor netMonitor;

	private void loadConfig(Context context, String configUrl) {
		// Saved so that a retry triggered by onNetworkConnected reuses the same URL.
		this.configUrl = configUrl;
		new ConfigDownloader().download(context, configUrl, new ConfigDownloader.DownloadCallback() {
			@Override
			public void onSuccess(AdConfig adConfig) {
				// The config is stored before the broadcast, so receivers reading the store see
				// the new config.
				AdConfigStore.getInstance(LoadConfigService.this)
						.store(adConfig, LoadConfigService.this);
				LocalBroadcastManager.getInstance(LoadConfigService.this)
						.sendBroadcast(new Intent(ON_AD_CONFIG_LOAD_ACTION));
				stopSelf();
			}

			@Override
			public void onFailure(IOException e) {
				// Only an unknown host leads to a retry, once the network connects. Other failures
				// send the same action with the stored config unchanged, and stop the service.
				if (e instanceof UnknownHostException) {
					startNetworkMonitor();
				} else {
					LocalBroadcastManager.getInstance(LoadConfigService.this)
							.sendBroadcast(new Intent(ON_AD_CONFIG_LOAD_ACTION));
					stopSelf();
				}
			}
		});
	}

	private void startNetworkMonitor() {
		// Any earlier monitor is released first, so that only one is registered at a time.
		stopNetworkMonitor();
		netMonitor = new NetworkMonitor();
		netMonitor.startMonitoring(this, this);
	}

	private void stopNetworkMonitor() {
		// Nulling the field makes repeated calls, such as from onDestroy after a retry, do
		// nothing.
		if (netMonitor != null) {
			netMonitor.stopMonitoring(LoadConfigService.this);
			netMonitor = null;
		}
	}

	@Override
	public void onNetworkConnected() {
		if (Log.isLoggable("Advertiser", Log.INFO)) {
			Log.i("Advertiser", "onNetworkConnected. Load adConfig");
		}
		// The monitor is stopped before reloading, so that a further unknown-host failure starts a
		// new monitor cleanly.
		stopNetworkMonitor();
		loadConfig(this, configUrl);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only runs when started.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (Log.isLoggable("Advertiser", Log.DEBUG)) {
			Log.d("Advertiser", "onCreate");
		}
	}

	@Override
	public void onDestroy() {
		if (Log.isLoggable("Advertiser", Log.DEBUG)) {
			Log.d("Advertiser", "onDestroy");
		}
		stopNetworkMonitor();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Log.isLoggable("Advertiser", Log.DEBUG)) {
			Log.d("Advertiser", "onStartCommand");
		}
		String action = null;
		if (intent != null) {
			action = intent.getAction();
			switch (action) {
				case ACTION_LOAD_CONFIG: {
					loadConfig(this, intent.getStringExtra(AD_CONFIG_URL));
					break;
				}
			}
		}
		// The superclass mode can restart the service with a null intent, which the null check
		// above skips.
		return super.onStartCommand(intent, flags, startId);
	}

}
