/*
 * Loads and refreshes banner ads for one MoPubView and can fetch the next ad ahead of time,
 * keeping it hidden until its refresh is due. A load goes startLoad, then the URL builder i(),
 * then a(String), which blocks overlapping loads, then c(String), which queues an AdRequest. The
 * request's listener then calls a(AdResponse) on success or a(VolleyError) on error. On success
 * and on failure, j() posts refreshRunnable after a back-off delay, and may post preCacheRunnable
 * earlier by the optimizer's pre-cache interval. startLoadingTime links these steps: it is
 * non-zero while a pre-cache load is under way, and isRefreshDue decides from it whether an
 * arriving view is shown at once or cached. f() cancels timers and drops references, after which
 * loads stop at their null checks.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brivirel.ads.advertiser.AdClickTracker;
import com.mopub.common.AdFormat;
import com.mopub.common.AdReport;
import com.mopub.common.ClientMetadata;
import com.mopub.common.LocationService;
import com.mopub.common.MoPub;
import com.mopub.common.Preconditions;
import com.mopub.common.event.BaseEvent;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.DeviceUtils;
import com.mopub.common.util.Dips;
import com.mopub.common.util.Utils;
import com.mopub.mraid.MraidNativeCommandHandler;
import com.mopub.network.AdRequest;
import com.mopub.network.AdResponse;
import com.mopub.network.MoPubNetworkError;
import com.mopub.network.Networking;
import com.mopub.network.TrackingRequest;
import com.mopub.optimizer.OptimizerConfig;
import com.mopub.volley.NetworkResponse;
import com.mopub.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class OptimizedAdViewController extends AdViewController {
	/**
	 * Weak keys let registered views be garbage collected; only a key's presence matters, because
	 * entries are only ever stored as true.
	 */
	private static final WeakHashMap<View, Boolean> honorDimensionViews = new WeakHashMap<View, Boolean>();
	private static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

	public static void setShouldHonorServerDimensions(View view) {
		honorDimensionViews.put(view, true);
	}

	private static boolean shouldHonorServerDimensions(View view) {
		return honorDimensionViews.get(view) != null;
	}

	/**
	 * Reset to 1 on success and on loadAd, and raised only for server errors. It is the exponent
	 * of the refresh back-off in j().
	 */
	int retryCount = 1;
	private Context context;
	private AdRequest.Listener adRequestListener;
	private AdRequest adRequest;
	private MoPubView moPubView;
	private WebViewAdUrlGenerator urlGenerator;
	private String adUnitId;
	private String keywords;
	private Location location;
	private Map<String, Object> serverExtras = new HashMap<String, Object>();
	/**
	 * Set when a request is issued and cleared by c() or a(MoPubErrorCode); while set, a(String)
	 * ignores new URLs.
	 */
	private boolean isLoading;
	private boolean isDestroyed;
	private boolean testing;
	private boolean autorefreshEnabled = true;
	private boolean autorefreshBeforePause = true;
	private boolean precachingEnabled = true;
	/**
	 * 0 means no pre-cache load is pending. preCacheRunnable stores the time a pre-cache load
	 * starts, and l(), failures and display reset it to 0.
	 */
	private long startLoadingTime;
	/**
	 * Remembered so that reload() can request the same URL again.
	 */
	private String currentUrl;
	private final long broadcastIdentifier;
	private Handler handler;
	/**
	 * Set from each response, so it becomes null when a response has no refresh time, and then j()
	 * schedules nothing.
	 */
	private Integer refreshTimeMillis;

	/**
	 * Holds an ad that arrived before its refresh was due; refreshRunnable shows it, and loadAd or
	 * disabling autorefresh discards it.
	 */
	private View cachedAdView;

	// Starts loading the next ad ahead of the refresh so that it can be cached.
	private final Runnable preCacheRunnable = new Runnable() {
		@Override
		public void run() {
			if (Log.isLoggable("Optimizer", Log.DEBUG)) {
				Log.d("Optimizer", "AdViewController - mPreCacheRunnable");
			}

			// Runs only when no pre-cache load is already pending; setting the time before
			// startLoad makes isRefreshDue false, so the arriving view is cached in a(View) rather
			// than shown.
			if (startLoadingTime == 0) {
				startLoadingTime = System.currentTimeMillis();
				startLoad();
			} else {
				if (Log.isLoggable("Optimizer", Log.DEBUG)) {
					Log.d("Optimizer", "AdViewController - Skip");
				}
			}
		}
	};
	private final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			if (Log.isLoggable("Optimizer", Log.DEBUG)) {
				Log.d("Optimizer", "AdViewController - mRefreshRunnable");
			}

			// With nothing cached this is a normal refresh, unless a pre-cache load is still in
			// flight; that load will display its view itself once the interval has passed.
			if (cachedAdView == null) {
				if (startLoadingTime == 0) {
					startLoad();
				} else {
					if (Log.isLoggable("Optimizer", Log.DEBUG)) {
						Log.d("Optimizer", "AdViewController - Skip");
					}
				}
			} else {
				// Resetting first makes isRefreshDue true, so j() schedules the next cycle and
				// a(View) takes its display branch instead of caching the view again.
				startLoadingTime = 0;
				j();
				if (Log.isLoggable("Optimizer", Log.DEBUG)) {
					Log.d("Optimizer", "AdViewController - setAdContentView from Cache");
				}
				a(cachedAdView);
				cachedAdView = null;
			}
		}
	};

	private int adTimeoutMillis;

	public OptimizedAdViewController(Context context, MoPubView view) {
		super(context, view);

		this.context = context;
		moPubView = view;
		// -1 stands until a response carries an ad timeout; g() returns this value.
		adTimeoutMillis = -1;
		broadcastIdentifier = Utils.generateUniqueId();
		urlGenerator = new WebViewAdUrlGenerator(this.context.getApplicationContext(),
				MraidNativeCommandHandler.isStorePictureSupported(this.context));
		adRequestListener = new AdRequest.Listener() {
			@Override
			public void onSuccess(final AdResponse response) {
				OptimizedAdViewController.this.a(response);
			}

			@Override
			public void onErrorResponse(final VolleyError volleyError) {
				OptimizedAdViewController.this.a(volleyError);
			}
		};
		// Default refresh period of 60 s, used until a response or network error supplies another.
		refreshTimeMillis = 60000;
		// The Handler binds to the looper of the constructing thread, so runnables and view
		// changes posted to it run there.
		handler = new Handler();
	}

	@Override
	public boolean isPreCachingEnabled() {
		return precachingEnabled;
	}

	@Override
	public void setPreCachingEnabled(boolean enabled) {
		precachingEnabled = enabled;
	}

	@Override
	void a(final AdResponse response) {
		retryCount = 1;
		// Keeps the previous timeout when the response has none.
		adTimeoutMillis = response.getAdTimeoutMillis() == null ? adTimeoutMillis : response.getAdTimeoutMillis();
		refreshTimeMillis = response.getRefreshTimeMillis();
		// Clears isLoading and the finished request before handing the response on and scheduling
		// the next refresh.
		c();
		a(moPubView, response);
		j();
	}

	@Override
	void a(final VolleyError volleyError) {
		if (volleyError instanceof MoPubNetworkError) {
			MoPubNetworkError moPubNetworkError = (MoPubNetworkError) volleyError;

			if (moPubNetworkError.getRefreshTimeMillis() != null) {
				// The error may carry its own refresh period, which then governs the retry delay.
				refreshTimeMillis = moPubNetworkError.getRefreshTimeMillis();
			}
		}

		final MoPubErrorCode errorCode = getErrorCode(volleyError, context);
		if (errorCode == MoPubErrorCode.SERVER_ERROR) {
			// Only server errors lengthen the back-off. For example, a 503 gives SERVER_ERROR and
			// raises retryCount from 1 to 2, so a 60000 ms refresh becomes 120000 ms.
			retryCount++;
		}
		c();
		b(errorCode);
	}

	@Override
	void a(final MoPubView moPubView, final AdResponse response) {
		Preconditions.checkNotNull(response.getServerExtras());

		if (moPubView == null) {
			MoPubLog.d("Can't load an ad in this ad view because it was destroyed.");
		} else {
			moPubView.a(response);
		}
	}

	/**
	 * Maps a Volley failure to an error code: MoPub reasons first, then missing responses by
	 * connectivity, then HTTP status. A 404 maps to SERVER_ERROR, a 302 to UNSPECIFIED.
	 */
	static MoPubErrorCode getErrorCode(final VolleyError volleyError, final Context context) {
		final MoPubErrorCode errorCode;
		final NetworkResponse networkResponse = volleyError.networkResponse;

		if (volleyError instanceof MoPubNetworkError) {
			final MoPubNetworkError moPubNetworkError = (MoPubNetworkError)volleyError;
			final MoPubNetworkError.Reason reason = moPubNetworkError.getReason();
			switch (reason) {
				case WARMING_UP:
					errorCode = MoPubErrorCode.WARMUP;
					break;
				case NO_FILL:
					errorCode = MoPubErrorCode.NO_FILL;
					break;
				default:
					errorCode = MoPubErrorCode.UNSPECIFIED;
					break;
			}
		} else if (networkResponse == null) {
			// Without a network response, check whether a network connection exists.
			if (!DeviceUtils.isNetworkAvailable(context)) {
				errorCode = MoPubErrorCode.NO_CONNECTION;
			} else {
				errorCode = MoPubErrorCode.UNSPECIFIED;
			}
		} else if (volleyError.networkResponse.statusCode >= 400) {
			// Treat all http errors as a server error.
			errorCode = MoPubErrorCode.SERVER_ERROR;
		} else {
			errorCode = MoPubErrorCode.UNSPECIFIED;
		}

		return errorCode;
	}

	@Override
	public void setStartLoadingTime(long time) {
		startLoadingTime = time;
	}

	@Override
	public MoPubView getMoPubView() {
		return moPubView;
	}

	@Override
	public AdResponse getAdResponse() {
		if (null != getMoPubView())
			return getMoPubView().getAdResponse();
		return null;
	}

	/*
     * Resets the retry count and starts loading a new ad.
     */
	@Override
	public void loadAd() {
		retryCount = 1;
		// Drops any hidden pre-cached view so that the fresh load is not skipped in favour of it.
		cachedAdView = null;
		startLoad();
	}

	private void startLoad() {
		if (TextUtils.isEmpty(adUnitId)) {
			MoPubLog.d("Can't load an ad in this ad view because the ad unit ID is not set. Did you forget to call setAdUnitId()?");
			return;
		}

		if (!hasNetworkConnectivity()) {
			MoPubLog.d("Can't load an ad because there is no network connectivity.");
			// Offline, the next attempt is rescheduled after a back-off on 5 s instead of loading,
			// and this period replaces the server's value until the next response.
			startLoadingTime = 0;
			refreshTimeMillis = 5 * 1000;
			j();
			return;
		}


		b();

		a(i());
	}

	@Override
	void b() {
		final Location location;

		if (context != null) {
			location = LocationService.getLastKnownLocation(context,
					MoPub.getLocationPrecision(),
					MoPub.getLocationAwareness());
		} else {
			location = null;
		}


		// Keeps whichever of the stored and last-known locations has the later getTime(); a null
		// lookup leaves the stored one unchanged.
		if (location != null) {
			if (this.location == null) {
				this.location = location;
			} else {
				if (location.getTime() > this.location.getTime()) {
					this.location = location;
				}
			}
		}
	}

	@Override
	void a(final String url) {
		// i() returns null after f() has cleared the URL generator, so this ends loads on a
		// destroyed controller.
		if (url == null) {
			return;
		}

		MoPubLog.d("Loading url: " + url);

		if (isLoading) {
			if(!TextUtils.isEmpty(adUnitId)){
				MoPubLog.i("Already loading an ad for " + adUnitId + ", wait to finish.");
			}
			return;
		}

		currentUrl = url;
		isLoading = true;
		c(currentUrl);
	}

	@Override
	public void reload() {
		MoPubLog.d("Reload ad: " + currentUrl);
		a(currentUrl);
	}


	@Override
	boolean a(final MoPubErrorCode error) {
		isLoading = false;

		Log.v("MoPub", "MoPubErrorCode: " + (error == null ? "" : error.toString()));

		// Tries the current response's failover URL before giving up; returns true when a failover
		// load was started, false after reporting NO_FILL.
		String failUrl = getAdResponse() == null ? "" : getAdResponse().getFailoverUrl();
		if (!TextUtils.isEmpty(failUrl)) {
			MoPubLog.d("Loading failover url: " + failUrl);

			a(failUrl);
			return true;
		} else {
			b(MoPubErrorCode.NO_FILL);
			return false;
		}
	}

	@Override
	void c() {
		isLoading = false;
		// Cancels only when the request is still live, and clears the reference either way so a
		// later cancel cannot hit a stale request.
		if (adRequest != null) {
			if (!adRequest.isCanceled()) {
				adRequest.cancel();
			}
			adRequest = null;
		}
	}

	@Override
	public String getKeywords() {
		return keywords;
	}

	@Override
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public void setLocation(Location location) {
		this.location = location;
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}

	@Override
	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	@Override
	public long getBroadcastIdentifier() {
		return broadcastIdentifier;
	}

	@Override
	public int getAdWidth() {
		return getAdResponse() != null && getAdResponse().getWidth() != null ? getAdResponse().getWidth() : 0;
	}

	@Override
	public int getAdHeight() {
		return getAdResponse() != null && getAdResponse().getHeight() != null ? getAdResponse().getHeight() : 0;
	}

	@Override
	public boolean getAutorefreshEnabled() {
		return autorefreshEnabled;
	}

	@Override
	void d() {
		// Remembers the state before pausing, then disables refresh.
		autorefreshBeforePause = autorefreshEnabled;
		applyAutorefresh(false);
	}

	private void applyAutorefresh(boolean autorefreshValue) {
		final boolean changed = autorefreshEnabled != autorefreshValue;

		// Enabling triggers an immediate refresh only when the value actually changes, so enabling
		// twice loads only once.
		if (changed) {
			MoPubLog.d("Refresh " + (autorefreshValue ? "enabled" : "disabled") + " for ad unit (" + adUnitId + ").");
		}

		autorefreshEnabled = autorefreshValue;

		if (autorefreshEnabled) {
			if (changed) {
				if (getMoPubView() != null) {
					getMoPubView().forceRefresh();
				} else {
					loadAd();
				}
			}
		} else {
			// Disabling cancels pending refresh and pre-cache timers, drops any cached view and
			// invalidates the banner adapter.
			startLoadingTime = 0;
			cachedAdView = null;
			l();
			if (moPubView != null) {
				moPubView.invalidateBannerAdapter();
			}
		}
	}

	@Override
	public AdReport getAdReport() {
		// Null until both an ad unit id and a response exist.
		return (adUnitId != null && getAdResponse() != null) ? new AdReport(
				adUnitId, ClientMetadata.getInstance(context), getAdResponse())
				: null;
	}

	@Override
	public boolean getTesting() {
		return testing;
	}

	@Override
	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	@Override
	void f() {
		// The isDestroyed flag makes repeated calls harmless; nulling context and moPubView makes
		// later c(String) and startLoad stop at their null checks.
		if (!isDestroyed) {
			if (adRequest != null) {
				adRequest.cancel();
				adRequest = null;
			}

			applyAutorefresh(false);
			l();
			adRequestListener = null;
			moPubView = null;
			context = null;
			urlGenerator = null;

			isDestroyed = true;
		}
	}

	@Override
	Integer g() {
		return adTimeoutMillis;
	}

	@Override
	void b(final String anOriginalImpressionUrl) {
		TrackingRequest.makeTrackingHttpRequest(anOriginalImpressionUrl, context, BaseEvent.Name.IMPRESSION_REQUEST);
	}

	@Override
	void a(String anOriginalClickUrl, String customEventClassName) {
		if (null != anOriginalClickUrl) {
			TrackingRequest.makeTrackingHttpRequest(anOriginalClickUrl, context, BaseEvent.Name.CLICK_REQUEST);

			if(customEventClassName != null && getMoPubView() != null) {
				// Keeps the simple class name after the last dot, so
				// "com.mopub.mobileads.MyTargetMopubEventRewarded" gives
				// "MyTargetMopubEventRewarded"; with no dot the whole string is kept.
				String customEvent = customEventClassName.substring(customEventClassName.lastIndexOf(".") + 1);
				// Interstitial and banner clicks are counted separately.
				if(getMoPubView().getAdFormat() == AdFormat.INTERSTITIAL){
					AdClickTracker.getInstance().trackInterstitialClick(customEvent);
				} else {
					AdClickTracker.getInstance().trackBannerClick(customEvent);
				}
			} else {
				Log.e("Advertiser", "mAdResponse.getCustomEventClassName() or getMoPubView() is NULL!!!");
			}
		}
	}

	@Override
	void c(String url) {
		final MoPubView moPubView = getMoPubView();

		if (moPubView == null || context == null) {
			MoPubLog.d("Can't load an ad in this ad view because it was destroyed.");
			c();
		} else {
			AdRequest request = new AdRequest(url, moPubView.getAdFormat(), this.adUnitId, context, adRequestListener);
			Networking.getRequestQueue(context).add(request);
			// Stored so that c() or f() can cancel it.
			adRequest = request;
		}
	}

	@Override
	void h() {
		// Drops any in-flight request first, so isLoading does not block the new load.
		c();
		loadAd();
	}

	@Override
	String i() {
		// Builds the request URL from the current ad unit id, keywords and location; returns null
		// once f() has run.
		return urlGenerator == null ? null : urlGenerator.withAdUnitId(adUnitId).withKeywords(keywords).withLocation(location).generateUrlString("ads.mopub.com");
	}

	@Override
	void b(MoPubErrorCode errorCode) {
		if (Log.isLoggable("Optimizer", Log.DEBUG)) {
			Log.d("Optimizer", "AdViewController - adDidFail");
		}
		MoPubLog.i("Ad failed to load.");
		c();
		MoPubView moPubView = getMoPubView();
		if (moPubView != null) {
			// Resets the pending pre-cache marker so that j() sees a refresh as due and
			// reschedules, then reports the error to the view.
			startLoadingTime = 0;
			j();
			moPubView.b(errorCode);
		}
	}

	@Override
	void j() {
		if (Log.isLoggable("Optimizer", Log.DEBUG)) {
			Log.d("Optimizer", "AdViewController - scheduleRefreshTimerIfEnabled Continue? " + isRefreshDue());
		}
		// While a pre-cache load is pending this does nothing, so the timers already posted stay
		// in place.
		if (isRefreshDue()) {
			l();

			if(!autorefreshEnabled || refreshTimeMillis == null || refreshTimeMillis <= 0) {
				return;
			}

			// The cast truncates 1.5^retryCount before multiplying. With 60000 ms: retryCount 1
			// gives 60000, 2 gives 120000, 3 gives 180000, and 6 gives 11 × 60000 = 660000, capped
			// at 600000 (10 minutes).
			long delay = Math.min(600000L, refreshTimeMillis * (long) Math.pow(1.5, retryCount));

			if (Log.isLoggable("Optimizer", Log.DEBUG)) {
				Log.d("Optimizer", "AdViewController - refresh delay: " + delay);
			}

			handler.postDelayed(refreshRunnable, delay);
			// The pre-cache load starts one pre-cache interval before the refresh. If the interval
			// were 10000 and the delay 60000, pre-caching would begin at 50000 ms; no pre-cache is
			// posted when the delay does not exceed the interval.
			if (precachingEnabled &&
					OptimizerConfig.getInstance().isOptimizingEnabled() &&
					delay > OptimizerConfig.getInstance().getPreCacheInterval()) {
				handler.postDelayed(preCacheRunnable, delay - OptimizerConfig.getInstance().getPreCacheInterval());
			}
		}
	}

	@Override
	void a(Map<String, Object> serverExtras) {
		// Stores a sorted copy and k() returns another copy, so callers cannot change the stored
		// map; null becomes an empty map.
		this.serverExtras = serverExtras != null ? new TreeMap<String, Object>(serverExtras) : new TreeMap<String, Object>();
	}

	@Override
	Map<String, Object> k() {
		return serverExtras != null ? new TreeMap<String, Object>(serverExtras) : new TreeMap<String, Object>();
	}

	@Override
	protected void l() {
		// Cancels both timers and the pre-cache marker together, so a later j() sees a refresh as
		// due.
		startLoadingTime = 0;
		handler.removeCallbacks(refreshRunnable);
		handler.removeCallbacks(preCacheRunnable);
	}

	private boolean hasNetworkConnectivity() {
		if (context == null) {
			return false;
		}

		// Without the ACCESS_NETWORK_STATE permission connectivity cannot be queried, so loading
		// proceeds as if online.
		if (!DeviceUtils.isPermissionGranted(context, "android.permission.ACCESS_NETWORK_STATE")) {
			// If the app doesn't include ACCESS_NETWORK_STATE in its manifest, then we should skip
			// checking connectivity and just continue loading ads normally.
			return true;
		}

		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	void a(final View view) {
		String adClassName = null;
		if (getAdResponse() != null) {
			adClassName = getAdResponse().getCustomEventClassName();
		}

		// A view that arrives once its refresh is due replaces the current content at once; an
		// earlier one is added hidden and kept in cachedAdView.
		if (isRefreshDue()) {
			if (Log.isLoggable("Optimizer", Log.DEBUG)) {
				Log.d("Optimizer", "AdViewController - setAdContentView");
			}
			startLoadingTime = 0;
			final String finalAdClassName = adClassName;
			handler.post(new Runnable() {
				@Override
				public void run() {
					final MoPubView moPubView = getMoPubView();
					if (moPubView != null) {
						moPubView.a(finalAdClassName);
						// All existing children, including any hidden cached view, are removed
						// before the new view is added.
						moPubView.removeAllViews();
						moPubView.addView(view, createLayoutParams(view));
						view.setVisibility(View.VISIBLE);

						moPubView.h();
					}
				}
			});
		} else {
			if (Log.isLoggable("Optimizer", Log.DEBUG)) {
				Log.d("Optimizer", "AdViewController - setAdContentView fill cache");
			}
			// Too early to show: keep the view hidden until the refresh runnable shows it.
			cachedAdView = view;

			MoPubView moPubView = getMoPubView();
			if (moPubView != null) {
				moPubView.a(adClassName);
				// Added invisible and without removing the current ad, so the ad on screen stays
				// visible until refreshRunnable displays this one.
				view.setVisibility(View.INVISIBLE);
				moPubView.addView(view, createLayoutParams(view));
			}
		}
	}

	private boolean isRefreshDue() {
		// True whenever startLoadingTime is 0, because the current time always exceeds the
		// interval then; false only within the interval after a pre-cache load began.
		return System.currentTimeMillis() - startLoadingTime >= OptimizerConfig.getInstance().getPreCacheInterval();
	}

	private FrameLayout.LayoutParams createLayoutParams(final View view) {
		Integer creativeWidth = null;
		Integer creativeHeight = null;
		if (getAdResponse() != null) {
			creativeWidth = getAdResponse().getWidth();
			creativeHeight = getAdResponse().getHeight();
		}
		final FrameLayout.LayoutParams layoutParams;
		// The response's size is used only for views registered through
		// setShouldHonorServerDimensions and with both dimensions positive; otherwise the ad is
		// wrap-content and centred.
		if (creativeWidth != null && creativeHeight != null &&
				shouldHonorServerDimensions(view) &&
				creativeWidth > 0 && creativeHeight > 0) {
			int scaledWidth = Dips.asIntPixels(creativeWidth, context);
			int scaledHeight = Dips.asIntPixels(creativeHeight, context);
			layoutParams = new FrameLayout.LayoutParams(scaledWidth, scaledHeight, Gravity.CENTER);
		} else {
			layoutParams = DEFAULT_LAYOUT_PARAMS;
		}
		return layoutParams;
	}

	@Override
	@Deprecated
	Integer m() {
		// Null after a response that carried no refresh time.
		return refreshTimeMillis;
	}

}
