package com.brivirel.android.logger;

import com.brivirel.android.Config;
import com.brivirel.android.OnConfigAvailableListener;

public final class AnalyticsConfigListener implements OnConfigAvailableListener {
    public final AnalyticsInitializer initializer;

    public AnalyticsConfigListener(AnalyticsInitializer initializer) {
        this.initializer = initializer;
    }

    /**
     * Passes each config to the static applyConfig, together with the initializer given at
     * construction.
     */
    @Override
    public final void onConfigAvailable(Config config) {
        AnalyticsInitializer.applyConfig(this.initializer, config);
    }
}
