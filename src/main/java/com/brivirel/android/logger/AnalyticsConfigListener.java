/*
 * Forwards each available config to the AnalyticsModuleInitializer fixed at construction, by
 * calling its applyConfig.
 */
package com.brivirel.android.logger;

import com.brivirel.android.AnalyticsModuleInitializer;
import com.brivirel.android.OnConfigAvailableListener;
import com.brivirel.android.config.Config;

public final class AnalyticsConfigListener implements OnConfigAvailableListener {
    /**
     * Public and final, so callers can see which initializer receives configs but cannot replace
     * it.
     */
    public final AnalyticsModuleInitializer initializer;

    public AnalyticsConfigListener(AnalyticsModuleInitializer initializer) {
        this.initializer = initializer;
    }

    /**
     * Passes each config to the initializer given at construction.
     */
    @Override
    public final void onConfigAvailable(Config config) {
        this.initializer.applyConfig(config);
    }
}
