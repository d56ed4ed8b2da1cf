/*
 * A Provider that builds a new BannerHelperImpl on every get(), taking the AdManager from the
 * wrapped Provider. The static create method is shorthand for the constructor.
 */
package com.brivirel.gm.ad;

import javax.inject.Provider;

public final class BannerHelperImpl_Factory implements Provider {
  private final Provider adManagerProvider;

  public BannerHelperImpl_Factory(Provider adManagerProvider) {
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public BannerHelperImpl get() {
    return new BannerHelperImpl((AdManager) adManagerProvider.get());
  }

  public static BannerHelperImpl_Factory create(Provider adManagerProvider) {
    return new BannerHelperImpl_Factory(adManagerProvider);
  }
}
