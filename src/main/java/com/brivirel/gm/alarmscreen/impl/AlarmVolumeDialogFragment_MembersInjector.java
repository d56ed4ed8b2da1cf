/*
 * Supplies a SystemVolumeManager to an AlarmVolumeDialogFragment. The create method wraps a
 * provider in this injector, and injectMembers fetches one manager from it and assigns it to the
 * fragment's volumeManager field.
 */
package com.brivirel.gm.alarmscreen.impl;

import com.brivirel.gm.common.SystemVolumeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmVolumeDialogFragment_MembersInjector implements MembersInjector<AlarmVolumeDialogFragment> {
    private final Provider<SystemVolumeManager> volumeManagerProvider;

    public AlarmVolumeDialogFragment_MembersInjector(Provider<SystemVolumeManager> volumeManagerProvider) {
        this.volumeManagerProvider = volumeManagerProvider;
    }

    public static MembersInjector<AlarmVolumeDialogFragment> create(Provider<SystemVolumeManager> volumeManagerProvider) {
        return new AlarmVolumeDialogFragment_MembersInjector(volumeManagerProvider);
    }

    /**
     * Assigns the field directly from outside the fragment, so volumeManager must not be private.
     * Because it is static, it can be called with any fragment and manager without building an
     * injector.
     */
    public static void injectVolumeManager(AlarmVolumeDialogFragment instance, SystemVolumeManager volumeManager) {
        instance.volumeManager = volumeManager;
    }

    public void injectMembers(AlarmVolumeDialogFragment instance) {
        injectVolumeManager(instance, volumeManagerProvider.get());
    }
}
