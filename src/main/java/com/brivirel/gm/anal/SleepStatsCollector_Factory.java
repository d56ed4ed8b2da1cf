/*
 * Supplies SleepStatsCollector instances for injection: create returns one shared factory, while
 * each get call builds a new, empty collector.
 */
package com.brivirel.gm.anal;

import javax.inject.Provider;

public final class SleepStatsCollector_Factory implements Provider<SleepStatsCollector> {
  private static final SleepStatsCollector_Factory INSTANCE = new SleepStatsCollector_Factory();

  @Override
  public SleepStatsCollector get() {
    return new SleepStatsCollector();
  }

  public static SleepStatsCollector_Factory create() {
    return INSTANCE;
  }
}
