/*
 * Supplies PermissionUtil objects via Provider. It resolves a Context on each get() call and hands
 * it to UtilModule.createPermissionUtil; a null return becomes a NullPointerException.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.util.PermissionUtil;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvidePermissionUtilFactory implements Provider<PermissionUtil> {
  private final Provider<Context> contextProvider;

  public UtilModule_ProvidePermissionUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionUtil get() {
    return proxyProvidePermissionUtil(contextProvider.get());
  }

  public static UtilModule_ProvidePermissionUtilFactory create(
      Provider<Context> contextProvider) {
    // A new factory is allocated on each call because each one wraps its own Context provider,
    // unlike the dependency-free factories that share a singleton.
    return new UtilModule_ProvidePermissionUtilFactory(contextProvider);
  }

  public static PermissionUtil proxyProvidePermissionUtil(Context context) {
    return Preconditions.checkNotNull(UtilModule.createPermissionUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
