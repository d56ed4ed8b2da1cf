/*
 * Supplies Gson objects via Provider from UtilModule.createGson, failing with a
 * NullPointerException if that method returns null.
 */
package com.brivirel.gm.di.app;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideGsonFactory implements Provider<Gson> {
  private static final UtilModule_ProvideGsonFactory INSTANCE = new UtilModule_ProvideGsonFactory();

  @Override
  public Gson get() {
    return proxyProvideGson();
  }

  public static UtilModule_ProvideGsonFactory create() {
    // No dependencies are needed, so create() hands back the one shared instance.
    return INSTANCE;
  }

  public static Gson proxyProvideGson() {
    return Preconditions.checkNotNull(UtilModule.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
