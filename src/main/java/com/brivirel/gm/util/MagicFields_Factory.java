/*
 * Injection factory for MagicFields: create always returns one shared factory, but each get builds
 * a new, empty holder.
 */
package com.brivirel.gm.util;

import javax.inject.Provider;

public final class MagicFields_Factory implements Provider {
    private static final MagicFields_Factory INSTANCE = new MagicFields_Factory();

    public MagicFields get() {
        return new MagicFields();
    }

    public static MagicFields_Factory create() {
        return INSTANCE;
    }
}
