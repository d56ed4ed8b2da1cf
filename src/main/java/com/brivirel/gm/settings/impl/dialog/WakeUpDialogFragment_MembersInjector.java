/*
 * Sets the settings field of a WakeUpDialogFragment from a Provider of Settings. The constructor
 * or create only stores the provider, and each injectMembers call pulls one value from it and
 * hands that value to the static injectSettings.
 */
package com.brivirel.gm.settings.impl.dialog;

import com.brivirel.gm.settings.impl.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WakeUpDialogFragment_MembersInjector implements MembersInjector<WakeUpDialogFragment> {
  private final Provider<Settings> settingsProvider;

  public WakeUpDialogFragment_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<WakeUpDialogFragment> create(Provider<Settings> settingsProvider) {
    return new WakeUpDialogFragment_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(WakeUpDialogFragment instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(WakeUpDialogFragment instance, Settings settings) {
    // There is no null check. The settings field must stay visible in this package for this write
    // to compile.
    instance.settings = settings;
  }
}
