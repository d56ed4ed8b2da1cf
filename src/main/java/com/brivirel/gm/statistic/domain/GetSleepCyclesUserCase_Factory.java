/*
 * Builds GetSleepCyclesUserCase instances for dependency injection, setting the DAO first through
 * the constructor and then again through field injection.
 */
package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.data.adapter.dao.SleepCycleDao;

import javax.inject.Provider;

public final class GetSleepCyclesUserCase_Factory implements Provider<GetSleepCyclesUserCase> {
  private final Provider<SleepCycleDao> sleepCycleDaoProvider;

  public GetSleepCyclesUserCase_Factory(Provider<SleepCycleDao> sleepCycleDaoProvider) {
    this.sleepCycleDaoProvider = sleepCycleDaoProvider;
  }

  @Override
  public GetSleepCyclesUserCase get() {
    GetSleepCyclesUserCase instance = new GetSleepCyclesUserCase(sleepCycleDaoProvider.get());
    // This second provider call overwrites the field that the constructor set, so the use case
    // keeps this DAO. The two are the same object only if the provider returns one shared
    // instance.
    GetSleepCyclesUserCase_MembersInjector.injectSleepCycleDao(instance, sleepCycleDaoProvider.get());
    return instance;
  }

  public static GetSleepCyclesUserCase_Factory create(Provider<SleepCycleDao> sleepCycleDaoProvider) {
    return new GetSleepCyclesUserCase_Factory(sleepCycleDaoProvider);
  }

  /**
   * Proxies {@link GetSleepCyclesUserCase#GetSleepCyclesUserCase(SleepCycleDao)}.
   */
  public static GetSleepCyclesUserCase newGetSleepCyclesUserCase(SleepCycleDao sleepCycleDao) {
    // Skips field injection, so the field holds only the DAO passed in.
    return new GetSleepCyclesUserCase(sleepCycleDao);
  }
}
