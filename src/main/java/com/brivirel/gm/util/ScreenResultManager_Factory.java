/*
 * Injection factory for ScreenResultManager: create returns one shared factory, but each get makes
 * a new, empty manager whose results are not seen by other managers.
 */
package com.brivirel.gm.util;

import javax.inject.Provider;

public final class ScreenResultManager_Factory implements Provider {
    private static final ScreenResultManager_Factory INSTANCE = new ScreenResultManager_Factory();

    public ScreenResultManager get() {
        return new ScreenResultManager();
    }

    public static ScreenResultManager_Factory create() {
        return INSTANCE;
    }
}
