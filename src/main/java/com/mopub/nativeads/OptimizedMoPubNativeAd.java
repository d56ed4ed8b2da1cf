/*
 * Hosts a single MoPub native ad inside a FrameLayout. It builds a MoPubNative request whose unit
 * key and layout come from the device class and the configured phone and tablet ad types, then
 * inflates and renders the returned ad as the only ad child. Network callbacks drive the state:
 * onNativeLoad swaps in the new ad view and marks it loaded, onNativeFail clears loading, and both
 * a failure and an impression schedule the next refresh on the Handler. Every refresh path (timer,
 * forceRefresh, becoming visible) waits for the Optimizer initialization stream to emit, then
 * re-requests with null parameters, and each is skipped until loadAdInternal has created
 * mopubNative. The loaded, loading and loadPending flags and the CompositeDisposable are the
 * shared state that destroy tears down.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.PinkiePie;
import com.brivirel.ads.Logger;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.advertiser.AdNetwork;
import com.brivirel.ads.advertiser.base.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class OptimizedMoPubNativeAd extends FrameLayout implements
        MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener
{
    /**
     * 15 * 1000 ms is 15 seconds, which is also the value setRefreshInterval falls back to for
     * non-positive input.
     */
    public static final long DEFAULT_REFRESH_INTERVAL = 15 * 1000;

    private long refreshInterval = DEFAULT_REFRESH_INTERVAL;
    /**
     * Type codes 0 to 5 pick a layout in loadAdInternal, and other values get the default layout;
     * with these defaults (0 for phones, 3 for tablets) isTablet returns false, so the regular
     * unit key is used.
     */
    private int phoneNativeAdType = 0;
    private int tabletNativeAdType = 3;

    /**
     * When false, onVisibilityChanged neither cancels the timer on hide nor requests on show.
     */
    private boolean autoRefreshOnVisibilityChanges = true;
    /**
     * Starts false, so scheduleNextRefresh posts nothing until setAutoRefreshEnabled(true).
     */
    private boolean autoRefreshEnabled;
    /**
     * Set on any visibility change other than VISIBLE with an existing mopubNative, and consumed
     * by the next such VISIBLE change to issue exactly one request.
     */
    private boolean loadPending;
    /**
     * loadAdInternal refuses to start while either flag is set; makeRequest sets loading, and the
     * load and fail callbacks clear it.
     */
    private boolean loading;
    private boolean loaded;

    /**
     * Read once in initialize and supplies both unit keys.
     */
    private com.ads.config.nativ.NativeConfig adConfig;

    /**
     * Created in initialize, so it posts to the looper of the thread that constructs the view.
     */
    private Handler handler;
    private Runnable refreshRunnable;

    private NativeAdListener listener;

    /**
     * Holds the Optimizer initialization subscriptions; disposing it in destroy stops a pending
     * emission from issuing a request, and under RxJava rules anything added after that is
     * disposed at once.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Created only by loadAdInternal and reused by every later request; the refresh paths do
     * nothing while it is null.
     */
    private MoPubNative mopubNative;
    private NativeAd nativeAd;
    private View adView;

    /**
     * A positive resource id overrides the ad-type layout choice; 0 means none.
     */
    private int customLayoutId;

    public static abstract class NativeAdListener {
        public void onNativeLoad(OptimizedMoPubNativeAd banner, AdNetwork network) {}
        public void onImpression(View view, AdNetwork network) {}
        public void onClick(View view, AdNetwork network) {}
        public void onNativeFail(NativeErrorCode errorCode) {}
    }

    public OptimizedMoPubNativeAd(Context context) {
        super(context);
        initialize();
    }

    public OptimizedMoPubNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initialize();
    }

    public OptimizedMoPubNativeAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initialize();
    }

    /**
     * Missing attributes fall back to the same 0 and 3 type defaults as the fields, and to 0 (no
     * custom layout); recycle hands the TypedArray back once the values are copied.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptimizedMoPubNativeAd);
        phoneNativeAdType = a.getInt(R.styleable.OptimizedMoPubNativeAd_phoneNativeAdType, 0);
        tabletNativeAdType = a.getInt(R.styleable.OptimizedMoPubNativeAd_tabletNativeAdType, 3);
        customLayoutId = a.getResourceId(R.styleable.OptimizedMoPubNativeAd_customLayout, 0);
        a.recycle();
    }

    /**
     * Adds the small-layout local extra whenever isTablet selects the small variant, e.g. a phone
     * with phoneNativeAdType 1; otherwise no local extras are set.
     */
    private void applyLayoutExtras(MoPubNative moPubNative, Context context) {
        if (isTablet(context)) {
            moPubNative.setLocalExtras(new HashMap<String, Object>() {{
                put("native_ad_layout", "small");
            }});
        }
    }

    /**
     * Shared by all constructors; the runnable is kept in a field so removeCallbacks matches the
     * exact instance that was posted.
     */
    private void initialize() {
        adConfig = Optimizer.getInstance().getNativeConfig();

        handler = new Handler();
        refreshRunnable = () -> refresh();
    }

    /**
     * Removing first keeps at most one refresh pending: with the default interval, a call at time
     * t runs refresh at t + 15000 ms, and nothing is posted while auto refresh is off.
     */
    private void scheduleNextRefresh() {
        Logger.debug("OptimizedMoPubNativeAd", "scheduleNextRefresh");
        handler.removeCallbacks(refreshRunnable);
        if (autoRefreshEnabled) {
            handler.postDelayed(refreshRunnable, refreshInterval);
        }
    }

    /**
     * Unlike scheduleNextRefresh and forceRefresh, this tolerates a null handler.
     */
    private void cancelRefresh() {
        Logger.debug("OptimizedMoPubNativeAd", "cancelRefresh");
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Timers and subscriptions stop first so no refresh reaches the MoPubNative being destroyed,
     * and the ad's event listener is detached before the ad is destroyed so no impression or click
     * callbacks arrive afterwards.
     */
    public void destroy() {
        cancelRefresh();
        compositeDisposable.dispose();

        if (mopubNative != null) {
            mopubNative.destroy();
        }
        if (nativeAd != null) {
            nativeAd.setMoPubNativeEventListener(null);
            nativeAd.destroy();
        }
        if (adView != null) {
            adView = null;
        }
        loaded = false;
        loading = false;
        listener = null;
    }

    /**
     * Reads the network from the ad view's tag and uses MOPUB when no tag is set; it needs an ad
     * view, which exists only after a successful load.
     */
    public AdNetwork getAdNetwork() {
        AdNetwork adNetwork = (AdNetwork) adView.getTag();
        if (adNetwork == null) {
            adNetwork = AdNetwork.MOPUB;
        }
        return adNetwork;
    }

    public MoPubNative getMoPubNative() {
        return mopubNative;
    }

    public NativeAd getNAtiveAd() {
        return nativeAd;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Drops any pending timed refresh, then waits for the Optimizer initialization stream before
     * re-requesting with default parameters; without a mopubNative only the cancel happens.
     */
    public void forceRefresh() {
        handler.removeCallbacks(refreshRunnable);

        if (mopubNative != null) {

            boolean isOptimizerInitialized = Optimizer.getInstance().isInitialized();
            Logger.debugFormat("OptimizedMoPubNativeAd", "Request ads on forceRefresh. Optimizer initialized: %b", isOptimizerInitialized);

            compositeDisposable.add(Optimizer.getInstance().observeInitialization().subscribe(this::onForceRefreshResult));
        }
    }

    /**
     * The emitted value is ignored; any emission triggers the request.
     */
    private void onForceRefreshResult(Boolean result) throws Exception {
        makeDefaultRequest();
    }

    /**
     * Runs from the handler timer; unlike forceRefresh it logs before the null check and does not
     * remove other pending callbacks.
     */
    private void refresh() {

        boolean isOptimizerInitialized = Optimizer.getInstance().isInitialized();
        Logger.debugFormat("OptimizedMoPubNativeAd", "Refresh [init]. Optimizer initialized: %b", isOptimizerInitialized);

        if (mopubNative != null) {
            compositeDisposable.add(Optimizer.getInstance().observeInitialization().subscribe(this::onRefreshResult));
        }
    }

    private void onRefreshResult(Boolean result) throws Exception {
        makeDefaultRequest();
    }

    public void loadAd(RequestParameters requestParameters) {
    }

    private void loadAdGuarded(RequestParameters requestParameters, Boolean result) throws Exception {
        loadAdInternal(requestParameters);
    }

    public void loadAd() {
    }

    /**
     * First-load path: it creates a fresh MoPubNative, registers renderers and extras, then
     * requests; later refreshes reuse that instance through makeRequest and never pass this guard.
     */
    protected void loadAdInternal(RequestParameters layoutId) {
        // Keeps a second load from replacing an ad that is already shown or still in flight.
        if (loaded || loading) {
            Logger.debug("OptimizedMoPubNativeAd", "loadAd called: Do not load because of conditions");
            return;
        }

        boolean isOptimizerInitialized = Optimizer.getInstance().isInitialized();
        Logger.debugFormat("OptimizedMoPubNativeAd", "loadAd called: Start load. Optimizer initialized: %b", isOptimizerInitialized);

        loaded = false;
        loading = true;

        boolean tablet = isTablet(getContext());
        // Example: a tablet with tabletNativeAdType 1 makes isTablet true and gets getSmallKey(),
        // while the default type 3 gets getKey().
        final String unitId = tablet ? adConfig.getSmallKey() : adConfig.getKey();

        mopubNative = new MoPubNative(getContext(), unitId, this);

        int adType;
        int adNativeAdClass = 0;

        // A custom layout skips the device and type lookup entirely.
        if (customLayoutId > 0) {
            adNativeAdClass = customLayoutId;
        }
        else {
            // The device class comes from the isTablet boolean resource, so resource qualifiers
            // decide which configured type applies.
            if (getContext().getResources().getBoolean(R.bool.isTablet)) {
                adType = tabletNativeAdType;
            }
            else {
                adType = phoneNativeAdType;
            }

            // Example: a phone with type 2 gets banner_ad_flat; type 9 or -1 gets
            // banner_ad_default.
            switch (adType) {
                case 0: adNativeAdClass = R.layout.banner_ad_medium; break;
                case 1: adNativeAdClass = R.layout.banner_ad_small; break;
                case 2: adNativeAdClass = R.layout.banner_ad_flat; break;
                case 3: adNativeAdClass = R.layout.banner_ad_large; break;
                case 4: adNativeAdClass = R.layout.banner_ad_small_text_only; break;
                case 5: adNativeAdClass = R.layout.banner_ad_small_image_only; break;
                default: adNativeAdClass = R.layout.banner_ad_default; break;
            }
        }

        final ViewBinder viewBinder = new ViewBinder.Builder(adNativeAdClass)
                .titleId(R.id.native_title)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .textId(R.id.native_text)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .addExtra("star_rating_extra", R.id.native_star_rating_strip)
                .addExtra("promo_text_extra", R.id.native_promo_text)
                .addExtra("ad_choices_container", R.id.ad_choices_container)
                .build();

        // Binder for the Smaato renderer below; its media layout maps onto the same
        // native_main_image id that the other binders use for the main image.
        MediaViewBinder smaatoViewBinder = new MediaViewBinder.Builder(adNativeAdClass)
                .titleId(R.id.native_title)
                .mediaLayoutId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .textId(R.id.native_text)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .addExtra("star_rating_extra", R.id.native_star_rating_strip)
                .addExtra("promo_text_extra", R.id.native_promo_text)
                .addExtra("ad_choices_container", R.id.ad_choices_container)
                .build();

        // Each third-party renderer is built reflectively in its own try, so failing to find or
        // construct one is logged and the rest are still registered.
        try {
            final Class<?> adRendererClass = GooglePlayServicesAdRenderer.class;
            final Constructor constructor = adRendererClass.getConstructor(GooglePlayServicesViewBinder.class);

            final GooglePlayServicesViewBinder googlePlayServicesViewBinder = new GooglePlayServicesViewBinder.Builder(adNativeAdClass)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaLayoutId(R.id.native_main_image)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .addExtra("star_rating_extra", R.id.native_star_rating_strip)
                    .addExtra("promo_text_extra", R.id.native_promo_text)
                    .addExtra("ad_choices_container", R.id.ad_choices_container)
                    .build();

            final Object adRenderer = constructor.newInstance(googlePlayServicesViewBinder);
            mopubNative.registerAdRenderer((MoPubAdRenderer)adRenderer);

            Logger.debug("OptimizedMoPubNativeAd", "GooglePlayServicesAdRenderer registered");
        }
        catch (Exception e) {
            Logger.error("OptimizedMoPubNativeAd", "Unable to register GooglePlayServicesAdRenderer");
        }

        try {
            final Class<?> adRendererClass = FacebookAdRenderer.class;
            final Constructor constructor = adRendererClass.getConstructor(FacebookViewBinder.class);

            final FacebookViewBinder smaatoViewBinder2 = new FacebookViewBinder.Builder(adNativeAdClass)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mediaViewId(R.id.native_main_image)
                    .adIconViewId(R.id.native_icon_image)
                    .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                    .callToActionId(R.id.native_cta)
                    .build();

            final Object adRenderer = constructor.newInstance(smaatoViewBinder2);
            mopubNative.registerAdRenderer((MoPubAdRenderer)adRenderer);

            Logger.debug("OptimizedMoPubNativeAd", "FacebookAdRenderer registered");
        }
        catch (Exception e) {
            Logger.error("OptimizedMoPubNativeAd", "Unable to register FacebookAdRenderer");
        }

        try {
            final Class<?> adRendererClass = SmaatoMoPubNativeRenderer.class;
            final Constructor constructor = adRendererClass.getConstructor(MediaViewBinder.class);

            final Object adRenderer = constructor.newInstance(smaatoViewBinder);
            mopubNative.registerAdRenderer((MoPubAdRenderer)adRenderer);

            Logger.debug("OptimizedMoPubNativeAd", "SmaatoMoPubNativeRenderer registered");
        }
        catch (Exception e) {
            Logger.error("OptimizedMoPubNativeAd", "Unable to register SmaatoMoPubNativeRenderer");
        }

        // Registered outside any try, so the static renderer is present whichever optional ones
        // failed.
        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        mopubNative.registerAdRenderer(adRenderer);

        // The extras are applied after all renderers are registered and just before the first
        // request.
        applyLayoutExtras(mopubNative, getContext());

        makeRequest(layoutId);
    }

    /**
     * Null parameters are what every refresh path sends.
     */
    protected void makeDefaultRequest() {
        makeRequest(null);
    }

    /**
     * Needs mopubNative to exist: the callers here reach it only after a null check or right after
     * loadAdInternal creates it; setting loading also makes loadAdInternal reject new loads while
     * a refresh is in flight.
     */
    protected void makeRequest(RequestParameters layoutId) {
        boolean isOptimizerInitialized = Optimizer.getInstance().isInitialized();
        Logger.debugFormat("OptimizedMoPubNativeAd", "Make ads request. Optimizer initialized: %b", isOptimizerInitialized);

        loading = true;
        mopubNative.makeRequest(layoutId);
    }

    /*****
     * MoPubNativeNetworkListener callbacks
     *****/
    @Override
    public void onNativeLoad(NativeAd ad) {
        // The theme's adapColorAccent resource is resolved, falling back to the gray accent style
        // when it has no resource id, and the ad view is inflated through a ContextThemeWrapper so
        // that style applies.
        Logger.debug("OptimizedMoPubNativeAd", "onNativeLoad");

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.adapColorAccent, outValue, true);
        if (outValue.resourceId == 0) {
            outValue.resourceId = R.style.MoPaHelper_AccentBackground_Gray;
        }
        Context context = new ContextThemeWrapper(getContext(), outValue.resourceId);

        // Only a different ad is torn down; receiving the same instance again keeps it alive.
        if (nativeAd != null && nativeAd != ad) {
            nativeAd.setMoPubNativeEventListener(null);
            nativeAd.destroy();
        }
        nativeAd = ad;
        // The previous view is removed so the frame holds one ad view at a time.
        if (adView != null) {
            removeView(adView);
        }
        adView = nativeAd.getMoPubAdRenderer().createAdView(context, this);
        nativeAd.prepare(adView);
        // A render exception is printed and ignored, so the view is still added and marked loaded.
        try {
            nativeAd.renderAdView(adView);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        nativeAd.setMoPubNativeEventListener(this);
        addView(adView);
        // No refresh is scheduled here; the timer starts from onImpression or onNativeFail.
        loaded = true;
        loading = false;

        if (listener != null) {
            getAdNetwork();
            PinkiePie.DianePie();
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // loaded is left unchanged, so an earlier ad stays in place while the timer retries after
        // refreshInterval, if auto refresh is on.
        Logger.warningFormat("OptimizedMoPubNativeAd", "onNativeFail %s", errorCode);
        loading = false;
        if (listener != null) {
            listener.onNativeFail(errorCode);
        }
        scheduleNextRefresh();
    }

    /*****
     * MoPubNativeEventListener callbacks
     *****/
    @Override
    public void onImpression(View view) {
        // Each impression restarts the countdown, so an ad is replaced refreshInterval after it
        // was seen.
        Logger.info("OptimizedMoPubNativeAd", "onImpression");
        if (listener != null) {
            listener.onImpression(view, getAdNetwork());
        }

        // Tracking runs whether or not a listener is set.
        NativeAdTracker.INSTANCE.trackImpression(nativeAd);

        scheduleNextRefresh();
    }

    @Override
    public void onClick(View view) {
        // Clicks are forwarded and tracked but do not change refresh timing.
        Logger.info("OptimizedMoPubNativeAd", "onClick");
        if (listener != null) {
            listener.onClick(view, getAdNetwork());
        }

        NativeAdTracker.INSTANCE.trackClick(nativeAd);
    }

    // Whether the small native ad unit and layout should be used for the current device type
    boolean isTablet(Context context) {
        // Example: a tablet with type 3 gives false, and a phone with type 4 gives true.
        boolean tabletSize = context.getResources().getBoolean(R.bool.isTablet);
        return tabletSize ?
                (tabletNativeAdType != 3) :
                (phoneNativeAdType != 0);
    }

    /**
     * The type setters only affect the next loadAdInternal; an existing MoPubNative keeps its unit
     * key and renderers.
     */
    public void setPhoneNativeAdType(int phoneNativeAdType) {
        this.phoneNativeAdType = phoneNativeAdType;
    }

    public void setTabletNativeAdType(int tabletNativeAdType) {
        this.tabletNativeAdType = tabletNativeAdType;
    }

    /**
     * Enabling schedules only while the view is shown; otherwise the timer first starts on an
     * impression or a failure.
     */
    public void setAutoRefreshEnabled(boolean autoRefreshEnabled) {
        this.autoRefreshEnabled = autoRefreshEnabled;
        if (autoRefreshEnabled) {
            if (isShown()) {
                scheduleNextRefresh();
            }
        }
        else {
            cancelRefresh();
        }
    }

    /**
     * Example: 0 or -500 becomes 15000, and 30000 stays 30000.
     */
    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval > 0 ? refreshInterval : DEFAULT_REFRESH_INTERVAL;
    }

    public void setAutoRefreshOnVisibilityChanges(boolean autoRefreshOnVisibilityChanges) {
        this.autoRefreshOnVisibilityChanges = autoRefreshOnVisibilityChanges;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next loadAdInternal; 0 or less falls back to the ad-type layouts.
     */
    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    /**
     * Called for changes to this view or any ancestor; changedView is not inspected, only the
     * resulting visibility.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!autoRefreshOnVisibilityChanges) {
            return;
        }
        // Example: hidden sets loadPending and cancels the timer; shown again clears it and issues
        // one request after Optimizer initialization. A VISIBLE change before the first load also
        // counts as pending.
        if (mopubNative != null && visibility == VISIBLE) {
            if (loadPending) {
                loadPending = false;

                boolean isOptimizerInitialized = Optimizer.getInstance().isInitialized();
                Logger.debugFormat("OptimizedMoPubNativeAd", "onVisibilityChanged. Load. Optimizer initialized: %b", isOptimizerInitialized);

                compositeDisposable.add(Optimizer.getInstance().observeInitialization().subscribe(this::onVisibleLoadResult));
            }
        }
        else {
            loadPending = true;
            cancelRefresh();
            Logger.debug("OptimizedMoPubNativeAd", "onVisibilityChanged. Cancel refresh.");
        }
    }

    /**
     * The emitted value is ignored, as in the other subscription callbacks.
     */
    private void onVisibleLoadResult(Boolean result) throws Exception {
        makeDefaultRequest();
    }
}
