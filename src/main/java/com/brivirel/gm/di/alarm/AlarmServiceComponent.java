/*
 * Declares injection of an AlarmService's dependencies within the per-service scope.
 */
package com.brivirel.gm.di.alarm;

import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.di.scope.PerService;

@PerService
public interface AlarmServiceComponent {

    void inject(AlarmService alarmService);

}
