/*
 * Provider that builds a ComputeNextAlarmTimeUseCase in two steps: construction with one
 * AlarmMaster, then field injection with a second value taken from the same provider.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.alarm.domain.AlarmMaster;

import javax.inject.Provider;

public final class ComputeNextAlarmTimeUseCase_Factory implements Provider<ComputeNextAlarmTimeUseCase> {
  private final Provider<AlarmMaster> alarmMasterProvider;

  public ComputeNextAlarmTimeUseCase_Factory(Provider<AlarmMaster> alarmMasterProvider) {
    this.alarmMasterProvider = alarmMasterProvider;
  }

  @Override
  public ComputeNextAlarmTimeUseCase get() {
    ComputeNextAlarmTimeUseCase instance = newComputeNextAlarmTimeUseCase(alarmMasterProvider.get());
    // Calls the provider a second time and overwrites the field set by the constructor; if the
    // provider returns a new AlarmMaster on each call, the instance ends up holding the second
    // one.
    ComputeNextAlarmTimeUseCase_MembersInjector.injectAlarmMaster(instance, alarmMasterProvider.get());
    return instance;
  }

  public static ComputeNextAlarmTimeUseCase_Factory create(Provider<AlarmMaster> alarmMasterProvider) {
    return new ComputeNextAlarmTimeUseCase_Factory(alarmMasterProvider);
  }

  /**
   * Public static so code outside this factory can build the use case with the constructor alone,
   * skipping the injection step.
   */
  public static ComputeNextAlarmTimeUseCase newComputeNextAlarmTimeUseCase(AlarmMaster alarmMaster) {
    return new ComputeNextAlarmTimeUseCase(alarmMaster);
  }
}
