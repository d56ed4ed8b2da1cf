package com.ads.config;

import androidx.annotation.NonNull;

import com.brivirel.ads.OptimizerLog;
import com.google.gson.JsonDeserializer;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds the current config of one section and tells its observers when a different one is set.
 *
 * @param <T> the section's config class, which {@link #getDeserializer()} builds from JSON
 */
public abstract class ConfigHolder<T> {

    /**
     * Emitted each time a config that differs from the held one is set.
     */
    public static final int EVENT_UPDATED = 100;

    protected final String mTag;
    protected final DeviceInfo mDeviceInfo;
    protected volatile T mConfig;
    private final PublishSubject<Integer> mEvents = PublishSubject.create();

    protected ConfigHolder(@NonNull String tag, @NonNull DeviceInfo deviceInfo, @NonNull T initialConfig) {
        mTag = tag;
        mDeviceInfo = deviceInfo;
        mConfig = initialConfig;
    }

    public abstract JsonDeserializer getDeserializer();

    @SuppressWarnings("unchecked")
    public Class<T> getDeserializableClass() {
        return (Class<T>) mConfig.getClass();
    }

    /**
     * The new config is always kept; observers hear of it only when it differs from the held one.
     */
    public void setConfig(@NonNull T config) {
        boolean changed = !config.equals(mConfig);
        mConfig = config;
        if (changed) {
            OptimizerLog.i(mTag, "updated: %s", config);
            onUpdated();
        }
    }

    protected void onUpdated() {
        mEvents.onNext(EVENT_UPDATED);
    }

    public Observable<Integer> asObservable() {
        return mEvents;
    }
}
