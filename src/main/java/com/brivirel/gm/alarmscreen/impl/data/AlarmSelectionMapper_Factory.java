/*
 * Supplies AlarmSelectionMapper instances for injection: create returns one shared factory, and
 * each get call builds a new mapper, which holds no state.
 */
package com.brivirel.gm.alarmscreen.impl.data;

import javax.inject.Provider;

public final class AlarmSelectionMapper_Factory implements Provider<AlarmSelectionMapper> {
  private static final AlarmSelectionMapper_Factory INSTANCE = new AlarmSelectionMapper_Factory();

  @Override
  public AlarmSelectionMapper get() {
    return new AlarmSelectionMapper();
  }

  public static AlarmSelectionMapper_Factory create() {
    return INSTANCE;
  }
}
