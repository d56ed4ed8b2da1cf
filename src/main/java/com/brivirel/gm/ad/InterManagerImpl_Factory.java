/*
 * A Provider kept as one shared instance returned by create(). Each get() still returns a new
 * InterManagerImpl.
 */
package com.brivirel.gm.ad;

import javax.inject.Provider;

public final class InterManagerImpl_Factory implements Provider {
  private static final InterManagerImpl_Factory INSTANCE = new InterManagerImpl_Factory();

  @Override
  public InterManagerImpl get() {
    return new InterManagerImpl();
  }

  public static InterManagerImpl_Factory create() {
    return INSTANCE;
  }
}
