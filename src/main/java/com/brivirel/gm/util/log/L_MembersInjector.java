/*
 * Dagger members injector that takes a Logger from its provider and writes it straight into the
 * logger field of a given L, which works because both classes share a package.
 */
package com.brivirel.gm.util.log;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class L_MembersInjector implements MembersInjector<L> {

    private final Provider<Logger> loggerProvider;

    public L_MembersInjector(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<L> create(Provider<Logger> loggerProvider) {
        return new L_MembersInjector(loggerProvider);
    }

    public static void injectInnerLogger(L instance, Logger logger) {
        instance.logger = logger;
    }

    @Override
    public void injectMembers(L instance) {
        injectInnerLogger(instance, loggerProvider.get());
    }
}
