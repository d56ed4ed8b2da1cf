/*
 * Builds RingingObserver instances: create returns one shared factory, while get constructs a new
 * observer on every call.
 */
package com.brivirel.gm.ring.impl;

import javax.inject.Provider;

public final class RingingObserver_Factory implements Provider<RingingObserver> {
  private static final RingingObserver_Factory INSTANCE = new RingingObserver_Factory();

  public static RingingObserver_Factory create() {
    return INSTANCE;
  }

  @Override
  public RingingObserver get() {
    return new RingingObserver();
  }
}
