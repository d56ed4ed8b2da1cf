/*
 * Injection factory that builds a new PermissionUtil on each get, using the context its provider
 * returns at that moment; create wraps the given provider in a new factory.
 */
package com.brivirel.gm.util;

import android.content.Context;

import javax.inject.Provider;

public final class PermissionUtil_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public PermissionUtil_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public PermissionUtil get() {
        return new PermissionUtil((Context) this.contextProvider.get());
    }

    public static PermissionUtil_Factory create(Provider<Context> provider) {
        return new PermissionUtil_Factory(provider);
    }
}
