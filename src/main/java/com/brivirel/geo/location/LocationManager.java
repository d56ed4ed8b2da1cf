/*
 * Entry point for requesting positions: a builder fixes the context, logger and whether providers
 * are initialised eagerly, and each LocationControl pairs the manager with a provider. Controls
 * are configured fluently with params and one-shot or continuous mode, then started with a
 * listener or wrapped as an RxJava Observable. Providers are looked up per context in a static
 * weak map, so controls created for the same context drive the same provider instance, and stop on
 * any of them stops that shared provider.
 */
package com.brivirel.geo.location;

import android.content.Context;
import android.location.Location;

import com.brivirel.geo.log.Logger;
import com.brivirel.geo.log.LoggerFactory;

import io.reactivex.Observable;

import java.util.Map;
import java.util.WeakHashMap;

public class LocationManager {

    private Context context;
    private boolean preInitialize;
    private Logger logger;

    private LocationManager(Context context, Logger logger, boolean preInitialize) {
        this.context = context;
        this.logger = logger;
        this.preInitialize = preInitialize;
    }

    public static LocationManager with(Context context) {
        return new Builder(context).build();
    }

    public static LocationManager with(Context context, Logger logger) {
        return new Builder(context)
                .logger(logger)
                .build();
    }

    public LocationControl location() {
        // Uses a new DefaultLocationProvider, which is dropped in favour of the stored one if this
        // context already has a provider.
        return location(new DefaultLocationProvider());
    }

    public LocationControl location(LocationProvider provider) {
        return new LocationControl(this, provider);
    }

    public static class LocationControl {

        // The first provider registered for a context is shared by all later controls
        private static final Map<Context, LocationProvider> providersByContext = new WeakHashMap<>();

        private final LocationManager manager;
        private LocationProvider provider;
        private LocationParams params;
        private boolean oneFix;

        public LocationControl(LocationManager manager, LocationProvider provider) {
            this.manager = manager;
            this.params = LocationParams.BACKGROUND;
            this.oneFix = false;

            if (!providersByContext.containsKey(manager.context)) {
                providersByContext.put(manager.context, provider);
            }

            this.provider = providersByContext.get(manager.context);

            // With pre-initialisation on, init runs on each construction, even when the provider
            // was registered earlier by another control.
            if (manager.preInitialize) {
                this.provider.init(manager.context, manager.logger);
            }
        }

        public Observable<Location> asObservable() {
            // Each subscription calls start with the emitter as listener, so every fix becomes
            // onNext, and disposing the subscription stops the provider. Nothing here completes
            // the stream, even in one-fix mode.
            return Observable.<Location>create(emitter -> start(emitter::onNext))
                    .doOnDispose(this::stop);
        }

        public LocationControl config(LocationParams params) {
            // Params and mode are read only when start is called, so changes made after starting
            // apply from the next start.
            this.params = params;
            return this;
        }

        public LocationControl continuous() {
            oneFix = false;
            return this;
        }

        public Location getLastLocation() {
            return provider.getLastLocation();
        }

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(LocationUpdatedListener locationUpdatedListener) {
            if (provider != null) {
                provider.start(locationUpdatedListener, params, oneFix);
            } else {
                throw new RuntimeException("A provider must be initialized");
            }
        }

        public void stop() {
            provider.stop();
        }
    }

    public static class Builder {

        private final Context context;
        private boolean preInitialize;
        private Logger logger;
        private int logLevel;

        public Builder(Context context) {
            this.context = context;
            // This level reaches LoggerFactory only when no logger is supplied; setting a logger
            // makes logging have no effect.
            this.logLevel = -1;
            this.preInitialize = true;
        }

        public LocationManager build() {
            return new LocationManager(context, logger == null ? LoggerFactory.buildLogger(logLevel) : logger, preInitialize);
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder logging(int level) {
            this.logLevel = level;
            return this;
        }

        public Builder preInitialize(boolean preInitialize) {
            this.preInitialize = preInitialize;
            return this;
        }
    }

}
