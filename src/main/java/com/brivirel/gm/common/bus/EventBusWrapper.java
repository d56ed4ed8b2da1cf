/*
 * Abstraction for posting events to an event bus, either normally or as sticky events.
 */
package com.brivirel.gm.common.bus;

public interface EventBusWrapper {

    void post(Object event);
    void postSticky(Object event);

}
