/*
 * Defines the application-wide injection graph. It fills dependencies into the App object, two
 * broadcast receivers, the L type and six services. It also creates child graphs for the alarm
 * service and the main activity.
 */
package com.brivirel.gm.di.app

import com.brivirel.gm.alarm.impl.AlarmNotificationActionsReceiver
import com.brivirel.gm.alarm.impl.TimeChangesReceiver
import com.brivirel.gm.app.App
import com.brivirel.gm.di.activity.MainActivityComponent
import com.brivirel.gm.di.activity.MainActivityModule
import com.brivirel.gm.di.alarm.AlarmServiceComponent
import com.brivirel.gm.di.alarm.AlarmServiceModule
import com.brivirel.gm.reminder.impl.ReminderService
import com.brivirel.gm.ring.impl.RingService
import com.brivirel.gm.service.MyFirebaseMessagingService
import com.brivirel.gm.sleep.impl.service.AntidozeService
import com.brivirel.gm.sleep.impl.service.SleepService
import com.brivirel.gm.sleeptimer.impl.SleepTimerService
import com.brivirel.gm.util.log.L

interface AppComponent {

    fun inject(app: App)

    fun inject(receiver: AlarmNotificationActionsReceiver)

    fun inject(receiver: TimeChangesReceiver)

    fun inject(logger: L)

    fun inject(service: SleepService)

    fun inject(service: AntidozeService)

    fun inject(service: RingService)

    fun inject(service: SleepTimerService)

    fun inject(service: ReminderService)

    fun inject(service: MyFirebaseMessagingService)

    /**
     * Each plus method takes an already built module instance and returns the child component that
     * serves that scope; callers must create the module first.
     */
    fun plusAlarmComponent(module: AlarmServiceModule): AlarmServiceComponent
    fun plusMainActivityComponent(module: MainActivityModule): MainActivityComponent
}
