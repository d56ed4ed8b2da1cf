/*
 * Renders one subscription offer as a card with a title, a price, a call-to-action area and a
 * saving badge, all inflated once in each constructor through initViews. Both apply overloads go
 * through bindDescription, which picks the trial or regular look and then calls bindCta and
 * applyGradientBackground with arrays of theme attribute ids. Colors and sizes are resolved from
 * the current theme at bind time by resolveColorAttr, resolveDimenAttr and createGradient. The
 * PurchaseData overload then replaces the price text and may show a saving percentage compared
 * with the active purchase.
 */
package com.brivirel.sos.variant.full.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.TextViewCompat;

import com.brivirel.android.billing.abstraction.ProductDetailsKt;
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase;
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer;
import com.brivirel.billing.client.data.ProductData;
import com.brivirel.billing.client.data.PurchaseData;
import com.brivirel.sos.R;
import com.brivirel.sos.variant.full.data.ButtonDescription;
import com.brivirel.sos.variant.full.data.CtaDescription;
import com.brivirel.sos.variant.initial.view.UIUtils;

/**
 * Custom view that represents a subscription button. Uses {@link ButtonDescription},
 * {@link ProductData} and {@link PurchaseData} to bind views and background.
 */
public class SubscriptionButton extends FrameLayout {
    /**
     * Child views set by initViews from the inflated layout; the bind methods use them without
     * null checks, so the layout must contain every looked-up id.
     */
    private View contentView;
    private TextView titleView;
    private TextView priceView;
    private View ctaContainer;
    private ImageView ctaImage;
    private TextView ctaText;
    private TextView savingView;

