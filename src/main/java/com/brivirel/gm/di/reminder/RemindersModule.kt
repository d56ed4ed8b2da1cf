/*
 * Creates the reminders presenter from Settings and the ReminderServiceLauncher, exposing it only
 * through the RemindersContract.Presenter interface.
 */
package com.brivirel.gm.di.reminder

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.reminder.domain.ReminderServiceLauncher
import com.brivirel.gm.settings.adapter.RemindersContract
import com.brivirel.gm.settings.adapter.RemindersPresenter
import com.brivirel.gm.settings.impl.Settings

class RemindersModule {
    /**
     * Because the return type is the contract, callers of this provider never see the concrete
     * class.
     */
    @PerScreen
    internal fun provideRemindersPresenter(
        settings: Settings,
        reminderServiceLauncher: ReminderServiceLauncher
    ): RemindersContract.Presenter = RemindersPresenter(
        settings,
        reminderServiceLauncher
    )
}
