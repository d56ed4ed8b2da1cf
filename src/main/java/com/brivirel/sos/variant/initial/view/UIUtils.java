/*
 * Maps a product's billing period and count to display text or to string resource ids for the
 * subscription buttons. convertPeriodToString formats the text itself, while the other two methods
 * return resource ids for callers to resolve: one for button titles, and one for the info line
 * that quotes a price.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.brivirel.billing.client.data.ProductData;
import com.brivirel.sos.R;

/**
 * Model to Text ID converter.
 *
 */
public final class UIUtils {

    public static String convertPeriodToString(Context context, ProductData productData) {
        Resources res = context.getResources();
        String result;
        // WEEK and YEAR use single strings formatted with the count; any other period throws.
        switch (productData.getPeriod()) {
            case WEEK:
                result = context.getString(R.string.sos_week_one, productData.getCount());
                break;
            case MONTH:
                // The count is passed twice, once to pick the plural form and once as the format
                // argument, so a count of 3 selects the form for three and prints 3.
                result = res.getQuantityString(R.plurals.sos_months_plurals, productData.getCount(),
                        productData.getCount());
                break;
            case YEAR:
                result = context.getString(R.string.sos_year_one, productData.getCount());
                break;
            default:
                throw new IllegalArgumentException("do not support period");
        }
        return result;
    }

    @StringRes
    public static int convertToButtonTitle(ProductData productData) {
        // With no default case in the outer switch, a period that is not listed leaves the result
        // at 0 and returns it.
        int result = 0;
        switch (productData.getPeriod()) {
            case WEEK:
                result = R.string.sos_subscribe_weekly;
                break;
            case MONTH:
                // Only 1, 3 and 6 months have titles; any other month count throws.
                switch (productData.getCount()) {
                    case 1:
                        result = R.string.sos_subscribe_monthly;
                        break;
                    case 3:
                        result = R.string.sos_subscribe_quarterly;
                        break;
                    case 6:
                        result = R.string.sos_subscribe_6_month;
                        break;
                    default:
                        throw new IllegalArgumentException("do not support months count");
                }
                break;
            case YEAR:
                result = R.string.sos_subscribe_annually;
        }

        return result;
    }

    @StringRes
    public static int convertToInfoText(ProductData productData) {
        int result = 0;
        switch (productData.getPeriod()) {
            case WEEK:
                result = R.string.sos_cost_info_weekly;
                break;
            case MONTH:
                // Unlike the button titles, only 1 and 3 months are supported here, so a 6-month
                // base product throws.
                switch (productData.getCount()) {
                    case 1:
                        result = R.string.sos_cost_info_monthly;
                        break;
                    case 3:
                        result = R.string.sos_cost_info_quarterly;
                        break;
                    default:
                        throw new IllegalArgumentException("do not support months count");
                }
                break;
            case YEAR:
                result = R.string.sos_cost_info_annually;
        }

        return result;
    }
}
