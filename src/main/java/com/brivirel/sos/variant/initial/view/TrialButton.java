/*
 * Renders one button in one of two looks, chosen on each apply call: a gradient trial look for a
 * product not bought before, or a solid rounded purchased look when the purchase data reports a
 * previous purchase. init inflates the layout and caches the content, title and subtitle views,
 * and each constructor runs it before apply can be used. Each style sets its own title text, caps,
 * text appearance, title height and background, then calls requestLayout so that the changed
 * height takes effect.
 */
package com.brivirel.sos.variant.initial.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.brivirel.android.billing.abstraction.ProductDetailsKt;
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase;
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer;
import com.brivirel.billing.client.data.PurchaseData;
import com.brivirel.sos.R;
import com.brivirel.sos.variant.initial.data.TrialButtonDescription;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

/**
 * Кнопка для отображения trial режима и для оплаченного продукта.
 * Имеет два состояния:
 *
 * 1. Стандартное. Используется в случае, если юзер еще не оплачивал выбранный продукт.
 * 2. Оплаченный. Используется в случае, если юзер уже оплатил продукт и теперь снова пытается его приобрести.
 *
 * Оплаченный продукт отличается от стандартного еще и тем, что необходимо отображать цену с
 * понятным для юзера сообщением для цены.
 *
 * Готовый {@link com.brivirel.sos.variant.initial.data.TrialButtonDescription} влияет на 1-ое состояние,
 * а {@link com.brivirel.billing.client.data.PurchaseData} - на второе.
 *
 */
public class TrialButton extends FrameLayout {

    private View contentView;
    private TextView titleView;
    private TextView subtitleView;

    public TrialButton(@NonNull Context context) {
        super(context);
        init();
    }

    public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(LOLLIPOP)
    public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void applyPurchasedStyle(final TrialButtonDescription description, final PurchaseData purchaseData, boolean canShowPrice) {
        // The subtitle is shown even when canShowPrice is false, and in that case it keeps its
        // earlier text.
        subtitleView.setVisibility(View.VISIBLE);
        if (canShowPrice) {
            SubscriptionProductOffer offer = ProductDetailsKt.firstBasePlanOrNull(purchaseData.getDetails().getSkuDetails());
            // When a price is requested but there is no base plan or pricing phase, the method
            // stops here, and the title, text style and background keep their previous state.
            if (offer == null || offer.getPricingPhases().isEmpty()) {
                return;
            }
            SubscriptionPricingPhase pricingPhase = offer.getPricingPhases().get(0);
            subtitleView.setText(pricingPhase.getFormattedPrice());
        }
        // The title is a resource id from UIUtils, so a product with an unsupported month count
        // throws IllegalArgumentException.
        titleView.setText(UIUtils.convertToButtonTitle(purchaseData.getProductData()));
        titleView.setAllCaps(false);
        TextViewCompat.setTextAppearance(titleView, R.style.Sos_Initial_SubscriptionButton_Title);
        // The height is changed on the existing layout params, and it takes effect only through
        // the requestLayout at the end.
        titleView.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen
                .sos_initial_subscription_button_title_text_height);

        float cornerRadius = getContext().getResources().getDimension(R.dimen.sos_initial_button_radius);
        // The eight radii are four corners, each with an x and a y radius; null inset and inner
        // radii give a solid rounded rectangle filled with defaultBackgroundColor.
        RoundRectShape shape = new RoundRectShape(new float[]{
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
        }, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(ContextCompat.getColor(getContext(), description.defaultBackgroundColor));
        contentView.setBackground(drawable);
        requestLayout();
    }

    private void applyTrialStyle(TrialButtonDescription description) {
        // GONE removes the subtitle from layout entirely, so the trial look shows only the title.
        subtitleView.setVisibility(View.GONE);
        // A null or empty description title falls back to the generic continue string.
        if (TextUtils.isEmpty(description.title)) {
            titleView.setText(getContext().getString(R.string.sos_continue));
        } else {
            titleView.setText(description.title);
        }
        titleView.setAllCaps(true);
        TextViewCompat.setTextAppearance(titleView, R.style.Sos_Initial_TrialButton);
        titleView.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen
                .sos_initial_trial_button_text_height);

        // The three colour resources are resolved and spread evenly from left to right: start at
        // the left edge, centre in the middle, end at the right.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ContextCompat.getColor(getContext(), description.startGradientColor),
                ContextCompat.getColor(getContext(), description.centerGradientColor),
                ContextCompat.getColor(getContext(), description.endGradientColor),
        });
        // The gradient uses the same radius dimension as the purchased look, so both shapes have
        // matching corners.
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(R.dimen.sos_initial_button_radius));
        contentView.setBackground(gradientDrawable);
        requestLayout();
    }

    public void apply(final TrialButtonDescription description, @Nullable final PurchaseData purchaseData) {
        // The two-argument form never shows a price in the purchased look.
        apply(description, purchaseData, false);
    }

    /**
     * Метод для применения стилей.
     * @param description чтобы применить стандартный триальный стиль
     * @param purchaseData если продукт уже приобретался (previouslyPurchased = <code>true</code>), то применяется purchased-стиль (купленный продукт)
     * @param canShowPrice параметр нужен для отображения цены продукта в purchased-стиле
     */
    public void apply(final TrialButtonDescription description, @Nullable final PurchaseData purchaseData, boolean canShowPrice) {
        // A null purchaseData and a product not bought before both give the trial look; only
        // previouslyPurchased selects the purchased look.
        if (purchaseData != null) {
            if (purchaseData.getDetails().getPreviouslyPurchased()) {
                applyPurchasedStyle(description, purchaseData, canShowPrice);
            } else {
                applyTrialStyle(description);
            }
        } else {
            applyTrialStyle(description);
        }
    }

    /**
     * Every constructor already runs this; calling it again inflates a second copy of the layout
     * into the button and re-points the fields.
     */
    public void init() {
        inflate(getContext(), R.layout.sos_variant_trial_button, this);
        contentView = findViewById(R.id.contentView);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
    }
}
