/*
 * Dagger members injector for ReminderService.Launcher. injectMembers takes one Context from the
 * provider and writes it into the Launcher's package-private context field, replacing the value
 * the constructor stored.
 */
package com.brivirel.gm.reminder.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReminderService_Launcher_MembersInjector
    implements MembersInjector<ReminderService.Launcher> {
  private final Provider<Context> contextProvider;

  public ReminderService_Launcher_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ReminderService.Launcher> create(Provider<Context> contextProvider) {
    return new ReminderService_Launcher_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ReminderService.Launcher instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Being static, this lets a caller inject a Context it already holds, without a provider.
   */
  public static void injectContext(ReminderService.Launcher instance, Context context) {
    instance.context = context;
  }
}
