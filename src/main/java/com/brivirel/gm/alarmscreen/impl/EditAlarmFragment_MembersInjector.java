/*
 * Injects an EditAlarmFragment with seven dependencies held as providers. The ad manager and
 * banner helper go through BaseFragment_MembersInjector for the base fragment's fields. The
 * presenter, time formatter, navigator, days summary helper and alarm selection mapper are written
 * by this class's own static setters. The constructor and create take the providers in one fixed
 * order, which injectMembers follows.
 */
package com.brivirel.gm.alarmscreen.impl;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.BannerHelper;
import com.brivirel.gm.alarmscreen.adapter.EditAlarmContract;
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;
import com.brivirel.gm.common.fragment.core.BaseFragment_MembersInjector;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAlarmFragment_MembersInjector implements MembersInjector<EditAlarmFragment> {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<BannerHelper> bannerHelperProvider;
    /**
     * The presenter is typed by the EditAlarmContract interface, so the concrete presenter is
     * whatever the binding behind this provider returns.
     */
    private final Provider<EditAlarmContract.Presenter> presenterProvider;
    private final Provider<TimeFormatter> timeFormatterProvider;
    private final Provider<Navigator> navigatorProvider;
    /**
     * It is held as a provider rather than a helper, so no DaysSummaryHelper is obtained until
     * injectMembers runs.
     */
    private final Provider<DaysSummaryHelper> daysSummaryHelperProvider;
    private final Provider<AlarmSelectionMapper> alarmSelectionMapperProvider;

    /**
     * All seven provider types differ, so passing them in the wrong order fails to compile rather
     * than injecting the wrong object.
     */
    public EditAlarmFragment_MembersInjector(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider, Provider<EditAlarmContract.Presenter> presenterProvider,
            Provider<TimeFormatter> timeFormatterProvider, Provider<Navigator> navigatorProvider,
            Provider<DaysSummaryHelper> daysSummaryHelperProvider,
            Provider<AlarmSelectionMapper> alarmSelectionMapperProvider) {
        this.adManagerProvider = adManagerProvider;
        this.bannerHelperProvider = bannerHelperProvider;
        this.presenterProvider = presenterProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.navigatorProvider = navigatorProvider;
        this.daysSummaryHelperProvider = daysSummaryHelperProvider;
        this.alarmSelectionMapperProvider = alarmSelectionMapperProvider;
    }

    public static MembersInjector<EditAlarmFragment> create(Provider<AdManager> adManagerProvider,
            Provider<BannerHelper> bannerHelperProvider, Provider<EditAlarmContract.Presenter> presenterProvider,
            Provider<TimeFormatter> timeFormatterProvider, Provider<Navigator> navigatorProvider,
            Provider<DaysSummaryHelper> daysSummaryHelperProvider,
            Provider<AlarmSelectionMapper> alarmSelectionMapperProvider) {
        return new EditAlarmFragment_MembersInjector(adManagerProvider, bannerHelperProvider, presenterProvider, timeFormatterProvider, navigatorProvider, daysSummaryHelperProvider, alarmSelectionMapperProvider);
    }

    /**
     * Each static setter assigns one field directly and can be called on its own with a ready
     * value, bypassing the providers. For that reason the target fields cannot be private.
     */
    public static void injectPresenter(EditAlarmFragment instance, EditAlarmContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTimeFormatter(EditAlarmFragment instance, TimeFormatter timeFormatter) {
        instance.timeFormatter = timeFormatter;
    }

    public static void injectNavigator(EditAlarmFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectDaysSummaryHelper( EditAlarmFragment instance, DaysSummaryHelper daysSummaryHelper) {
        instance.daysSummaryHelper = daysSummaryHelper;
    }

    public static void injectAlarmSelectionMapper(EditAlarmFragment instance, AlarmSelectionMapper alarmSelectionMapper) {
        instance.alarmSelectionMapper = alarmSelectionMapper;
    }

    /**
     * Base-class fields are set first, then the five fields of this fragment. Each provider's
     * get() runs once per call, so every injected fragment receives whatever those providers hand
     * out at that moment, new or shared depending on their scoping.
     */
    public void injectMembers(EditAlarmFragment instance) {
        BaseFragment_MembersInjector.injectAdManager(instance, adManagerProvider.get());
        BaseFragment_MembersInjector.injectBannerHelper(instance, bannerHelperProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectTimeFormatter(instance, timeFormatterProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectDaysSummaryHelper(instance, daysSummaryHelperProvider.get());
        injectAlarmSelectionMapper(instance, alarmSelectionMapperProvider.get());
    }
}
