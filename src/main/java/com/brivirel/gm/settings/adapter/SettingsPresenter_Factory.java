/*
 * Assembles SettingsPresenter objects from eight providers: the settings store, built-in sounds,
 * time formatting, permissions, the snore-file size use case, navigation, in-app preferences and a
 * Context. Construction, direct or through create, only saves the providers. get() resolves all
 * eight, left to right, every time it is called and returns a new presenter.
 */
package com.brivirel.gm.settings.adapter;

import android.content.Context;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.settings.domain.CalculateSnoresFilesSizeUseCase;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Provider<SettingsPresenter> {
    private final Provider<Settings> settingsProvider;

    private final Provider<BuiltInSounds> builtInSoundsProvider;

    private final Provider<TimeFormatter> timeFormatterProvider;

    private final Provider<PermissionUtil> permissionUtilProvider;

    private final Provider<CalculateSnoresFilesSizeUseCase> calculateSnoresFilesSizeUseCaseProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<InAppPrefs> inAppPrefsProvider;

    /**
     * This provider is typed as Context rather than Application, unlike AutoLockPresenter_Factory
     * and DeviceMusicPresenter_Factory, and the presenter receives it as its last argument.
     */
    private final Provider<Context> contextProvider;

    /**
     * The eight parameters follow the same order as the presenter's constructor arguments used in
     * get(). Adding a dependency means inserting it at the matching position in the fields, in
     * this constructor, in create and in get().
     */
    public SettingsPresenter_Factory(
            Provider<Settings> settingsProvider,
            Provider<BuiltInSounds> builtInSoundsProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<PermissionUtil> permissionUtilProvider,
            Provider<CalculateSnoresFilesSizeUseCase> calculateSnoresFilesSizeUseCaseProvider,
            Provider<Navigator> navigatorProvider,
            Provider<InAppPrefs> inAppPrefsProvider,
            Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.builtInSoundsProvider = builtInSoundsProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.permissionUtilProvider = permissionUtilProvider;
        this.calculateSnoresFilesSizeUseCaseProvider = calculateSnoresFilesSizeUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
        this.inAppPrefsProvider = inAppPrefsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingsPresenter get() {
        // For example, two get() calls make sixteen provider calls and two presenters. If
        // calculateSnoresFilesSizeUseCaseProvider throws, the navigator, prefs and context
        // providers are not asked and no presenter is returned.
        return new SettingsPresenter(
                settingsProvider.get(), builtInSoundsProvider.get(), timeFormatterProvider.get(), permissionUtilProvider.get(), calculateSnoresFilesSizeUseCaseProvider.get(), navigatorProvider.get(), inAppPrefsProvider.get(), contextProvider.get());
    }

    public static SettingsPresenter_Factory create(
            Provider<Settings> settingsProvider,
            Provider<BuiltInSounds> builtInSoundsProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<PermissionUtil> permissionUtilProvider,
            Provider<CalculateSnoresFilesSizeUseCase> calculateSnoresFilesSizeUseCaseProvider,
            Provider<Navigator> navigatorProvider,
            Provider<InAppPrefs> inAppPrefsProvider,
            Provider<Context> contextProvider) {
        return new SettingsPresenter_Factory(settingsProvider, builtInSoundsProvider, timeFormatterProvider, permissionUtilProvider, calculateSnoresFilesSizeUseCaseProvider, navigatorProvider, inAppPrefsProvider, contextProvider);
    }
}
