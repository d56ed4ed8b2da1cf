/*
 * Starts the app process: onCreate builds the Dagger graph, injects the app and logger, sets up
 * Realm and upgrades settings. It then starts the platform SDK, BigFoot's interceptor, ads and
 * snore file cleanup work. Other code reaches the instance, the graph and shared settings through
 * static accessors or Companion, which return null before onCreate. The platform SDK reports
 * purchase verification results back, and App turns them into the premium flag and ad state.
 */
package com.brivirel.gm.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.interpreter.DefaultVerificationResultInterpreter;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.GMEventInterceptor;
import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.common.AppSessionObserver;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.impl.DBSettings;
import com.brivirel.gm.di.app.AppComponent;
import com.brivirel.gm.di.app.AppModule;
import com.brivirel.gm.di.app.DaggerAppComponent;
import com.brivirel.gm.di.worker.DaggerAwareWorkerFactory;
import com.brivirel.gm.houston.HoustonSleepzyConfig;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.platforms.SleepzyPlatformsInfrastructureConfigProvider;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorker;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.util.log.L;

import io.reactivex.subjects.BehaviorSubject;
import io.realm.Realm;

/**
 * The application: builds the object graph, the database and the bundled platform SDK, and gives
 * the rest of the app its context, graph and shared settings.
 */
public class App extends Application implements Configuration.Provider {

    /**
     * For Java callers of the Kotlin-style App.Companion.get() and App.Companion.getDiComponent().
     */
    public static final Companion Companion = new Companion();

    /**
     * Public and static, set once in onCreate; null for any caller that runs before it.
     */
    public static AppComponent diComponent;

    private static App instance;

    /**
     * Filled by diComponent.inject(this) in onCreate; Dagger field injection needs them
     * non-private, and they are null until then.
     */
    TimeFormatter timeFormatter;
    Settings settings;
    BuiltInSounds builtInSounds;
    TimeProvider timeProvider;
    AppSessionObserver appSessionObserver;
    AdManager adManager;
    AppLauncher appLauncher;
    InAppPrefs inAppPrefs;
    GeneralPrefs generalPrefs;
    DaggerAwareWorkerFactory daggerAwareWorkerFactory;

    /**
     * The latest remote (Houston) config, and whether the subscription screens are ready.
     */
    private final BehaviorSubject<HoustonSleepzyConfig> houstonConfig = BehaviorSubject.create();
    /**
     * Both subjects start empty: subscribers get nothing until a value is emitted, and later
     * subscribers then get the latest one at once.
     */
    private final BehaviorSubject<Boolean> sosInit = BehaviorSubject.create();

    public static App get() {
        return instance;
    }

    public static AppComponent getDiComponent() {
        return diComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so App.get() works for anything the graph builds from here on.
        instance = this;
        diComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        diComponent.inject(this);
        diComponent.inject(L.getInstance());

        // Realm must be initialized before its default configuration is set, and that
        // configuration needs the injected settings, sounds and time provider.
        Realm.init(this);
        Realm.setDefaultConfiguration(DBSettings.getConfig(this, settings, builtInSounds, timeProvider));

        settings.upgradeSnoozeAndBatteryLockingSettings();
        settings.setDefaultWeatherUnits();

        // The callback is onVerificationResultChanged; the provider gets the two subjects and the
        // prefs that App shares.
        PlatformsSdk.INSTANCE.init(this, this::onVerificationResultChanged,
                new SleepzyPlatformsInfrastructureConfigProvider(this, houstonConfig, sosInit, generalPrefs));
        BigFoot.registerInterceptor(new GMEventInterceptor(settings));
        adManager.init();
        // Enqueued after injection, so the worker factory that getWorkManagerConfiguration hands
        // out is already set.
        RemoveSnoreFilesWorker.enqueue(this);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on production devices.
        adManager.onTerminateApp();
        super.onTerminate();
    }

    /**
     * Workers are built by the graph's factory, so they get their dependencies.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(daggerAwareWorkerFactory).build();
    }

    /**
     * A purchase verification result decides premium; ads and the platform SDK are told when it changes.
     */
    private void onVerificationResultChanged(VerificationResult verificationResult) {
        boolean premium = new DefaultVerificationResultInterpreter(verificationResult).isPremium();
        // Acts only on a change. E.g. premium turning true saves it, disables ads and notifies the
        // platform SDK, while a repeated result does nothing.
        if (premium != inAppPrefs.isPremium()) {
            inAppPrefs.setPremium(premium);
            // Ads stay on only when neither premium nor a remove-ads purchase is recorded.
            adManager.setEnableAd(!premium && !inAppPrefs.isRemoveAdsPurchased());
            PlatformsSdk.INSTANCE.onPremiumConfigurationChanged(null);
        }
    }

    public boolean isPremium() {
        return inAppPrefs.isPremium();
    }

    public Settings getSettings() {
        return settings;
    }

    public TimeFormatter getTimeFormatter() {
        return timeFormatter;
    }

    public BehaviorSubject<HoustonSleepzyConfig> getHoustonConfig() {
        return houstonConfig;
    }

    public BehaviorSubject<Boolean> getSosInit() {
        return sosInit;
    }

    /**
     * Singleton with a private constructor; its methods read the same statics as App.get() and
     * getDiComponent().
     */
    public static final class Companion {

        private Companion() {
        }

        public App get() {
            return instance;
        }

        public AppComponent getDiComponent() {
            return diComponent;
        }
    }
}