    public SubscriptionButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below search inside them.
        View.inflate(getContext(), R.layout.sos_variant_full_subscription_button, this);
        contentView = findViewById(R.id.contentView);
        titleView = findViewById(R.id.titleTextView);
        priceView = findViewById(R.id.priceTextView);
        ctaContainer = findViewById(R.id.ctaContent);
        ctaImage = findViewById(R.id.ctaImage);
        ctaText = findViewById(R.id.ctaText);
        savingView = findViewById(R.id.savingSubscriptionView);
    }

    /**
     * Apply view custom attributes based on {@link ButtonDescription} and
     * {@link ProductData}
     *
     * @param description description of button
     * @param skuDetail   details of target SKU
     */
    public void apply(ButtonDescription description, ProductData skuDetail) {
        // Passing false for the previously-purchased flag means any trial product gets the trial
        // look in this overload.
        bindDescription(description, skuDetail, false);
    }

    /**
     * Apply view custom attributes based on {@link ButtonDescription} and
     * {@link PurchaseData}
     *
     * @param description    description of button
     * @param currentDetails details of SKU to purchase
     * @param activeDetails  details of active purchase
     */
    public void apply(ButtonDescription description, PurchaseData currentDetails, PurchaseData activeDetails) {
        // bindDescription runs first because it hides the saving badge; the code below may then
        // show the badge again, so reversing the order would always leave it hidden.
        bindDescription(description, currentDetails.getProductData(), currentDetails.getDetails().getPreviouslyPurchased());
        // Only the first base-plan offer is used; a null offer or an empty phase list keeps the
        // previous price text and leaves the badge hidden.
        SubscriptionProductOffer skuDetail = ProductDetailsKt.firstBasePlanOrNull(currentDetails.getDetails().getSkuDetails());
        if (skuDetail != null && !skuDetail.getPricingPhases().isEmpty()) {
            SubscriptionPricingPhase pricingPhase = skuDetail.getPricingPhases().get(0);
            priceView.setText(pricingPhase.getFormattedPrice());
            // The badge appears only when the current product's period is longer than the active
            // one's, and the percentage from savingPercent is formatted into the save-mark string.
            if (currentDetails.getProductData().isPeriodMoreThan(activeDetails.getProductData())) {
                savingView.setVisibility(View.VISIBLE);
                savingView.setText(getContext().getString(R.string.sos_initial_save_mark, currentDetails.savingPercent(activeDetails)));
            }
        }
    }

    /**
     * Chooses the look: trial styling only when the product is a trial not purchased before; a
     * trial product that was previously purchased falls to the regular branch and shows its period
     * as the title.
     */
    private void bindDescription(ButtonDescription description, ProductData data, boolean isPrevPurchased) {
        savingView.setVisibility(GONE);
        if (data.isTrial() && !isPrevPurchased) {
            priceView.setVisibility(GONE);
            TextViewCompat.setTextAppearance(titleView, R.style.Sos_Full_SubscriptionButton_TrialTitle);

            // The height is set in both branches from separate dimens, so rebinding a reused
            // button in the other mode also restores the matching title height.
            titleView.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.sos_full_button_title_trial_height);

            // TextUtils.isEmpty covers both null and "", so either falls back to the generic trial
            // string.
            if (TextUtils.isEmpty(description.trialTitle)) {
                titleView.setText(R.string.sos_trial);
            } else {
                titleView.setText(description.trialTitle);
            }

            // Each array holds three attribute ids that createGradient resolves in order into the
            // start, center and end colors; the second array is used for the pressed state.
            bindCta(description.trialCtaDescription,
                    new int[]{R.attr.sosFullButtonCTATrialStartColor,
                            R.attr.sosFullButtonCTATrialCenterColor,
                            R.attr.sosFullButtonCTATrialEndColor},
                    new int[]{R.attr.sosFullButtonCTATrialPressedStartColor,
                            R.attr.sosFullButtonCTATrialPressedCenterColor,
                            R.attr.sosFullButtonCTATrialPressedEndColor},
                    R.style.Sos_Full_SubscriptionButton_CTA_Trial,
                    resolveColorAttr(R.attr.sosFullButtonCTATrialImageTint));
            applyGradientBackground(contentView,
                    new int[]{R.attr.sosFullButtonTrialStartColor,
                            R.attr.sosFullButtonTrialCenterColor,
                            R.attr.sosFullButtonTrialEndColor},
                    new int[]{R.attr.sosFullButtonTrialPressedStartColor,
                            R.attr.sosFullButtonTrialPressedCenterColor,
                            R.attr.sosFullButtonTrialPressedEndColor},
                    R.dimen.sos_full_button_radius);
        } else {
            priceView.setVisibility(VISIBLE);
            TextViewCompat.setTextAppearance(titleView, R.style.Sos_Full_SubscriptionButton_Title);

            titleView.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.sos_full_button_title_height);

            // The regular title is derived from the product's subscription period by UIUtils, not
            // from the description.
            titleView.setText(UIUtils.convertPeriodToString(getContext(), data));
            bindCta(description.defaultCtaDescription,
                    new int[]{
                            R.attr.sosFullButtonCTAStartColor,
                            R.attr.sosFullButtonCTACenterColor,
                            R.attr.sosFullButtonCTAEndColor
                    },
                    new int[]{R.attr.sosFullButtonCTAPressedStartColor,
                            R.attr.sosFullButtonCTAPressedCenterColor,
                            R.attr.sosFullButtonCTAPressedEndColor},
                    R.style.Sos_Full_SubscriptionButton_CTA,
                    resolveColorAttr(R.attr.sosFullButtonCTAImageTint));
            applyGradientBackground(contentView,
                    new int[]{R.attr.sosFullButtonStartColor,
                            R.attr.sosFullButtonCenterColor,
                            R.attr.sosFullButtonEndColor},
                    new int[]{R.attr.sosFullButtonPressedStartColor,
                            R.attr.sosFullButtonPressedCenterColor,
                            R.attr.sosFullButtonPressedEndColor},
                    R.dimen.sos_full_button_radius);
        }
    }

    /**
     * Builds normal and pressed gradients with the same corner radius and optional border, then
     * combines them so the view swaps backgrounds while pressed.
     */
    private void applyGradientBackground(View view, int[] gradientBackground, int[] gradientBackgroundPressed, @DimenRes int cornersRadiusDimen) {
        GradientDrawable gradientDrawable = createGradient(gradientBackground);
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(cornersRadiusDimen));

        GradientDrawable gradientDrawablePressed = createGradient(gradientBackgroundPressed);
        gradientDrawablePressed.setCornerRadius(getContext().getResources().getDimension(cornersRadiusDimen));

        // The theme dimension is cast down to whole pixels, so 1.5px becomes 1; a width of 0 or
        // less adds no stroke to either gradient.
        final int strokeWidth = (int) resolveDimenAttr(R.attr.sosFullBorderWidth);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, resolveColorAttr(R.attr.sosFullBorderColor));
            gradientDrawablePressed.setStroke(strokeWidth, resolveColorAttr(R.attr.sosFullBorderColor));
        }

        //Apply pressed states
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, and the empty state set matches
        // everything, so the pressed entry must be added before it or it would never be shown.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePressed);
        stateListDrawable.addState(new int[]{}, gradientDrawable);

        view.setBackground(stateListDrawable);
    }

    /**
     * Text takes priority over the image; when the text is empty and the image is null, neither
     * view's visibility changes, so the previous binding's state remains.
     */
    private void bindCta(CtaDescription desc, int[] ctaColors, int[] ctaColorsPressed, int ctaTextAppearance, int ctaImageAlpha) {
        if (!TextUtils.isEmpty(desc.text)) {
            ctaText.setVisibility(VISIBLE);
            ctaText.setText(desc.text);
            TextViewCompat.setTextAppearance(ctaText, ctaTextAppearance);
            ctaImage.setVisibility(GONE);
        } else if (desc.image != null) {
            ctaImage.setVisibility(VISIBLE);
            // mutate gives this drawable its own state, so the color filter does not spread to
            // other drawables loaded from the same resource.
            Drawable image = desc.image.mutate();

            // The parameter holds a resolved color; SRC_IN paints that color over the image's
            // opaque pixels and keeps its alpha shape.
            image.setColorFilter(new PorterDuffColorFilter(ctaImageAlpha, PorterDuff.Mode.SRC_IN));
            ctaImage.setImageDrawable(image);
            ctaText.setVisibility(GONE);
        }

        // The CTA background is applied whichever content is shown, using the smaller CTA corner
        // radius.
        applyGradientBackground(ctaContainer, ctaColors, ctaColorsPressed, R.dimen.sos_full_button_cta_radius);
    }

    /**
     * With resolveRefs set to true, references are followed to the final value, and for a color
     * attribute data holds the packed ARGB int.
     */
    private int resolveColorAttr(int resId) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

    /**
     * getDimension converts the resolved value to pixels with the display metrics, for example 2dp
     * at density 2.0 gives 4.0.
     */
    private float resolveDimenAttr(int resId) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.getDimension(getContext().getResources().getDisplayMetrics());
    }

    /**
     * The TypedArray returns values in the order of the ids passed in, so index i maps to
     * colorsAttrIds[i]; an attribute with no color value gives transparent, and recycle must come
     * after every read.
     */
    private GradientDrawable createGradient(int[] colorsAttrIds) {
        TypedArray array = getContext().getTheme().obtainStyledAttributes(colorsAttrIds);
        int arr[] = new int[colorsAttrIds.length];
        for (int i = 0; i < colorsAttrIds.length; i++) {
            arr[i] = array.getColor(i, Color.TRANSPARENT);
        }
        array.recycle();
        // LEFT_RIGHT places the first color at the left edge, so {start, center, end} runs from
        // left to right.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, arr);
    }
}
