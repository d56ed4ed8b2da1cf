/*
 * Builds SleepTimerSettingsPresenter objects from ten providers: in-app preferences, settings,
 * built-in sounds, a time formatter, a navigator, a music track parcelable mapper, the get,
 * reorder and delete playlist use cases, and a Context. Either the constructor or create stores
 * them, and each get() call resolves all ten in declaration order and hands them to a new
 * presenter.
 */
package com.brivirel.gm.settings.adapter;

import android.content.Context;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase;
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase;
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Provider;

public final class SleepTimerSettingsPresenter_Factory implements Provider<SleepTimerSettingsPresenter> {
    /**
     * This provider comes first in every list here, while the settings provider comes first in
     * SettingsPresenter_Factory. It must stay first to match this presenter's constructor.
     */
    private final Provider<InAppPrefs> inAppPrefsProvider;

    private final Provider<Settings> settingsProvider;

    private final Provider<BuiltInSounds> builtInSoundsProvider;

    private final Provider<TimeFormatter> timeFormatterProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider;

    /**
     * The three playlist use case providers come in the order get, reorder, delete. In
     * PlaylistPresenter_Factory, delete follows get directly, and each factory must follow its own
     * presenter's constructor.
     */
    private final Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;

    private final Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider;

    private final Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider;

    private final Provider<Context> contextProvider;

    /**
     * Takes the ten providers in the same order as the fields and as the presenter arguments in
     * get(). No provider is resolved during construction.
     */
    public SleepTimerSettingsPresenter_Factory(
            Provider<InAppPrefs> inAppPrefsProvider,
            Provider<Settings> settingsProvider,
            Provider<BuiltInSounds> builtInSoundsProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<Navigator> navigatorProvider,
            Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider,
            Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
            Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider,
            Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider,
            Provider<Context> contextProvider) {
        this.inAppPrefsProvider = inAppPrefsProvider;
        this.settingsProvider = settingsProvider;
        this.builtInSoundsProvider = builtInSoundsProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.navigatorProvider = navigatorProvider;
        this.musicTrackParcelableMapperProvider = musicTrackParcelableMapperProvider;
        this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
        this.reorderPlaylistUseCaseProvider = reorderPlaylistUseCaseProvider;
        this.deleteMusicTrackUseCaseProvider = deleteMusicTrackUseCaseProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SleepTimerSettingsPresenter get() {
        // One call makes ten provider calls. For example, three get() calls give three distinct
        // presenters even when every provider returns the same shared objects.
        return new SleepTimerSettingsPresenter(
                inAppPrefsProvider.get(), settingsProvider.get(), builtInSoundsProvider.get(), timeFormatterProvider.get(), navigatorProvider.get(), musicTrackParcelableMapperProvider.get(), getPlaylistUseCaseProvider.get(), reorderPlaylistUseCaseProvider.get(), deleteMusicTrackUseCaseProvider.get(), contextProvider.get());
    }

    /**
     * Static form of the constructor with the same parameter list, so callers can get the factory
     * without using new.
     */
    public static SleepTimerSettingsPresenter_Factory create(
            Provider<InAppPrefs> inAppPrefsProvider,
            Provider<Settings> settingsProvider,
            Provider<BuiltInSounds> builtInSoundsProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<Navigator> navigatorProvider,
            Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider,
            Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
            Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider,
            Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider,
            Provider<Context> contextProvider) {
        return new SleepTimerSettingsPresenter_Factory(inAppPrefsProvider, settingsProvider, builtInSoundsProvider, timeFormatterProvider, navigatorProvider, musicTrackParcelableMapperProvider, getPlaylistUseCaseProvider, reorderPlaylistUseCaseProvider, deleteMusicTrackUseCaseProvider, contextProvider);
    }
}
