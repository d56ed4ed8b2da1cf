/*
 * Shows the current playlist setting as a styled preference row whose summary text comes straight
 * from AppSettings. The overridden n() reads the setting afresh on each call, so nothing is cached
 * here, and refreshSummary is a public wrapper around b_().
 */
package com.brivirel.goodmornings.view.prefs;

import android.content.Context;
import android.support.v7.preference.PreferenceViewHolder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivirel.goodmornings.utils.settings.AppSettings;
import com.brivirel.goodmornings.view.prefs.base.PreferenceStyler;
import com.brivirel.goodmornings.view.prefs.base.TruePreference;

public class PlaylistPreference extends TruePreference {

  public PlaylistPreference(Context context) {
    super(context);
  }

  public PlaylistPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PlaylistPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public PlaylistPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void refreshSummary() {
    b_();
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    PreferenceStyler.style(holder);

    final android.view.View view = holder.itemView;
    // The summary view may be missing from the layout, hence the null check; when it is present,
    // it is capped at two lines with a trailing ellipsis so a long playlist description cannot
    // make the row grow.
    final TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
    if (summaryView != null) {
      summaryView.setMaxLines(2);
      summaryView.setEllipsize(TextUtils.TruncateAt.END);
    }
  }

  @Override
  public CharSequence n() {
    return AppSettings.getPlaylistSummary();
  }
}
