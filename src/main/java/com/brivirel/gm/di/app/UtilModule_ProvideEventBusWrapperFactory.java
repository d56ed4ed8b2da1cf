/*
 * Supplies EventBusWrapper objects via Provider by delegating to UtilModule.createEventBusWrapper,
 * which takes no inputs. The factory holds no state, so one shared instance serves every caller.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.common.bus.EventBusWrapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideEventBusWrapperFactory implements Provider<EventBusWrapper> {
  private static final UtilModule_ProvideEventBusWrapperFactory INSTANCE = new UtilModule_ProvideEventBusWrapperFactory();

  @Override
  public EventBusWrapper get() {
    return proxyProvideEventBusWrapper();
  }

  public static UtilModule_ProvideEventBusWrapperFactory create() {
    // Returns the single static instance instead of allocating one, which works because the
    // factory has no fields.
    return INSTANCE;
  }

  public static EventBusWrapper proxyProvideEventBusWrapper() {
    return Preconditions.checkNotNull(UtilModule.createEventBusWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
