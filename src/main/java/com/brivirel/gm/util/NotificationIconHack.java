/*
 * Hides the right-hand icon in a notification's content, heads-up and expanded layouts by making
 * that view invisible.
 */
package com.brivirel.gm.util;

import android.R;
import android.app.Notification;
import android.view.View;
import android.widget.RemoteViews;

import com.brivirel.gm.app.App;
import com.brivirel.gm.util.log.L;

public class NotificationIconHack {

	public static void apply(Notification notification) {
		try {
			// Gets the right icon res id
			int resId = App.Companion.get().getResources()
					.getIdentifier("right_icon", "id", R.class.getPackage()
							.getName());

			// getIdentifier returns 0 when no such id exists, and then the notification is left
			// unchanged; any thrown exception is logged, not rethrown.
			if (resId != 0) {
				// Hide the right icon
				if (notification.contentView != null) {
					notification.contentView.setViewVisibility(resId, View.INVISIBLE);
				}
				if (notification.headsUpContentView != null) {
					notification.headsUpContentView.setViewVisibility(resId,
							View.INVISIBLE);
				}
				if (notification.bigContentView != null) {
					notification.bigContentView.setViewVisibility(resId,
							View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			L.e(e,"Hack is crashed");
		}
	}
}
