/*
 * Lets a preference row's title wrap over up to four lines instead of one. The holder overload
 * applies this to the bound row view.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

public class PreferenceUtil {

    public static void config(View view) {
        TextView title = view.findViewById(android.R.id.title);
        // Rows laid out without a title view are left unchanged.
        if (title != null) {
            title.setSingleLine(false);
            title.setMaxLines(4);
        }
    }

    public static void config(PreferenceViewHolder holder) {
        config(holder.itemView);
    }
}
