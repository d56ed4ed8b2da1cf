/*
 * Supplies RemoveSnoreFilesWorker.Factory objects from four untyped providers. Unlike the use-case
 * factories, get() passes the providers themselves rather than their values. Resolving the four
 * dependencies is therefore left to the worker factory, and the argument order must match its
 * constructor.
 */
package com.brivirel.gm.settings.domain;

import javax.inject.Provider;

public final class RemoveSnoreFilesWorker_Factory_Factory implements Provider<RemoveSnoreFilesWorker.Factory> {
  /**
   * Raw Provider fields: their element types are set only by the RemoveSnoreFilesWorker.Factory
   * constructor they are handed to, so the compiler does not check them here.
   */
  private final Provider dependency1Provider;

  private final Provider dependency2Provider;

  private final Provider dependency3Provider;

  private final Provider dependency4Provider;

  public RemoveSnoreFilesWorker_Factory_Factory(Provider dependency1Provider,
      Provider dependency2Provider,
      Provider dependency3Provider,
      Provider dependency4Provider) {
    this.dependency1Provider = dependency1Provider;
    this.dependency2Provider = dependency2Provider;
    this.dependency3Provider = dependency3Provider;
    this.dependency4Provider = dependency4Provider;
  }

  @Override
  public RemoveSnoreFilesWorker.Factory get() {
    return new RemoveSnoreFilesWorker.Factory(dependency1Provider, dependency2Provider, dependency3Provider, dependency4Provider);
  }

  public static RemoveSnoreFilesWorker_Factory_Factory create(
      Provider dependency1Provider, Provider dependency2Provider,
      Provider dependency3Provider,
      Provider dependency4Provider) {
    return new RemoveSnoreFilesWorker_Factory_Factory(dependency1Provider, dependency2Provider, dependency3Provider, dependency4Provider);
  }
}
