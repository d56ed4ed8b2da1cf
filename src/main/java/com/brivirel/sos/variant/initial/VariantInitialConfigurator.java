/*
 * Collects settings for the initial variant screen through chained setters, each of which stores
 * one value and returns the same instance. The fields have package-private access, so classes in
 * this package can read them directly. Calling a setter again replaces the earlier value, and
 * fields that are never set keep their defaults: null references, false flags and an empty feature
 * list.
 */
package com.brivirel.sos.variant.initial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.billing.client.data.ProductData;
import com.brivirel.sos.Configurator;
import com.brivirel.sos.variant.initial.data.CloseButtonLocation;
import com.brivirel.sos.variant.initial.data.FeatureDescription;
import com.brivirel.sos.variant.initial.data.SubscriptionButtonDescription;
import com.brivirel.sos.variant.initial.data.TrialButtonDescription;

import java.util.ArrayList;
import java.util.List;

public class VariantInitialConfigurator extends Configurator {
    /**
     * Both product fields stay null until their setters run, even though the trial setter only
     * accepts a non-null value.
     */
    @Nullable ProductData trialProductData;
    @Nullable ProductData subscriptionProductData;
    /**
     * Both flags are false unless showPrice or showSave is called.
     */
    boolean showPrice;
    boolean showSave;
    /**
     * Starts as an empty list so it is non-null without a setter call; the setter stores the given
     * list reference itself.
     */
    @NonNull List<FeatureDescription> featuresDescriptions = new ArrayList<>();
    @Nullable String title;
    /**
     * Stays null until closeButtonLocation is called.
     */
    CloseButtonLocation closeButtonLocation;

    /**
     * Both button descriptions stay null until their setters are called.
     */
    SubscriptionButtonDescription subscriptionButtonDescription;
    TrialButtonDescription trialButtonDescription;

    /**
     * Feature descriptions list
     */
    public VariantInitialConfigurator featuresDescriptions(@NonNull List<FeatureDescription> features) {
        featuresDescriptions = features;
        return this;
    }

    /**
     * Whether to show price
     */
    public VariantInitialConfigurator showPrice(boolean showPrice) {
        this.showPrice = showPrice;
        return this;
    }

    /**
     * Whether to show save mark
     */
    public VariantInitialConfigurator showSave(boolean showSave) {
        this.showSave = showSave;
        return this;
    }

    /**
     * Product data for trial
     */
    public VariantInitialConfigurator trialProductData(@NonNull ProductData data) {
        trialProductData = data;
        return this;
    }

    /**
     * Product data for subscription (nullable)
     */
    public VariantInitialConfigurator subscriptionProductData(@Nullable ProductData data) {
        subscriptionProductData = data;
        return this;
    }

    /**
     * Title text
     */
    public VariantInitialConfigurator title(@Nullable String title) {
        this.title = title;
        return this;
    }


    /**
     * Location of close button
     */
    public VariantInitialConfigurator closeButtonLocation(@NonNull CloseButtonLocation locationCloseButtonLocation) {
        this.closeButtonLocation = locationCloseButtonLocation;
        return this;
    }

    public VariantInitialConfigurator trialButtonDescription(@NonNull TrialButtonDescription trialButtonDescription) {
        this.trialButtonDescription = trialButtonDescription;
        return this;
    }

    public VariantInitialConfigurator subscriptionButtonDescription(@NonNull SubscriptionButtonDescription subscriptionButtonDescription) {
        this.subscriptionButtonDescription = subscriptionButtonDescription;
        return this;
    }
}
