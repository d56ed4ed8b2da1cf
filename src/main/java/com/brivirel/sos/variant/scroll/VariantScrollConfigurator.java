package com.brivirel.sos.variant.scroll;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.billing.abstraction.ProductDetails;
import com.brivirel.sos.Configurator;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of one variant of purchase scroll offer.
 */
public class VariantScrollConfigurator extends Configurator {

    /**
     * Where the offer shows its close button; TOP_LEFT is the default.
     */
    public enum CloseButtonLocation {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_CENTER
    }

    public enum ShortFeaturesStyle {
        SHORT_LIST,     // short features enclosed in a list
        COMPARE_LIST    // features for Free and Premium subscriptions are compared
    }

    public interface SubscriptionInfoTextCreator {
        /**
         * @param context {@link Context} instance
         * @param productDetails subscription product details
         * @return String with subscription info to display on offer for the specified subscription.
         * May be {@code null}.
         */
        @Nullable
        String createSubscriptionInfoText(@NonNull Context context, @Nullable ProductDetails productDetails);
    }

    /**
     * Fields are package-private so same-package code reads them directly; productId and header
     * stay null until set.
     */
    String productId;
    Header header;
    /**
     * The setters store the caller's list object itself, so later changes to that list show
     * through here.
     */
    List<FeatureDescription> featureDescriptions = new ArrayList<>();
    List<String> shortFeatureDescriptions = new ArrayList<>();
    /**
     * Defaults are TOP_LEFT, SHORT_LIST and no creator or custom button texts.
     */
    CloseButtonLocation closeButtonLocation = CloseButtonLocation.TOP_LEFT;
    VariantScrollConfigurator.ShortFeaturesStyle shortFeaturesStyle = VariantScrollConfigurator.ShortFeaturesStyle.SHORT_LIST;
    SubscriptionInfoTextCreator subscriptionInfoTextCreator = null;
    String topButtonText = null;
    String bottomButtonText = null;

    /** Custom text for bottom button of offer for this variant. May be null. */
    public VariantScrollConfigurator setBottomButtonText(@Nullable String bottomButtonText) {
        this.bottomButtonText = bottomButtonText;
        return this;
    }

    /** Location of close button on offer */
    public VariantScrollConfigurator setCloseButtonLocation(@NonNull CloseButtonLocation closeButtonLocation) {
        this.closeButtonLocation = closeButtonLocation;
        return this;
    }

    /** A list with full features descriptions */
    public VariantScrollConfigurator setFeatureDescriptions(@NonNull List<FeatureDescription> featureDescriptions) {
        this.featureDescriptions = featureDescriptions;
        return this;
    }

    /** Custom header for offer. */
    public VariantScrollConfigurator setHeader(@NonNull Header header) {
        this.header = header;
        return this;
    }

    /** Identify the subscription for this variant of offer */
    public VariantScrollConfigurator setProductId(@NonNull String productId) {
        this.productId = productId;
        return this;
    }

    /** A list with short features descriptions */
    public VariantScrollConfigurator setShortFeatureDescriptions(@NonNull List<String> shortFeatureDescriptions) {
        this.shortFeatureDescriptions = shortFeatureDescriptions;
        return this;
    }

    /** Style of representation of short features. */
    public VariantScrollConfigurator setShortFeaturesStyle(@NonNull VariantScrollConfigurator.ShortFeaturesStyle shortFeaturesStyle) {
        this.shortFeaturesStyle = shortFeaturesStyle;
        return this;
    }

    /** Creator of custom text for info about subscription. */
    public VariantScrollConfigurator setSubscriptionInfoTextCreator(@Nullable SubscriptionInfoTextCreator subscriptionInfoTextCreator) {
        this.subscriptionInfoTextCreator = subscriptionInfoTextCreator;
        return this;
    }

    /** Custom text for top button of offer for this variant. May be null. */
    public VariantScrollConfigurator setTopButtonText(@Nullable String topButtonText) {
        this.topButtonText = topButtonText;
        return this;
    }
}
