/*
 * Builds the edit-alarm screen's presenter and its selection mapper through static methods.
 * createPresenter combines four alarm use cases with screen results, time, built-in sounds,
 * settings, the alarm service launcher, ads and toasts into an EditAlarmPresenter that callers see
 * only as EditAlarmContract.Presenter. createAlarmSelectionMapper needs no inputs. Neither method
 * keeps state, so each call returns a new object.
 */
package com.brivirel.gm.di.alarms;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.adapter.EditAlarmContract;
import com.brivirel.gm.alarmscreen.adapter.EditAlarmPresenter;
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.DeleteAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase;
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper;
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.ScreenResultManager;

public class EditAlarmScreenModule {

    /**
     * Returns the contract type so callers do not depend on EditAlarmPresenter itself; the final
     * modifiers only prevent reassigning the parameters inside this method.
     */
    static EditAlarmContract.Presenter createPresenter(final GetAlarmUseCase getAlarmUseCase,
                                                       final CreateAlarmUseCase createAlarmUseCase,
                                                       final UpdateAlarmUseCase updateAlarmUseCase,
                                                       final DeleteAlarmUseCase deleteAlarmUseCase,
                                                       final ScreenResultManager screenResultManager,
                                                       final TimeProvider timeProvider,
                                                       final BuiltInSounds builtInSounds,
                                                       final Settings settings,
                                                       final AlarmServiceLauncher launcher,
                                                       final AdManager adManager,
                                                       final AlarmToastHelper alarmToastHelper) {
        return new EditAlarmPresenter(getAlarmUseCase, createAlarmUseCase, updateAlarmUseCase, deleteAlarmUseCase,
                screenResultManager, timeProvider, builtInSounds, settings, launcher, adManager, alarmToastHelper);
    }

    /**
     * Has no dependencies, which lets its factory be a stateless shared instance; each call still
     * returns a new mapper.
     */
    static AlarmSelectionMapper createAlarmSelectionMapper() {
        return new AlarmSelectionMapper();
    }
}
