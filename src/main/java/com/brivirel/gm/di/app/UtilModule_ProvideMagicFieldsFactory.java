/*
 * Supplies MagicFields objects via Provider from UtilModule.createMagicFields, using a stateless
 * singleton factory returned by create().
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.util.MagicFields;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideMagicFieldsFactory implements Provider<MagicFields> {
  private static final UtilModule_ProvideMagicFieldsFactory INSTANCE = new UtilModule_ProvideMagicFieldsFactory();

  @Override
  public MagicFields get() {
    return proxyProvideMagicFields();
  }

  public static UtilModule_ProvideMagicFieldsFactory create() {
    return INSTANCE;
  }

  public static MagicFields proxyProvideMagicFields() {
    // checkNotNull throws a NullPointerException carrying this message if createMagicFields
    // returns null; otherwise it returns its argument unchanged.
    return Preconditions.checkNotNull(UtilModule.createMagicFields(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
