/*
 * Supplies DeviceMusicPresenter objects from six providers: the application, a permission helper,
 * a navigator, two schedulers and the track-adding use case. The constructor and the static create
 * take the same six providers in the same order, and get() resolves them left to right before
 * calling the presenter constructor.
 */
package com.brivirel.gm.settings.adapter;

import android.app.Application;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.sleeptimer.domain.AddTracksUseCase;
import com.brivirel.gm.util.PermissionUtil;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each get() call builds a new DeviceMusicPresenter.
 */
public final class DeviceMusicPresenter_Factory implements Provider<DeviceMusicPresenter> {
    private final Provider<Application> applicationProvider;

    private final Provider<PermissionUtil> permissionUtilProvider;

    private final Provider<Navigator> navigatorProvider;

    /**
     * This field and the next both have type Provider<Scheduler>, so swapping them in the
     * constructor, in create or in get() still compiles. Only the parameter position tells the
     * main scheduler from the playlist one.
     */
    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Scheduler> playlistSchedulerProvider;

    private final Provider<AddTracksUseCase> addTracksUseCaseProvider;

    public DeviceMusicPresenter_Factory(
            Provider<Application> applicationProvider,
            Provider<PermissionUtil> permissionUtilProvider,
            Provider<Navigator> navigatorProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> playlistSchedulerProvider,
            Provider<AddTracksUseCase> addTracksUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.permissionUtilProvider = permissionUtilProvider;
        this.navigatorProvider = navigatorProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.playlistSchedulerProvider = playlistSchedulerProvider;
        this.addTracksUseCaseProvider = addTracksUseCaseProvider;
    }

    @Override
    public DeviceMusicPresenter get() {
        // Position five must be the playlist scheduler. Passing mainSchedulerProvider twice, for
        // example, would compile and give the presenter the same scheduler for both roles.
        return new DeviceMusicPresenter(
                applicationProvider.get(), permissionUtilProvider.get(), navigatorProvider.get(), mainSchedulerProvider.get(), playlistSchedulerProvider.get(), addTracksUseCaseProvider.get());
    }

    /**
     * No provider is resolved here; resolution waits until get().
     */
    public static DeviceMusicPresenter_Factory create(
            Provider<Application> applicationProvider,
            Provider<PermissionUtil> permissionUtilProvider,
            Provider<Navigator> navigatorProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> playlistSchedulerProvider,
            Provider<AddTracksUseCase> addTracksUseCaseProvider) {
        return new DeviceMusicPresenter_Factory(applicationProvider, permissionUtilProvider, navigatorProvider, mainSchedulerProvider, playlistSchedulerProvider, addTracksUseCaseProvider);
    }
}
