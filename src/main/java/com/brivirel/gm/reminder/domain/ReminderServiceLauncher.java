/*
 * Single-method contract that asks for a reminder reschedule using a given context.
 */
package com.brivirel.gm.reminder.domain;

import android.content.Context;

/**
 * Refreshes ReminderService
 */

public interface ReminderServiceLauncher {
    void refresh(Context context);
}
