/*
 * Supplies EventBusWrapperImpl objects: create() always returns the one shared factory, while each
 * get() builds a new, separate wrapper.
 */
package com.brivirel.gm.common.bus;

import javax.inject.Provider;

public final class EventBusWrapperImpl_Factory implements Provider {
    private static final EventBusWrapperImpl_Factory INSTANCE = new EventBusWrapperImpl_Factory();

    public static EventBusWrapperImpl_Factory create() {
        return INSTANCE;
    }

    @Override
    public EventBusWrapperImpl get() {
        return new EventBusWrapperImpl();
    }
}
