/*
 * Declares a per-screen injector that fills an EditAlarmFragment's dependencies and inherits
 * whatever BaseScreenComponent declares.
 */
package com.brivirel.gm.di.alarms;

import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment;
import com.brivirel.gm.di.activity.BaseScreenComponent;
import com.brivirel.gm.di.scope.PerScreen;

@PerScreen
public interface EditAlarmScreenComponent extends BaseScreenComponent {

    void inject(EditAlarmFragment fragment);

}
