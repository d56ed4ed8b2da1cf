/*
 * Injects native ads into a RecyclerView by wrapping the caller's adapter in an ad-aware adapter
 * whenever the ad config allows native ads. Lifecycle calls drive it: onStart reloads ads and
 * subscribes to ad-status events, onStop unsubscribes and clears ads, and onDestroy frees the
 * wrapper. When an ad-status event shows the config no longer matches the current wrapping, the
 * list is rebuilt. The original adapter, view and activity are kept so that rebuild is possible.
 */
package com.brivirel.gm.ad;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.util.PermissionUtils;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.OptimizedMopubRecyclerViewAdapter;
import com.mopub.nativeads.RequestParameters;

import io.nlopez.smartlocation.SmartLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NativeAdManagerImpl implements NativeAdManager {

    private Context context;

    private Activity activity;

    private OptimizedMopubRecyclerViewAdapter mopubAdapter;

    private RecyclerView recyclerView;

    private AdConfig adConfig;

    private RecyclerView.Adapter originalAdapter;

    public NativeAdManagerImpl(Context context, AdConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
    }

    private void releaseAdapter() {
        if (mopubAdapter != null) {
            mopubAdapter.destroy();
            mopubAdapter = null;
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, Activity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.originalAdapter = adapter;
        // The previous wrapper is destroyed before any new one is created, so repeated setup calls
        // never leave two live ad adapters.
        releaseAdapter();
        if (adConfig.isNativeAdsEnabled()) {
            MoPubNativeAdPositioning.MoPubClientPositioning adPositioning = MoPubNativeAdPositioning.clientPositioning();
            // The only ad slot is fixed at position 1, the second row of the list.
            adPositioning.addFixedPosition(1);
            // The is_tablet resource decides which of the two native-ad row layouts is used.
            final boolean isAtLeast600Dp = context.getResources().getBoolean(R.bool.is_tablet);
            mopubAdapter = new OptimizedMopubRecyclerViewAdapter(activity, adapter, adPositioning);
            mopubAdapter.init(context, isAtLeast600Dp ? R.layout.li_native_ad_tablet : R.layout.li_native_ad_phone);
            recyclerView.setAdapter(mopubAdapter);
            refreshAds(context);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    public void clearAds() {
        if (mopubAdapter != null) {
            mopubAdapter.clearAds();
        }
    }

    public RequestParameters createRequestParameters(Context context) {
        // A null result makes refreshAds fall back to loading ads without parameters.
        if (!PermissionUtils.hasLocationPermission(context)) {
            return null;
        }
        // The last known location is read from SmartLocation, so if none is cached there the
        // method returns null.
        final Location location = SmartLocation.with(context)
                .location(new io.nlopez.smartlocation.location.providers.b(context))
                .getLastLocation();
        if (location == null) {
            return null;
        }

        return new RequestParameters.Builder().location(location).build();
    }

    public void refreshAds(Context context) {
        // When ads are disabled there is no wrapper, so nothing is loaded.
        if (mopubAdapter == null) {
            return;
        }

        RequestParameters requestParameters = createRequestParameters(context);
        if (requestParameters == null) {
            mopubAdapter.loadAds();
        } else {
            mopubAdapter.loadAds(requestParameters);
        }
    }

    @Override
    public void onStart() {
        refreshAds(context);
        // Registration happens in onStart and unregistration in onStop, so these two calls must
        // stay paired or EventBus will complain about a double registration.
        EventBus.getDefault().register(this);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdStatusChanged(AdStatusChangedEvent event) {
        // Events that arrive before setupRecyclerView has stored the view, activity and adapter
        // are ignored.
        if (recyclerView != null && activity != null && originalAdapter!=null) {
            boolean adAdded = this.mopubAdapter != null;
            boolean needAdd = this.adConfig.isNativeAdsEnabled();
            // The list is rebuilt only when the presence of the wrapper differs from the config,
            // for example when ads get disabled while a wrapper exists.
            if (adAdded == needAdd) {
                return;
            }

            setupRecyclerView(recyclerView, originalAdapter, activity);
            if (!needAdd && mopubAdapter != null) {
                releaseAdapter();
            }
        }
    }

    @Override
    public void onStop() {
        // Clearing ads after unregistering stops ad-status events from rebuilding the list once it
        // has been stopped.
        EventBus.getDefault().unregister(this);
        clearAds();
    }

    @Override
    public void onDestroy() {
        // Destroying the wrapper and nulling it makes a later refreshAds or clearAds do nothing.
        releaseAdapter();
    }
}
