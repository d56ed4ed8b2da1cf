/*
 * Supplies AlarmMaster instances from three stored providers (time, alarm DAO and status storage),
 * resolving them only inside get() and delegating construction to
 * AlarmServiceModule.createAlarmMaster. The static proxy builds from instances the caller already
 * holds. Both paths throw a NullPointerException if the module method returns null, and nothing is
 * cached, so every get() creates a new master.
 */
package com.brivirel.gm.di.alarm;

import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmServiceModule_ProvideAlarmMasterFactory implements Provider {
  private final Provider timeProviderProvider;

  private final Provider alarmDaoProvider;

  private final Provider statusStorageProvider;

  public AlarmServiceModule_ProvideAlarmMasterFactory(Provider timeProviderProvider,
      Provider alarmDaoProvider, Provider statusStorageProvider) {
    this.timeProviderProvider = timeProviderProvider;
    this.alarmDaoProvider = alarmDaoProvider;
    this.statusStorageProvider = statusStorageProvider;
  }

  public static AlarmServiceModule_ProvideAlarmMasterFactory create(Provider timeProviderProvider,
      Provider alarmDaoProvider, Provider statusStorageProvider) {
    return
        new AlarmServiceModule_ProvideAlarmMasterFactory(timeProviderProvider, alarmDaoProvider, statusStorageProvider);
  }

  public static AlarmMaster proxyProvideAlarmMaster(TimeProvider timeProvider, AlarmDao alarmDao,
      AlarmStatusStorage statusStorage) {
    return Preconditions.checkNotNull(AlarmServiceModule.createAlarmMaster(timeProvider, alarmDao, statusStorage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlarmMaster get() {
    // The casts on raw provider values mean a wrongly wired provider surfaces here as a
    // ClassCastException; timeProviderProvider is resolved first, statusStorageProvider last.
    return Preconditions.checkNotNull(AlarmServiceModule.createAlarmMaster((TimeProvider) timeProviderProvider.get(), (AlarmDao) alarmDaoProvider.get(), (AlarmStatusStorage) statusStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
