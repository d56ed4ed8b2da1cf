/*
 * Wraps a RecyclerView adapter with MoPub native ad placement through ExtendedMoPubRecyclerAdapter
 * and sets up which renderers draw the ads. Callers choose a layout through one of the init
 * overloads, either as a custom layout id or as phone and tablet type codes resolved against the
 * device. init() then builds view binders for that layout and registers the Google Play Services,
 * Facebook and Smaato renderers reflectively, followed by the static MoPub renderer. Ad view
 * holders are created under a themed context so an accent style applies to every ad row.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.ads.Logger;
import com.brivirel.ads.advertiser.base.R;
import com.brivirel.ads.hacker.FieldHacker;

import java.lang.reflect.Constructor;
import java.util.EnumSet;

public class OptimizedMopubRecyclerViewAdapter extends ExtendedMoPubRecyclerAdapter
{
    /**
     * Default 3 maps to banner_ad_large in init(); setupNativeAdType overwrites it.
     */
    private int nativeAdType = 3;
    /**
     * A positive value wins over nativeAdType in init().
     */
    private int customLayoutId;

    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter wrappedAdapter) {
        super(activity, wrappedAdapter);
    }

    public OptimizedMopubRecyclerViewAdapter(Activity activity,
                                             RecyclerView.Adapter wrappedAdapter,
                                             MoPubNativeAdPositioning.MoPubClientPositioning moPubClientPositioning) {
        super(activity, wrappedAdapter, moPubClientPositioning);
    }

    public OptimizedMopubRecyclerViewAdapter(Activity activity,
                                             RecyclerView.Adapter wrappedAdapter,
                                             MoPubNativeAdPositioning.MoPubServerPositioning moPubServerPositioning) {
        super(activity, wrappedAdapter, moPubServerPositioning);
    }

    /**
     * The isTablet boolean resource chooses the code, e.g. a tablet called with (1, 4) stores 4.
     */
    public void setupNativeAdType(Context context, int phoneNativeAdType, int tabletNativeAdType) {
        nativeAdType = context.getResources().getBoolean(R.bool.isTablet) ? tabletNativeAdType : phoneNativeAdType;
    }

    private boolean isSupportedAdType() {
        return (nativeAdType == 0) || (nativeAdType == 3);
    }

    @Override
    public void loadAds() {
        // stub
    }

    @Override
    public void loadAds(RequestParameters requestParameters) {
        // stub
    }

    /**
     * Reads the private mDesiredAssets set by reflection, adds ICON_IMAGE and writes the set back,
     * and a null set becomes one holding only ICON_IMAGE. Any reflective failure is logged, not
     * rethrown.
     */
    private void addIconAsset(RequestParameters requestParameters) {
        try {
            FieldHacker hacker = FieldHacker.INSTANCE;
            final Class<RequestParameters> clazz = RequestParameters.class;
            final String fieldName = "mDesiredAssets";
            final Object caller = requestParameters;

            EnumSet<RequestParameters.NativeAdAsset> assets = (EnumSet<RequestParameters.NativeAdAsset>)hacker.getFieldValue(clazz, fieldName, caller);
            if (assets == null) {
                assets = EnumSet.of(RequestParameters.NativeAdAsset.ICON_IMAGE);
            }
            else {
                // EnumSet ignores duplicates, so a set that already has ICON_IMAGE is unchanged.
                assets.add(RequestParameters.NativeAdAsset.ICON_IMAGE);
            }

            hacker.setFieldValue(clazz, fieldName, caller, assets);
        }
        catch (Exception e) {
            Logger.error("OptimizedMopubRecyclerViewAdapter", "Failed to add desired icon asset");
        }
    }

    /**
     * Uses the same fallback as the single ad view: the theme's adapColorAccent resource, or the
     * gray accent style when unresolved, wraps the context before the superclass inflates the
     * holder.
     */
    @Override protected RecyclerView.ViewHolder createAdViewHolder(Context context, MoPubAdRenderer adRenderer, ViewGroup parent) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.adapColorAccent, outValue, true);
        if (outValue.resourceId == 0) {
            outValue.resourceId = R.style.MoPaHelper_AccentBackground_Gray;
        }
        Context context2 = new ContextThemeWrapper(context, outValue.resourceId);
        return super.createAdViewHolder(context2, adRenderer, parent);
    }

    /**
     * The stored custom layout then takes priority over any ad type in init().
     */
    public void init(Context context, int customLayoutId) {
        this.customLayoutId = customLayoutId;
        init();
    }

    /**
     * The device-specific type is resolved first because init() reads nativeAdType.
     */
    public void init(Context context, int phoneNativeAdType, int tabletNativeAdType) {
        setupNativeAdType(context, phoneNativeAdType, tabletNativeAdType);
        init();
    }

    /**
     * Renderers are registered on this adapter, and every binder built here targets the one chosen
     * layout.
     */
    public void init() {
        int adNativeAdClass = 0;

        if (customLayoutId > 0) {
            adNativeAdClass = customLayoutId;
        }
        else {
            // Code 0 has no case here and falls to banner_ad_default, e.g. type 0 gives the
            // default layout and type 3 gives banner_ad_large.
            switch (nativeAdType) {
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

        // This binder's media layout uses native_main_image_smaato, whereas the Google binder maps
        // its media layout to native_main_image.
        MediaViewBinder smaatoViewBinder = new MediaViewBinder.Builder(adNativeAdClass)
                .titleId(R.id.native_title)
                .mediaLayoutId(R.id.native_main_image_smaato)
                .iconImageId(R.id.native_icon_image)
                .textId(R.id.native_text)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .addExtra("star_rating_extra", R.id.native_star_rating_strip)
                .addExtra("promo_text_extra", R.id.native_promo_text)
                .addExtra("ad_choices_container", R.id.ad_choices_container)
                .build();

        // Each reflective renderer sits in its own try, so one missing or failing constructor is
        // logged without blocking the others.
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
            registerAdRenderer((MoPubAdRenderer)adRenderer);

            Logger.debug("OptimizedMopubRecyclerViewAdapter", "GooglePlayServicesAdRenderer registered");
        }
        catch (Exception e) {
            Logger.error("OptimizedMopubRecyclerViewAdapter", "Unable to register GooglePlayServicesAdRenderer");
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
            registerAdRenderer((MoPubAdRenderer)adRenderer);

            Logger.debug("OptimizedMopubRecyclerViewAdapter", "FacebookAdRenderer registered");
        }
        catch (Exception e) {
            Logger.error("OptimizedMopubRecyclerViewAdapter", "Unable to register FacebookAdRenderer");
        }

        try {
            final Class<?> adRendererClass = SmaatoMoPubNativeRenderer.class;
            final Constructor constructor = adRendererClass.getConstructor(MediaViewBinder.class);

            final Object adRenderer = constructor.newInstance(smaatoViewBinder);
            registerAdRenderer((MoPubAdRenderer)adRenderer);

            Logger.debug("OptimizedMopubRecyclerViewAdapter", "SmaatoMoPubNativeRenderer registered");
        }
        catch (Exception e) {
            Logger.error("OptimizedMopubRecyclerViewAdapter", "Unable to register SmaatoMoPubNativeRenderer");
        }

        // The static renderer is registered unconditionally, after the optional ones.
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        registerAdRenderer(moPubStaticNativeAdRenderer);
    }
}
