/*
 * Sets the package-private sleepCycleDao field of an existing GetSleepCyclesUserCase.
 * injectMembers pulls one DAO from the stored provider on each call and delegates to the static
 * injectSleepCycleDao, which the factory also calls directly.
 */
package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.data.adapter.dao.SleepCycleDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetSleepCyclesUserCase_MembersInjector implements MembersInjector<GetSleepCyclesUserCase> {
  private final Provider<SleepCycleDao> sleepCycleDaoProvider;

  public GetSleepCyclesUserCase_MembersInjector(Provider<SleepCycleDao> sleepCycleDaoProvider) {
    this.sleepCycleDaoProvider = sleepCycleDaoProvider;
  }

  @Override
  public void injectMembers(GetSleepCyclesUserCase instance) {
    injectSleepCycleDao(instance, sleepCycleDaoProvider.get());
  }

  public static MembersInjector<GetSleepCyclesUserCase> create(Provider<SleepCycleDao> sleepCycleDaoProvider) {
    return new GetSleepCyclesUserCase_MembersInjector(sleepCycleDaoProvider);
  }

  public static void injectSleepCycleDao(GetSleepCyclesUserCase instance, SleepCycleDao sleepCycleDao) {
    // This is a plain assignment, so a later call replaces any DAO set before, including the one
    // from the constructor.
    instance.sleepCycleDao = sleepCycleDao;
  }
}
