/*
 * Supplies AlarmSelectionMapper objects through one shared factory instance, since there are no
 * providers to hold. create() always returns that instance, while get() and the static proxy each
 * call EditAlarmScreenModule.createAlarmSelectionMapper for a fresh mapper and throw a
 * NullPointerException on a null result.
 */
package com.brivirel.gm.di.alarms;

import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditAlarmScreenModule_ProvideAlarmSelectionMapperFactory implements Provider {
  private static final EditAlarmScreenModule_ProvideAlarmSelectionMapperFactory INSTANCE = new EditAlarmScreenModule_ProvideAlarmSelectionMapperFactory();

  public static EditAlarmScreenModule_ProvideAlarmSelectionMapperFactory create() {
    return INSTANCE;
  }

  public static AlarmSelectionMapper proxyProvideAlarmSelectionMapper() {
    return Preconditions.checkNotNull(EditAlarmScreenModule.createAlarmSelectionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlarmSelectionMapper get() {
    return Preconditions.checkNotNull(EditAlarmScreenModule.createAlarmSelectionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
