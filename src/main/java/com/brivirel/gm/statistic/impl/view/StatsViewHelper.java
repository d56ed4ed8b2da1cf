/*
 * Stateless static lookups that turn a sleep quality into a string resource id or a color, and a
 * day's day of week into a short localized name. getQualityName returns only an id, while the
 * other two resolve the actual value.
 */
package com.brivirel.gm.statistic.impl.view;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Day;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.goodmornings.R;

import java.util.Calendar;

public class StatsViewHelper {

    /**
     * The result is a resource id, not text, so callers resolve it themselves.
     */
    @StringRes
    public static int getQualityName(SleepQuality quality) {
        switch (quality) {
            case NONE:
                return R.string.quality_none;
            case GOOD:
                return R.string.quality_good;
            case GREAT:
                return R.string.quality_great;
            case POOR:
                return R.string.quality_poor;
        }

        // Any quality not matched above maps to the "none" string.
        return R.string.quality_none;
    }

    public static String getDayOfWeekName(Day day) {
        int res;
        switch (day.getDayOfWeek()) {
            case Calendar.MONDAY:
                res = R.string.short_monday;
                break;
            case Calendar.TUESDAY:
                res = R.string.short_tuesday;
                break;
            case Calendar.WEDNESDAY:
                res = R.string.short_wednesday;
                break;
            case Calendar.THURSDAY:
                res = R.string.short_thursday;
                break;
            case Calendar.FRIDAY:
                res = R.string.short_friday;
                break;
            case Calendar.SATURDAY:
                res = R.string.short_saturday;
                break;
            case Calendar.SUNDAY:
                res = R.string.short_sunday;
                break;
            // A day-of-week value outside the Calendar constants falls back to the Friday name.
            default:
                res = R.string.short_friday;
        }

        // The string comes from the application-wide resources through App rather than from a
        // passed Context.
        return App.Companion.get().getResources().getString(res);
    }

    @ColorInt
    public static int getQualityColor(Context context, SleepQuality quality) {
        int colorRes;
        switch (quality) {
            case NONE:
                colorRes = R.color.quality_none;
                break;
            case GOOD:
                colorRes = R.color.quality_good;
                break;
            case GREAT:
                colorRes = R.color.quality_great;
                break;
            case POOR:
                colorRes = R.color.quality_poor;
                break;
            default:
                colorRes = R.color.quality_none;
        }

        // The color is read with a null theme, so no theme attributes are applied to it.
        return ResourcesCompat.getColor(context.getResources(), colorRes, null);
    }

}
