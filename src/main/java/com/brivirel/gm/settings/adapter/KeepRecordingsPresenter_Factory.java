/*
 * Builds KeepRecordingsPresenter objects from providers of the settings, a TimeProvider and the
 * use case that removes snore files. The factory only stores the providers, and every get() call
 * pulls one value from each and constructs a new presenter.
 */
package com.brivirel.gm.settings.adapter;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesUseCase;
import com.brivirel.gm.settings.impl.Settings;

import javax.inject.Provider;

public final class KeepRecordingsPresenter_Factory implements Provider<KeepRecordingsPresenter> {
    private final Provider<Settings> settingsProvider;

    private final Provider<TimeProvider> timeSourceProvider;

    private final Provider<RemoveSnoreFilesUseCase> removeSnoreFilesUseCaseProvider;

    public KeepRecordingsPresenter_Factory(
            Provider<Settings> settingsProvider,
            Provider<TimeProvider> timeSourceProvider,
            Provider<RemoveSnoreFilesUseCase> removeSnoreFilesUseCaseProvider) {
        this.settingsProvider = settingsProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.removeSnoreFilesUseCaseProvider = removeSnoreFilesUseCaseProvider;
    }

    @Override
    public KeepRecordingsPresenter get() {
        // The three providers are asked in field order: settings, then time, then the removal use
        // case. Any side effects of resolving them happen in that sequence.
        return new KeepRecordingsPresenter(
                settingsProvider.get(), timeSourceProvider.get(), removeSnoreFilesUseCaseProvider.get());
    }

    /**
     * Returns a new factory on each call, and two factories made from the same providers still
     * give separate presenters.
     */
    public static KeepRecordingsPresenter_Factory create(
            Provider<Settings> settingsProvider,
            Provider<TimeProvider> timeSourceProvider,
            Provider<RemoveSnoreFilesUseCase> removeSnoreFilesUseCaseProvider) {
        return new KeepRecordingsPresenter_Factory(
                settingsProvider, timeSourceProvider, removeSnoreFilesUseCaseProvider);
    }
}
