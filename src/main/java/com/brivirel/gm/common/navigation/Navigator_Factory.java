/*
 * Dagger provider that builds a new Navigator on every get, passing it the MainActivity currently
 * supplied by the given provider; create is a static shortcut for the constructor.
 */
package com.brivirel.gm.common.navigation;

import com.brivirel.gm.main.impl.MainActivity;

import javax.inject.Provider;

public final class Navigator_Factory implements Provider<com.brivirel.gm.common.navigation.Navigator> {
  private final Provider<MainActivity> mainActivityProvider;

  public Navigator_Factory(Provider<MainActivity> mainActivityProvider) {
    this.mainActivityProvider = mainActivityProvider;
  }

  public static Navigator_Factory create(Provider<MainActivity> mainActivityProvider) {
    return new Navigator_Factory(mainActivityProvider);
  }

  @Override
  public Navigator get() {
    com.brivirel.gm.common.navigation.Navigator navigator =
      new com.brivirel.gm.common.navigation.Navigator(
          mainActivityProvider.get());
    return navigator;
  }
}
