/*
 * Dagger Provider for AlarmsScreenViewHelper, which has no dependencies. create() always returns
 * the one shared factory, while each get() builds a new helper.
 */
package com.brivirel.gm.alarms.impl;

import javax.inject.Provider;

public final class AlarmsScreenViewHelper_Factory implements Provider<AlarmsScreenViewHelper> {
  private static final AlarmsScreenViewHelper_Factory INSTANCE = new AlarmsScreenViewHelper_Factory();

  @Override
  public AlarmsScreenViewHelper get() {
    return new AlarmsScreenViewHelper();
  }

  public static AlarmsScreenViewHelper_Factory create() {
    return INSTANCE;
  }
}
