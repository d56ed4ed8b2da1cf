/*
 * Supplies the settings screen's SettingsContract.Presenter by resolving eight dependencies,
 * including an Android Context, and passing them to
 * SettingsModule.provideSettingsPresenter$app_release. From construction on, the factory holds the
 * module and one raw Provider per dependency, and it resolves them only inside get(). Each get()
 * call asks every provider once and casts each value. It then delegates to the static proxy, which
 * refuses a null presenter.
 */
package com.brivirel.gm.di.settings;

import android.content.Context;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.settings.adapter.SettingsContract;
import com.brivirel.gm.settings.domain.CalculateSnoresFilesSizeUseCase;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.TimeFormatter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no presenter between calls, so each get() returns whatever the module method returns for
 * that call.
 */
public final class SettingsModule_ProvideSettingsPresenter$app_releaseFactory implements Provider {
    private final SettingsModule module;

    /**
     * Raw providers return Object, so the casts in get() are where a value of the wrong type shows
     * up, as a ClassCastException.
     */
    private final Provider settings;

    private final Provider builtInSounds;

    private final Provider timeFormatter;

    private final Provider permissionUtil;

    private final Provider calculateSnoresFilesSizeUseCase;

    private final Provider navigator;

    private final Provider inAppPrefs;

    private final Provider context;

    /**
     * Stores the arguments as given, with no null checks. None of the eight providers is called
     * here, so a failing provider or a null module first surfaces on get().
     */
    public SettingsModule_ProvideSettingsPresenter$app_releaseFactory(SettingsModule module,
                                                                      Provider settings,
                                                                      Provider builtInSounds, Provider timeFormatter,
                                                                      Provider permissionUtil,
                                                                      Provider calculateSnoresFilesSizeUseCase,
                                                                      Provider navigator, Provider inAppPrefs,
                                                                      Provider context) {
        this.module = module;
        this.settings = settings;
        this.builtInSounds = builtInSounds;
        this.timeFormatter = timeFormatter;
        this.permissionUtil = permissionUtil;
        this.calculateSnoresFilesSizeUseCase = calculateSnoresFilesSizeUseCase;
        this.navigator = navigator;
        this.inAppPrefs = inAppPrefs;
        this.context = context;
    }

    @Override
    public SettingsContract.Presenter get() {
        // Arguments evaluate left to right, so the providers are asked in field order, with
        // context last. A provider that throws, or whose value fails its cast, stops the call
        // before later providers run.
        return proxyProvideSettingsPresenter$app_release(module, (Settings) settings.get(), (BuiltInSounds) builtInSounds.get(), (TimeFormatter) timeFormatter.get(), (PermissionUtil) permissionUtil.get(), (CalculateSnoresFilesSizeUseCase) calculateSnoresFilesSizeUseCase.get(), (Navigator) navigator.get(), (InAppPrefs) inAppPrefs.get(), (Context) context.get());
    }

    /**
     * Same as the constructor, returning a fresh factory for each call with the same argument
     * order.
     */
    public static SettingsModule_ProvideSettingsPresenter$app_releaseFactory create(SettingsModule module,
                                                                                    Provider settings,
                                                                                    Provider builtInSounds,
                                                                                    Provider timeFormatter,
                                                                                    Provider permissionUtil,
                                                                                    Provider calculateSnoresFilesSizeUseCase,
                                                                                    Provider navigator,
                                                                                    Provider inAppPrefs,
                                                                                    Provider context) {
        return new SettingsModule_ProvideSettingsPresenter$app_releaseFactory(module, settings, builtInSounds, timeFormatter, permissionUtil, calculateSnoresFilesSizeUseCase, navigator, inAppPrefs, context);
    }

    /**
     * Entry point for callers that already hold resolved values; the arguments reach the module
     * method unchanged and in order.
     */
    public static SettingsContract.Presenter proxyProvideSettingsPresenter$app_release(SettingsModule instance,
                                                                                       Settings settings,
                                                                                       BuiltInSounds builtInSounds,
                                                                                       TimeFormatter timeFormatter,
                                                                                       PermissionUtil permissionUtil,
                                                                                       CalculateSnoresFilesSizeUseCase calculateSnoresFilesSizeUseCase,
                                                                                       Navigator navigator,
                                                                                       InAppPrefs inAppPrefs,
                                                                                       Context context) {
        // Throws a NullPointerException with this message when the module method returns null, so
        // get() never hands out a null presenter.
        return Preconditions.checkNotNull(instance.provideSettingsPresenter$app_release(settings, builtInSounds, timeFormatter, permissionUtil, calculateSnoresFilesSizeUseCase, navigator, inAppPrefs, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
