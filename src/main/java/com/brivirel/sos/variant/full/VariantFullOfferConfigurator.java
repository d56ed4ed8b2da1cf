/*
 * Fluent builder for the content of the full offer screen: header, feature list, close button
 * side, call-to-action button and products. Each setter stores its argument and returns the same
 * instance, so calls can chain in any order.
 */
package com.brivirel.sos.variant.full;

import androidx.annotation.NonNull;

import com.brivirel.billing.client.data.ProductData;
import com.brivirel.sos.Configurator;
import com.brivirel.sos.variant.full.data.ButtonDescription;
import com.brivirel.sos.variant.full.data.CloseButtonLocation;
import com.brivirel.sos.variant.full.data.FeatureDescription;
import com.brivirel.sos.variant.full.data.HeaderDescription;

import java.util.ArrayList;
import java.util.List;

public class VariantFullOfferConfigurator extends Configurator {

    HeaderDescription header;
    /**
     * Starts as an empty list, so it is non-null even when no features are set; the other fields
     * stay null until their setters run.
     */
    List<FeatureDescription> features = new ArrayList<>();
    CloseButtonLocation closeButton;
    ButtonDescription button;
    List<ProductData> products;


    public VariantFullOfferConfigurator headerDescription(@NonNull HeaderDescription header) {
        this.header = header;
        return this;
    }

    public VariantFullOfferConfigurator buttonDescription(@NonNull ButtonDescription button) {
        this.button = button;
        return this;
    }

    public VariantFullOfferConfigurator featuresDescriptions(@NonNull List<FeatureDescription> features) {
        this.features = features;
        return this;
    }

    public VariantFullOfferConfigurator closeButtonLocation(@NonNull CloseButtonLocation closeButton) {
        this.closeButton = closeButton;
        return this;
    }

    public VariantFullOfferConfigurator products(@NonNull List<ProductData> products) {
        this.products = products;
        return this;
    }
}
