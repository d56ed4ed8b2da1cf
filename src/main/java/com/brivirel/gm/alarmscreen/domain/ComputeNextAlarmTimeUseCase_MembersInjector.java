/*
 * Fills the alarmMaster field of an existing ComputeNextAlarmTimeUseCase, either from the stored
 * provider through injectMembers or with a given value through the static injectAlarmMaster.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.alarm.domain.AlarmMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComputeNextAlarmTimeUseCase_MembersInjector implements MembersInjector<ComputeNextAlarmTimeUseCase> {
  private final Provider<AlarmMaster> alarmMasterProvider;

  public ComputeNextAlarmTimeUseCase_MembersInjector(Provider<AlarmMaster> alarmMasterProvider) {
    this.alarmMasterProvider = alarmMasterProvider;
  }

  @Override
  public void injectMembers(ComputeNextAlarmTimeUseCase instance) {
    // Resolves the provider on every call, so injecting the same instance twice may replace the
    // field with a different AlarmMaster.
    injectAlarmMaster(instance, alarmMasterProvider.get());
  }

  public static MembersInjector<ComputeNextAlarmTimeUseCase> create(
      Provider<AlarmMaster> alarmMasterProvider) {
    return new ComputeNextAlarmTimeUseCase_MembersInjector(alarmMasterProvider);
  }

  /**
   * Writes the package-private field directly, which only compiles because this class is in the
   * same package; a null argument is stored as given.
   */
  public static void injectAlarmMaster(ComputeNextAlarmTimeUseCase instance,
      AlarmMaster alarmMaster) {
    instance.alarmMaster = alarmMaster;
  }
}
