/*
 * Supplies GetLastSleepUseCase instances as a javax.inject Provider: each get() builds a new use
 * case around a SleepDao requested fresh from the wrapped provider, and create() is a static
 * shortcut for the constructor.
 */
package com.brivirel.gm.sleep.domain;

import com.brivirel.gm.data.adapter.dao.SleepDao;

import javax.inject.Provider;

public final class GetLastSleepUseCase_Factory implements Provider<GetLastSleepUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  public GetLastSleepUseCase_Factory(Provider<SleepDao> sleepDaoProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
  }

  @Override
  public GetLastSleepUseCase get() {
    return new GetLastSleepUseCase(sleepDaoProvider.get());
  }

  public static GetLastSleepUseCase_Factory create(Provider<SleepDao> sleepDaoProvider) {
    return new GetLastSleepUseCase_Factory(sleepDaoProvider);
  }
}
