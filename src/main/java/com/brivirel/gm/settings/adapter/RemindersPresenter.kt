/*
 * Stores the reminder on/off state and time in Settings and mirrors them on the view, showing the
 * time only while the reminder is active. On creation the view is set up from Settings. Each
 * change writes Settings first and then refreshes the reminder service before updating the view.
 */
package com.brivirel.gm.settings.adapter

import android.content.Context
import android.os.Bundle
import com.brivirel.gm.reminder.domain.ReminderServiceLauncher
import com.brivirel.gm.settings.impl.Settings

class RemindersPresenter(
    private val settings: Settings,
    private val reminderServiceLauncher: ReminderServiceLauncher
) : RemindersContract.Presenter() {

    override fun activateTrackingReminder(context: Context, isActive: Boolean, timeInMinutes: Int?) {
        settings.isReminderActive = isActive
        // A null time keeps the stored time, and that stored time is what the view then shows.
        timeInMinutes?.let {
            settings.reminderTime = it
        }
        reminderServiceLauncher.refresh(context)
        if (isActive) {
            view.showTime(settings.reminderTime)
        } else {
            view.hideTime()
        }
    }

    override fun onViewCreated(view: RemindersContract.View?, extra: Any?, bundle: Bundle?) {
        super.onViewCreated(view, extra, bundle)
        if (settings.isReminderActive) {
            view?.showTime(settings.reminderTime)
        } else {
            view?.hideTime()
        }
    }
}
