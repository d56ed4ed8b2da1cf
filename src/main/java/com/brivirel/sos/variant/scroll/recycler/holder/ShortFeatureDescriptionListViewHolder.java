/*
 * Holder for the short feature list row. One TextView shows every feature in its own paragraph
 * with a checkbox drawable at its start, next to a premium button. bind always points the button
 * at the current item. It rebuilds the styled text only when the default locale or the item
 * differs from the last build, which is recorded in locale and currentItem.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DrawableMarginSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionListDataItem;

import java.util.List;
import java.util.Locale;

public class ShortFeatureDescriptionListViewHolder extends DataViewHolder<ShortFeatureDescriptionListDataItem> {

    /**
     * The item and default locale used for the last text build. Both start null, so the first bind
     * always builds.
     */
    private ShortFeatureDescriptionListDataItem currentItem;
    private Locale locale;

    private TextView featuresView;
    private TextView premiumButton;

    public ShortFeatureDescriptionListViewHolder(View itemView) {
        super(itemView);

        featuresView = itemView.findViewById(R.id.tvFeatures);
        premiumButton = itemView.findViewById(R.id.btnPremium);
    }

    @Override
    protected ShortFeatureDescriptionListDataItem prepareItem(DataItem data) {
        return (ShortFeatureDescriptionListDataItem) data;
    }

    @Override
    protected void bind(ShortFeatureDescriptionListDataItem item) {
        premiumButton.setOnClickListener(new ShortFeatureDescriptionListClickListener(item));

        // This check comes after the listener is set, so a click goes to the current item even
        // when the old text is kept. The text is rebuilt when the default locale changes or the
        // item is not equal to the last one.
        if (Locale.getDefault().equals(locale) && currentItem != null && currentItem.equals(item)) {
            return;
        }

        locale = Locale.getDefault();
        currentItem = item;
        featuresView.setText(buildFeaturesText(item.featuresArray, itemView.getContext()));
    }

    /**
     * Joins the features with blank lines and puts a DrawableMarginSpan on the first character of
     * each feature. For ["A","B"] the builder gives "\n\nA\n\nB" and replaceFirst leaves
     * "\nA\n\nB". Newlines are found at 0, 2 and 3; the one at 2 is skipped because the next char
     * is also a newline, so spans cover [1,2) and [4,5). All spans share one Drawable instance. An
     * empty list gives empty text with no spans.
     */
    private CharSequence buildFeaturesText(List featuresStrings, Context context) {
        Drawable checkbox = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_checked);
        int checkboxMargin = context.getResources().getDimensionPixelSize(R.dimen.sos_scroll_checkbox_margin);

        StringBuilder builder = new StringBuilder();
        for (Object aFeaturesArray : featuresStrings) {
            String feature = (String) aFeaturesArray;
            builder.append("\n").append("\n").append(feature);
        }
        String featuresText = builder.toString().replaceFirst("\n", "");

        SpannableString featuresSpannable = new SpannableString(featuresText);
        int offset = -1;
        // The pre-increment moves the search one past the last match, and the first pass starts at
        // 0.
        while ((offset = featuresText.indexOf("\n", ++offset)) != -1) {
            int checkboxStart = offset + 1;
            int checkboxEnd = checkboxStart + 1;
            if (featuresText.charAt(checkboxStart) == '\n') {
                continue;
            }
            featuresSpannable.setSpan(new DrawableMarginSpan(checkbox, checkboxMargin), checkboxStart, checkboxEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return featuresSpannable;
    }

    private static void dispatchPremiumClick(ShortFeatureDescriptionListDataItem item, View v) {
        item.premiumClickListener.onPremiumClicked();
    }

    public static void handlePremiumClick(ShortFeatureDescriptionListDataItem item, View v) {
        dispatchPremiumClick(item, v);
    }
}
