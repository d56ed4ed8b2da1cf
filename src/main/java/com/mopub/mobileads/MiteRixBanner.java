/*
 * Adapts an Inneractive banner to the MoPub custom event contract. loadBanner requires appID and
 * spotID in server extras and initializes the SDK with appID only if it is not yet initialized. It
 * then creates an ad spot with a view unit controller, builds a request carrying targeting from
 * local extras and optional keywords, and sends it. On success, InneractiveRequestListener binds
 * the ad into a RelativeLayout wrapper and hands that wrapper to MoPub; on failure it maps the
 * error code. InneractiveViewEventsListener forwards the first click plus expand and collapse
 * events. mBannerSpot is the shared state: a success for any other spot is dropped, and
 * onInvalidate destroys and clears it.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;

import com.brivirel.ads.advertiser.logging.AdvertiserLog;

import java.util.Locale;
import java.util.Map;

@Keep
public class MiteRixBanner extends CustomEventBanner {

    private static final String LOG_TAG = "MiteRixBanner";

    /**
     * Replaced on each load, compared by identity in the success callback, and nulled on
     * invalidate.
     */
    private InneractiveAdSpot mBannerSpot;
    /**
     * Created before the request so the success callback has a view to bind into; this wrapper is
     * what MoPub receives as the banner.
     */
    private ViewGroup mWrapperLayout;
    private CustomEventBannerListener mCustomEventBannerListener;

    @Override
    protected void loadBanner(Context context, CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        mCustomEventBannerListener = customEventBannerListener;
        // Only the presence of both keys is checked, not their values, so a present but empty
        // spotID still goes through.
        boolean paramsAreValid = serverExtras.containsKey("appID") && serverExtras.containsKey("spotID");
        if (paramsAreValid) {
            // get params
            final String appId = serverExtras.get("appID");
            final String spotId = serverExtras.get("spotID");
            AdvertiserLog.log(LOG_TAG, String.format(Locale.ENGLISH, "received valid params - [appID = %s] and [spotID = %s]", appId, spotId));

            // Server keywords win. Local keywords are used only when the server value is null or
            // empty; for example, server "" with local "sports" gives "sports".
            String keywords = serverExtras.get("keywords");
            if (TextUtils.isEmpty(keywords)) {
                keywords = localExtras.containsKey("keywords") ? ((String) localExtras.get("keywords")) : null;
            }

            // initialize the SDK once
            if (!InneractiveAdManager.wasInitialized()) {
                // Only the first load's appID takes effect; later loads with a different appID
                // skip this call.
                InneractiveAdManager.initialize(context.getApplicationContext(), appId);
            }

            // wrap our view
            mWrapperLayout = new RelativeLayout(context);

            // make spot
            mBannerSpot = InneractiveAdSpotManager.get().createSpot();

            // add mediation info
            mBannerSpot.setMediationName(InneractiveMediationName.MOPUB);
            // create and add banner controller to the new spot
            final InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
            // This is the only controller added to the spot; the success callback casts the
            // selected controller back to this type.
            mBannerSpot.addUnitController(controller);

            // create and apply user config
            final InneractiveUserConfig userConfig = createUserConfig(localExtras);

            // request ad
            final InneractiveAdRequest request = new InneractiveAdRequest(spotId);

            request.setUserParams(userConfig);

            // An empty string is not set, so the request carries keywords only when some were
            // found.
            if ((keywords != null) && (keywords.length() > 0)) {
                request.setKeywords(keywords);
            }

            // A fresh listener per load. It reads mBannerSpot when called, so only a result for
            // the latest load's spot is accepted.
            mBannerSpot.setRequestListener(new InneractiveRequestListener());
            mBannerSpot.requestAd(request);

        } else {
            // log info
            AdvertiserLog.log(LOG_TAG, "received invalid params");
            // send onBannerFailed on failed params
            mCustomEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }


    /**
     * Builds targeting from local extras only. Each of age, gender and zipCode is applied only
     * when its key is present and the value is usable.
     */
    private InneractiveUserConfig createUserConfig(@NonNull Map<String, Object> localExtras) {

        final InneractiveUserConfig config = new InneractiveUserConfig();
        // handle age
        if (localExtras.containsKey("age")) {
            int age = 0;
            try {
                // Parsed from the value's string form, so an Integer 30 or the String "30" both
                // give 30. Unparseable text is logged and leaves 0, which, like any negative, is
                // not set.
                age = Integer.valueOf(localExtras.get("age").toString());
            } catch (NumberFormatException e) {
                AdvertiserLog.log(LOG_TAG, "can't parse age", e);
            }
            if (age > 0) {
                config.setAge(age);
            }
        }

        // handle gender
        if (localExtras.containsKey("gender")) {
            InneractiveUserConfig.Gender gender = null;
            final String genderStr = localExtras.get("gender").toString();
            // Only the exact lowercase codes "m" and "f" map to a gender; "M" or "male" leave it
            // unset.
            if ("m".equals(genderStr)) {
                gender = InneractiveUserConfig.Gender.MALE;
            } else if ("f".equals(genderStr)) {
                gender = InneractiveUserConfig.Gender.FEMALE;
            }
            if (gender != null) {
                config.setGender(gender);
            }
        }

        // handle zipCode
        if (localExtras.containsKey("zipCode")) {
            // The value is cast, not converted, so it has to be a String; a null value is passed
            // through as is.
            config.setZipCode((String) localExtras.get("zipCode"));
        }
        return config;
    }

    @Override
    protected void onInvalidate() {
        // log info
        AdvertiserLog.log(LOG_TAG, "invalidate");
        // destroy banner spot
        if (mBannerSpot != null) {
            // Nulling the field makes any later success callback fail the identity check and be
            // dropped.
            mBannerSpot.destroy();
            mBannerSpot = null;
        }
    }

    private class InneractiveRequestListener implements InneractiveAdSpot.RequestListener {

        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            // A result for a spot other than the current one, including any that arrives after
            // invalidate, is logged and not forwarded. MoPub gets no loaded call for it.
            if (inneractiveAdSpot != mBannerSpot) {
                AdvertiserLog.log(LOG_TAG, String.format(Locale.ENGLISH, "wrong banner spot - [received - %s] and [actual = %s]", inneractiveAdSpot, mBannerSpot));
            } else {
                // key moment - getSelectedUnitController
                final InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) mBannerSpot.getSelectedUnitController();
                // A new events listener per successful load means the click flag starts fresh for
                // each ad.
                controller.setEventsListener(new InneractiveViewEventsListener());

                // log info
                AdvertiserLog.log(LOG_TAG, "banner request success");

                // bind view to banner spot
                controller.bindView(mWrapperLayout);

                // send banner loaded
                mCustomEventBannerListener.onBannerLoaded(mWrapperLayout);
            }
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
            MoPubErrorCode errorCode;
            // CONNECTION_ERROR, CONNECTION_TIMEOUT and NO_FILL have direct MoPub equivalents;
            // every other code becomes SERVER_ERROR. Unlike success, this path does not compare
            // the spot with mBannerSpot.
            if (inneractiveErrorCode == InneractiveErrorCode.CONNECTION_ERROR) {
                errorCode = MoPubErrorCode.NO_CONNECTION;
            } else if (inneractiveErrorCode == InneractiveErrorCode.CONNECTION_TIMEOUT) {
                errorCode = MoPubErrorCode.NETWORK_TIMEOUT;
            } else if (inneractiveErrorCode == InneractiveErrorCode.NO_FILL) {
                errorCode = MoPubErrorCode.NO_FILL;
            } else {
                errorCode = MoPubErrorCode.SERVER_ERROR;
            }
            AdvertiserLog.log(LOG_TAG, String.format(Locale.ENGLISH, "banner request failed - [original error = %s], [moPub error = %s]", inneractiveErrorCode, errorCode));

            // send banner failed to load
            mCustomEventBannerListener.onBannerFailed(errorCode);
        }

    }

    private class InneractiveViewEventsListener implements InneractiveAdViewEventsListener {

        // set once the banner has reported a click; later clicks are skipped
        private boolean clicked = false;

        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            // Impressions are only logged; nothing is sent to MoPub.
            AdvertiserLog.log(LOG_TAG, "log impression");
        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
            // The flag lives on this listener instance, so repeated clicks on one loaded ad yield
            // a single onBannerClicked.
            if (clicked) {
                AdvertiserLog.log(LOG_TAG, "already clicked - skip");
            } else {
                clicked = true;
                AdvertiserLog.log(LOG_TAG, "click");
                mCustomEventBannerListener.onBannerClicked();
            }
        }

        @Override
        public void onAdWillOpenInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
            // Browser, external-app and resize events are only logged.
            AdvertiserLog.log(LOG_TAG, "ad will open internal browser");
        }

        @Override
        public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
            AdvertiserLog.log(LOG_TAG, "ad will close internal browser");
        }

        @Override
        public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
            AdvertiserLog.log(LOG_TAG, "ad will open external app");
        }

        @Override
        public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
            AdvertiserLog.log(LOG_TAG, "ad expanded");
            // Expand and collapse are the only view events besides the first click that reach the
            // MoPub listener.
            mCustomEventBannerListener.onBannerExpanded();
        }

        @Override
        public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
            AdvertiserLog.log(LOG_TAG, "ad resized");
        }

        @Override
        public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
            AdvertiserLog.log(LOG_TAG, "ad collapsed");
            mCustomEventBannerListener.onBannerCollapsed();
        }
    }
}
