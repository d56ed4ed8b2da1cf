/*
 * Builds one subscription choice as a rounded button that shows a title, a price, an optional
 * saving badge and an info line about a base product's cost. init inflates the layout and caches
 * the child views, and every constructor runs it, so the views exist before any apply call. The
 * description overload sets the title and background colour. The purchase overload compares this
 * product's period with the base product to decide on the saving badge and fills in the formatted
 * price of the first base-plan pricing phase.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.brivirel.android.billing.abstraction.ProductDetailsKt;
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase;
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer;
import com.brivirel.billing.client.data.ProductData;
import com.brivirel.billing.client.data.PurchaseData;
import com.brivirel.sos.R;
import com.brivirel.sos.variant.initial.data.SubscriptionButtonDescription;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

/**
 * Кнопка для подписок.
 *
 */
public class SubscriptionButton extends FrameLayout {

    private View contentView;
    private TextView savingView;
    private TextView titleView;
    private TextView priceView;
    private TextView infoView;

    public SubscriptionButton(@NonNull Context context) {
        super(context);
        init();
    }

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = LOLLIPOP)
    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The button is the root, so the layout's children become its own children, and the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.sos_variant_subscription_button, this);
        contentView = findViewById(R.id.buttonContentView);
        savingView = findViewById(R.id.savingSubscriptionView);
        titleView = findViewById(R.id.titleTextView);
        priceView = findViewById(R.id.priceTextView);
        infoView = findViewById(R.id.infoTextView);
    }

    public void apply(PurchaseData purchaseData, PurchaseData basePurchaseData, boolean canShowSave, boolean canShowPrice) {
        // The saving badge and the info line need both canShowSave and a period longer than the
        // base product's; this method only ever makes them visible and never hides them.
        boolean isMorePeriod = purchaseData.getProductData().isPeriodMoreThan(basePurchaseData.getProductData());
        if (canShowSave && isMorePeriod) {
            savingView.setVisibility(VISIBLE);
            savingView.setText(getContext().getString(R.string.sos_initial_save_mark, purchaseData
                    .savingPercent(basePurchaseData)));

            // The info line quotes the base product's price, not this product's, with the text
            // chosen by the base product's period.
            showInfoText(basePurchaseData);
        }

        // The price is filled in when either flag is set; with no base plan or pricing phase,
        // priceView keeps whatever text it already had.
        if (canShowPrice || canShowSave) {
            SubscriptionProductOffer offer = ProductDetailsKt.firstBasePlanOrNull(purchaseData.getDetails().getSkuDetails());
            if (offer != null && !offer.getPricingPhases().isEmpty()) {
                SubscriptionPricingPhase pricingPhase = offer.getPricingPhases().get(0);
                priceView.setText(pricingPhase.getFormattedPrice());
            }
        }
    }

    public void apply(SubscriptionButtonDescription buttonDescription, ProductData productData) {
        // A non-empty description title wins; otherwise UIUtils picks the title from the period
        // and count, and it throws for month counts it does not support.
        if (!TextUtils.isEmpty(buttonDescription.title)) {
            titleView.setText(buttonDescription.title);
        } else {
            titleView.setText(UIUtils.convertToButtonTitle(productData));
        }
        float cornerRadius = getContext().getResources().getDimension(R.dimen.sos_initial_button_radius);
        // The eight radii are four corners, each with an x and a y radius; null inset and inner
        // radii give a solid rounded rectangle.
        RoundRectShape rr = new RoundRectShape(new float[]{
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
        }, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        // backgroundColor is treated as a colour resource id and resolved through ContextCompat.
        drawable.getPaint().setColor(ContextCompat.getColor(getContext(), buttonDescription.backgroundColor));
        contentView.setBackground(drawable);
    }

    private void showInfoText(PurchaseData basePurchaseData) {
        SubscriptionProductOffer offer = ProductDetailsKt.firstBasePlanOrNull(basePurchaseData.getDetails().getSkuDetails());
        // With no base plan or pricing phase the info line is left untouched.
        if (offer != null && !offer.getPricingPhases().isEmpty()) {
            SubscriptionPricingPhase pricingPhase = offer.getPricingPhases().get(0);
            infoView.setVisibility(VISIBLE);
            infoView.setText(getContext().getString(UIUtils.convertToInfoText(basePurchaseData.getProductData()),
                    pricingPhase.getFormattedPrice()));
        }
    }
}
